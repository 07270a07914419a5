// Stand-in for a screen's injected arguments: bind stores the collaborators.
package unnamed;

public class ScreenArgs {
    public HostClient hostClient;
    public ScreenDataSource dataSource;
    public EventSink eventSink;
    public ScreenViewModel viewModel;
    public ListenerAdapter listenerAdapter;

    public static void bind(ScreenArgs args, HostClient hostClient, ScreenDataSource dataSource, EventSink eventSink,
            ScreenViewModel viewModel, ListenerAdapter listenerAdapter) {
        args.hostClient = hostClient;
        args.dataSource = dataSource;
        args.eventSink = eventSink;
        args.viewModel = viewModel;
        args.listenerAdapter = listenerAdapter;
    }
}
