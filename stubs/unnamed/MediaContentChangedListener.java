// Stand-in for the Play-services ads IOnMediaContentChangedListener proxy: holds the remote binder.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class MediaContentChangedListener implements IInterface {
    public final IBinder binder;

    public MediaContentChangedListener(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
