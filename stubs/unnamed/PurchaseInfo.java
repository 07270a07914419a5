// Stand-in for the billing library's PurchaseInfo (callers only pass it along).
package unnamed;

public class PurchaseInfo {
}
