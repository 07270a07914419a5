/*
 * Removes a photo's background. It takes a bitmap placed in the static sourceBitmap before launch,
 * scales it to the image view, shows a blurred copy in faceView and runs SegmentationTask. The
 * mask the task returns is scaled to the result size, shown, and handed to StickerEraseActivity
 * through its static field, after which this screen finishes. A short timer moves the progress bar
 * while the task runs. The static get/set helpers only read or write the matching instance fields.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valtemex.photocollagemaker.PhotoLab.effect.PLerase_tool.StickerEraseActivity;
import com.photoeditor.pixcellabphotoedito.R;

import unnamed.BitmapBlur;
import unnamed.BitmapUtils;
import unnamed.SegmentationTask;
import unnamed.SegmentationCallback;
import unnamed.IntentExtras;
import unnamed.FaceDetector;

public class ActivityBgEraser extends AppCompatActivity {
    /**
     * Static, so it must be set through setSourceBitmap before the activity starts. It outlives
     * the activity and is shared by all instances.
     */
    public static Bitmap sourceBitmap;
    /**
     * Makes the delayed setup run at most once.
     */
    public boolean firstLoad = true;
    public Bitmap inputBitmap;
    public ImageView imageView;
    public int progressTicks = 0;
    public RelativeLayout rootView;
    public Bitmap resultBitmap;
    public ImageView faceView;

    public Context context;
    public Bitmap outputBitmap;

    public static void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_eraser);
        context = this;
        imageView = this.findViewById(R.id.setimg);
        rootView = this.findViewById(R.id.mContentRootView);
        faceView = this.findViewById(R.id.iv_face);

        // Holds the unscaled source until setupImage replaces it with a copy fitted to the image
        // view.
        inputBitmap = sourceBitmap;

        Handler handler = new Handler();
        // Waits one second, then posts to the image view so that setupImage reads the view's
        // laid-out width and height when scaling.
        handler.postDelayed(() -> {
            imageView.post(() -> {
                if (firstLoad && getInputBitmap(ActivityBgEraser.this) != null) {
                    firstLoad = false;
                    Log.d("dsdjasd", "sdhsjdhjshdh");
                    startSetup(ActivityBgEraser.this);
                }
            });

        }, 1000);
    }

    public void removeBackground() {
        ProgressBar progressBar;
        progressBar = findViewById(R.id.crop_progress_bar);
        progressBar.setVisibility(View.VISIBLE);


        // Ticks about once a second for five seconds. While the bar is at or below 90 it sets
        // progress to ticks × 5, so five ticks reach 25. progressTicks is a field, so a second
        // call keeps counting from where the first stopped.
        new CountDownTimer(5000, 1000) {


            public void onTick(long millisUntilFinished) {


                progressTicks++;
                if (progressBar.getProgress() <= 90) {
                    progressBar.setProgress(progressTicks * 5);
                }


            }

            public void onFinish() {
            }
        }.start();


        SegmentationTask segmentationTask = new SegmentationTask(
                new SegmentationCallback() {
                    @Override
                    public void onSegmentationDone(Bitmap mask, Bitmap original, int imageMax, int currentImage) {

                        int w = getInputBitmap(ActivityBgEraser.this).getWidth();
                        int h = getInputBitmap(ActivityBgEraser.this).getHeight();
                        
                        int w0 = getInputBitmap(ActivityBgEraser.this).getWidth();
                        int h0 = getInputBitmap(ActivityBgEraser.this).getHeight();

                        // The input pixels are read into pixels, while colors stays all zeros, so
                        // blankBitmap is a fully transparent bitmap the size of the input.
                        int[] pixels = new int[w0 * h0];
                        getInputBitmap(ActivityBgEraser.this).getPixels(pixels, 0, w0, 0, 0, w0, h0);

                        int[] colors = new int[w0*h0];


                        Bitmap blankBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

                        blankBitmap.setPixels(colors, 0, w0, 0, 0, w0, h0);
                        Log.d("dsdjasd","w " + w);
                        Log.d("dsdjasd","h " + h);

                        // The merged bitmap serves only to give the size the mask is scaled to,
                        // without filtering. resultBitmap is then replaced by that scaled mask.
                        setResultBitmap(ActivityBgEraser.this, BitmapUtils.merge(getInputBitmap(ActivityBgEraser.this), blankBitmap));

                        Bitmap scaledMask = Bitmap.createScaledBitmap(mask, getResultBitmap(ActivityBgEraser.this).getWidth(),
                                getResultBitmap(ActivityBgEraser.this).getHeight(), false);


                        setResultBitmap(ActivityBgEraser.this,scaledMask);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // If the detector reports null faces, a toast is shown but the
                                // flow goes on regardless.
                                if (FaceDetector.detect(ActivityBgEraser.getResultBitmap(ActivityBgEraser.this)).getResult().getFaces() == null) {
                                    Toast.makeText(context, getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
                                }
                                imageView.setImageBitmap(scaledMask);
                                setOutputBitmap(ActivityBgEraser.this, scaledMask);

                                // The mask is stored in the static field before startActivity.
                                // finish then removes this screen from the back stack.
                                StickerEraseActivity.sourceBitmap = getOutputBitmap(ActivityBgEraser.this);

                                Intent intent = new Intent(context, StickerEraseActivity.class);
                                intent.putExtra(IntentExtras.EXTRA_EFFECT, IntentExtras.EFFECT_SHARE);
                                startActivity(intent);
                                finish();

                            }
                        });
                    }
                },
                this, progressBar);

        segmentationTask.execute();
    }


    public final void setupImage() {

        // Does nothing when no source bitmap was set, so no segmentation starts.
        if (sourceBitmap != null) {

            inputBitmap = BitmapUtils.scale(sourceBitmap, imageView.getWidth(), imageView.getHeight());

            // Resizes the root view to the scaled bitmap so the layers line up with the image.
            rootView.setLayoutParams(new LinearLayout.LayoutParams(inputBitmap.getWidth(), inputBitmap.getHeight()));

            if (inputBitmap != null && faceView != null) {
                BitmapBlur bitmapBlur = new BitmapBlur();
                faceView.setImageBitmap(bitmapBlur.blur(inputBitmap, 1.0f, 20));
            }

            Log.d("dsdjasd","sw " + imageView.getWidth());
            Log.d("dsdjasd","sh " + imageView.getHeight());
            Log.d("dsdjasd","sbw " + inputBitmap.getWidth());
            Log.d("dsdjasd","sbh " + inputBitmap.getHeight());

            removeBackground();
        }
    }

    public static Bitmap getResultBitmap(ActivityBgEraser activity) {
        return activity.resultBitmap;
    }

    public static Bitmap getInputBitmap(ActivityBgEraser activity) {
        return activity.inputBitmap;
    }

    public static void startSetup(ActivityBgEraser activity) {
        activity.setupImage();
    }

    public static Bitmap setResultBitmap(ActivityBgEraser activity, Bitmap bitmap) {
        activity.resultBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap getOutputBitmap(ActivityBgEraser activity) {
        return activity.outputBitmap;
    }

    public static Bitmap setOutputBitmap(ActivityBgEraser activity, Bitmap bitmap) {
        activity.outputBitmap = bitmap;
        return bitmap;
    }
}
