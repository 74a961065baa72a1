/*
 * Builds and runs the main window of the timetable editor: a singleton Swing panel that arranges
 * fifteen tool windows in a docking layout, restores or saves that layout, and shuts the program
 * down. createAndShowGUI sizes the frame and calls prepareWorkspace, which needs guiRozvrh and the
 * managers set through the setters first. prepareWorkspace either decodes the saved dock model
 * from the user's home directory or builds a default tree of split and tab docks, then nests it
 * into the panel through border docks and a maximizer. Closing the window goes through
 * WorkspaceSaver into doTerminateOperations, which saves the dock model, editor state and settings
 * and then exits the JVM. The cursor and repaint helpers walk the dockables list, which is shared
 * with the layout code and whose order fixes the indices used throughout.
 */
package cz.zcu.stag.rozvrheditor.gui.workspace;

import com.prilevia.DockingManager;
import com.prilevia.component.DockHeader;
import com.prilevia.component.PointDockHeader;
import com.prilevia.dock.BorderDock;
import com.prilevia.dock.CompositeDock;
import com.prilevia.dock.CompositeLineDock;
import com.prilevia.dock.Dock;
import com.prilevia.dock.FloatDock;
import com.prilevia.dock.LeafDock;
import com.prilevia.dock.Position;
import com.prilevia.dock.SplitDock;
import com.prilevia.dock.TabDock;
import com.prilevia.dock.docker.BorderDocker;
import com.prilevia.dock.factory.CompositeToolBarDockFactory;
import com.prilevia.dock.factory.ToolBarDockFactory;
import com.prilevia.dockable.ActionDockable;
import com.prilevia.dockable.Dockable;
import com.prilevia.model.FloatDockModel;
import com.prilevia.model.codec.DockModelPropertiesDecoder;
import com.prilevia.model.codec.DockModelPropertiesEncoder;
import com.prilevia.util.LookAndFeelUtil;
import com.prilevia.visualizer.DockingMinimizer;
import com.prilevia.visualizer.FloatExternalizer;
import com.prilevia.visualizer.SingleMaximizer;
import com.prilevia.visualizer.Visualizer;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.MainWithLogging;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.RozvrhEditorApplicationContext;
import cz.zcu.stag.rozvrheditor.gui.components.JMyStatusLine;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIPanelRozvrh;
import cz.zcu.stag.rozvrheditor.gui.tools.DockableToolWindow;
import cz.zcu.stag.rozvrheditor.gui.tools.GenericToolWindow;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolNastaveni;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolRozvrh;
import cz.zcu.stag.rozvrheditor.gui.view.EditorView;
import cz.zcu.stag.rozvrheditor.logic.beans.ProgramSettingsBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagUser;
import cz.zcu.stag.rozvrheditor.logic.managers.REEntityManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrharManager;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;
import cz.zcu.util.resources.ResourceInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * Holds the docking model, the frame and the managers used at shutdown; only one instance is
 * expected, reached through getInstance.
 */
public class Workspace extends JPanel {

	private static final Logger logger = Logger.getLogger(Workspace.class);
	/**
	 * Read once when the class loads, so later changes to the logger level are not seen through
	 * this flag.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Stays null until createLookAndFeel fills it with seven entries.
	 */
	public static LAF[] LAFS;

	/**
	 * Owner key for the frame, used both when building a new model and when decoding a saved one,
	 * so it must match the key stored in the positions file.
	 */
	private final String frameId = "frame";
	private FloatDockModel dockModel;
	/**
	 * The order of additions in prepareWorkspace fixes each tool's index: 0 Nastaveni, 1 Rozvrh, 2
	 * Aposteriorni, 3 PredmetInfo, 6 Kolize, 9 Undo, 10 EditorView, 13 PlanyPredmetu, 14 AkceList;
	 * later code reads tools by these numbers.
	 */
	private final ArrayList<Dockable> dockables = new ArrayList<Dockable>(16);

	private JFrame frame;
	private GUIPanelRozvrh guiRozvrh;
	private JMyStatusLine statusLine;
	private REEntityManager reEntityManager;
	private CommonProgramSettings commonProgramSettings;
	private RERozvrharManager reRozvrharManager;
	private RETaskManager reTaskManager;

	/**
	 * Set by the constructor; each new Workspace replaces the previous one.
	 */
	private static Workspace instance;

	/**
	 * Records the last cursor passed to mySetCursor, which may be null after setCursorNormal.
	 */
	private Cursor actualCursor = CURSOR_NORMAL;

	public static final Cursor CURSOR_NORMAL = new Cursor(Cursor.DEFAULT_CURSOR);
	public static final Cursor CURSOR_WORKING = new Cursor(Cursor.WAIT_CURSOR);
	/**
	 * Has the same DEFAULT_CURSOR shape as CURSOR_NORMAL but is a separate instance, so a
	 * reference comparison against getActualCursor can tell the two states apart.
	 */
	public static final Cursor CURSOR_WORKING_BG = new Cursor(Cursor.DEFAULT_CURSOR);


	/**
	 * Filled only when the default layout is built; after a saved model is loaded it stays empty
	 * and resetDocksToPrefferedSize does nothing.
	 */
	private ArrayList<SplitDock> docksForResetSize = new ArrayList<SplitDock>(4);

	/**
	 * Set by resetToolPositions so that shutdown does not write the layout again and recreate the
	 * file it just deleted.
	 */
	private boolean doNotSaveDesktop = false;

	/**
	 * Installed as the global component factory so that every leaf dock gets a PointDockHeader.
	 */
	private class WorkspaceComponentFactory extends SampleComponentFactory {

		public DockHeader createDockHeader(LeafDock dock, int orientation) {
			return new PointDockHeader(dock, orientation);
		}
	}

	public Workspace() {
		super(new BorderLayout());
		// Registers this object as the singleton before prepareWorkspace or createAndShowGUI use
		// getInstance.
		instance = this;
	}

