// Stand-in for the obfuscated ads future callback: failure, then success.
package unnamed;

public interface tw6 {
    void a(Throwable error);

    void b(Object result);
}
