/*
 * Builds and runs the main window of the plan editor. createAndShowGUI sizes a JFrame from saved
 * settings, and prepareWorkspace lays out a docking tree inside it: search tabs, a tab group for
 * checks, opened plans and settings, and a tab dock that holds the plan views, plus maximize,
 * minimize and float visualizers. otevritPlan opens three view tabs per plan, records them in the
 * otevrenePlany map keyed by plan id and broadcasts OPEN messages. A ClosedDockListener on each
 * tab reports undocking back through zavritOtevrenyPlan, and zavritPlan, also reached through a
 * PlanDeletedMessage, undocks all of a plan's tabs. The managers and the map are injected through
 * setters and must be set before prepareWorkspace and otevritPlan run.
 */
package cz.zcu.stag.planeditor.main;

import com.prilevia.DockingManager;
import com.prilevia.dock.BorderDock;
import com.prilevia.dock.CompositeLineDock;
import com.prilevia.dock.Dock;
import com.prilevia.dock.LeafDock;
import com.prilevia.dock.MyDockingExecutor;
import com.prilevia.dock.MyLeafDockFactory;
import com.prilevia.dock.MySplitDock;
import com.prilevia.dock.MySplitDockFactory;
import com.prilevia.dock.Position;
import com.prilevia.dock.TabDock;
import com.prilevia.dock.docker.BorderDocker;
import com.prilevia.dock.factory.CompositeToolBarDockFactory;
import com.prilevia.dock.factory.ToolBarDockFactory;
import com.prilevia.dockable.ActionDockable;
import com.prilevia.dockable.Dockable;
import com.prilevia.event.DockingEvent;
import com.prilevia.event.DockingListener;
import com.prilevia.model.FloatDockModel;
import com.prilevia.visualizer.DockingMinimizer;
import com.prilevia.visualizer.FloatExternalizer;
import com.prilevia.visualizer.SingleMaximizer;

import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.planeditor.beans.OtevrenyPlan;
import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.dao.KontrolyManager;
import cz.zcu.stag.planeditor.dao.SPEPlanManager;
import cz.zcu.stag.planeditor.gui.SPEGuiUtils;
import cz.zcu.stag.planeditor.gui.actions.PlanDeletedMessage;
import cz.zcu.stag.planeditor.gui.custom.PlanPorovnaniViewTool;
import cz.zcu.stag.planeditor.gui.custom.PlanViewGenericToolWindow;
import cz.zcu.stag.planeditor.messages.OtevrenePlanyChangeMessage;
import cz.zcu.stag.swingapp.beans.GenericProgramSettingsBean;
import cz.zcu.stag.swingapp.gui.JToolDialog;
import cz.zcu.stag.swingapp.gui.WorkspaceComponentFactory;
import cz.zcu.stag.swingapp.gui.components.JMyStatusLine;
import cz.zcu.stag.swingapp.gui.tools.DockableToolWindow;
import cz.zcu.stag.swingapp.gui.tools.GenericToolWindow;
import cz.zcu.stag.swingapp.gui.workspace.DockableUtils;
import cz.zcu.stag.swingapp.main.Application;
import cz.zcu.stag.swingapp.main.Workspace;
import cz.zcu.stag.swingapp.messages.GenericMessage;
import cz.zcu.stag.swingapp.messages.MessageRecipient;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

public class SPEWorkspace extends Workspace implements MessageRecipient {

	private static Logger logger = Logger.getLogger(SPEWorkspace.class);
	/**
	 * Read once when the class loads, so a later change of the logger level does not switch debug
	 * output on or off here.
	 */
	private static boolean isDebugEnabled = logger.isDebugEnabled();

	/** instance pro tuto tridu (singleton) */
	private static SPEWorkspace instance;
	/** hlavni okno aplikace */
	private JFrame frame;
	/** tabbedDock planu - vsechny aktualne otevrene plany jsou v nem */
	private TabDock planyTabbedDock;

	/** je null, pokud dockModel pri priprave plochy uz existoval */
	private MySplitDock totalSplitDock = null;

