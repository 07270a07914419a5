/*
 * Lists CreationItem entries in a RecyclerView. Each row shows the item's ready-made thumbnail
 * bitmap and its name in the pf_item_image layout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.pixcellabphotoedito.R;

import java.util.ArrayList;

/**
 * The photo editor's saved photos: thumbnail and file name.
 */
public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.Holder> {
    public ArrayList<CreationItem> items;
    public Context context;

    public MyCreationAdapter(ArrayList<CreationItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same cell layout as the folder grids, so a holder finds its image and name
        // views by the same ids.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.pf_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Sets the stored bitmap directly rather than loading a file, so each item must carry its
        // decoded thumbnail before binding.
        holder.image.setImageBitmap(items.get(position).thumb);
        holder.name.setText(items.get(position).name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;

        public Holder(View view) {
            super(view);
            // The view lookups run once per created holder; binding only sets values on them.
            image = view.findViewById(R.id.iv_item_image);
            name = view.findViewById(R.id.tv_item_name);
        }
    }
}
