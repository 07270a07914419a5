/*
 * Turns a touch position into a colour for a picker bar. The bar shows seven hue columns side by
 * side, with a shade layer on top that runs from white at the top to black at the bottom, and
 * colorAt computes the same blend from coordinates. initViews builds two overlaid LinearLayouts
 * inset by colorMargin. onSizeChanged stores the inner size that colorAt and the touch listener
 * measure against. Touches are handled only after setListener gets a non-null listener: each point
 * is clamped, converted, previewed as the background while dragging, and reported on release.
 * PaletteBarState keeps the colour and margin across recreation.
 */
package com.valtemex.photocollagemaker.PhotoFrame.PFUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class PF_PaletteBar extends RelativeLayout {

    public static final int GRAY = Color.rgb(128, 128, 128);
    public static final int BROWN = Color.rgb(128, 64, 0);
    public static final int RED = Color.rgb(255, 0, 0);
    public static final int YELLOW = Color.rgb(255, 255, 0);
    public static final int GREEN = Color.rgb(0, 255, 0);
    public static final int CYAN = Color.rgb(0, 255, 255);
    public static final int BLUE = Color.rgb(0, 0, 255);
    public static final int MAGENTA = Color.rgb(255, 0, 255);
    public static final GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
    /**
     * Seven columns, each blending one anchor colour into the next. colorAt's segment index 0..6
     * follows this order, so changing the list means changing both. The array is static, so every
     * bar shares these drawable objects.
     */
    public static final GradientDrawable[] hueGradients = new GradientDrawable[]{new GradientDrawable(orientation, new int[]{GRAY, BROWN}), new GradientDrawable(orientation, new int[]{BROWN, RED}), new GradientDrawable(orientation, new int[]{RED, YELLOW}), new GradientDrawable(orientation, new int[]{YELLOW, GREEN}), new GradientDrawable(orientation, new int[]{GREEN, CYAN}), new GradientDrawable(orientation, new int[]{CYAN, BLUE}), new GradientDrawable(orientation, new int[]{BLUE, MAGENTA})};
    /**
     * Top half fades from opaque white to transparent, and the bottom half from opaque black to
     * transparent. colorAt mirrors this by lightening above contentHeight / 2 and
     * darkening below it.
     */
    public static final GradientDrawable[] shadeGradients = new GradientDrawable[]{new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.TRANSPARENT}), new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{Color.BLACK, Color.TRANSPARENT})};
    /**
     * Built in the constructor but installed only by setListener when the listener is non-null.
     */
    public OnTouchListener touchListener;
    public OnColorChangedListener listener;
    /**
     * Set by onSizeChanged to the view size minus colorMargin on both sides, and zero before that.
     * colorAt and the clamping in the touch listener both measure against these.
     */
    public int contentWidth = 0;
    public int contentHeight = 0;
    /**
     * A negative value means unset: initViews replaces it with 4dp rounded to whole pixels.
     */
    public int colorMargin = -1;
    /**
     * When false, dragging no longer repaints the background, but the colour is still computed and
     * reported on release.
     */
    public boolean trackingEnabled = true;
    /**
     * Painted as the view background, which shows through the margin ring around the gradients.
     */
    public int currentColor = Color.BLACK;

    public PF_PaletteBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PF_PaletteBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.touchListener = new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                float x = event.getX();
                float y = event.getY();
                // Clamps x and y into the content box, e.g. margin 8 and width 700: x = -3 becomes
                // 8 and x = 720 becomes 707. colorAt then never sees a point off the gradients.
                if (x < PF_PaletteBar.this.colorMargin) {
                    x = PF_PaletteBar.this.colorMargin;
                } else if (x >= PF_PaletteBar.this.contentWidth + PF_PaletteBar.this.colorMargin) {
                    x = (PF_PaletteBar.this.contentWidth + PF_PaletteBar.this.colorMargin) - 1;
                }
                if (y < PF_PaletteBar.this.colorMargin) {
                    y = PF_PaletteBar.this.colorMargin;
                } else if (y >= PF_PaletteBar.this.contentHeight + PF_PaletteBar.this.colorMargin) {
                    y = (PF_PaletteBar.this.contentHeight + PF_PaletteBar.this.colorMargin) - 1;
                }
                // Computed for every action, including ACTION_UP and any other action, before the
                // branch below picks who sees it.
                PF_PaletteBar.this.currentColor = PF_PaletteBar.this.colorAt(x, y);
                // The listener hears only the released
                // colour; while dragging, the background previews it only if trackingEnabled.
                if (action == MotionEvent.ACTION_UP && PF_PaletteBar.this.listener != null) {
                    PF_PaletteBar.this.listener.onColorChanged(PF_PaletteBar.this.currentColor);
                } else if (PF_PaletteBar.this.trackingEnabled && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
                    PF_PaletteBar.this.setBackgroundColor(PF_PaletteBar.this.currentColor);
                }
                // Returning true consumes ACTION_DOWN, which is what makes the view go on
                // receiving the moves and the release of the same gesture.
                return true;
            }
        };
        initViews(context);
    }

    public int getCurrentColor() {
        return this.currentColor;
    }

    public int colorAt(float x, float y) {
        // Converts x into segment units by removing the margin and dividing by one column width
        // (contentWidth / 7). With width 700, margin 8 and x = 258 this gives 250 / 100 = 2.5, so
        // segment 2 (red to yellow) at half way: r = 255, g = 127, b = 0 before shading.
        x = (x - ((float) this.colorMargin)) / (((float) this.contentWidth) / ((float) hueGradients.length));
        y -= (float) this.colorMargin;
        // Mid grey is the start of segment 0, which only lowers g and b, so r stays at 127 there.
        float r = 127.0f;
        float g = 127.0f;
        float b = 127.0f;
        // the whole part of x selects the hue segment, its fraction the position inside it
        if ((int) x == 0) {
            g = 127.0f - (63.0f * (x % 1.0f));
            b = 127.0f - ((x % 1.0f) * 127.0f);
        } else if ((int) x == 1) {
            r = 127.0f + ((x % 1.0f) * 127.0f);
            g = 63.0f - ((x % 1.0f) * 63.0f);
            b = 0.0f;
        } else if ((int) x == 2) {
            r = 255.0f;
            g = (x % 1.0f) * 255.0f;
            b = 0.0f;
        } else if ((int) x == 3) {
            r = 255.0f - ((x % 1.0f) * 255.0f);
            g = 255.0f;
            b = 0.0f;
        } else if ((int) x == 4) {
            r = 0.0f;
            g = 255.0f;
            b = (x % 1.0f) * 255.0f;
        } else if ((int) x == 5) {
            r = 0.0f;
            g = 255.0f - ((x % 1.0f) * 255.0f);
            b = 255.0f;
        } else if ((int) x >= 6) {
            r = (x % 1.0f) * 255.0f;
            g = 0.0f;
            b = 255.0f;
        } else {
            r = 0.0f;
            b = 0.0f;
            g = 0.0f;
        }
        // y is measured in half heights, using the integer contentHeight / 2, and n is the
        // fraction scaled to 0..255. The top half adds 255 - n, so y = 0 gives white. The bottom
        // half subtracts n. With height 400 and y = 300: 1.5, so n = 127.5 and red-orange (255,
        // 127, 0) becomes (127, 0, 0).
        float n = ((y / ((float) (this.contentHeight / 2))) % 1.0f) * 255.0f;
        if (((int) (y / ((float) (this.contentHeight / 2)))) == 0) {
            r = Math.min(255.0f, r + (255.0f - n));
            g = Math.min(255.0f, g + (255.0f - n));
            b = Math.min(255.0f, b + (255.0f - n));
        } else {
            r = Math.max(r - n, 0.0f);
            g = Math.max(g - n, 0.0f);
            b = Math.max(b - n, 0.0f);
        }
        // Always fully opaque. Each float channel is truncated by the int cast.
        return Color.argb(255, (int) r, (int) g, (int) b);
    }

    public void initViews(Context context) {
        // Clears the old children so that calling this again from setColorMarginPx rebuilds the
        // layers instead of stacking a second set.
        removeAllViews();
        LinearLayout palette = new LinearLayout(context);
        LinearLayout shade = new LinearLayout(context);
        RelativeLayout.LayoutParams fillParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (this.colorMargin < 0) {
            // For example, density 2.75 gives 11 + 0.5 = 11.5, which truncates to 11 px.
            this.colorMargin = (int) ((context.getResources().getDisplayMetrics().density * 4.0f) + 0.5d);
        }
        // Both layouts share this one params object, so they cover exactly the same inset content
        // area.
        fillParams.setMargins(this.colorMargin, this.colorMargin, this.colorMargin, this.colorMargin);
        palette.setLayoutParams(fillParams);
        shade.setLayoutParams(fillParams);
        // Zero width with weight 1 gives seven equal columns, which matches the contentWidth / 7
        // used by colorAt.
        LinearLayout.LayoutParams hueParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        hueParams.weight = 1.0f;
        for (GradientDrawable gradient : hueGradients) {
            View v = new View(context);
            v.setLayoutParams(hueParams);
            v.setBackgroundDrawable(gradient);
            palette.addView(v);
        }
        // The palette is added before the shade, so the shade layer draws over the hues.
        addView(palette);
        // Vertical, so the two shade halves stack top and bottom.
        shade.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams shadeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        shadeParams.weight = 1.0f;
        for (GradientDrawable gradient : shadeGradients) {
            View v = new View(context);
            v.setLayoutParams(shadeParams);
            v.setBackgroundDrawable(gradient);
            shade.addView(v);
        }
        addView(shade);
        setBackgroundColor(this.currentColor);
    }

    /**
     * Only its own state type is unpacked. Any other Parcelable goes to the superclass unchanged.
     */
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof PaletteBarState) {
            PaletteBarState paletteState = (PaletteBarState) state;
            super.onRestoreInstanceState(paletteState.getSuperState());
            this.colorMargin = paletteState.colorMargin.intValue();
            this.currentColor = paletteState.color.intValue();
            setBackgroundColor(this.currentColor);
            return;
        }
        super.onRestoreInstanceState(state);
    }

    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        PaletteBarState paletteState = new PaletteBarState(superState);
        paletteState.color = Integer.valueOf(this.currentColor);
        paletteState.colorMargin = Integer.valueOf(this.colorMargin);
        return paletteState;
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, w = 716 with margin 8 gives contentWidth = 700.
        this.contentWidth = w - (this.colorMargin * 2);
        this.contentHeight = h - (this.colorMargin * 2);
    }

    /**
     * Takes the margin in pixels and rebuilds the children so their margins match. It does not
     * recompute contentWidth or contentHeight.
     */
    public void setColorMarginPx(int margin) {
        this.colorMargin = margin;
        if (getContext() != null) {
            initViews(getContext());
            invalidate();
        }
    }

    /**
     * A null listener detaches touch handling altogether. A non-null one is told the current
     * colour at once, so it starts in step with the bar.
     */
    public void setListener(OnColorChangedListener listener) {
        this.listener = listener;
        if (listener == null) {
            setOnTouchListener(null);
            return;
        }
        setOnTouchListener(this.touchListener);
        listener.onColorChanged(this.currentColor);
    }

    public interface OnColorChangedListener {

        void onColorChanged(int color);
    }

    /**
     * The field order written in writeToParcel, colour then margin, must match the read order in
     * the Parcel constructor.
     */
    public static class PaletteBarState extends BaseSavedState {
        public static final Creator<PaletteBarState> CREATOR = new Creator<PaletteBarState>() {
            public PaletteBarState createFromParcel(Parcel source) {
                return new PaletteBarState(source);
            }

            public PaletteBarState[] newArray(int size) {
                return new PaletteBarState[size];
            }
        };
        public Integer color;
        public Integer colorMargin;

        public PaletteBarState(Parcelable parcelable) {
            super(parcelable);
        }

        public PaletteBarState(Parcel in) {
            super(in);
            this.color = Integer.valueOf(in.readInt());
            this.colorMargin = Integer.valueOf(in.readInt());
        }

        /**
         * Both Integers must be non-null here. onSaveInstanceState always fills both.
         */
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.color.intValue());
            dest.writeInt(this.colorMargin.intValue());
        }
    }
}
