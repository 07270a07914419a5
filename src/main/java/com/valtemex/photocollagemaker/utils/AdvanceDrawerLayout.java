/*
 * Drawer layout that wraps each non-NavigationView child in a CardView inside one shared
 * FrameLayout. As a drawer slides, those cards are transformed according to per-side settings for
 * scale, corner radius, alpha, elevation and sideways shift. The settings live in gravityStates,
 * keyed by absolute horizontal gravity and created lazily by the setter methods. A side with no
 * entry falls back to the layout-wide scrim color and drawer elevation. Slide events, openDrawer
 * and configuration changes all call applySlideOffset, which interpolates each card linearly
 * between its closed values (offset 0) and its configured open values (offset 1). The context is
 * expected to lead to an Activity outside edit mode, because the window is read from it.
 */
package com.valtemex.photocollagemaker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.util.HashMap;

public class AdvanceDrawerLayout extends DrawerLayout {

    public static final String tag = AdvanceDrawerLayout.class.getSimpleName();

    public float drawerElevation;
    /**
     * Black at alpha 0x99 (153 of 255); used as the fallback scrim for sides without their own
     * settings.
     */
    public int scrimColor = 0x99000000;
    /**
     * Status bar color captured in init; applySlideOffset fades its alpha as a drawer opens.
     */
    public int statusBarColor;
    public FrameLayout cardContainer;
    public boolean fitsSystemWindows;
    /**
     * Contrast ratio of white against the drawer color below which dark status bar icons are
     * requested.
     */
    public float contrastThreshold = 3.0f;

    /**
     * Last drawer reported by onDrawerSlide; onConfigurationChanged reapplies its state.
     */
    public View currentDrawerView;

    /**
     * Per-side settings keyed by LEFT or RIGHT after absoluteGravity, so START and END map onto
     * the same entries.
     */
    public HashMap<Integer, GravityState> gravityStates = new HashMap<>();

