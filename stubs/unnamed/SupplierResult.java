// Stand-in for the value ObjectSupplier provides.
package unnamed;

public class SupplierResult {
}