	/**
	 * Must run once, with guiRozvrh already set, because the Rozvrh tool's panel receives
	 * guiRozvrh below. The result is a chain: this panel's CENTER holds toolBarBorderDock, whose
	 * child at position 0 is minimizerBorderDock, whose center is the maximizer, whose content is
	 * totalSplitDock.
	 */
	protected void prepareWorkspace(JFrame frame) {
		this.frame = frame;

		// Set before any dock is created so that every dock built here and by the decoder uses the
		// custom headers.
		DockingManager.setComponentFactory(new WorkspaceComponentFactory());

		// Hooks the frame's close button to the save-and-exit path; the frame itself is set to do
		// nothing on close.
		frame.addWindowListener(new WorkspaceSaver());

		// Visualizers owned by the frame.
		SingleMaximizer maximizer = new SingleMaximizer();
		BorderDocker borderDocker = new BorderDocker();
		DockingMinimizer minimizer = new DockingMinimizer(borderDocker);
		FloatExternalizer externalizer = new FloatExternalizer(frame);

		/*
		 * Dockables (the numbers are indexes in the dockables list)
		 */
		DockableToolWindow<GenericToolWindow> dockableNastaveni = GenericToolWindow
				.createNewDockableToolWindow("toolNastaveni", false); // 0
		// The trailing numbers give the list index that results from the add order below, not the
		// order of creation.
		DockableToolWindow<GenericToolWindow> dockableAposteriorni = GenericToolWindow
				.createNewDockableToolWindow("toolAposteriorni", false); // 2
		DockableToolWindow<GenericToolWindow> dockablePredmetInfo = GenericToolWindow
				.createNewDockableToolWindow("toolPredmetInfo", false); // 3
		DockableToolWindow<GenericToolWindow> dockableEditorRoakce = GenericToolWindow
				.createNewDockableToolWindow("toolEditorRoakce", false); // 4
		DockableToolWindow<GenericToolWindow> dockableLayers = GenericToolWindow
				.createNewDockableToolWindow("toolLayers", false); // 5
		DockableToolWindow<GenericToolWindow> dockableRozvrh = GenericToolWindow
				.createNewDockableToolWindow("toolRozvrh", false); // 1
		DockableToolWindow<GenericToolWindow> dockableKolize = GenericToolWindow
				.createNewDockableToolWindow("toolKolizeInfo", false); // 6
		DockableToolWindow<GenericToolWindow> dockableMoje = GenericToolWindow
				.createNewDockableToolWindow("toolMojeEntity", false); // 7
		DockableToolWindow<GenericToolWindow> dockableKontroly = GenericToolWindow
				.createNewDockableToolWindow("toolKontroly", false); // 8
		DockableToolWindow<GenericToolWindow> dockableUndo = GenericToolWindow
				.createNewDockableToolWindow("toolUndo", false); // 9
		DockableToolWindow<GenericToolWindow> dockableEditorView = GenericToolWindow
				.createNewDockableToolWindow("toolEditorView", false); // 10
		DockableToolWindow<GenericToolWindow> dockablePozadavky = GenericToolWindow
				.createNewDockableToolWindow("toolPozadavky", false); // 11
		DockableToolWindow<GenericToolWindow> dockablePlany = GenericToolWindow
				.createNewDockableToolWindow("toolPlany", false); // 12
		DockableToolWindow<GenericToolWindow> dockablePlanyPredmetu = GenericToolWindow
				.createNewDockableToolWindow("toolPlanyPredmetu", false); // 13
		DockableToolWindow<GenericToolWindow> dockableAkceList = GenericToolWindow
				.createNewDockableToolWindow("toolAkceList", false); // 14

		((ToolRozvrh) dockableRozvrh.getToolWindow()).getRozvrhPanel().add(guiRozvrh);

		// Each tool is wrapped by addAllActions before being stored, so list entries may be
		// ActionDockable wrappers; mySetCursor and myRepaintAll unwrap them to reach the tool
		// window.
		dockables.add(DockableUtils.addAllActions(dockableNastaveni));
		dockables.add(DockableUtils.addAllActions(dockableRozvrh));
		dockables.add(DockableUtils.addAllActions(dockableAposteriorni));
		dockables.add(DockableUtils.addAllActions(dockablePredmetInfo));
		dockables.add(DockableUtils.addAllActions(dockableEditorRoakce));
		dockables.add(DockableUtils.addAllActions(dockableLayers));
		dockables.add(DockableUtils.addAllActions(dockableKolize));
		dockables.add(DockableUtils.addAllActions(dockableMoje));
		dockables.add(DockableUtils.addAllActions(dockableKontroly));
		dockables.add(DockableUtils.addAllActions(dockableUndo));
		dockables.add(DockableUtils.addAllActions(dockableEditorView));
		dockables.add(DockableUtils.addAllActions(dockablePozadavky));
		dockables.add(DockableUtils.addAllActions(dockablePlany));
		dockables.add(DockableUtils.addAllActions(dockablePlanyPredmetu));
		// With fourteen tools added so far, this evaluates to 13; AkceList, added next, gets 14.
		final int PLANY_PREDMETU_INDEX = dockables.size() - 1;
		dockables.add(DockableUtils.addAllActions(dockableAkceList));
		final int AKCE_LIST_INDEX = dockables.size() - 1;

		/*
		 * Creation of the dock model and of the root dock.
		 */
		// An internalization class.
		DockModelPropertiesDecoder dockModelDecoder = new DockModelPropertiesDecoder();
		// A layout file under the older name is discarded after telling the user, in Czech, that
		// the saved tool arrangement will not be kept this time but will work again from the next
		// start.
		File desktopSavedOld = getDesktopPositionsFileOld();
		if (desktopSavedOld.isFile()) {
			JOptionPane
					.showMessageDialog(
							null,
							"Omlouváme se, ale vzhledem k zásadnějším změnám uvnitř programu nebude zachováno uložené uspořádání nástrojů programu.\nOd příštího spuštění to již bude opět fungovat.");
			desktopSavedOld.delete();
		}
		// The same path serves as the decode source and, in the default case, as the source given
		// to the new FloatDockModel, which is where the encoder saves at shutdown.
		File desktopSaved = getDesktopPositionsFile();

		// Demo runs always start with the default layout, even if a saved file exists.
		if (!CommonProgramSettings.isDemo() && desktopSaved.isFile()
				&& dockModelDecoder.canDecodeSource(desktopSaved.getAbsolutePath())) {

			// Setup of the maps for the decoding.
			try {
				// Dockables are matched by ID while decoding, so any ID missing from this map
				// cannot be placed from the file and is handled by the repair loop below.
				Map dockablesMap = new HashMap();
				for (Dockable dockable : dockables) {
					dockablesMap.put(dockable.getID(), dockable);
				}

				Map ownersMap = new HashMap();
				ownersMap.put(frameId, frame);

				// The keys must match the visualizer names used by addVisualizer in the default
				// path, because the saved file refers to them by name.
				Map visualizersMap = new HashMap();
				visualizersMap.put("maximizer", maximizer);
				visualizersMap.put("minimizer", minimizer);
				visualizersMap.put("externalizer", externalizer);

				// Load the dock model from the file.
				dockModel = (FloatDockModel) dockModelDecoder.decode(desktopSaved.getAbsolutePath(), dockablesMap, ownersMap,
						visualizersMap);

			} catch (FileNotFoundException fileNotFoundException) {
				logger.info("Could not find the file [" + desktopSaved.getAbsolutePath() + "] with the saved dock model.");
				logger.info("Continuing with the default dock model.");
			} catch (IOException ioException) {
				logger.error("Could not decode a dock model.", ioException);
				logger.info("Continuing with the default dock model.");
			}
		}
		
		SplitDock totalSplitDock = null;
		BorderDock toolBarBorderDock = null;
		BorderDock minimizerBorderDock = null;
		boolean dockModelNacten = false;
		// A decoded model must also have the expected root docks; any exception here, including a
		// failed cast or a missing root, falls back to the default layout after an error dialog.
		if (dockModel != null) {
			try {
				totalSplitDock = (SplitDock) dockModel.getRootDock("totalDock");
				toolBarBorderDock = (BorderDock) dockModel.getRootDock("toolBarBorderDock");
				// The minimizer dock is not stored as a root, so it is recovered as the toolbar
				// border dock's child at position 0 and reconnected to the maximizer and the
				// border docker, as in the default path.
				minimizerBorderDock = (BorderDock) toolBarBorderDock.getChildDockOfPosition(0);
				minimizerBorderDock.setCenterComponent(maximizer);
				borderDocker.setBorderDock(minimizerBorderDock);

				// Dockables missing in the saved model are placed into a suitable dock.
				LeafDock kdeJsouKolize = findDockForDockable(dockModel, dockables.get(6));
				// Places tools missing from the saved file, such as tools added after the layout
				// was saved. Index 10 (EditorView) goes beside Rozvrh, index 13 (PlanyPredmetu)
				// goes with PredmetInfo, and any other tool joins the dock holding Kolize, found
				// before the loop; if that target is null, the first leaf of totalSplitDock is
				// used.
				int i = 0;
				for (Dockable d : dockables) {
					LeafDock forDockable = findDockForDockable(dockModel, d);
					if (forDockable == null) {
						LeafDock kam = (i == 10) ? findKdeMaBytPohled() : ((i == PLANY_PREDMETU_INDEX) ? findKdeMaBytPlanPredmetu()
								: kdeJsouKolize);
						// Covers the case where the chosen helper or the Kolize lookup found
						// nothing.
						if (kam == null)
							kam = findFirstLeafDock(totalSplitDock);
						if (kam != null)
							kam.addDockable(d, new Position(10));
					}

					i++;
				}
				// Reached only when no exception was thrown; both roots must be present for the
				// loaded layout to be used.
				dockModelNacten = (totalSplitDock != null) && (toolBarBorderDock != null);
			} catch (Exception e) {
				// The log message says an exception occurred while loading the docking model and
				// that the application will start with the original dock arrangement.
				logger.error("Vyjimka pri nacitani dokovaciho modelu, aplikace nabehne s originalnim rozmistenim doku", e);
				dockModelNacten = false;
			}
			// The dialog tells the user, in Czech, that loading the tool arrangement failed, the
			// default arrangement will be shown and any changes must be made again.
			if (!dockModelNacten) {
				JOptionPane
						.showMessageDialog(
								null,
								"Omlouváme se, ale došlo k chybě při načítání rozmístění jednotlivých nástrojů na obrazovce.\n"
										+ "Aplikace se zobrazí s výchozím rozmístěním nástrojů, případné změny prosím udělejte znovu.",
								"Chyba při načtení konfigurace", JOptionPane.ERROR_MESSAGE);
			}
		}

		// Also reached when no file existed, when the model was demo-skipped, or when decoding
		// threw an IOException; dockModel is replaced in every such case.
		if (!dockModelNacten) {
			// Registers the new model globally and names the frame as owner before any root dock
			// is added to it.
			dockModel = new FloatDockModel(desktopSaved.getAbsolutePath());
			dockModel.addOwner(frameId, frame);
			DockingManager.setDockModel(dockModel);

			/*
			 * Rozvrh
			 */
			TabDock centerTabbedDock = new TabDock();

			/*
			 * Pohled
			 */
			TabDock rightTabbedDock = new TabDock();

			/*
			 * Nastaveni, Kolize, Undo, Akce list ...
			 */
			TabDock bottomTabbedDock = new TabDock();

			/*
			 * Predm. info + PlanyPredmetu
			 */
			TabDock leftTopTabbedDock = new TabDock();

			/*
			 * Editor Roakce
			 */
			TabDock leftBottomTabbedDock = new TabDock();

			/*
			 * Vyplneni docku
			 */
			bottomTabbedDock.addDockable(dockables.get(0), new Position(0)); // Nastaveni
			// The bottom tab dock collects every tool except Rozvrh (1), PredmetInfo (3),
			// EditorRoakce (4), EditorView (10) and PlanyPredmetu (13).
			bottomTabbedDock.addDockable(dockables.get(2), new Position(1)); // Aposteriorni
			bottomTabbedDock.addDockable(dockables.get(5), new Position(2)); // Layers
			bottomTabbedDock.addDockable(dockables.get(6), new Position(3)); // Kolize
			bottomTabbedDock.addDockable(dockables.get(7), new Position(4)); // Moje
			// entity
			bottomTabbedDock.addDockable(dockables.get(8), new Position(5)); // Kontroly
			bottomTabbedDock.addDockable(dockables.get(9), new Position(6)); // Zpet/Vpred UNDO
			bottomTabbedDock.addDockable(dockables.get(11), new Position(7)); // Pozadavky
			bottomTabbedDock.addDockable(dockables.get(12), new Position(8)); // Plany
			// Selecting Undo after all additions makes it the visible tab on start, whatever tab
			// the last addition selected.
			bottomTabbedDock.addDockable(dockables.get(14), new Position(8)); // Akce
			// list

			// Zpet/Vpred UNDO - vyvolat vzdycky
			bottomTabbedDock.setSelectedDockable(dockables.get(9));

			// The remaining tools go into their own tab docks: Rozvrh in the center, EditorView on
			// the right, PredmetInfo with PlanyPredmetu top left, and EditorRoakce bottom left.
			centerTabbedDock.addDockable(dockables.get(1), new Position(0)); // Rozvrh
			rightTabbedDock.addDockable(dockables.get(10), new Position(0)); // Pohled
			leftTopTabbedDock.addDockable(dockables.get(3), new Position(0)); // Predm. info
			leftTopTabbedDock.addDockable(dockables.get(13), new Position(1)); // PlanyPredmetu
			leftTopTabbedDock.setSelectedDockable(dockables.get(3)); // Predm. info
			leftBottomTabbedDock.addDockable(dockables.get(4), new Position(0)); // Editor
			// Roakce

			/*
			 * Split docks holding the tabbed docks.
			 */
			SplitDock centerSplitDock = new SplitDock(); // Rozvrh + Pohled
			// Positions 1 and 2 pair the children of this split dock and totalSplitDock; positions
			// 3 and 4 pair those of rightSplitDock and leftPanelHorizontalSplitDock.
			// findKdeMaBytPohled uses position 2 to add a second child to a one-child split dock.
			centerSplitDock.addChildDock(centerTabbedDock, new Position(1));
			centerSplitDock.addChildDock(rightTabbedDock, new Position(2));
			// With a resize weight of 1.0, JSplitPane gives all extra width to the first child, so
			// the timetable grows and the right view keeps its size.
			centerSplitDock.getSplitPane().setResizeWeight(1.0);

			SplitDock rightSplitDock = new SplitDock(); // CenterSplit +
			// DownTabbed
			rightSplitDock.addChildDock(centerSplitDock, new Position(3));
			rightSplitDock.addChildDock(bottomTabbedDock, new Position(4));
			// Extra height goes to the timetable area above, so the bottom tab strip keeps its
			// size when the frame grows.
			rightSplitDock.getSplitPane().setResizeWeight(1.0);

			SplitDock leftPanelHorizontalSplitDock = new SplitDock(); // leftTabbedDocks
			leftPanelHorizontalSplitDock.addChildDock(leftTopTabbedDock, new Position(3));
			leftPanelHorizontalSplitDock.addChildDock(leftBottomTabbedDock, new Position(4));

			totalSplitDock = new SplitDock(); // LeftTabbedDocks + RightSplit
			totalSplitDock.addChildDock(leftPanelHorizontalSplitDock, new Position(1));
			totalSplitDock.addChildDock(rightSplitDock, new Position(2));
			// Weight 0.0 sends extra width to the right-hand side and leaves the left tool column
			// at its preferred width.
			totalSplitDock.getSplitPane().setResizeWeight(0.0);

			// Add (one of) the root dock(s) to the dock model. Note that
			// the window owning the dock is also specified here.
			dockModel.addRootDock("totalDock", totalSplitDock, frame);
			// These four split docks are reset to preferred sizes after the frame is shown,
			// because dividers are placed before the final frame size is known.
			docksForResetSize.add(totalSplitDock);
			docksForResetSize.add(leftPanelHorizontalSplitDock);
			docksForResetSize.add(centerSplitDock);
			docksForResetSize.add(rightSplitDock);

			/*
			 * More visualizers.
			 */
			dockModel.addVisualizer("maximizer", maximizer, frame);

			// The maximizer sits at the center of the minimizer dock, so minimized tools appear on
			// its borders around the maximizable content.
			minimizerBorderDock = new BorderDock(new ToolBarDockFactory());
			minimizerBorderDock.setMode(2);
			minimizerBorderDock.setCenterComponent(maximizer);
			borderDocker.setBorderDock(minimizerBorderDock);

			dockModel.addVisualizer("minimizer", minimizer, frame);

			/*
			 * Add the minimizer dock to an border dock.
			 */
			toolBarBorderDock = new BorderDock(new CompositeToolBarDockFactory(), minimizerBorderDock);
			// The minimizer dock is the center of this border dock, whose sides take the two
			// composite toolbar docks added below.
			toolBarBorderDock.setMode(1);

			// Create the composite line docks for the tool bars.
			CompositeLineDock compositeToolBarDock1 = new CompositeLineDock(0, false,
					new ToolBarDockFactory(), 2048, 4096);
			// Both composite line docks use the same factory and size arguments and differ only in
			// their first argument and their side of the border dock.
			CompositeLineDock compositeToolBarDock2 = new CompositeLineDock(1, false,
					new ToolBarDockFactory(), 2048, 4096);

			// Add the child docks to the borderDock.
			toolBarBorderDock.setDock(compositeToolBarDock1, 3);
			toolBarBorderDock.setDock(compositeToolBarDock2, 1);

			// Add the root dock to the dock model. Owner must be specified so
			// that dockables added to the dock can know their owner, even
			// before being added.
			dockModel.addRootDock("toolBarBorderDock", toolBarBorderDock, frame);

			// Add the externalizer, which is needed only for floating docks.
			dockModel.addVisualizer("externalizer", (Visualizer) externalizer, frame);

			// Docking paths for the dockables.
			for (Dockable dockable : dockables) {
				// Docking paths are added only for a new model; a decoded model is expected to
				// bring its own.
				DockableUtils.addDockingPath(dockable);
			}
		}

		// Content of the maximizer.
		maximizer.setContent(totalSplitDock);

		/*
		 * Layout of the frame
		 */
		add(toolBarBorderDock, BorderLayout.CENTER);
		// The status line is created here, so getStatusLine returns null until prepareWorkspace
		// has run.
		statusLine = new JMyStatusLine();
		add(statusLine, BorderLayout.SOUTH);
	}

