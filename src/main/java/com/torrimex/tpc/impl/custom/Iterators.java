package com.torrimex.tpc.impl.custom;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * An iterator that runs through the iterators added to it, one after the other, in the order they
 * were added.
 *
 * @param <T> the type of the elements
 */
public class Iterators<T> implements Iterator<T> {

	private final List<Iterator<? extends T>> iterators = new ArrayList<Iterator<? extends T>>();

	private int current = 0;

	private Iterator<? extends T> last;

	/**
	 * Appends an iterator; its elements come after those of the iterators added before.
	 *
	 * @param iterator the iterator to chain
	 */
	public void add(Iterator<? extends T> iterator) {
		iterators.add(iterator);
	}

	@Override
	public boolean hasNext() {
		while (current < iterators.size()) {
			if (iterators.get(current).hasNext()) {
				return true;
			}
			current++;
		}
		return false;
	}

	@Override
	public T next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		last = iterators.get(current);
		return last.next();
	}

	@Override
	public void remove() {
		if (last == null) {
			throw new IllegalStateException();
		}
		last.remove();
	}
}
