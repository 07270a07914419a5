/*
 * Opens the privacy policy page, whose address comes from R.string.privacy_policy_url, in a
 * WebView with JavaScript enabled.
 */
package com.cytanex.storymaker.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.R;

public class PolicyStoryMakerActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_policy);

        WebView webView = findViewById(R.id.wv_policy);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getResources().getString(R.string.privacy_policy_url));
    }
}
