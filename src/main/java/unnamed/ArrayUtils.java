/*
 * Static helpers: binary searches over the first count entries of ascending int or long arrays, a
 * null-tolerant equality test, and capacity rounding to byte sizes of the form 2^i minus 12.
 */
package unnamed;

public class ArrayUtils {
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public static int binarySearchInt(int[] array, int count, int key) {
        int lo = 0;
        int hi = count - 1;

        while (lo <= hi) {
            // The unsigned shift halves lo + hi correctly even when the sum overflows int.
            int mid = (lo + hi) >>> 1;
            int value = array[mid];

            if (value < key) lo = mid + 1;
            else if (value > key) hi = mid - 1;
            else return mid;
        }

        // Example: {1,3,5} with key 4 ends with lo = 2 and returns ~2 = -3, so callers recover the
        // insertion point with ~result.
        return ~lo;
    }

    public static int binarySearchLong(long[] array, int count, long key) {
        int lo = 0;
        int hi = count - 1;

        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long value = array[mid];

            if (value < key) lo = mid + 1;
            else if (value > key) hi = mid - 1;
            else return mid;
        }

        return ~lo;
    }

    public static boolean equal(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    public static int idealByteArraySize(int need) {
        for (int i = 4; i < 32; i++) {
            // Example: need 21 skips the candidates 4 and 20 and returns 52; a need above every
            // candidate comes back unchanged.
            int candidate = (1 << i) - 12;
            if (need <= candidate) return candidate;
        }
        return need;
    }

    public static int idealIntArraySize(int need) {
        return idealByteArraySize(need * 4) / 4;
    }

    public static int idealLongArraySize(int need) {
        return idealByteArraySize(need * 8) / 8;
    }
}
