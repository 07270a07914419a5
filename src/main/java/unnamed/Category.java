package unnamed;

/**
 * One record of the frame server: a category, or a frame of a category. image is the URL of its
 * picture.
 */
public class Category {
    public String id;
    public String name;
    public String image;
}
