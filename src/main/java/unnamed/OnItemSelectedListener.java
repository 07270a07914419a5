/*
 * Callback for an item becoming selected, given its view and position.
 */
package unnamed;

import android.view.View;

public interface OnItemSelectedListener {
    void onItemSelected(View view, int position);
}
