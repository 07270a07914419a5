/*
 * Shows the images of one folder in a grid. The folder is chosen by the "value" int extra, which
 * indexes the static folders list held by PF_ActivityGalleryFile, and FolderImageAdapter renders
 * that folder's entries. Back goes to the folder list by starting it afresh and then finishing
 * this screen.
 */
package com.valtemex.photocollagemaker.PhotoFrame.PFActivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.photoeditor.pixcellabphotoedito.R;

import unnamed.FolderImageAdapter;

public class PF_ActivityGalleryImages extends AppCompatActivity {

    public FolderImageAdapter imageAdapter;
    public GridView gridFolder;
    public ImageView backButton,cameraButton;
    public int folderIndex;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pf_activity_gallery_images);

        gridFolder = findViewById(R.id.gv_folder);
        backButton = findViewById(R.id.ivBack);
        cameraButton = findViewById(R.id.ivCamera);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PF_ActivityGalleryImages.this,PF_ActivityGalleryFile.class);
                startActivity(intent);
                finish();
            }
        });

        // A missing extra falls back to 0, the first folder. The index must stay within the
        // folders list that the adapter reads.
        folderIndex = getIntent().getIntExtra("value",0);

        imageAdapter = new FolderImageAdapter(PF_ActivityGalleryImages.this,PF_ActivityGalleryFile.folders,folderIndex);
        gridFolder.setAdapter(imageAdapter);
    }
}
