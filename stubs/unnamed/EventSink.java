// Stand-in for a collaborator type that ScreenBinder binds into a screen.
package unnamed;

public interface EventSink {
}
