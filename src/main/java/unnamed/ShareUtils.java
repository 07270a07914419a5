package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.photoeditor.pixcellabphotoedito.R;

import java.io.File;

/** Sharing of saved images and the screen size, for the screens that show them. */
public class ShareUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isValidPath(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** Opens the share sheet for one image; a plain path or file uri is turned into a content uri first. */
    public static void shareImage(Activity activity, String text, Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            uri = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), new File(uri.getPath()));
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, text));
    }
}
