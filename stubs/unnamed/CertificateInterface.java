// Stand-in for the Play-services ICertData interface: a certificate's hash and its wrapped bytes.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CertificateInterface extends IInterface {
    int getHashCode() throws RemoteException;

    IObjectWrapper getWrapper() throws RemoteException;
}
