// Stand-in for the result type of ServiceTaskSource's task.
package unnamed;

public class ServiceResult {
}
