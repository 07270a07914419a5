/*
 * Feeds the drip overlay picker: a list of asset names becomes thumbnail rows, one is highlighted,
 * and a tap moves the highlight and reports the new index.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The drip overlays, by asset name (drip/<name>.png); a tap selects one. */
public class DripAdapter extends RecyclerView.Adapter<ThumbHolder> {
    public Context context;
    public ArrayList<String> items = new ArrayList<>();
    public OnItemSelectedListener listener;
    /**
     * Starts at 0, so the first drip shows as selected before any tap.
     */
    public int selectedIndex = 0;

    public DripAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself, not a copy, and rebinds every row.
     */
    public void setItems(ArrayList<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ArrayList<String> getItems() {
        return items;
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbHolder(parent);
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        // Fetched through UiHelper on every bind, from the path drip/<name>.png.
        holder.image.setImageBitmap(UiHelper.loadAssetBitmap(context, "drip/" + items.get(position) + ".png"));
        holder.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(v -> {
            // Read at click time, since the row may have moved after binding; rebinding all rows
            // then moves the highlight.
            selectedIndex = holder.getAdapterPosition();
            notifyDataSetChanged();
            // No null check here: a listener must be set before any row is tapped.
            listener.onItemSelected(v, selectedIndex);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
