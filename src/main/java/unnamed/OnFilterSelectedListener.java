package unnamed;

import com.zomato.photofilters.imageprocessors.Filter;

public interface OnFilterSelectedListener {
    void onFilterSelected(Filter filter);
}
