// Stand-in for the obfuscated ads response-record store.
package unnamed;

import android.os.Bundle;

public interface wi6 {
    void a(Bundle record);
}
