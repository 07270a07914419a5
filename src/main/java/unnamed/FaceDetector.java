package unnamed;

import android.graphics.Bitmap;

/** Finds faces in a bitmap with android.media.FaceDetector; the screens only ask whether there is one. */
public class FaceDetector {
    public static final int MAX_FACES = 5;

    public android.media.FaceDetector.Face[] faces;

    public static FaceDetector detect(Bitmap bitmap) {
        FaceDetector detector = new FaceDetector();
        // The platform detector needs RGB_565 and an even width.
        int w = bitmap.getWidth() & ~1;
        if (w == 0) return detector;
        Bitmap rgb = Bitmap.createBitmap(bitmap, 0, 0, w, bitmap.getHeight()).copy(Bitmap.Config.RGB_565, false);
        android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
        int count = new android.media.FaceDetector(w, rgb.getHeight(), MAX_FACES).findFaces(rgb, found);
        if (count > 0) {
            detector.faces = new android.media.FaceDetector.Face[count];
            System.arraycopy(found, 0, detector.faces, 0, count);
        }
        return detector;
    }

    public FaceDetector getResult() {
        return this;
    }

    /** The faces found, or null when there is none. */
    public android.media.FaceDetector.Face[] getFaces() {
        return faces;
    }
}
