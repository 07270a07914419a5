/*
 * Drives the home screen as a user without premium. It opens Birthday templates from the nested
 * category and template lists, and checks which editor intent, if any, gets started. It also
 * checks that the loading overlays come down when an interstitial fails to show or a draft cannot
 * open.
 */
package com.cytanex.storymaker.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdConfig;
import unnamed.AdError;
import unnamed.InterstitialAd;
import unnamed.LoadingDialog;
import unnamed.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityProTest {
    HomeActivityPro home;

    @Before
    public void startHome() {
        // Premium is a static, so it is cleared before each home screen starts.
        AdConfig.isPremium = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // isSubscribe false makes the screen treat the user as unsubscribed.
        home = Robolectric.buildActivity(HomeActivityPro.class, new Intent().putExtra("isSubscribe", false)).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    // A Birthday template: positions 0, 2, 4 and 5 are locked for a user without premium.
    View birthdayTemplate(int position) {
        RecyclerView categories = home.findViewById(R.id.rv_categories);
        // The category row is found by the category's index in categoryNames, not by a fixed
        // position.
        View row = categories.findViewHolderForAdapterPosition(home.categoryNames.indexOf("Birthday")).itemView;
        RecyclerView templates = row.findViewById(R.id.rv_templates);
        return templates.findViewHolderForAdapterPosition(position).itemView;
    }

    void assertEditorOpened(String template) {
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(StoryEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("Birthday", editor.getStringExtra("category"));
        assertEquals(template, editor.getStringExtra("template"));
        // The default is true, so a missing "draft" extra fails this check.
        assertFalse(editor.getBooleanExtra("draft", true));
    }

    @Test
    public void anUnlockedTemplateOpensInTheEditor() {
        birthdayTemplate(1).performClick();
        shadowOf(getMainLooper()).idle();
        // Position 1 maps to template "02", and position 0 to "01" in the locked case below.
        assertEditorOpened("02");
    }

    @Test
    public void aLockedTemplateStaysLockedUntilTheReward() {
        View locked = birthdayTemplate(0);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.lockOverlay).getVisibility());
        locked.performClick();
        shadowOf(getMainLooper()).idle();
        // A locked template starts nothing on a tap; it shows a dialog instead.
        assertNull(shadowOf(home).getNextStartedActivity());
        // Choosing the dialog's watch-ad option stands for earning the reward, after which the
        // editor opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.lyt_watch_ad).performClick();
        shadowOf(getMainLooper()).idle();
        assertEditorOpened("01");
    }

    @Test
    public void noSpinnerStaysWhenNothingOpens() {
        // A loaded interstitial that the SDK cannot show takes down the overlay put up for it.
        InterstitialAd ad = home.interstitialAd;
        home.findViewById(R.id.ll_drafts).performClick();
        assertTrue(LoadingDialog.getInstance().dialog.isShowing());
        // Calls the ad's own callback to play the SDK reporting that it could not show the ad.
        ad.callback.onAdFailedToShowFullScreenContent(new AdError(0, "not shown"));
        // The dialog reference itself is cleared, not just hidden.
        assertNull(LoadingDialog.getInstance().dialog);

        // A draft that cannot open (reading storage is not granted here) leaves no loading view.
        home.prepareStory("Birthday", "02", "/drafts/Json/1.json");
        assertEquals(View.GONE, home.findViewById(R.id.loading_view).getVisibility());
    }
}
