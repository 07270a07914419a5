// Stand-in for constraintlayout's obfuscated ConstraintAnchor: its owner, the anchor it connects to and its margin.
package unnamed;

public class qi {
    public qi a_6;
    public final vi a_9;
    public int margin;

    public qi(vi owner) {
        this.a_9 = owner;
    }

    public int e() {
        return margin;
    }
}
