package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Settings of the photo-editor part.
 */
public class AppConstants2 {
    /** The one folder the editor saves to and its creations screen lists and empties. */
    public static String saveFolderPath = Environment.getExternalStorageDirectory() + File.separator + "My AWK Photo Editor";

    public static String privacyPolicyText = "This app edits the photos you choose on your device. "
            + "Photos are saved only to your device storage and are not uploaded anywhere.";
}
