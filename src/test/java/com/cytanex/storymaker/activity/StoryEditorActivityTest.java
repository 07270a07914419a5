/*
 * Runs the story editor end to end against storage set up as on a device. One test adds a text
 * sticker, saves a draft, finds it in the drafts list and reopens it with the text. Another goes
 * from done to the share screen, saves the story, finds it first in My Stories and deletes it
 * there. A third checks that My Stories keeps an old story whose folder clashes with one already
 * in the story folder. grantStorage is also called by ShareStoryActivityTest.
 */
package com.cytanex.storymaker.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import unnamed.AdConfig;
import unnamed.IdRes;
import unnamed.R;
import unnamed.TextStickerView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryEditorActivityTest {
    /** Storage as on a device (Pictures inside shared storage, where FileProvider looks). */
    @Before
    public void grantStorage() {
        // Premium is a static, so it is reset before each test.
        AdConfig.isPremium = false;
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Idles the main looper after setup, so work the editor posted while starting is finished
     * before the test uses it.
     */
    static StoryEditorActivity startEditor(Intent intent) {
        StoryEditorActivity editor = Robolectric.buildActivity(StoryEditorActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return editor;
    }

    /**
     * A fresh, non-draft editor on Birthday template "02".
     */
    static Intent template() {
        return new Intent(RuntimeEnvironment.getApplication(), StoryEditorActivity.class)
                .putExtra("category", "Birthday").putExtra("template", "02").putExtra("draft", false);
    }

    @Test
    public void textSavedAsDraftReappearsInDraftsAndReopens() {
        StoryEditorActivity editor = startEditor(template());
        editor.findViewById(R.id.tv_add_text).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Happy birthday");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Writes the draft that a fresh drafts screen reads back below.
        editor.findViewById(R.id.tv_save_draft).performClick();

        DraftStoryActivity drafts = Robolectric.buildActivity(DraftStoryActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = drafts.findViewById(IdRes.draftsList);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent reopen = shadowOf(drafts).getNextStartedActivity();
        // The reopening intent sets "draft" true, so the editor loads the saved state instead of a
        // blank template.
        assertTrue(reopen.getBooleanExtra("draft", false));
        assertEquals("02", reopen.getStringExtra("template"));

        StoryEditorActivity reopened = startEditor(reopen);
        // The added text sticker is read from child 1 of storyLayout.
        assertEquals("Happy birthday", ((TextStickerView) reopened.storyLayout.getChildAt(1)).getText());
    }

    @Test
    public void doneReachesTheShareScreenWhoseSaveMyStoriesListsAndDeletes() {
        StoryEditorActivity editor = startEditor(template());
        editor.findViewById(R.id.tv_done).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareStoryActivity.class.getName(), share.getComponent().getClassName());

        // Builds the share screen from the editor's own intent, so the story it gets is the one
        // done produced.
        ShareStoryActivity shareScreen = Robolectric.buildActivity(ShareStoryActivity.class, share).setup().get();
        shadowOf(getMainLooper()).idle();
        shareScreen.findViewById(R.id.fab_save).performClick();
        // Saving writes a non-empty file to outputFile.
        assertTrue(shareScreen.outputFile.length() > 0);

        OwnStoryCreationActivity myStories = Robolectric.buildActivity(OwnStoryCreationActivity.class).setup().get();
        // The newest story comes first in the grid's paths; going through File compares the two
        // paths in the same form.
        assertEquals(shareScreen.outputFile.getPath(), new File(myStories.storyAdapter.paths.get(0)).getPath());
        // The grid's views exist only after the looper has run, so the check on paths comes before
        // this idle and the view lookup after it.
        shadowOf(getMainLooper()).idle();
        RecyclerView grid = myStories.findViewById(R.id.rv_video_template);
        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // The delete button removes every selected story file.
        myStories.findViewById(R.id.rl_delete_button).performClick();
        assertFalse(shareScreen.outputFile.exists());
    }

    @Test
    public void myStoriesKeepsAnOldStoryThatCannotMove() throws Exception {
        // The old folder, named without the space, and the story folder both hold a folder 2024.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // "StoryMaker" is the old folder and "Story Maker" the current one; each holds a 2024
        // folder, so moving the old one would clash.
        File old = new File(pictures, "StoryMaker/2024/old.jpg");
        File kept = new File(pictures, "Story Maker/2024/kept.jpg");
        old.getParentFile().mkdirs();
        kept.getParentFile().mkdirs();
        old.createNewFile();
        kept.createNewFile();
        // Opening My Stories runs the move of old stories.
        Robolectric.buildActivity(OwnStoryCreationActivity.class).setup();
        // Neither file may be lost when the move cannot take place.
        assertTrue(old.exists() && kept.exists());
    }
}
