// Stand-in for the ads future callback: failure, then success.
package unnamed;

public interface AdFutureCallback {
    void onFailure(Throwable error);

    void onSuccess(Object result);
}
