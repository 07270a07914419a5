package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * A <i>random-access</i> list.
 * @param <E> the type of elements in this list
 */
public interface RandomAccessList<E> extends List<E>, RandomAccess {
    /**
     * Extending RandomAccess lets generic list algorithms prefer indexed loops over iterators.
     */
    RandomAccessList<E> withCapacity(int capacity);

    void compact();

    boolean isFixedSize();
}
