/*
 * Receiving side of a binder interface. asInterface turns an IBinder into an ImageInfo, and
 * dispatchTransaction answers incoming calls by invoking the subclass's ImageInfo getters and
 * writing each result into the reply.
 */
package unnamed;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class NativeAdImageStub extends BinderBase implements ImageInfo {
    public static ImageInfo asInterface(IBinder iBinder) {
        // A null binder gives null. A binder in the same process that already implements ImageInfo
        // is returned as it is; any other binder is wrapped in a NativeAdImageProxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
        return queryLocalInterface instanceof ImageInfo ? (ImageInfo) queryLocalInterface : new NativeAdImageProxy(iBinder);
    }

    public NativeAdImageStub() {
        super("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        int value;
        double scale;
        if (code != 1) {
            if (code == 2) {
                Uri uri = getUri();
                reply.writeNoException();
                ParcelUtils.writeParcelable(reply, uri);
            } else if (code != 3) {
                if (code != 4) {
                    if (code != 5) {
                        return false;
                    }
                    value = getType();
                } else {
                    value = getCount();
                }
                reply.writeNoException();
                reply.writeInt(value);
            } else {
                scale = getScale();
                reply.writeNoException();
                reply.writeDouble(scale);
            }
            return true;
        }
        IObjectWrapper metadata = getMetadata();
        reply.writeNoException();
        ParcelUtils.writeStrongInterface(reply, metadata);
        return true;
    }
}
