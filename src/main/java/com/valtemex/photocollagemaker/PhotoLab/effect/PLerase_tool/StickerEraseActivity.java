/*
 * Lets the user erase, restore, lasso or auto-remove parts of an image passed in through the
 * static sourceBitmap field, then returns the edited result to the screen named by the intent's
 * effect extra. onCreate measures the screen and binds views, then after one second picks a
 * backdrop and calls importImage. importImage pads and fits the image on a worker thread under a
 * progress dialog, and closing that dialog hands control to setupEditor, which builds the
 * EditorView that all later tool clicks drive. onClick routes every button through one switch, and
 * the save case reverses the padding before merging with the untouched original. The 42 dp margin
 * is applied in importImage and buildPatternBitmap and removed on save, so all three must use the
 * same value.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.PLerase_tool;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.DripEffectActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.FramesActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.NeonActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.WingsActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.motion_tool.MotionEffectActivity;
import com.valtemex.photocollagemaker.share.ImageShareActivity;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photoeditor.pixcellabphotoedito.R;

import unnamed.AdConfig;
import unnamed.BaseAdActivity;
import unnamed.BitmapUtils;
import unnamed.CrashHandler;
import unnamed.EditorView;
import unnamed.EraseView;
import unnamed.IntentExtras;
import unnamed.SessionCache;
import unnamed.ShareUtils;
import unnamed.ZoomTouchListener;
import unnamed.InitializationStatus;
import unnamed.NativeAd;
import unnamed.OnInitializationCompleteListener;
import unnamed.AdEventListener;
import unnamed.MobileAds;
import unnamed.AdLoader;
import unnamed.AdRequest;
import unnamed.LoadAdError;

/**
 * Registers itself as the click listener for every tool button, both cut options, undo, redo, back
 * and save, so all of these go through the single onClick switch. editorView stays null until
 * import completes, and onClick checks for that before doing anything else.
 */
public class StickerEraseActivity extends BaseAdActivity implements View.OnClickListener {
    // Tiled shader built from the source image, drawn to highlight the area being edited.
    public static BitmapShader patternShader;
    // Currently selected background texture bitmap.
    public static Bitmap backgroundBitmap;
    // Index into the background texture list (cycles through the available backdrops).
    public static int backgroundIndex = 1;
    // Final composited image produced on save.
    public static Bitmap resultBitmap;
    /**
     * Height in pixels of the unpadded input, recorded in importImage before padding;
     * buildPatternBitmap and the save path scale back to this value.
     */
    public static int imageHeight;
    // Image handed to this screen for erasing.
    public static Bitmap sourceBitmap;
    /**
     * Width in pixels of the unpadded input; it pairs with imageHeight to size the pattern bitmaps
     * and the final crop and scale on save.
     */
    public static int imageWidth;

    // Canvas dimensions.
    public int canvasHeight;
    /**
     * Display width in pixels, set in onCreate; with canvasHeight it forms the box that the padded
     * image and both pattern bitmaps are scaled into.
     */
    public int screenWidth;
    // Unmodified copy of the source image, merged with the result on save.
    public Bitmap originalBitmap;
    /**
     * Effect name read from the intent in onCreate; on save it is compared case-insensitively to
     * pick which screen's static field receives the result.
     */
    public String effectType;

    /**
     * Pulse animation loaded in onCreate and started on the hint, panel and button layouts when
     * autoModeActive is set.
     */
    public Animation scaleAnim;
    /**
     * Played when updateUpLayout collapses the tool sheet; that method installs a fresh listener
     * on it for each collapse.
     */
    public Animation slideDownAnim;
    /**
     * Played when updateUpLayout expands the tool sheet; each expansion replaces the listener
     * attached to this shared Animation object.
     */
    public Animation slideUpAnim;

    /**
     * Overlay created in setupEditor, added to main_rel_parent and handed to editorView through
     * setEraseSView.
     */
    public EraseView eraseView;
    /**
     * Stays null until setupEditor runs after a successful import; onClick and every seek bar
     * listener test it before using it.
     */
    public EditorView editorView;
    /**
     * Shows the green-tinted pattern from buildPatternBitmap beneath editorView; showToolPanel
     * makes it visible only for the restore panel.
     */
    public ImageView previewImage;
    /**
     * Backdrop texture behind the canvas, filled in onCreate's delayed task and swapped on each
     * tap of the background button.
     */
    public ImageView backgroundImage;

    // Tool buttons.
    public ImageView autoButton;
    public ImageView eraseButton;
    public ImageView restoreButton;
    public ImageView lassoButton;
    public ImageView zoomButton;
    /**
     * Disabled in findViews; updateUndoRedoButton enables it and swaps its icon when the editor
     * reports an undo state.
     */
    public ImageView undoButton;
    public ImageView redoButton;
    public ImageView backButton;
    public ImageView saveButton;
    /**
     * Its icon always shows the texture that the next tap will apply, one step ahead of
     * backgroundIndex.
     */
    public ImageView backgroundButton;
    /**
     * Shows a square icon when the editor's brush toggle is off and circles when it is on.
     */
    public ImageView brushButton;
    /**
     * Expands the tool sheet through updateUpLayout(true).
     */
    public ImageView upButton;

    // Text labels of the tool buttons.
    public TextView autoToolText;
    public TextView lassoText;
    public TextView eraseToolText;
    public TextView restoreToolText;
    public TextView zoomToolText;
    public TextView autoLabel;
    public TextView lassoLabel;
    public TextView eraseLabel;
    public TextView restoreLabel;
    public TextView zoomLabel;
    /**
     * Shows the count the editor passes with each undo state change.
     */
    public TextView undoText;
    public TextView redoText;
    /**
     * Title of the active tool panel, set by showToolPanel.
     */
    public TextView headerText;
    /**
     * Hint text shown in descLayout when autoModeActive is set.
     */
    public TextView descText;

    /**
     * Offset bar shared by the erase and restore panels; the editor offset is progress - 150, so
     * progress 150 means zero offset.
     */
    public SeekBar offsetSeekBar;
    /**
     * Offset bar of the auto panel, using the same progress - 150 mapping.
     */
    public SeekBar autoSeekBar;
    /**
     * Offset bar of the lasso panel, using the same progress - 150 mapping.
     */
    public SeekBar lassoSeekBar;
    /**
     * The brush radius is progress + 2, so the smallest radius is 2.
     */
    public SeekBar radiusSeekBar;
    /**
     * The threshold is progress + 10 and reaches the editor only when the user releases the bar.
     */
    public SeekBar thresholdSeekBar;

