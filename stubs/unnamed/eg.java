// Stand-in for the colour-picker library's ColorPickerDialogBuilder, called by an obfuscated name: a dialog with a row of hue swatches.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class eg {
    public AlertDialog.Builder builder;
    public Context context;
    public int selectedColor;
    public int density = 10;
    public uq0 colorSelectedListener;

    /** with(context) */
    public static eg n(Context context) {
        eg b = new eg();
        b.context = context;
        b.builder = new AlertDialog.Builder(context);
        return b;
    }

    /** setTitle */
    public eg l(String title) {
        builder.setTitle(title);
        return this;
    }

    /** initialColor */
    public eg g(int color) {
        selectedColor = color;
        return this;
    }

    /** wheelType */
    public eg m(fg.c type) {
        return this;
    }

    /** density */
    public eg c(int density) {
        this.density = density;
        return this;
    }

    /** setOnColorSelectedListener */
    public eg j(uq0 listener) {
        colorSelectedListener = listener;
        return this;
    }

    /** setPositiveButton */
    public eg k(CharSequence text, dg listener) {
        builder.setPositiveButton(text, (dialog, which) -> listener.a(dialog, selectedColor, new Integer[]{selectedColor}));
        return this;
    }

    /** setNegativeButton */
    public eg i(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** build: density swatches around the hue circle; a tap selects that colour. */
    public AlertDialog b() {
        LinearLayout row = new LinearLayout(context);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < density; i++) {
            int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                selectedColor = color;
                if (colorSelectedListener != null) colorSelectedListener.a(color);
            });
            row.addView(swatch, new LinearLayout.LayoutParams(0, size, 1f));
        }
        builder.setView(row);
        return builder.create();
    }
}
