// Stand-in for the obfuscated ads reward item: its type and amount.
package unnamed;

public class e34 implements i24 {
    public final String type;
    public final int amount;

    public e34(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
