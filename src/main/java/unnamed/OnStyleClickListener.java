package unnamed;

/**
 * Gets the position PixStyleAdapter has just marked selected on a tap.
 */
public interface OnStyleClickListener {
    void onStyleClick(int position);
}