	/**
	 * Only deletes the layout file and blocks saving it again; the current layout stays on screen
	 * until the user restarts, as the Czech dialog asks.
	 */
	public void resetToolPositions() {
		File desktopSaved = getDesktopPositionsFile();
		desktopSaved.delete();
		// Without this flag, doTerminateOperations would encode the current model and write the
		// file again on exit.
		doNotSaveDesktop = true;
		JOptionPane
				.showMessageDialog(
						this,
						"Nyní prosím vypněte aplikaci a znovu ji spusťte. Při příštím spuštění budou všechny nástroje umístěny ve výchozích pozicích.");
	}

	/**
	 * Finds a leaf dock for EditorView next to the dock holding Rozvrh (index 1). If that dock's
	 * parent split dock has only one child, a new tab dock is added at position 2 and returned;
	 * otherwise the split dock's child at index 1 is used.
	 */
	private LeafDock findKdeMaBytPohled() {
		LeafDock kdeMaBytPohled = findDockForDockable(dockModel, dockables.get(1));
		try {
			// Any exception, such as a null result from the search or a second child that is not a
			// leaf dock, is swallowed and leaves the value found so far, which may be null or
			// Rozvrh's own dock.
			if (kdeMaBytPohled.getParentDock() instanceof SplitDock) {
				SplitDock splitDock = (SplitDock) kdeMaBytPohled.getParentDock();
				if (splitDock.getChildDockCount() == 1) {
					TabDock rightTabbedDock = new TabDock();
					splitDock.addChildDock(rightTabbedDock, new Position(2));
					splitDock.getSplitPane().setResizeWeight(1.0);
					kdeMaBytPohled = rightTabbedDock;
				} else {
					kdeMaBytPohled = (LeafDock) splitDock.getChildDock(1);
				}
			}
		} catch (Exception e) {
		}
		// Callers treat a null result by falling back to the first leaf dock of totalSplitDock.
		return kdeMaBytPohled;
	}

