/*
 * Tests that start the plan editor as after the login, each on its own in-memory H2 database name
 * so no test sees another's rows, and check what its Swing windows show. Each test calls start
 * first; most then create a LoggedInWorkspace so the user and the status line exist. State is
 * changed through context beans, the plan manager, a hand-made drop or messages from
 * MessageSender. waitForTheProgram then drains the event thread and the TaskManager before find or
 * texts search the window's component tree.
 */
package cz.zcu.stag.planeditor.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cz.zcu.stag.planeditor.beans.OtevrenyPlan;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.dnd.BasicTransferable;
import cz.zcu.stag.planeditor.beans.dnd.BlokTransferable;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResult;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResultItem;
import cz.zcu.stag.planeditor.dao.KontrolyManager;
import cz.zcu.stag.planeditor.dao.SPEPlanManager;
import cz.zcu.stag.planeditor.gui.custom.PlanViewGenericToolWindow;
import cz.zcu.stag.planeditor.gui.swing_widgets.segmenty_planu.PlanSegmentyPanel;
import cz.zcu.stag.planeditor.gui.swing_widgets.segmenty_planu.SegmentSchemaPanel;
import cz.zcu.stag.planeditor.gui.tools.edit.UmisteniPredmetuEditTool;
import cz.zcu.stag.planeditor.messages.KontrolyResultAvailableMessage;
import cz.zcu.stag.planeditor.messages.OtevrenePlanyChangeMessage;
import cz.zcu.stag.swingapp.gui.tools.GenericToolWindow;
import cz.zcu.stag.swingapp.main.Application;
import cz.zcu.stag.swingapp.messages.MessageSender;
import cz.zcu.stag.swingapp.tasks.TaskManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.h2.tools.RunScript;
import org.junit.jupiter.api.Test;

/**
 * The program's start after the login (Spring context of config/spApplicationContext.xml on the
 * module's H2 data, then initializeApplication, which registers the message recipients): the
 * "Kontroly" and "Otevřené plány" windows that the workspace docks get the messages that the checks
 * and the opening of a plan send.
 */
class DockedWindowsMessagesTest {

	/**
	 * Seeds one check result and one open plan, sends the two messages that announce them, and
	 * expects each window to list exactly one entry.
	 */
	@Test
	void dockedWindowsShowChecksAndOpenPlans() throws Exception {
		start("jdbc:h2:mem:planeditor-messages;MODE=Oracle;DB_CLOSE_DELAY=-1");

		// the instances that SPEWorkspace docks
		GenericToolWindow kontroly = GenericToolWindow.createNewGenericToolWindow("toolKontroly", false);
		GenericToolWindow otevrenePlany = GenericToolWindow.createNewGenericToolWindow("toolOtevrenePlany", false);

		SPEPlan plan = new SPEPlan();
		plan.setStplidno(1);
		SPEVizualizace vizualizace = new SPEVizualizace();
		vizualizace.setPlan(plan);
		SPEKontrolaResult result = new SPEKontrolaResult(vizualizace);
		result.addResultItem(new SPEKontrolaResultItem(plan, "Plán překračuje standardní dobu studia.", vizualizace, null));
		// The result and the open plan go into the context's beans under plan id 1, the plan's
		// stplidno, before the messages announcing them are sent.
		KontrolyManager kontrolyManager = (KontrolyManager) Application.getContext().getBean("kontrolyManager");
		kontrolyManager.getDokonceneKontroly().add(result);
		@SuppressWarnings("unchecked")
		Map<Integer, OtevrenyPlan> otevrene = (Map<Integer, OtevrenyPlan>) Application.getContext().getBean("otevrenePlanyMap");
		otevrene.put(1, new OtevrenyPlan(vizualizace));

		MessageSender.getInstance().sendMessage(new KontrolyResultAvailableMessage(result));
		MessageSender.getInstance().sendMessage(new OtevrenePlanyChangeMessage(OtevrenePlanyChangeMessage.OPEN, vizualizace));
		// The messages are delivered on the event thread, so nothing can be asserted until they
		// and any tasks they start have run.
		waitForTheProgram();

		assertEquals(1, find(kontroly.getMainPanel(), JTable.class).getRowCount());
		assertEquals(1, find(otevrenePlany.getMainPanel(), JList.class).getModel().getSize());
	}

