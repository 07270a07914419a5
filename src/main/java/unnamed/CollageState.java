package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class CollageState extends BaseParcelable {
    public static final Parcelable.Creator<CollageState> CREATOR = new CollageStateCreator();
    public Bundle extras;
    public CollageItem[] items;
    public int count;
    public CollageInfo info;

    public CollageState() {}

    public CollageState(Bundle extras, CollageItem[] items, int count, CollageInfo info) {
        this.extras = extras;
        this.items = items;
        this.count = count;
        this.info = info;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field ids 1 to 4 must match what CollageStateCreator reads back, and every write must
        // sit between begin and finish.
        int start = ParcelWriter.begin(dest);
        ParcelWriter.writeBundle(dest, 1, this.extras, false);
        ParcelWriter.writeTypedArray(dest, 2, items, flags, false);
        ParcelWriter.writeInt(dest, 3, this.count);
        ParcelWriter.writeParcelable(dest, 4, this.info, flags, false);
        ParcelWriter.finish(dest, start);
    }
}
