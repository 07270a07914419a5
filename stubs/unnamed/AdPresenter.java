// Stand-in for the ads presenter of a full-screen ad.
package unnamed;

import android.content.Context;

public interface AdPresenter {
    void present(boolean immersiveMode, Context context, FullScreenListener listener) throws PresentationException;
}
