// Stand-in for a Play-services SafeParcelable value carried as CollageState's field 4; holds its extras.
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Parcels only its bundle, raw via writeBundle and readBundle, with no SafeParcelable field
 * header.
 */
public class CollageInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CollageInfo> CREATOR = new Parcelable.Creator<CollageInfo>() {
        @Override
        public CollageInfo createFromParcel(Parcel source) {
            return new CollageInfo(source.readBundle(CollageInfo.class.getClassLoader()));
        }

        @Override
        public CollageInfo[] newArray(int size) {
            return new CollageInfo[size];
        }
    };

    public final Bundle data;

    public CollageInfo(Bundle data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(data);
    }
}
