/*
 * Edits a photo held in the static sourceBitmap field. The photo is shown in a centered square
 * layer under a frame overlay, and four tabs let the user pick a frame, a filter, stickers or a
 * frame tint. setSourceBitmap must run before the activity starts, because onCreate finishes at
 * once when no bitmap is set. The shared state is editBitmap, the unfiltered base that every
 * filter pass copies from, and styleIndex, which indexes the thumbnail list and the frame list
 * together. Filter thumbnails are built on a worker thread and attached on the UI thread. Saving
 * draws pixLayout to a bitmap on the main thread and hands it to the share screen.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtemex.photocollagemaker.PhotoLab.effect.PLcustom.CustomTextView;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLcustom.stickerView.StickerView;
import com.valtemex.photocollagemaker.activities.MainActivity;
import com.valtemex.photocollagemaker.share.ImageShareActivity;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.photoeditor.pixcellabphotoedito.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.AppConstants3;
import unnamed.BaseAdActivity;
import unnamed.FilterAdapter;
import unnamed.ZoomTouchListener;
import unnamed.OnFilterSelectedListener;
import unnamed.OnStickerClickListener;
import unnamed.OnStyleClickListener;
import unnamed.PixStyleAdapter;
import unnamed.StickerAdapter;
import unnamed.StickerDrawable;
import unnamed.StickerItem;
import unnamed.StyleModel;
import unnamed.InitializationStatus;
import unnamed.NativeAd;
import unnamed.OnInitializationCompleteListener;
import unnamed.AdEventListener;
import unnamed.MobileAds;
import unnamed.AdLoader;
import unnamed.AdRequest;
import unnamed.LoadAdError;
import unnamed.ColorPickerClickListener;
import unnamed.ColorPickerDialogBuilder;
import unnamed.ColorPickerView;
import unnamed.Filter;
import unnamed.FilterPack;
import unnamed.OnColorSelectedListener;
import unnamed.ThumbnailItem;
import unnamed.ThumbnailsManager;

public class PixLabActivity extends BaseAdActivity implements View.OnClickListener {
    /**
     * Set through setSourceBitmap before launch. onCreate reads it only to make working copies and
     * to build the 128×128 filter thumbnail, and it calls finish() when the field is null.
     */
    public static Bitmap sourceBitmap = null;

    public RelativeLayout pixLayout;
    public TabLayout tabLayout;
    public StickerView stickerView;
    public ImageView movImageView, mainFrameView, homeOptionView;
    public RecyclerView pixStyleRecycler, foregroundFilterRecycler, stickerRecycler, stickerCategoryRecycler;
    public LinearLayout thirdDivisionOption;
    /**
     * Scratch copy. Each filter selection replaces it with a fresh mutable copy of editBitmap
     * before the filter runs on it.
     */
    public Bitmap previewBitmap;
    /**
     * Unfiltered base image. Filters always start from this bitmap, so choosing a second filter
     * replaces the first instead of stacking on it.
     */
    public Bitmap editBitmap;
    /**
     * Holds the full-size image currently displayed before scaling. It starts as a copy of the
     * source, and each selection replaces it with the output of processFilter.
     */
    public Bitmap thumbBitmap ;
    /**
     * Handed to FilterAdapter as its selection when the filter row is built. Nothing in this class
     * changes it from 0.
     */
    public int selectedStyleIndex = 0;
    public static void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
    }

    public ArrayList<StyleModel> styleItems, pixItems;
    /**
     * styleIndex is the current frame position, read from the "Style" extra and used as an index
     * into both styleItems and pixItems. screenWidth is the display width in pixels and is the
     * side of every square preview bitmap. tabIndex records tabs 0 to 2 only.
     */
    public int styleIndex = 0, screenWidth, tabIndex = 0;
    public FilterAdapter styleAdapter;

    /**
     * Both animations are reloaded on every call to toggleOptionPanel, so these fields only hold
     * the most recent instance.
     */
    public Animation slideUpAnimation;
    public Animation slideDownAnimation;




    /**
     * The sticker the user last touched. The check-mark and close handlers fill it from
     * stickerView when it is null, and removeCurrentSticker moves it to the last remaining
     * sticker.
     */
    public StickerItem currentSticker;

    /**
     * Adds four tabs built from the same custom layout, in this order: frame, filter, stickers,
     * frame color. onTabSelected switches on these positions 0 to 3, so reordering the tabs here
     * changes which panel each tab opens.
     */
    public final void setupTabs() {
        View view = LayoutInflater.from(this).inflate(R.layout.pl_custom_pix_tab, null);
        CustomTextView textView = view.findViewById(R.id.text);
        ImageView imageView = view.findViewById(R.id.image);
        textView.setText(getString(R.string.txt_frame));
        imageView.setImageResource(R.drawable.pl_ic_module);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view));
        View view1 = LayoutInflater.from(this).inflate(R.layout.pl_custom_pix_tab, null);
        CustomTextView textView1 = view1.findViewById(R.id.text);
        ImageView imageView1 = view1.findViewById(R.id.image);
        textView1.setText(getString(R.string.txt_filter));
        imageView1.setImageResource(R.drawable.pl_ic_foreground);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view1));
        View view2 = LayoutInflater.from(this).inflate(R.layout.pl_custom_pix_tab, null);
        CustomTextView textView2 = view2.findViewById(R.id.text);
        ImageView imageView2 = view2.findViewById(R.id.image);
        textView2.setText(getString(R.string.txt_stickers));
        imageView2.setImageResource(R.drawable.pl_ic_stickers);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view2));
        View view3 = LayoutInflater.from(this).inflate(R.layout.pl_custom_pix_tab, null);
        CustomTextView textView3 = view3.findViewById(R.id.text);
        ImageView imageView3 = view3.findViewById(R.id.image);
        textView3.setText(getString(R.string.txt_frame_color));
        imageView3.setImageResource(R.drawable.pl_ic_backchange);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view3));
    }

    /**
     * Shows the interstitial kept by the MainActivity singleton, but only if that ad object
     * already exists. This relies on MainActivity.getInstance() returning a live instance.
     */
    public void showAdMobAd() {
        if (MainActivity.getInstance().mInterstitialAd != null)
            MainActivity.getInstance().showInterstitialAd(this);
    }

    /**
     * Starts loading the other network's interstitial only when the object exists and is not yet
     * loaded, so repeated calls do not reload it. Test devices are cleared first. Nothing here
     * shows the ad.
     */
    public void loadFacebookAd() {
        if (MainActivity.getInstance().interstitialAd != null && !MainActivity.getInstance().interstitialAd.isAdLoaded()) {
            AdSettings.clearTestDevices();

            MainActivity.getInstance().interstitialAd.loadAd();
        }
    }

    /**
     * Leaves stickers editable and constrained. Only the touch-down callback and the delete
     * callback change state here: touch-down routes to onStickerTouched, and delete to
     * removeCurrentSticker. The other callbacks only log.
     */
    public final void setupStickerView() {
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerZoomFinished(StickerItem sticker) {
                Log.e("TAG", "onStickerZoomFinished");
            }

            @Override
            public void onStickerDoubleTapped(StickerItem sticker) {
                Log.e("TAG", "onDoubleTapped: double tap will be with two click");
            }

            @Override
            public void onStickerAdded(StickerItem sticker) {
                Log.e("TAG", "onStickerAdded");
            }

            @Override
            public void onStickerClicked(StickerItem sticker) {
                Log.e("TAG", "onStickerClicked");
            }

            @Override
            public void onStickerDragFinished(StickerItem sticker) {
                Log.e("TAG", "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown(StickerItem sticker) {
                PixLabActivity.this.onStickerTouched(sticker);
            }

            @Override
            public void onStickerDeleted(StickerItem sticker) {
                PixLabActivity.this.removeCurrentSticker();
                Log.e("TAG", "onStickerDeleted");
            }
        });
    }

    /**
     * Showing makes the panel visible first, so the slide-up animation has something to draw, and
     * resets its list to the first item. Hiding plays slide-down while the panel is still visible
     * and sets it to GONE only in onAnimationEnd, so the panel animates out instead of vanishing
     * at once.
     */
    public void toggleOptionPanel(final LinearLayout panel, RecyclerView recyclerView, boolean show) {
        if (show) {
            panel.setVisibility(View.VISIBLE);
            this.slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            panel.startAnimation(this.slideUpAnimation);
            recyclerView.scrollToPosition(0);
            return;
        }
        this.slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        panel.startAnimation(this.slideDownAnimation);
        this.slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                panel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Swaps the frame drawable and enlarges it by 10% on both axes around the view's pivot. For
     * example, a 1080 px wide frame view draws its frame 1188 px wide.
     */
    public void applyStyle(StyleModel style) {
        this.mainFrameView.setImageResource(style.getImageResId());
        this.mainFrameView.setScaleX(1.1f);
        this.mainFrameView.setScaleY(1.1f);
    }

    // The frames are the drawables pl_frame_1..FRAME_COUNT, each shown in the row by its
    // thumbnail pl_frame_thumb_n: the two lists run in parallel.
    public static final int FRAME_COUNT = 6;

    /**
     * Small images for the frame row. Position n here matches position n in getFrameList, so
     * position 2 pairs pl_frame_thumb_3 with pl_frame_3.
     */
    public ArrayList<StyleModel> getStyleList() {
        return loadStyles("pl_frame_thumb_");
    }

    /**
     * Full-size frame drawables that applyStyle puts on mainFrameView.
     */
    public ArrayList<StyleModel> getFrameList() {
        return loadStyles("pl_frame_");
    }

    /**
     * Looks up drawables named prefix plus 1 through FRAME_COUNT. Resources.getIdentifier returns
     * 0 for a name that does not exist, and that 0 is stored unchanged in the StyleModel.
     */
    public ArrayList<StyleModel> loadStyles(String prefix) {
        ArrayList<StyleModel> styles = new ArrayList<>();
        for (int i = 1; i <= FRAME_COUNT; i++) {
            styles.add(new StyleModel(getResources().getIdentifier(prefix + i, "drawable", getPackageName())));
        }
        return styles;
    }

    /**
     * Each asset view is registered with the NativeAdView first and filled afterwards. An asset
     * that is null hides its view: INVISIBLE keeps the space, while the icon uses GONE and frees
     * it. setNativeAd comes last so the ad is bound to views that are already registered and
     * filled.
     */
    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    public void loadStyleList(final Bitmap bitmap) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // ThumbnailsManager is static, so the queue is cleared before filling it. Without
                // this, a second call would add a second set of thumbnails.
                ThumbnailsManager.clearThumbs();
                final List<ThumbnailItem> list = new ArrayList<>();
                // The first entry has no filter set and is labelled with the "normal" string.
                final ThumbnailItem styleItem = new ThumbnailItem();
                styleItem.image = bitmap;
                styleItem.filterName = getString(R.string.filter_normal);
                ThumbnailsManager.addThumb(styleItem);
                // load filter thumbnails
                List<Filter> filterItems = FilterPack.getFilterPack(PixLabActivity.this);
                // The last three filters of the pack are left out. A pack of 20 yields 17 filtered
                // thumbnails plus the normal one, 18 items in all. With fewer than three filters
                // the bound is negative and the loop adds nothing.
                for (int i = 0; i < filterItems.size() - 3; i++) {
                    Filter item = filterItems.get(i);
                    ThumbnailItem styleItem2 = new ThumbnailItem();
                    styleItem2.image = bitmap;
                    styleItem2.filter = item;
                    styleItem2.filterName = item.getName();
                    ThumbnailsManager.addThumb(styleItem2);
                }

                // The unfiltered "normal" item comes back first, with the filtered ones after it.
                list.addAll(ThumbnailsManager.processThumbs(PixLabActivity.this));
                // The adapter is created and attached on the UI thread because RecyclerView may
                // only be touched there. The thumbnail work above stays on the worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        styleAdapter = new FilterAdapter(list, selectedStyleIndex, new OnFilterSelectedListener() {
                            @Override
                            public void onFilterSelected(Filter filter) {
                                // Each selection copies editBitmap again, so the previous filter's
                                // output is dropped. The result is scaled to a screenWidth square:
                                // a 1080 px display gives 1080×1080 whatever the photo's aspect
                                // ratio.
                                previewBitmap = PixLabActivity.this.editBitmap.copy(Bitmap.Config.ARGB_8888, true);
                                thumbBitmap = filter.processFilter(previewBitmap);
                                Bitmap bmImage = Bitmap.createScaledBitmap(thumbBitmap, screenWidth, screenWidth, true);
                                movImageView.setImageBitmap(bmImage);
                            }
                        });
                        PixLabActivity.this.foregroundFilterRecycler.setAdapter(PixLabActivity.this.styleAdapter);
                    }
                });
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Unlocks the sticker view, because a save leaves it locked, then remembers and selects the
     * touched sticker.
     */
    public void onStickerTouched(StickerItem sticker) {
        stickerView.setLocked(false);
        currentSticker = sticker;
        stickerView.selectSticker(stickerView.findSticker(sticker));
        Log.e("TAG", "onStickerTouchedDown");
    }

    /**
     * After removal, currentSticker points to the last sticker still present, or stays null when
     * none remain.
     */
    public final void removeCurrentSticker() {
        stickerView.remove(currentSticker);
        currentSticker = null;
        if (stickerView.getStickerCount() != 0)
            currentSticker = stickerView.getLastSticker();
    }

    @Override
    public void onClick(View v) {
        // The check-mark and close buttons behave the same way. Each acts only while
        // thirdDivisionOption is visible: it fills currentSticker when that is null, and it slides
        // the panel away when the sticker grid is showing.
        switch (v.getId()) {
            case R.id.ivCheckMark:
                if (thirdDivisionOption.getVisibility() == View.VISIBLE) {
                    if (currentSticker == null) {
                        currentSticker = stickerView.getCurrentSticker();
                    }
                    if (stickerRecycler.getVisibility() == View.VISIBLE) {
                        toggleOptionPanel(thirdDivisionOption, stickerRecycler, false);
                    }
                    return;
                }
                return;
            case R.id.ivClose:
                if (thirdDivisionOption.getVisibility() == View.VISIBLE) {
                    if (currentSticker == null) {
                        currentSticker = stickerView.getCurrentSticker();
                    }
                    if (stickerRecycler.getVisibility() == View.VISIBLE) {
                        toggleOptionPanel(thirdDivisionOption, stickerRecycler, false);
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        // Clears the bitmaps from both image views before the activity is torn down.
        mainFrameView.setImageBitmap(null);
        movImageView.setImageBitmap(null);
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pl_activity_pix_tool);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Used as the side of the square preview bitmaps that movImageView shows.
        screenWidth = displayMetrics.widthPixels;

        RelativeLayout frame = findViewById(R.id.adView);
        // Fills the adView container through loadBannerAd, which comes from the base class.
        loadBannerAd(frame);
        styleItems = new ArrayList<>();
        pixItems = new ArrayList<>();
        pixStyleRecycler = findViewById(R.id.recyclerPIXStyle);
        foregroundFilterRecycler = findViewById(R.id.recyclerForegroundFilter);
        stickerCategoryRecycler = findViewById(R.id.recyclerStickerCategory);
        // loadStickers later looks up this same view again and gives it an identical horizontal
        // manager.
        stickerCategoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        tabLayout = findViewById(R.id.tabs);
        stickerView = findViewById(R.id.sticker_view);
        movImageView = findViewById(R.id.iv_mov);
        mainFrameView = findViewById(R.id.main_frame);
        homeOptionView = findViewById(R.id.ivShowHomeOption);
        stickerRecycler = findViewById(R.id.recyclerSticker);
        // The sticker grid uses three columns.
        stickerRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        movImageView.setOnTouchListener(new ZoomTouchListener());
        thirdDivisionOption = findViewById(R.id.linThirdDivisionOption);
        pixLayout = findViewById(R.id.rel_pix);
        // The sticker option panel starts hidden; toggleOptionPanel is what animates it in or out.
        thirdDivisionOption.setVisibility(View.GONE);

        AppCompatImageView ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);

        final ImageView saveBtn = findViewById(R.id.iv_save);
        AppCompatImageView ivCheckMark = findViewById(R.id.ivCheckMark);
        ivCheckMark.setOnClickListener(this);
        setupTabs();
        tabLayout.getTabAt(0);
        setupStickerView();


        // Initial frame position, 0 when the extra is absent.
        styleIndex = getIntent().getIntExtra("Style", 0);
        // The frame lists are filled only when the "FromMain" extra equals the gallery label,
        // ignoring case. Otherwise styleItems and pixItems remain the empty lists made above, and
        // the pixItems.get calls below index into them.
        if (getIntent() != null && getIntent().hasExtra("FromMain") && getIntent().getStringExtra("FromMain").equalsIgnoreCase(getString(R.string.txt_gallery))) {
            styleItems = getStyleList();
            pixItems = getFrameList();
        }
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        final int width = point.x;
        // Hides this button and all three option rows together.
        homeOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeOptionView.setVisibility(View.GONE);
                pixStyleRecycler.setVisibility(View.GONE);
                foregroundFilterRecycler.setVisibility(View.GONE);
                stickerCategoryRecycler.setVisibility(View.GONE);
            }
        });
        // One square, centered params object of display width on each side is given to both
        // stickerView and pixLayout. On a display 1080 px wide, both layers become 1080×1080 and
        // line up over each other.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        stickerView.setLayoutParams(layoutParams);
        pixLayout.setLayoutParams(layoutParams);
        // Any adNetwork value other than "Ad Mob" takes the loading branch.
        if (AdConfig.showInterstitial) {
            if (AdConfig.adNetwork.equals("Ad Mob")) {
                showAdMobAd();
            } else {
                loadFacebookAd();
            }
        }
        if (sourceBitmap != null) {
            // Three separate mutable ARGB_8888 copies, so edits never reach the static source.
            // editBitmap is the one that filters start from.
            previewBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            thumbBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            editBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            pixStyleRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            foregroundFilterRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // ThumbnailUtils.extractThumbnail center-crops the source to 128×128 before it is
            // scaled. Every filter thumbnail is drawn from this small image, not from the full
            // photo.
            loadStyleList(ThumbnailUtils.extractThumbnail(sourceBitmap, 128, 128));
            // A tapped position indexes into pixItems, the full-size frames, while this row
            // displays styleItems. Tapping the position already selected does nothing.
            PixStyleAdapter pixStyleAdapter = new PixStyleAdapter(this, styleItems, new OnStyleClickListener() {
                public void onStyleClick(int position) {
                    if (styleIndex != position) {
                        styleIndex = position;
                        applyStyle(pixItems.get(styleIndex));
                    }
                }
            });
            pixStyleRecycler.setAdapter(pixStyleAdapter);
            pixStyleAdapter.setSelectedPosition(styleIndex);
            pixStyleRecycler.scrollToPosition(styleIndex);
            saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveImage();
                }
            });

            findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });


            // Offers stickers pl_sticker_n1 to pl_sticker_n30.
            loadStickers(30);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                // Tabs 0 and 1 fall through to the last line, which hides the sticker row. Tab 2
                // shows the sticker row and returns. Tab 3 opens the color picker and leaves
                // tabIndex unchanged.
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == 0) {
                        tabIndex = 0;
                        pixStyleRecycler.setVisibility(View.VISIBLE);
                        foregroundFilterRecycler.setVisibility(View.GONE);
                    } else if (tab.getPosition() == 1) {
                        tabIndex = 1;
                        pixStyleRecycler.setVisibility(View.GONE);
                        foregroundFilterRecycler.setVisibility(View.VISIBLE);

                    } else if (tab.getPosition() == 2) {
                        tabIndex = 2;
                        pixStyleRecycler.setVisibility(View.GONE);
                        foregroundFilterRecycler.setVisibility(View.GONE);
                        stickerCategoryRecycler.setVisibility(View.VISIBLE);
                        return;
                    } else if (tab.getPosition() == 3) {
                        showColorPicker();
                        return;
                    } else {
                        return;
                    }
                    stickerCategoryRecycler.setVisibility(View.GONE);

                }
            });

            pixStyleRecycler.getLayoutManager().scrollToPosition(styleIndex);
            // Shows the frame at the starting index. The photo layer starts unfiltered, scaled to
            // a screenWidth square.
            applyStyle(pixItems.get(styleIndex));
            Bitmap originalBitmap = Bitmap.createScaledBitmap(thumbBitmap, screenWidth, screenWidth, true);
            movImageView.setImageBitmap(originalBitmap);
        } else {
            // Without a source bitmap there is nothing to edit, so the activity closes.
            finish();
        }
    }

    /**
     * Hides every option row, then opens a flower-style color wheel. Live color changes and the
     * cancel button do nothing. Only OK acts: ImageView.setColorFilter(int) tints the frame with
     * the chosen color in SRC_ATOP mode.
     */
    public void showColorPicker() {
        homeOptionView.setVisibility(View.GONE);
        pixStyleRecycler.setVisibility(View.GONE);
        foregroundFilterRecycler.setVisibility(View.GONE);
        stickerCategoryRecycler.setVisibility(View.GONE);
        final ColorPickerDialogBuilder colorPicker = ColorPickerDialogBuilder.with(this).setTitle("Choose color").initialColor(-726683729).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        colorPicker.density(12);
        colorPicker.setOnColorSelectedListener(new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int selectedColor) {
            }
        });
        colorPicker.setPositiveButton(getString(R.string.txt_ok), new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                mainFrameView.setColorFilter(selectedColor);
            }
        });
        colorPicker.setNegativeButton(getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

            }
        });
        Dialog builder = colorPicker.build();
        builder.show();
    }

    public final void saveImage() {
        // Runs the snapshot and hand-off in SaveImageTask.
        new SaveImageTask().execute();
    }

    @Override
    public void onBackPressed() {
        showLeaveDialog();
    }

    /**
     * For premium users the ad placeholder is hidden but keeps its space. For other users the ads
     * SDK is initialized and a native ad is requested, and when it loads it replaces whatever the
     * placeholder held. Yes returns to MainActivity; No only dismisses the dialog.
     */
    public final void showLeaveDialog() {
        final Dialog dialog = new Dialog(PixLabActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.pl_dialog_leave);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView yes = dialog.findViewById(R.id.btn_yes);
        TextView no = dialog.findViewById(R.id.btn_no);
        final FrameLayout frameLayout = dialog.findViewById(R.id.fl_adplaceholder);

        if (AdConfig.isPremium) {
            frameLayout.setVisibility(View.INVISIBLE);
        } else {
            MobileAds.initialize(PixLabActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_ad));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                public final void onNativeAdLoaded(NativeAd nativeAd) {
                    NativeAdView adView = (NativeAdView) PixLabActivity.this.getLayoutInflater().inflate(R.layout.ad_unified, null);
                    populateNativeAdView(nativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            }).withAdListener(new AdEventListener() {
                @Override
                public void onAdOpened() {
                    Log.d("sdhfjdhsh", "open");
                }

                @Override
                public void onAdClosed() {
                    Log.d("sdhfjdhsh", "close");
                }

                @Override
                public void onAdLoaded() {
                    Log.d("sdhfjdhsh", "Load");
                }

                @Override
                public void onAdImpression() {
                    Log.d("sdhfjdhsh", "impression");
                }

                @Override
                public void onAdClicked() {
                    Log.d("sdhfjdhsh", "Click");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    Log.d("sdhfjdhsh", "Fail" + error.getMessage());
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PixLabActivity.this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK empties the task, so MainActivity becomes its only
                // activity and back does not return to this editor.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                dialog.dismiss();
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        dialog.show();
    }


    /**
     * Builds resource ids for pl_sticker_n1 up to total; a name that is not found gives 0. The
     * adapter is put on stickerCategoryRecycler, and tapping an item adds that drawable to
     * stickerView as a new sticker.
     */
    public void loadStickers(int total) {
        final ArrayList<Integer> stickerIds = new ArrayList<Integer>();
        for (int i = 1; i <= total; i++) {
            int resID = getResources().getIdentifier("pl_sticker_n" + i, "drawable", getPackageName());
            stickerIds.add(resID);
        }

        stickerCategoryRecycler = findViewById(R.id.recyclerStickerCategory);
        stickerCategoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        StickerAdapter adapter = new StickerAdapter(this, stickerIds, new OnStickerClickListener() {
            @Override
            public void onStickerClick(View view, int position) {
                Drawable drawable = getResources().getDrawable(stickerIds.get(position));
                stickerView.addSticker(new StickerDrawable(drawable));
            }
        });
        stickerCategoryRecycler.setAdapter(adapter);
    }

    /**
     * onPreExecute runs on the main thread, doInBackground on a worker thread, and onPostExecute
     * back on the main thread. The snapshot is taken in the first step.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Exception> {
        // Drawn on the main thread in onPreExecute, since views may be drawn only there.
        public Bitmap createBitmap;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The sticker view stays locked after the save. onStickerTouched unlocks it on the
            // next touch.
            stickerView.setLocked(true);
            // The size is taken from pixLayout's laid-out width and height. Bitmap.createBitmap
            // throws when either is 0, so this needs the layout to have been measured.
            createBitmap = Bitmap.createBitmap(pixLayout.getWidth(), pixLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            pixLayout.draw(canvas);
        }

        @Override
        public Exception doInBackground(Void... params) {
            try {
                // Creates the app folder under external storage when it does not exist yet.
                File file = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants3.folderName);
                if (!file.exists()) {
                    file.mkdirs();
                }
                getString(R.string.app_file);
                System.currentTimeMillis();
                // The result is handed to the share screen through the static field it shows, not
                // through the intent.
                AdConfig.sharedBitmap = createBitmap;
                return null;
            } catch (Exception e) {
                return e;
            }
        }

        @Override
        public void onPostExecute(Exception e) {
            super.onPostExecute(e);
            // On success the share screen is opened with CLEAR_TOP and SINGLE_TOP, so an existing
            // instance of it on top of the stack is reused. On failure a toast shows the
            // exception's text, message and hash code.
            if (e == null) {
                Intent intent = new Intent(PixLabActivity.this, ImageShareActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                return;
            }
            Toast.makeText(PixLabActivity.this, e.toString() + "\n" + e.getMessage() + "\n" + e.hashCode(), Toast.LENGTH_SHORT).show();
        }
    }


}
