// Stand-in for Guava's CompactHashMap: keys and values in parallel lists, reached by index; entries are MapEntry.
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Looks keys up by a linear indexOf scan, not by hashing as Guava does, and nothing here ever sets
 * delegate; removing through the entry iterator shifts later entries down one index rather than
 * moving the last entry into the gap.
 */
public class CompactHashMap<K, V> extends AbstractMap<K, V> {
    public final ArrayList<Object> keys = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();
    // A plain map the entries are kept in instead, once set; null while compact.
    public Map<K, V> delegate;

    public Object key(int index) {
        return keys.get(index);
    }

    public int indexOf(Object key) {
        return keys.indexOf(key);
    }

    public Object value(int index) {
        return values.get(index);
    }

    public void setValue(int index, Object value) {
        values.set(index, value);
    }

    public Map<K, V> delegateOrNull() {
        return delegate;
    }

    @Override
    public int size() {
        return delegate != null ? delegate.size() : keys.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public V put(K key, V value) {
        if (delegate != null) {
            return delegate.put(key, value);
        }
        int index = keys.indexOf(key);
        if (index >= 0) {
            return (V) values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<Map.Entry<K, V>> entrySet() {
        if (delegate != null) {
            return delegate.entrySet();
        }
        return new AbstractSet<Map.Entry<K, V>>() {
            @Override
            public int size() {
                return keys.size();
            }

            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                return new Iterator<Map.Entry<K, V>>() {
                    public int next;

                    @Override
                    public boolean hasNext() {
                        return next < keys.size();
                    }

                    @Override
                    public Map.Entry<K, V> next() {
                        return new MapEntry(CompactHashMap.this, next++);
                    }

                    @Override
                    public void remove() {
                        next--;
                        keys.remove(next);
                        values.remove(next);
                    }
                };
            }
        };
    }
}
