// Stand-in for the photo-filter library's FilterPack: a fixed set of colour filters.
package unnamed;

import android.content.Context;
import android.graphics.ColorMatrix;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the same ten colour-matrix filters on each call and ignores context; Warm, for example,
 * scales red by 1.15 and blue by 0.85.
 */
public class FilterPack {
    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();
        ColorMatrix mono = new ColorMatrix();
        mono.setSaturation(0f);
        filters.add(new Filter("Mono", mono));
        ColorMatrix sepia = new ColorMatrix();
        sepia.setSaturation(0f);
        ColorMatrix tone = new ColorMatrix();
        tone.setScale(1f, 0.85f, 0.65f, 1f);
        sepia.postConcat(tone);
        filters.add(new Filter("Sepia", sepia));
        ColorMatrix vivid = new ColorMatrix();
        vivid.setSaturation(1.8f);
        filters.add(new Filter("Vivid", vivid));
        filters.add(new Filter("Warm", scale(1.15f, 1f, 0.85f)));
        filters.add(new Filter("Cool", scale(0.85f, 1f, 1.15f)));
        filters.add(new Filter("Bright", new ColorMatrix(new float[]{1, 0, 0, 0, 40, 0, 1, 0, 0, 40, 0, 0, 1, 0, 40, 0, 0, 0, 1, 0})));
        filters.add(new Filter("Invert", new ColorMatrix(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0})));
        filters.add(new Filter("Rose", scale(1.2f, 0.9f, 1f)));
        filters.add(new Filter("Lime", scale(0.9f, 1.2f, 0.9f)));
        filters.add(new Filter("Dim", scale(0.7f, 0.7f, 0.7f)));
        return filters;
    }

    public static ColorMatrix scale(float r, float g, float b) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(r, g, b, 1f);
        return matrix;
    }
}
