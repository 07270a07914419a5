/*
 * Groups every image in the device's media index into folders by bucket name and shows them as a
 * grid. A tap opens PF_ActivityGalleryImages with the tapped index. The grouped list lives in the
 * static field folders, so it outlives this activity, and each rescan replaces its contents in
 * place. onCreate scans at once when storage access is present. Otherwise it asks for write and
 * read with request code 100, and onRequestPermissionsResult scans once access is granted.
 */
package com.valtemex.photocollagemaker.PhotoFrame.PFActivities;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.photoeditor.pixcellabphotoedito.R;

import java.util.ArrayList;

import unnamed.FolderAdapter;
import unnamed.FolderInfo;
import unnamed.PermissionChecker;
import unnamed.PermissionRequester;

public class PF_ActivityGalleryFile extends AppCompatActivity {

    public ImageView cameraButton,closeButton;
    /**
     * Static and shared: every scan clears and refills this same list object, which is also the
     * list handed to the adapter.
     */
    public static ArrayList<FolderInfo> folders = new ArrayList<>();
    /**
     * Scratch flag for the row being grouped; it is reset for each cursor row.
     */
    public boolean folderFound;
    public GridView folderGrid;
    public Uri imageUri;
    public FolderAdapter folderAdapter;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_gallery_file);
        context = this;
        cameraButton = findViewById(R.id.ivCamera);
        closeButton = findViewById(R.id.ivbtnclose);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });

        folderGrid = findViewById(R.id.gv_folder);
        folderGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                Intent intent = new Intent(getApplicationContext(), PF_ActivityGalleryImages.class);
                // The grid position matches the index in folders, because the adapter is built on
                // that list in order.
                intent.putExtra("value", position);
                startActivity(intent);
            }
        });


        // This branch needs both permissions to be missing; if either one is held, the scan runs
        // at once.
        if (PermissionChecker.check(getApplicationContext(), WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED && PermissionChecker.check(getApplicationContext(), READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When the system wants a rationale for both permissions (the user denied them
            // before), this screen says why it needs them and asks again.
            if (PermissionRequester.shouldShowRationale(PF_ActivityGalleryFile.this, WRITE_EXTERNAL_STORAGE)
                    &&
                    PermissionRequester.shouldShowRationale(PF_ActivityGalleryFile.this, READ_EXTERNAL_STORAGE)) {
                Toast.makeText(PF_ActivityGalleryFile.this, "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                PermissionRequester.request(PF_ActivityGalleryFile.this, new String[]{WRITE_EXTERNAL_STORAGE,
                        READ_EXTERNAL_STORAGE}, 100);
            } else {
                // When no rationale is needed, as on a first request, the same request goes out
                // without the toast.
                PermissionRequester.request(PF_ActivityGalleryFile.this, new String[]{WRITE_EXTERNAL_STORAGE,
                        READ_EXTERNAL_STORAGE}, 100);

            }
        } else {
            Log.e("Else", "Else");
            scanGalleryFolders();
        }
    }

    /**
     * Reads the path and bucket name of each image, newest DATE_TAKEN first, and groups paths by
     * bucket in the order buckets first appear. Each row is matched against folders by a linear
     * search: a match appends the path, no match starts a new folder. For example, rows A/1, B/2,
     * A/3 give folder A with 1 and 3 and folder B with 2. Returns the same static list it gives
     * the new adapter.
     */
    public ArrayList<FolderInfo> scanGalleryFolders() {

        folders.clear();
        Uri allImagesuri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = getApplicationContext().getContentResolver().query(allImagesuri, projection, null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
        int column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        // index of the folder matched last; kept across rows
        int i = 0;
        while (cursor.moveToNext()) {
            String path = cursor.getString(column_index_data);
            folderFound = false;
            int j = 0;
            while (true) {
                if (j < PF_ActivityGalleryFile.folders.size()) {
                    // A null bucket name never matches. Each image with no bucket therefore starts
                    // a folder of its own; for example, three such images give three folders with
                    // null names.
                    if (PF_ActivityGalleryFile.folders.get(j).getName() == null
                            || cursor.getString(column_index_folder_name) == null) {
                        j++;
                        continue;
                    }
                    if (!PF_ActivityGalleryFile.folders.get(j).getName().equals(cursor.getString(column_index_folder_name))) {
                        folderFound = false;
                        j++;
                        continue;
                    }
                    folderFound = true;
                    // There is no j++ here. Control falls through to the folderFound check below,
                    // which appends to folder i and leaves the loop.
                    i = j;
                }
                if (folderFound) {
                    // The folder's list is copied, extended by one and set back, so the folder
                    // gets a new list rather than a change to its old one.
                    ArrayList<String> paths = new ArrayList<>();
                    paths.addAll(PF_ActivityGalleryFile.folders.get(i).getImages());
                    paths.add(path);
                    PF_ActivityGalleryFile.folders.get(i).setImages(paths);
                    break;
                } else {
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(path);
                    FolderInfo f = new FolderInfo();
                    f.setName(cursor.getString(column_index_folder_name));
                    f.setImages(paths);
                    PF_ActivityGalleryFile.folders.add(f);
                    break;
                }

            }

        }
        cursor.close();

        // Logs each folder name and then each of its paths, so the log grows by one line per
        // image.
        for (i = 0; i < PF_ActivityGalleryFile.folders.size(); i++) {
            Log.e("FOLDER", String.valueOf(PF_ActivityGalleryFile.folders.get(i).getName()));
            for (int j = 0; j < PF_ActivityGalleryFile.folders.get(i).getImages().size(); j++) {
                Log.e("FILE", PF_ActivityGalleryFile.folders.get(i).getImages().get(j));
            }
        }
        // A new adapter is built on every scan and given the static list itself.
        folderAdapter = new FolderAdapter(getApplicationContext(), PF_ActivityGalleryFile.folders);
        folderGrid.setAdapter(folderAdapter);
        return PF_ActivityGalleryFile.folders;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100: {
                // Handles each result in turn: a granted entry runs a full scan, and a denied one
                // shows the toast. Granting both permissions therefore scans twice, and the second
                // scan clears and rebuilds the same list.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                        scanGalleryFolders();
                    } else {
                        Toast.makeText(PF_ActivityGalleryFile.this, "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

    }

}
