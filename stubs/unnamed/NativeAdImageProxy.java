// Stand-in for the Play-services ads INativeAdImage proxy: each call is a transaction on the remote binder.
package unnamed;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public class NativeAdImageProxy implements ImageInfo {
    public final IBinder binder;

    public NativeAdImageProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    // Codes as NativeAdImageStub serves them; the caller reads the reply and recycles it.
    public Parcel call(int code) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
        }
    }

    @Override
    public IObjectWrapper getMetadata() {
        Parcel reply = call(1);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public Uri getUri() {
        Parcel reply = call(2);
        Uri result = reply.readInt() == 0 ? null : Uri.CREATOR.createFromParcel(reply);
        reply.recycle();
        return result;
    }

    @Override
    public double getScale() {
        Parcel reply = call(3);
        double result = reply.readDouble();
        reply.recycle();
        return result;
    }

    @Override
    public int getCount() {
        Parcel reply = call(4);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public int getType() {
        Parcel reply = call(5);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }
}
