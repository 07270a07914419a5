/*
 * Supplies a task future that yields a service result when done.
 */
package unnamed;

public interface ServiceTaskSource {
    TaskFuture<ServiceResult> getTask();
}
