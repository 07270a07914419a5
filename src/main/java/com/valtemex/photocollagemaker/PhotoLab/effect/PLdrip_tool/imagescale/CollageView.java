package com.valtemex.photocollagemaker.PhotoLab.effect.PLdrip_tool.imagescale;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.CollageTouchListener;

/** A layer of the drip frame that the user can move, scale and rotate. */
public class CollageView extends AppCompatImageView {
    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** null detaches the gestures, so the layer stays where it is. */
    public void setOnTouchListenerCustom(CollageTouchListener listener) {
        setOnTouchListener(listener);
    }
}
