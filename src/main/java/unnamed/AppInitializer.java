package unnamed;

import android.app.Activity;

import java.io.IOException;

/** Readies the story maker's home: reads the template categories from the assets. */
public class AppInitializer {
    public static void init(Activity activity) {
        try {
            for (String entry : activity.getAssets().list("Thumbnails")) {
                // A device lists the folders; the Robolectric host lists the files in them ("Birthday/01.jpg").
                String category = entry.split("/")[0];
                TemplateCatalog.categories.put(category, activity.getAssets().list("Thumbnails/" + category));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
