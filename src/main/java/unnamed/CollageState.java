/*
 * Holds a collage's extras bundle, item array, count and info object, and writes them to a Parcel
 * in the SafeParcel layout as field ids 1 to 4, with CollageStateCreator registered as the
 * Parcelable creator.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CollageState extends AbstractSafeParcelable {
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
        // beginObjectHeader returns the header's start position, which finishObjectHeader needs in
        // order to patch in the object's total length once every field is written.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // With the final argument false, a null field is left out of the parcel instead of being
        // written as an explicit null.
        SafeParcelWriter.writeBundle(dest, 1, this.extras, false);
        SafeParcelWriter.writeTypedArray(dest, 2, items, flags, false);
        SafeParcelWriter.writeInt(dest, 3, this.count);
        SafeParcelWriter.writeParcelable(dest, 4, this.info, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
