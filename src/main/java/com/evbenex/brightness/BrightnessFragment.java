/*
 * Shows an image with a live brightness preview driven by a seek bar and, on confirm, hands a
 * brightened copy of the original bitmap to a callback. The bitmap enters the fragment as PNG
 * bytes in its arguments and is decoded in loadImage once the activity exists. It is then shown in
 * a BrightnessView whose color filter follows the seek bar. The preview only filters the view; the
 * returned image comes from BitmapUtils.applyBrightness run on the untouched original at confirm
 * time.
 */
package com.evbenex.brightness;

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

import unnamed.BitmapUtils;
import unnamed.Layouts;
import unnamed.ResultCallback;
import unnamed.ViewIds;

public class BrightnessFragment extends Fragment implements View.OnClickListener, TwoLineSeekBar.OnSeekChangeListener {

    public TextView brightnessValueText;
    public LinearLayout contentLayout, seekBarContainer;
    public AVLoadingIndicatorView loadingIndicator;
    public TextView titleText;
    public ImageView confirmButton, backButton;
    public RelativeLayout toolbarLayout;
    public TwoLineSeekBar brightnessSeekBar;
    public BrightnessView brightnessView;

    /**
     * Makes the first seek-change event leave the value panel hidden; only later changes reveal
     * it.
     */
    public boolean isFirstChange = true;

    public Bitmap originalBitmap;

    public ResultCallback resultCallback;

    @SuppressLint("ValidFragment")
    public BrightnessFragment() {
    }

    /**
     * PNG is lossless, so the bitmap decoded later in loadImage has the same pixels as the one
     * passed in here.
     */
    public static BrightnessFragment newInstance(Bitmap bitmap, ResultCallback callback) {
        BrightnessFragment fragment = new BrightnessFragment();
        fragment.setCallback(callback);
        Log.d("aaaa", bitmap + "");
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        Bundle args = new Bundle();
        args.putByteArray("image", byteArray);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layouts.brightnessFragment, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadImage();
    }

    public final void bindViews(View view) {
        brightnessView = view.findViewById(ViewIds.brightnessView);
        loadingIndicator = view.findViewById(ViewIds.loadingIndicator);
        brightnessValueText = view.findViewById(ViewIds.brightnessValueText);
        seekBarContainer = view.findViewById(ViewIds.seekBarContainer);
        brightnessSeekBar = view.findViewById(ViewIds.brightnessSeekBar);
        backButton = view.findViewById(ViewIds.backButton);
        titleText = view.findViewById(ViewIds.titleText);
        confirmButton = view.findViewById(ViewIds.confirmButton);
        contentLayout = view.findViewById(ViewIds.contentLayout);
        toolbarLayout = view.findViewById(ViewIds.toolbarLayout);
        // The spinner starts here and stays until loadImage has an image to display.
        showLoading();
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        toolbarLayout.setOnClickListener(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onSeekChanged(float MinValue, float MaxValue) {
        // The panel is revealed only when it is hidden and this is not the first event, and the
        // flag clears on every call.
        if (seekBarContainer.getVisibility() != View.VISIBLE && !isFirstChange)
            seekBarContainer.setVisibility(View.VISIBLE);
        isFirstChange = false;

        // With the bar's range set to -1000..1000 in loadImage, dividing by 10 gives -100.0 to
        // 100.0. A position of 250 shows 25.0 and shifts each color channel by 25.
        brightnessValueText.setText(Float.toString(MinValue / 10.0F));
        brightnessView.setBrightness(MinValue / 10.0F);
    }

    @Override
    public void onSeekEnded(float MinValue, float MaxValue) {
        // Hides the value panel as soon as the user lets go of the bar.
        if (seekBarContainer.getVisibility() != View.GONE)
            seekBarContainer.setVisibility(View.GONE);
    }

    public final void goBack() {
        getActivity().onBackPressed();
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

    public final void loadImage() {
        brightnessSeekBar.reset();
        // The listener is registered before setValue(0), and zero leaves the image's colors
        // unchanged.
        brightnessSeekBar.setRange(-1000, 1000, 0, 1f);
        brightnessSeekBar.setOnSeekChangeListener(this);
        brightnessSeekBar.setValue(0);
        // Without arguments no image is decoded, and the loading spinner stays visible.
        if (getArguments() != null) {
            byte[] byteArray = getArguments().getByteArray("image");
            originalBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            brightnessView.setImageBitmap(originalBitmap);
            hideLoading();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.backButton) {
            goBack();
        } else if (v.getId() == ViewIds.confirmButton) {
            // Builds the result from originalBitmap and the view's last stored brightness, not
            // from the filtered view, so the preview filter itself is never copied into the
            // output.
            Bitmap bit = BitmapUtils.applyBrightness(originalBitmap, brightnessView.getBrightness());
            // With no callback set, the edit is dropped but the screen still closes.
            if (resultCallback != null) {
                resultCallback.onResult(bit);
            }
            getActivity().onBackPressed();
        }
    }

    public void setCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }
}
