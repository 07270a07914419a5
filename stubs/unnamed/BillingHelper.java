// Stand-in for the Play billing library wrapper (anjlab-style BillingProcessor), under every name its callers use: it answers unpaid.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingHelper {
    // Response code of a purchase the user cancelled.
    public static final int USER_CANCELED = 1;

    // Nothing in the app sets this: only a test may, to stand for a store account that owns the products.
    public static boolean paid;

    public final BillingListener listener;
    // Results arrive on the main thread after the call returns, as from the store.
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BillingHelper(Context context, String licenseKey, String merchantId, BillingListener listener) {
        this.listener = listener;
    }

    public void initialize() {
        handler.post(() -> {
            listener.onBillingInitialized();
            listener.onBillingReady();
        });
    }

    public void connect() {
        initialize();
    }

    // No callback reaches the caller after it lets go of the helper.
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isPurchased(String productId) {
        return paid;
    }

    public boolean isSubscribed(String productId) {
        return paid;
    }

    // The store knows no product, so every price query returns an empty list.
    public void queryProductDetails(String productId, ProductQueryCallback callback) {
        handler.post(() -> callback.onProductsLoaded(new ArrayList<>()));
    }

    public void loadProductDetails(String productId, ProductDetailsListener callback) {
        handler.post(() -> callback.onProductsLoaded(new ArrayList<>()));
    }

    public void queryProducts(String productId, ProductsCallback callback) {
        handler.post(() -> callback.onProductsLoaded(new ArrayList<>()));
    }

    public void queryPrices(String productId, ProductsCallback callback) {
        queryProducts(productId, callback);
    }

    // Unpaid, the purchase flow ends as if the user cancelled it.
    public void purchase(Activity activity, String productId) {
        handler.post(() -> {
            if (paid) {
                listener.onProductPurchased(productId, new PurchaseInfo());
                listener.onPurchaseCompleted(productId, new Purchase());
            } else {
                listener.onBillingError(USER_CANCELED, null);
                listener.onPurchaseError(USER_CANCELED, null);
            }
        });
    }

    public void subscribe(Activity activity, String productId) {
        purchase(activity, productId);
    }

    public void launchPurchaseFlow(Activity activity, String productId) {
        purchase(activity, productId);
    }

    // Unpaid, the restore finds nothing to restore.
    public void restorePurchases(RestoreListener callback) {
        handler.post(paid ? callback::onRestored : callback::onRestoreFailed);
    }

    public void restorePurchases(SubscriptionCallback callback) {
        handler.post(paid ? callback::onSuccess : callback::onFailure);
    }

    // Each caller overrides the names it knows for the same events.
    public interface BillingListener {
        default void onBillingInitialized() {
        }

        default void onBillingReady() {
        }

        default void onBillingDisconnected() {
        }

        default void onProductPurchased(String productId, PurchaseInfo details) {
        }

        default void onPurchaseCompleted(String productId, Purchase purchase) {
        }

        default void onBillingError(int responseCode, Throwable error) {
        }

        default void onPurchaseError(int responseCode, Throwable error) {
        }

        default void onPurchaseHistoryRestored() {
        }

        default void onPurchasesRestored() {
        }
    }

    public interface ProductQueryCallback {
        void onProductsLoaded(List<ProductInfo> products);

        void onQueryFailed(String error);
    }

    public interface ProductDetailsListener {
        void onProductsLoaded(List<ProductInfo> products);

        void onError(String error);
    }

    public interface ProductsCallback {
        void onProductsLoaded(List<ProductDetails> products);

        void onProductsError(String error);
    }

    public interface RestoreListener {
        void onRestored();

        void onRestoreFailed();
    }

    public interface SubscriptionCallback {
        void onSuccess();

        void onFailure();
    }
}
