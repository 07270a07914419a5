/*
 * Places a new GalleryFragment into an activity container with the given arguments, and looks it
 * up again by GalleryFragment.TAG.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/** Adds the gallery picker over a container of the activity, and finds it again. */
public class FragmentUtils {
    public static GalleryFragment addGalleryFragment(FragmentActivity activity, int containerId, Bundle args, boolean addToBackStack, String tag) {
        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(args);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag != null ? tag : GalleryFragment.TAG);
        if (addToBackStack) {
            // With a back-stack entry, Back removes the picker, as does
            // GalleryFragment.closeDialog, which pops the back stack.
            transaction.addToBackStack(null);
        }
        // The commit is scheduled rather than run at once, so the returned fragment has no view
        // yet when this returns.
        transaction.commit();
        return fragment;
    }

    public static GalleryFragment findFragment(FragmentActivity activity) {
        return (GalleryFragment) activity.getSupportFragmentManager().findFragmentByTag(GalleryFragment.TAG);
    }
}
