// Stand-in for the colour-picker library's OnColorSelectedListener, called by an obfuscated name.
package unnamed;

public interface uq0 {
    void a(int selectedColor);
}
