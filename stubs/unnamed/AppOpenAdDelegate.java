// Stand-in for the Play-services ads internal app-open ad interface.
package unnamed;

public interface AppOpenAdDelegate {
}
