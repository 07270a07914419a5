// Stand-in for the obfuscated Play-services ads binder base: BinderBase, whose calls it hands to B8.
package unnamed;

import android.os.Parcel;

public class np2 extends BinderBase {
    public np2(String descriptor) {
        super(descriptor);
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        return B8(code, data, reply, flags);
    }

    // Unknown code: not handled.
    public boolean B8(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }
}
