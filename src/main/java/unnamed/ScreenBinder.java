/*
 * Holds the collaborators a screen needs, and in attach it wires them into the screen's arguments
 * before starting the screen. The host client, data source, event sink, view model and listener
 * factory go into the bind step, while the scheduler and lifecycle are used only to start the
 * screen.
 */
package unnamed;

public final class ScreenBinder {
    public final HostClient hostClient;
    public final ListenerFactory listenerFactory;
    public final ScreenDataSource dataSource;
    public final EventSink eventSink;
    public final ScreenViewModel viewModel;
    public final TaskScheduler scheduler;
    public final ScreenLifecycle lifecycle;

    public ScreenBinder(
            HostClient hostClient,
            ListenerFactory listenerFactory,
            ScreenDataSource dataSource,
            EventSink eventSink,
            ScreenViewModel viewModel,
            TaskScheduler scheduler,
            ScreenLifecycle lifecycle) {
        this.hostClient = hostClient;
        this.listenerFactory = listenerFactory;
        this.dataSource = dataSource;
        this.eventSink = eventSink;
        this.viewModel = viewModel;
        this.scheduler = scheduler;
        this.lifecycle = lifecycle;
    }

    /**
     * Binds the {@code screen}.
     *
     * @param screen The {@link BindableScreen} to bind.
     */
    public final void attach(BindableScreen screen) {
        ScreenArgs screenArgs = BindableScreen.getArgs(screen);
        HostClient hostClient = this.hostClient;
        ScreenDataSource dataSource = this.dataSource;
        EventSink eventSink = this.eventSink;
        ScreenViewModel viewModel = this.viewModel;
        ListenerFactory listenerFactory = this.listenerFactory;
        // Binding comes before start, so the screen's arguments are already wired when start runs.
        ScreenArgs.bind(screenArgs, hostClient, dataSource, eventSink, viewModel,
                new ListenerAdapter(listenerFactory));
        screen.start(scheduler, lifecycle);
    }
}
