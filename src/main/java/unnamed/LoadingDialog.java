package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/** The wait dialog put up while an ad is loading or about to show; the ad's callbacks take it down. */
public class LoadingDialog {
    public static LoadingDialog instance;
    public Dialog dialog;

    public static LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    public void show(Activity activity) {
        dismiss();
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