	/**
	 * The managers are injected through setters and are never checked for null: prepareWorkspace
	 * dereferences stagUserManager, and otevritPlan uses spePlanManager and kontrolyManager.
	 */
	private SPEPlanManager spePlanManager;
	private KontrolyManager kontrolyManager;
	private StagUserManagerInterface stagUserManager;
	private StagUser stagUser;

	public void setSpePlanManager(SPEPlanManager spePlanManager) {
		this.spePlanManager = spePlanManager;
	};

	
	/**
	 * Holds the last cursor passed to mySetCursor, which can be null after setCursorNormal.
	 */
	private Cursor actualCursor = CURSOR_NORMAL;

	public static final Cursor CURSOR_NORMAL = new Cursor(Cursor.DEFAULT_CURSOR);

	public static final Cursor CURSOR_WORKING = new Cursor(Cursor.WAIT_CURSOR);

	/**
	 * Has the same default arrow shape as CURSOR_NORMAL but is a separate object, so background
	 * work does not show the hourglass.
	 */
	public static final Cursor CURSOR_WORKING_BG = new Cursor(Cursor.DEFAULT_CURSOR);

	/**
	 * mySetCursor walks this list.
	 */
	private final ArrayList<Dockable> dockables = new ArrayList<Dockable>(1);
	/** seznam docku, ktere je nutne po spusteni editoru resetovat */
	private ArrayList<MySplitDock> docksForResetSize = new ArrayList<MySplitDock>(4);
	
	/**
	 * Keyed by plan id (stplidno); an entry exists while at least one view of that plan is
	 * tracked. The map is stored as passed to setOtevrenePlany.
	 */
	private Map<Integer, OtevrenyPlan> otevrenePlany;

	public void setKontrolyManager(KontrolyManager kontrolyManager){
		this.kontrolyManager = kontrolyManager;
	}
	
	
	public void setStagUserManager(StagUserManagerInterface stagUserManager) {
		this.stagUserManager = stagUserManager;
	}

	/**
	 * Each construction overwrites the static instance, and createAndShowGUI and
	 * ClosedDockListener reach the workspace through it.
	 */
	public SPEWorkspace() {
		super(new BorderLayout());
		instance = this;
	}

	/**
	 * The modal dialog is owned by frame, which is null until prepareWorkspace has run. Its title
	 * is looked up in the resource bundle by the window's title key. DISPOSE_ON_CLOSE frees the
	 * dialog when it is closed, and the caller must still make it visible.
	 */
	public JToolDialog addModalDialog(GenericToolWindow window) {
		JToolDialog dialog = new JToolDialog(frame, Application.getInstance()
				.getResourceInfo().getString(window.getTitleKey()), true,
				window);
		window.nastavComboBoxesEditable();
		dialog.add(window.getMainPanel());
		dialog.pack();
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		return dialog;
	}

	/**
	 * Create the GUI and show it. For thread safety, this method should be
	 * invoked from the event-dispatching thread.
	 */
	public static void createAndShowGUI(GenericProgramSettingsBean programSettingsBean) {
		JFrame frame = new JFrame("IS/STAG - Grafický editor studijních plánů - "+programSettingsBean.getUserName());

		SPEGuiUtils.setMainIcons(frame);
		
		// Default geometry is the screen inset by 32 px on every side, plus 64 more below. On a
		// 1920x1080 screen that gives 1856x952 at (32,32), and the frame then starts maximized.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		frame.setLocation(32, 32);
		frame.setSize((int) screenSize.getWidth() - 64, (int) screenSize.getHeight() - 128);
		frame.setExtendedState(Frame.MAXIMIZED_BOTH);

		// Saved values override the defaults one by one. A location is applied only when both X
		// and Y are present, and a size only when both width and height are present. Any exception
		// is swallowed, leaving whatever was already applied.
		if (programSettingsBean != null) {
			try {
				if (programSettingsBean.getWorkspaceState() != null) {
					frame.setExtendedState(programSettingsBean.getWorkspaceState());
				}
				if (programSettingsBean.getWorkspaceLocationX() != null
						&& programSettingsBean.getWorkspaceLocationY() != null) {
					frame.setLocation(new Point(programSettingsBean.getWorkspaceLocationX(), programSettingsBean
							.getWorkspaceLocationY()));
				}
				if (programSettingsBean.getWorkspaceSizeX() != null && programSettingsBean.getWorkspaceSizeY() != null) {
					frame.setSize(programSettingsBean.getWorkspaceSizeX(), programSettingsBean.getWorkspaceSizeY());
				}
			} catch (Exception ex) {
			}
		}
		// Relies on a workspace having already been constructed and given its managers; otherwise
		// getInstance returns null.
		SPEWorkspace workspace = SPEWorkspace.getInstance();
		workspace.prepareWorkspace(frame);
		frame.getContentPane().add(workspace);
		// closing is handled by the window listener set in prepareWorkspace
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		// Sets Czech labels for the JOptionPane Yes, No and Cancel buttons for the whole
		// application.
		UIManager.put("OptionPane.yesButtonText", "Ano");
		UIManager.put("OptionPane.noButtonText", "Ne");
		UIManager.put("OptionPane.cancelButtonText", "Storno");

		frame.setVisible(true);
		
		// Split sizes are reset once right after the frame is shown, and again through
		// invokeLater, which runs after the events already queued, such as layout, have been
		// handled.
		workspace.resetDocksToPrefferedSize();
		
		Thread t = new Thread() {

			@Override
			public void run() {
				SPEWorkspace.getInstance().resetDocksToPrefferedSize();
			}			
		};
		SwingUtilities.invokeLater(t);
	}

