// Stand-in for a Dagger module type that ModuleFactory keeps.
package unnamed;

public class Module {
}
