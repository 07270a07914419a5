// Stand-in for Play-services SafeParcelWriter: each field is written as (id, size, data) inside one sized object header.
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
    // Object header id, as SafeParcelReader expects it.
    public static final int OBJECT_HEADER = 20293;

    public static int begin(Parcel parcel) {
        return beginField(parcel, OBJECT_HEADER);
    }

    // Writes the id and a size placeholder; returns where the data starts.
    public static int beginField(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Goes back and fills in the size of what was written since start.
    public static void finish(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                finish(parcel, beginField(parcel, id));
            }
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeBundle(value);
        finish(parcel, start);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                finish(parcel, beginField(parcel, id));
            }
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeTypedArray(value, flags);
        finish(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        int start = beginField(parcel, id);
        parcel.writeInt(value);
        finish(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                finish(parcel, beginField(parcel, id));
            }
            return;
        }
        int start = beginField(parcel, id);
        value.writeToParcel(parcel, flags);
        finish(parcel, start);
    }
}
