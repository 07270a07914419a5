/*
 * Screen that lists the saved images from the app folder under the public Pictures directory in a
 * grid. It also has two cards that open the own-story and draft-story screens, plus a banner ad.
 * onCreate wires the views and picks a banner: none for premium users, AdMob or Facebook when
 * online. It then clears the shared static path list, scans the folder into it and gives that list
 * to the adapter. The no-image label follows the size of ImageAdapter.imageList and is refreshed
 * in loadImagesFrom, onCreate and onResume.
 */
package com.valtemex.photocollagemaker.share;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.photoeditor.pixcellabphotoedito.R;
import com.cytanex.storymaker.activity.DraftStoryActivity;
import com.cytanex.storymaker.activity.OwnStoryCreationActivity;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.AdEventListener;
import unnamed.AppConstants3;
import unnamed.ImageAdapter;

public class MyCreationActivity extends AppCompatActivity {

    /**
     * Static, so it outlives the activity and is shared by every instance; onCreate clears it
     * before rescanning, otherwise each visit would add every image again.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public GridView gridView;
    public ImageAdapter adapter;
    public ImageView backButton;
    public LinearLayout fbBannerContainer;
    public AdView adView;
    public CardView createdStoryCard,draftStoryCard;
    /**
     * Hides the AdMob view and builds a new 50dp-high Facebook banner from the fb_banner string,
     * adding it to the container before loading; each call adds another banner view.
     */
    public void showFacebookBanner() {
        adView.setVisibility(View.GONE);
        fbBannerContainer.setVisibility(View.VISIBLE);
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        // Clears any registered test devices before this banner's request is made.
        AdSettings.clearTestDevices();
        this.fbBannerContainer.addView(adView);
        adView.loadAd();

    }

    /**
     * Shows the layout's AdMob view and loads it with a default request; the attached listener
     * adds no behaviour beyond its superclass calls.
     */
    public void showAdMobBanner() {
        fbBannerContainer.setVisibility(View.GONE);
        adView.setVisibility(View.VISIBLE);

        unnamed.AdRequest adRequest = new unnamed.AdRequest.Builder().build();
        adView.setAdListener(new AdEventListener(){
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();


            }

        });
        adView.loadAd(adRequest);
    }
    /**
     * Walks the directory listing from last entry to first, so imagePaths receives entries in
     * reverse listing order. For example, [a.png 500 B, b.jpg 20 KB, c.txt] is visited c, b, a: c
     * has no image extension, a is too small, and only b.jpg is added.
     */
    public final void loadImagesFrom(File file) {
        File[] listFiles = file.listFiles();
        // The label is set from ImageAdapter.imageList as it stands on entry, before this scan
        // adds anything.
        if (ImageAdapter.imageList.size() == 0) {
            findViewById(R.id.text_noimage).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.text_noimage).setVisibility(View.GONE);
        }
        // listFiles returns null when the path is not a readable directory; an existing empty
        // folder gives a zero-length array, so the loop is skipped and nothing is printed.
        if (listFiles != null) {
            int index = listFiles.length - 1;
            while (index >= 0) {
                String path = listFiles[index].toString();
                File imageFile = new File(path);
                Log.d(imageFile.length() + "", imageFile.length() + "");
                // Files of 1024 bytes or less are only logged and are left in place; the extension
                // test is a substring match, so ".jpg" anywhere in the path qualifies.
                if (imageFile.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (imageFile.toString().contains(".jpg") || imageFile.toString().contains(".png") || imageFile.toString().contains(".jpeg")) {
                    imagePaths.add(path);
                }
                index--;
                System.out.println(path);
            }
            return;
        }
        System.out.println("Empty Folder");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_creation);
        fbBannerContainer = findViewById(R.id.fb_ad_banner);
        adView = findViewById(R.id.adView);

        createdStoryCard = findViewById(R.id.cv_createdStory);
        draftStoryCard = findViewById(R.id.cv_draftStory);

        createdStoryCard.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent i = new Intent(MyCreationActivity.this, OwnStoryCreationActivity.class);
                startActivity(i);
            }
        });
        draftStoryCard.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent i = new Intent(MyCreationActivity.this, DraftStoryActivity.class);
                startActivity(i);
            }
        });

        // Premium hides only the AdMob view, and the Facebook container keeps its layout
        // visibility; offline, no banner is loaded.
        if (AdConfig.isPremium) {
            adView.setVisibility(View.GONE);
        } else if (AppConstants3.isOnline(this)) {
            // Only the exact string "Ad Mob" selects AdMob; every other value falls through to
            // Facebook.
            if (AdConfig.adNetwork.equals("Ad Mob")) {
                showAdMobBanner();
            } else {
                showFacebookBanner();
            }
        }
        if (ImageAdapter.imageList.size() == 0) {
            findViewById(R.id.text_noimage).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.text_noimage).setVisibility(View.GONE);
        }
        gridView = findViewById(R.id.grid_crea);
        adapter = new ImageAdapter(this, imagePaths);
        // Runs after the adapter is built, removing paths left over from an earlier visit before
        // the rescan refills the list.
        imagePaths.clear();
        File file = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + AppConstants3.folderName).toString());
        // mkdir creates only the last folder level and its result is ignored; if creation fails,
        // the scan finds no listing and prints Empty Folder.
        if (!file.exists()) {
            file.mkdir();
        }
        loadImagesFrom(file);
        gridView.setAdapter(adapter);
        backButton = findViewById(R.id.back_click_iv);
        backButton.setOnClickListener(new BackClickListener());
    }

    /**
     * Only the label is refreshed on resume; the grid is not rescanned.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ImageAdapter.imageList.size() == 0) {
            findViewById(R.id.text_noimage).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.text_noimage).setVisibility(View.GONE);
        }
    }

    /**
     * Calls the activity superclass's onBackPressed directly, skipping this class's override, and
     * then finishes.
     */
    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            MyCreationActivity.super.onBackPressed();
            finish();
        }
    }
}
