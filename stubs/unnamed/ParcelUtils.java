// Stand-in for the Play-services binder parcel helper: nullable parcelables and strong interfaces.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ParcelUtils {
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeStrongInterface(Parcel parcel, IObjectWrapper value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
