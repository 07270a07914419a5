/*
 * Shows a crop screen for one bitmap and reports the saved crop's file path. newInstance packs the
 * bitmap into the arguments as PNG bytes, and onCreateView binds the views. onActivityCreated then
 * runs setupCropView, which fills the ratio list, decodes the bytes, inserts the image into the
 * MediaStore as the static sourceUri and loads it into the crop view with a cache file as
 * destination. Done crops into that file, hands its path to the callback and goes back. Cancel or
 * a crop failure deletes the MediaStore entry and goes back.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;

/**
 * Registers itself as the crop view's transform listener, the ratio list's selection listener and
 * the click listener for its own buttons.
 */
public class ImageCropFragment extends Fragment implements TransformImageView.TransformImageListener, AspectRatioAdapter.OnAspectRatioSelectedListener, View.OnClickListener {

    // Gets the saved crop's file path (CropImageView's unnamed.CropCallback gets a Bitmap instead).
    public interface CropCallback {
        void onImageCropped(String path);
    }

    public UCropView cropView;
    public GestureCropImageView cropImageView;
    public OverlayView overlayView;
    public LinearLayout bottomBar;
    public RecyclerView aspectRatioList;
    public ImageView cancelButton, doneButton;
    public TextView titleView;
    public AVLoadingIndicatorView loadingIndicator;
    public CropCallback callback;
    /**
     * Static, so every instance shares it: each setupCropView replaces it with the newest gallery
     * entry. cancelCrop and deleteTempImage delete whatever entry it holds at that moment.
     */
    public static Uri sourceUri;
    public RelativeLayout footerLayout;

    public Context context;
    public Activity activity;
    public Bitmap bitmap;


    /**
     * The bitmap travels in the arguments bundle under the key "image". The callback is kept only
     * in a field, not in the bundle, so a recreated instance needs setCallback again.
     */
    public static ImageCropFragment newInstance(Bitmap bitmap, CropCallback callback) {
        ImageCropFragment fragment = new ImageCropFragment();
        fragment.setCallback(callback);
        Log.d("aaaa", bitmap + "");
        // compress the Bitmap into byte[]
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] byteArray = bos.toByteArray();

        Bundle bundle = new Bundle();
        bundle.putByteArray("image", byteArray);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Static entry used from the crop-failure callback in saveCrop; it behaves exactly like a
     * cancel.
     */
    public static void abortCrop(ImageCropFragment fragment) {
        fragment.cancelCrop();
    }

    /**
     * Uses the activity and the static sourceUri, so bindViews and setupCropView must have run first.
     */
    public void deleteTempImage() {
        activity.getContentResolver().delete(sourceUri, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.fragment_image_crop, container, false);
        // On first creation this runs before bindViews, so the indicator field is still null and
        // the call does nothing.
        showLoading();
        context = getContext();
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, which setupCropView needs for cropView and
        // aspectRatioList.
        setupCropView();
    }

    @Override
    public void onAspectRatioSelected(AspectRatio.AspectRatioType aspectRatio) {
        // Each type maps to width divided by height. For example, TYPE43 gives 4/3 ≈ 1.3333334 and
        // TYPE916 gives 9/16 = 0.5625. Any type not listed leaves the ratio unchanged.
        switch (aspectRatio) {
            case TYPE11:
                setAspectRatio(1.0f);
                break;
            case TYPE34:
                setAspectRatio(0.75f);
                break;
            case TYPE43:
                setAspectRatio(1.3333334f);
                break;
            case TYPE169:
                setAspectRatio(1.7777778f);
                break;
            case TYPE916:
                setAspectRatio(0.5625f);
                break;
            case TYPE23:
                setAspectRatio(0.6666667f);
                break;
            case TYPE32:
                setAspectRatio(1.5f);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // While the indicator is visible (loading or saving), button clicks are ignored so a crop
        // cannot be started twice.
        if (loadingIndicator.isShown()) {
            // prevent click if crop is processing
            return;
        }
        // The footer shares this listener, but only the cancel and done ids trigger an action.
        if (v.getId() == ViewIds.cancel_button) {
            cancelCrop();
        } else if (v.getId() == ViewIds.done_button) {
            saveCrop();
        }
    }

    @Override
    public void onLoadComplete() {
        hideLoading();
        // select the 1:1 aspect ratio
        setAspectRatio(1.0f);
    }

    /**
     * This callback and the transform callbacks below are empty; only onLoadComplete reacts to the
     * crop view's events.
     */
    @Override
    public void onLoadFailure(Exception e) {

    }

    @Override
    public void onRotate(float currentAngle) {

    }

    @Override
    public void onScale(float currentScale) {

    }

    @Override
    public void onBrightness(float currentScale) {

    }

    @Override
    public void onContrast(float currentScale) {

    }

    @Override
    public void onSaturation(float currentScale) {

    }

    @Override
    public void onSharpness(float currentScale) {

    }

    /**
     * Deletes the MediaStore copy made in setupCropView, then leaves through the activity's back
     * handling. It needs the fragment to still be attached, because getActivity is used.
     */
    public final void cancelCrop() {
        hideLoading();
        getActivity().getContentResolver().delete(sourceUri, null, null);
        getActivity().onBackPressed();
    }

    /**
     * The indicator stays shown until a callback fires. The crop is written as PNG into the cache
     * file that setupCropView set as its destination.
     */
    public final void saveCrop() {
        showLoading();
        cropImageView.cropAndSaveImage(Bitmap.CompressFormat.PNG, 100, new BitmapCropCallback() {

            @Override
            public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                // Without a callback the file is still written, but only the back navigation
                // happens.
                if (callback != null) {
                    Log.d("jdsjdj", "jdjk" + resultUri.getPath());
                    callback.onImageCropped(resultUri.getPath());
                }
                getActivity().onBackPressed();
            }

            @Override
            public void onCropFailure(Throwable t) {
                Log.d("dfsjfisjdf", "dklsfiso");
                abortCrop(ImageCropFragment.this);
            }

        });


    }

