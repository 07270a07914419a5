/*
 * Shows the premium purchase screen: it connects a BillingHelper, fills the monthly and yearly
 * price labels from product queries, lets the user pick one of two plans, and launches the
 * purchase flow for the chosen product. The activity is its own BillingListener, so connection,
 * purchase and error events arrive through the callback methods above onCreate. A completed
 * purchase sets the shared AdConfig.isPremium flag. The terms and privacy links open
 * ActivityWevsite with a "from" extra, and the restore label asks the helper to restore purchases
 * and reports the outcome in a toast.
 */
package com.cytanex.storymaker.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import java.util.List;

import unnamed.AdConfig;
import unnamed.AnimRes;
import unnamed.BillingHelper;
import unnamed.ColorRes;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.ProductDetails;
import unnamed.Purchase;
import unnamed.StringRes;

public class ActivityBuyPremium extends AppCompatActivity implements BillingHelper.BillingListener {
    public Context context;
    public CardView buyButton;
    public ImageView logoImage;
    public TextView termsLink, privacyLink, restoreButton, monthPrice, yearPrice;

    /**
     * Plan the buy button acts on. Only "month" is tested, so any other value, in practice "year",
     * buys the yearly product. It starts as "month", and the two plan click handlers are its only
     * writers here.
     */
    public String selectedPlan = "month";

    public RelativeLayout monthPlan,   monthFrame, yearPlan,   yearFrame;

    /**
     * Created in onCreate before any view is looked up; every billing call below goes through this
     * one instance.
     */
    public BillingHelper billingClient;

    @Override
    public void onBillingReady() {
        // Runs once the helper reports it is ready. Each product id is queried separately, and the
        // first returned entry's price goes into its label. An empty list leaves the label as the
        // layout set it and only logs.
        billingClient.queryProducts(getResources().getString(StringRes.monthProductId), new BillingHelper.ProductsCallback() {
            @Override
            public void onProductsLoaded(List<ProductDetails> list) {
                // List of product details
                Log.e("products", list + "");
                if (list.size() > 0) {
                    monthPrice.setText(list.get(0).price+"");
                } else
                    Log.e("products", "product is null");
            }

            @Override
            public void onProductsError(String error) {
                Log.e("products", error + "");
            }
        });
        billingClient.queryProducts(getResources().getString(StringRes.yearProductId), new BillingHelper.ProductsCallback() {
            @Override
            public void onProductsLoaded(List<ProductDetails> list) {
                // List of product details
                Log.e("products", list + "");
                if (list.size() > 0) {
                    yearPrice.setText(list.get(0).price+"");
                } else
                    Log.e("products", "product is null");
            }

            @Override
            public void onProductsError(String error) {
                Log.e("products", error + "");
            }
        });

    }

    /**
     * Left empty: a lost connection changes nothing on screen, and no reconnect is attempted here.
     */
    @Override
    public void onBillingDisconnected() {

    }

    /**
     * The one premium flag: the template locks, ads and watermark follow it.
     */
    @Override
    public void onPurchaseCompleted(String s, Purchase purchase) {
        // Any completed purchase, monthly or yearly, sets the flag; neither the purchase object
        // nor the string is inspected.
        AdConfig.isPremium = true;
        Toast.makeText(ActivityBuyPremium.this, "Success", Toast.LENGTH_LONG).show();
    }

    /**
     * Errors are ignored, so a failed or cancelled purchase leaves the screen unchanged and shows
     * no message.
     */
    @Override
    public void onPurchaseError(int responseCode, Throwable throwable) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_buy_premium);

        // Lays the content out behind the status bar; the next line makes that bar transparent so
        // the layout shows through.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        context = ActivityBuyPremium.this;

        // The helper receives this activity twice, once as the host and once as the listener, so
        // its callbacks land on the methods above.
        billingClient = new BillingHelper(this,getResources().getString(StringRes.licenseKey),getResources().getString(StringRes.publicKey), this);
        billingClient.connect();

        monthPlan = (RelativeLayout) findViewById(IdRes.monthPlan);
        monthFrame = (RelativeLayout) findViewById(IdRes.monthFrame);
        yearPlan = (RelativeLayout) findViewById(IdRes.yearPlan);
        yearFrame = (RelativeLayout) findViewById(IdRes.yearFrame);

        buyButton = (CardView) findViewById(IdRes.buyButton);

        monthPrice = (TextView) findViewById(IdRes.monthPrice);
        yearPrice = (TextView) findViewById(IdRes.yearPrice);

        logoImage = (ImageView) findViewById(IdRes.logoImage);
        termsLink = (TextView) findViewById(IdRes.termsLink);
        privacyLink = (TextView) findViewById(IdRes.privacyLink);
        restoreButton = (TextView) findViewById(IdRes.restoreButton);

        Animation logoAnimation = AnimationUtils.loadAnimation(context, AnimRes.logoFade);
        logoImage.startAnimation(logoAnimation);

        // Only the monthly price is requested here, formatted from priceInfo. onBillingReady
        // writes the monthly label again from the price field, so whichever callback runs last
        // decides the text. The yearly label is filled only by onBillingReady.
        billingClient.queryPrices(getResources().getString(StringRes.monthProductId), new BillingHelper.ProductsCallback() {
            @Override
            public void onProductsLoaded(List<ProductDetails> list) {
                // List of product details
                if (list.size() > 0)
                {
                    Log.e("products", list+"");
                    monthPrice.setText(list.get(0).priceInfo.toString());
                }
                else
                    Log.e("products", "product is null");
            }

            @Override
            public void onProductsError(String error) {
                Log.e("products", error+"");
            }
        });

        monthPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPlan = "month";
                // Selecting a plan tints its card and frame with the selected colours and resets
                // the other plan's pair to the unselected colour, so one plan looks active after
                // each tap.
                monthPlan.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorRes.monthSelected)));
                monthFrame.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorRes.frameSelected)));
                yearPlan.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorRes.unselected)));
                yearFrame.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorRes.unselected)));
            }
        });

        yearPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPlan = "year";
                yearPlan.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorRes.yearSelected)));
                yearFrame.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorRes.frameSelected)));
                monthPlan.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorRes.unselected)));
                monthFrame.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorRes.unselected)));
            }
        });

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: after a tap on the yearly card, selectedPlan is "year", the test fails,
                // and the yearly product id goes to the purchase flow. With no tap at all, the
                // monthly product is bought.
                if (selectedPlan.equals("month"))
                    billingClient.launchPurchaseFlow(ActivityBuyPremium.this, getString(StringRes.monthProductId));
                else
                    billingClient.launchPurchaseFlow(ActivityBuyPremium.this, getString(StringRes.yearProductId));
            }
        });

        termsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "from" value must be one of the two strings ActivityWevsite checks;
                // "termsConditions" selects the terms page there.
                Intent intent = new Intent(context,ActivityWevsite.class);
                intent.putExtra("from", "termsConditions");
                startActivity(intent);
            }
        });

        privacyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,ActivityWevsite.class);
                intent.putExtra("from", "privacyPolicy");
                startActivity(intent);
            }
        });

        restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outcome is reported only as a toast; neither callback here touches
                // AdConfig.isPremium.
                billingClient.restorePurchases(new BillingHelper.SubscriptionCallback() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(context, "Subscriptions updated.", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure() {
                        Toast.makeText(context, "Subscriptions is not updated.", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }
}
