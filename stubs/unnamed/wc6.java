// Stand-in for the obfuscated ads server response: the reward metadata and the response entry.
package unnamed;

public class wc6 {
    public final e24 a_7;
    public final e24 a_5;

    public wc6(e24 a_7, e24 a_5) {
        this.a_7 = a_7;
        this.a_5 = a_5;
    }
}
