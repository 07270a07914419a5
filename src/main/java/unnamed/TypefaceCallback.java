package unnamed;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Passes a loaded {@link Typeface typeface} to a listener, or the fallback {@link Typeface typeface}
 * if loading fails.
 */
public final class TypefaceCallback extends TextAppearanceFontCallback {

    /** Listener for typeface loading events. */
    public interface TypefaceListener {
        /**
         * Called with the typeface to apply.
         *
         * @param typeface The {@link Typeface} to apply.
         */
        void onTypefaceLoaded(Typeface typeface);
    }

    public final Typeface fallbackTypeface;
    public final TypefaceListener listener;
    /**
     * Once set, this is never cleared, so a cancelled callback stays silent for good.
     */
    public boolean cancelled;

    /**
     * @param listener Listener that receives the typeface to apply.
     * @param fallbackTypeface The typeface used when loading fails.
     */
    public TypefaceCallback(TypefaceListener listener, Typeface fallbackTypeface) {
        this.fallbackTypeface = fallbackTypeface;
        this.listener = listener;
    }

    /**
     * The failure reason is ignored; any failure delivers the fallback typeface.
     */
    @Override
    public void onFontRetrievalFailed(int reason) {
        applyTypeface(fallbackTypeface);
    }

    /**
     * The boolean argument is ignored.
     */
    @Override
    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        applyTypeface(typeface);
    }

    /** Stops any further typeface from being passed to the listener. */
    public void cancel() {
        cancelled = true;
    }

    /**
     * Both loaded and fallback typefaces pass through here, so after cancel() neither one reaches
     * the listener.
     */
    public final void applyTypeface(Typeface typeface) {
        if (!cancelled) {
            listener.onTypefaceLoaded(typeface);
        }
    }
}
