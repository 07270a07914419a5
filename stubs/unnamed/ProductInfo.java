// Stand-in for the billing library's product details (anjlab SkuDetails), with the price its callers read.
package unnamed;

public class ProductInfo {
    public String priceText;
}
