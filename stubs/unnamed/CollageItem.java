// Stand-in for a Play-services SafeParcelable element type carried in CollageState's array; holds its extras.
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Parcels only its bundle, raw via writeBundle and readBundle, with no SafeParcelable field
 * header.
 */
public class CollageItem extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CollageItem> CREATOR = new Parcelable.Creator<CollageItem>() {
        @Override
        public CollageItem createFromParcel(Parcel source) {
            return new CollageItem(source.readBundle(CollageItem.class.getClassLoader()));
        }

        @Override
        public CollageItem[] newArray(int size) {
            return new CollageItem[size];
        }
    };

    public final Bundle data;

    public CollageItem(Bundle data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(data);
    }
}
