package unnamed;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Links and state of the photo-frame part, kept in memory for the process.
 */
public class AppConstants {
    public static boolean serverRecordFetched = false;

    public static String supportEmail = "support@example.com";

    /** Where framed photos are saved, and the saved files as the creations list last read them. */
    public static String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Photo Frame";
    public static ArrayList<File> items = new ArrayList<>();

    /** The frame picked in the frame list (its image URL), used when the photo is framed. */
    public static String frameImage;
    /** The last framed photo, as the preview screen shows and shares it. */
    public static Bitmap sampleImage;
    public static String savedImagePath;
}
