/*
 * Writes one draft's JSON where the drafts screen reads it, has the screen load it, then selects
 * it with a long press and deletes it. The test checks that the file, the list row and the empty
 * state all follow.
 */
package com.cytanex.storymaker.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

import unnamed.DraftItem;
import unnamed.IdRes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DraftStoryActivityTest {
    @Test
    public void aLongPressSelectsAndDeleteRemovesTheDraft() throws Exception {
        DraftStoryActivity drafts = Robolectric.buildActivity(DraftStoryActivity.class).setup().get();
        // The draft folder path nested inside the app's external files directory.
        File json = new File(drafts.getExternalFilesDir(null), "Android/data/" + drafts.getPackageName() + "/drafts/Json/1.json");
        json.getParentFile().mkdirs();
        DraftItem draft = new DraftItem();
        draft.draftPath = "Birthday";
        draft.draftName = "02";
        draft.draftData = json.getPath();
        // The thumbnail file is never written; only the JSON has to exist for the row to load.
        draft.thumbnailPath = json.getPath() + ".jpg";
        try (FileWriter out = new FileWriter(json)) {
            out.write(new Gson().toJson(draft));
        }
        // setup ran before the file existed, so the list is loaded again by hand.
        drafts.loadDrafts();
        shadowOf(getMainLooper()).idle();

        RecyclerView list = drafts.findViewById(IdRes.draftsList);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // With a draft selected, this button deletes it.
        drafts.findViewById(IdRes.saveButton).performClick();
        assertFalse(json.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, drafts.findViewById(IdRes.emptyLayout).getVisibility());
    }
}
