package unnamed;

import android.app.Activity;

import java.io.IOException;

/** Readies the story maker's home: reads the template categories from the assets. */
public class AppInitializer {
    public static void init(Activity activity) {
        try {
            for (String category : activity.getAssets().list("Thumbnails")) {
                TemplateCatalog.categories.put(category, activity.getAssets().list("Thumbnails/" + category));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
