package com.valtemex.photocollagemaker.PhotoLab.effect.PLcustom;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/** The saved photo, which the user can pinch to zoom and drag. */
public class TouchImageView extends ImageViewTouch {
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisplayType(DisplayType.FIT_TO_SCREEN);
    }

    /** The saved file's path: shown through setImageBitmap, which sets up the zoom. */
    @Override
    public void setImageURI(Uri uri) {
        setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
    }
}
