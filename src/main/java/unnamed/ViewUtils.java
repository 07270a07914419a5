package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/** View helpers of the drawer, handed on to ViewCompat and View. */
public class ViewUtils {
    public static int getLayoutDirection(View view) {
        return ViewCompat.getLayoutDirection(view);
    }

    public static void setAlphaCompat(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static void setTranslationCompat(View view, float translationX) {
        view.setTranslationX(translationX);
    }
}
