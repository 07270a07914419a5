package com.valtemex.photocollagemaker.PhotoLab.effect.PLcustom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/** The saved photo, which the user can pinch to zoom and drag. */
public class TouchImageView extends ImageViewTouch {
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The saved file's path: shown through setImageDrawable, which sets up the zoom. */
    @Override
    public void setImageURI(Uri uri) {
        setImageDrawable(Drawable.createFromPath(uri.getPath()));
    }
}
