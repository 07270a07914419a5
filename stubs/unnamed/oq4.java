// Stand-in for the obfuscated ads load state of one ad: the server response and the bidding signals.
package unnamed;

public class oq4 {
    public final wc6 a_5;
    public final String signals;

    public oq4(wc6 a_5, String signals) {
        this.a_5 = a_5;
        this.signals = signals;
    }

    public String A() {
        return signals;
    }
}
