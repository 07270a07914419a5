/*
 * Callback for a click on a photo, given the photo's path.
 */
package unnamed;

public interface OnPhotoClickListener {
    void onPhotoClick(String path);
}
