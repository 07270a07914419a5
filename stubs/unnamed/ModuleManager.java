// Stand-in for the Play Core module-install manager: its service connection, app id and the bundles its calls carry.
package unnamed;

import android.os.Bundle;
import android.util.Log;

public class ModuleManager {
    public static final ErrorLog logger = new ErrorLog();
    public final String appId;
    public final Provider<ModuleService> serviceProvider;

    public ModuleManager(String appId, Provider<ModuleService> serviceProvider) {
        this.appId = appId;
        this.serviceProvider = serviceProvider;
    }

    public static Provider<ModuleService> getServiceProvider(ModuleManager manager) {
        return manager.serviceProvider;
    }

    public static String getAppId(ModuleManager manager) {
        return manager.appId;
    }

    public static Bundle getRequestId(int requestCode, String moduleName) {
        Bundle request = new Bundle();
        request.putInt("request_code", requestCode);
        request.putString("module_name", moduleName);
        return request;
    }

    public static Bundle getSessionId() {
        Bundle session = new Bundle();
        session.putInt("thread_id", android.os.Process.myTid());
        return session;
    }

    public static ErrorLog getLogger() {
        return logger;
    }

    public static final class ErrorLog {
        public void error(Throwable error, String call) {
            Log.e("ModuleManager", "Remote call failed: " + call, error);
        }
    }
}
