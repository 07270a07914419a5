// Stand-in for the Play-services ICertData binder stub: answers the wrapper and hash transactions.
package unnamed;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Answers code 1 with the wrapper and code 2 with the hash, each after a no-exception marker.
 */
public abstract class GoogleCertBase extends BinderBase implements CertificateInterface {
    public GoogleCertBase() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public abstract IObjectWrapper getWrapper();

    @Override
    public abstract int getHashCode();

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            IObjectWrapper wrapper = getWrapper();
            reply.writeNoException();
            ParcelUtils.writeStrongInterface(reply, wrapper);
            return true;
        }
        if (code == 2) {
            int hash = getHashCode();
            reply.writeNoException();
            reply.writeInt(hash);
            return true;
        }
        return false;
    }
}
