// Stand-in for the observer map's iterator (outside code not available here); only the members TaskRunnable uses.
package collections;

import java.util.Iterator;

public class IterableMapIterator implements Iterator<Object> {

	private final Iterator<?> source;

	IterableMapIterator(Iterator<?> source) {
		this.source = source;
	}

	@Override
	public boolean hasNext() {
		return source.hasNext();
	}

	@Override
	public Object next() {
		return source.next();
	}
}
