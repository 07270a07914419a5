package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;

/** How a text sticker's text looks: font, size, colour, and an optional gradient or texture fill. */
public class FontStyle {
    /** A font file in assets/fonts. */
    public String fontName = "DejaVuSans.ttf";
    public int typefaceStyle = Typeface.NORMAL;
    /** Text size as a share of the view width. */
    public float textSizeRatio = 0.08f;
    public int color = Color.BLACK;
    /** "#rrggbb" colours of a gradient fill, or null for the plain colour. */
    public String[] gradientColors;
    /** "Linear", "Radial" or "Sweep"; a linear one runs "Horizontal" or "Vertical". */
    public String gradientType = "Linear";
    public String gradientOrientation = "Horizontal";
    /** A bitmap fill, or null; it is tiled at the view width divided by textureScale. */
    public Bitmap texture;
    public int textureScale = 1;
    public Shader.TileMode tileMode = Shader.TileMode.REPEAT;

    public String getFontName() { return fontName; }
    public int getTypefaceStyle() { return typefaceStyle; }
    public float getTextSizeRatio() { return textSizeRatio; }
    public int getColor() { return color; }
    public String[] getGradientColors() { return gradientColors; }
    public String getGradientType() { return gradientType; }
    public String getGradientOrientation() { return gradientOrientation; }
    public Bitmap getTexture() { return texture; }
    public int getTextureScale() { return textureScale; }
    public Shader.TileMode getTileMode() { return tileMode; }
}
