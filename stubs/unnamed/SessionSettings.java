// Stand-in for the settings a Session is built with.
package unnamed;

public interface SessionSettings {
}
