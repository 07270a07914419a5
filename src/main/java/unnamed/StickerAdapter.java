/*
 * Shows each drawable id in stickerIds in a ThumbHolder's image and, on a tap, passes the tapped
 * view and its current adapter position to the listener.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** PixLab's sticker drawables; a tap reports which one. */
public class StickerAdapter extends RecyclerView.Adapter<ThumbHolder> {
    public Context context;
    public ArrayList<Integer> stickerIds;
    public OnStickerClickListener listener;

    public StickerAdapter(Context context, ArrayList<Integer> stickerIds, OnStickerClickListener listener) {
        this.context = context;
        this.stickerIds = stickerIds;
        this.listener = listener;
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbHolder(parent);
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        holder.image.setImageResource(stickerIds.get(position));
        // The position is read at click time, not at bind, so it stays right after rows move; it
        // is NO_POSITION (-1) while the row is being removed or updated.
        holder.itemView.setOnClickListener(v -> listener.onStickerClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return stickerIds.size();
    }
}
