// Stand-in for the obfuscated ads error: code and message.
package unnamed;

public class r93 {
    public final int a;
    public final String b;

    public r93(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
