// Stand-in for the ads SDK's mediation adapter wrapper.
package unnamed;

public interface AdapterHolder<A> {
}
