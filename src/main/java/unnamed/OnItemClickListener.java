/*
 * Callback for a click on an item, given its view and position.
 */
package unnamed;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
