// Stand-in for a callback marker interface of ResultListener.
package unnamed;

public interface EventCallback {
}
