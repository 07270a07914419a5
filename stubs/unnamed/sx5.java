// Stand-in for the obfuscated ads load listener: failed, or loaded with the ad.
package unnamed;

public interface sx5 {
    void d();

    void b(pq4 ad);
}
