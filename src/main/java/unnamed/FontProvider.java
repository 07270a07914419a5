/*
 * Hands out typefaces for font files under assets/fonts, keeping one base typeface per file name
 * in a map. Each file is read from assets only on its first request.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/** Typefaces of the font files in assets/fonts, each read once. */
public class FontProvider {
    public Context context;
    public HashMap<String, Typeface> typefaces = new HashMap<>();

    public FontProvider(Context context) {
        this.context = context;
    }

    /**
     * Loads or reuses the base typeface, then derives the style each call; asking for "A.ttf" as
     * NORMAL and then as BOLD reads the file once.
     */
    public Typeface getTypeface(String fontName, int style) {
        Typeface typeface = typefaces.get(fontName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            typefaces.put(fontName, typeface);
        }
        return Typeface.create(typeface, style);
    }
}
