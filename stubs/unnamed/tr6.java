// Stand-in for Guava's obfuscated CompactHashMap: keys and values in parallel lists, reached by index; entries are MapEntry.
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class tr6<K, V> extends AbstractMap<K, V> {
    public final ArrayList<Object> keys = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();
    // A plain map the entries are kept in instead, once set; null while compact.
    public Map<K, V> delegate;

    public static Object j(tr6 map, int index) {
        return map.keys.get(index);
    }

    public static int g(tr6 map, Object key) {
        return map.keys.indexOf(key);
    }

    public static Object m(tr6 map, int index) {
        return map.values.get(index);
    }

    public static void q(tr6 map, int index, Object value) {
        map.values.set(index, value);
    }

    public Map<K, V> o() {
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
                        return new MapEntry(tr6.this, next++);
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
