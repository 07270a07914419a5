/*
 * Lists frame categories fetched from a remote API in a two-column grid, and each category's
 * adapter is given PF_ActivityFrameList as the screen to open. onCreate wires the views and,
 * unless AdConfig.isPremium is set, runs the interstitial step and the banner. It then calls
 * loadCategories, whose Retrofit callback fills the shared categories list and attaches the
 * adapter. A spinner blocks the screen from the request until either callback ends.
 */
package com.valtemex.photocollagemaker.PhotoFrame.PFActivities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtemex.photocollagemaker.activities.MainActivity;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.photoeditor.pixcellabphotoedito.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AdConfig;
import unnamed.AdEventListener;
import unnamed.AdRequest;
import unnamed.ApiClient;
import unnamed.Category;
import unnamed.PFCategoryAdapter;
import unnamed.CategoryApi;
import unnamed.CategoryResponse;

public class PF_ActivitySelectCategory extends AppCompatActivity {

    public Context context;
    public ImageView cancelButton;
    public RecyclerView categoryList;
    /**
     * Created in onCreate before loadCategories clears it. The adapter is handed this same list,
     * so its contents change with each load.
     */
    public ArrayList<Category> categories;
    public AdView bannerAdView;
    public LinearLayout fbAdBannerLayout;

    /**
     * The spinner cannot be cancelled, so the screen stays blocked until a callback dismisses it.
     * The list is cleared before the call, so a repeated load starts empty instead of appending
     * duplicates.
     */
    public final void loadCategories(){
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        categories.clear();
        CategoryApi categoryApi = ApiClient.getInstance().create(CategoryApi.class);
        Call<CategoryResponse> call = categoryApi.getCategories();
        // enqueue runs the request off the main thread. Retrofit on Android delivers both
        // callbacks on the main thread, so views can be touched inside them.
        call.enqueue(new Callback<CategoryResponse>() {

            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {

                String message = "";

                if(response != null && response.body() != null){
                    // Status "1" is the only success case; any other status leaves the list empty
                    // and only logs. On success a new adapter replaces any previous one.
                    if (response.body().getStatus().equals("1")) {
                        categories.addAll(response.body().getRecord());
                        categoryList.setAdapter(new PFCategoryAdapter(PF_ActivitySelectCategory.this, categories, PF_ActivityFrameList.class));

                        message = "Record is null";
                    }
                    else {
                        message = "Result is 0";
                    }
                }
                else {
                    message = "Response or response Body is null";
                }


                // Every branch, success included, logs its message at error level.
                Log.e("onResponse", message);

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                // Any transport failure, not only a missing connection, shows the same internet
                // toast.
                Toast.makeText(context, "Turn On Internet", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }


    public void showAdMobInterstitial(){
        if(MainActivity.getInstance().mInterstitialAd != null){
            MainActivity.getInstance().showInterstitialAd(this);
        }
    }

    public void loadFbInterstitial(){
        if(MainActivity.getInstance().interstitialAd != null && !MainActivity.getInstance().interstitialAd.isAdLoaded())
        {
            AdSettings.clearTestDevices();
            MainActivity.getInstance().interstitialAd.loadAd();
        }
    }

    public void loadFbBanner(){
        bannerAdView.setVisibility(View.GONE);
        fbAdBannerLayout.setVisibility(View.VISIBLE);
        com.facebook.ads.AdView bannerFb = new com.facebook.ads.AdView(context,getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        AdSettings.clearTestDevices();
        fbAdBannerLayout.addView(bannerFb);
        bannerFb.loadAd();
    }

    public void loadAdMobBanner(){
        fbAdBannerLayout.setVisibility(View.GONE);
        bannerAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
        bannerAdView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_select_category);

        context = this;

        categoryList = findViewById(R.id.rv_categorylist);
        cancelButton=findViewById(R.id.ivcancel);
        fbAdBannerLayout = findViewById(R.id.fb_ad_banner);
        bannerAdView=findViewById(R.id.adView);
        categories = new ArrayList<>();

        // Premium hides the AdMob view and also skips the interstitial and the banner loading.
        if(AdConfig.isPremium){
            bannerAdView.setVisibility(View.GONE);
        }
        else{
            if(AdConfig.showInterstitial){
                if(AdConfig.adNetwork.equals("Ad Mob")){
                    showAdMobInterstitial();
                }
                else{
                    loadFbInterstitial();
                }
            }
            if(AdConfig.adNetwork.equals("Ad Mob")){
                loadAdMobBanner();
            }
            else{
                loadFbBanner();
            }
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Sets two columns. setHasFixedSize tells the RecyclerView that adapter changes do not
        // alter its own size, so it can skip a relayout.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(),2);
        categoryList.setLayoutManager(layoutManager);
        categoryList.setHasFixedSize(true);
        // Must stay last: the layout manager has to be set before the callback attaches the
        // adapter, and categories must exist before loadCategories clears it.
        loadCategories();
    }
}
