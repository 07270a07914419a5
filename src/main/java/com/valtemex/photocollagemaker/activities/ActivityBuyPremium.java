/*
 * Sells the app's monthly and yearly subscriptions through a billing helper and keeps the shared
 * static premium flag in AdConfig current. onCreate builds the helper with the store license key
 * and merchant id and starts it. It then shows the prices cached in AdConfig and wires up the plan
 * cards, the subscribe card, the legal links and restore. Once the helper reports it is ready,
 * store prices for both product ids replace the cached text. selectedPlan, set by the plan cards,
 * decides which product the subscribe card buys, and every resume recomputes the premium flag from
 * the helper's subscription state.
 */
package com.valtemex.photocollagemaker.activities;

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

import com.cytanex.storymaker.activity.ActivityWevsite;
import com.photoeditor.pixcellabphotoedito.R;

import java.util.List;

import unnamed.AdConfig;
import unnamed.BillingHelper;
import unnamed.ProductInfo;
import unnamed.PurchaseInfo;

public class ActivityBuyPremium extends AppCompatActivity implements BillingHelper.BillingListener {
    public RelativeLayout monthOneLayout, monthTwoLayout, yearOneLayout, yearTwoLayout;
    public CardView subscribeCard;
    public TextView oneMonthText, oneYearText, termsText, privacyText, restoreText;
    public ImageView crownImage;
    /**
     * Holds either "month" or "year". It starts as "month", so tapping subscribe without choosing
     * a plan buys the monthly product.
     */
    public String selectedPlan = "month";
    public BillingHelper billingProcessor;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_premium);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        context = ActivityBuyPremium.this;
        // The activity passes itself as the listener, so billing callbacks arrive in
        // onBillingInitialized, onProductPurchased and the other overrides below.
        billingProcessor = new BillingHelper(this,
                getResources().getString(R.string.app_in_purchase_license_key),
                getResources().getString(R.string.app_in_purchase_murchant_id),
                this);
        billingProcessor.initialize();
        monthOneLayout = findViewById(R.id.rl_month_one);
        monthTwoLayout = findViewById(R.id.rl_month_two);
        yearOneLayout = findViewById(R.id.rl_year_one);
        yearTwoLayout = findViewById(R.id.rl_year_two);
        subscribeCard = findViewById(R.id.cv_subscribe_app);
        oneMonthText = findViewById(R.id.tvOneMonth);
        oneYearText = findViewById(R.id.tvOneYear);
        crownImage = findViewById(R.id.iv_crown);
        termsText = findViewById(R.id.tvTerms);
        privacyText = findViewById(R.id.tvPrivacy);
        restoreText = findViewById(R.id.tvRestore);
        // The prices held in AdConfig fill the labels at once and are overwritten if the store
        // returns live prices in onBillingInitialized.
        oneMonthText.setText(AdConfig.monthPrice);
        oneYearText.setText(AdConfig.yearPrice);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_large);
        crownImage.startAnimation(animation);
        monthOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPlan = "month";
                // The chosen plan gets the premium_3 tint and its companion layout turns white,
                // while both year layouts fall back to premium_4; the year handler mirrors this
                // using premium_2.
                monthOneLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.premium_3)));
                monthTwoLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                yearOneLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.premium_4)));
                yearTwoLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.premium_4)));
            }
        });
        yearOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPlan = "year";
                yearOneLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.premium_2)));
                yearTwoLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                monthOneLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.premium_4)));
                monthTwoLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.premium_4)));
            }
        });
        subscribeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any value other than "month" falls through to the yearly product id.
                if (selectedPlan.equals("month")) {
                    billingProcessor.subscribe(ActivityBuyPremium.this, getString(R.string.app_in_purchase_month_product_id));
                } else {
                    billingProcessor.subscribe(ActivityBuyPremium.this, getString(R.string.app_in_purchase_year_product_id));

                }

            }
        });
        // Both legal links open the same web screen and tell it which page to show through the
        // "from" extra.
        termsText.setOnClickListener(x -> {
            Intent intent = new Intent(context, ActivityWevsite.class);
            intent.putExtra("from", "termsConditions");
            startActivity(intent);
        });
        privacyText.setOnClickListener(x -> {
            Intent intent = new Intent(context, ActivityWevsite.class);
            intent.putExtra("from", "privacyPolicy");
            startActivity(intent);
        });
        restoreText.setOnClickListener(x -> {
            // Restore reports only through toasts here; the premium flag itself is recomputed on
            // the next onResume.
            billingProcessor.restorePurchases(new BillingHelper.RestoreListener() {
                @Override
                public void onRestored() {
                    Toast.makeText(context, "Subscriptions updated.", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onRestoreFailed() {
                    Toast.makeText(context, "Subscriptions is not updated.", Toast.LENGTH_LONG).show();
                }
            });
        });
    }

    @Override
    public void onBillingInitialized() {
        // Each product id is queried separately, and only the first returned entry's price is
        // used; an empty list or an error leaves the AdConfig price in place and is only logged.
        billingProcessor.loadProductDetails(getResources().getString(R.string.app_in_purchase_month_product_id), new BillingHelper.ProductDetailsListener() {
            @Override
            public void onProductsLoaded(List<ProductInfo> products) {
                Log.e("products", "" + products);
                if (products.size() > 0) {
                    oneMonthText.setText("" + products.get(0).priceText);
                } else {
                    Log.e("products", "product is null");
                }
            }

            @Override
            public void onError(String error) {
                Log.e("products", "" + error);
            }
        });
        billingProcessor.loadProductDetails(getResources().getString(R.string.app_in_purchase_year_product_id), new BillingHelper.ProductDetailsListener() {
            @Override
            public void onProductsLoaded(List<ProductInfo> products) {
                Log.e("products", "" + products);
                if (products.size() > 0) {
                    oneYearText.setText("" + products.get(0).priceText);
                } else {
                    Log.e("products", "product is null");
                }
            }

            @Override
            public void onError(String error) {
                Log.e("products", "" + error);
            }
        });
    }


    @Override
    public void onProductPurchased(String s, PurchaseInfo details) {
        Toast.makeText(this, "Success", Toast.LENGTH_LONG).show();
        AdConfig.isPremium = true;
    }

    @Override
    public void onPurchasesRestored() {

    }

    @Override
    public void onBillingError(int i, Throwable throwable) {

    }

    /**
     * Runs after onCreate, so billingProcessor already exists here; isSubscribed is asked for both
     * product ids each time the screen comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The monthly check sets the flag either way, so a lapsed subscription clears premium.
        if (billingProcessor.isSubscribed(getResources().getString(R.string.app_in_purchase_month_product_id))) {
            AdConfig.isPremium = true;
        } else {
            AdConfig.isPremium = false;
        }
        // There is no else branch, so the yearly check can only raise the flag: premium is true if
        // either subscription is active and false only when neither is.
        if (billingProcessor.isSubscribed(getResources().getString(R.string.app_in_purchase_year_product_id))) {
            AdConfig.isPremium = true;
        }
    }

}