	/**
	 * Calls resetToPreferredSizes on each split dock in docksForResetSize, in list order.
	 */
	public void resetDocksToPrefferedSize() {
		for (MySplitDock dock : docksForResetSize) {
			dock.resetToPreferredSizes();
		}

	}
	/**
	 * Creates all the necessary objects to get a running workspace.
	 */
	protected void prepareWorkspace(JFrame frame) {
		// The frame is kept for addModalDialog. stagUser is looked up by the user name in the
		// program settings.
		this.frame = frame;
		stagUser = stagUserManager.getStagUser(Application.getInstance().getProgramSettingsBean().getUserName());
		// On close, the current geometry is written into the settings and stored before
		// System.exit. Because the frame uses DO_NOTHING_ON_CLOSE, this listener is the only thing
		// that closes the application.
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				GenericProgramSettingsBean settings = Application.getInstance().getProgramSettingsBean();
				JFrame frame = (JFrame) e.getSource();
				settings.setWorkspaceState(frame.getExtendedState());
				settings.setWorkspaceSizeX(frame.getWidth());
				settings.setWorkspaceSizeY(frame.getHeight());
				settings.setWorkspaceLocationX(frame.getX());
				settings.setWorkspaceLocationY(frame.getY());
				settings.store();
				System.exit(0);
			}
		});
		// Resizing only updates the settings in memory; they are persisted by store() in
		// windowClosing.
		frame.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				GenericProgramSettingsBean settings = Application.getInstance().getProgramSettingsBean();
				JFrame frame = (JFrame) e.getSource();
				settings.setWorkspaceState(frame.getExtendedState());
				settings.setWorkspaceSizeX(frame.getWidth());
				settings.setWorkspaceSizeY(frame.getHeight());
				settings.setWorkspaceLocationX(frame.getX());
				settings.setWorkspaceLocationY(frame.getY());
			}
		});

		// Set the components factory that creates the leaf component.
		DockingManager.setComponentFactory(new WorkspaceComponentFactory());

		// Create a docking executor for some custom docking behaviour.
		DockingManager.setDockingExecutor(new MyDockingExecutor());

		// The minimizer moves minimized dockables to borderDocker, and borderDocker is pointed at
		// minimizerBorderDock inside the first-time setup below.
		SingleMaximizer maximizer = new SingleMaximizer();
		BorderDocker borderDocker = new BorderDocker();
		DockingMinimizer minimizer = new DockingMinimizer(borderDocker);

		// Create the externalizer.
		FloatExternalizer externalizer = new FloatExternalizer(frame);

		// Create our dockables.
		Dockable dockablePlanSearch	= DockableUtils.addAllActions(GenericToolWindow.createNewDockableToolWindow("toolPlanSearch", false));
		Dockable dockablePredmetSearch = DockableUtils.addAllActions(GenericToolWindow.createNewDockableToolWindow("searchPredmet", false));

		BorderDock minimizerBorderDock = null;
		BorderDock toolBarBorderDock = null;
		
		// Resolves to desktopTools.dck in the .planEditor folder of the user's home directory, and
		// its path is given to the FloatDockModel.
		File desktopSaved = getDesktopPositionsFile();

			// dockModel is an inherited field. When it already exists, none of this runs, so
			// totalSplitDock stays null and planyTabbedDock is not assigned by this call.
			if(dockModel == null) { // sada docku se vytvari jen jednou
				dockModel = new FloatDockModel(desktopSaved.getAbsolutePath());
				dockModel.addOwner("frame", frame);
				DockingManager.setDockModel(dockModel);
				MyLeafDockFactory childDockFactory = new MyLeafDockFactory(); 
				MySplitDockFactory mySplitDockFactory = new MySplitDockFactory();
				mySplitDockFactory.setChildDockFactory(childDockFactory);
				// zalozim vyhledavaci a tridici panel
				MySplitDock hledaniSplitDock = new MySplitDock(childDockFactory, mySplitDockFactory);
				
				// The cast relies on childDockFactory returning a TabDock for this call.
				TabDock vyhledavaniTabbedDock = (TabDock) childDockFactory.createDock(null, 16);
				vyhledavaniTabbedDock.addDockable(dockablePlanSearch, new Position(0));  				
				vyhledavaniTabbedDock.addDockable(dockablePredmetSearch, new Position(1));
				// The left split holds the search tabs (plan and subject search) at position 3 and
				// the checks, opened plans and settings tabs at position 4.
				hledaniSplitDock.addChildDock(vyhledavaniTabbedDock, new Position(3));
				TabDock kontrolyTabbedDock = (TabDock) childDockFactory.createDock(null, 16);
				Dockable kontrolyDockable = DockableUtils.addAllActions(GenericToolWindow.createNewDockableToolWindow("toolKontroly", false));
				kontrolyTabbedDock.addDockable(kontrolyDockable, new Position(0));
				Dockable otevrenePlanyDockable = DockableUtils.addAllActions(GenericToolWindow.createNewDockableToolWindow("toolOtevrenePlany", false));
				kontrolyTabbedDock.addDockable(otevrenePlanyDockable, new Position(1));
				Dockable nastaveniDockable = DockableUtils.addAllActions(GenericToolWindow.createNewDockableToolWindow("toolNastaveni", false));
				kontrolyTabbedDock.addDockable(nastaveniDockable, new Position(1));
				hledaniSplitDock.addChildDock(kontrolyTabbedDock, new Position(4));
				// A resize weight of 0.1 gives the first child 10% of any extra space. The divider
				// is then placed explicitly at 455 px.
				hledaniSplitDock.getSplitPane().setResizeWeight(0.1);
				hledaniSplitDock.resetToPreferredSizes();
				hledaniSplitDock.setDividerLocation(455);
				
				
				totalSplitDock = new MySplitDock(childDockFactory, mySplitDockFactory);				
				totalSplitDock.addChildDock(hledaniSplitDock, new Position(1));
				// planyTabbedDock is the tab dock that zobrazitPlan and porovnatPlany add their
				// tabs to, so it must exist before any plan is opened.
				planyTabbedDock = (TabDock) childDockFactory.createDock(null, 16);
				planyTabbedDock.setName("plany");
				totalSplitDock.addChildDock(planyTabbedDock, new Position(2));
				totalSplitDock.getSplitPane().setResizeWeight(0.1);
				totalSplitDock.resetToPreferredSizes();
				totalSplitDock.setDividerLocation(455);
				
				// Registers the whole split tree as a root dock named "totalDock", owned by the
				// frame.
				dockModel.addRootDock("totalDock", totalSplitDock, frame);

				// Add the maximizer.
				dockModel.addVisualizer("maximizer", maximizer, frame);

				// Add the minimizer dock.
				minimizerBorderDock = new BorderDock(new ToolBarDockFactory());
				minimizerBorderDock.setMode(2);
				// The maximizer sits in the centre of the minimizer border dock, so minimized
				// dockables appear around the maximizable content.
				minimizerBorderDock.setCenterComponent(maximizer);
				borderDocker.setBorderDock(minimizerBorderDock);
				dockModel.addVisualizer("minimizer", minimizer, frame);

				// Add the toolBar dock
				toolBarBorderDock = new BorderDock(new CompositeToolBarDockFactory(), minimizerBorderDock);
				toolBarBorderDock.setMode(1);
				CompositeLineDock compositeToolBarDock1 = new CompositeLineDock(0, false,
						new ToolBarDockFactory(), 2048,
						4096);
				CompositeLineDock compositeToolBarDock2 = new CompositeLineDock(1, false,
						new ToolBarDockFactory(), 2048,
						4096);
				// Two composite toolbar lines are placed on two sides of the toolbar border dock.
				toolBarBorderDock.setDock(compositeToolBarDock1, 3);
				toolBarBorderDock.setDock(compositeToolBarDock2, 1);
				dockModel.addRootDock("toolBarBorderDock", toolBarBorderDock, frame);

				// Add the externalizer.
				dockModel.addVisualizer("externalizer", externalizer, frame);
				
				DockableUtils.addDockingPath(dockablePlanSearch);
				DockableUtils.addDockingPath(dockablePredmetSearch);
				DockableUtils.addDockingPath(kontrolyDockable);
				DockableUtils.addDockingPath(otevrenePlanyDockable);
				DockableUtils.addDockingPath(nastaveniDockable);
				// The maximizer shows totalSplitDock as its content, so any dockable in the split
				// tree can be maximized over it.
				maximizer.setContent(totalSplitDock);
				add(toolBarBorderDock,BorderLayout.CENTER);
			}
	

		// Runs whether or not the dock model was built, so the status line is always added at the
		// bottom.
		statusLine = new JMyStatusLine();
		add(getStatusLine(),BorderLayout.SOUTH);
	}

	public static SPEWorkspace getInstance() {
		return instance;
	}

	/**
	 * Applies the cursor to the workspace and to every Window the JVM reports, including dialogs
	 * and floating dock windows, then remembers it in actualCursor.
	 */
	public void mySetCursor(Cursor cursor) {
		setCursor(cursor);
		for (Dockable dock : dockables) {
			Dockable d = dock;
			while (d instanceof ActionDockable) {
				d = ((ActionDockable) d).getDelegate();
			}
		}
		for (Window w : Window.getWindows()) {
			w.setCursor(cursor);
		}
		actualCursor = cursor;
	}

	/**
	 * Returns null when user.home is empty. The result of mkdirs is ignored, and an existing
	 * folder is simply reused.
	 */
	private File getDesktopPositionsFile() {
		String userHome = System.getProperty("user.home");
		if (HelperFunctions.isEmpty(userHome)) {
			return null;
		}
		File dir = new File(userHome + File.separatorChar + ".planEditor");
		dir.mkdirs();
		return new File(dir, "desktopTools.dck");
	}

	
	/**
	 * For each plan, one visualization is set up, honouring readonlyForce, and shared by three
	 * view tabs: subjects, plan and segments. Checks then run on it with a null second argument.
	 */
	public void otevritPlan(List<SPEPlan> plany, boolean readonlyForce) {
		for (SPEPlan plan : plany) {
			if (isDebugEnabled) {
				logger.debug("oteviram " + plan.getStplidno());
			}
			SPEVizualizace vizualizace = spePlanManager.setupPublicVizualizace(plan, readonlyForce);
			zobrazitPlan(vizualizace, "planPredmetyViewTool");
			zobrazitPlan(vizualizace, "planViewTool");
			zobrazitPlan(vizualizace, "planSegmentyViewTool");
			kontrolyManager.runForPlan(vizualizace, null);
		}
	}

	/**
	 * toolId must name a tool whose window is a PlanViewGenericToolWindow, or the cast fails. The
	 * visualization is set first, the tab is docked and registered, and prepareScene runs last.
	 */
	private void zobrazitPlan(SPEVizualizace vizualizace, String toolId) {
		SPEPlan plan = vizualizace.getPlan();
		// create a new dockable
		PlanViewGenericToolWindow window = (PlanViewGenericToolWindow) GenericToolWindow.createNewGenericToolWindow(toolId, false);
		window.setVizualizace(vizualizace);
		ImageIcon icon = null;
		if (window.getIconPath() != null) {
			icon = new ImageIcon(window.getClass().getResource(window.getIconPath()));
		}
		// The dockable ID is the tool's ID followed by the plan id. For example, tool ID "X" and
		// plan 42 give "X42", so each view type of each plan gets its own ID.
		DockableToolWindow dockable = DockableUtils.createDockableToolWindow(window.getDockableID()
				+ plan.getStplidno(), window, window.getToolTitle(), icon, window.getDescription());

		// Position 0 puts the newest tab first in the plans tab dock.
		planyTabbedDock.addDockable(DockableUtils.addAllActions(dockable, true), new Position(0));
		DockableUtils.addDockingPath(dockable);
		// The listener reports this tab's undocking to zavritOtevrenyPlan, which is what keeps
		// otevrenePlany in step with the visible tabs.
		dockable.addDockingListener(new ClosedDockListener(vizualizace, dockable));
		pridatOtevrenyPlan(vizualizace, dockable);
		window.prepareScene();
	}

	/**
	 * Otevre porovnani dvou planu jako dalsi zalozku mezi plany (zalozku lze zavrit).
	 */
	public void porovnatPlany(SPEVizualizace vizualizace1, SPEVizualizace vizualizace2) {
		// Comparison tabs get neither a ClosedDockListener nor an otevrenePlany entry, so opening
		// or closing them sends no open-plans messages.
		PlanPorovnaniViewTool window = (PlanPorovnaniViewTool) GenericToolWindow.createNewGenericToolWindow("planPorovnaniViewTool", false);
		window.setVizualizace(vizualizace1);
		window.setVizualizace2(vizualizace2);
		ImageIcon icon = null;
		// The icon is built only when the resource exists, so a missing image leaves the tab
		// without an icon.
		if (window.getIconPath() != null && window.getClass().getResource(window.getIconPath()) != null) {
			icon = new ImageIcon(window.getClass().getResource(window.getIconPath()));
		}
		// Both plan ids go into the dockable ID, so each pair of plans gets its own tab.
		DockableToolWindow dockable = DockableUtils.createDockableToolWindow(window.getDockableID()
				+ vizualizace1.getPlan().getStplidno() + "_" + vizualizace2.getPlan().getStplidno(), window,
				window.getToolTitle(), icon, window.getDescription());
		planyTabbedDock.addDockable(DockableUtils.addAllActions(dockable, true), new Position(0));
		DockableUtils.addDockingPath(dockable);
		window.prepareScene();
	}

	/**
	 * The first view of a plan creates its OtevrenyPlan, and later views of the same plan are
	 * added to it. An OPEN message is sent for every view, so otevritPlan sends three per plan.
	 */
	private void pridatOtevrenyPlan(SPEVizualizace vizualizace, DockableToolWindow dockable) {
		// zapamatuj si jednotlive plany, ktere jsou otevrene
		Integer stplidno = vizualizace.getPlan().getStplidno();
		OtevrenyPlan otevrenyPlan = otevrenePlany.get(stplidno);
		if (otevrenyPlan == null) {
			otevrenyPlan = new OtevrenyPlan(vizualizace);
			otevrenePlany.put(stplidno, otevrenyPlan);
		}
		otevrenyPlan.addDockable(dockable);
		// odesli zpravu o seznamu otevrenych planu
		MessageSender.getInstance().sendMessage(new OtevrenePlanyChangeMessage(OtevrenePlanyChangeMessage.OPEN, vizualizace));
	}

	public void zavritPlan(SPEVizualizace vizualizace) {
		// Returns silently when the plan has no tracked views.
		final OtevrenyPlan otevrenyPlan = otevrenePlany.get(vizualizace.getPlan().getStplidno());
		if (otevrenyPlan == null) {
			return;
		}
		// kopie seznamu oken, zavirana okna se prochazi mimo puvodni seznam
		final List<DockableToolWindow> oknaKZavreni = new ArrayList<>(3);
		// Undocking a window fires its ClosedDockListener, which calls zavritOtevrenyPlan and
		// changes this plan's state while the loop is running, so the loop walks a copy.
		oknaKZavreni.addAll(otevrenyPlan.getOknaSPlanem());
		
		// Runs on the Swing event thread after the events already queued.
		SwingUtilities.invokeLater(new Runnable() {			
			public void run() {
				for(DockableToolWindow w : oknaKZavreni) {
					// The dock is taken before undocking, because afterwards the window is no
					// longer in it.
					LeafDock dock = w.getDock();
					// Moving the window to a null dock removes it, and the dock it left is cleaned
					// only when that move succeeded.
					boolean succes = DockingManager.getDockingExecutor().changeDocking(w, (Dock) null);
					if (succes) {
						DockingManager.getDockingExecutor().cleanDock(dock, false);
					}
				}
				
				// Sent once after all windows have been handled, whether or not each undocking
				// succeeded.
				MessageSender.getInstance().sendMessage(new OtevrenePlanyChangeMessage(OtevrenePlanyChangeMessage.CLOSE, vizualizace));
			}
		});
	}

	/**
	 * Reached from ClosedDockListener. When OtevrenyPlan.zavritPlan returns true, the plan's entry
	 * is dropped and a CLOSE message is broadcast.
	 */
	private void zavritOtevrenyPlan(SPEVizualizace vizualizace, DockableToolWindow dockable) {
		Integer stplidno = vizualizace.getPlan().getStplidno();
		OtevrenyPlan otevrenyPlan = otevrenePlany.get(stplidno);
		if (otevrenyPlan.zavritPlan(dockable)) {
			otevrenePlany.remove(stplidno);
			MessageSender.getInstance().sendMessage(new OtevrenePlanyChangeMessage(OtevrenePlanyChangeMessage.CLOSE, vizualizace));
		}
	}

	/**
	 * @return the current cursor, null if the cursor is default
	 */
	public Cursor getActualCursor() {
		return actualCursor;
	}

	/**
	 * sets the default mouse cursor
	 */
	public void setCursorNormal() {
		// Passing null lets the components fall back to their parents' cursors, and leaves
		// actualCursor null.
		mySetCursor(null);
	}

	/**
	 * sets the mouse cursor for background work (hourglass icon)
	 */
	public void setCursorWorking() {
		mySetCursor(CURSOR_WORKING);
	}

	/**
	 * sets the mouse cursor for work on background (default icon)
	 */
	public void setCursorWorkingOnBG() {
		mySetCursor(CURSOR_WORKING_BG);
	}

	/**
	 * One instance per plan view tab; it holds that tab and its visualization and calls back into
	 * the workspace through the singleton.
	 */
	private static class ClosedDockListener implements DockingListener {

		private SPEVizualizace vizualizace;
		private DockableToolWindow dockable;

		public ClosedDockListener(SPEVizualizace vizualizace, DockableToolWindow dockable) {
			this.vizualizace = vizualizace;
			this.dockable = dockable;
		}

		@Override
		public void dockingWillChange(DockingEvent dockingEvent) {
			if (isDebugEnabled) {
				logger.debug("will close " + vizualizace.getPlan().getStplidno());
			}
		}

		@Override
		public void dockingChanged(DockingEvent dockingEvent) {
			// A missing destination with a known origin means the tab was removed rather than
			// moved to another dock, and only that case counts as closing.
			if (dockingEvent.getDestinationDock() == null && dockingEvent.getOriginDock() != null) {
				if (isDebugEnabled) {
					logger.debug("zaviram dock pro plan " + vizualizace.getPlan().getStplidno());
				}
				SPEWorkspace.getInstance().zavritOtevrenyPlan(vizualizace, dockable);
			}
		}

	}

	/**
	 * Only PlanDeletedMessage is handled, by closing all windows of the deleted plan; other
	 * messages are ignored.
	 */
	@Override
	public void messageReceived(GenericMessage message) {
		// zavri okna smazaneho planu
		if(message instanceof PlanDeletedMessage){
			zavritPlan(((PlanDeletedMessage)message).getVizualizace());
		}
	}

	/**
	 * Must be called before any plan is opened or closed, since those paths call get and put on
	 * this map without a null check.
	 */
	public void setOtevrenePlany(Map<Integer, OtevrenyPlan> otevrenePlany) {
		this.otevrenePlany = otevrenePlany;
	}

	/**
	 * Null until prepareWorkspace has looked the user up.
	 */
	public StagUser getStagUser() {
		return stagUser;
	}
	
}