    /**
     * The overlay and the image view both get the same ratio, so the drawn frame and the image's
     * crop bounds agree.
     */
    public final void setAspectRatio(float aspectRatio) {
        overlayView.setTargetAspectRatio(aspectRatio);
        cropImageView.setTargetAspectRatio(aspectRatio);
    }

    public final void showLoading() {
        if (loadingIndicator != null) {
            loadingIndicator.show();
        }
    }

    public final void hideLoading() {
        if (loadingIndicator != null) {
            loadingIndicator.hide();
        }
    }

    public void setCallback(CropCallback callback) {
        this.callback = callback;
    }

    public static CropCallback getCallback(ImageCropFragment fragment) {
        return fragment.callback;
    }

    public final void setupCropView() {
        // The horizontal list with a LinearSnapHelper settles on one ratio item after each scroll.
        AspectRatioAdapter adapter = new AspectRatioAdapter(getActivity());
        adapter.setListener(this);
        aspectRatioList.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        aspectRatioList.setAdapter(adapter);
        new LinearSnapHelper().attachToRecyclerView(aspectRatioList);
        // add aspect ratio options
        adapter.add(new AspectRatio(StringResources.ratio_1_1, "1:1",
                AspectRatio.AspectRatioType.TYPE11));
        adapter.add(new AspectRatio(StringResources.ratio_2_3, "2:3",
                AspectRatio.AspectRatioType.TYPE23));
        adapter.add(new AspectRatio(StringResources.ratio_3_2, "3:2",
                AspectRatio.AspectRatioType.TYPE32));
        adapter.add(new AspectRatio(StringResources.ratio_4_3, "4:3",
                AspectRatio.AspectRatioType.TYPE43));
        adapter.add(new AspectRatio(StringResources.ratio_3_4, "3:4",
                AspectRatio.AspectRatioType.TYPE34));
        adapter.add(new AspectRatio(StringResources.ratio_16_9, "16:9",
                AspectRatio.AspectRatioType.TYPE169));
        adapter.add(new AspectRatio(StringResources.ratio_9_16, "9:16",
                AspectRatio.AspectRatioType.TYPE916));

        // setup the cropping view
        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();
        cropImageView.setScaleEnabled(true);
        cropImageView.setRotateEnabled(true);
        cropImageView.setImageToWrapCropBounds(true);
        cropImageView.setTransformImageListener(this);
        // The destination name is fixed, so each crop overwrites the same file in the cache
        // directory.
        String uniqueFileName = "AAAAAAA" + ".jpg";
        try {
            // Without arguments nothing is loaded, and the indicator is not hidden here.
            if (getArguments() != null) {
                byte[] byteArray = getArguments().getByteArray("image");
                bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                Log.d("kkk", "sdjsdlsjl" + new File(getActivity().getCacheDir(), uniqueFileName));
                // The crop works on a MediaStore copy of the decoded bitmap. Its Uri is kept in
                // the static field so cancelling can delete it.
                sourceUri = saveBitmapToGallery(context, bitmap);
                // destination for the cropped image
                Uri destinationUri = Uri.fromFile(new File(getActivity().getCacheDir(), uniqueFileName));
                cropImageView.setImageUri(sourceUri,destinationUri);
                // Reached only if decoding, inserting and loading all succeed. Any exception skips
                // it and is only logged.
                hideLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("sdjskj", "dhsd" + e.getMessage());
        }
    }

    /**
     * Inserts the bitmap into the MediaStore, titled "CROP_" plus the current time as text, and
     * returns the Uri parsed from the string that insertImage returns.
     */
    public Uri saveBitmapToGallery(Context context, Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

        String insertImage = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "CROP_" + Calendar.getInstance().getTime(), null);

        Log.d("dsjkfjdf", "dksjk" + insertImage);

        return Uri.parse(insertImage);

    }

    /**
     * Also stores the hosting activity in the field that deleteTempImage uses.
     */
    public final void bindViews(View view) {
        cropView = view.findViewById(ViewIds.crop_view);
        loadingIndicator = view.findViewById(ViewIds.loading_indicator);
        aspectRatioList = view.findViewById(ViewIds.aspect_ratio_list);
        cancelButton = view.findViewById(ViewIds.cancel_button);
        titleView = view.findViewById(ViewIds.title);
        doneButton = view.findViewById(ViewIds.done_button);
        bottomBar = view.findViewById(ViewIds.bottom_bar);
        footerLayout = view.findViewById(ViewIds.footer_layout);
        // Cached here for deleteTempImage; cancelCrop calls getActivity itself.
        activity = getActivity();

        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        footerLayout.setOnClickListener(this);
    }

}
