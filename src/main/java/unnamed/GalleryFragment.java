/*
 * Lets the user pick photos from the device's images, shown one folder at a time. loadImagePaths
 * fills a folder-to-paths map from MediaStore; a spinner lists the folder names, and picking one
 * swaps the grid's adapter to that folder's paths. Grid taps toggle paths in selectedPaths up to
 * maxSelection, and the done label shows the count. openEditor then starts the mirror or collage
 * editor with the selection and pops the back stack. The mode setters and setMaxSelection must be
 * called before the view is created, as onCreateView and the tap handlers read them.
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.activities.MirrorNewActivity;
import com.valtemex.photocollagemaker.collagelib.CollageActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Photo picker of the hub's collage, scrapbook, single and mirror tiles: a grid of the device's
 * images, one folder at a time. Single and mirror take one tap; collage and scrapbook collect up to
 * maxSelection and go on with Done.
 */
public class GalleryFragment extends Fragment {
    public static final String TAG = "GalleryFragment";
    /**
     * Static and not final, so a change here affects the default of every picker created
     * afterwards.
     */
    public static int MAX_SELECTION = 9;

    public boolean singleMode, mirrorMode, scrapbookMode, shapeMode;
    /**
     * Copied from MAX_SELECTION when the fragment is constructed; setMaxSelection overrides it for
     * this instance.
     */
    public int maxSelection = MAX_SELECTION;
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Insertion order is kept, so the spinner lists folders in the order they first appear in the
     * newest-first query.
     */
    public LinkedHashMap<String, ArrayList<String>> folders = new LinkedHashMap<>();
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public TextView doneText;

    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }

    public void setMirrorMode(boolean mirrorMode) {
        this.mirrorMode = mirrorMode;
    }

    public void setScrapbookMode(boolean scrapbookMode) {
        this.scrapbookMode = scrapbookMode;
    }

    public void setShapeMode(boolean shapeMode) {
        this.shapeMode = shapeMode;
    }

    public void setMaxSelection(int maxSelection) {
        this.maxSelection = maxSelection;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_fragment, container, false);
        GridView gridView = view.findViewById(R.id.gv_gallery);
        doneText = view.findViewById(R.id.tv_gallery_done);
        // Must run before the spinner adapter is built, since the folder names come from this map.
        loadImagePaths();
        Spinner folderSpinner = view.findViewById(R.id.sp_gallery_folder);
        folderSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                new ArrayList<>(folders.keySet())));
        folderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                // Replaces imagePaths with the chosen folder's list, so grid positions index that
                // folder. Spinner also reports its initial selection, which fills the grid with
                // the first folder.
                imagePaths = folders.get(parent.getItemAtPosition(position));
                gridView.setAdapter(new ImageAdapter(requireActivity(), imagePaths));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // A tap on a selected path deselects it; a tap on a new path is ignored once maxSelection
        // paths are held, e.g. a tenth tap when maxSelection is 9.
        gridView.setOnItemClickListener((parent, item, position, id) -> {
            String path = imagePaths.get(position);
            if (selectedPaths.contains(path)) {
                selectedPaths.remove(path);
            } else if (selectedPaths.size() < maxSelection) {
                selectedPaths.add(path);
            }
            doneText.setText(getString(R.string.gallery_done, selectedPaths.size(), maxSelection));
            // Single and mirror modes move on straight after the tap, without waiting for Done.
            if (singleMode || mirrorMode) {
                openEditor();
            }
        });
        doneText.setText(getString(R.string.gallery_done, 0, maxSelection));
        doneText.setOnClickListener(v -> {
            // Done does nothing until at least one photo is selected.
            if (!selectedPaths.isEmpty()) {
                openEditor();
            }
        });
        return view;
    }

    /** Newest first, as the system gallery lists them, grouped by folder (the newest photo's folder first). */
    public void loadImagePaths() {
        // Cleared first so that building the view again does not add every path a second time.
        folders.clear();
        // Asks for the file path and folder name of every external image, newest first by date
        // taken; the try block closes the cursor.
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC")) {
            // A null cursor leaves the map empty, so the spinner and grid show nothing.
            while (cursor != null && cursor.moveToNext()) {
                if (!folders.containsKey(cursor.getString(1))) {
                    folders.put(cursor.getString(1), new ArrayList<>());
                }
                // Column 1 is the folder name used as the key and column 0 the file path appended
                // to that folder's list.
                folders.get(cursor.getString(1)).add(cursor.getString(0));
            }
        }
    }

    /** Mirror opens the mirror editor with the one photo; the other modes open the collage (scrapbook places the photos freely). */
    public void openEditor() {
        Intent intent;
        if (mirrorMode) {
            intent = new Intent(getActivity(), MirrorNewActivity.class);
            // Mirror uses only the first selected path.
            intent.putExtra("selectedImagePath", selectedPaths.get(0));
            intent.putExtra("isSession", false);
            intent.putExtra("MAX_SIZE", ScreenUtils.getMaxSize(requireContext(), 1, 1500f));
        } else {
            intent = new Intent(getActivity(), CollageActivity.class);
            intent.putExtra("selected_image_path", selectedPaths.get(0));
            // Passes a copy of the selection, with its first path also sent on its own as
            // "selected_image_path".
            intent.putStringArrayListExtra("selected_image_paths", new ArrayList<>(selectedPaths));
            intent.putExtra("scrapbook", scrapbookMode);
        }
        startActivity(intent);
        // Pops the parent manager's back stack once the editor is started, which removes the
        // picker when it was added with a back-stack entry.
        closeDialog();
    }

    public void closeDialog() {
        getParentFragmentManager().popBackStack();
    }
}
