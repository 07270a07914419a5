// Stand-in for the session SessionFactory builds: its settings and clock.
package unnamed;

public class Session {
    public final SessionSettings settings;
    public final ClockProvider clock;

    public Session(SessionSettings settings, ClockProvider clock) {
        this.settings = settings;
        this.clock = clock;
    }
}
