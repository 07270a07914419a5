/*
 * Hosts the motion effect: a sticker bitmap delivered by StickerExtractTask is drawn onto a copy
 * of the static source bitmap, behind a row of semi-transparent copies stepped out along a chosen
 * angle. LayoutReadyListener starts the extraction after the first layout, and
 * StickerResultListener stores the sticker and its position. Every slider change, every touch and
 * a successful return from the erase screen call updateCollage, which redraws through
 * renderCollage into resultBitmap. The apply button and the accept menu item hand resultBitmap to
 * the share screen through AdConfig.sharedBitmap. The back button and back key open a leave dialog
 * that may load a native ad.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.motion_tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valtemex.photocollagemaker.PhotoLab.effect.PLerase_tool.StickerEraseActivity;
import com.valtemex.photocollagemaker.activities.MainActivity;
import com.valtemex.photocollagemaker.share.ImageShareActivity;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photoeditor.pixcellabphotoedito.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import unnamed.AdConfig;
import unnamed.BaseAdActivity;
import unnamed.CrashHandler;
import unnamed.ImageUtils;
import unnamed.IntentExtras;
import unnamed.InitializationStatus;
import unnamed.NativeAd;
import unnamed.OnInitializationCompleteListener;
import unnamed.AdEventListener;
import unnamed.MobileAds;
import unnamed.AdLoader;
import unnamed.AdRequest;
import unnamed.LoadAdError;

public class MotionEffectActivity extends BaseAdActivity {
    /**
     * Static so the launching screen can set it through setSourceBitmap before this activity is
     * created. onCreate shows it in the center view, and renderCollage copies it on every redraw,
     * so it must be non-null by then.
     */
    public static Bitmap sourceBitmap = null;

    /**
     * Read in onActivityResult after the erase screen returns; a null value leaves the current
     * sticker in place.
     */
    public static Bitmap erasedBitmap = null;

    /**
     * Drawn at full opacity on top of the copies. StickerResultListener sets it, and a successful
     * erase replaces it.
     */
    public Bitmap stickerBitmap;
    public Bitmap previewBitmap;
    /**
     * Latest composite from renderCollage. It stays null until the first render, so the accept
     * menu item does nothing before then.
     */
    public Bitmap resultBitmap;

    public ImageViewTouch centerImageView;
    public ImageView mainImageView;
    public ImageView eraseButton;
    public ImageView applyButton;
    public View placeholderView;

    /**
     * Until this is true, renderCollage returns null without drawing, so sliders and touches have
     * no visible effect.
     */
    public boolean hasImage;
    /**
     * Top-left pixel position where the sticker is drawn, taken from the extraction result; every
     * copy is offset from this point.
     */
    public int centerX;
    public int centerY;

    /**
     * A 30 dp square; the static block below adds a 5 dp margin on each side.
     */
    public static final LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ImageUtils.dpToPx(30), ImageUtils.dpToPx(30));

    public Bitmap scaledBitmap;
    /**
     * Number of fading copies behind the sticker, set by the density slider to 0..10; 0 draws only
     * the sticker.
     */
    public int copyCount;
    /**
     * Alpha from 0 to 255 applied to the copies only. The default of 200 appears on the opacity
     * slider as 78 percent.
     */
    public int opacity;
    public static Activity currentActivity = null;
    public SeekBar densitySeekBar, opacitySeekBar, rotateSeekBar;

    public RelativeLayout densityContainer, opacityContainer, rotateContainer;
    public TextView densityLabel, opacityLabel, rotateLabel;

    public static void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
    }

    public static void requestExit(MotionEffectActivity activity) {
        activity.showExitDialog();
    }

    public static void bindNativeAd(MotionEffectActivity activity, NativeAd nativeAd, NativeAdView nativeAdView) {
        activity.populateAdView(nativeAd, nativeAdView);
    }

    static {
        int paddingPixels = ImageUtils.dpToPx(5);
        buttonLayoutParams.setMargins(paddingPixels, paddingPixels, paddingPixels, paddingPixels);
    }

    public MotionEffectActivity() {
        // The body runs after field initializers but before rotationDegrees is assigned below, so
        // at this point rotationDegrees is still 0.0 and rotationRadians starts at 0.
        // updateCollage later overwrites it from rotationDegreesValue. centerX and centerY are
        // also still 0 here, so the offsets start at 0.
        this.rotationRadians = Math.toRadians(this.rotationDegrees);
        this.offsetX = this.centerX;
        this.offsetY = this.centerY;
        this.scaledBitmap = null;
        this.mode = 0;
        this.pendingColor = -1;
        this.overlayBitmap = null;
        this.copyCount = 3;
        this.opacity = 200;
        this.layoutInitCount = 0;
        this.hasImage = false;
        this.placeholderView = null;
        this.progressTicks = 0;
        this.stickerBitmap = null;
        this.densitySeekBar = null;
        this.opacitySeekBar = null;
        this.rotateSeekBar = null;
        this.resultBitmap = null;
        this.previewBitmap = null;
        this.baseMatrix = null;
        this.imageMatrix = null;
        this.startPoint = new PointF();
        this.unusedCounter = 0;
        this.defaultCopyCount = 3;
        this.rotationDegrees = 30.0d;
        this.maxOpacity = 100;
        this.scale = 1.0f;
        this.startX = -1.0f;
        this.transformMatrix = new Matrix();
        this.scaleFactor = 1.0f;
        this.maxScale = 100;
        this.touchPoint = new PointF();
        this.lastPoint = new PointF();
        this.state = 0;
        this.label = "";
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the erase screen's request code 1024, with RESULT_OK and a non-null erasedBitmap,
        // counts. The old composite is shown first, then updateCollage rerenders it using the
        // erased sticker.
        if (resultCode == RESULT_OK && requestCode == 1024 && erasedBitmap != null) {
            stickerBitmap = erasedBitmap;
            mainImageView.setImageBitmap(resultBitmap);
            hasImage = true;
            updateCollage(0.0f, 0.0f, 0.0f, 0.0f);
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        showExitDialog();
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pl_activity_motion_tool);
        // Replaces the uncaught-exception handler for the whole process, not just this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        loadBannerAd((RelativeLayout) findViewById(R.id.adView));

        ProgressBar progressBar = findViewById(R.id.crop_progress_bar);
        centerImageView = findViewById(R.id.imageViewCenter);
        mainImageView = findViewById(R.id.mainImage);
        eraseButton = findViewById(R.id.iv_erase);
        applyButton = findViewById(R.id.tv_applay);

        // sourceBitmap must already be set, because it is shown here and copied by every later
        // render.
        centerImageView.setImageBitmap(sourceBitmap);
        centerImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        // Preview building and sticker extraction wait for this listener, because the center
        // view's matrix is only meaningful after layout.
        centerImageView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, progressBar));

        // Each setup method binds its slider only once, guarded by its own null field.
        setupRotateSlider();
        setupDensitySlider();
        setupOpacitySlider();

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only starts once a composite exists.
                if (getResultBitmap(MotionEffectActivity.this) != null) {
                    new ShareTask().execute();
                }
            }
        });

        eraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The erase screen takes its input through its static field and returns with
                // request code 1024, which onActivityResult matches.
                StickerEraseActivity.sourceBitmap = stickerBitmap;
                Intent intent = new Intent(MotionEffectActivity.this, StickerEraseActivity.class);
                intent.putExtra(IntentExtras.EXTRA_EFFECT, IntentExtras.EFFECT_MOTION);
                startActivityForResult(intent, 1024);
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MotionEffectActivity.requestExit(MotionEffectActivity.this);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.accept_drip_menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_accept && resultBitmap != null) {
            new ShareTask().execute();
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch event passes its raw coordinates as deltas, which updateCollage adds to
        // offsetX and offsetY after redrawing. renderCollage draws at centerX and centerY, so here
        // a touch only triggers a redraw. Returning true consumes every event, including moves.
        updateCollage(event.getX(), event.getY(), 0.0f, 0.0f);
        return true;
    }

    /**
     * Reads the current composite on a background thread, publishes it through
     * AdConfig.sharedBitmap, and then opens the share screen on the UI thread.
     */
    public class ShareTask extends AsyncTask<Void, Void, Exception> {
        @Override // android.os.AsyncTask
        public Exception doInBackground(Void... params) {
            Bitmap finalBitmap = getResultBitmap(MotionEffectActivity.this);
            String str = MotionEffectActivity.this.getString(R.string.app_file);
            long currentTimeMillis = System.currentTimeMillis();
            // The share screen shows AdConfig.sharedBitmap.
            AdConfig.sharedBitmap = finalBitmap;
            // doInBackground always returns null here, so onPostExecute always takes the share
            // branch.
            return null;
        }

        @Override
        public void onPostExecute(Exception result) {
            super.onPostExecute(result);
            if (result == null) {
                Intent intent = new Intent(MotionEffectActivity.this, ImageShareActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a share screen already in the task instead of
                // stacking a new one, and finishes any activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                return;
            }
            // Shows the exception's class, message and hash code in one toast.
            Toast.makeText(MotionEffectActivity.this, result.toString() + "\n" + result.getMessage() + "\n" + result.hashCode(), Toast.LENGTH_SHORT).show();
        }

        @Override // android.os.AsyncTask
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Redraws with the slider's current angle and then adds x and y to the stored offsets. Sliders
     * and extraction pass zeros, so those callers only redraw.
     */
    public void updateCollage(float x, float y, float param, float param2) {
        // rotationDegreesValue already holds radians, because the rotate slider converts with
        // Math.toRadians, so no conversion is needed here.
        this.rotationRadians = this.rotationDegreesValue;
        renderCollage();
        this.offsetX += x;
        this.offsetY += y;
    }

    // Draws fading copies of the sticker along the chosen angle, then the sticker itself on top.
    public final Bitmap renderCollage() {
        if (!this.hasImage) {
            return null;
        }

        Log.d("alpha=", "" + this.rotationRadians);
        // A fresh mutable copy on each render keeps earlier copies from piling up on the shared
        // source bitmap.
        Bitmap resultBmp = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(resultBmp);

        // Only the copies get the reduced alpha; the top sticker is drawn from the unmodified
        // bitmap.
        Bitmap currentSticker = ImageUtils.applyAlpha(this.stickerBitmap, this.opacity);

        double cosValue = Math.cos(this.rotationRadians);
        double sinValue = Math.sin(this.rotationRadians);

        Log.d("alphacos=", "" + cosValue);
        Log.d("alphasin=", "" + sinValue);

        // The check also keeps the 180 / copyCount division from dividing by zero.
        if (this.copyCount > 0) {
            // Copies span about 180 dp. With copyCount 3 the step is dpToPx(60), so copies sit 60,
            // 120 and 180 dp out. Integer division loses some length: with 7 copies the step is 25
            // dp, so the row ends at 175 dp.
            int stepPixels = ImageUtils.dpToPx(180 / this.copyCount);
            // The farthest copy is drawn first, so nearer copies overlap farther ones and the
            // sticker covers them all.
            for (int copyIndex = this.copyCount; copyIndex > 0; copyIndex--) {
                double centerXValue = this.centerX;
                double offset = stepPixels * copyIndex;
                Double.isNaN(offset);
                Double.isNaN(centerXValue);

                int drawX = (int) (centerXValue + (offset * cosValue));
                // Y is subtracted because canvas y grows downward, so positive angles send copies
                // upward. At 30° (cos about 0.866, sin 0.5), a 100 px offset lands about 86 px
                // right of and 50 px above the sticker's corner.
                int drawY = (int) (this.centerY - (offset * sinValue));

                canvas.drawBitmap(currentSticker, drawX, drawY, null);
            }
        }

        canvas.drawBitmap(this.stickerBitmap, this.centerX, this.centerY, null);

        // Stored before it is shown, so getResultBitmap and both share actions see the latest
        // composite.
        this.resultBitmap = resultBmp;
        this.mainImageView.setImageBitmap(this.resultBitmap);
        return this.resultBitmap;
    }

    /**
     * Returns null until the first successful render.
     */
    public static Bitmap getResultBitmap(MotionEffectActivity act) {
        return act.resultBitmap;
    }

    public int defaultCopyCount;
    public int mode;
    public int maxScale;
    public int maxOpacity;
    public float scale;
    public float startX;
    public double rotationDegrees;
    /**
     * Angle in radians from the rotate slider, 30° by default; updateCollage copies it into
     * rotationRadians before each render.
     */
    public double rotationDegreesValue = Math.toRadians(30);
    public double rotationRadians;
    /**
     * LayoutReadyListener does its setup only while this is 0 and then raises it, so the preview
     * is built only once.
     */
    public int layoutInitCount;
    public Matrix transformMatrix;
    public float scaleFactor;
    public PointF touchPoint;
    public PointF lastPoint;
    public int state;
    /**
     * ProgressTimer adds one per tick and sets the progress bar to five times this count.
     */
    public int progressTicks;
    /**
     * Seeded with the sticker position on extraction and then increased by updateCollage.
     */
    public float offsetX;
    public float offsetY;
    public int unusedCounter;
    /**
     * -1 from the constructor; StickerResultListener reads it when a sticker arrives.
     */
    public int pendingColor;
    public Bitmap overlayBitmap;
    public String label;
    /**
     * Set only while null, so it keeps the first matrix copied from the center view.
     */
    public Matrix baseMatrix;
    public Matrix imageMatrix;
    public PointF startPoint;
    public float previousTouchX = -1.0f;
    public float previousTouchY = -1.0f;

    /**
     * Builds a cancelable, full-width leave dialog. Yes restarts at MainActivity and no just
     * dismisses. For non-premium users it also initializes Mobile Ads and requests a native ad
     * into the dialog's placeholder, which fills in only when the ad arrives.
     */
    public final void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.pl_dialog_leave);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the dialog layout's own background show instead of
        // the default window frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView yesButton = dialog.findViewById(R.id.btn_yes);
        TextView noButton = dialog.findViewById(R.id.btn_no);
        final FrameLayout adContainer = dialog.findViewById(R.id.fl_adplaceholder);

        if (AdConfig.isPremium) {
            // Premium users get no ad space at all.
            adContainer.setVisibility(View.GONE);
        } else {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus status) {
                }
            });

            new AdLoader.Builder(MotionEffectActivity.this, getString(R.string.admob_native_ad)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // The ad layout is inflated with no parent because it is added to the
                    // placeholder by hand below.
                    NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                    MotionEffectActivity.bindNativeAd(MotionEffectActivity.this, nativeAd, nativeAdView);
                    // Clearing the placeholder first means only the newest ad is shown.
                    adContainer.removeAllViews();
                    adContainer.addView(nativeAdView);
                }
            }).withAdListener(new AdEventListener() {
                @Override
                public void onAdImpression() {
                    Log.d("sdhfjdhsh", "impression");
                }

                @Override
                public void onAdClicked() {
                    Log.d("sdhfjdhsh", "Click");
                }

                @Override
                public void onAdOpened() {
                    Log.d("sdhfjdhsh", "open");
                }

                @Override
                public void onAdClosed() {
                    Log.d("sdhfjdhsh", "close");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d("sdhfjdhsh", "Fail" + loadAdError.getMessage());
                }

                @Override
                public void onAdLoaded() {
                    Log.d("sdhfjdhsh", "Load");
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MotionEffectActivity.this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK finishes every activity in the current task, this one
                // included, and makes MainActivity the new root.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        dialog.show();
    }

    /**
     * Registers each asset view with the NativeAdView, fills in the assets the ad provides and
     * hides the ones it lacks; the headline is always set. A missing body, call to action, price,
     * store, rating or advertiser uses INVISIBLE, which keeps its space, while a missing icon uses
     * GONE, which collapses it. setNativeAd runs last, once every asset view is registered and
     * filled.
     */
    public final void populateAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        TextView headlineView = (TextView) nativeAdView.getHeadlineView();
        headlineView.setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            TextView bodyView = (TextView) nativeAdView.getBodyView();
            bodyView.setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            Button btnCallToAction = (Button) nativeAdView.getCallToActionView();
            btnCallToAction.setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ImageView imgView = (ImageView) nativeAdView.getIconView();
            imgView.setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            TextView priceView = (TextView) nativeAdView.getPriceView();
            priceView.setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            TextView storeView = (TextView) nativeAdView.getStoreView();
            storeView.setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            RatingBar ratingBar = (RatingBar) nativeAdView.getStarRatingView();
            ratingBar.setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            TextView advertiserView = (TextView) nativeAdView.getAdvertiserView();
            advertiserView.setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        nativeAdView.setNativeAd(nativeAd);
    }

    public void setupDensitySlider() {
        if (densitySeekBar == null) {
            densitySeekBar = findViewById(R.id.sliderDensity);
            densityContainer = findViewById(R.id.rSliderDensity);
            densityLabel = findViewById(R.id.progressDensity);

            densityContainer.setVisibility(View.VISIBLE);
            // A range of 0..10 starting at 3 matches copyCount's default of 3.
            densitySeekBar.setMax(10);
            densitySeekBar.setProgress(3);
            densityLabel.setText("3");

            densitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    copyCount = progress;

                    if (progress < 0) {
                        copyCount = 0;
                    }

                    densityLabel.setText("" + progress);
                    // At 0 only the top sticker is drawn, because renderCollage skips the copy
                    // loop.
                    updateCollage(0f, 0f, 0f, 0f);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    public void setupOpacitySlider() {
        if (opacitySeekBar == null) {
            opacitySeekBar = findViewById(R.id.sliderOpacity);
            opacityContainer = findViewById(R.id.rSliderOpacity);
            opacityLabel = findViewById(R.id.progressOpacity);

            opacityContainer.setVisibility(View.VISIBLE);
            opacitySeekBar.setMax(100);

            // Converts the 0..255 alpha to a 0..100 slider value: 200 * 100 / 255 = 78 with
            // integer division.
            int scaledOpacity = (opacity * 100) / 255;
            opacityLabel.setText("" + scaledOpacity);
            opacitySeekBar.setProgress(scaledOpacity);

            opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Converts back from percent to alpha. 78 gives 78 * 255 / 100 = 198, so any
                    // slider movement loses the exact default of 200.
                    opacity = (progress * 255) / 100;

                    if (opacity < 0) {
                        opacity = 0;
                    }

                    opacityLabel.setText("" + progress);
                    updateCollage(0f, 0f, 0f, 0f);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    public void setupRotateSlider() {
        if (rotateSeekBar == null) {
            rotateSeekBar = findViewById(R.id.sliderRotate);
            rotateContainer = findViewById(R.id.rSliderRotate);
            rotateLabel = findViewById(R.id.progressRotate);

            rotateContainer.setVisibility(View.VISIBLE);
            // 0..360 degrees, starting at 30 to match rotationDegreesValue's default.
            rotateSeekBar.setMax(360);
            rotateSeekBar.setProgress(30);
            rotateLabel.setText("30");

            rotateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    rotateLabel.setText("" + progress);
                    // Stored in radians because renderCollage feeds the angle to Math.cos and
                    // Math.sin.
                    rotationDegreesValue = Math.toRadians(progress);
                    updateCollage(0f, 0f, 0f, 0f);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }
}
