/*
 * Turns an image uri into a file path: file uris give their own path, others are looked up in the
 * MediaStore DATA column, and a null uri or one with no result throws URISyntaxException.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.net.URISyntaxException;

/** File path behind a file:// or MediaStore content:// uri. */
public class FilePathResolver {
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        if (uri == null) {
            throw new URISyntaxException("null", "no uri");
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // The cursor is closed by try-with-resources; a null cursor or one with no row falls
        // through to the exception.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        throw new URISyntaxException(uri.toString(), "no file path for this uri");
    }
}
