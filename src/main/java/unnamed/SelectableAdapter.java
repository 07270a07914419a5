package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView adapter whose items can be selected; clearSelection drops the selection. */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract void clearSelection();
}
