package cz.zcu.stag.rozvrheditor.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.h2.tools.RunScript;
import org.h2.tools.Server;
import org.joda.time.LocalDate;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.ChildBeanDefinition;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;

import cz.zcu.stag.rozvrheditor.core.RozvrhEditorApplicationContext;
import cz.zcu.stag.rozvrheditor.dao.predmet.REPredmetDAO;
import cz.zcu.stag.rozvrheditor.dao.roakce.RERoakceDAO;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultListener;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultTable;
import cz.zcu.stag.rozvrheditor.gui.tools.GenericSearchTool;
import cz.zcu.stag.rozvrheditor.gui.tools.SearchZakazanaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.ProgramSettingsBean;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.GrupaInfoDAOBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.DatumSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.ManualniKontrolaSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.KontrolaDelkyAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.KontrolaResult;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RECasovaRadaManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REEntityManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REKrouzekManager;
import cz.zcu.stag.rozvrheditor.logic.undo.AbstractUndoOperation;
import cz.zcu.stag.rozvrheditor.logic.undo.REUndoManager;
import cz.zcu.stag.rozvrheditor.logic.undo.UndoOperation;
import cz.zcu.stag.rozvrheditor.logic.undo.UndoResult;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;

/**
 * The timetable editor's jobs through its own Spring context (/config/applicationContext.xml, built by
 * RozvrhEditorApplicationContext.initialize as after the login) on the H2 stand-in of the database
 * with the seed data; each test checks the rows the job leaves.
 */
class RozvrhEditorJobsTest {

	private static Server server;
	private static String adminUrl;
	private static RozvrhEditorApplicationContext context;

