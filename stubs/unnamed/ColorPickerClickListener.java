// Stand-in for the colour-picker library's ColorPickerClickListener.
package unnamed;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
