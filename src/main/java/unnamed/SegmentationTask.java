package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.ActivityBgEraser;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.DripEffectActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.EffectEditorActivity;

import java.util.ArrayList;

/**
 * Cuts the subject out of the activity's photo without a model: pixels that match the border's
 * dominant colours and are connected to it are background; of the rest, the largest connected
 * region is the subject.
 */
public class SegmentationTask extends AsyncTask<Void, Void, Bitmap> {
    /** Colour distance (RGB, 0..441) under which a pixel counts as a border colour. */
    public static final int THRESHOLD = 60;

    public SegmentationCallback callback;
    public Activity activity;
    public ProgressBar progressBar;
    public Bitmap input;

    public SegmentationTask(SegmentationCallback callback, Activity activity, ProgressBar progressBar) {
        this.callback = callback;
        this.activity = activity;
        this.progressBar = progressBar;
        // The photo is read from the screen that runs the task, as no caller passes it.
        if (activity instanceof DripEffectActivity) input = ((DripEffectActivity) activity).scaledBitmap;
        else if (activity instanceof ActivityBgEraser) input = ((ActivityBgEraser) activity).inputBitmap;
        else if (activity instanceof EffectEditorActivity) input = ((EffectEditorActivity) activity).photo;
    }

    @Override
    public Bitmap doInBackground(Void... params) {
        return input == null ? null : cutOut(input);
    }

    @Override
    public void onPostExecute(Bitmap result) {
        progressBar.setVisibility(View.GONE);
        if (result != null) callback.onSegmentationDone(result, input, input.getWidth(), input.getHeight());
    }

    public static Bitmap cutOut(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        // How many border pixels each shade (4 bits a channel) has. The border's dominant colours are
        // the shades that, with the shades near them, cover a third of the border: a subject running
        // off an edge covers less, so it stays. Then, for every shade, whether it is near one of
        // them, so each pixel is a table look-up.
        int[] count = new int[4096];
        int border = 0;
        for (int i = 0; i < w * h; i++) {
            int x = i % w, y = i / w;
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                count[shade(px[i])]++;
                border++;
            }
        }
        ArrayList<Integer> palette = new ArrayList<>();
        for (int s = 0; s < 4096; s++) {
            if (count[s] == 0) continue;
            int cover = 0;
            for (int p = 0; p < 4096; p++) if (count[p] > 0 && close(s, p)) cover += count[p];
            if (cover * 3 >= border) palette.add(s);
        }
        boolean[] near = new boolean[4096];
        for (int s = 0; s < 4096; s++) {
            for (int p : palette) {
                if (close(s, p)) {
                    near[s] = true;
                    break;
                }
            }
        }
        // Flood from the border over pixels close to a border colour: that is the background.
        byte[] state = new byte[w * h]; // 1 background, 0 the rest
        int[] queue = new int[w * h];
        int head = 0, tail = 0;
        for (int i = 0; i < w * h; i++) {
            int x = i % w, y = i / w;
            if ((x == 0 || y == 0 || x == w - 1 || y == h - 1) && near[shade(px[i])]) {
                state[i] = 1;
                queue[tail++] = i;
            }
        }
        while (head < tail) {
            int i = queue[head++], x = i % w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, i - w, i + w};
            for (int n : next) {
                if (n >= 0 && n < w * h && state[n] == 0 && near[shade(px[n])]) {
                    state[n] = 1;
                    queue[tail++] = n;
                }
            }
        }
        // Of what is left, keep the largest connected region.
        int[] label = new int[w * h];
        int best = 0, bestSize = 0, current = 0;
        for (int s = 0; s < w * h; s++) {
            if (state[s] != 0 || label[s] != 0) continue;
            current++;
            head = 0;
            tail = 0;
            queue[tail++] = s;
            label[s] = current;
            while (head < tail) {
                int i = queue[head++], x = i % w;
                int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, i - w, i + w};
                for (int n : next) {
                    if (n >= 0 && n < w * h && state[n] == 0 && label[n] == 0) {
                        label[n] = current;
                        queue[tail++] = n;
                    }
                }
            }
            if (tail > bestSize) {
                bestSize = tail;
                best = current;
            }
        }
        int[] out = new int[w * h];
        for (int i = 0; i < w * h; i++) {
            out[i] = best != 0 && label[i] == best ? px[i] | 0xff000000 : Color.TRANSPARENT;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }

    public static boolean close(int s, int p) {
        int dr = ((s >> 8) - (p >> 8)) * 16, dg = (((s >> 4) & 0xf) - ((p >> 4) & 0xf)) * 16, db = ((s & 0xf) - (p & 0xf)) * 16;
        return dr * dr + dg * dg + db * db < THRESHOLD * THRESHOLD;
    }

    public static int shade(int c) {
        return ((c >> 20) & 0xf) << 8 | ((c >> 12) & 0xf) << 4 | ((c >> 4) & 0xf);
    }
}
