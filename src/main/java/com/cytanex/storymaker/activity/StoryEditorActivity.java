package com.cytanex.storymaker.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BitmapUtils2;
import unnamed.DraftItem;
import unnamed.FontProvider;
import unnamed.FontStyle;
import unnamed.R;
import unnamed.TextStickerView;

/**
 * Story editor: shows the chosen template (extras "category" and "template", the thumbnail name
 * without ".jpg") as the story's background, with texts on it. Draft saves the story into the
 * drafts folder DraftStoryActivity lists; a draft ("draft" true, "savePath" its file) reopens as it
 * was saved. Done draws the story into BitmapUtils2.storyBitmap and hands it to ShareStoryActivity.
 */
public class StoryEditorActivity extends AppCompatActivity implements TextStickerView.OperationListener {
    public String category, template, savePath;
    public FrameLayout storyLayout;
    public ImageView templateView;
    public FontProvider fontProvider;

    /** The draft file: DraftItem's fields, which the drafts grid reads, and the texts to put back. */
    public static class Draft extends DraftItem {
        public ArrayList<Text> texts = new ArrayList<>();
    }

    public static class Text {
        public String text;
        public int x, y;
        public float scale, angle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_editor);
        category = getIntent().getStringExtra("category");
        template = getIntent().getStringExtra("template");
        savePath = getIntent().getStringExtra("savePath");
        fontProvider = new FontProvider(this);
        storyLayout = findViewById(R.id.fl_story);
        templateView = findViewById(R.id.iv_template);
        Glide.with(this).load(Uri.parse("file:///android_asset/Thumbnails/" + category + "/" + template + ".jpg")).into(templateView);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_add_text).setOnClickListener(v -> editText(null));
        findViewById(R.id.tv_save_draft).setOnClickListener(v -> saveDraft());
        findViewById(R.id.tv_done).setOnClickListener(v -> done());
        // The texts are put back once the story has its size, which their text size follows.
        if (getIntent().getBooleanExtra("draft", false)) {
            storyLayout.post(this::restoreDraft);
        }
    }

    public TextStickerView addText(String text) {
        TextStickerView sticker = new TextStickerView(this, storyLayout.getWidth(), storyLayout.getHeight(), fontProvider);
        sticker.setFont(new FontStyle());
        sticker.setText(text);
        sticker.setOperationListener(this);
        storyLayout.addView(sticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return sticker;
    }

    /** Asks for a text: a new one (centred by its first measure), or the tapped one's new words. */
    public void editText(TextStickerView sticker) {
        EditText input = new EditText(this);
        if (sticker != null) {
            input.setText(sticker.getText());
        }
        new AlertDialog.Builder(this).setView(input)
                .setPositiveButton("OK", (dialog, which) -> {
                    String text = input.getText().toString();
                    if (sticker != null) {
                        sticker.setText(text);
                    } else if (!text.isEmpty()) {
                        addText(text).setEditText(false);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    public void onTap(TextStickerView textStickerView) {
        editText(textStickerView);
    }

    @Override
    public void onMoveEnd(TextStickerView textStickerView) {
    }

    /** The story as it looks, without the texts' handles. */
    public Bitmap drawStory() {
        for (int i = 1; i < storyLayout.getChildCount(); i++) {
            ((TextStickerView) storyLayout.getChildAt(i)).setShowHelpBox(false);
        }
        Bitmap story = Bitmap.createBitmap(storyLayout.getWidth(), storyLayout.getHeight(), Bitmap.Config.ARGB_8888);
        storyLayout.draw(new Canvas(story));
        return story;
    }

    /** Writes the draft and its thumbnail; a reopened draft keeps its own files. */
    public void saveDraft() {
        String folder = getExternalFilesDir(null).getPath() + "/Android/data/" + getPackageName() + "/drafts/";
        String name = savePath != null ? new File(savePath).getName().replace(".json", "") : AppUtils.getTimeStamp();
        Draft draft = new Draft();
        draft.draftPath = category;
        draft.draftName = template;
        draft.draftData = folder + "Json/" + name + ".json";
        draft.thumbnailPath = folder + "Thumbnails/" + name + ".jpg";
        for (int i = 1; i < storyLayout.getChildCount(); i++) {
            TextStickerView sticker = (TextStickerView) storyLayout.getChildAt(i);
            if (!TextUtils.isEmpty(sticker.getText())) {
                Text text = new Text();
                text.text = sticker.getText();
                text.x = sticker.getLayoutX();
                text.y = sticker.getLayoutY();
                text.scale = sticker.getScale();
                text.angle = sticker.getRotateAngle();
                draft.texts.add(text);
            }
        }
        new File(folder + "Json").mkdirs();
        new File(folder + "Thumbnails").mkdirs();
        try (FileOutputStream thumbnail = new FileOutputStream(draft.thumbnailPath);
             FileOutputStream json = new FileOutputStream(draft.draftData)) {
            drawStory().compress(Bitmap.CompressFormat.JPEG, 90, thumbnail);
            json.write(new Gson().toJson(draft).getBytes("UTF-8"));
            savePath = draft.draftData;
            Toast.makeText(this, "Saved to drafts", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void restoreDraft() {
        try {
            Draft draft = new Gson().fromJson(AppUtils.readStream(new FileInputStream(savePath)), Draft.class);
            for (Text text : draft.texts) {
                TextStickerView sticker = addText(text.text);
                sticker.setLayoutX(text.x);
                sticker.setLayoutY(text.y);
                sticker.setScale(text.scale);
                sticker.setRotateAngle(text.angle);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void done() {
        BitmapUtils2.storyBitmap = drawStory();
        // ShareStoryActivity reads its extras bundle, so the editor path sends FromCreation false.
        Intent intent = new Intent(this, ShareStoryActivity.class);
        intent.putExtra("FromCreation", false);
        startActivity(intent);
    }
}