	/**
	 * Returns a tab dock that holds PredmetInfo (index 3) so PlanyPredmetu can join it as another
	 * tab. If neither the leaf nor its parent is a tab dock, a new tab dock is inserted at
	 * position 0 of the parent and PredmetInfo is moved into it.
	 */
	private LeafDock findKdeMaBytPlanPredmetu() {
		LeafDock kdeJePredmet = findDockForDockable(dockModel, dockables.get(3));
		LeafDock kdeMaBytPlanPredmetu = kdeJePredmet;
		try {
			// The TabDock check on the leaf comes first, so in the usual case nothing is moved.
			if (kdeMaBytPlanPredmetu instanceof TabDock)
				return (TabDock) kdeMaBytPlanPredmetu;
			if (kdeMaBytPlanPredmetu.getParentDock() instanceof TabDock) {
				return (TabDock) kdeMaBytPlanPredmetu.getParentDock();
			} else {
				// The new tab dock is added before PredmetInfo is removed from its old dock, so
				// there is always a target to move it into.
				TabDock tabDock = new TabDock();
				kdeJePredmet.getParentDock().addChildDock(tabDock, new Position(0));
				kdeJePredmet.removeDockable(dockables.get(3));
				tabDock.addDockable(dockables.get(3), new Position(0));
				return tabDock;
			}
		} catch (Exception e) {
		}
		// Reached only when an exception was swallowed, for example a null leaf; it returns the
		// original leaf, which may be null.
		return kdeMaBytPlanPredmetu;
	}

