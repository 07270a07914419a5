/*
 * Shows each StyleModel's image resource in a ThumbHolder and keeps one selected position. A tap
 * moves the selection, rebinds every row so the old and new rows change their highlight, and only
 * then reports the position to the listener.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** PixLab's frame thumbnails; a tap selects one and reports its position. */
public class PixStyleAdapter extends RecyclerView.Adapter<ThumbHolder> {
    public Context context;
    public ArrayList<StyleModel> styles;
    public OnStyleClickListener listener;
    /**
     * Starts at 0, the int default, so the first style is highlighted until setSelectedPosition is
     * called.
     */
    public int selectedPosition;

    public PixStyleAdapter(Context context, ArrayList<StyleModel> styles, OnStyleClickListener listener) {
        this.context = context;
        this.styles = styles;
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds all rows because the previously selected row is not remembered separately and
        // must lose its highlight.
        notifyDataSetChanged();
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbHolder(parent);
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        holder.image.setImageResource(styles.get(position).getImageResId());
        holder.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // Read before notifyDataSetChanged, which leaves the holder without a position until the next layout.
            int clicked = holder.getAdapterPosition();
            setSelectedPosition(clicked);
            // Runs after the selection update, so a listener reading the adapter already sees the
            // new position.
            listener.onStyleClick(clicked);
        });
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }
}
