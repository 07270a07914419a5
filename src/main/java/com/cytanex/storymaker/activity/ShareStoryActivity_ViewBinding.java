/*
 * Connects ShareStoryActivity to its layout: the constructor looks up each required view by id
 * under the given root, stores the typed views in the activity's fields, and routes taps on seven
 * views to the matching activity methods. The views carrying listeners are also kept here so
 * unbind can detach them. unbind clears this object's target and the activity's fields, then
 * removes every listener; it may run only once, since a second call finds target null and throws
 * on the first field write.
 */
package com.cytanex.storymaker.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class ShareStoryActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; null after unbind.
     */
    public ShareStoryActivity target;
    public View trashView;
    public View closeView;
    public View homeView;
    public View instagramView;
    public View facebookView;
    public View whatsappView;
    public View otherView;

    /**
     * findRequiredView and findRequiredViewAsType throw when an id is absent, using the quoted
     * description to name the field or method in the message, so every listed id must exist in the
     * layout.
     */
    public ShareStoryActivity_ViewBinding(final ShareStoryActivity shareStoryActivity, View view) {
        this.target = shareStoryActivity;


        shareStoryActivity.imageSaved = Utils.findRequiredViewAsType(view, R.id.iv_image_saved, "field 'imageSaved'", ImageView.class);
        shareStoryActivity.fab_save = Utils.findRequiredViewAsType(view, R.id.fab_save, "field 'fab_save'", ImageView.class);

        // fab_trash is both a field and a click target, so it is fetched once as a View, kept for
        // unbind, then cast for the field.
        this.trashView = Utils.findRequiredView(view, R.id.fab_trash, "field 'fab_trash' and method 'onTrashClick'");
        shareStoryActivity.fab_trash = Utils.castView(this.trashView, R.id.fab_trash, "field 'fab_trash'", ImageView.class);

        // Every tap is forwarded through DebouncingOnClickListener.doClick to the matching method on
        // the activity.
        this.trashView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareStoryActivity.onTrashClick();
            }
        });


        shareStoryActivity.tv_removeWatermark = Utils.findRequiredViewAsType(view, R.id.tv_remove_watermark, "field 'tv_removeWatermark'", TextView.class);
        shareStoryActivity.ll_saveImage = Utils.findRequiredViewAsType(view, R.id.ll_save_image, "field 'll_saveImage'", LinearLayout.class);
        shareStoryActivity.rl_wrapper = Utils.findRequiredViewAsType(view, R.id.rl_wrapper, "field 'rl_wrapper'", RelativeLayout.class);
        shareStoryActivity.ll_btn_watermark = Utils.findRequiredViewAsType(view, R.id.ll_btn_watermark, "field 'll_btn_watermark'", LinearLayout.class);
        shareStoryActivity.ll_watermark = Utils.findRequiredViewAsType(view, R.id.ll_watermark, "field 'll_watermark'", LinearLayout.class);

        // Close, home and the four share views are bound only for clicks, so the activity gets no
        // field for them.
        this.closeView = Utils.findRequiredView(view, R.id.iv_close, "method 'onCloseClick'");
        this.closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareStoryActivity.onCloseClick();
            }
        });


        this.homeView = Utils.findRequiredView(view, R.id.iv_home, "method 'onHomeClick'");
        this.homeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareStoryActivity.onHomeClick();
            }
        });


        this.instagramView = Utils.findRequiredView(view, R.id.fab_instagram, "method 'onInstagramClick'");
        this.instagramView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareStoryActivity.onInstagramClick();
            }
        });


        this.facebookView = Utils.findRequiredView(view, R.id.fab_facebook, "method 'onFacebookClick'");
        this.facebookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareStoryActivity.onFacebookClick();
            }
        });


        this.whatsappView = Utils.findRequiredView(view, R.id.fab_whatsapp, "method 'onWhatsappClick'");
        this.whatsappView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareStoryActivity.onWhatsappClick();
            }
        });


        this.otherView = Utils.findRequiredView(view, R.id.fab_other, "method 'onOtherClick'");
        this.otherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareStoryActivity.onOtherClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the activity's fields can
        // still be cleared through it.
        ShareStoryActivity target = this.target;
        this.target = null;
        target.imageSaved = null;
        target.fab_save = null;
        target.fab_trash = null;
        target.tv_removeWatermark = null;
        target.ll_saveImage = null;
        target.rl_wrapper = null;
        target.ll_btn_watermark = null;
        target.ll_watermark = null;
        // All seven listener views are detached, so no tap reaches the activity after unbind.
        for (View view : new View[]{trashView, closeView, homeView, instagramView, facebookView, whatsappView, otherView}) {
            view.setOnClickListener(null);
        }
    }
}
