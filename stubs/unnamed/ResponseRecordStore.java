// Stand-in for the ads response-record store.
package unnamed;

import android.os.Bundle;

public interface ResponseRecordStore {
    void store(Bundle record);
}
