/*
 * Shows the privacy policy from PrivacyUrls.URL in a JavaScript-enabled WebView, with a progress
 * dialog while it loads. The WebViewClient dismisses that dialog when a page finishes and shows
 * load errors as toasts. It keeps http and https links inside the view and hands other schemes to
 * the system.
 */
package com.valtemex.photocollagemaker;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.photoeditor.pixcellabphotoedito.R;

import unnamed.PrivacyUrls;

public class PrivacyPolicyActivity extends AppCompatActivity {

    public WebView webView;
    public ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_privacy_policy);

        // Created before the client is set because onPageFinished reads it. It is shown just
        // before loading starts.
        progressDialog = new ProgressDialog(this);
        webView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can run for each page and redirect; this check lets only the
                // first call dismiss the dialog.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The error description text is shown as it is, in a short toast.
                Toast.makeText(PrivacyPolicyActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links stay inside the WebView. Any other scheme goes to the system, and if
                // no app handles it, the link does nothing.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    PrivacyPolicyActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
        });

        progressDialog.setMessage("Loading...Please wait...");
        // Touches outside do not close the dialog, but the back key still can, since the dialog is
        // left cancelable.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        webView.loadUrl(PrivacyUrls.URL);

    }
}
