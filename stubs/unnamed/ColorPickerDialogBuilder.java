// Stand-in for the colour-picker library's ColorPickerDialogBuilder: a dialog with a row of hue swatches.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows a row of density swatches spread evenly around the hue circle instead of the library's
 * wheel; density 10 gives hues 0, 36 and so on up to 324 degrees.
 */
public class ColorPickerDialogBuilder {
    public AlertDialog.Builder builder;
    public Context context;
    public int selectedColor;
    public int density = 10;
    public OnColorSelectedListener colorSelectedListener;

    public static ColorPickerDialogBuilder with(Context context) {
        ColorPickerDialogBuilder b = new ColorPickerDialogBuilder();
        b.context = context;
        b.builder = new AlertDialog.Builder(context);
        return b;
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        selectedColor = color;
        return this;
    }

    /**
     * Ignored here; the library draws its wheel by this type.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        colorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> listener.onClick(dialog, selectedColor, new Integer[]{selectedColor}));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** Builds density swatches around the hue circle; a tap selects that colour. */
    public AlertDialog build() {
        LinearLayout row = new LinearLayout(context);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < density; i++) {
            int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                selectedColor = color;
                if (colorSelectedListener != null) colorSelectedListener.onColorSelected(color);
            });
            row.addView(swatch, new LinearLayout.LayoutParams(0, size, 1f));
        }
        builder.setView(row);
        return builder.create();
    }
}