	@BeforeAll
	static void start() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "no display: run under xvfb-run");
		// the program runs without -ea; the visual library's own assertions are not the program's
		RozvrhEditorJobsTest.class.getClassLoader().setPackageAssertionStatus("org.netbeans", false);
		Path tmp = Files.createTempDirectory("re-jobs");
		System.setProperty("user.home", tmp.toString());
		server = Server.createTcpServer("-tcpPort", "0", "-ifNotExists", "-baseDir", tmp.toString()).start();
		adminUrl = "jdbc:h2:tcp://localhost:" + server.getPort() + "/rozvrh;MODE=Oracle";
		try (Connection conn = DriverManager.getConnection(adminUrl, "SA", "sa")) {
			for (String script : new String[] { "/db/stag-common-schema.sql", "/db/rozvrheditor-schema.sql", "/db/rozvrheditor-seed.sql" }) {
				try (InputStream in = RozvrhEditorJobsTest.class.getResourceAsStream(script);
						Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
					RunScript.execute(conn, reader);
				}
			}
		}
		// the period chosen in the login window
		ProgramSettingsBean.getInstance().setVybranyRok("2026");
		ProgramSettingsBean.getInstance().setVybranySemestr("ZS");
		RozvrhEditorApplicationContext.initialize("jdbc:oracle:thin:@localhost:" + server.getPort() + "/rozvrh", "ROZVRHAR", "stag", "2026", "ZS");
		context = RozvrhEditorApplicationContext.getInstance();
	}

	@AfterAll
	static void stop() {
		if (server != null) {
			server.stop();
		}
	}

	/** Grupa: two events get one GRUPIDNO, and lose it again when ungrouped. */
	@Test
	void eventsAreGroupedAndUngrouped() throws Exception {
		RERoakceDAO dao = (RERoakceDAO) context.getBean("reRoakceDAO");
		dao.grupujAkce(Arrays.asList(dao.selectRozvrhovaAkce(2L), dao.selectRozvrhovaAkce(3L)), true);
		String grupa = queryString("SELECT GRUPIDNO FROM ROZVRHOVE_AKCE WHERE ROAKIDNO = ?", 2L);
		assertNotNull(grupa);
		assertEquals(grupa, queryString("SELECT GRUPIDNO FROM ROZVRHOVE_AKCE WHERE ROAKIDNO = ?", 3L));

		List<RozvrhovaAkce> vGrupe = dao.selectRozvrhoveAkceByGrupIdno(Long.valueOf(grupa));
		assertEquals(2, vGrupe.size());
		dao.grupujAkce(vGrupe, false);
		assertNull(queryString("SELECT GRUPIDNO FROM ROZVRHOVE_AKCE WHERE ROAKIDNO = ?", 2L));
		assertNull(queryString("SELECT GRUPIDNO FROM ROZVRHOVE_AKCE WHERE ROAKIDNO = ?", 3L));
	}

	/** The parallel-count check counts each event that is in no grupa as a parallel of its own. */
	@Test
	void ungroupedEventsCountAsParallels() {
		List<GrupaInfoDAOBean> grupy = ((REPredmetDAO) context.getBean("rePredmetDAO")).selectPoctyRAPredmetu(Arrays.asList("KMA/MA1"));
		assertEquals(2, grupy.size());
		for (GrupaInfoDAOBean grupa : grupy) {
			assertFalse(grupa.isGrupa());
			assertEquals(1, grupa.getPocetVGrupe());
		}
	}

	/** The forbidden-rule search hands its rule to its listener (the bulk editor) through getSelectedZA, with no results table. */
	@Test
	void forbiddenRuleSearchHandsTheRuleOver() throws Exception {
		DefaultListableBeanFactory factory = (DefaultListableBeanFactory) context.getBeanFactory();
		// a search as the editor's context makes one for a tool (an inner bean with parent="searchZakazanaAkce")
		ChildBeanDefinition definition = new ChildBeanDefinition("searchZakazanaAkce");
		definition.setAutowireMode(AbstractBeanDefinition.AUTOWIRE_BY_NAME);
		factory.registerBeanDefinition("testSearchZakazanaAkce", definition);
		SearchZakazanaAkce search = (SearchZakazanaAkce) context.getBean("testSearchZakazanaAkce");
		List<Object> predano = new ArrayList<>();
		search.nastavSearchResultListener(new SearchResultListener<ZakazanaAkce>() {
			@Override
			public void searchPerformed(GenericSearchTool<ZakazanaAkce> sender, SearchResultTable<ZakazanaAkce> table) {
				predano.add(table);
				predano.add(((SearchZakazanaAkce) sender).getSelectedZA());
			}
		});
		SwingUtilities.invokeAndWait(() -> search.getOkButton().doClick());
		assertEquals(2, predano.size());
		assertNull(predano.get(0));
		assertTrue(((ZakazanaAkce) predano.get(1)).isZakazana());
	}

	/** A new study group is stored; a deleted one takes its events' rows with it. */
	@Test
	void studyGroupIsCreatedAndDeleted() throws Exception {
		REKrouzekManager manager = (REKrouzekManager) context.getBean("reKrouzekManager");
		Krouzek novy = new Krouzek();
		novy.setKod("1TST01");
		novy.setPopis("Testovací kroužek");
		novy.setKapacita(20);
		assertTrue(manager.pridejKrouzek(novy));
		assertEquals("ROZVRHAR", queryString("SELECT OWNER FROM KROUZKY WHERE KOD = ? AND ROK_PLATNOSTI = '2026'", "1TST01"));

		assertTrue(manager.smazKrouzek(manager.getKrouzek("1INF02")));
		assertEquals("0", queryString("SELECT COUNT(*) FROM KROUZKY_AKCI WHERE KOD = ?", "1INF02"));
	}

	/** The first time series (the default axis and a new event's series) is STD, in the order of kod. */
	@Test
	void firstTimeSeriesIsStd() {
		RECasovaRadaManager manager = (RECasovaRadaManager) context.getBean("reCasovaRadaManager");
		assertEquals("STD", manager.getCasoveRady().iterator().next().getKod());
	}

	/** The manual check reads the department's events page by page (itemOd..itemDo), so its loop ends at the first empty page. */
	@Test
	void manualCheckReadsTheEventsPageByPage() {
		RERoakceDAO dao = (RERoakceDAO) context.getBean("reRoakceDAO");
		ManualniKontrolaSearchBean strana = new ManualniKontrolaSearchBean();
		strana.setFakulta("%");
		strana.setPracZkr("KIV");
		strana.setOwner("%");
		strana.setItemOd(0);
		strana.setItemDo(1);
		assertEquals(2, dao.selectRoakceProKontrolu(strana).getRoakce().size());

		strana.setItemOd(500);
		strana.setItemDo(999);
		assertEquals(0, dao.selectRoakceProKontrolu(strana).getRoakce().size());
	}

	/** The length check wants an odd-week event twice the weekly hours: PPA1's exercises are 2 hours a week, so event 3 (odd weeks, 2 hours) is too short and event 2 (every week, 2 hours) is right. */
	@Test
	void lengthCheckDoublesOddWeekEvents() {
		RERoakceDAO dao = (RERoakceDAO) context.getBean("reRoakceDAO");
		KontrolaDelkyAkce kontrola = (KontrolaDelkyAkce) ((REKontrolyManager) context.getBean("reKontrolyManager")).getKontrolaByTyp(11);
		KontrolaResult lichy = new KontrolaResult();
		kontrola.runForRozvrhovaAkce(lichy, dao.selectRozvrhovaAkce(3L));
		assertEquals(1, lichy.getItems().size());
		assertTrue(lichy.getItems().get(0).getText().contains("má být 4 vyuč. hodin"), lichy.getItems().get(0).getText());

		KontrolaResult kazdy = new KontrolaResult();
		kontrola.runForRozvrhovaAkce(kazdy, dao.selectRozvrhovaAkce(2L));
		assertEquals(0, kazdy.getItems().size());
	}

	/** Two date searches with different dates both stay in the date search list, the later one first. */
	@Test
	void dateSearchesStayApartInTheSearchList() {
		REEntityManager manager = (REEntityManager) context.getBean("reSearchManager");
		DatumSearchBean prvni = new DatumSearchBean();
		prvni.setDatumOd(new LocalDate(2026, 10, 5));
		DatumSearchBean druhe = new DatumSearchBean();
		druhe.setDatumOd(new LocalDate(2026, 10, 12));
		manager.addToSearchList(7, prvni);
		manager.addToSearchList(7, druhe);
		assertEquals(Arrays.asList(druhe, prvni), manager.getSearchList(7));
	}

	/** With the undo list cut to one item (the Undo tool's capacity field), a composed step, as pasting several events from the clipboard makes, replaces the one before it. */
	@Test
	void undoListOfOneTakesComposedSteps() {
		REUndoManager manager = (REUndoManager) context.getBean("reUndoManager");
		int kapacita = manager.getCapacity();
		manager.nastavCapacity(1);
		try {
			manager.addOperation(krok("první vložená akce"));
			manager.composeOperation(krok("druhá vložená akce"));
			assertEquals(1, manager.getItems().size());
			assertEquals("druhá vložená akce", manager.getItems().get(0).getPopis());
		} finally {
			manager.nastavCapacity(kapacita);
		}
	}

	/** An event with no times and no subject, moved to 10:00, gets the 45 minutes of 8:00-8:45, as one dragged in without times. */
	@Test
	void eventWithoutTimesOrSubjectMovesWithDefaultLength() {
		assertEquals(645, RoakceUtils.getNovyCasDo(new RozvrhovaAkce(), 600, null));
	}

	private static UndoOperation krok(String popis) {
		return new AbstractUndoOperation() {
			@Override
			public String getPopis() {
				return popis;
			}

			@Override
			public UndoResult doUndo() {
				return new UndoResult(this);
			}
		};
	}

	private static String queryString(String sql, Object param) throws Exception {
		try (Connection conn = DriverManager.getConnection(adminUrl, "SA", "sa");
				PreparedStatement ps = conn.prepareStatement(sql)) {
			ps.setObject(1, param);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}
}
