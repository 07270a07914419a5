// Stand-in for the obfuscated Play-services parcel helper: nullable parcelables and booleans as ints.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class op2 {
    // A leading 0 marks null, as c and the writers put it.
    public static <T extends Parcelable> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void c(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
