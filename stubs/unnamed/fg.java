// Stand-in for the colour-picker library's ColorPickerView, called by an obfuscated name: only its wheel types.
package unnamed;

public class fg {
    public enum c {FLOWER, CIRCLE}
}
