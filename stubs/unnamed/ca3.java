// Stand-in for the obfuscated Play-services ad request parcel: carries the request extras.
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ca3 implements Parcelable {
    public static final Parcelable.Creator<ca3> CREATOR = new Parcelable.Creator<ca3>() {
        @Override
        public ca3 createFromParcel(Parcel source) {
            return new ca3(source.readBundle(ca3.class.getClassLoader()));
        }

        @Override
        public ca3[] newArray(int size) {
            return new ca3[size];
        }
    };

    public final Bundle extras;

    public ca3(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(extras);
    }
}
