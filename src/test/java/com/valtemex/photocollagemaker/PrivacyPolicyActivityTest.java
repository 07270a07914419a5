/*
 * Robolectric test of the privacy-policy screen's web view. After setup the view has loaded the
 * policy address with the progress dialog showing. Its client lets the policy URL load inside the
 * page, and hands a mailto link to the system as an ACTION_VIEW intent. A market link that nothing
 * resolves is still reported as handled, and the screen stays open.
 */
package com.valtemex.photocollagemaker;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PrivacyUrls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {
    @Test
    public void showsThePolicyPageAndSendsOtherLinksOut() {
        PrivacyPolicyActivity screen = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertEquals(PrivacyUrls.URL, shadowOf(screen.webView).getLastLoadedUrl());
        assertTrue(screen.progressDialog.isShowing());

        // Web links stay in the page; any other scheme goes to the system.
        assertFalse(shadowOf(screen.webView).getWebViewClient().shouldOverrideUrlLoading(screen.webView, PrivacyUrls.URL));
        assertTrue(shadowOf(screen.webView).getWebViewClient().shouldOverrideUrlLoading(screen.webView, "mailto:someone@example.com"));
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:someone@example.com", mail.getDataString());

        // A scheme that no installed app handles leaves the screen as it is.
        shadowOf(screen.getApplication()).checkActivities(true);
        assertTrue(shadowOf(screen.webView).getWebViewClient().shouldOverrideUrlLoading(screen.webView, "market://details?id=x"));
        assertFalse(screen.isFinishing());
    }
}
