package cz.zcu.civ.portal.beans;

import java.io.Serializable;

/**
 * Kolekce objektu s poradim.
 * @param <E> typ prvku kolekce
 */
public interface PositionableCollection<E extends Positionable> extends Iterable<E>, Serializable {
	boolean isEmpty();

	boolean contains(Object o);

	int size();

	/**
	 * indexOf returns a place in the collection, which is not necessarily the same number as
	 * getPosition.
	 */
	public int indexOf(E e);

	E get(int index);
}
