/*
 * Implements the receiving side of a binder interface by turning numbered transaction codes into
 * calls on abstract methods that subclasses supply. Codes 2, 3 and 4 are queries whose result is
 * written to the reply after the no-exception marker. Codes 1 and 5 read an AdRequestParcel from
 * the incoming data and start a load. Any other code returns false.
 */
package unnamed;

import android.os.Parcel;

/**
 * Binder stub for the IAdLoader interface. dispatchTransaction dispatches incoming transaction codes to the
 * abstract methods.
 */
public abstract class AdLoaderStub extends BinderBase implements AdLoaderInterface {
    public AdLoaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    /**
     * Codes 1 and 5 skip the early returns and share the final writeNoException, so their reply
     * carries only the no-exception marker.
     */
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            if (code == 2) {
                String headerBiddingSignals = getHeaderBiddingSignals();
                reply.writeNoException();
                reply.writeString(headerBiddingSignals);
                return true;
            } else if (code == 3) {
                boolean isLoading = isLoading();
                reply.writeNoException();
                ParcelHelper.writeBoolean(reply, isLoading);
                return true;
            } else if (code == 4) {
                String mediationAdapterClassName = getMediationAdapterClassName();
                reply.writeNoException();
                reply.writeString(mediationAdapterClassName);
                return true;
            } else if (code != 5) {
                return false;
            } else {
                // The parcelable is read before the int, so the sender must write the request
                // first and the count after it.
                loadAds(ParcelHelper.createParcelable(data, AdRequestParcel.CREATOR), data.readInt());
            }
        } else {
            loadAd(ParcelHelper.createParcelable(data, AdRequestParcel.CREATOR));
        }
        reply.writeNoException();
        return true;
    }
}