    public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * Captures the inherited drawer elevation as the fallback before any per-side setter changes
     * it. The status bar read is skipped in edit mode because a layout preview has no activity
     * window.
     */
    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        drawerElevation = getDrawerElevation();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fitsSystemWindows = getFitsSystemWindows();
        }
        if (!isInEditMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                statusBarColor = getActivity().getWindow().getStatusBarColor();
            }
        }

        addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                currentDrawerView = drawerView;
                applySlideOffset(drawerView, slideOffset);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerOpened(View v) {
            }

            @Override
            public void onDrawerClosed(View v) {
            }


        });

        cardContainer = new FrameLayout(context);
        cardContainer.setPadding(0, 0, 0, 0);

        // super.addView bypasses this class's override, which would otherwise wrap the container
        // itself in a card.
        super.addView(cardContainer);
    }

    /**
     * Corner radius the cards reach at full open, stored as given; at offset 0.5 a radius of 20
     * becomes 10.
     */
    public void setCornerRadiusFor(int gravity, float cornerRadiusDp) {
        gravity = absoluteGravity(gravity);
        GravityState g;
        if (!gravityStates.containsKey(gravity)) {
            g = createGravityState();
            gravityStates.put(gravity, g);
        } else {
            g = gravityStates.get(gravity);
        }
        g.cornerRadius = cornerRadiusDp;
    }


    /**
     * Also sets this side's scrim to transparent and its drawer elevation to 0, so the cards
     * rather than the drawer carry the shadow.
     */
    public void setCardElevationFor(int gravity, float cardElevationDp) {
        gravity = absoluteGravity(gravity);
        GravityState g;
        if (!gravityStates.containsKey(gravity)) {
            g = createGravityState();
            gravityStates.put(gravity, g);
        } else {
            g = gravityStates.get(gravity);
        }
        g.cardElevation = cardElevationDp;

        g.scrimColor = Color.TRANSPARENT;
        g.drawerElevation = 0f;

    }

    /**
     * Scale the cards shrink to when this side's drawer is fully open (1 keeps their size).
     */
    public void setViewScale(int gravity, float scale) {
        gravity = absoluteGravity(gravity);
        GravityState g;
        if (!gravityStates.containsKey(gravity)) {
            g = createGravityState();
            gravityStates.put(gravity, g);
        } else {
            g = gravityStates.get(gravity);
        }
        g.viewScale = scale;
    }

    /**
     * An alpha below 1 also clears the status bar background and resets system UI flags; like
     * setCardElevationFor, it zeroes this side's scrim and drawer elevation.
     */
    public void setAlphaFor(int gravity, float alpha) {
        gravity = absoluteGravity(gravity);
        GravityState g;
        if (!gravityStates.containsKey(gravity)) {
            g = createGravityState();
            gravityStates.put(gravity, g);
        } else {
            g = gravityStates.get(gravity);
        }
        g.alpha = alpha;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && alpha < 1.0f) {
            setStatusBarBackground(null);
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        g.scrimColor = Color.TRANSPARENT;
        g.drawerElevation = 0f;

    }

    /**
     * Posted so that it runs after the parent's openDrawer has taken effect; the offset snaps to 1
     * or 0 depending on isDrawerOpen.
     */
    @Override
    public void openDrawer(final View drawerView, boolean animate) {
        super.openDrawer(drawerView, animate);
        post(new Runnable() {
            public void run() {
                applySlideOffset(drawerView, isDrawerOpen(drawerView) ? 1f : 0f);
            }

        });
    }

    /**
     * Returns null when no Activity is found in the context chain.
     */
    public Activity getActivity() {
        return findActivity(getContext());
    }

    public final void applySlideOffset(View drawerView, float slideOffset) {
        // Physical side that START resolves to: LEFT in a left-to-right view, RIGHT in a
        // right-to-left one.
        final int left = absoluteGravity(Gravity.START);

        int gravity = getDrawerGravity(drawerView);
        Window window = getActivity().getWindow();
        boolean rtl = false;

        // rtl is true if any of the view, the decor view or the configuration reports
        // right-to-left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                    ||
                    window.getDecorView().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                    ||
                    getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }


        for (int i = 0; i < cardContainer.getChildCount(); i++) {

            CardView cardView = (CardView) cardContainer.getChildAt(i);
            GravityState g = gravityStates.get(gravity);


            if ((g != null)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (g.alpha < 1.0d && drawerView.getBackground() instanceof ColorDrawable) {
                        // Alpha falls as the drawer opens: at offset 0.5 it is (int)127.5 = 127.
                        window.setStatusBarColor(ColorUtils.setAlphaComponent(statusBarColor, (int) (255.0f - (slideOffset * 255.0f))));
                        int color = ((ColorDrawable) drawerView.getBackground()).getColor();
                        // The decor view takes the drawer's color while the status bar fades.
                        window.getDecorView().setBackgroundColor(color);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Dark status bar icons once white contrasts poorly with the drawer
                            // color and the drawer is past 40% open.
                            setSystemUiVisibility(ColorUtils.calculateContrast(Color.WHITE, color) < contrastThreshold && slideOffset > 0.4d ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_VISIBLE);
                        }
                    }

                }
                // Interpolations: with viewScale 0.8 at offset 0.5, scale = 1 − 0.2 × 0.5 = 0.9,
                // and alpha follows the same formula.
                cardView.setRadius((int) (g.cornerRadius * slideOffset));
                float scale = 1.0f - ((1.0f - g.viewScale) * slideOffset);
                cardView.setScaleX(scale);
                cardView.setScaleY(scale);

                // The super calls leave the scrimColor and drawerElevation fields untouched, so
                // they stay available as the fallback used below.
                super.setScrimColor(g.scrimColor);
                super.setDrawerElevation(g.drawerElevation);


                cardView.setAlpha(1.0f - ((1.0f - g.alpha) * slideOffset));
                cardView.setCardElevation(slideOffset * g.cardElevation);
                float cardElevation = g.cardElevation;

                // With rtl false, this is true only for the drawer at LEFT; with rtl true, the
                // comparison is inverted.
                boolean isLeftDrawer = (rtl ? gravity != left : gravity == left);

                // Cards shift away from the opening drawer by its width plus the card elevation: a
                // 300 px left drawer with elevation 8 gives +308, or −308 for the other side.
                int translationVal = drawerView.getWidth();
                applyTranslation(cardView, g, isLeftDrawer ? (translationVal + cardElevation) : (-translationVal - cardElevation), slideOffset, isLeftDrawer);



            } else {

                // A side without settings restores the layout-wide scrim and elevation.
                super.setScrimColor(scrimColor);
                super.setDrawerElevation(drawerElevation);


            }
        }
    }

    /**
     * Shifts the card horizontally by translation × slideOffset, for example 308 × 0.5 = 154 px.
     */
    public void applyTranslation(CardView cardView, GravityState g, float translation, float slideOffset, boolean isTranslationNeeded) {
        cardView.setTranslationX(translation * slideOffset);
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is found, or returns null when
     * the chain ends.
     */
    public Activity findActivity(Context context) {
        if (context == null)
            return null;
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * The drawer view must carry DrawerLayout.LayoutParams, because the cast would fail otherwise.
     */
    public int getDrawerGravity(View drawerView) {
        return absoluteGravity(((DrawerLayout.LayoutParams) drawerView.getLayoutParams()).gravity);
    }

    /**
     * Reapplies offset 1 or 0 for the last slid drawer so the cards match its open state after the
     * change; nothing happens if no drawer has slid yet.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (currentDrawerView != null) {
            applySlideOffset(currentDrawerView, isDrawerOpen(currentDrawerView) ? 1f : 0f);

        }
    }

    @Override
    public void addView(View child) {
        // NavigationView children become real drawers of this layout. Any other child goes into a
        // new zero-radius, zero-elevation CardView in cardContainer, which applySlideOffset relies
        // on when it casts.
        if (child instanceof NavigationView) {
            super.addView(child);
        } else {
            CardView cardView = new CardView(getContext());
            cardView.setRadius(0);
            cardView.addView(child);
            cardView.setCardElevation(0);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                cardView.setContentPadding(-6, -9, -6, -9);
            }
            cardContainer.addView(cardView);
        }
    }

    /**
     * Layout inflation adds children through this form, so inflated children also reach the
     * wrapping logic with their params attached.
     */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        child.setLayoutParams(params);
        addView(child);
    }

    /**
     * Resolves START/END against the layout direction, then keeps only the horizontal bits. For
     * example, START|TOP in LTR becomes LEFT (3).
     */
    public int absoluteGravity(int gravity) {
        final int layoutDirection = ViewCompat.getLayoutDirection(this);
        gravity = GravityCompat.getAbsoluteGravity(gravity, layoutDirection);
        gravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        return gravity;
    }

    /**
     * Also records the color as the fallback, and GravityState instances created afterwards copy
     * it.
     */
    @Override
    public void setScrimColor(int color) {
        scrimColor = color;
        super.setScrimColor(color);
    }

    public GravityState createGravityState() {
        return new GravityState();
    }

    public void setContrastThreshold(float contrastThreshold) {
        this.contrastThreshold = contrastThreshold;
    }

    /**
     * Records the elevation as the fallback value and as the default copied into later
     * GravityState instances.
     */
    @Override
    public void setDrawerElevation(float drawerElevation) {
        this.drawerElevation = drawerElevation;
        super.setDrawerElevation(drawerElevation);
    }

    /**
     * Scrim and drawer elevation are copied when the state is created, so later layout-wide
     * changes do not reach sides that are already configured.
     */
    public class GravityState {
        public float alpha = 1.0f;
        public int scrimColor = AdvanceDrawerLayout.this.scrimColor;
        public float cornerRadius;
        public float cardElevation = 0F;
        public float viewScale = 1.0f;
        public float drawerElevation = AdvanceDrawerLayout.this.drawerElevation;
    }
}
