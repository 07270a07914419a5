/*
 * Shows each folder in a grid cell, reusing the pf_item_image layout, as its name with the image
 * count and a thumbnail of the first path in its list. The adapter reads the list it is given on
 * every call and never copies it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.photoeditor.pixcellabphotoedito.R;

import java.util.ArrayList;

/**
 * Grid of device folders: each shows its newest image and its name with the image count.
 */
public class FolderAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<FolderInfo> folders;

    public FolderAdapter(Context context, ArrayList<FolderInfo> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when the grid has no recycled cell to hand back, so scrolling reuses
            // cells instead of building new ones.
            convertView = LayoutInflater.from(context).inflate(R.layout.pf_item_image, parent, false);
        }
        FolderInfo folder = folders.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(folder.getName() + " (" + folder.getImages().size() + ")");
        // Glide loads the first path in the folder's list into the cell.
        Glide.with(context).load(folder.getImages().get(0)).into((ImageView) convertView.findViewById(R.id.iv_item_image));
        return convertView;
    }
}
