// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia.model.codec;

import com.prilevia.DockingManager;
import com.prilevia.dock.CompositeDock;
import com.prilevia.dock.Dock;
import com.prilevia.dock.FloatDock;
import com.prilevia.dock.LeafDock;
import com.prilevia.dock.Position;
import com.prilevia.dockable.Dockable;
import com.prilevia.model.DockModel;
import com.prilevia.model.DockingPath;
import com.prilevia.visualizer.Visualizer;

import java.awt.Window;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Saves a dock model as a properties file: owners, the tree of every root and float dock with the
 * IDs and states of their dockables, the visualizers, the dockables shown by visualizers and the
 * docking paths. {@link DockModelPropertiesDecoder} reads it back.
 */
public class DockModelPropertiesEncoder {

	static final String VERSION_KEY = "dockmodel.version";
	static final String VERSION = "1";

	/** @return true when the model has a source to save to */
	public boolean canSave(DockModel dockModel) {
		return dockModel != null && dockModel.getSource() != null && dockModel.getSource().length() > 0;
	}

	/** Saves the model to its source. */
	public void save(DockModel dockModel) throws IOException {
		if (!canSave(dockModel)) {
			throw new IOException("The dock model has no source to save to.");
		}
		export(dockModel, dockModel.getSource());
	}

	/** Saves the model to the file. */
	public void export(DockModel dockModel, String destination) throws IOException {
		Properties properties = encode(dockModel);
		OutputStream out = new FileOutputStream(destination);
		try {
			properties.store(out, "Dock model");
		} finally {
			out.close();
		}
	}

	Properties encode(DockModel model) {
		Properties p = new Properties();
		p.setProperty(VERSION_KEY, VERSION);
		List<String> ownerKeys = new ArrayList<String>();
		for (int o = 0; o < model.getOwnerCount(); o++) {
			String ownerKey = model.getOwnerKey(o);
			ownerKeys.add(ownerKey);
			List<String> rootKeys = new ArrayList<String>();
			for (Iterator<String> it = model.getRootKeys(model.getOwner(o)); it.hasNext();) {
				String rootKey = it.next();
				rootKeys.add(rootKey);
				saveDock("root." + rootKey, model.getRootDock(rootKey), p);
			}
			p.setProperty("owner." + ownerKey + ".roots", join(rootKeys));
			FloatDock floatDock = model.getFloatDock(model.getOwner(o));
			if (floatDock != null) {
				saveChildren("float." + ownerKey, floatDock, p);
			}
		}
		p.setProperty("owners", join(ownerKeys));

		List<String> visualizerKeys = new ArrayList<String>();
		for (Iterator<String> it = model.getVisualizerKeys(); it.hasNext();) {
			String key = it.next();
			visualizerKeys.add(key);
			Window owner = model.getVisualizerOwner(key);
			for (int o = 0; o < model.getOwnerCount(); o++) {
				if (model.getOwner(o) == owner) {
					p.setProperty("visualizer." + key + ".owner", model.getOwnerKey(o));
				}
			}
			Visualizer visualizer = model.getVisualizer(key);
			List<String> visualized = new ArrayList<String>();
			for (int i = 0; i < visualizer.getVisualizedDockableCount(); i++) {
				visualized.add(visualizer.getVisualizedDockable(i).getID());
			}
			p.setProperty("visualizer." + key + ".dockables", join(visualized));
		}
		p.setProperty("visualizers", join(visualizerKeys));

		int count = 0;
		for (Iterator<DockingPath> it = DockingManager.getDockingPathModel().getDockingPaths(); it.hasNext();) {
			it.next().saveProperties("path." + count, p);
			count++;
		}
		p.setProperty("paths", String.valueOf(count));
		return p;
	}

	private static void saveDock(String prefix, Dock dock, Properties p) {
		if (dock == null) {
			return;
		}
		p.setProperty(prefix + ".class", dock.getClass().getName());
		dock.saveProperties(prefix, p);
		if (dock instanceof CompositeDock) {
			saveChildren(prefix, (CompositeDock) dock, p);
		}
		if (dock instanceof LeafDock) {
			LeafDock leaf = (LeafDock) dock;
			p.setProperty(prefix + ".dockables", String.valueOf(leaf.getDockableCount()));
			for (int i = 0; i < leaf.getDockableCount(); i++) {
				Dockable dockable = leaf.getDockable(i);
				p.setProperty(prefix + ".dockable." + i, dockable.getID());
				p.setProperty(prefix + ".dockable." + i + ".state", String.valueOf(dockable.getState()));
			}
		}
	}

	private static void saveChildren(String prefix, CompositeDock dock, Properties p) {
		if (dock.getChildDockFactory() != null) {
			p.setProperty(prefix + ".childDockFactory", dock.getChildDockFactory().getClass().getName());
		}
		p.setProperty(prefix + ".children", String.valueOf(dock.getChildDockCount()));
		for (int i = 0; i < dock.getChildDockCount(); i++) {
			Dock child = dock.getChildDock(i);
			Position position = dock.getChildDockPosition(child);
			if (position != null) {
				p.setProperty(prefix + ".child." + i + ".position", position.toString());
			}
			saveDock(prefix + ".child." + i, child, p);
		}
	}

	static String join(List<String> values) {
		StringBuilder sb = new StringBuilder();
		for (String value : values) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(value);
		}
		return sb.toString();
	}
}
