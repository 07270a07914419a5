/*
 * Shows saved story image files as a grid of thumbnails and keeps a selection of their paths. Each
 * cell is bound from the path at its position, and its badge shows when selectedPaths holds that
 * path. A long press with nothing selected selects that cell and tells the owning activity to show
 * its selection state. While the activity's empty view reads VISIBLE, taps toggle paths in and out
 * of the selection; otherwise a tap opens ShareStoryActivity with the file. The activity can swap
 * in or read back the selection list.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.cytanex.storymaker.activity.OwnStoryCreationActivity;
import com.cytanex.storymaker.activity.ShareStoryActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * My Stories' grid of saved stories, in the draft grid's item. A tap opens the story in the share
 * screen; a long press starts selection (the activity's selection bar shows), and then taps
 * select and unselect.
 */
public class StoryGridAdapter extends RecyclerView.Adapter<DraftStoryAdapter.StoryViewHolder> {
    public OwnStoryCreationActivity activity;
    public ArrayList<String> paths;
    public RequestManager glide;
    public ArrayList<String> selectedPaths = new ArrayList<>();

    public StoryGridAdapter(Activity activity, ArrayList<String> paths, RequestManager glide) {
        // The cast throws ClassCastException for any other activity, since the click handlers call
        // OwnStoryCreationActivity methods.
        this.activity = (OwnStoryCreationActivity) activity;
        this.paths = paths;
        this.glide = glide;
    }

    @Override
    public DraftStoryAdapter.StoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses DraftStoryAdapter's holder and the draft item layout.
        return new DraftStoryAdapter.StoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemDraftStory, parent, false));
    }

    @Override
    public void onBindViewHolder(DraftStoryAdapter.StoryViewHolder holder, int position) {
        glide.load(new File(paths.get(position))).into(holder.thumbnail);
        holder.selectedBadge.setVisibility(selectedPaths.contains(paths.get(position)) ? View.VISIBLE : View.GONE);
        holder.setOnItemClickListener((v, pos) -> {
            String path = paths.get(pos);
            // The activity's empty-view visibility is what decides between selection mode and
            // opening the story.
            if (activity.getEmptyViewVisibility() == View.VISIBLE) {
                // remove returns false when the path was not selected, so this one check toggles
                // it and never adds a duplicate.
                if (!selectedPaths.remove(path)) {
                    selectedPaths.add(path);
                }
                // Rebinds every cell so each badge matches the selection again.
                notifyDataSetChanged();
            } else {
                Intent intent = new Intent(activity, ShareStoryActivity.class);
                intent.putExtra("FromCreation", true);
                intent.putExtra("savedImageFile", new File(path));
                activity.startActivity(intent);
            }
        });
        holder.setOnItemLongClickListener((v, pos) -> {
            // Only the first long press starts selection; while anything is selected, long presses
            // do nothing.
            if (selectedPaths.isEmpty()) {
                selectedPaths.add(paths.get(pos));
                activity.setEmptyViewVisible(true);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public void setSelectedPaths(ArrayList<String> list) {
        // Keeps the caller's list itself, so later changes made on either side are seen by both.
        selectedPaths = list;
        notifyDataSetChanged();
    }

    public ArrayList<String> getSelectedPaths() {
        // Hands out the live list, not a copy.
        return selectedPaths;
    }
}
