/*
 * Bundles points with an index and a weight; the list is copied, but the PointF objects inside it
 * are shared.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;

public class PointSet {
    public ArrayList<PointF> points;
    public int index;
    public float weight;

    public PointSet(ArrayList<PointF> points, int index, float weight) {
        this.points = new ArrayList<>(points);
        this.index = index;
        this.weight = weight;
    }
}
