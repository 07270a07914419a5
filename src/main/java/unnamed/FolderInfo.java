package unnamed;

import java.util.ArrayList;

/**
 * One device folder (media bucket) and the paths of its images, newest first.
 */
public class FolderInfo {
    public String name;
    public ArrayList<String> images = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
