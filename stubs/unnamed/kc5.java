// Stand-in for the obfuscated ads load wrapper: its error mapper and its listener.
package unnamed;

public interface kc5 {
    interface ErrorMapper {
        r93 a(Throwable error);
    }

    ErrorMapper b();

    gv4 e();
}
