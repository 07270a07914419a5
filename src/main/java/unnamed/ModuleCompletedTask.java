/*
 * A deferred task that reports a finished module request to a remote module service. The report
 * carries the manager's app id, a request id built from the request code and module name, and the
 * session id. The service's reply goes to a completion callback that holds the original callback,
 * request code, module name and result code. A RemoteException from the service call is logged and
 * not rethrown.
 */
package unnamed;

import android.os.RemoteException;

public final class ModuleCompletedTask extends TaskBase {
    public final ModuleManager owner;
    public final int requestCode;
    public final String moduleName;
    public final ResultCallback callback;
    public final int resultCode;

    public ModuleCompletedTask(ModuleManager owner, ResultCallback superCallback, int requestCode, String moduleName, ResultCallback callback, int resultCode) {
        super(superCallback);
        this.owner = owner;
        this.requestCode = requestCode;
        this.moduleName = moduleName;
        this.callback = callback;
        this.resultCode = resultCode;
    }

    @Override
    public final void execute() {
        try {
            ModuleService service = (ModuleService) ModuleManager.getServiceProvider(this.owner).get();
            service.notifyModuleCompleted(
                    ModuleManager.getAppId(this.owner),
                    ModuleManager.getRequestId(this.requestCode, this.moduleName),
                    ModuleManager.getSessionId(),
                    new CompletionCallback(this.owner, this.callback, this.requestCode, this.moduleName, this.resultCode));
        } catch (RemoteException e) {
            ModuleManager.getLogger().error(e, "notifyModuleCompleted");
        }
    }
}
