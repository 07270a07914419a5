/*
 * Backs a grid with the image paths of one folder, chosen by index from the folder list when the
 * adapter is built. Each cell loads its path with Glide. A tap starts PF_ActivityCreatePhoto with
 * a file uri of that path.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.PhotoFrame.PFActivities.PF_ActivityCreatePhoto;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the images of one folder; a tap opens PF_ActivityCreatePhoto with the image as "imageUri".
 */
public class FolderImageAdapter extends BaseAdapter {
    public Activity activity;
    public ArrayList<String> images;

    public FolderImageAdapter(Activity activity, ArrayList<FolderInfo> folders, int folderIndex) {
        this.activity = activity;
        // Keeps the folder's own list object as returned by getImages, so the grid reflects that
        // list as it stands when the grid asks for its size and items.
        this.images = folders.get(folderIndex).getImages();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.pf_item_image, parent, false);
        }
        String path = images.get(position);
        Glide.with(activity).load(path).into((ImageView) convertView.findViewById(R.id.iv_item_image));
        // Sets the listener again on every bind, because a recycled cell would otherwise still
        // open the path it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PF_ActivityCreatePhoto.class);
                intent.putExtra("imageUri", Uri.fromFile(new File(path)));
                activity.startActivity(intent);
            }
        });
        return convertView;
    }
}
