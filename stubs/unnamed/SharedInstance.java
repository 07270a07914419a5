// Stand-in for the singleton InstanceHolder keeps.
package unnamed;

public class SharedInstance {
}
