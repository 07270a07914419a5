/*
 * Shows a full-screen splash, starts mobile ads initialization without waiting for it, and on API
 * 23 and above asks for both storage permissions if either is missing. Navigation to
 * HomeActivityPro is scheduled in onCreate for 3500 ms later whatever the permission outcome, and
 * onDestroy cancels it. onRequestPermissionsResult handles two request codes: 2000, which may show
 * a retry dialog or a settings toast, and 4, which asks again for read access alone.
 */
package com.cytanex.storymaker.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityPermissions;
import unnamed.ContextPermissions;
import unnamed.InitializationStatus;
import unnamed.MobileAds;
import unnamed.OnInitializationCompleteListener;
import unnamed.R;

public class SplashProActivity extends AppCompatActivity {
    /**
     * Created with the activity on the main thread; navigateToHome posts to it and onDestroy
     * clears it.
     */
    public Handler handler = new Handler();

    /**
     * Called only from onCreate, without waiting for any permission answer.
     */
    public void navigateToHome() {
        // The Handler posts to the looper of the creating thread, here the main thread. The delay
        // is 3500 ms, and onDestroy drops it. finish() removes the splash from the back stack.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashProActivity.this, HomeActivityPro.class);
                startActivity(intent);
                finish();
            }
        }, 3500);
    }

    /**
     * Returns true when both permissions are held. Otherwise it requests just the missing ones
     * under code 2000 and returns false; the answer arrives later in onRequestPermissionsResult.
     * Example: write granted and read denied sends only the read permission.
     */
    public boolean checkAndRequestPermissions() {
        int writePermission = ContextPermissions.checkSelfPermission(SplashProActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readPermission = ContextPermissions.checkSelfPermission(SplashProActivity.this, "android.permission.READ_EXTERNAL_STORAGE");

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }

        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.READ_EXTERNAL_STORAGE");
        }

        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }
        ActivityPermissions.requestPermissions(SplashProActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 2000);
        return false;
    }

    /**
     * One listener serves both buttons and must tell them apart by the which argument.
     */
    public final void showPermissionDialog(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", listener)
                .setNegativeButton("Cancel", listener)
                .create()
                .show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Asks for both permissions even when only one is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextPermissions.checkSelfPermission(this.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextPermissions.checkSelfPermission(this.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                ActivityPermissions.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 10);
            }
        }

        navigateToHome();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback, so a splash closed before 3500 ms does not
        // open the home screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both entries default to 0, which equals PERMISSION_GRANTED, so a permission missing from
        // the result arrays counts as granted.
        Integer granted = 0;
        if (requestCode != 4) {
            if (requestCode == 2000) {
                HashMap permissionResults = new HashMap();
                permissionResults.put("android.permission.WRITE_EXTERNAL_STORAGE", granted);
                permissionResults.put("android.permission.READ_EXTERNAL_STORAGE", granted);
                // An empty result, as for a cancelled request, skips all handling.
                if (grantResults.length > 0) {
                    for (int index = 0; index < permissions.length; index++) {
                        // permissions and grantResults are paired by index.
                        permissionResults.put(permissions[index], grantResults[index]);
                    }

                    if (((Integer) permissionResults.get("android.permission.WRITE_EXTERNAL_STORAGE")).intValue() != PackageManager.PERMISSION_GRANTED || ((Integer) permissionResults.get("android.permission.READ_EXTERNAL_STORAGE")).intValue() != PackageManager.PERMISSION_GRANTED) {
                        // When a rationale should be shown, the dialog's OK button requests the
                        // missing permissions again through checkAndRequestPermissions, which can
                        // bring this method back with code 2000; otherwise the user is only told
                        // to use settings.
                        if (ActivityPermissions.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || ActivityPermissions.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                            showPermissionDialog("Permission required for this app", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        SplashProActivity.this.checkAndRequestPermissions();
                                    }
                                }
                            });
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults[0] != PackageManager.PERMISSION_GRANTED && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
        }

    }

    /**
     * Only calls the base method.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
