/*
 * Keeps a whole-degree angle and turns the view itself on screen by that angle, leaving its bitmap
 * unchanged.
 */
package com.evbenex.rotate;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

class RotateView extends AppCompatImageView {
    public int degrees;

    public RotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getDegrees() {
        return degrees;
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
        setRotation(degrees);
    }
}
