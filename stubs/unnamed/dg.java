// Stand-in for the colour-picker library's ColorPickerClickListener, called by an obfuscated name.
package unnamed;

import android.content.DialogInterface;

public interface dg {
    void a(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
