// Stand-in for the singleton InstanceProvider keeps.
package unnamed;

public class SharedComponent {
}
