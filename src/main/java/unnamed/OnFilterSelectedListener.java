package unnamed;

public interface OnFilterSelectedListener {
    void onFilterSelected(hv filter);
}
