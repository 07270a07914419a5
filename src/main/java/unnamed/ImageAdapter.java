/*
 * Shows a list of image paths in a grid of square cells, each loaded with Glide and
 * center-cropped.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.valtemex.photocollagemaker.gallerylib.GallerySquareImageView;

import java.util.ArrayList;

/** Grid of saved image files (My creations); imageList is the list it shows. */
public class ImageAdapter extends BaseAdapter {
    /**
     * Static, so each new adapter replaces the list for all instances; GalleryFragment builds a
     * new one for every folder picked.
     */
    public static ArrayList<String> imageList = new ArrayList<>();
    public Activity activity;

    public ImageAdapter(Activity activity, ArrayList<String> images) {
        this.activity = activity;
        imageList = images;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public Object getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when there is one, since every cell this adapter returns is a
        // GallerySquareImageView.
        GallerySquareImageView imageView = convertView != null ? (GallerySquareImageView) convertView : new GallerySquareImageView(activity, null);
        // Center crop fills the square cell, cutting off whatever lies outside it.
        imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        Glide.with(activity).load(imageList.get(position)).into(imageView);
        return imageView;
    }
}
