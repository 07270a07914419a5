/*
 * Seek bar that keeps a reference to whatever drawable was last passed to setThumb, so callers can
 * read the current thumb back through getSeekBarThumb.
 */
package com.valtemex.photocollagemaker.common_lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class SeekBarHint extends AppCompatSeekBar {

  public SeekBarHint(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /* for thumb */
  public Drawable thumbDrawable;

  public Drawable getSeekBarThumb() {

    return thumbDrawable;
  }

  @Override
  public void setThumb(Drawable thumb) {
    super.setThumb(thumb);
    thumbDrawable = thumb;
  }
}
