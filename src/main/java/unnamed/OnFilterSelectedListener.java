package unnamed;

/**
 * Receives the Filter that the user has picked.
 */
public interface OnFilterSelectedListener {
    void onFilterSelected(Filter filter);
}
