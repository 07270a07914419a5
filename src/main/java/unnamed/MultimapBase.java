package unnamed;

import java.util.Collection;
import java.util.Map;

/**
 * Each key maps to a collection of values held in a CompactHashMap.
 */
public class MultimapBase<K, V> {
  public final Map<K, Collection<V>> map;

  public MultimapBase() {
    this.map = new CompactHashMap<>();
  }
}
