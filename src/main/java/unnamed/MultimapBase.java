package unnamed;

import java.util.Collection;
import java.util.Map;

/**
 * Each key maps to a collection of values held in a tr6 map.
 */
public class MultimapBase<K, V> {
  public final Map<K, Collection<V>> map;

  public MultimapBase() {
    this.map = new tr6<>();
  }
}
