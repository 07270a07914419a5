// Stand-in for the ads response-info source.
package unnamed;

import android.os.Bundle;

public class ResponseInfoSource {
    public final Bundle responseInfo;

    public ResponseInfoSource(Bundle responseInfo) {
        this.responseInfo = responseInfo;
    }

    public Bundle getResponseInfo() {
        return responseInfo;
    }
}
