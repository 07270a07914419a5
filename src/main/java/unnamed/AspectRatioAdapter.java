/*
 * Keeps aspect-ratio choices appended with add and shows each one as a fixed-width, centred text
 * cell. A single index, selected, marks the highlighted cell. A tap moves that index, redraws
 * every cell and passes the chosen type to the listener when one is set.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** ImageCropFragment's row of aspect ratios; a tap selects one and tells the listener. */
public class AspectRatioAdapter extends RecyclerView.Adapter<AspectRatioAdapter.Holder> {

    public interface OnAspectRatioSelectedListener {
        void onAspectRatioSelected(AspectRatio.AspectRatioType aspectRatio);
    }

    public final Activity activity;
    public final ArrayList<AspectRatio> items = new ArrayList<>();
    public OnAspectRatioSelectedListener listener;
    /**
     * Index into items of the blue cell; it starts at 0, so the first ratio added shows as
     * selected before any tap, and the listener is not called for it.
     */
    public int selected = 0;

    public AspectRatioAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListener(OnAspectRatioSelectedListener listener) {
        this.listener = listener;
    }

    public void add(AspectRatio ratio) {
        items.add(ratio);
        // The item goes on the end, so the position notified is the new last index.
        notifyItemInserted(items.size() - 1);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(activity);
        text.setLayoutParams(new RecyclerView.LayoutParams(BitmapUtils.dpToPx(activity, 64), ViewGroup.LayoutParams.MATCH_PARENT));
        text.setGravity(Gravity.CENTER);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.text.setText(items.get(position).label);
        // The colour is recomputed on every bind, so only the cell at selected is blue after a
        // redraw.
        holder.text.setTextColor(position == selected ? Color.rgb(30, 136, 229) : Color.BLACK);
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is read at tap time rather than the position it
                // was bound with.
                selected = holder.getAdapterPosition();
                // A whole-list refresh, so the cell that was selected before also loses its blue.
                notifyDataSetChanged();
                if (listener != null) listener.onAspectRatioSelected(items.get(selected).type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
