// Stand-in for the obfuscated Play-services IAdLoader interface (header-bidding signals, loading state, adapter name, load calls).
package unnamed;

public interface gc3 {
    String A();

    boolean G();

    String r();

    void f3(ca3 request, int count);

    void s5(ca3 request);
}
