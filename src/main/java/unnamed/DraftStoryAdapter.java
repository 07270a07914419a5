/*
 * Shows draft stories as a grid of thumbnails, three per row, each scaled to a 9:16 portrait
 * shape. A tap either opens the draft or toggles its selection, depending on whether the host
 * activity's loading view is visible. A long press with nothing selected starts selection mode and
 * shows the activity's overlay. selectedItems, selectionMode, canClick and lastClickTime are
 * shared by every bound row and by the getter and setter at the end. The activity must be both a
 * FragmentActivity and a DraftStoryActivity for the casts to succeed.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.cytanex.storymaker.activity.DraftStoryActivity;

import java.util.ArrayList;

public class DraftStoryAdapter extends RecyclerView.Adapter<DraftStoryAdapter.StoryViewHolder> {
    public Activity activity;
    public int totalWidth;
    public ArrayList<DraftItem> items;
    public ArrayList<DraftItem> selectedItems;
    public boolean canClick, selectionMode;
    public long lastClickTime = System.currentTimeMillis();

    public DraftStoryAdapter(Activity activity, ArrayList<DraftItem> items, int totalWidth) {
        this.activity = activity;
        this.items = items;
        this.totalWidth = totalWidth;
        selectedItems = new ArrayList<>();
        canClick = true;
        selectionMode = false;
    }

    @Override
    public StoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemDraftStory, parent, false);
        return new StoryViewHolder(v);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(StoryViewHolder holder, final int position) {
        // set kích thước layout
        int marginSize = DisplayUtils.dpToPx(activity, 12);
        // Example: with totalWidth 1080 and 12 dp equal to 36 px, w = 360 - 36 = 324 and h =
        // (int)(324 * 16 / 9) = 576.
        int w = totalWidth / 3 - marginSize;
        int h = (int) (w * (16d / 9d));

        holder.thumbnail.getLayoutParams().width = w;
        holder.thumbnail.getLayoutParams().height = h;
        holder.selectedBadge.getLayoutParams().width = w;
        holder.selectedBadge.getLayoutParams().height = h;
        if (items.get(position).marked) {
            holder.overlay.setBackgroundColor(activity.getResources().getColor(ColorIds.markedOverlay));
        } else {
            holder.overlay.setBackgroundColor(activity.getResources().getColor(ColorIds.plainOverlay));
        }
        Glide.with((FragmentActivity) activity).load(items.get(position).thumbnailPath).into(holder.thumbnail);

        // Membership uses DraftItem equality through contains, so the badge follows the selected
        // list rather than the row position.
        if (selectedItems.contains(items.get(position))) {
            holder.selectedBadge.setVisibility(View.VISIBLE);
        } else {
            holder.selectedBadge.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind because holders are recycled. The callback's
        // position parameter comes from getAdapterPosition and hides the bind-time position.
        holder.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // chống spam click
                long t = System.currentTimeMillis();
                // Outside selection mode, once a click has been accepted, later clicks within 3000
                // ms are dropped. Example: accepted at 0, dropped at 1500, accepted at 3200.
                // Dropped clicks do not move lastClickTime.
                if (!selectionMode && !canClick && (t - lastClickTime < 3000)) {
                    return;
                }
                lastClickTime = t;
                canClick = false;

                // When the loading view is not visible, the draft's path, name and data go to the
                // activity's permission request. Otherwise the tap adds the item to, or removes it
                // from, selectedItems.
                if (((DraftStoryActivity) activity).getLoadingVisibility() != View.VISIBLE) {
                    ((DraftStoryActivity) activity)
                            .requestPermissionAndOpen(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    items.get(position).draftPath,
                                    items.get(position).draftName,
                                    items.get(position).draftData);
                } else {
                    if (!selectedItems.contains(items.get(position))) {
                        selectedItems.add(items.get(position));
                    } else {
                        selectedItems.remove(items.get(position));
                    }
                }
                // The whole list is rebound so that every selection badge is refreshed.
                notifyDataSetChanged();
            }
        });

        holder.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int position) {
                // A long press has an effect only when nothing is selected yet, so it starts
                // selection once and never toggles it.
                if (selectedItems.size() == 0) {
                    selectedItems.add(items.get(position));
                    ((DraftStoryActivity) activity).setOverlayVisible(true);
                    notifyDataSetChanged();
                    selectionMode = true;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public static class StoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView thumbnail;
        public View overlay;
        public RelativeLayout selectedBadge;

        public OnItemClickListener clickListener;
        public OnItemLongClickListener longClickListener;

        public StoryViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(ViewIds.thumbnail);
            overlay = v.findViewById(ViewIds.overlay);
            selectedBadge = v.findViewById(ViewIds.selectedBadge);

            // The root view handles both gestures and forwards them to whichever listeners the
            // last bind installed.
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            clickListener = itemClickListener;
        }

        public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
            longClickListener = itemLongClickListener;
        }

        @Override
        public void onClick(View v) {
            clickListener.onItemClick(v, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            longClickListener.onItemLongClick(v, getAdapterPosition());
            return true;
        }
    }

    /**
     * Replaces the selection list by reference and leaves selection mode.
     */
    public void setSelectedItems(ArrayList<DraftItem> list) {
        selectedItems = list;
        notifyDataSetChanged();
        selectionMode = false;
    }

    /**
     * Returns the live list rather than a copy, and leaves selection mode as a side effect.
     */
    public ArrayList<DraftItem> getSelectedItems() {
        selectionMode = false;
        return selectedItems;
    }
}
