package com.cytanex.storymaker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import unnamed.BitmapUtils2;
import unnamed.R;

/**
 * Story editor: shows the chosen template (extras "category" and "template", the thumbnail name
 * without ".jpg") as the story; Done draws the story into BitmapUtils2.storyBitmap and hands it to
 * ShareStoryActivity.
 */
public class StoryEditorActivity extends AppCompatActivity {
    public String category, template;
    public FrameLayout storyLayout;
    public ImageView templateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_editor);
        category = getIntent().getStringExtra("category");
        template = getIntent().getStringExtra("template");
        storyLayout = findViewById(R.id.fl_story);
        templateView = findViewById(R.id.iv_template);
        Glide.with(this).load(Uri.parse("file:///android_asset/Thumbnails/" + category + "/" + template + ".jpg")).into(templateView);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_done).setOnClickListener(v -> done());
    }

    public void done() {
        Bitmap story = Bitmap.createBitmap(storyLayout.getWidth(), storyLayout.getHeight(), Bitmap.Config.ARGB_8888);
        storyLayout.draw(new Canvas(story));
        BitmapUtils2.storyBitmap = story;
        // ShareStoryActivity reads its extras bundle, so the editor path sends FromCreation false.
        Intent intent = new Intent(this, ShareStoryActivity.class);
        intent.putExtra("FromCreation", false);
        startActivity(intent);
    }
}
