// Stand-in for the generated SafeParcelable creator of CollageState: reads back the fields ParcelWriter wrote.
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class CollageStateCreator implements Parcelable.Creator<CollageState> {
    @Override
    public CollageState createFromParcel(Parcel source) {
        source.readInt();
        int size = source.readInt();
        int end = source.dataPosition() + size;
        Bundle extras = null;
        CollageItem[] items = null;
        int count = 0;
        CollageInfo info = null;
        while (source.dataPosition() < end) {
            int id = source.readInt() & 0xFFFF;
            int length = source.readInt();
            int start = source.dataPosition();
            // An empty field is a null the writer kept; unknown ids are skipped.
            if (length > 0) {
                if (id == 1) {
                    extras = source.readBundle(CollageState.class.getClassLoader());
                } else if (id == 2) {
                    items = source.createTypedArray(CollageItem.CREATOR);
                } else if (id == 3) {
                    count = source.readInt();
                } else if (id == 4) {
                    info = CollageInfo.CREATOR.createFromParcel(source);
                }
            }
            source.setDataPosition(start + length);
        }
        source.setDataPosition(end);
        return new CollageState(extras, items, count, info);
    }

    @Override
    public CollageState[] newArray(int size) {
        return new CollageState[size];
    }
}
