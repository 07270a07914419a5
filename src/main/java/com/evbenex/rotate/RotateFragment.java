/*
 * Shows a picture that the user turns with a seek bar, then hands back a rotated copy. newInstance
 * stores the picture as PNG bytes in the arguments. onCreateView binds the views and shows the
 * loading indicator, then onActivityCreated sets up the seek bar and decodes the bytes into the
 * preview. Each seek change is cut down to whole degrees, shown, and used to turn the preview
 * view, while the bitmap itself stays as it was. The ok button rotates the bitmap through
 * RotateUtils and passes the result to the listener, and both buttons then leave through the
 * activity's back handling.
 */
package com.evbenex.rotate;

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

import unnamed.OnRotateListener;
import unnamed.RotateIds;
import unnamed.RotateLayouts;
import unnamed.RotateUtils;

public class RotateFragment extends Fragment implements TwoLineSeekBar.OnSeekChangeListener, View.OnClickListener {
    /**
     * Decoded from the argument bytes in setupImage and never rotated in place, because only the
     * preview view is turned on screen.
     */
    public Bitmap bitmap;
    public RotateView rotateView;
    public AVLoadingIndicatorView loadingView;
    public TextView valueText;
    public LinearLayout valueContainer;
    public TwoLineSeekBar seekBar;
    public ImageView cancelButton;
    public TextView titleText;
    public ImageView confirmButton;
    public LinearLayout header;
    public RelativeLayout overlay;
    // Keeps the value hidden for the first change, made by the initial setValue call.
    public boolean seekInitial = true;

    /**
     * Kept as a plain field rather than in the arguments, and may be null, in which case ok only
     * closes the screen.
     */
    public OnRotateListener listener;

    /**
     * The bitmap must be non-null because it is compressed at once. PNG is lossless, so the
     * quality of 100 does not alter the bytes, and the decoded preview has the same pixels as the
     * input.
     */
    public static RotateFragment newInstance(Bitmap bitmap, OnRotateListener listener) {
        RotateFragment rotateFragment = new RotateFragment();
        rotateFragment.setListener(listener);
        Log.d("aaaa", bitmap + "");
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] array = stream.toByteArray();

        Bundle bundle = new Bundle();
        bundle.putByteArray("image", array);
        rotateFragment.setArguments(bundle);

        return rotateFragment;
    }

    @Override
    public void onSeekChanged(float newStartValue, float newEndValue) {
        if (valueContainer.getVisibility() != View.VISIBLE && !seekInitial)
            valueContainer.setVisibility(View.VISIBLE);

        seekInitial = false;

        valueText.setText(Integer.toString((int) newStartValue));

        rotateView.setDegrees((int) newStartValue);
    }

    @Override
    public void onSeekEnded(float newStartValue, float newEndValue) {
        if (valueContainer.getVisibility() != View.GONE)
            valueContainer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == RotateIds.cancel) {
            goBack();
        } else if (view.getId() == RotateIds.ok) {
            Bitmap bitmap = RotateUtils.rotate(this.bitmap, rotateView.getDegrees());
            if (listener != null)
                listener.onRotationApplied(bitmap);

            goBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(RotateLayouts.fragment_rotate, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupImage();

    }

    /**
     * Starts the loading indicator, which setupImage hides once the picture is decoded.
     */
    public final void bindViews(View view) {
        rotateView = view.findViewById(RotateIds.image);
        loadingView = view.findViewById(RotateIds.loading_indicator);
        valueText = view.findViewById(RotateIds.value_text);
        valueContainer = view.findViewById(RotateIds.value_container);
        seekBar = view.findViewById(RotateIds.seek_crop);
        cancelButton = view.findViewById(RotateIds.cancel);
        titleText = view.findViewById(RotateIds.title);
        confirmButton = view.findViewById(RotateIds.ok);
        header = view.findViewById(RotateIds.head);
        overlay = view.findViewById(RotateIds.stick_success_overlay);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        overlay.setOnClickListener(this);

        startLoading();
    }


    /**
     * The range runs from 0 to 360 and starts at 0, which matches an unrotated preview. The
     * listener is registered before setValue, so that first value is the change seekInitial holds
     * back. If there are no arguments, the bitmap stays null and the indicator keeps showing.
     */
    public final void setupImage() {
        seekBar.reset();
        seekBar.setRange(0, 360, 0, 1.0F);
        seekBar.setOnSeekChangeListener(this);
        seekBar.setValue(0.0F);

        if (getArguments() != null) {
            byte[] array = getArguments().getByteArray("image");
            bitmap = BitmapFactory.decodeByteArray(array, 0, array.length);
            rotateView.setImageBitmap(bitmap);
            stopLoading();
        }
    }

    public void setListener(OnRotateListener listener) {
        this.listener = listener;
    }

    /**
     * The null checks let both loading methods run even when the layout has no indicator.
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
     * Needs the fragment to be attached, and closes this screen through the activity's back
     * handling.
     */
    public final void goBack() {
        getActivity().onBackPressed();
    }
}
