// Stand-in for the generated SafeParcelable creator of CollageState: reads back the fields SafeParcelWriter wrote.
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Fields may arrive in any order; one left out keeps null, or 0 for the count, and a repeated id
 * keeps its last value.
 */
public class CollageStateCreator implements Parcelable.Creator<CollageState> {
    @Override
    public CollageState createFromParcel(Parcel source) {
        int end = SafeParcelReader.validateObjectHeader(source);
        Bundle extras = null;
        CollageItem[] items = null;
        int count = 0;
        CollageInfo info = null;
        while (source.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(source);
            // Unknown ids are skipped.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    extras = SafeParcelReader.createBundle(source, header);
                    break;
                case 2:
                    items = SafeParcelReader.createTypedArray(source, header, CollageItem.CREATOR);
                    break;
                case 3:
                    count = SafeParcelReader.readInt(source, header);
                    break;
                case 4:
                    info = SafeParcelReader.createParcelable(source, header, CollageInfo.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(source, header);
            }
        }
        SafeParcelReader.ensureAtEnd(source, end);
        return new CollageState(extras, items, count, info);
    }

    @Override
    public CollageState[] newArray(int size) {
        return new CollageState[size];
    }
}
