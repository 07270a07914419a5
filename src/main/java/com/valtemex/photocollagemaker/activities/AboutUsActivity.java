/*
 * Shows the about screen and makes one image act as a close button: tapping it finishes the
 * activity, so the user goes back to whichever screen opened it.
 */
package com.valtemex.photocollagemaker.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.photoeditor.pixcellabphotoedito.R;

public class AboutUsActivity extends AppCompatActivity {
    public ImageView iv_about;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        iv_about = findViewById(R.id.iv_about_us_);
        iv_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
          finish();
          onBackPressed();
            }
        });
    }
}
