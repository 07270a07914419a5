/*
 * Drives the editor's home screen. Edit photo must start an ACTION_PICK for images. The pick is
 * answered with a content uri whose bytes are a 6x4 PNG registered on the shadow content resolver.
 * The screen is then expected to decode that PNG into PhotoEditorData.editBitmap and start the
 * editor. The same test follows the creations and privacy buttons, building the privacy screen
 * from the intent it was started with.
 */
package com.valtemex.photocollagemaker.PhotoLabEditor.PEActivities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.photoeditor.pixcellabphotoedito.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import unnamed.AppConstants2;
import unnamed.PhotoEditorData;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PEActivityHomeScreenTest {
    @Test
    public void picksAGalleryPhotoIntoTheEditorAndOpensCreationsAndPrivacy() {
        PEActivityHomeScreen home = Robolectric.buildActivity(PEActivityHomeScreen.class).setup().get();
        ShadowActivity shadow = shadowOf(home);

        home.findViewById(R.id.tv_edit_photo).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The uri only serves as a key. The supplier returns a fresh stream over the PNG bytes
        // each time it is opened.
        shadowOf(home.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        // Delivered straight to the screen's result handling, as if the gallery had returned this
        // uri.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(PEActivityEditPhoto.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // A width of 6 shows the picked PNG was decoded, not an earlier bitmap.
        assertEquals(6, PhotoEditorData.editBitmap.getWidth());

        home.findViewById(R.id.tv_my_creation).performClick();
        assertEquals(PEActivityMyCreation.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.tv_privacy_policy).performClick();
        Intent privacy = shadow.getNextStartedActivity();
        TextView text = Robolectric.buildActivity(PEActivityPrivacyPolicy.class, privacy).setup().get().findViewById(R.id.tv_privacypolicy);
        // The displayed text must equal AppConstants2.privacyPolicyText exactly.
        assertEquals(AppConstants2.privacyPolicyText, text.getText().toString());
    }
}
