// Stand-in for the ads load wrapper: its error mapper and its listener.
package unnamed;

public interface LoadWrapper {
    interface ErrorMapper {
        AdError map(Throwable error);
    }

    ErrorMapper getErrorMapper();

    FullScreenListener getListener();
}