	/** An edit of the plan's header shows at once in the plan's segment schema, opened as SPEWorkspace opens it. */
	@Test
	void editShowsInTheSegmentSchemaAtOnce() throws Exception {
		start("jdbc:h2:mem:planeditor-segments;MODE=Oracle;DB_CLOSE_DELAY=-1");
		new LoggedInWorkspace("PLANOVAC");
		SPEPlanManager manager = (SPEPlanManager) Application.getContext().getBean("spePlanManager");
		SPEPlan plan = manager.searchForPlan(1);
		PlanViewGenericToolWindow schema = (PlanViewGenericToolWindow) GenericToolWindow.createNewGenericToolWindow("planSegmentyViewTool", false);
		schema.setVizualizace(manager.setupPublicVizualizace(plan, false));
		// prepareScene builds Swing components, so it runs on the event thread, and invokeAndWait
		// returns only once the scene exists.
		SwingUtilities.invokeAndWait(schema::prepareScene);

		plan.setNazev("Informatika 2026");
		// The schema's labels change only after the messages and tasks of this save have run,
		// hence the wait before reading them.
		manager.ulozitPlan(plan);
		waitForTheProgram();

		// texts gathers every label text in the window; passing the list as the failure message
		// shows what was displayed when the title is missing.
		assertTrue(texts(schema.getMainPanel()).contains("Studijní plán: Informatika 2026"), texts(schema.getMainPanel()).toString());
	}

	/** Enter in the placement dialog of a read-only plan saves nothing: its action is off, as its "Uložit" button. */
	@Test
	void enterDoesNotSaveAPlacementOfAReadOnlyPlan() throws Exception {
		start("jdbc:h2:mem:planeditor-readonly;MODE=Oracle;DB_CLOSE_DELAY=-1");
		new LoggedInWorkspace("PLANOVAC");
		SPEPlan plan = ((SPEPlanManager) Application.getContext().getBean("spePlanManager")).searchForPlan(1);
		// Forces the plan read-only, the state in which the dialog's Enter action must be
		// disabled.
		plan.setReadonlyForce(true);
		// Any block of plan 1 will do, so the first one the map yields is taken.
		SPEBlok blok = plan.getSpeBloky().values().iterator().next();
		UmisteniPredmetuEditTool tool = (UmisteniPredmetuEditTool) Application.getContext().getBean("umisteniPredmetuEditTool");
		SwingUtilities.invokeAndWait(() -> tool.preloadFormFromBean(new SPEUmisteniPredmetuVBloku(new SPEPredmet(), blok)));

		// The action map entry "entered" is the action Enter triggers; it being disabled means
		// Enter saves nothing.
		assertFalse(tool.getMainPanel().getActionMap().get("entered").isEnabled());
	}

	/** The segment schema of a plan opened read-only offers no new segment in its menu. */
	@Test
	void segmentSchemaOfAReadOnlyPlanOffersNoNewSegment() throws Exception {
		start("jdbc:h2:mem:planeditor-readonly-schema;MODE=Oracle;DB_CLOSE_DELAY=-1");
		new LoggedInWorkspace("PLANOVAC");
		SPEPlanManager manager = (SPEPlanManager) Application.getContext().getBean("spePlanManager");
		PlanViewGenericToolWindow schema = (PlanViewGenericToolWindow) GenericToolWindow.createNewGenericToolWindow("planSegmentyViewTool", false);
		// The second argument is true here, unlike the other tests, and opens the plan read-only.
		schema.setVizualizace(manager.setupPublicVizualizace(manager.searchForPlan(1), true));
		SwingUtilities.invokeAndWait(schema::prepareScene);

		// If no menu item has this text, novySegment stays null and the final assertion ends in a
		// NullPointerException instead of an assertion failure.
		JMenuItem novySegment = null;
		for (Component item : find(schema.getMainPanel(), PlanSegmentyPanel.class).getComponentPopupMenu().getComponents()) {
			if (item instanceof JMenuItem && "Nový nezařazený segment".equals(((JMenuItem) item).getText())) {
				novySegment = (JMenuItem) item;
			}
		}
		assertFalse(novySegment.isEnabled());
	}

