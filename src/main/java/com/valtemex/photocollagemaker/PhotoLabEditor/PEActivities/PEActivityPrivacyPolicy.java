/*
 * Displays the privacy policy text from AppConstants2 in a text view, with a back icon that closes
 * the screen.
 */
package com.valtemex.photocollagemaker.PhotoLabEditor.PEActivities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.photoeditor.pixcellabphotoedito.R;

import unnamed.AppConstants2;

public class PEActivityPrivacyPolicy extends AppCompatActivity {
    public TextView policyText;
    public ImageView backButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pe_activity_privacy_policy);

        policyText = findViewById(R.id.tv_privacypolicy);
        backButton = findViewById(R.id.iv_backtohome);
        // The text is read once at creation, so the shown policy is whatever the constant held at
        // that moment.
        policyText.setText(AppConstants2.privacyPolicyText);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to onBackPressed, so the icon and the system back key close the screen
                // the same way.
                onBackPressed();
            }
        });
    }
}
