// Stand-in for a config-load callback base: success, failure with an event, or failure with a code.
package unnamed;

public abstract class BaseCallback {
    public abstract void onSucceeded();

    public abstract void onFailed(Event event);

    public abstract void onFailedWithCode(int code);
}
