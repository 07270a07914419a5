/*
 * Callback for a long click on an item, given its view and position.
 */
package unnamed;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View v, int position);
}
