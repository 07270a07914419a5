/*
 * Checks that pressing the buy button grants premium only after BillingHelper reports a payment.
 * The test clicks once while unpaid and once while paid, reading AdConfig.isPremium after each
 * click.
 */
package com.cytanex.storymaker.activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdConfig;
import unnamed.BillingHelper;
import unnamed.IdRes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityBuyPremiumTest {
    /**
     * Both flags are statics, so they are reset after every test to keep later tests from starting
     * as premium users.
     */
    @After
    public void unpaid() {
        BillingHelper.paid = false;
        AdConfig.isPremium = false;
    }

    @Test
    public void aPurchaseGivesPremiumOnlyWhenTheStoreTakesPayment() {
        ActivityBuyPremium buy = Robolectric.buildActivity(ActivityBuyPremium.class).setup().get();
        buy.findViewById(IdRes.buyButton).performClick();
        // Runs whatever the click posted to the main looper before the flag is checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(AdConfig.isPremium);

        BillingHelper.paid = true;
        buy.findViewById(IdRes.buyButton).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(AdConfig.isPremium);
    }
}
