/*
 * Starts the photo editor flow. The edit button opens the system picker for any image type, and
 * onActivityResult decodes the chosen image into the static PhotoEditorData.editBitmap, which
 * PEActivityEditPhoto reads on start. The other two buttons start their activities with no extras.
 */
package com.valtemex.photocollagemaker.PhotoLabEditor.PEActivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.photoeditor.pixcellabphotoedito.R;

import java.io.IOException;

import unnamed.IntentExtras;
import unnamed.PhotoEditorData;

/**
 * Home of the photo editor: pick a photo from the gallery to edit, or open the creations and the
 * privacy policy.
 */
public class PEActivityHomeScreen extends AppCompatActivity {
    /**
     * Request code matched in onActivityResult to recognise the picker's answer.
     */
    public static final int PICK_IMAGE = 1;
    public TextView editButton, creationButton, privacyButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pe_activity_home_screen);
        editButton = findViewById(R.id.tv_edit_photo);
        creationButton = findViewById(R.id.tv_my_creation);
        privacyButton = findViewById(R.id.tv_privacy_policy);

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        creationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PEActivityHomeScreen.this, PEActivityMyCreation.class));
            }
        });
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PEActivityHomeScreen.this, PEActivityPrivacyPolicy.class));
            }
        });
    }

    /** The picked photo goes to the editor through PhotoEditorData.editBitmap. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, does nothing and leaves the user on this
        // screen.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Scaled down as the other editors' picks, so the tools' PNG copies stay small.
            try {
                // 1080 and 1080 are passed as the size limits for the decode.
                PhotoEditorData.editBitmap = IntentExtras.loadEditorBitmap(this, data.getData(), 1080, 1080);
            } catch (IOException e) {
                Toast.makeText(this, "Image not loaded", Toast.LENGTH_SHORT).show();
                // Returning here keeps the editor from opening on whatever bitmap the field held
                // before.
                return;
            }
            // Started only after the field holds the new bitmap.
            startActivity(new Intent(this, PEActivityEditPhoto.class));
        }
    }
}