	/**
	 * Searches, in order, the frame's root docks, the minimizer's border dock and the frame's
	 * float dock, and returns the first leaf dock holding the dockable, or null.
	 */
	private LeafDock findDockForDockable(FloatDockModel model, Dockable dockable) {

		// Search in the root docks.
		LeafDock result = null;
		// The root keys are taken per owner, so only root docks owned by the frame are searched.
		for (Iterator it = model.getRootKeys(frame); it.hasNext();) {
			String s = (String) it.next();
			result = findDockForDockable(model.getRootDock(s), dockable);
			if (result != null) {
				return result;
			}
		}

		// Search in the minimizer.
		DockingMinimizer minimizer = (DockingMinimizer) model.getVisualizer("minimizer");
		// Minimized tools sit outside the root dock trees, so without this step a minimized tool
		// would be counted as missing and added a second time.
		if (minimizer != null) {
			BorderDock actualBorder = ((BorderDocker) minimizer.getDocker()).getBorderDock();
			result = findDockForDockable(actualBorder, dockable);
			if (result != null) {
				return result;
			}
		}

		// Search in the floating docks.
		return findDockForDockable(model.getFloatDock(frame), dockable);
	}

	/**
	 * Depth-first search over the dock tree, children first; a dock that is both composite and
	 * leaf is checked in both roles.
	 */
	private LeafDock findDockForDockable(Dock actual, Dockable dockable) {
		if (actual instanceof CompositeDock) {
			CompositeDock compositeDock = (CompositeDock) actual;
			for (int i = 0; i < compositeDock.getChildDockCount(); i++) {
				LeafDock res = findDockForDockable(compositeDock.getChildDock(i), dockable);
				if (res != null) {
					return res;
				}
			}
		}
		if (actual instanceof LeafDock) {
			LeafDock leafDock = (LeafDock) actual;
			for (int i = 0; i < leafDock.getDockableCount(); i++) {
				Dockable d = leafDock.getDockable(i);
				// A minimized dockable carries its ID with the suffix [MINIMIZED], so both forms
				// count as a match; for example, ID toolKolizeInfo also matches
				// toolKolizeInfo[MINIMIZED].
				if (d.getID().equals(dockable.getID()) || d.getID().equals(dockable.getID() + "[MINIMIZED]")) {
					return leafDock;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first leaf met in a depth-first walk of the child docks by index, or null when
	 * the tree has no leaf.
	 */
	private LeafDock findFirstLeafDock(Dock actual) {
		if (actual instanceof CompositeDock) {
			CompositeDock compositeDock = (CompositeDock) actual;
			for (int i = 0; i < compositeDock.getChildDockCount(); i++) {
				LeafDock res = findFirstLeafDock(compositeDock.getChildDock(i));
				if (res != null) {
					return res;
				}
			}
		}
		if (actual instanceof LeafDock) {
			return (LeafDock) actual;
		}
		return null;
	}

	/**
	 * Creates a modal dialog containing the main panel of the tool window.
	 * 
	 * @param toolWindow
	 * @return
	 */
	public JToolDialog addModalDialog(GenericToolWindow toolWindow) {

		// The dialog is modal and owned by the main frame, and its title comes from the Czech
		// resource bundle under the tool's title key. The caller must show it; this method only
		// builds and packs it.
		JToolDialog dialog = new JToolDialog(frame, ResourceInfo.getResourceInfoCZ().getString(toolWindow.getTitleKey()), true,
				toolWindow);
		GUIUtils.setWindowIcon(dialog);

		// Combo boxes are made editable before the main panel moves into the dialog and before
		// pack, so the dialog's size accounts for them.
		toolWindow.nastavComboBoxesEditable();

		dialog.add(toolWindow.getMainPanel());
		dialog.pack();

		// Disposing on close frees the dialog each time, so a new one is built for every call.
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		return dialog;
	}

	/**
	 * Installs the look and feel, applies the LAF entry's theme and installs it again so the theme
	 * takes effect, then refreshes the component trees. Any exception is swallowed and leaves
	 * whatever state had been reached.
	 */
	private void setLookAndFeel(LAF laf) {
		try {
			UIManager.setLookAndFeel(laf.getClassName());
			LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
			LAF.setTheme(lookAndFeel, laf.getTheme());
			UIManager.setLookAndFeel(lookAndFeel);

			// Floating docks live in their own windows, so each is refreshed separately through
			// its window ancestor, not just through the owner's tree.
			for (int index = 0; index < dockModel.getOwnerCount(); index++) {
				// Update this window.
				Window owner = dockModel.getOwner(index);
				SwingUtilities.updateComponentTreeUI(owner);

				// Update all the floating frames.
				FloatDock floatDock = dockModel.getFloatDock(owner);
				for (int childIndex = 0; childIndex < floatDock.getChildDockCount(); childIndex++) {
					Component floatingComponent = (Component) floatDock.getChildDock(childIndex);
					SwingUtilities.updateComponentTreeUI(SwingUtilities.getWindowAncestor(floatingComponent));
				}

				// Update all the dockables.
				for (Dockable dockable : dockables) {
					// Dockable content that is not currently in any window, for example a closed
					// tool, is refreshed here so it has the new look when shown again. This loop
					// runs once for each owner.
					SwingUtilities.updateComponentTreeUI(dockable.getContent());
				}
			}
		} catch (Exception exception) {
		}
	}

	/**
	 * Runs the shutdown sequence and ends the JVM with status 0. The dock layout is saved first
	 * unless a reset blocked it, then the last editor view with the given year and semester, then
	 * program settings, before worker threads are interrupted and the application context is
	 * closed.
	 */
	public void doTerminateOperations(String bylVybranyRok, String bylVybranySemestr) {
		// dockModel is null only if prepareWorkspace never ran.
		if (!doNotSaveDesktop && dockModel != null) {
			DockModelPropertiesEncoder encoder = new DockModelPropertiesEncoder();
			if (encoder.canSave(dockModel)) {
				try {
					encoder.save(dockModel);
				} catch (Exception exception) {
					logger.error("Error while saving the dock model.", exception);
				}
			} else {
				logger.error("Could not save the dock model.");
			}
		}

		// The year and semester passed in are stored so the next start can reopen the same period.
		EditorView lastEditorView = new EditorView(true);
		lastEditorView.setVybranyRok(bylVybranyRok);
		lastEditorView.setVybranySemestr(bylVybranySemestr);
		reEntityManager.nastavLastEditorView(lastEditorView);
		reEntityManager.save();

		// Uloz ProgramSettingsBean k aktualni hodnote v UI
		ProgramSettingsBean.getInstance().save(commonProgramSettings, ToolNastaveni.getInstance());

		// Threads are interrupted only after all state is saved, so a running task cannot stop the
		// saves from happening.
		reTaskManager.interruptAllThreads();

		GUIUtils.saveApplicationGuiState(RozvrhEditorApplicationContext.getInstance());
		RozvrhEditorApplicationContext.getInstance().close();

		// Ends the process even if non-daemon threads are still running.
		System.exit(0);
	}

	/**
	 * Only windowClosing does any work; the other WindowListener methods are required by the
	 * interface and left empty.
	 */
	private class WorkspaceSaver implements WindowListener {

		public void windowClosing(WindowEvent windowEvent) {
			// The year and semester are read before closeActualObdobi runs, so the values saved
			// are those in effect before the period is closed.
			String vybranyRok = commonProgramSettings.getVybranyRok();
			String vybranySemestr = commonProgramSettings.getVybranySemestr();

			// Pokud se obdobi nepodari zavrit, aplikace se neukonci
			if (!commonProgramSettings.closeActualObdobi())
				return;

			doTerminateOperations(vybranyRok, vybranySemestr);
		}

		public void windowDeactivated(WindowEvent windowEvent) {
		}

		public void windowDeiconified(WindowEvent windowEvent) {
		}

		public void windowIconified(WindowEvent windowEvent) {
		}

		public void windowOpened(WindowEvent windowEvent) {
		}

		public void windowActivated(WindowEvent windowEvent) {
		}

		public void windowClosed(WindowEvent windowEvent) {
		}

	}

	public static void createLookAndFeel() {
		LAFS = new LAF[7];
		LAFS[0] = new LAF("TinyLaF", "de.muntjak.tinylookandfeel.TinyLookAndFeel", "default");
		LAFS[1] = new LAF("Mac", "javax.swing.plaf.mac.MacLookAndFeel", "default");
		LAFS[2] = new LAF("Metal", "javax.swing.plaf.metal.MetalLookAndFeel", "default");
		LAFS[3] = new LAF("Liquid", "com.birosoft.liquid.LiquidLookAndFeel", "default");
		LAFS[4] = new LAF("Windows", "com.sun.java.swing.plaf.windows.WindowsLookAndFeel", "default");
		LAFS[5] = new LAF("Nimrod Ocean", "com.nilo.plaf.nimrod.NimRODLookAndFeel", "blue");
		LAFS[6] = new LAF("Nimrod Gold", "com.nilo.plaf.nimrod.NimRODLookAndFeel", "gold");

		// Set initial L & F (the first supported one)
		for (int index = 0; index < LAFS.length; index++) {
			// Entries are tried in array order, and the loop stops at the first supported one
			// whose class installs, so TinyLaF wins when available. An exception from one entry
			// moves on to the next.
			try {
				if (LAFS[index].isSupported()) {
					LAFS[index].setSelected(true);
					UIManager.setLookAndFeel(LAFS[index].getClassName());
					break;
				}
			} catch (Exception exception) {
			}
		}

		// Remove the borders around split panes.
		LookAndFeelUtil.removeAllSplitPaneBorders();
	}

	/*
	 * Nastavi vsem komponentam panelu programu kurzor mysi z parametru
	 */

	public void mySetCursor(Cursor cursor) {						// Samotny panel
		// Sets the cursor on the panel, on each tool's main panel, on the timetable scene and on
		// every open window, including dialogs. Passing null lets each component fall back to its
		// inherited cursor.
		setCursor(cursor);
																	// Vsechna okna
		for (Dockable dock : dockables) {								// v docku
			Dockable d = dock;
			// Unwraps nested ActionDockable wrappers until the underlying DockableToolWindow, if
			// any, is reached.
			while (d instanceof ActionDockable)
				d = ((ActionDockable) d).getDelegate();
			if (d instanceof DockableToolWindow)
				((DockableToolWindow) d).getToolWindow().getMainPanel().setCursor(cursor);
		}
		// guiRozvrh must be set before this call.
		guiRozvrh.getScene().setCursor(cursor);

		/* a Dialogy */
		for (java.awt.Window w : java.awt.Window.getWindows()) {
			// Window.getWindows covers every window in the application, not only those owned by
			// the frame.
			w.setCursor(cursor);
		}
		// Stored last, so getActualCursor reports the cursor after all components were updated.
		actualCursor = cursor;
	}

	/*
	 * Nastavi vsem komponentam, aby se prekreslily
	 */
	public void myRepaintAll() {									// Samotny panel
		// Walks the same components as mySetCursor (panel, tool panels, scene, all windows) and
		// asks each to repaint.
		repaint();
	    for(Dockable dock : dockables) {								// docek okna
	    	Dockable d = dock;
	    	while (d instanceof ActionDockable) 
	    		d = ((ActionDockable) d).getDelegate();
	    	if (d instanceof DockableToolWindow)
	    		((DockableToolWindow) d).getToolWindow().getMainPanel().repaint();
	    }
		guiRozvrh.getScene().repaint();
		/* a Dialogy */
		for (java.awt.Window w : java.awt.Window.getWindows()) { 
			w.repaint();
		}
	}
	
	public Cursor getActualCursor() {
		return actualCursor;
	}

	/*
	 * Zkratky na typicke kurzory mysi
	 */

	public void setCursorNormal() {
		// Null instead of CURSOR_NORMAL makes components use their inherited cursors;
		// getActualCursor then returns null.
		mySetCursor(null);
	}

	public void setCursorWorking() {
		mySetCursor(CURSOR_WORKING);
	}

	public void setCursorWorkingOnBG() {
		// The shape is the normal arrow, but the distinct instance marks background work.
		mySetCursor(CURSOR_WORKING_BG);
	}

	/**
	 * Builds the title from the resource text, demo or lite markers, the selected academic year
	 * and semester, and the current user's role and name.
	 */
	public void setWindowTitleByObdobi() {
		if (frame == null)
			return;

		String title = ResourceInfo.getResourceInfoCZ().getString("re.workspace.title");
		if (CommonProgramSettings.isDemo())
			title += " (Demonstrační verze)";
		if (CommonProgramSettings.isLite())
			title += " (Lite verze)";
		if (commonProgramSettings.getVybranyRok() != null) {
			String rok = commonProgramSettings.getVybranyRok();
			// The year is followed by a slash and that year plus one, so the year string must be
			// numeric or Integer.valueOf throws NumberFormatException.
			title += " - "
					+ rok
					+ "/"
					+ (Integer.valueOf(rok) + 1)
					+ " - "
					+ commonProgramSettings
							.getVybranySemestr();
		}
		/* Nastavime udaj o roli uzivatele */
		StagUser stagUser = reRozvrharManager.getAktualniUzivatel();
		// Needs reRozvrharManager and a current user; an unknown role code adds no role text,
		// leaving the separator followed by the username.
		title += ", ";
		if ("FR".equals(stagUser.getRole()))
			title += "fakultní rozvrhář (" + stagUser.getFakulta() + ")";
		else if ("FS".equals(stagUser.getRole()))
			title += "fakultní superrozvrhář (" + stagUser.getFakulta() + ")";
		else if ("UR".equals(stagUser.getRole()))
			title += "univerzitní rozvrhář";
		else if ("PR".equals(stagUser.getRole()))
			title += "prorektor";
		else if ("KO".equals(stagUser.getRole()))
			title += "komerce";
		else if ("AD".equals(stagUser.getRole()))
			title += "administrátor";
		title += " " + stagUser.getUsername();
		frame.setTitle(title);
	}

	/**
	 * Create the GUI and show it. For thread safety, this method should be
	 * invoked from the event-dispatching thread.
	 */
	public static void createAndShowGUI() {
		// Create and set up the window.
		JFrame frame = new JFrame("");
		// The frame gets a default position and size first, then is maximized, and saved settings
		// may override each part. For example, a 1920 by 1080 screen gives a 1856 by 952 frame at
		// (32, 32).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		ProgramSettingsBean programSettingsBean = ProgramSettingsBean.getInstance();

		frame.setLocation(32, 32); // x, y
		frame.setSize((int) screenSize.getWidth() - 64, (int) screenSize.getHeight() - 128);
		frame.setExtendedState(Frame.MAXIMIZED_BOTH);

		// Nacti hodnoty z nastaveni programu
		if (programSettingsBean != null) {
			// Any exception while reading saved values is ignored, keeping whatever defaults were
			// applied before it.
			try {
				if (programSettingsBean.getWorkspaceState() != null)
					frame.setExtendedState(programSettingsBean.getWorkspaceState());
				if (programSettingsBean.getWorkspaceLocationX() != null && programSettingsBean.getWorkspaceLocationY() != null)
					frame.setLocation(new Point(programSettingsBean.getWorkspaceLocationX(), programSettingsBean
							.getWorkspaceLocationY()));
				if (programSettingsBean.getWorkspaceSizeX() != null && programSettingsBean.getWorkspaceSizeY() != null)
					frame.setSize(programSettingsBean.getWorkspaceSizeX(), programSettingsBean.getWorkspaceSizeY());
			} catch (Exception e) {
			}
		}

		GUIUtils.setWindowIcon(frame);

		// Set up the content pane.
		Workspace workspace = getInstance();
		// getInstance must already return a Workspace with guiRozvrh and the managers set;
		// prepareWorkspace adds the docks before the panel goes into the frame.
		workspace.prepareWorkspace(frame);
		frame.getContentPane().add(workspace);

		// Closing is left entirely to WorkspaceSaver, which may refuse to exit when the period
		// cannot be closed.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		// Nastaveni Optionpane ANO, NE
		UIManager.put("OptionPane.yesButtonText", "Ano");
		// These labels are set globally, so every later option pane uses them.
		UIManager.put("OptionPane.noButtonText", "Ne");
		UIManager.put("OptionPane.cancelButtonText", "Beru zpět");

		// Nastaveni titulku pro zobrazene obdobi
		workspace.setWindowTitleByObdobi();

		// Zavri prihlasovaci okno
		if(MainWithLogging.getLoginFrame() != null)
			MainWithLogging.closeLoginFrame(); 
		
		// Show Workspace
		GUIUtils.loadApplicationGuiState(RozvrhEditorApplicationContext.getInstance());
		// Saved GUI state is loaded before the frame becomes visible.
		frame.setVisible(true);

		// The first reset uses the sizes right after setVisible; the second is queued so it runs
		// after events already pending, such as the resize from maximizing.
		workspace.resetDocksToPrefferedSize();
		// The Thread is used only as a Runnable; invokeLater runs its run method on the event
		// dispatch thread and no new thread is started.
		Thread t = new Thread() {

			@Override
			public void run() {
				Workspace.getInstance().resetDocksToPrefferedSize();
			}

		};
		SwingUtilities.invokeLater(t);
	}

	/**
	 * Recomputes divider positions from preferred sizes for the split docks listed in
	 * docksForResetSize.
	 */
	public void resetDocksToPrefferedSize() {
		for (SplitDock d : docksForResetSize) {
			d.resetToPreferredSizes();
		}
	}

	/**
	 * Returns desktopTools.dck in the .rozvrhEditor folder under the user's home directory,
	 * creating the folder if needed; returns null when user.home is empty.
	 */
	private static File getDesktopPositionsFile() {
		String userHome = System.getProperty("user.home");
		if (HelperFunctions.isEmpty(userHome))
			return null;

		File dir = new File(userHome + File.separatorChar + ".rozvrhEditor");
		// The folder is created so that later saving the layout has a directory to write into.
		dir.mkdirs();

		return new File(dir, "desktopTools.dck");
	}

	/**
	 * Same folder as getDesktopPositionsFile but the older file name desktop.dck, used only to
	 * detect and delete an outdated layout file.
	 */
	private static File getDesktopPositionsFileOld() {
		String userHome = System.getProperty("user.home");
		if (HelperFunctions.isEmpty(userHome))
			return null;

		File dir = new File(userHome + File.separatorChar + ".rozvrhEditor");
		dir.mkdirs();

		return new File(dir, "desktop.dck");
	}

	public static void main(String[] args) {
		// Schedule a job for the event-dispatching thread:
		// creating and showing this application's GUI.
		Runnable doCreateAndShowGUI = new Runnable() {

			// Runs on the event dispatch thread, as createAndShowGUI requires.
			public void run() {
				createAndShowGUI();
			}

		};
		SwingUtilities.invokeLater(doCreateAndShowGUI);
	}

	/***************************************************************************
	 * Instance variable getters and setters
	 **************************************************************************/

	public static Workspace getInstance() {
		// Returns null until a Workspace has been constructed.
		return instance;
	}

	/**
	 * Must be called before prepareWorkspace, which places this panel into the Rozvrh tool, and
	 * before any cursor or repaint helper uses the scene.
	 */
	public void setGuiRozvrh(GUIPanelRozvrh guiRozvrh) {
		this.guiRozvrh = guiRozvrh;
	}

	public JFrame getFrame() {
		return this.frame;
	}

	public JMyStatusLine getStatusLine() {
		return statusLine;
	}

	public void setReEntityManager(REEntityManager reEntityManager) {
		this.reEntityManager = reEntityManager;
	}

	public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
		this.commonProgramSettings = commonProgramSettings;
	}

	public void setReRozvrharManager(RERozvrharManager reRozvrharManager) {
		this.reRozvrharManager = reRozvrharManager;
	}

	public void setReTaskManager(RETaskManager reTaskManager) {
		this.reTaskManager = reTaskManager;
	}

}
