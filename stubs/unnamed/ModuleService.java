// Stand-in for the Play Core module-install service interface.
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public interface ModuleService {
    void notifyModuleCompleted(String appId, Bundle request, Bundle session, CompletionCallback callback) throws RemoteException;
}
