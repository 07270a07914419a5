package unnamed;

import android.graphics.Bitmap;

/** Gets StickerExtractTask's subject (null when none was found), the photo, and the subject's top-left in the photo. */
public interface OnStickerExtractedListener {
    void onStickerExtracted(Bitmap sticker, Bitmap original, int x, int y);
}
