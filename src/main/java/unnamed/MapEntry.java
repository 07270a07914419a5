package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * The key is fixed at construction; the index is only a cached position that updateIndex rechecks
 * before each read or write.
 */
public final class MapEntry extends AbstractMapEntry {
  public final CompactHashMap map;
  public final Object key;
  public int index;

  public MapEntry(CompactHashMap map, int index) {
    this.map = map;
    this.key = map.key(index);
    this.index = index;
  }

  // Looks the key up again if the backing map changed since the index was taken.
  public final void updateIndex() {
    if (index == -1
        || index >= map.size()
        || !Objects.equals(key, map.key(index))) {
      index = map.indexOf(key);
    }
  }

  @Override
  public final Object getKey() {
    return key;
  }

  @Override
  public final Object getValue() {
    // When the map has a delegate, reads and writes go to it by key and the cached index is
    // ignored.
    Map delegate = map.delegateOrNull();
    if (delegate != null) {
      return delegate.get(key);
    }
    updateIndex();
    return (index == -1) ? null : map.value(index);
  }

  @Override
  public final Object setValue(Object value) {
    Map delegate = map.delegateOrNull();
    if (delegate != null) {
      return delegate.put(key, value);
    }
    updateIndex();
    // With index -1 the value is written through put and null is reported as the previous value.
    if (index == -1) {
      map.put(key, value);
      return null;
    } else {
      Object oldValue = map.value(index);
      map.setValue(index, value);
      return oldValue;
    }
  }
}
