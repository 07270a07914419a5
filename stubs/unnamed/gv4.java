// Stand-in for the obfuscated ads full-screen listener: refused show, failure, and presentation error.
package unnamed;

public interface gv4 {
    void c();

    void h(r93 error);

    void k0(m45 error);
}
