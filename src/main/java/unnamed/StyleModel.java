package unnamed;

/** A frame of PixLab: the drawable shown for it. */
public class StyleModel {
    public int imageResId;

    public StyleModel(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getImageResId() {
        return imageResId;
    }
}