    public LinearLayout offsetSeekLayout;
    public LinearLayout thresholdLayout;
    public LinearLayout lassoCutLayout;

    public RelativeLayout autoButtonLayout;
    /**
     * Holds an offset bar; editor overlay code 5 hides it, and the lasso tool and both cut options
     * show it again.
     */
    public RelativeLayout offsetSeekbarLayout;
    public RelativeLayout upArrowLayout;
    public RelativeLayout autoPanel;
    public RelativeLayout downButtonsLayout;
    /**
     * Seek bar area that the editor's panel callback hides with code 0 and shows with code 1.
     */
    public RelativeLayout seekContainer;
    /**
     * Expanded tool sheet; updateUpLayout uses its visibility to decide whether an expand or
     * collapse has anything to do.
     */
    public RelativeLayout upLayout;
    public RelativeLayout eraseLayout;
    public RelativeLayout bwLayout;
    public RelativeLayout colorLayout;
    public RelativeLayout descLayout;
    public RelativeLayout downButton;
    public RelativeLayout lassoLayout;
    public RelativeLayout zoomLayout;
    public RelativeLayout insideCutLayout;
    public RelativeLayout lassoBtnLayout;
    // Container used to scale/zoom the canvas.
    public RelativeLayout mainLayout;
    public RelativeLayout outsideCutLayout;
    public RelativeLayout restoreBtnLayout;
    public RelativeLayout zoomBtnLayout;

    /**
     * Gates the hint animations in onClick and updateUpLayout and the choice of starting backdrop;
     * when true, updateUpLayout(false) returns without collapsing. onCreate sets it false before
     * the delayed import runs.
     */
    public boolean autoModeActive = true;
    /**
     * The import thread writes it and the dialog's dismiss listener reads it; importImage resets
     * it to false at the start of each import.
     */
    public boolean importFailed = false;
    /**
     * Replaced in findViews by the five panel views, in the order auto, erase, restore, lasso,
     * zoom.
     */
    public View[] toolPanels = new View[5];
    /**
     * Replaced in findViews by the five list-row views, in the same order as toolPanels.
     */
    public View[] toolButtonRows = new View[5];

    /**
     * Draws originalBitmap into two canvases padded by 42 dp on each side. The first copy gets a
     * translucent green rectangle over the image area and is returned for the preview; the second
     * stays plain and, after scaling, becomes the tiled static patternShader. Both are scaled to
     * screenWidth x canvasHeight. Only the config of patternInput is used; its pixels are never
     * drawn. At 3x density the border is 126 px, so a 1000x800 image gives 1252x1052 bitmaps
     * before scaling.
     */
    public Bitmap buildPatternBitmap(Bitmap patternInput) {
        Paint marginPaint = new Paint();
        marginPaint.setColor(Color.GREEN);
        // An alpha of 80 out of 255 keeps the image visible through the green tint.
        marginPaint.setAlpha(80);
        // This must equal the margin importImage pads with and the save path crops off, or the
        // pattern would not line up with the editor image.
        int shaderBorder = BitmapUtils.dpToPx(this, 42.0F);
        Bitmap marginPattern = Bitmap.createBitmap(imageWidth
                + shaderBorder + shaderBorder, imageHeight + shaderBorder
                + shaderBorder, patternInput.getConfig());
        Canvas patternCanvas = new Canvas(marginPattern);
        patternCanvas.drawColor(Color.TRANSPARENT);
        // The image is drawn at the border offset, so the transparent margin surrounds it just as
        // it does in importImage's padded copy.
        patternCanvas.drawBitmap(originalBitmap, shaderBorder, shaderBorder,
                null);
        // The rectangle covers exactly the image area inside the margin, so only the picture is
        // tinted and the border stays clear.
        patternCanvas
                .drawRect(shaderBorder, shaderBorder, imageWidth + shaderBorder,
                        imageHeight + shaderBorder, marginPaint);
        Bitmap shaderSource = Bitmap.createBitmap(imageWidth + shaderBorder
                + shaderBorder, imageHeight + shaderBorder + shaderBorder,
                patternInput.getConfig());
        Canvas shaderCanvas = new Canvas(shaderSource);
        shaderCanvas.drawColor(Color.TRANSPARENT);
        shaderCanvas
                .drawBitmap(originalBitmap, shaderBorder, shaderBorder, null);
        // Scaled to the canvas box before it is wrapped, so a single tile spans screenWidth x
        // canvasHeight.
        shaderSource = BitmapUtils.scale(shaderSource, screenWidth,
                canvasHeight);
        // REPEAT on both axes tiles the pattern beyond that box wherever the shader is drawn.
        patternShader = new BitmapShader(shaderSource, Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT);
        // The returned preview is scaled to the same box as the shader source, so the two match in
        // size.
        marginPattern = BitmapUtils.scale(marginPattern, screenWidth,
                canvasHeight);
        return marginPattern;
    }

