// Stand-in for the Play-services ads base of a loaded ad: its load state and the listeners it reports to.
package unnamed;

public class LoadedAdBase {
    public final AdLoadState loadState;
    public final Listeners listeners = new Listeners();

    public LoadedAdBase(AdLoadState loadState) {
        this.loadState = loadState;
    }

    public Listeners getListeners() {
        return listeners;
    }

    public AdServerResponse getResponse() {
        return loadState.response;
    }

    public AdLoadState getLoadState() {
        return loadState;
    }

    public static final class Listeners {
        public RewardedAdLoader.Events events;

        public void setEvents(RewardedAdLoader.Events events) {
            this.events = events;
        }
    }
}
