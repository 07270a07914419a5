// Stand-in for a task result future as ServiceTaskSource exposes it.
package unnamed;

public interface TaskFuture<T> extends FutureValue<T> {
}
