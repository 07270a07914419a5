// Stand-in for the billing library's ProductDetails, as the story maker reads it.
package unnamed;

public class ProductDetails {
    public String price, priceInfo;
}
