/*
 * Shows a list of image files in a RecyclerView. Each row is inflated from a layout, its square
 * image view is filled by Glide from the file's URI, and a tap reports that file's absolute path
 * to the listener. The adapter keeps the caller's list itself rather than a copy, so changes to it
 * show up only after the caller notifies the adapter.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtemex.photocollagemaker.gallerylib.GallerySquareImageView;
import com.bumptech.glide.Glide;
import com.photoeditor.pixcellabphotoedito.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<File> files;
    public OnPhotoClickListener listener;

    public PhotoAdapter(Context context, ArrayList<File> files, OnPhotoClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.files = files;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.pl_raw_my_create_photos, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // Glide loads asynchronously, and loading into a recycled holder's view replaces any
        // earlier request for that view.
        Glide.with(context)
                .load(Uri.fromFile(files.get(position)))
                .into(holder.photoView);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public GallerySquareImageView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photos);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if (listener != null)
                listener.onPhotoClick(files.get(getAdapterPosition()).getAbsolutePath());
        }
    }
}
