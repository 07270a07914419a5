/*
 * Lists ThumbnailItems as image-and-name rows, highlights the one at selectedIndex, and on a tap
 * moves the highlight and hands that item's filter to the listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** PixLab's filter thumbnails with their names; a tap applies that filter. */
public class FilterAdapter extends RecyclerView.Adapter<ThumbHolder> {
    public List<ThumbnailItem> items;
    public int selectedIndex;
    public OnFilterSelectedListener listener;

    public FilterAdapter(List<ThumbnailItem> items, int selectedIndex, OnFilterSelectedListener listener) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbHolder(parent);
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        ThumbnailItem item = items.get(position);
        holder.image.setImageBitmap(item.image);
        // Made visible on every bind, since ThumbHolder rows also serve DripAdapter, which never
        // sets the name.
        holder.name.setVisibility(View.VISIBLE);
        holder.name.setText(item.filterName);
        holder.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(v -> {
            // Position at click time, as rows may move after binding; notifyDataSetChanged then
            // redraws both the old and the new highlight.
            selectedIndex = holder.getAdapterPosition();
            notifyDataSetChanged();
            // item was captured at bind, so the filter sent is the tapped row's.
            listener.onFilterSelected(item.filter);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
