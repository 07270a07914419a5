package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.pixcellabphotoedito.R;

/** The thumbnail cell (pl_item_thumb) shared by the editors' option rows. */
public class ThumbHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public TextView name;

    public ThumbHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.pl_item_thumb, parent, false));
        image = itemView.findViewById(R.id.iv_thumb);
        name = itemView.findViewById(R.id.tv_name);
    }

    /** The chosen cell gets a light backdrop. */
    public void setSelected(boolean selected) {
        itemView.setBackgroundColor(selected ? 0x55FFFFFF : Color.TRANSPARENT);
    }
}
