/*
 * Holds a widget's box (x, y, width, height) at one path position, plus an optional
 * MotionController. computeCenter and applyToView take interpolated values keyed by slot number,
 * override the stored box with them, and, when a path motion is set, treat x and y as polar
 * coordinates around that motion's center. computeCenter reports the box center and its velocity;
 * applyToView lays out a view, rotating it when a rotation slot is set. States sort by position.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.motion.widget.FloatLayout;
import androidx.constraintlayout.motion.widget.Key;
import androidx.constraintlayout.motion.widget.MotionController;
import androidx.constraintlayout.widget.ConstraintAttribute;

import java.util.Arrays;
import java.util.LinkedHashMap;

public class WidgetState implements Comparable<WidgetState> {

  public float time;
  public float position; // the path position


  public MotionController pathMotion = null;

  public static String[] names = {"position", "x", "y", "width", "height", "pathRotate"};
  /**
   * Indexed by slot number: applyToView reads slot 1 as x, 2 as y, 3 as width, 4 as height and 5
   * as rotation, and grows both arrays when a higher slot appears.
   */
  public double[] values = new double[18];
  public double[] deltaValues = new double[18];
  public int arcMode;
  /**
   * Sets both arcMode and motionStagger to Key.UNSET.
   */
  public int motionStagger = arcMode = Key.UNSET;
  public Easing spline;

  public float x;
  public float y;
  public float width;
  public float height;
  public int drawMode = 0;
  public float pathRotation = Float.NaN;
  public float progress = Float.NaN;
  public float relativeAngle = Float.NaN;
  public LinkedHashMap<String, ConstraintAttribute> attributes = new LinkedHashMap<>();
  public int mode = 0;


  /**
   * Orders by position only, so two states at the same path position compare as equal.
   */
  @Override
  public int compareTo(WidgetState other) {
    return Float.compare(position, other.position);
  }

  /**
   * values and mDrawPath are parallel to toUse, and slots other than 1 to 4 are ignored. Example:
   * a box at x 10, y 20, width 100, height 50, with empty toUse and no path motion, gives point
   * (60, 45) and vel (0, 0). toUse {3} with value 200 and rate 4 gives point (110, 45) and vel[0]
   * 2.
   */
  public void computeCenter(double path_pos, int[] toUse, double[] values, float point[],
      double[] mDrawPath, float vel[]) {
    float x = this.x;
    float y = this.y;
    float width = this.width;
    float height = this.height;
    float dx = 0;
    float dwidth = 0;
    float dy = 0;
    float dheight = 0;
    for (int i = 0; i < toUse.length; i++) {
      float value = (float) values[i];
      float mDrawTime = (float) mDrawPath[i];
      switch (toUse[i]) {
        case 1:
          x = value;
          dx = mDrawTime;
          break;
        case 2:
          y = value;
          dy = mDrawTime;
          break;
        case 3:
          width = value;
          dwidth = mDrawTime;
          break;
        case 4:
          height = value;
          dheight = mDrawTime;
          break;
      }
    }
    float vx = dwidth / 2 + dx;
    float vy = dheight / 2 + dy;
    if (this.pathMotion != null) {
      float[] v = new float[2];
      float[] p = new float[2];
      this.pathMotion.getCenter(path_pos, v, p);
      // x and y are polar coordinates around the center of the path motion
      double cx = v[0] + Math.sin(y) * x;
      float cy = (float) (v[1] - x * Math.cos(y) - height / 2);
      double dpath_x = p[0] + Math.sin(y) * dx;
      vy = (float) (p[1] - dx * Math.cos(y) + x * Math.sin(y) * dy);
      vx = (float) (dpath_x + Math.cos(y) * x * dy);
      // Example: radius x 10 at angle y 0 puts the center at (v[0], v[1] - 10), directly above the
      // path center.
      x = (float) (cx - width / 2);
      y = cy;
    }
    point[0] = x + width / 2 + 0f;
    point[1] = y + height / 2 + 0f;
    vel[0] = vx;
    vel[1] = vy;
  }

  /**
   * The caller's values are scattered into this.values by slot, and any pathRotate offsets are
   * added per slot. With a path motion, the path velocity is written back into the caller's
   * deltaValues[0] and [1].
   */
  public void applyToView(float path_pos, View view1, int toUse[], double values[],
      double[] deltaValues, double pathRotate[], boolean update) {
    float x = this.x;
    float y = this.y;
    float width = this.width;
    float height = this.height;
    float dx = 0;
    float dy = 0;
    float dwidth = 0;
    float dheight = 0;
    // Only the last entry of toUse is checked, so toUse must end with its largest slot. A last
    // slot of 20, for example, gives length 21.
    if (toUse.length != 0 && this.values.length <= toUse[toUse.length - 1]) {
      int n = toUse[toUse.length - 1] + 1;
      this.values = new double[n];
      this.deltaValues = new double[n];
    }
    Arrays.fill(this.values, Double.NaN);
    for (int i = 0; i < toUse.length; i++) {
      this.values[toUse[i]] = values[i];
      this.deltaValues[toUse[i]] = deltaValues[i];
    }
    float rotate = Float.NaN;
    for (int i = 0; i < this.values.length; i++) {
      // A slot counts if it has a value or a non-zero pathRotate offset. When pathRotate is not
      // null, it must be at least as long as this.values.
      if (Double.isNaN(this.values[i])
          && (pathRotate == null || pathRotate[i] == 0)) {
        continue;
      }
      double v = (pathRotate != null) ? pathRotate[i] : 0;
      if (!Double.isNaN(this.values[i])) {
        v += this.values[i];
      }
      float value = (float) v;
      float mDrawTime = (float) this.deltaValues[i];
      switch (i) {
        case 1:
          x = value;
          dx = mDrawTime;
          break;
        case 2:
          y = value;
          dy = mDrawTime;
          break;
        case 3:
          width = value;
          dwidth = mDrawTime;
          break;
        case 4:
          height = value;
          dheight = mDrawTime;
          break;
        case 5:
          rotate = value;
          break;
      }
    }
    if (pathMotion != null) {
      float[] position = new float[2];
      float[] mAnchorDpDt = new float[2];

      pathMotion.getCenter(path_pos, position, mAnchorDpDt);
      double cx = position[0] + Math.sin(y) * x;
      float cy = (float) (position[1] - Math.cos(y) * x - height / 2);
      double dpath_x = mAnchorDpDt[0] + Math.sin(y) * dx;
      float vx = (float) (dpath_x + Math.cos(y) * x * dy);
      float vy = (float) (mAnchorDpDt[1] - dx * Math.cos(y) + x * Math.sin(y) * dy);
      x = (float) (cx - width / 2);
      y = cy;
      if (deltaValues.length >= 2) {
        deltaValues[0] = vx;
        deltaValues[1] = vy;
      }
      if (!Float.isNaN(rotate)) {
        // Turns the view toward its direction of travel plus the rotate offset. For example, vx 0
        // and vy 1 give atan2 90 degrees, so a rotate of 0 yields 90.
        float rot = (float) (rotate + Math.toDegrees(Math.atan2(vy, vx)));
        view1.setRotation(rot);
      }
    } else {
      if (!Float.isNaN(rotate)) {
        // Without a path motion, the heading comes from the center's velocity: dx plus half of
        // dwidth, and dy plus half of dheight.
        float dR = (float) (rotate + Math.toDegrees(Math.atan2(dy + dheight / 2, dx + dwidth / 2)));
        dR += 0;
        view1.setRotation(dR);
      }
    }

    // FloatLayout takes float bounds, so no rounding is applied.
    if (view1 instanceof FloatLayout) {
      FloatLayout parentView = (FloatLayout) view1;
      parentView.layout(x, y, x + width, y + height);
    } else {
      // the 0.5f allows us to round instead of trunc.
      x += 0.5f;
      y += 0.5f;
      // Example: x 10.6 becomes 11 after the shift, and width 20.3 gives r = (int) 31.4 = 31, so
      // the applied width is 20.
      int l = (int) x;
      int t = (int) (y);
      int r = (int) (x + width);
      int b = (int) (y + height);
      int appliedW = r - l;
      int appliedH = b - t;

      boolean remeasure =
          appliedW != view1.getMeasuredWidth()
              || appliedH != view1.getMeasuredHeight();
      // Measuring with EXACTLY specs before layout keeps the measured size equal to the laid-out
      // bounds. Passing update forces this even when the size is unchanged.
      if (remeasure || update) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(appliedW, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(appliedH, View.MeasureSpec.EXACTLY);
        view1.measure(widthSpec, heightSpec);
      }
      view1.layout(l, t, r, b);
    }
  }


}
