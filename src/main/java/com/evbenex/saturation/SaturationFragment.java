/*
 * Shows a picture whose colour saturation the user sets with a seek bar, then hands back an
 * adjusted copy. newInstance stores the picture as PNG bytes in the arguments. onCreateView binds
 * the views and starts the loading indicator, then onActivityCreated sets up the seek bar and
 * decodes the preview. Seek values from 0 to 1000 are divided by ten for display and passed to the
 * saturation view, which scales them again into a colour-matrix factor. The ok button applies that
 * factor to the full bitmap through SaturationUtils, hands the result to the listener, and closes
 * through the activity's back handling.
 */
package com.evbenex.saturation;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evbenex.library.TwoLineSeekBar;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.ByteArrayOutputStream;

import unnamed.OnSaturationListener;
import unnamed.SaturationIds;
import unnamed.SaturationLayouts;
import unnamed.SaturationUtils;

public class SaturationFragment extends Fragment implements View.OnClickListener, TwoLineSeekBar.OnSeekChangeListener {
    public SaturationView saturationView;
    public AVLoadingIndicatorView loadingView;
    public TextView valueText;
    public LinearLayout valueContainer;
    public TwoLineSeekBar seekBar;
    public ImageView cancelButton;
    public TextView titleText;
    public ImageView confirmButton;
    public LinearLayout header;
    public RelativeLayout overlay;
    /**
     * May be null, in which case ok only closes the screen.
     */
    public OnSaturationListener listener;
    // Keeps the value hidden for the first change, made by the initial setValue call.
    public boolean seekInitial = true;
    /**
     * Decoded in setupImage and left unchanged, because the preview draws it only through a colour
     * filter.
     */
    public Bitmap bitmap;

    @SuppressLint("ValidFragment")
    public SaturationFragment() {
    }

    /**
     * The bitmap must be non-null. It is stored as lossless PNG bytes so that the fragment's
     * arguments carry it to setupImage.
     */
    public static SaturationFragment newInstance(Bitmap bitmap, OnSaturationListener listener) {
        SaturationFragment saturationFragment = new SaturationFragment();
        saturationFragment.setListener(listener);
        Log.d("aaaa", bitmap + "");
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] array = stream.toByteArray();

        Bundle bundle = new Bundle();
        bundle.putByteArray("image", array);
        saturationFragment.setArguments(bundle);

        return saturationFragment;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onSeekChanged(float newStartValue, float newEndValue) {
        if (valueContainer.getVisibility() != View.VISIBLE && !seekInitial)
            valueContainer.setVisibility(View.VISIBLE);

        seekInitial = false;

        valueText.setText(Float.toString(newStartValue / 10));

        saturationView.setSaturation(newStartValue / 10);
    }

    @Override
    public void onSeekEnded(float newStartValue, float newEndValue) {
        if (valueContainer.getVisibility() != View.GONE)
            valueContainer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == SaturationIds.cancel) {
            goBack();
        } else if (view.getId() == SaturationIds.ok) {
            Bitmap bitmap = SaturationUtils.applySaturation(this.bitmap, saturationView.getSaturation());
            if (listener != null)
                listener.onSaturationApplied(bitmap);
            getActivity().onBackPressed();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(SaturationLayouts.fragment_saturation, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupImage();
    }

    /**
     * Shows the loading indicator until setupImage hides it after decoding.
     */
    public final void bindViews(View view) {
        saturationView = view.findViewById(SaturationIds.image);
        loadingView = view.findViewById(SaturationIds.loading_indicator);
        valueText = view.findViewById(SaturationIds.value_text);
        valueContainer = view.findViewById(SaturationIds.value_container);
        seekBar = view.findViewById(SaturationIds.seek_crop);
        cancelButton = view.findViewById(SaturationIds.cancel);
        titleText = view.findViewById(SaturationIds.title);
        confirmButton = view.findViewById(SaturationIds.ok);
        header = view.findViewById(SaturationIds.head);
        overlay = view.findViewById(SaturationIds.stick_success_overlay);

        startLoading();

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        overlay.setOnClickListener(this);
    }

    public void setListener(OnSaturationListener listener) {
        this.listener = listener;
    }

    /**
     * Starting at 1000, the top of the range, gives a factor of 1.0, which leaves the colours as
     * they are, while 0 at the other end gives grayscale. If there are no arguments, the bitmap
     * stays null and the indicator keeps showing.
     */
    public final void setupImage() {
        seekBar.reset();
        seekBar.setRange(0, 1000, 0, 1.0F);
        seekBar.setOnSeekChangeListener(this);
        seekBar.setValue(1000.0F);

        if (getArguments() != null) {
            byte[] array = getArguments().getByteArray("image");
            bitmap = BitmapFactory.decodeByteArray(array, 0, array.length);
            saturationView.setImageBitmap(bitmap);
            stopLoading();
        }
    }

    /**
     * The null checks allow both loading methods to run when the layout lacks an indicator.
     */
    public final void stopLoading() {
        if (loadingView != null)
            loadingView.hide();
    }

    public final void startLoading() {
        if (loadingView != null)
            loadingView.show();
    }

    /**
     * Requires the fragment to be attached to an activity.
     */
    public final void goBack() {
        getActivity().onBackPressed();
    }
}
