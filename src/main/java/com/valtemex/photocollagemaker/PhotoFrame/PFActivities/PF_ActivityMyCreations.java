/*
 * Hosts the saved-creations list. It loads a Facebook banner without consulting AdConfig, puts a
 * MyCreationsFragment into frameLayout, and returns home through the close button. Close starts
 * PF_ActivityHome without finishing this screen, so this screen stays in the back stack.
 */
package com.valtemex.photocollagemaker.PhotoFrame.PFActivities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.photoeditor.pixcellabphotoedito.R;

import unnamed.MyCreationsFragment;

public class PF_ActivityMyCreations extends AppCompatActivity {

    public Context context;
    public ImageView closeButton;
    public com.facebook.ads.AdView fbBannerAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_my_creations);
        closeButton=findViewById(R.id.ivbtnclose);
        context=this;

        // The banner is created in code with the fb_banner id and a 50dp height, then attached to
        // facbook_ad_banner before loadAd.
        fbBannerAdView = new com.facebook.ads.AdView(this,this.getResources().getString(R.string.fb_banner),AdSize.BANNER_HEIGHT_50);
        AdSettings.clearTestDevices();
        LinearLayout fbAdBannerLayout = findViewById(R.id.facbook_ad_banner);
        fbAdBannerLayout.addView(fbBannerAdView);
        fbBannerAdView.loadAd();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,PF_ActivityHome.class);
                context.startActivity(intent);
            }
        });

        showFragment(new MyCreationsFragment());
    }

    /**
     * Uses the framework fragment manager, not the support one, so the fragment must be an
     * android.app.Fragment. replace removes whatever frameLayout held, and commit applies the
     * change asynchronously on the main thread.
     */
    public final void showFragment(Fragment fragment){
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        fragmentTransaction.commit();
    }
}
