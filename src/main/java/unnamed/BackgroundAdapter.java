/*
 * Shows the drip backgrounds as thumbnails and tracks one selected index. A tap records the new
 * index, redraws every cell so that only it is highlighted, and has DripEffectActivity apply that
 * background.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.DripEffectActivity;

import java.util.ArrayList;

/** Drip's backgrounds; a tap puts the one at that position behind the frame. */
public class BackgroundAdapter extends RecyclerView.Adapter<ThumbHolder> {
    public DripEffectActivity activity;
    public ArrayList<Integer> backgrounds;
    /**
     * Starts at 0, so the first background is highlighted before any tap.
     */
    public int selectedIndex = 0;

    public BackgroundAdapter(DripEffectActivity activity, ArrayList<Integer> backgrounds) {
        this.activity = activity;
        this.backgrounds = backgrounds;
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbHolder(parent);
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        holder.image.setImageResource(backgrounds.get(position));
        holder.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(v -> {
            selectedIndex = holder.getAdapterPosition();
            notifyDataSetChanged();
            // The first argument is always 0 here; the second is the tapped index into
            // backgrounds.
            activity.applyFrameBackground(0, selectedIndex);
        });
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }
}
