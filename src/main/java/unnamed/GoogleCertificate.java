/*
 * Holds a fixed 25-byte value that subclasses supply through getBytes, and keeps only a hash of it
 * computed at construction. equals accepts any CertificateInterface, including one reached over a
 * binder. It compares the hashes first and only unwraps the other side's bytes when they match. A
 * RemoteException during that exchange is logged and counts as not equal.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class GoogleCertificate extends GoogleCertBase {
    /**
     * Content hash of the constructor's array; both hashCode and getHashCode return it, so arrays
     * with equal contents give equal hashes.
     */
    public final int hash;

    @Override
    public final IObjectWrapper getWrapper() {
        return ObjectWrapper.wrap(getBytes());
    }

    public GoogleCertificate(byte[] bytes) {
        // Rejects any array whose length is not exactly 25, before hashing.
        Preconditions.checkArgument(bytes.length == 25);
        this.hash = Arrays.hashCode(bytes);
    }

    /**
     * ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so the result has one byte per
     * char. Every Java platform must support this charset, so the AssertionError path is not
     * expected to run.
     */
    public static byte[] stringToBytes(String value) {
        try {
            return value.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public abstract byte[] getBytes();

    @Override
    public final boolean equals(Object obj) {
        if (obj != null) {
            if (obj instanceof CertificateInterface) {
                CertificateInterface certificateInterface;

                try {
                    certificateInterface = (CertificateInterface) obj;
                    if (certificateInterface.getHashCode() == this.hash) {
                        IObjectWrapper wrapper = certificateInterface.getWrapper();
                        if (wrapper != null) {
                            // Reached only when the hashes match, so the byte comparison is the
                            // final check.
                            return Arrays.equals(getBytes(), (byte[]) ObjectWrapper.unwrap(wrapper));
                        }
                        return false;
                    }
                    return false;
                } catch (RemoteException e) {
                    Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
                    return false;
                }
            }
        }
        return false;

    }

    @Override
    public final int getHashCode() {
        return this.hash;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
