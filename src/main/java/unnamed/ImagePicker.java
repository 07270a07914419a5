package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Takes a picker result, resolves the picked image's file path and reports it to the callback. */
public class ImagePicker {
    public Activity activity;
    public PickerCallback callback;
    public String imagePath;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(PickerCallback callback) {
        this.callback = callback;
    }

    public void handleResult(Intent data) throws Exception {
        imagePath = FilePathResolver.getPath(activity, data.getData());
        if (callback != null) {
            callback.onImageReady();
        }
    }

    public interface PickerCallback {
        void onImageReady();
    }
}
