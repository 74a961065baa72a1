// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.model;

import com.prilevia.DockingManager;
import com.prilevia.dock.CompositeDock;
import com.prilevia.dock.Dock;
import com.prilevia.dock.FloatDock;
import com.prilevia.dock.LeafDock;
import com.prilevia.dock.Position;
import com.prilevia.dockable.Dockable;
import com.prilevia.dockable.DockingMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Docking path kept as the key of the root dock (or of the owner for a floating dock), the index
 * and position of each child dock on the way down, and the index of the dockable in its leaf.
 */
public class DefaultDockingPath implements DockingPath {

	/** prefix of the root key that names the float dock of an owner */
	private static final String FLOAT_PREFIX = "float:";

	private final String id;
	private final String rootKey;
	private final int[] childIndexes;
	private final Position[] childPositions;
	private final int indexInDock;

	public DefaultDockingPath(String id, String rootKey, int[] childIndexes, Position[] childPositions, int indexInDock) {
		this.id = id;
		this.rootKey = rootKey;
		this.childIndexes = childIndexes;
		this.childPositions = childPositions;
		this.indexInDock = indexInDock;
	}

	/**
	 * @return the path of the place where the dockable lies now; without a dock, a path that leads
	 *         nowhere
	 */
	public static DockingPath createDockingPath(Dockable dockable) {
		LeafDock leaf = dockable.getDock();
		if (leaf == null) {
			return new DefaultDockingPath(dockable.getID(), null, new int[0], new Position[0], -1);
		}
		List<Integer> indexes = new ArrayList<Integer>();
		List<Position> positions = new ArrayList<Position>();
		Dock current = leaf;
		while (current.getParentDock() != null) {
			CompositeDock parent = current.getParentDock();
			int index = -1;
			for (int i = 0; i < parent.getChildDockCount(); i++) {
				if (parent.getChildDock(i) == current) {
					index = i;
					break;
				}
			}
			indexes.add(0, index);
			positions.add(0, parent.getChildDockPosition(current));
			current = parent;
		}
		String rootKey = findRootKey(current);
		int[] indexArray = new int[indexes.size()];
		for (int i = 0; i < indexArray.length; i++) {
			indexArray[i] = indexes.get(i);
		}
		return new DefaultDockingPath(dockable.getID(), rootKey, indexArray, positions.toArray(new Position[0]),
				leaf.indexOfDockable(dockable));
	}

	private static String findRootKey(Dock root) {
		DockModel model = DockingManager.getDockModel();
		if (model == null) {
			return null;
		}
		String key = model.getRootKey(root);
		if (key != null) {
			return key;
		}
		if (root instanceof FloatDock) {
			for (int i = 0; i < model.getOwnerCount(); i++) {
				if (model.getFloatDock(model.getOwner(i)) == root) {
					return FLOAT_PREFIX + model.getOwnerKey(i);
				}
			}
		}
		return null;
	}

	public String getID() {
		return id;
	}

	public String getRootKey() {
		return rootKey;
	}

	public Position getPositionInDock() {
		return indexInDock < 0 ? null : new Position(indexInDock);
	}

	public LeafDock resolveDock(DockModel model) {
		if (model == null || rootKey == null) {
			return null;
		}
		Dock current;
		if (rootKey.startsWith(FLOAT_PREFIX)) {
			current = null;
			String ownerKey = rootKey.substring(FLOAT_PREFIX.length());
			for (int i = 0; i < model.getOwnerCount(); i++) {
				if (ownerKey.equals(model.getOwnerKey(i))) {
					current = model.getFloatDock(model.getOwner(i));
				}
			}
		} else {
			current = model.getRootDock(rootKey);
		}
		if (current == null) {
			return null;
		}
		for (int level = 0; level < childIndexes.length; level++) {
			if (!(current instanceof CompositeDock)) {
				break;
			}
			CompositeDock composite = (CompositeDock) current;
			int index = childIndexes[level];
			Position position = childPositions[level];
			Dock child = null;
			if (index >= 0 && index < composite.getChildDockCount()) {
				child = composite.getChildDock(index);
				Position childPosition = composite.getChildDockPosition(child);
				if (position != null && childPosition != null && !position.equals(childPosition)
						&& !(composite instanceof FloatDock)) {
					child = null;
				}
			}
			if (child == null) {
				// the dock on the way is gone: a new leaf dock takes its place
				return addNewLeaf(composite, position);
			}
			current = child;
		}
		if (current instanceof LeafDock) {
			return (LeafDock) current;
		}
		if (current instanceof CompositeDock) {
			return addNewLeaf((CompositeDock) current, null);
		}
		return null;
	}

	private static LeafDock addNewLeaf(CompositeDock composite, Position position) {
		if (composite.getChildDockFactory() == null) {
			return null;
		}
		Dock leaf = composite.getChildDockFactory().createDock(null, DockingMode.TAB);
		if (!(leaf instanceof LeafDock)) {
			return null;
		}
		try {
			composite.addChildDock(leaf, position);
		} catch (RuntimeException e) {
			return null;
		}
		return (LeafDock) leaf;
	}

	public void saveProperties(String prefix, Properties properties) {
		properties.setProperty(prefix + ".id", id);
		if (rootKey != null) {
			properties.setProperty(prefix + ".rootKey", rootKey);
		}
		properties.setProperty(prefix + ".indexInDock", String.valueOf(indexInDock));
		properties.setProperty(prefix + ".depth", String.valueOf(childIndexes.length));
		for (int i = 0; i < childIndexes.length; i++) {
			properties.setProperty(prefix + ".child." + i + ".index", String.valueOf(childIndexes[i]));
			if (childPositions[i] != null) {
				properties.setProperty(prefix + ".child." + i + ".position", childPositions[i].toString());
			}
		}
	}

	/**
	 * Reads a path written by {@link #saveProperties(String, Properties)}.
	 *
	 * @return the path, null when there is none under the prefix
	 */
	public static DockingPath loadProperties(String prefix, Properties properties) {
		String id = properties.getProperty(prefix + ".id");
		if (id == null) {
			return null;
		}
		int depth = Integer.parseInt(properties.getProperty(prefix + ".depth", "0"));
		int[] indexes = new int[depth];
		Position[] positions = new Position[depth];
		for (int i = 0; i < depth; i++) {
			indexes[i] = Integer.parseInt(properties.getProperty(prefix + ".child." + i + ".index", "-1"));
			String position = properties.getProperty(prefix + ".child." + i + ".position");
			positions[i] = position == null ? null : Position.parse(position);
		}
		return new DefaultDockingPath(id, properties.getProperty(prefix + ".rootKey"), indexes, positions,
				Integer.parseInt(properties.getProperty(prefix + ".indexInDock", "-1")));
	}
}
