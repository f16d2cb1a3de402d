/*
 * Maps each key to a list of values created on its first put, keeping insertion order and
 * duplicates.
 */
package game.client.phom.arrange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class  Multimap<K, V> {

	private Map<K, Collection<V>> map = new HashMap<K, Collection<V>>();
	
	public void put(K k, V v) {
		Collection<V> vs = map.get(k);
		if(vs == null) {
			vs = new ArrayList<V>();
			map.put(k, vs);
		}
		vs.add(v);
	}
	
	public Collection<V> get(K k) {
		Collection<V> result = map.get(k);
		// A missing key yields an immutable empty list, so adding to it throws rather than
		// storing.
		return result == null ? Collections.<V>emptyList() : result;
	}
	
	public Map<K, Collection<V>> asMap() {
		return map;
	}
	
	public Set<K> keySet() {
		return map.keySet();
	}
}
