package unnamed;

import android.view.View;

/**
 * Callback StickerAdapter calls with the tapped row's view and adapter position.
 */
public interface OnStickerClickListener {
    void onStickerClick(View view, int position);
}
