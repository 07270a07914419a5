// Stand-in for the obfuscated ads presenter of a full-screen ad.
package unnamed;

import android.content.Context;

public interface n45 {
    void a(boolean immersiveMode, Context context, gv4 listener) throws m45;
}
