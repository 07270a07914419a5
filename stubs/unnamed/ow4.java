// Stand-in for the obfuscated ads response-info source.
package unnamed;

import android.os.Bundle;

public class ow4 {
    public final Bundle responseInfo;

    public ow4(Bundle responseInfo) {
        this.responseInfo = responseInfo;
    }

    public Bundle A0() {
        return responseInfo;
    }
}
