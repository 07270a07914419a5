/*
 * A view group that shows at most one child, the one at index 0, and passes ad listener, ad size
 * and ad unit id reads and writes to the delegate in adDelegate. Measuring uses the child's
 * measured size when a visible child exists. Otherwise it uses the delegate's ad size converted to
 * pixels. Layout then centers that same child. adDelegate must be assigned before any accessor is
 * called, and before onMeasure runs with no visible child.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class AdContainerView extends ViewGroup {

    @NotOnlyInitialized
    public AdViewDelegate adDelegate;

    /**
     * Constructs a new AdContainerView.
     */
    protected AdContainerView() {
        super(null);
    }

    @RecentlyNonNull
    public AdEventListener getAdListener() {
        return this.adDelegate.getAdListener();
    }

    @RecentlyNullable
    public AdSize getAdSize() {
        return this.adDelegate.getAdSize();
    }

    @RecentlyNonNull
    public String getAdUnitId() {
        return this.adDelegate.getAdUnitId();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View view = this.getChildAt(0);
        // A gone or absent child gets no layout pass.
        if(view != null && view.getVisibility() != View.GONE) {
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            // Center the child within the available space
            int childLeft = (right - left - width) / 2;
            int childTop = (bottom - top - height) / 2;
            view.layout(childLeft, childTop, childLeft + width, childTop + height);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdSize adSize;
        View child = this.getChildAt(0);
        int width = 0;
        int height = 0;
        if(child != null && child.getVisibility() != View.GONE) {
            // measureChild hands the child this view's specs, reduced by padding and adjusted by
            // the child's layout params.
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        }
        else {
            // A NullPointerException from the lookup, for example from a null adDelegate, is
            // logged and leaves the size at zero before minimum clamping.
            try {
                adSize = this.getAdSize();
            }
            catch(NullPointerException e) {
                AdLogger.error("Unable to retrieve ad size.", e);
                adSize = null;
            }
            if(adSize != null) {
                Context context = this.getContext();
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            }
        }
        // Each dimension is raised to the suggested minimum and then fitted to the spec; for
        // example, width 0 with minimum 50 under an exact spec of 100 resolves to 100.
        this.setMeasuredDimension(View.resolveSize(Math.max(width, this.getSuggestedMinimumWidth()), widthMeasureSpec), View.resolveSize(Math.max(height, this.getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    public void setAdListener(@RecentlyNonNull AdEventListener listener) {
        this.adDelegate.setAdListener(listener);
    }

    public void setAdSize(@RecentlyNonNull AdSize adSize) {
        this.adDelegate.setAdSize(adSize);
    }

    public void setAdUnitId(@RecentlyNonNull String adUnitId) {
        this.adDelegate.setAdUnitId(adUnitId);
    }
}
