// Stand-in for Google's native-ad template view (a sample module, not a published artifact): shows the ad's plain texts.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.NativeAd;

public class TemplateView extends LinearLayout {
    public NativeTemplateStyles styles;
    public TextView headlineView, bodyView;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headlineView = new TextView(context);
        bodyView = new TextView(context);
        addView(headlineView);
        addView(bodyView);
    }

    public void setStyles(NativeTemplateStyles styles) {
        this.styles = styles;
    }

    /**
     * Only the headline and body are filled here, whereas Google's template also fills the icon,
     * call to action, rating and media.
     */
    public void setNativeAd(NativeAd nativeAd) {
        headlineView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
    }
}
