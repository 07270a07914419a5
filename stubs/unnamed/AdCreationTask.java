// Stand-in for the Play-services ads creation task: builds one ad object of its format.
package unnamed;

import android.content.Context;

public interface AdCreationTask<T> {
    T create(Context context, boolean useClientJar);
}
