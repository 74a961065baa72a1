/*
 * List that wraps each element in a MyWrappedTableItem for table display and can keep the wrappers
 * ordered. When a comparator is set, addItem inserts each wrapper at its binary-search position,
 * so order holds only if the list was already sorted by that comparator. The unwrap, find and
 * removeItem methods work on the wrapped elements, matched by equals.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyTableItemWrappedList<E> extends ArrayList<MyWrappedTableItem<? extends E>> {
	public MyTableItemWrappedList(int initialCapacity) {
		super(initialCapacity);
	}

	/**
	 * While this is null, addItem appends wrappers in insertion order.
	 */
	private Comparator<MyWrappedTableItem<? extends E>> comparator = null;

	public MyTableItemWrappedList(Collection<? extends E> c, Comparator<MyWrappedTableItem<? extends E>> comparator) {
		// The comparator is stored before the loop so the initial elements go in sorted; a null
		// collection gives an empty list.
		super(c == null ? 0 : c.size());
		this.comparator = comparator;
		if (c != null) {
			for (E item: c) {
				addItem(item);
			}
		}
	}

	public MyTableItemWrappedList(Collection<? extends E> c) {
		super(c == null ? 0 : c.size());
		if (c != null) {
			for (E item: c) {
				addItem(item);
			}
		}
	}

	public Comparator<MyWrappedTableItem<? extends E>> getComparator() {
		return comparator;
	}

	public void setComparator(Comparator<MyWrappedTableItem<? extends E>> comparator) {
		this.comparator = comparator;
	}

	public List<E> unwrap() {
		ArrayList<E> result = new ArrayList<E>(this.size());
		for (MyWrappedTableItem<? extends E> item : this) {
			result.add(item.item);
		}
		return result;
	}

	public void addItem(E item) {
		MyWrappedTableItem<E> newItem = new MyWrappedTableItem<E>(item);
		if (comparator == null) {
			super.add(newItem);
		}
		else {
			// binarySearch returns a match index, or -(insertion point) - 1 when there is no
			// match: a result of -3 inserts at index 2. An equal wrapper is inserted at the
			// matching position, ahead of it.
			int i = Collections.binarySearch(this, newItem, comparator);
			if (i >= 0) {
				super.add(i, newItem);
			}
			else {
				super.add(-i - 1, newItem);
			}
		}
	}
	
	public MyWrappedTableItem<? extends E> findByItem(E item) {
		if (item == null) {
			return null;
		}
		for (MyWrappedTableItem<? extends E> items : this) {
			if (item.equals(items.item)) {
				return items;
			}
		}
		return null;
	}
	
	public int findByItemIndex(E item) {
		if (item == null) {
			return -1;
		}
		int index = 0;
		for (MyWrappedTableItem<? extends E> items : this) {
			if (item.equals(items.item)) {
				return index;
			}
			index++;
		}
		return -1;
	}

	/**
	 * Odstrani prvni polozku obalujici dany prvek (porovnava se pres equals).
	 *
	 * @return true, pokud byla polozka odstranena
	 */
	public boolean removeItem(E item) {
		int index = findByItemIndex(item);
		if (index < 0) {
			return false;
		}
		remove(index);
		return true;
	}
}
