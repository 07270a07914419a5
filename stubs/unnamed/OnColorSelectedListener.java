// Stand-in for the colour-picker library's OnColorSelectedListener.
package unnamed;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
