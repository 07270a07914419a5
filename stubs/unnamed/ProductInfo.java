// Stand-in for the billing library's product details (anjlab SkuDetails), with the price names its callers read.
package unnamed;

public class ProductInfo {
    public String price, priceText;
}
