package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.PermissionToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Story maker helpers: permissions, draft and story files, dialogs, sharing, and the terms and
 * privacy pages that ActivityWevsite opens (placeholder addresses).
 */
public class AppUtils {
    public static final String PRIVACY_POLICY_URL = "https://example.com/story-maker/privacy-policy";
    public static final String TERMS_URL = "https://example.com/story-maker/terms";

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens this app's system settings page, where a permanently denied permission is granted. */
    public static void openAppSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /** Says why storage is needed; OK asks again, Cancel drops the request. */
    public static void showRationaleDialog(Activity activity, PermissionToken token) {
        new AlertDialog.Builder(activity)
                .setMessage("Storage permission is needed to open and save your stories")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> token.continuePermissionRequest())
                .setNegativeButton("Cancel", (dialog, which) -> token.cancelPermissionRequest())
                .show();
    }

    /** Removes each draft's JSON file and its thumbnail. */
    public static void deleteSelectedDrafts(ArrayList<DraftItem> drafts) {
        for (DraftItem draft : drafts) {
            new File(draft.draftData).delete();
            new File(draft.thumbnailPath).delete();
        }
    }

    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /** Deletes the folder and everything in it. */
    public static void deleteDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file);
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }

    /** Puts the view in the dialog and shows it: callers never call show() themselves. */
    public static void setupDialog(Context context, Dialog dialog, View view, boolean cancelable) {
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /** Sends the image and text to one app; a toast when that app is not installed. */
    public static void shareToApp(Activity activity, String packageName, String text, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No Such App", Toast.LENGTH_SHORT).show();
        }
    }

    /** Makes saved file names unique, e.g. 20240131_154501. */
    public static String getTimeStamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }
}
