// Stand-in for the obfuscated ads response entry: reward type, reward amount and ad unit id.
package unnamed;

public class e24 {
    public final String a;
    public final int a_5;
    public final String a_6;

    public e24(String a, int a_5, String a_6) {
        this.a = a;
        this.a_5 = a_5;
        this.a_6 = a_6;
    }
}
