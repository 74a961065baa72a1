/*
 * Builds a Path from dotted text. The constructor splits the text once into property nodes; after
 * that, iteration uses the stored node list, and toString, equals and hashCode use the stored
 * text.
 */
package cz.zcu.jsr303validation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.validation.ElementKind;
import javax.validation.Path;

/**
 * Cesta k validovane vlastnosti, slozena z uzlu vlastnosti oddelenych teckou (napr. "adresa.ulice").
 */
public class PathImpl implements Path {

	private final String path;

	private final List<Node> nodes;

	public PathImpl(String path) {
		// A null path becomes the empty text, so toString, equals and hashCode never meet null.
		this.path = path == null ? "" : path;
		List<Node> list = new ArrayList<>();
		// Without this guard, splitting the empty text would give one node with an empty name; an
		// empty path has no nodes.
		if (!this.path.isEmpty()) {
			// The dot is escaped because a bare dot in a regex matches any character. For example,
			// "adresa.ulice" gives nodes "adresa" and "ulice", "a..b" gives an empty-named middle
			// node, and a trailing dot is dropped.
			for (String name : this.path.split("\\.")) {
				list.add(new PropertyNodeImpl(name));
			}
		}
		this.nodes = Collections.unmodifiableList(list);
	}

	@Override
	public Iterator<Node> iterator() {
		return nodes.iterator();
	}

	@Override
	public String toString() {
		return path;
	}

	@Override
	public boolean equals(Object o) {
		// Compares the text only, so paths built from null and from "" are equal.
		return o instanceof PathImpl && path.equals(((PathImpl) o).path);
	}

	@Override
	public int hashCode() {
		return path.hashCode();
	}

	/**
	 * Uzel cesty - vlastnost beanu.
	 */
	private static final class PropertyNodeImpl implements PropertyNode {

		private final String name;

		private PropertyNodeImpl(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public boolean isInIterable() {
			// Every node is a plain property: it is not in an iterable and has no index, key,
			// container class or type argument.
			return false;
		}

		@Override
		public Integer getIndex() {
			return null;
		}

		@Override
		public Object getKey() {
			return null;
		}

		@Override
		public Class<?> getContainerClass() {
			return null;
		}

		@Override
		public Integer getTypeArgumentIndex() {
			return null;
		}

		@Override
		public ElementKind getKind() {
			return ElementKind.PROPERTY;
		}

		@Override
		public <T extends Node> T as(Class<T> nodeType) {
			// Succeeds only for types this node already is, such as PropertyNode or Node. Other
			// node kinds throw ClassCastException.
			if (nodeType.isInstance(this)) {
				return nodeType.cast(this);
			}
			throw new ClassCastException("Uzel " + name + " neni typu " + nodeType.getName());
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
