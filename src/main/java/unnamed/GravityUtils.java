package unnamed;

import androidx.core.view.GravityCompat;

/** Resolves START/END against a layout direction, handed on to GravityCompat. */
public class GravityUtils {
    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return GravityCompat.getAbsoluteGravity(gravity, layoutDirection);
    }
}
