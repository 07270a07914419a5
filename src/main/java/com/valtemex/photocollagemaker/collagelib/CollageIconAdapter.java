/*
 * Backs a RecyclerView of icon images and tracks a single highlighted item. Each row view is
 * inflated with the adapter itself as its click handler. A click repaints the old and new rows and
 * reports the choice to the listener. If the adapter is selectable, the click also records the new
 * position so later binds color that row with selectedColor. The recyclerView captured on
 * attachment is needed to turn a clicked view into its adapter position.
 */
package com.valtemex.photocollagemaker.collagelib;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.pixcellabphotoedito.R;

import unnamed.SelectableAdapter;

@SuppressLint("InflateParams")
public class CollageIconAdapter extends SelectableAdapter<CollageIconAdapter.IconViewHolder> implements View.OnClickListener {

    public int[] icons;
    public OnIconSelectedListener listener;
    public int defaultColor;
    public int selectedColor;
    public boolean centerCrop = false;
    public View selectedView;
    public boolean selectable = true;
    /**
     * Starts at 0, so the first icon is drawn as selected until a click or clearSelection changes
     * it.
     */
    public int selectedPosition;
    public RecyclerView recyclerView;

    public CollageIconAdapter(int[] icons,
                              OnIconSelectedListener listener,
                              int defaultColor,
                              int selectedColor,
                              boolean centerCrop,
                              boolean selectable)
    {
        this.icons = icons;
        this.listener = listener;
        this.defaultColor = defaultColor;
        this.selectedColor = selectedColor;
        this.centerCrop = centerCrop;
        this.selectable = selectable;
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        holder.bindIcon(icons[position]);
        // Binding compares each row against selectedPosition, so recycled rows pick up the right
        // color even after the views painted directly in onClick scroll away.
        holder.itemView.setBackgroundColor(selectedPosition == position ? selectedColor : defaultColor);
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout attributes on the item layout's root are not
        // applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item, null);
        IconViewHolder iconViewHolder = new IconViewHolder(v, centerCrop);
        v.setOnClickListener(this);
        return iconViewHolder;
    }

    public void setIcons(int[] iconArray)
    {
        // Only swaps the array; no change notification is sent from here.
        icons = iconArray;
    }

    @Override
    public int getItemCount() {
        return (icons != null) ? icons.length : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {

        final int itemPosition = recyclerView.getChildAdapterPosition(v);
        // The previous row is repainted only if it is still laid out. When selectable, an
        // offscreen row gets the default color as it is rebound, because selectedPosition changes
        // below.
        RecyclerView.ViewHolder lastViewHolder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
        if (lastViewHolder != null) {
            View lastView = lastViewHolder.itemView;
            if (lastView != null) {
                lastView.setBackgroundColor(defaultColor);
            }
        }
        if (selectedView != null) {
            Log.d("Adapter", "selectedListItem " + itemPosition);
        }

        // With centerCrop set, the listener receives the icon's resource id; otherwise it receives
        // the item position, through the same int parameter.
        if (centerCrop)
        {
            listener.onIconSelected(icons[itemPosition]);
        }
        else
        {
            listener.onIconSelected(itemPosition);
        }

        if (selectable) {
            selectedPosition = itemPosition;
            v.setBackgroundColor(selectedColor);
            selectedView = v;
        }

    }

    @Override
    public void clearSelection() {
        selectedView = null;
        // NO_POSITION is -1, which matches no row in onBindViewHolder; rows already painted keep
        // their color until they are rebound.
        selectedPosition = RecyclerView.NO_POSITION;
    }

    public interface OnIconSelectedListener {
        void onIconSelected(int position);
    }
    public static class IconViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public int iconResource;

        public IconViewHolder(View itemView, boolean centerCrop) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.image_view_collage_icon);
            if (centerCrop) {
                iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        public void bindIcon(int iconResource) {
            this.iconResource = iconResource;
            iconImage.setImageResource(iconResource);
        }
    }
}
