// Stand-in for a screen that ScreenBinder injects: its arguments, and start once bound.
package unnamed;

public abstract class BindableScreen {
    public final ScreenArgs args = new ScreenArgs();

    public static ScreenArgs getArgs(BindableScreen screen) {
        return screen.args;
    }

    public abstract void start(TaskScheduler scheduler, ScreenLifecycle lifecycle);
}
