// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.model.codec;

import com.prilevia.DockingManager;
import com.prilevia.dock.CompositeDock;
import com.prilevia.dock.Dock;
import com.prilevia.dock.FloatDock;
import com.prilevia.dock.LeafDock;
import com.prilevia.dock.Position;
import com.prilevia.dock.factory.DockFactory;
import com.prilevia.dockable.Dockable;
import com.prilevia.dockable.DockableState;
import com.prilevia.model.DefaultDockingPath;
import com.prilevia.model.DockModel;
import com.prilevia.model.DockingPath;
import com.prilevia.model.FloatDockModel;
import com.prilevia.visualizer.Visualizer;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * Reads a dock model saved by {@link DockModelPropertiesEncoder}. The dockables, owner windows and
 * visualizers are the live objects the caller hands in by their keys; docks are made again. The
 * decoded model becomes the model of the {@link DockingManager}.
 */
public class DockModelPropertiesDecoder {

	/** @return true when the source is a readable file in the format of the encoder */
	public boolean canDecodeSource(String sourceName) {
		if (sourceName == null) {
			return false;
		}
		File file = new File(sourceName);
		if (!file.isFile() || !file.canRead()) {
			return false;
		}
		try {
			return DockModelPropertiesEncoder.VERSION.equals(read(file).getProperty(DockModelPropertiesEncoder.VERSION_KEY));
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * @param sourceName the file to read
	 * @param dockablesMap dockables by ID
	 * @param ownersMap owner windows by key
	 * @param visualizersMap visualizers by key
	 * @return the decoded dock model
	 */
	public DockModel decode(String sourceName, Map dockablesMap, Map ownersMap, Map visualizersMap)
			throws IOException {
		File file = new File(sourceName);
		if (!file.isFile()) {
			throw new FileNotFoundException(sourceName);
		}
		Properties p = read(file);
		if (!DockModelPropertiesEncoder.VERSION.equals(p.getProperty(DockModelPropertiesEncoder.VERSION_KEY))) {
			throw new IOException("Unknown format of the dock model file " + sourceName);
		}
		FloatDockModel model = new FloatDockModel(sourceName);
		for (String ownerKey : split(p.getProperty("owners"))) {
			Window owner = (Window) ownersMap.get(ownerKey);
			if (owner == null) {
				continue;
			}
			model.addOwner(ownerKey, owner);
			for (String rootKey : split(p.getProperty("owner." + ownerKey + ".roots"))) {
				Dock root = loadDock("root." + rootKey, p, dockablesMap);
				if (root != null) {
					model.addRootDock(rootKey, root, owner);
				}
			}
		}
		for (String key : split(p.getProperty("visualizers"))) {
			Visualizer visualizer = (Visualizer) visualizersMap.get(key);
			if (visualizer != null) {
				model.addVisualizer(key, visualizer, (Window) ownersMap.get(p.getProperty("visualizer." + key + ".owner")));
			}
		}

		DockingManager.getDockingPathModel().clear();
		int paths = parseInt(p.getProperty("paths"), 0);
		for (int i = 0; i < paths; i++) {
			DockingPath path = DefaultDockingPath.loadProperties("path." + i, p);
			if (path != null) {
				DockingManager.getDockingPathModel().add(path);
			}
		}
		DockingManager.setDockModel(model);

		// Floating windows are made once the model is set, so that their dockables know it.
		for (int o = 0; o < model.getOwnerCount(); o++) {
			FloatDock floatDock = model.getFloatDock(model.getOwner(o));
			loadChildren("float." + model.getOwnerKey(o), floatDock, p, dockablesMap);
		}
		// Dockables that were maximized or externalized go back to the docks they came from.
		for (String key : split(p.getProperty("visualizers"))) {
			for (String id : split(p.getProperty("visualizer." + key + ".dockables"))) {
				Dockable dockable = (Dockable) dockablesMap.get(id);
				if (dockable != null && dockable.getDock() == null) {
					dockable.setState(DockableState.CLOSED);
					DockingManager.getDockingExecutor().dockByPath(dockable);
				}
			}
		}
		return model;
	}

	private Dock loadDock(String prefix, Properties p, Map dockablesMap) throws IOException {
		String className = p.getProperty(prefix + ".class");
		if (className == null) {
			return null;
		}
		Dock dock = (Dock) newInstance(className);
		if (dock instanceof CompositeDock) {
			loadChildren(prefix, (CompositeDock) dock, p, dockablesMap);
		}
		if (dock instanceof LeafDock) {
			LeafDock leaf = (LeafDock) dock;
			int count = parseInt(p.getProperty(prefix + ".dockables"), 0);
			for (int i = 0; i < count; i++) {
				Dockable dockable = (Dockable) dockablesMap.get(p.getProperty(prefix + ".dockable." + i));
				if (dockable != null && dockable.getDock() == null) {
					leaf.addDockable(dockable, new Position(leaf.getDockableCount()));
					dockable.setState(parseInt(p.getProperty(prefix + ".dockable." + i + ".state"),
							DockableState.NORMAL));
				}
			}
		}
		dock.loadProperties(prefix, p);
		return dock;
	}

	private void loadChildren(String prefix, CompositeDock dock, Properties p, Map dockablesMap) throws IOException {
		String factoryName = p.getProperty(prefix + ".childDockFactory");
		if (factoryName != null) {
			dock.setChildDockFactory((DockFactory) newInstance(factoryName));
		}
		int count = parseInt(p.getProperty(prefix + ".children"), 0);
		for (int i = 0; i < count; i++) {
			Dock child = loadDock(prefix + ".child." + i, p, dockablesMap);
			if (child != null) {
				dock.addChildDock(child, Position.parse(p.getProperty(prefix + ".child." + i + ".position")));
			}
		}
	}

	private static Object newInstance(String className) throws IOException {
		try {
			return Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | RuntimeException e) {
			throw new IOException("Cannot create " + className, e);
		}
	}

	private static Properties read(File file) throws IOException {
		Properties properties = new Properties();
		InputStream in = new FileInputStream(file);
		try {
			properties.load(in);
		} finally {
			in.close();
		}
		return properties;
	}

	private static String[] split(String value) {
		if (value == null || value.trim().isEmpty()) {
			return new String[0];
		}
		return value.split(",");
	}

	private static int parseInt(String value, int defaultValue) {
		try {
			return value == null ? defaultValue : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
