/*
 * Each get call returns a new SupplierResult.
 */
package unnamed;

public final class ObjectSupplier implements ProviderSource {
    @Override
    public final Object get() {
        return new SupplierResult();
    }
}
