// Stand-in for the observer map that can be iterated while changed (outside code not available here); only the members TaskRunnable uses.
package collections;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class IterableMap implements Iterable<Object> {

	/**
	 * The stub never writes to this map, so every iteration is empty.
	 */
	private final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>();

	@Override
	public Iterator<Object> iterator() {
		return new IterableMapIterator(entries.entrySet().iterator());
	}
}
