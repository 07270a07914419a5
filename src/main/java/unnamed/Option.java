/*
 * A named option whose identity is its string key alone, carrying a value and an updater that can
 * write the option into a cache-key digest. With the disk and memory factories, disk options carry
 * no value and memory options keep the given one. Both use the no-op updater, so they add nothing
 * to the digest.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class Option<T> {
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
        @Override public void update(
                byte[] keyBytes,
                Object value,
                MessageDigest messageDigest) {
            // Do nothing.
        }
    };

    public final String key;
    public final T value;
    public final CacheKeyUpdater<T> updater;
    /**
     * Filled lazily from the key; volatile so other threads see the finished array, and a race
     * only encodes the same bytes twice.
     */
    public volatile byte[] keyBytes;

    public Option(String key, T value, CacheKeyUpdater<T> updater) {
        this.key = Checks.checkNotEmpty(key);
        this.value = value;
        this.updater = Checks.checkNotNull(updater);
    }

    public static <T> Option<T> of(String key, T value, CacheKeyUpdater<T> updater) {
        return new Option<>(key, value, updater);
    }

    public static <T> CacheKeyUpdater<T> emptyUpdater() {
        return (CacheKeyUpdater<T>) EMPTY_UPDATER;
    }

    public static <T> Option<T> disk(String key) {
        return new Option<>(key, null, Option.<T>emptyUpdater());
    }

    public static <T> Option<T> memory(String key, T value) {
        return new Option<>(key, value, Option.<T>emptyUpdater());
    }

    public T getValue() {
        return value;
    }

    public final byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            // Only keys are compared, so options with the same key but different values are equal,
            // consistent with hashCode.
            return key.equals(other.key);
        }
        return false;
    }

    public void update(T value, MessageDigest messageDigest) {
        updater.update(getKeyBytes(), value, messageDigest);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
