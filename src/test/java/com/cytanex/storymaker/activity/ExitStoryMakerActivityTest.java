/*
 * Starts the exit screen with a ResultReceiver in its "activityexit" extra, then checks that the
 * return button sends that receiver result code 1 and finishes the activity.
 */
package com.cytanex.storymaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.IdRes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExitStoryMakerActivityTest {
    @Test
    public void returnAnswersTheReceiverItWasStartedWith() {
        // A one-element array, so the anonymous receiver can write a value the test reads back.
        int[] answer = {0};
        // With a null handler, send calls onReceiveResult directly on the calling thread, so the
        // answer is already set when the click returns.
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                answer[0] = resultCode;
            }
        };
        ExitStoryMakerActivity exit = Robolectric.buildActivity(ExitStoryMakerActivity.class, new Intent().putExtra("activityexit", receiver)).setup().get();
        exit.findViewById(IdRes.returnButton).performClick();
        assertEquals(1, answer[0]);
        assertTrue(exit.isFinishing());
    }
}
