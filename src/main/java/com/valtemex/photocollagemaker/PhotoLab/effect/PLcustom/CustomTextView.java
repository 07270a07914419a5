/*
 * A text view that passes its layout attributes straight to AppCompatTextView and adds nothing of
 * its own.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.PLcustom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The label of an editor tab. */
public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