    /**
     * Prepares the input on a worker thread while a non-cancelable progress dialog is shown.
     * Closing the dialog is the hand-off back to the UI thread: the dismiss listener either
     * reports an error and finishes, or clears SessionCache and calls setupEditor. On success
     * originalBitmap holds a mutable copy at original size, and sourceBitmap is replaced by the
     * padded, possibly rescaled version.
     */
    public void importImage() {
        importFailed = false;

        ProgressDialog loading = ProgressDialog.show(StickerEraseActivity.this,
                "", getResources().getString(R.string.importing_image), true);
        loading.setCancelable(false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // No image was passed in, so this is marked as a failure and the dismiss
                    // listener finishes the screen.
                    if (sourceBitmap == null) {
                        importFailed = true;
                    } else {
                        // Mutable copy kept at the original size; buildPatternBitmap draws from
                        // it, and the save path merges with it.
                        originalBitmap = sourceBitmap.copy(
                                sourceBitmap.getConfig(), true);
                        int canvasMargin = BitmapUtils.dpToPx(StickerEraseActivity.this, 42.0F);
                        // The size is taken before padding, so the save path can scale the result
                        // back to exactly these numbers.
                        imageWidth = sourceBitmap.getWidth();
                        imageHeight = sourceBitmap.getHeight();
                        // Pads the image with 42 dp of transparent space on every side, the border
                        // the pattern preview and the save crop assume. At density 3 (126 px), a
                        // 1000x800 image becomes 1252x1052.
                        Bitmap paddedImage = Bitmap.createBitmap(sourceBitmap.getWidth()
                                + canvasMargin + canvasMargin, sourceBitmap.getHeight()
                                + canvasMargin + canvasMargin, sourceBitmap.getConfig());
                        Canvas canvasCopy = new Canvas(paddedImage);
                        canvasCopy.drawColor(Color.TRANSPARENT);
                        canvasCopy.drawBitmap(sourceBitmap, canvasMargin, canvasMargin,
                                null);
                        // The static field now points to the padded bitmap instead of the one the
                        // caller provided.
                        sourceBitmap = paddedImage;
                        // Rescales when the padded image overflows either side of the box, or is
                        // smaller on both sides. An image that exactly fills one side and is
                        // smaller on the other is left as is. With a 1080x2040 box, 1252x1052
                        // overflows the width and is scaled, 1080x900 is kept, and 900x900 is
                        // scaled.
                        if (sourceBitmap.getWidth() > screenWidth
                                || sourceBitmap.getHeight() > canvasHeight
                                || (sourceBitmap.getWidth() < screenWidth && sourceBitmap
                                .getHeight() < canvasHeight)) {
                            sourceBitmap = BitmapUtils.scale(sourceBitmap,
                                    screenWidth, canvasHeight);
                        }
                    }
                    // Keeps the dialog on screen for at least one second after the work. The
                    // dismiss listener is only registered after start(), and this sleep leaves
                    // time for that to happen before the dismiss below.
                    Thread.sleep(1000);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    importFailed = true;
                    loading.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    importFailed = true;
                    loading.dismiss();
                }
                // Dismissing fires the listener registered below, which continues the flow on the
                // UI thread.
                loading.dismiss();

            }
        }).start();

        loading.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onDismiss(DialogInterface dialog) {

                // Any failure, including no input image, shows the import error toast and closes
                // the screen without touching SessionCache.
                if (importFailed) {
                    Toast.makeText(StickerEraseActivity.this,
                            getResources().getString(R.string.import_error), Toast.LENGTH_SHORT)
                            .show();
                    finish();
                } else {
                    // Cleared only once the image has been taken in; on failure these fields keep
                    // their values.
                    SessionCache.cachedPath = "";
                    SessionCache.cachedName = "";
                    SessionCache.cachedBitmap = null;

                    // editorView is created here, so from now on onClick's null check lets tool
                    // clicks through.
                    setupEditor();
                }
            }
        });

    }

    /**
     * Wraps the update in runOnUiThread so any thread can call it. The icon, the enabled state and
     * the count label all change in one UI-thread step.
     */
    public void updateUndoRedoButton(final TextView textView, final int count, final ImageView iv, final int res, final boolean enable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iv.setImageResource(res);
                iv.setEnabled(enable);
                textView.setText(String.valueOf(count));
            }
        });

    }

    /**
     * Puts all five tool icons and both rows of tool labels back to their default drawables and
     * black text; every tool case in onClick calls this during a switch.
     */
    public void resetToolIcons() {
        autoButton.setImageResource(R.drawable.pl_ic_auto);
        lassoButton.setImageResource(R.drawable.pl_ic_extract);
        eraseButton.setImageResource(R.drawable.pl_ic_manual);
        restoreButton.setImageResource(R.drawable.pl_ic_restore);
        zoomButton.setImageResource(R.drawable.pl_ic_zoom_edit);

        autoToolText.setTextColor(getResources().getColor(R.color.colorBlack));
        lassoText.setTextColor(getResources().getColor(R.color.colorBlack));
        eraseToolText.setTextColor(getResources().getColor(R.color.colorBlack));
        restoreToolText.setTextColor(getResources().getColor(R.color.colorBlack));
        zoomToolText.setTextColor(getResources().getColor(R.color.colorBlack));

        autoLabel.setTextColor(getResources().getColor(R.color.colorBlack));
        lassoLabel.setTextColor(getResources().getColor(R.color.colorBlack));
        eraseLabel.setTextColor(getResources().getColor(R.color.colorBlack));
        restoreLabel.setTextColor(getResources().getColor(R.color.colorBlack));
        zoomLabel.setTextColor(getResources().getColor(R.color.colorBlack));
    }

    /**
     * Builds the editing views around the prepared sourceBitmap: an EditorView that shows it, an
     * ImageView with the green pattern behind it, and an EraseView overlay. The editor starts in
     * mode 0 with touch disabled, the same state the zoom tool uses, so nothing is edited until a
     * tool is chosen. The seek bar defaults pass through their listeners, because editorView is
     * already set: offset 225 gives 225 - 150 = 75, and radius 18 gives 20.
     */
    @SuppressLint("WrongConstant")
    public void setupEditor() {
        editorView = new EditorView(this);

        previewImage = new ImageView(StickerEraseActivity.this);
        editorView.setImageBitmap(sourceBitmap);

        // Called while sourceBitmap is still live; only its config is read, and the pixels come
        // from originalBitmap.
        previewImage.setImageBitmap(buildPatternBitmap(sourceBitmap));
        editorView.setTouchEnabled(false);
        editorView.setMODE(0);
        editorView.invalidate();
        offsetSeekBar.setProgress(225);
        radiusSeekBar.setProgress(18);
        // This bar's onProgressChanged is empty, so the default threshold reaches the editor only
        // after the user next releases the bar.
        thresholdSeekBar.setProgress(20);
        RelativeLayout rel = findViewById(R.id.main_rel_parent);
        // The parent's own layout params are read here and set back on it after the children are
        // added.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rel
                .getLayoutParams();
        eraseView = new EraseView(StickerEraseActivity.this);

        // Fills the parent so the overlay spans the whole editing area.
        eraseView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        rel.addView(eraseView);
        editorView.setEraseSView(eraseView);
        // Clears any children left from an earlier setup and resets the zoom to scale 1, so the
        // canvas starts unscaled.
        mainLayout.removeAllViews();
        mainLayout.setScaleX(1);
        mainLayout.setScaleY(1);
        // The preview is added first so that editorView, added next, draws on top of it.
        mainLayout.addView(previewImage);
        mainLayout.addView(editorView);
        rel.setLayoutParams(lp);
        editorView.invalidate();
        // The pattern stays hidden until showToolPanel selects the restore panel.
        previewImage.setVisibility(View.GONE);
        // The count is shown in both states; only the icon and the enabled flag depend on whether
        // undo or redo is available.
        editorView.setUndoRedoListener(new EditorView.UndoRedoListener() {
            @Override
            public void onUndoStateChanged(boolean canUndo, int undoLimit) {
                if (canUndo)
                    updateUndoRedoButton(undoText, undoLimit, undoButton,
                            R.drawable.pl_ic_undo_new, canUndo);
                else
                    updateUndoRedoButton(undoText, undoLimit, undoButton,
                            R.drawable.pl_ic_undo_new1, canUndo);
            }

            @Override
            public void onRedoStateChanged(boolean canRedo, int redoLimit) {
                if (canRedo)
                    updateUndoRedoButton(redoText, redoLimit, redoButton,
                            R.drawable.pl_ic_redo_new, canRedo);
                else
                    updateUndoRedoButton(redoText, redoLimit, redoButton,
                            R.drawable.pl_ic_redo_new1, canRedo);

            }
        });
        sourceBitmap.recycle();
        editorView.setActionListener(new EditorView.ActionListener() {
            @Override
            public void onPanelVisibilityChanged(final int visibilityCode) {
                runOnUiThread(new Runnable() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void run() {
                        // Code 0 hides the seek bar container and code 1 shows it; any other value
                        // changes nothing.
                        if (visibilityCode == 0)
                            seekContainer.setVisibility(View.GONE);
                        if (visibilityCode == 1)
                            seekContainer.setVisibility(View.VISIBLE);
                    }
                });

            }

            @Override
            public void onOverlayVisibilityChanged(final int visibilityCode) {
                runOnUiThread(new Runnable() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void run() {
                        // Only code 5 is handled; it hides the offset bar, which the lasso tool
                        // and the cut options show again.
                        if (visibilityCode == 5)
                            offsetSeekbarLayout.setVisibility(View.GONE);
                    }
                });

            }
        });

    }

    /**
     * Asks for confirmation before leaving unsaved edits, using a non-cancelable dialog 90 percent
     * of the screen width wide with a native ad in its placeholder. No only closes the dialog; Yes
     * also finishes the screen and discards the edit.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(StickerEraseActivity.this);
        dialog.setContentView(R.layout.pl_dialog_unsaved_work);
        dialog.setCancelable(false);
        int width = ShareUtils.getScreenWidth(StickerEraseActivity.this);
        // Division happens first: a width of 1080 gives i = 10 and a 900 px dialog, and 1085 also
        // gives 900.
        int i = width / 100;
        dialog.getWindow().setLayout(i * 90,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        final FrameLayout frameLayout = (FrameLayout) dialog
                .findViewById(R.id.fl_adplaceholder);
        // The initialization result is ignored; the ad request below is sent right away without
        // waiting for it.
        MobileAds.initialize(StickerEraseActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AdLoader adLoader = new AdLoader.Builder(
                StickerEraseActivity.this, getString(R.string.admob_native_ad))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        // Show the ad.
                        NativeAdView adView = (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified, null);
                        // The view is filled before it is attached, so it appears in the
                        // placeholder already populated.
                        fillAdView(ad, adView);
                        // Replaces whatever the placeholder held before the ad arrived.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }

                }).withAdListener(new AdEventListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Ad events are only logged; after a failed load the placeholder keeps the
                        // content it was inflated with.
                        Log.d("sdhfjdhsh", "Fail" + loadAdError.getMessage());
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
                    public void onAdClosed() {
                        Log.d("sdhfjdhsh", "close");
                    }

                    @Override
                    public void onAdOpened() {
                        Log.d("sdhfjdhsh", "open");
                    }
                }).build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);

        dialog.findViewById(R.id.no).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
        // Dismisses the dialog before finishing, so it does not outlive the activity.
        dialog.findViewById(R.id.yes).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finish();
                    }
                });
        dialog.show();

    }

    /**
     * Registers each asset view with the NativeAdView, then fills it from the ad. Optional assets
     * that are null are hidden: INVISIBLE keeps their layout space, while a missing icon uses GONE
     * and collapses it. setNativeAd runs only after every asset view is registered and filled.
     */
    public final void fillAdView(NativeAd ad, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        // A missing body hides the view but leaves any text it already had.
        if (ad.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(ad.getBody());
        }
        if (ad.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        }
        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon()
                    .getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (ad.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(ad.getPrice());
        }
        if (ad.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(ad.getStore());
        }
        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(ad
                    .getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (ad.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(ad
                    .getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Runs after all asset views are registered and filled.
        adView.setNativeAd(ad);


    }

    /**
     * Single dispatcher for every click. Until import finishes, every id except back shows a
     * warning and returns. For each tool, the button, its list row and its small layout share one
     * case, which shows the tool's panel, resets the icons and sets an editor mode: auto 2, erase
     * 1, lasso 3, restore 4, zoom 0.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View mView) {
        if (editorView == null) {
            if (mView.getId() != R.id.btn_back) {
                Toast.makeText(StickerEraseActivity.this,
                        getResources().getString(R.string.import_img_warning),
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }
        switch (mView.getId()) {
            case R.id.btn_auto:
            case R.id.auto_btn_lay1:
            case R.id.rel_auto_btn:
                // showToolPanel reads editorView.getOffset, so it depends on the null check above
                // having passed.
                showToolPanel(R.id.lay_auto_btn);
                resetToolIcons();
                editorView.setTouchEnabled(true);
                // Removes the zoom gesture listener so touches reach the editor instead of moving
                // the canvas.
                mainLayout.setOnTouchListener(null);
                editorView.setMODE(2);
                editorView.invalidate();
                // Choosing from the expanded list row leaves the sheet open; the other ids
                // collapse it.
                if (mView.getId() != R.id.auto_btn_lay1)
                    updateUpLayout(false);
                break;
            case R.id.btn_brush:
                if (editorView != null) {
                    // Works as a toggle: if on, it turns off and shows the square icon; otherwise
                    // it turns on and shows circles.
                    if (editorView.isBrushToggled()) {
                        editorView.setBrushToggled(false);
                        editorView.invalidate();
                        brushButton.setImageResource(R.drawable.pl_ic_square);
                        break;
                    }
                    editorView.setBrushToggled(true);
                    brushButton.setImageResource(R.drawable.pl_ic_circles);
                    editorView.invalidate();
                }
                break;
            case R.id.btn_erase:
            case R.id.erase_btn_lay1:
            case R.id.rel_erase_btn:

                showToolPanel(R.id.lay_erase_btn);
                resetToolIcons();
                editorView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                editorView.setMODE(1);
                editorView.invalidate();
                if (mView.getId() != R.id.erase_btn_lay1)
                    updateUpLayout(false);
                // When autoModeActive is set, the colour hint is replaced by the drag hint with
                // the pulse animation.
                if (autoModeActive) {
                    colorLayout.setVisibility(View.GONE);
                    colorLayout.clearAnimation();
                    descText.setText(getResources().getString(R.string.drag_color));
                    descLayout.setVisibility(View.VISIBLE);
                    descLayout.startAnimation(scaleAnim);
                    eraseLayout.clearAnimation();
                }
                break;
            case R.id.btn_lasso:
            case R.id.lasso_btn_lay1:
            case R.id.rel_lasso_btn:
                // This is the offset_seekbar_lay container, separate from offsetSeekLayout, which
                // showToolPanel hides for lasso.
                offsetSeekbarLayout.setVisibility(View.VISIBLE);
                showToolPanel(R.id.lay_lasso_btn);
                resetToolIcons();
                editorView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                editorView.setMODE(3);
                editorView.invalidate();
                if (mView.getId() != R.id.lasso_btn_lay1)
                    updateUpLayout(false);
                if (autoModeActive) {
                    lassoLayout.setVisibility(View.GONE);
                    lassoLayout.clearAnimation();
                    descText.setText(getResources().getString(
                            R.string.msg_draw_lasso));
                    descLayout.setVisibility(View.VISIBLE);
                    descLayout.startAnimation(scaleAnim);
                    lassoBtnLayout.clearAnimation();
                }
                break;
            case R.id.btn_restore:
            case R.id.rel_restore_btn:
            case R.id.restore_btn_lay1:
                showToolPanel(R.id.lay_restore_btn);
                resetToolIcons();
                editorView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                editorView.setMODE(4);
                editorView.invalidate();
                if (mView.getId() != R.id.restore_btn_lay1)
                    updateUpLayout(false);
                if (autoModeActive) {
                    bwLayout.setVisibility(View.GONE);
                    bwLayout.clearAnimation();
                    descText.setText(getResources()
                            .getString(R.string.drag_bw));
                    descLayout.setVisibility(View.VISIBLE);
                    descLayout.startAnimation(scaleAnim);
                    restoreBtnLayout.clearAnimation();
                }
                break;
            case R.id.btn_zoom:
            case R.id.rel_zoom_btn:
            case R.id.zoom_btn_lay1:
                // Touches go to ZoomTouchListener on mainLayout instead of the editor, and mode 0
                // matches the state setupEditor starts in.
                editorView.setTouchEnabled(false);
                mainLayout.setOnTouchListener(new ZoomTouchListener());
                showToolPanel(R.id.lay_zoom_btn);
                resetToolIcons();
                editorView.setMODE(0);
                editorView.invalidate();
                if (mView.getId() != R.id.zoom_btn_lay1)
                    updateUpLayout(false);
                break;
            case R.id.btn_bg:
                // Cycles through six textures, showing the next one and putting the one after it
                // on the button. Starting from 1, a tap shows pl_tbg1, sets the index to 2 and
                // puts pl_tbg2 on the button; the sixth tap shows pl_tbg and returns to 1. The
                // view gets a copy scaled to the canvas box, while backgroundBitmap holds the
                // texture at full size.
                if (backgroundIndex == 1) {
                    backgroundIndex = 2;
                    backgroundImage.setImageBitmap(null);
                    backgroundImage.setImageBitmap(BitmapUtils
                            .loadScaled(StickerEraseActivity.this,
                                    R.drawable.pl_tbg1, screenWidth,
                                    canvasHeight));
                    backgroundButton.setImageResource(R.drawable.pl_tbg2);
                    backgroundBitmap = BitmapUtils.load(
                            StickerEraseActivity.this, R.drawable.pl_tbg1);
                } else if (backgroundIndex == 2) {
                    backgroundIndex = 3;
                    backgroundImage.setImageBitmap(null);
                    backgroundImage.setImageBitmap(BitmapUtils
                            .loadScaled(StickerEraseActivity.this,
                                    R.drawable.pl_tbg2, screenWidth,
                                    canvasHeight));
                    backgroundButton.setImageResource(R.drawable.pl_tbg3);
                    backgroundBitmap = BitmapUtils.load(
                            StickerEraseActivity.this, R.drawable.pl_tbg2);
                } else if (backgroundIndex == 3) {
                    backgroundIndex = 4;
                    backgroundImage.setImageBitmap(null);
                    backgroundImage.setImageBitmap(BitmapUtils
                            .loadScaled(StickerEraseActivity.this,
                                    R.drawable.pl_tbg3, screenWidth,
                                    canvasHeight));
                    backgroundButton.setImageResource(R.drawable.pl_tbg4);
                    backgroundBitmap = BitmapUtils.load(
                            StickerEraseActivity.this, R.drawable.pl_tbg3);
                } else if (backgroundIndex == 4) {
                    backgroundIndex = 5;
                    backgroundImage.setImageBitmap(null);
                    backgroundImage.setImageBitmap(BitmapUtils
                            .loadScaled(StickerEraseActivity.this,
                                    R.drawable.pl_tbg4, screenWidth,
                                    canvasHeight));
                    backgroundButton.setImageResource(R.drawable.pl_tbg5);
                    backgroundBitmap = BitmapUtils.load(
                            StickerEraseActivity.this, R.drawable.pl_tbg4);
                } else if (backgroundIndex == 5) {
                    backgroundIndex = 6;
                    backgroundImage.setImageBitmap(null);
                    backgroundImage.setImageBitmap(BitmapUtils
                            .loadScaled(StickerEraseActivity.this,
                                    R.drawable.pl_tbg5, screenWidth,
                                    canvasHeight));
                    backgroundButton.setImageResource(R.drawable.pl_tbg);
                    backgroundBitmap = BitmapUtils.load(
                            StickerEraseActivity.this, R.drawable.pl_tbg5);
                } else if (backgroundIndex == 6) {
                    backgroundIndex = 1;
                    backgroundImage.setImageBitmap(null);
                    backgroundImage.setImageBitmap(BitmapUtils
                            .loadScaled(StickerEraseActivity.this,
                                    R.drawable.pl_tbg, screenWidth,
                                    canvasHeight));
                    backgroundButton.setImageResource(R.drawable.pl_tbg1);
                    backgroundBitmap = BitmapUtils.load(
                            StickerEraseActivity.this, R.drawable.pl_tbg);
                }
                break;
            case R.id.inside_cut_lay:
                offsetSeekbarLayout.setVisibility(View.VISIBLE);
                // The inside option passes true and the outside option false; both also show the
                // offset bar and stop the pulse on both options.
                editorView.setCutInside(true);
                insideCutLayout.clearAnimation();
                outsideCutLayout.clearAnimation();
                break;
            case R.id.outside_cut_lay:
                offsetSeekbarLayout.setVisibility(View.VISIBLE);
                editorView.setCutInside(false);
                insideCutLayout.clearAnimation();
                outsideCutLayout.clearAnimation();
                break;
            // Shows a non-cancelable dialog, posts the undo to the UI thread and closes the dialog
            // from the worker after 500 ms. The braces give pd its own scope, so the redo case can
            // reuse the name.
            case R.id.btn_undo: {
                final ProgressDialog pd = ProgressDialog.show(
                        StickerEraseActivity.this, "", getString(R.string.undoing) + "...", true);
                pd.setCancelable(false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    editorView.undo();
                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception ie) {
                            ie.printStackTrace();
                        }
                        pd.dismiss();
                    }
                }).start();
                break;
            }
            // Same pattern as undo: the redo is posted to the UI thread, and the worker closes the
            // dialog after 500 ms.
            case R.id.btn_redo: {
                final ProgressDialog pd = ProgressDialog.show(
                        StickerEraseActivity.this, "", getString(R.string.redoing) + "...", true);
                pd.setCancelable(false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    editorView.redo();
                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception ie) {
                            ie.printStackTrace();
                        }
                        pd.dismiss();
                    }
                }).start();
                break;
            }
            case R.id.btn_up:
                updateUpLayout(true);
                break;
            case R.id.rel_down:
                updateUpLayout(false);
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.save_image_btn:
                // resultBitmap is trimmed and merged below.
                resultBitmap = editorView.getFinalBitmap();
                // A null result finishes the screen without setting any result code.
                if (resultBitmap != null) {
                    try {
                        // The same 42 dp margin importImage added; the steps below remove the
                        // padding and undo the scaling.
                        int borderSpace = BitmapUtils.dpToPx(this, 42.0F);
                        Bitmap Result_BITMAP_scale = null;
                        // Brings the editor output back to padded size at the original resolution.
                        // At 3x density a 1000x800 image becomes 1252x1052 here, and is then
                        // cropped at 126,126 to 1000x800.
                        Result_BITMAP_scale = BitmapUtils.scale(
                                resultBitmap, imageWidth + borderSpace
                                        + borderSpace, imageHeight
                                        + borderSpace + borderSpace);
                        int w = Result_BITMAP_scale.getWidth() - borderSpace
                                - borderSpace;
                        int h = Result_BITMAP_scale.getHeight() - borderSpace
                                - borderSpace;
                        Result_BITMAP_scale = Bitmap.createBitmap(
                                Result_BITMAP_scale, borderSpace, borderSpace,
                                w, h);
                        // Forces the size to exactly imageWidth x imageHeight, so both inputs to
                        // the merge below have the same size.
                        Result_BITMAP_scale = Bitmap.createScaledBitmap(
                                Result_BITMAP_scale, imageWidth, imageHeight,
                                true);
                        resultBitmap = Result_BITMAP_scale;
                        resultBitmap = BitmapUtils.merge(
                                originalBitmap, resultBitmap);

                        // The result goes back through the static field the matching screen reads,
                        // and this screen finishes. For share, ImageShareActivity is brought up
                        // with CLEAR_TOP|SINGLE_TOP and this screen is not finished here. The
                        // result code is set first: finish() hands the caller the one set by then.
                        setResult(RESULT_OK);
                        if (effectType.equalsIgnoreCase(IntentExtras.EFFECT_NEON)) {
                            NeonActivity.resultBitmap = resultBitmap;
                            finish();
                        }else if (effectType.equalsIgnoreCase(IntentExtras.EFFECT_FRAMES)) {
                            FramesActivity.resultBitmap = resultBitmap;
                            finish();
                        }else if (effectType.equalsIgnoreCase(IntentExtras.EFFECT_WINGS)) {
                            WingsActivity.resultBitmap = resultBitmap;
                            finish();
                        }else if (effectType.equalsIgnoreCase(IntentExtras.EFFECT_DRIP)) {
                            DripEffectActivity.pickedImage = resultBitmap;
                            finish();
                        }else if (effectType.equalsIgnoreCase(IntentExtras.EFFECT_MOTION)) {
                            MotionEffectActivity.erasedBitmap = resultBitmap;
                            finish();
                        }else if (effectType.equalsIgnoreCase(IntentExtras.EFFECT_SHARE)) {
                            AdConfig.sharedBitmap = resultBitmap;
                            Intent intent =new Intent(this, ImageShareActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        Toast.makeText(this, R.string.please_try_again, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Sets up a full-screen layout and binds the views, then defers import by one second using
     * mainLayout.postDelayed. Until that task and the import finish, editorView is null and
     * onClick rejects every tool. The fitting box is the full display width by the display height
     * minus 120 dp; at 3x density a 2400 px tall screen gives 2040.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pl_activity_eraser_option);
        // Replaces the process-wide default handler, so it also covers the import and undo/redo
        // worker threads.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        // Null when the intent carries no effect extra.
        effectType = getIntent().getStringExtra(IntentExtras.EXTRA_EFFECT);
        slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_slide_up);
        slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_slide_down);

        scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_scale_anim);
        // Must run before the label lookups and before mainLayout.postDelayed below, which depends
        // on mainLayout being bound.
        findViews();
        autoToolText = findViewById(R.id.txt_auto1);
        lassoText = findViewById(R.id.txt_lasso1);
        eraseToolText=findViewById(R.id.txt_erase1);
        restoreToolText=findViewById(R.id.txt_restore1);
        zoomToolText=findViewById(R.id.txt_zoom1);
        autoLabel = findViewById(R.id.auto_txt);
        lassoLabel = findViewById(R.id.txt_lasso);
       eraseLabel = findViewById(R.id.erase_txt);
        restoreLabel = findViewById(R.id.restore_txt);
        zoomLabel = findViewById(R.id.zoom_txt);

        // Set before the delayed task reads it; false selects pl_tbg as the starting backdrop,
        // which is the texture that backgroundIndex 1 cycles away from.
        autoModeActive = false;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        screenWidth = width;
        canvasHeight = height - BitmapUtils.dpToPx(this, 120.0F);
        // Reset because the field is static and would otherwise keep its value from an earlier
        // visit to this screen.
        backgroundIndex = 1;
        // Runs on the UI thread after one second: picks the backdrop, then starts the import.
        mainLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (autoModeActive) {
                    backgroundImage.setImageBitmap(BitmapUtils
                            .loadScaled(StickerEraseActivity.this,
                                    R.drawable.pl_tbg3, screenWidth,
                                    canvasHeight));
                    backgroundBitmap = BitmapUtils.load(
                            StickerEraseActivity.this, R.drawable.pl_tbg3);
                } else {
                    backgroundImage.setImageBitmap(BitmapUtils.loadScaled(
                            StickerEraseActivity.this, R.drawable.pl_tbg,
                            screenWidth, canvasHeight));
                    backgroundBitmap = BitmapUtils.load(
                            StickerEraseActivity.this, R.drawable.pl_tbg);
                }
                importImage();
            }
        }, 1000);
    }

    /**
     * Releases the static source image so no other screen sees it. Only when the activity is
     * destroyed without finishing does it close any progress dialog the editor still shows; the
     * catch blocks cover editorView still being null if import never completed.
     */
    @Override
    public void onDestroy() {
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        try {
            if (!isFinishing()) {
                ProgressDialog editorProgress = editorView.progressDialog;
                if (editorProgress != null && editorProgress.isShowing()) {
                    editorView.progressDialog.dismiss();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Method to Find Resources by their Id
     */
    public final void findViews() {
        // Binds every view by id, wires the click listener and seek bar listeners, and builds the
        // panel arrays.
        upArrowLayout = findViewById(R.id.up_rel_arrow);
        autoPanel = findViewById(R.id.rel_auto);

        colorLayout = findViewById(R.id.rel_color);
        bwLayout = findViewById(R.id.rel_bw);
        lassoLayout = findViewById(R.id.rel_lasso);
        zoomLayout = findViewById(R.id.rel_zoom);
        descLayout = findViewById(R.id.rel_desc);
        offsetSeekbarLayout=findViewById(R.id.offset_seekbar_lay);
        seekContainer = findViewById(R.id.rel_seek_container);

        autoButtonLayout = findViewById(R.id.rel_auto_btn);
        eraseLayout = findViewById(R.id.rel_erase_btn);
         restoreBtnLayout = findViewById(R.id.rel_restore_btn);
        lassoBtnLayout=findViewById(R.id.rel_lasso_btn);
        zoomBtnLayout=findViewById(R.id.rel_zoom_btn);

        headerText=findViewById(R.id.headertext);
        descText = findViewById(R.id.txt_desc);
        mainLayout = findViewById(R.id.main_rel);

        thresholdLayout = findViewById(R.id.lay_threshold_seek);
        offsetSeekLayout = findViewById(R.id.lay_offset_seek);
        lassoCutLayout = findViewById(R.id.lay_lasso_cut);
        insideCutLayout = findViewById(R.id.inside_cut_lay);
        outsideCutLayout = findViewById(R.id.outside_cut_lay);
        undoButton = findViewById(R.id.btn_undo);
        redoButton = findViewById(R.id.btn_redo);

        upButton = findViewById(R.id.btn_up);
        upLayout = findViewById(R.id.rv_up);
        downButtonsLayout = findViewById(R.id.rel_down_btns);
        downButton = findViewById(R.id.rel_down);


        autoButton = findViewById(R.id.btn_auto);
        eraseButton = findViewById(R.id.btn_erase);

        restoreButton = findViewById(R.id.btn_restore);
        lassoButton = findViewById(R.id.btn_lasso);
        zoomButton = findViewById(R.id.btn_zoom);

        backButton = findViewById(R.id.btn_back);

        saveButton = findViewById(R.id.save_image_btn);

        backgroundButton = findViewById(R.id.btn_bg);
        brushButton = findViewById(R.id.btn_brush);

        backgroundImage = findViewById(R.id.tbg_img);
        undoText = findViewById(R.id.txt_undo);
        redoText = findViewById(R.id.txt_redo);

        upButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        // Both start disabled until the editor's undo or redo callback reports something to undo
        // or redo.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        saveButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
        brushButton.setOnClickListener(this);
        eraseButton.setOnClickListener(this);
        autoButton.setOnClickListener(this);
        lassoButton.setOnClickListener(this);
         restoreButton.setOnClickListener(this);
        zoomButton.setOnClickListener(this);
        insideCutLayout.setOnClickListener(this);
        outsideCutLayout.setOnClickListener(this);

        // Replaces the default empty five-element arrays with the real views, in the order auto,
        // erase, restore, lasso, zoom.
        toolPanels = new View[]{ findViewById(R.id.lay_auto_btn), findViewById(R.id.lay_erase_btn), findViewById(R.id.lay_restore_btn), findViewById(R.id.lay_lasso_btn),findViewById(R.id.lay_zoom_btn) };
        toolButtonRows = new View[]{findViewById(R.id.auto_btn_lay1), findViewById(R.id.erase_btn_lay1),findViewById(R.id.restore_btn_lay1), findViewById(R.id.lasso_btn_lay1),findViewById(R.id.zoom_btn_lay1)};

        offsetSeekBar = findViewById(R.id.offset_seekbar);
        autoSeekBar = findViewById(R.id.offset_seekbar1);
        lassoSeekBar=findViewById(R.id.offset_seekbar2);

        // The three offset bars share the mapping offset = progress - 150, so 150 gives zero, 225
        // gives 75 and 0 gives -150. Moving any bar sets the same editor offset, and showToolPanel
        // brings the bar on screen back in line with getOffset.
        offsetSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar,
                                          final int progress, boolean fromUser) {
                if (editorView != null) {
                    editorView.setOffset((progress - 150));
                    editorView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same mapping as offsetSeekBar; it is shown in the auto panel.
        autoSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar,
                                          final int progress, boolean fromUser) {
                if (editorView != null) {
                    editorView.setOffset((progress - 150));
                    editorView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same mapping as offsetSeekBar; it is shown in the lasso panel.
        lassoSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar,
                                          final int progress, boolean fromUser) {
                if (editorView != null) {
                    editorView.setOffset((progress - 150));
                    editorView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        radiusSeekBar = findViewById(R.id.radius_seekbar);
        radiusSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (editorView != null) {
                    // Adding 2 means progress 0 still gives a radius of 2; the default of 18 gives
                    // 20.
                    editorView.setRadius(progress + 2);
                    editorView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        thresholdSeekBar = findViewById(R.id.threshold_seekbar);
        // Applied on release rather than on every change, so applyThreshold runs once per drag;
        // progress 20 gives a threshold of 30.
        thresholdSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (editorView != null) {
                    // The threshold is set before applyThreshold so the editor uses the new value.
                    editorView.setThreshold(seekBar.getProgress() + 10);
                    editorView.applyThreshold();
                }
            }
        });
    }

    /**
     * Expands the upLayout sheet when show is true and collapses it otherwise, with slide
     * animations. Expanding does nothing if the sheet is already visible; collapsing does nothing
     * while autoModeActive is set or when the sheet is not visible. The button row beneath is
     * hidden when the slide-up ends and shown as the slide-down starts.
     */
    @SuppressLint("WrongConstant")
    public final void updateUpLayout(boolean show) {
        if (show) {
            if (upLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            upLayout.setVisibility(View.VISIBLE);
            upLayout.startAnimation(slideUpAnim);
            // Each call installs a new listener on the shared animation, replacing the one from
            // the previous expand.
            slideUpAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @SuppressLint("WrongConstant")
                @Override
                public void onAnimationEnd(Animation animation) {
                    downButtonsLayout.setVisibility(View.INVISIBLE);
                    // When autoModeActive is set, the end of the slide also reveals the auto panel
                    // and pulses the auto button.
                    if (autoModeActive) {
                        upArrowLayout.setVisibility(View.GONE);
                        upArrowLayout.clearAnimation();
                        autoPanel.setVisibility(View.VISIBLE);
                        autoPanel.startAnimation(scaleAnim);
                        autoButton.setEnabled(true);
                        autoButtonLayout.startAnimation(scaleAnim);
                    }
                }
            });
        } else {
            if (autoModeActive) {
                return;
            }
            if (upLayout.getVisibility() == View.VISIBLE) {
                upLayout.startAnimation(slideDownAnim);
                slideDownAnim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The button row is shown as soon as the slide starts, so it is already in
                        // place when the sheet leaves.
                        downButtonsLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // GONE is set only once the slide finishes, so the sheet stays visible
                        // while it animates out.
                        upLayout.setVisibility(View.GONE);
                    }

                });
            }
        }
    }

    /**
     * Sets up the shared settings area for a tool: which seek bar group is shown, the header text,
     * and whether the pattern preview is visible, which happens for restore only. Each offset bar
     * is set to the editor offset + 150, so it shows the current offset. Setting the progress
     * fires that bar's listener, which writes the same offset back. For every tool except zoom, it
     * passes mainLayout's current scale to the editor.
     */
    @SuppressLint("WrongConstant")
    public void showToolPanel(int panelId) {
        if(panelId==R.id.lay_erase_btn){
            // With an offset of 75 the progress becomes 225, and the listener then sets the offset
            // to 225 - 150 = 75 again.
            offsetSeekBar.setProgress(editorView.getOffset()+150);
            offsetSeekLayout.setVisibility(View.VISIBLE);
            thresholdLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
            headerText.setText(getResources().getString(R.string.erase));
        }
        if(panelId==R.id.lay_auto_btn){
            autoSeekBar.setProgress(editorView.getOffset()+150);
            offsetSeekLayout.setVisibility(View.GONE);
            // Auto shows the threshold group in place of the offset group, but autoSeekBar is
            // still brought in line with the offset.
            thresholdLayout.setVisibility(View.VISIBLE);
            lassoCutLayout.setVisibility(View.GONE);
            headerText.setText(getResources().getString(R.string.auto));
        }
        if(panelId==R.id.lay_lasso_btn){
            lassoSeekBar.setProgress(editorView.getOffset()+150);
            offsetSeekLayout.setVisibility(View.GONE);
            thresholdLayout.setVisibility(View.GONE);
            // Lasso shows the inside and outside cut options instead of either bar group.
            lassoCutLayout.setVisibility(View.VISIBLE);
            headerText.setText(getResources().getString(R.string.lasso));
        }
        if(panelId==R.id.lay_restore_btn){
            offsetSeekBar.setProgress(editorView.getOffset()+150);
            offsetSeekLayout.setVisibility(View.VISIBLE);
            thresholdLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
            headerText.setText(getResources().getString(R.string.restore));
        }
        if(panelId==R.id.lay_zoom_btn){
            // Zoom hides all three groups and leaves the offset as it is.
            offsetSeekLayout.setVisibility(View.GONE);
            thresholdLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
            headerText.setText(getResources().getString(R.string.zoom));
        }
        // Kept as a separate check so every tool, zoom included, sets the preview's visibility.
        if(panelId==R.id.lay_restore_btn){
            previewImage.setVisibility(View.VISIBLE);
        }else{
            previewImage.setVisibility(View.GONE);
        }

        // Zoom is left out; every other tool passes the editor the scale mainLayout currently has,
        // for example 2.0 after zooming in.
        if(panelId!=R.id.lay_zoom_btn){
            editorView.updateScale(mainLayout.getScaleX());
        }
    }
}
