/*
 * Keeps Positionable items in a sorted set ordered by position, then by descending id. Each
 * standard set and sorted-set call is delegated to a TreeSet wrapped by
 * Collections.synchronizedSortedSet. On top of this it adds list-like access: indexOf and get walk
 * the iterator and count steps, so both take linear time. Duplicates are decided by the comparator
 * rather than equals, so two items with the same position and id count as one element.
 */
package cz.zcu.civ.portal.beans.impl;

import cz.zcu.civ.portal.beans.Positionable;
import cz.zcu.civ.portal.beans.PositionableCollection;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.Spliterator;
import java.util.TreeSet;
import java.util.function.Consumer;

public class PositionableCollectionImpl<E extends Positionable> implements PositionableCollection<E>, SortedSet<E>, Cloneable, Serializable {
    /**
     * The synchronized wrapper around the tree; each single delegated call runs under its lock.
     */
    private SortedSet<E> syncSet = null;

    private static final long serialVersionUID = 2085874348543837632L;

    public PositionableCollectionImpl() {
        // The tree is given the comparator, so order and duplicate detection depend on position
        // and id rather than on equals.
        this.syncSet = Collections.synchronizedSortedSet(new TreeSet<E>(COMPARATOR));
    }

    /**
     * A static field initializer runs when the class is initialized, before any constructor, so
     * the constructor always sees this comparator even though it is declared below it.
     */
    private static PositionableComparator COMPARATOR = new PositionableComparator();

    @Override
    public boolean isEmpty() {
        return this.syncSet.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return this.syncSet.contains(o);
    }

    @Override
    public int size() {
        return this.syncSet.size();
    }

    @Override
    public int indexOf(E item) {
        // Returns the zero-based rank in sorted order, matching by equals. With items at positions
        // 0, 1 and 2, the item at position 1 gives 1. A null or absent item gives -1.
        int i = 0;
        for (E e : this) {
            if (e != null && e.equals(item)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override
    public E get(int index) {
        // An index that is negative or at least the size returns null rather than throwing.
        int i = 0;
        for (E e : this) {
            if (index == i) {
                return e;
            }
            i++;
        }
        return null;
    }

    @Override
    public Iterator<E> iterator() {
        return this.syncSet.iterator();
    }

    @Override
    public Object[] toArray() {
        return this.syncSet.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return this.syncSet.toArray(a);
    }

    @Override
    public boolean add(E e) {
        // An item is placed by its position at insertion. If an item with the same position and id
        // is already present, false is returned and the old item is kept. A later setPosition on a
        // contained item does not re-sort the set.
        return this.syncSet.add(e);
    }

    @Override
    public boolean remove(Object o) {
        return this.syncSet.remove(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return this.syncSet.containsAll(c);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        return this.syncSet.addAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return this.syncSet.retainAll(c);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return this.syncSet.removeAll(c);
    }

    @Override
    public void clear() {
        this.syncSet.clear();
    }


    // SortedSet

    @Override
    public Comparator<? super E> comparator() {
        // Returns the same shared comparator that the wrapped tree uses.
        return COMPARATOR;
    }

    @Override
    public SortedSet<E> subSet(E fromElement, E toElement) {
        // The sub-set views come from the wrapped set and stay backed by it.
        return this.syncSet.subSet(fromElement, toElement);
    }

    @Override
    public SortedSet<E> headSet(E toElement) {
        return this.syncSet.headSet(toElement);
    }

    @Override
    public SortedSet<E> tailSet(E fromElement) {
        return this.syncSet.tailSet(fromElement);
    }

    @Override
    public E first() {
        // Like any SortedSet, throws NoSuchElementException when the set is empty.
        return this.syncSet.first();
    }

    @Override
    public E last() {
        return this.syncSet.last();
    }

    @Override
    public void forEach(Consumer<? super E> action) {
        this.syncSet.forEach(action);
    }

    @Override
    public Spliterator<E> spliterator() {
        return this.syncSet.spliterator();
    }

    /** Comparator radici porovnavani proti integer pozici objektu. */
    private static class PositionableComparator implements Comparator<Positionable>, Serializable {
        private static final long serialVersionUID = -292298562753740306L;

        @Override
        public int compare(Positionable o1, Positionable o2) {
            // The positions are compared by subtraction: position 1 against position 3 gives -2,
            // so the item at position 1 comes first.
            final int i = o1.getPosition() - o2.getPosition();
            if (i != 0) {
                return i;
            }
            // On equal positions the higher id sorts first, so ids 9 and 5 at the same position
            // give the order 9, 5. Only equal position and equal id return 0, which the set treats
            // as a duplicate.
            if (o1.getId() < o2.getId()) {
                return 1;
            }
            if (o1.getId() > o2.getId()) {
                return -1;
            }
            return 0;
        }
    }
}
