package unnamed;

/** Colour helpers of the drawer, handed on to androidx.core's ColorUtils. */
public class ColorUtils {
    public static int withAlpha(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }

    public static double contrastRatio(int foreground, int background) {
        return androidx.core.graphics.ColorUtils.calculateContrast(foreground, background);
    }
}
