package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.valtemex.photocollagemaker.PhotoLab.effect.motion_tool.MotionEffectActivity;

/**
 * Cuts the subject out of the motion screen's photo (SegmentationTask's cut-out) and crops it to
 * its bounding box, so the screen can draw it at its top-left (x, y) in the photo.
 */
public class StickerExtractTask extends AsyncTask<Void, Void, Bitmap> {
    public OnStickerExtractedListener listener;
    public ProgressBar progressBar;
    public Bitmap input;
    public int left, top;

    public StickerExtractTask(OnStickerExtractedListener listener, MotionEffectActivity owner, ProgressBar progressBar) {
        this.listener = listener;
        this.progressBar = progressBar;
        input = owner.scaledBitmap;
    }

    @Override
    public Bitmap doInBackground(Void... params) {
        Bitmap cut = SegmentationTask.cutOut(input);
        int w = cut.getWidth(), h = cut.getHeight();
        int[] px = new int[w * h];
        cut.getPixels(px, 0, w, 0, 0, w, h);
        int right = -1, bottom = -1;
        left = w;
        top = h;
        for (int i = 0; i < w * h; i++) {
            if (px[i] >>> 24 == 0) continue;
            left = Math.min(left, i % w);
            right = Math.max(right, i % w);
            top = Math.min(top, i / w);
            bottom = Math.max(bottom, i / w);
        }
        return right < 0 ? null : Bitmap.createBitmap(cut, left, top, right - left + 1, bottom - top + 1);
    }

    @Override
    public void onPostExecute(Bitmap sticker) {
        progressBar.setVisibility(View.GONE);
        listener.onStickerExtracted(sticker, input, left, top);
    }
}
