/*
 * Binds each Category record to a pf_item_image row, reusing MyCreationAdapter's Holder for its
 * name text and image view, and has Glide load the record's image into it. A tap stores that image
 * in the static AppConstants.frameImage, then starts the activity class given as next, with the
 * record's name and id as extras. The adapter keeps the caller's list itself rather than a copy,
 * so later changes to it show at the next bind.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.photoeditor.pixcellabphotoedito.R;

import java.util.ArrayList;

/**
 * The server's categories or a category's frames. A tap remembers the record's image as the chosen
 * frame and opens next with "photoframeImageName"/"photoframeImageId".
 */
public class PFCategoryAdapter extends RecyclerView.Adapter<MyCreationAdapter.Holder> {
    public Activity activity;
    public ArrayList<Category> records;
    public Class<?> next;

    public PFCategoryAdapter(Activity activity, ArrayList<Category> records, Class<?> next) {
        this.activity = activity;
        this.records = records;
        this.next = next;
    }

    @Override
    public MyCreationAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new MyCreationAdapter.Holder(activity.getLayoutInflater().inflate(R.layout.pf_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(MyCreationAdapter.Holder holder, int position) {
        Category record = records.get(position);
        holder.name.setText(record.name);
        Glide.with(activity).load(record.image).into(holder.image);
        // A new listener is set on every bind, so a recycled row always opens the record it now
        // shows, captured from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen image goes through this static field, not the intent, which carries
                // only name and id; it is set before startActivity so it is in place when next
                // opens.
                AppConstants.frameImage = record.image;
                Intent intent = new Intent(activity, next);
                intent.putExtra("photoframeImageName", record.name);
                intent.putExtra("photoframeImageId", record.id);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
