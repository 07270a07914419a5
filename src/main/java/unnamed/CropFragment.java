/*
 * A Fragment that shows a CropImageView in square crop mode, lets the user rotate the image, and
 * saves the cropped result to a cache file. The source URI comes from saved state, a gallery or
 * camera result, or the host CropPhotoActivity's imageUri. Pressing Done runs a chain:
 * showProgress, an asynchronous crop into saveCallback, a save to getOutputUri into
 * resultCallback, then dismissProgress and the activity's finishCrop with the saved URI. The crop
 * frame and source URI are written to the state bundle and read back in onViewCreated.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.CropPhotoActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLcrop_img.CropImageView;
import com.photoeditor.pixcellabphotoedito.R;

import java.io.File;

public class CropFragment extends Fragment {
    public final String tag;
    /**
     * Request codes that onActivityResult compares against: 10011 marks a gallery pick and 10012
     * marks a camera result.
     */
    public final int requestGallery;
    public final int requestCamera;
    /**
     * showProgress adds the dialog under this tag and dismissProgress looks it up by the same tag,
     * so the two must match.
     */
    public final String progressDialogTag;
    public final String frameRectKey;
    public final String sourceUriKey;
    public CropImageView cropImageView;
    /**
     * Passed to the save builder. JPEG drops transparency from the cropped bitmap.
     */
    public Bitmap.CompressFormat compressFormat;
    /**
     * A null frame lets the view choose its own initial crop frame. A restored rectangle brings
     * back the user's previous frame.
     */
    public RectF cropRect;
    public Uri sourceUri;

    public CropFragment() {
        tag = CropFragment.class.getSimpleName();
        requestGallery = 10011;
        requestCamera = 10012;

        progressDialogTag = "ProgressDialog";
        frameRectKey = "FrameRect";
        sourceUriKey = "SourceUri";
        compressFormat = Bitmap.CompressFormat.JPEG;
        cropRect = null;
        sourceUri = null;
    }

    public static CropFragment newInstance() {
        CropFragment fragment = new CropFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonDone:
                    cropAndSave();
                    break;
                case R.id.buttonCancel:
                    ((CropPhotoActivity) getActivity()).cancelCrop();
                    break;
                case R.id.buttonRotateLeft:
                    cropImageView.rotateImage(CropImageView.Rotation.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    cropImageView.rotateImage(CropImageView.Rotation.ROTATE_90D);
                    break;
            }
        }
    };
    /**
     * Load results are ignored, so a failed load leaves the view as it was with no message.
     */
    public final LoadCallback cropCallback = new LoadCallback() {
        @Override
        public void onSuccess() {
            // nothing
        }

        @Override
        public void onError(Throwable e) {
            // nothing
        }
    };
    /**
     * Called when the crop itself finishes. A failure dismisses the progress dialog here, because
     * resultCallback is never reached.
     */
    public final CropCallback saveCallback = new CropCallback() {
        @Override
        public void onError(Throwable e) {
            Log.d("dshjdhjka", "hd--2" + e.getMessage());
            dismissProgress();
        }

        @Override
        public void onSuccess(Bitmap bitmap) {
            Uri uri = getOutputUri();
            Log.d("dshjdhjka", "hd----1" + uri);
            // getOutputUri returns null when building the URI threw. In that case the save step
            // does not run.
            if (uri != null) {
                cropImageView.save(bitmap)
                        .compressFormat(compressFormat)
                        .execute(uri, resultCallback);
            }
        }
    };
    /**
     * Final step of the Done chain. It receives the URI the bitmap was written to.
     */
    public final SaveCallback resultCallback = new SaveCallback() {
        @Override
        public void onError(Throwable e) {
            Log.d("dshjdhjka", "hd" + e.getMessage());
            dismissProgress();
        }

        @Override
        public void onSuccess(Uri uri) {
            dismissProgress();
            Log.d("dshjdhjka", "hd" + uri);
            ((CropPhotoActivity) getActivity()).finishCrop(uri);
        }
    };

    /**
     * Must run before any use of cropImageView. onViewCreated calls it first for that reason.
     */
    public final void bindViews(View v) {
        cropImageView = v.findViewById(R.id.cropImageView);

        v.findViewById(R.id.buttonCancel).setOnClickListener(clickListener);
        v.findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        v.findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        v.findViewById(R.id.buttonDone).setOnClickListener(clickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or failed results are ignored. An unknown request code returns before sourceUri
        // is changed.
        if (resultCode == Activity.RESULT_OK) {
            // Cleared so the frame from the previous image is not applied to the newly picked one.
            cropRect = null;
            Uri uri;
            if (requestCode == requestGallery) {
                uri = data.getData();
            } else if (requestCode == requestCamera) {
                uri = PickerUtils.getResultUri(getContext(), data);
            } else {
                return;
            }
            sourceUri = uri;
            cropImageView.load(sourceUri).frameRect(cropRect).thumbnail(true).execute(cropCallback);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes, so fields such as sourceUri keep
        // their values while the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container. The fragment manager attaches the view itself.
        return inflater.inflate(R.layout.pl_fragment_crop_image, null, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the current frame and source back from the view, which picks up the user's
        // rotations and frame edits made since loading.
        outState.putParcelable(frameRectKey, cropImageView.getActualCropRect());
        outState.putParcelable(sourceUriKey, cropImageView.getSourceUri());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        if (savedInstanceState != null) {
            cropRect = savedInstanceState.getParcelable(frameRectKey);
            sourceUri = savedInstanceState.getParcelable(sourceUriKey);
        }

        // Falls back to the activity's imageUri only when neither saved state nor an earlier pick
        // supplied a source.
        if (sourceUri == null) {
            sourceUri = ((CropPhotoActivity) getActivity()).imageUri;
        }
        cropImageView.load(sourceUri).frameRect(cropRect).thumbnail(true).execute(cropCallback);

        CropImageView cropImageView = this.cropImageView;
        cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
    }

    /**
     * Every crop goes to the same cache file named "cropped", so each save overwrites the previous
     * result.
     */
    public Uri createOutputUri(Context context, Bitmap.CompressFormat compressFormat) {
        return createCroppedFileUri(context);
    }

    /**
     * 获取裁剪后文件Uri
     *
     * @return URI
     */
    public Uri getOutputUri() {
        // FileProvider.getUriForFile throws IllegalArgumentException when the file is outside the
        // provider's configured paths. Errors like that are turned into a null return here.
        try {
            return createOutputUri(getContext(), compressFormat);
        } catch (Exception e) {
            Log.d("dshjdhjka", "fudyuf" + e.getMessage());
            return null;
        }

    }

    public Uri createCroppedFileUri(Context context) {
        final int currentApiVersion = Build.VERSION.SDK_INT;
        if (currentApiVersion < Build.VERSION_CODES.N) {
            return Uri.fromFile(new File(context.getCacheDir(), "cropped"));
        } else {
            return FileProvider.getUriForFile(
                    context,
                    getResources().getString(R.string.file_provider_authority),
                    new File(context.getCacheDir(), "cropped")
            );
        }
    }

    /**
     * The progress dialog is shown before the asynchronous crop and dismissed in resultCallback, or
     * in saveCallback when the crop fails.
     */
    public void cropAndSave() {
        // The dialog is shown before the crop starts, so that either callback can remove it
        // afterwards.
        showProgress();
        cropImageView.crop(sourceUri).execute(saveCallback);
    }

    public void dismissProgress() {
        // Committing a transaction after the state has been saved throws IllegalStateException, so
        // removal is skipped when the fragment is not resumed, and the dialog stays.
        if (!isResumed()) {
            return;
        }

        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }

        ProgressDialogFragment progressDialog = (ProgressDialogFragment) fm.findFragmentByTag(progressDialogTag);
        if (progressDialog != null) {
            getFragmentManager().beginTransaction().remove(progressDialog).commit();
        }
    }

    public Uri getResourceUri(Context context, int resId) {
        return Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                        context.getResources().getResourcePackageName(resId) + '/' + context.getResources().getResourceTypeName(resId) + '/' + context.getResources().getResourceEntryName(resId)
        );
    }

    public void showProgress() {
        ProgressDialogFragment progressDialog = ProgressDialogFragment.newInstance();
        getFragmentManager().beginTransaction().add(progressDialog, progressDialogTag).commit();
    }
}
