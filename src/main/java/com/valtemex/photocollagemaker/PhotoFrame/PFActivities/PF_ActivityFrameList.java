/*
 * Lists the frames of one category in a three-column grid, fetched from a remote API by category
 * id. onCreate reads the category name and id from the intent, picks the banner network unless the
 * user is premium, sets up the grid and then calls loadFrames. loadFrames shows a blocking spinner
 * and queues the request with Retrofit. Retrofit calls back on the main thread. There the frames
 * list is filled and PFCategoryAdapter is attached, and it leads on to PF_ActivityGalleryFile.
 */
package com.valtemex.photocollagemaker.PhotoFrame.PFActivities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.photoeditor.pixcellabphotoedito.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AdConfig;
import unnamed.AdEventListener;
import unnamed.AdRequest;
import unnamed.ApiClient;
import unnamed.CategoryApi;
import unnamed.CategoryResponse;
import unnamed.Category;
import unnamed.PFCategoryAdapter;

public class PF_ActivityFrameList extends AppCompatActivity {
    public String categoryId;
    public RecyclerView frameRecyclerView;
    public TextView categoryTitle;
    public ImageView backButton;
    public Context context;
    public LinearLayout adBannerLayout;
    public com.google.android.gms.ads.AdView adView;

    /**
     * Backing list for the adapter. It is cleared at the start of each load, so a reload does not
     * duplicate entries.
     */
    public ArrayList<Category> frames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_frame_list);
        context = this;
        Intent i = getIntent();
        String categoryName = i.getStringExtra("photoframeImageName");
        // A missing extra leaves categoryId null, and that null is passed unchanged into the
        // request.
        categoryId = i.getStringExtra("photoframeImageId");

        categoryTitle = findViewById(R.id.tvcategoryname);
        frameRecyclerView = findViewById(R.id.rv_framelist);
        backButton = findViewById(R.id.ivback);
        adBannerLayout = findViewById(R.id.fb_ad_banner);
        adView = findViewById(R.id.adView);
        frames = new ArrayList<>();

        // Premium hides only the AdMob view and leaves the Facebook container at its layout
        // visibility.
        if(AdConfig.isPremium) {
            adView.setVisibility(View.GONE);
        } else {
            if(AdConfig.adNetwork.equals("Ad Mob")) {
                loadAdMobBanner();
            } else {
                loadFacebookBanner();
            }
        }

        // Three columns per row. setHasFixedSize tells the RecyclerView that changes to its items
        // do not change its own size.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        frameRecyclerView.setLayoutManager(gridLayoutManager);
        frameRecyclerView.setHasFixedSize(true);
        categoryTitle.setText(categoryName);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });


        // Called last, once the grid and its layout manager are ready for the callback to attach
        // an adapter.
        loadFrames();
    }



    public final void loadFrames() {


        // Not cancelable, so the screen stays blocked until one of the two callbacks dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        frames.clear();

        // The service comes from the shared client; enqueue runs the call off the main thread and
        // returns at once.
        Call<CategoryResponse> call = ApiClient
                .getInstance()
                .create(CategoryApi.class)
                .withId(categoryId);

        call.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> apiResponse) {
                // Dismissed before the body is read, so the spinner is already closed even if the
                // status check below throws.
                progressDialog.dismiss();
                String message;
                // A non-2xx reply still reaches onResponse, but with a null body, and so lands in
                // the last branch.
                if(apiResponse != null && apiResponse.body() != null) {
                    // status is compared as the string "1"; a null status throws
                    // NullPointerException. On "1" the frames fill the grid; a tap goes on to pick
                    // a photo.
                    if(apiResponse.body().getStatus().equals("1")) {
                        frames.addAll(apiResponse.body().getRecord());
                        // A new adapter is set on each successful load, with
                        // PF_ActivityGalleryFile as the screen a tap opens.
                        frameRecyclerView.setAdapter(new PFCategoryAdapter(PF_ActivityFrameList.this, frames, PF_ActivityGalleryFile.class));
                        message = "Record is null";
                    } else {
                        message = "Result is 0";
                    }
                } else {
                    message = "Response or response Body is null";
                }
                Log.e("onResponse", message);
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                // Network errors and failures to convert the reply end here. The grid stays empty
                // and the user sees a short toast.
                progressDialog.dismiss();
                Log.e("onFailure", String.valueOf(t.getMessage()));
                Toast.makeText(context, "Turn On Internet", Toast.LENGTH_SHORT).show();
            }
        });


    }


    /*facebook banner ads*/
    public void loadFacebookBanner() {
        /*hide admob banner*/
        adView.setVisibility(View.GONE);

        /*show facebook banner*/
        adBannerLayout.setVisibility(View.VISIBLE);

        // A new Facebook banner is added to the container on each call; the local variable hides
        // the AdMob field of the same name.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        AdSettings.clearTestDevices();
        adBannerLayout.addView(adView);
        adView.loadAd();
    }

    /*admob banner ads*/
    public void loadAdMobBanner() {

        /*hide facebook banner*/
        adBannerLayout.setVisibility(View.GONE);

        /*show admob banner*/
        adView.setVisibility(View.VISIBLE);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        adView.loadAd(adRequest);
    }
}
