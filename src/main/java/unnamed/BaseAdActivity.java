package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.photoeditor.pixcellabphotoedito.R;

/** Base of the editor screens: puts an AdMob banner into the screen's ad container. */
public class BaseAdActivity extends AppCompatActivity {
    public void loadBannerAd(RelativeLayout container) {
        // Premium users see no banner, and the container gives its space back.
        if (AdConfig.isPremium) {
            container.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.admob_banner_ad));
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
