// Stand-in for the ads SDK's shared stream connection: one connect, one future every request waits on.
package unnamed;

import java.io.InputStream;

public class ImageStreamState {
    // The service connection; it completes future when connected.
    public interface Loader {
        void connect();

        void disconnect();
    }

    public final Object lock = new Object();
    public boolean started;
    public ImageRequest request;
    public final Loader loader;
    public final Completer<InputStream> future = new Completer<>();

    public ImageStreamState(Loader loader) {
        this.loader = loader;
    }

    // Runs once the stream arrived: the connection is no longer needed.
    public void runRequest() {
        loader.disconnect();
    }
}
