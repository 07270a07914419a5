// Stand-in for the obfuscated Play-services ads base of a loaded ad: its load state and the listeners it reports to.
package unnamed;

public class pq4 {
    public final oq4 a;
    public final Listeners listeners = new Listeners();

    public pq4(oq4 a) {
        this.a = a;
    }

    public Listeners e() {
        return listeners;
    }

    public wc6 g() {
        return a.a_5;
    }

    public oq4 c() {
        return a;
    }

    public static final class Listeners {
        public jc6.Events events;

        public void d(jc6.Events events) {
            this.events = events;
        }
    }
}
