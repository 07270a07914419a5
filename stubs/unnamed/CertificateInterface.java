// Stand-in for the Play-services ICertData interface: a certificate's hash and its wrapped bytes.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface CertificateInterface extends IInterface {
    int getHashCode() throws RemoteException;

    ObjectWrapper getWrapper() throws RemoteException;
}
