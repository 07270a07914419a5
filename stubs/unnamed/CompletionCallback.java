// Stand-in for the Play Core reply callback of a module-completed call: what the reply is for.
package unnamed;

public class CompletionCallback {
    public final ModuleManager owner;
    public final ResultCallback callback;
    public final int requestCode;
    public final String moduleName;
    public final int resultCode;

    public CompletionCallback(ModuleManager owner, ResultCallback callback, int requestCode, String moduleName, int resultCode) {
        this.owner = owner;
        this.callback = callback;
        this.requestCode = requestCode;
        this.moduleName = moduleName;
        this.resultCode = resultCode;
    }
}
