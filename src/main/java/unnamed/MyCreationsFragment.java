/*
 * Lists the files in AppConstants.folderPath into the shared AppConstants.items list and shows
 * them in a grid. Each cell shows a file's name and a Glide thumbnail. A tap passes the cell
 * position to the preview screen, which matches the file's index in that list because the adapter
 * is backed by the same list.
 */
package unnamed;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.PhotoFrame.PFActivities.PF_ActivityCreatedAlbumPreview;

import java.io.File;
import java.util.Arrays;

/**
 * The saved frame photos (AppConstants.folderPath) in a grid; a tap opens
 * PF_ActivityCreatedAlbumPreview with the index into AppConstants.items as "position".
 */
public class MyCreationsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = (GridView) inflater.inflate(R.layout.pf_fragment_my_creations, container, false);
        // Re-read on every show, so a deleted photo is gone when the list comes back.
        AppConstants.items.clear();
        // listFiles returns null when the folder is missing or is not a directory, which leaves
        // the list empty; the order of the files is not guaranteed.
        File[] files = new File(AppConstants.folderPath).listFiles();
        if (files != null) {
            AppConstants.items.addAll(Arrays.asList(files));
        }
        // ArrayAdapter writes each File's toString, the full path, into tv_item_name; getView then
        // overwrites it with the short name.
        grid.setAdapter(new ArrayAdapter<File>(getActivity(), R.layout.pf_item_image, R.id.tv_item_name, AppConstants.items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(R.id.tv_item_name)).setText(getItem(position).getName());
                // Glide loads the File itself as the thumbnail.
                Glide.with(getContext()).load(getItem(position)).into((ImageView) view.findViewById(R.id.iv_item_image));
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PF_ActivityCreatedAlbumPreview.class);
                // Only the index is sent, so the preview relies on AppConstants.items still
                // holding the same list in the same order.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        return grid;
    }
}
