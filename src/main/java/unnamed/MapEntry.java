package unnamed;

import java.util.Map;

/**
 * The key is fixed at construction; the index is only a cached position that updateIndex rechecks
 * before each read or write.
 */
public final class MapEntry extends er6 {
  public final tr6 map;
  public final Object key;
  public int index;

  public MapEntry(tr6 map, int index) {
    this.map = map;
    this.key = tr6.j(map, index);
    this.index = index;
  }

  // Looks the key up again if the backing map changed since the index was taken.
  public final void updateIndex() {
    if (index == -1
        || index >= map.size()
        || !sp6.a(key, tr6.j(map, index))) {
      index = tr6.g(map, key);
    }
  }

  @Override
  public final Object getKey() {
    return key;
  }

  @Override
  public final Object getValue() {
    // When map.o() returns a map, reads and writes go to it by key and the cached index is
    // ignored.
    Map delegate = map.o();
    if (delegate != null) {
      return delegate.get(key);
    }
    updateIndex();
    return (index == -1) ? null : tr6.m(map, index);
  }

  @Override
  public final Object setValue(Object value) {
    Map delegate = map.o();
    if (delegate != null) {
      return delegate.put(key, value);
    }
    updateIndex();
    // With index -1 the value is written through put and null is reported as the previous value.
    if (index == -1) {
      map.put(key, value);
      return null;
    } else {
      Object oldValue = tr6.m(map, index);
      tr6.q(map, index, value);
      return oldValue;
    }
  }
}