	/** A block dragged onto a segment's tile of the segment schema moves to that segment. */
	@Test
	void dropOfABlockOnASegmentTileMovesIt() throws Exception {
		String url = "jdbc:h2:mem:planeditor-drop;MODE=Oracle;DB_CLOSE_DELAY=-1";
		start(url);
		new LoggedInWorkspace("PLANOVAC");
		SPEPlanManager manager = (SPEPlanManager) Application.getContext().getBean("spePlanManager");
		SPEPlan plan = manager.searchForPlan(1);
		SPEVizualizace vizualizace = manager.setupPublicVizualizace(plan, false);
		// get() throws if plan 1 has no group segment with the short name WEB, so the seed data
		// must hold one.
		SPESegment web = plan.getSkupinoveSegmenty().stream().filter(s -> "WEB".equals(s.getZkratka())).findFirst().get();
		SPEBlok databaze = plan.getSpeBloky().get(4);
		// Records calls to rejectDrop; a list is used because the anonymous class cannot assign a
		// local variable.
		List<Boolean> rejected = new ArrayList<Boolean>();
		SwingUtilities.invokeAndWait(() -> {
			SegmentSchemaPanel tile = new SegmentSchemaPanel(web, vizualizace);
			// The drop event is built by hand at point (1,1) with a MOVE action; overriding
			// getTransferable makes it carry block 4 and overriding rejectDrop records a refusal,
			// so no real drag gesture is needed.
			tile.drop(new DropTargetDropEvent(tile.getDropTarget().getDropTargetContext(), new Point(1, 1), DnDConstants.ACTION_MOVE,
					DnDConstants.ACTION_COPY_OR_MOVE) {
				@Override
				public Transferable getTransferable() {
					return new BlokTransferable(databaze, BasicTransferable.TypOperace.MOVE);
				}

				@Override
				public void rejectDrop() {
					rejected.add(true);
				}
			});
		});
		waitForTheProgram();

		assertTrue(rejected.isEmpty());
		// A separate JDBC connection reads the stored row; the assertion expects 2, the SESPIDNO
		// of the WEB segment in the seed data.
		try (Connection c = DriverManager.getConnection(url, "sa", "sa");
				ResultSet rs = c.createStatement().executeQuery("SELECT SESPIDNO FROM BLOKY WHERE BLOKIDNO = 4")) {
			assertTrue(rs.next());
			assertEquals(2, rs.getInt(1));
		}
	}

	/** The module's schema and seed data in H2, then the program's start after the login. */
	private static void start(String url) throws Exception {
		// DB_CLOSE_DELAY=-1 in the URL keeps the in-memory database alive after this connection
		// closes, so the context created next sees the seeded rows; the common schema runs first,
		// then the module's schema, then the seed rows.
		try (Connection c = DriverManager.getConnection(url, "sa", "sa")) {
			for (String script : new String[] { "/db/stag-common-schema.sql", "/db/schema.sql", "/db/seed.sql" }) {
				try (InputStream in = DockedWindowsMessagesTest.class.getResourceAsStream(script);
						Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
					RunScript.execute(c, reader);
				}
			}
		}
		PlanEditorApp app = new PlanEditorApp();
		app.createProgramSettingsBean();
		app.createApplicationContext(url, "PLANOVAC", "planovac");
		app.initializeApplication(new String[0], true, new Properties());
	}

	/**
	 * Lets the program finish what the test started: the messages, which the sender delivers on the event thread,
	 * the background tasks they start (the checks of an edited plan), the messages of those tasks and the windows'
	 * refresh in a later event.
	 */
	private static void waitForTheProgram() throws Exception {
		TaskManager tasks = (TaskManager) Application.getContext().getBean("taskManager");
		long end = System.currentTimeMillis() + 60_000;
		// Each pass pushes three empty runnables through the event queue, so events queued by
		// earlier events also run; the loop repeats until the TaskManager reports all work done
		// and fails once 60 seconds have passed.
		do {
			for (int i = 0; i < 3; i++) {
				SwingUtilities.invokeAndWait(() -> { });
			}
			assertTrue(System.currentTimeMillis() < end, "the background tasks did not end");
		} while (!tasks.isAllWorkDone());
		// Three more passes let the last messages of the finished tasks and the window refresh
		// they queue be processed.
		for (int i = 0; i < 3; i++) {
			SwingUtilities.invokeAndWait(() -> { });
		}
	}

	/**
	 * Depth-first over the component tree; JLabel is itself a Container, so its children are
	 * searched as well.
	 */
	private static List<String> texts(Container container) {
		List<String> texts = new ArrayList<String>();
		for (Component c : container.getComponents()) {
			if (c instanceof JLabel) {
				texts.add(((JLabel) c).getText());
			}
			if (c instanceof Container) {
				texts.addAll(texts((Container) c));
			}
		}
		return texts;
	}

	/**
	 * Returns the first component of the type in depth-first order, a component before its
	 * children, or null if there is none.
	 */
	private static <T extends Component> T find(Container container, Class<T> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
