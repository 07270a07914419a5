/*
 * Shows one of two legal pages in a WebView, choosing the title and page from the "from" extra
 * that ActivityBuyPremium sends.
 */
package com.cytanex.storymaker.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AppUtils;
import unnamed.IdRes;
import unnamed.LayoutRes;

public class ActivityWevsite extends AppCompatActivity {

    public ImageView backButton;
    public WebView webView;
    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_website);

        titleText = findViewById(IdRes.titleText);
        webView = findViewById(IdRes.webView);
        backButton = findViewById(IdRes.websiteBackButton);

        // The extra is required because equals is called on it directly. "privacyPolicy" and
        // "termsConditions" are the only values handled; any other string leaves the title and
        // page as the layout set them.
        String from = getIntent().getStringExtra("from");
        if (from.equals("privacyPolicy")){
            titleText.setText("Privacy Policy");
            webView.loadUrl(AppUtils.PRIVACY_POLICY_URL);
        }
        else if (from.equals("termsConditions")) {
            titleText.setText("Terms & Conditions");
            webView.loadUrl(AppUtils.TERMS_URL);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back goes through onBackPressed, so it behaves like the system back key.
                onBackPressed();
            }
        });
    }
}
