/*
 * Builds an indeterminate progress dialog whose message is the crop string followed by an
 * ellipsis.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** The wait spinner CropFragment shows while it crops and saves. */
public class ProgressDialogFragment extends DialogFragment {

    public static ProgressDialogFragment newInstance() {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        // Set on the DialogFragment, which passes it on to its dialog, so back and outside touches
        // cannot close it; the caller has to dismiss it.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage(getString(R.string.crop) + "…");
        return dialog;
    }
}
