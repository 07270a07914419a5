package com.valtemex.photocollagemaker.PhotoLab.effect.PLdrip_tool.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The drip frame whose layers are captured together on apply. */
public class CustomFrameLayout extends FrameLayout {
    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
