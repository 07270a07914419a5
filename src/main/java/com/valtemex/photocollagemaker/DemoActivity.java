/*
 * Renders the RelativeLayout rl_save into a JPEG in a folder under external storage when the
 * button is tapped, once storage access is held. onCreate binds the two views and asks for access
 * through requestStoragePermission when hasStoragePermission reports it missing. It then wires the
 * button to saveDrawingToFile. Saving calls createAppDirectories before getAppDirectory so the
 * target folder exists, then writes a bitmap taken from the layout's drawing cache. A denied
 * runtime request comes back through onRequestPermissionsResult, which offers the app settings
 * screen.
 */
package com.valtemex.photocollagemaker;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.photoeditor.pixcellabphotoedito.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.PermissionChecker;
import unnamed.PermissionRequester;

public class DemoActivity extends AppCompatActivity {

    public Button saveButton;
    /**
     * Layout whose drawn contents become the saved image. It is set in onCreate and read by
     * saveDrawingToFile, so it is null until onCreate has run.
     */
    public RelativeLayout rlSave;


    /**
     * On API 30 and later this checks all-files access; below that, both read and write storage
     * must be granted.
     */
    public final boolean hasStoragePermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            int readCheck = PermissionChecker.check(DemoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeCheck = PermissionChecker.check(DemoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return readCheck == PackageManager.PERMISSION_GRANTED && writeCheck == PackageManager.PERMISSION_GRANTED;
        }
    }


    /**
     * Makes the main folder and its hidden .Thumbnail child, each only when absent; the argument
     * is not read. Both branches end by making .Thumbnail if it is missing. mkdir makes one level
     * only, so the child can only be made once the main folder exists. Neither mkdir result is
     * checked, so a folder that could not be made is not reported here.
     */
    public  static  void createAppDirectories(String showFolder){
        File mainDir = new File(Environment.getExternalStorageDirectory()
                + "/ANBHB/");
        File thumbNail = new File(mainDir + "/.Thumbnail/");

        if (!mainDir.exists()) {
            mainDir.mkdir();
            if (!thumbNail.exists()) {
                thumbNail.mkdir();
            }
        } else {
            if (!thumbNail.exists()) {
                thumbNail.mkdir();
            }
        }
    }

    /**
     * Returns the main folder when showFolder is exactly "main" and the .Thumbnail child for any
     * other value; shortFlow is not read. A null showFolder throws NullPointerException from
     * equals. The path is built the same way as in createAppDirectories, so the two must change
     * together.
     */
    public static File getAppDirectory(String showFolder, String shortFlow) {

        File mainDir = new File(Environment.getExternalStorageDirectory()
                + "/ANBHB/");
        if(showFolder.equals("main")){
            return mainDir;
        }else{
            return new File(mainDir + "/.Thumbnail/");
        }


    }


    /**
     * Writes the current look of rlSave to the main folder as a timestamped JPEG at quality 100.
     * The name comes from the clock to the second; for example, a save at 14:05:09 ends in
     * _140509.jpg. Two saves in the same second therefore share a name, and FileOutputStream
     * overwrites the first.
     */
    public void saveDrawingToFile(){

        createAppDirectories("MyDownload");
        File mainDir = getAppDirectory("main", "MyDownload");



        rlSave.buildDrawingCache();
        rlSave.setDrawingCacheEnabled(true);
        rlSave.setDrawingCacheBackgroundColor(-328966);
        Bitmap bitmap = rlSave.getDrawingCache();


        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String date = format.format(new Date());
        File imageFile = new File(mainDir + "/" + date + ".jpg");
        Log.d("path", String.valueOf(imageFile));
        try {
            imageFile.createNewFile();
            // try-with-resources closes the stream even when compress throws; an IOException from
            // here or from createNewFile lands in the catch below.
            try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }


        } catch (Exception e) {
            e.printStackTrace();

            // The failure reaches the user as a long toast with the exception message appended.
            Toast.makeText(getApplicationContext(), "sddds" + e.getMessage(), Toast.LENGTH_LONG).show();
        }


    }

    /**
     * On API 30 and later, this opens the system all-files-access screen for this package. If that
     * intent cannot be started, it falls back to the general all-files list. Both are started with
     * request code 2296, and the user's choice there does not pass through
     * onRequestPermissionsResult.
     */
    public final void requestStoragePermission(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(String.format("package:%s", getPackageName())));
                startActivityForResult(intent, 2296);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, 2296);
            }
        }else{
            // Below API 30 only WRITE_EXTERNAL_STORAGE is requested, with request code 1; the
            // answer arrives in onRequestPermissionsResult.
            PermissionRequester.request(DemoActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This dialog appears for every permission result that is not a grant, whatever the
        // request code.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("Accept Permission")
                .setMessage("App need to access storage permission for download or share image. Please go to settings and allow storage permission")
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Opens this app's system details page in a new task, where storage access
                        // can be turned on by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);


        // Both views must be bound before the click listener below and saveDrawingToFile use them.
        rlSave = findViewById(R.id.rl_save);
        saveButton = findViewById(R.id.btn);




        // This runs on every onCreate, so recreating the activity, for example on rotation, starts
        // the request again while access is still missing.
        if (!hasStoragePermission()) {
            requestStoragePermission();
        }


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDrawingToFile();
            }
        });



    }
}
