// Stand-in for the com.prilevia docking library (no served artifact): written from the project's callers.
package com.prilevia;

import com.prilevia.component.DefaultSwComponentFactory;
import com.prilevia.component.SwComponentFactory;
import com.prilevia.dock.DockingExecutor;
import com.prilevia.drag.DefaultDragListenerFactory;
import com.prilevia.drag.DragListenerFactory;
import com.prilevia.model.DockModel;
import com.prilevia.model.DockingPathModel;

/**
 * Holds the objects the docking parts share: the dock model, the component factory, the docking
 * executor, the docking paths and the factories of drag listeners.
 */
public class DockingManager {

	private static SwComponentFactory componentFactory = new DefaultSwComponentFactory();
	private static DockingExecutor dockingExecutor = new DockingExecutor();
	private static DockModel dockModel;
	private static DockingPathModel dockingPathModel = new DockingPathModel();
	private static DragListenerFactory dockDragListenerFactory = new DefaultDragListenerFactory();
	private static DragListenerFactory dockableDragListenerFactory = new DefaultDragListenerFactory();

	private DockingManager() {
	}

	public static SwComponentFactory getComponentFactory() {
		return componentFactory;
	}

	public static void setComponentFactory(SwComponentFactory componentFactory) {
		DockingManager.componentFactory = componentFactory;
	}

	public static DockingExecutor getDockingExecutor() {
		return dockingExecutor;
	}

	public static void setDockingExecutor(DockingExecutor dockingExecutor) {
		DockingManager.dockingExecutor = dockingExecutor;
	}

	public static DockModel getDockModel() {
		return dockModel;
	}

	public static void setDockModel(DockModel dockModel) {
		DockingManager.dockModel = dockModel;
	}

	public static DockingPathModel getDockingPathModel() {
		return dockingPathModel;
	}

	public static void setDockingPathModel(DockingPathModel dockingPathModel) {
		DockingManager.dockingPathModel = dockingPathModel;
	}

	/** @return the factory of listeners that drag dockables out of a dock (tab strips, headers) */
	public static DragListenerFactory getDockDragListenerFactory() {
		return dockDragListenerFactory;
	}

	public static void setDockDragListenerFactory(DragListenerFactory dockDragListenerFactory) {
		DockingManager.dockDragListenerFactory = dockDragListenerFactory;
	}

	/** @return the factory of listeners that drag one dockable by its content */
	public static DragListenerFactory getDockableDragListenerFactory() {
		return dockableDragListenerFactory;
	}

	public static void setDockableDragListenerFactory(DragListenerFactory dockableDragListenerFactory) {
		DockingManager.dockableDragListenerFactory = dockableDragListenerFactory;
	}
}
