package cz.zcu.stag.planeditor.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cz.zcu.stag.planeditor.beans.PredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBlokuUpdateBean;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.dnd.BasicTransferable;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResult;
import cz.zcu.stag.planeditor.beans.kontroly.plan.KontrolaRocniku;
import cz.zcu.stag.planeditor.beans.search.PlanSearchBean;
import cz.zcu.stag.planeditor.beans.search.PredmetSearchBean;
import cz.zcu.stag.planeditor.dao.blok.SPEBlokDAOImpl;
import cz.zcu.stag.planeditor.dao.plan.SPEPlanDAOImpl;
import cz.zcu.stag.planeditor.main.LoggedInWorkspace;
import cz.zcu.stag.planeditor.main.PlanEditorApp;
import cz.zcu.stag.planeditor.main.SPEWorkspace;
import cz.zcu.stag.swingapp.main.Application;
import cz.zcu.util.sql.SQLQueryLoader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.JLabel;

import org.h2.tools.RunScript;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

import oracle.jdbc.pool.OracleDataSource;

/**
 * The plan editor's DAOs on the module's schema and seed data in H2, through the Oracle driver
 * stand-in as the program connects (SQL filled in by SQLQueryLoader): Java booleans reach the SQL
 * as Oracle's driver sends them (1/0), so the plan header's DECODE(:kreditne, 1, 'A', 'N') and the
 * plan search's segment switch work; a block dragged to another segment is stored there.
 */
class PlanEditorDaoH2Test {

	private static int databases;

	private String url;
	private OracleDataSource dataSource;
	private JdbcTemplate db;

	@BeforeEach
	void database() throws Exception {
		url = "jdbc:h2:mem:planeditor-dao" + (++databases) + ";MODE=Oracle;DB_CLOSE_DELAY=-1";
		try (Connection c = DriverManager.getConnection(url, "sa", "sa")) {
			for (String script : new String[] { "/db/stag-common-schema.sql", "/db/schema.sql", "/db/seed.sql" }) {
				try (InputStream in = PlanEditorDaoH2Test.class.getResourceAsStream(script);
						Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
					RunScript.execute(c, reader);
				}
			}
		}
		dataSource = new OracleDataSource();
		dataSource.setURL(url);
		dataSource.setUser("sa");
		dataSource.setPassword("sa");
		db = new JdbcTemplate(dataSource);
	}

	private <D extends NamedParameterJdbcDaoSupport> D dao(D dao, String name) {
		dao.setDataSource(dataSource);
		SQLQueryLoader loader = new SQLQueryLoader();
		loader.postProcessBeforeInitialization(dao, name);
		loader.postProcessAfterInitialization(dao, name);
		return dao;
	}

	@Test
	void planHeaderFlagsAreStoredAsAOrN() {
		SPEPlanDAOImpl planDAO = dao(new SPEPlanDAOImpl(), "spePlanDAO");

		SPEPlan plan = plan("Informatika - upraveno");
		plan.setStplidno(1);
		plan.setKreditne(false);
		plan.setZobrazitVects(true);
		plan.setSpecializace(false);
		assertEquals(1, planDAO.updatePlan(plan));
		assertEquals(Arrays.asList("Informatika - upraveno", "N", "A", "N"), flags(1));

		SPEPlan novy = plan("Nový plán");
		novy.setOborIdno(11);
		novy.setKreditne(true);
		int stplidno = planDAO.insertPlan(novy);
		assertEquals(Arrays.asList("Nový plán", "A", "N", "N"), flags(stplidno));
	}

	@Test
	void planSearchFindsAllPlansOrThoseUsingTheSegments() {
		SPEPlanDAOImpl planDAO = dao(new SPEPlanDAOImpl(), "spePlanDAO");

		assertEquals(new TreeSet<>(Arrays.asList(1, 2, 3)), stplidna(planDAO.planSearch(new PlanSearchBean())));

		SPESegment data = new SPESegment();
		data.setSespidno("3");
		assertEquals(new TreeSet<>(Collections.singletonList(1)), stplidna(planDAO.planSearch(new PlanSearchBean(Collections.singletonList(data)))));
	}

	@Test
	void blockMovedToAnotherSegmentIsStoredThere() {
		SPEPlanManagerImpl manager = new SPEPlanManagerImpl();
		manager.setSpeBlokDAO(dao(new SPEBlokDAOImpl(), "speBlokDAO"));
		SPEPlan plan = new SPEPlan();
		plan.setStplidno(1);
		SPEBlok blok = new SPEBlok();
		blok.setBlokidno(2);
		blok.setSespidno("1");
		blok.setNazevCZ("Povinně volitelné předměty");
		blok.setStatut("B");
		SPESegment data = new SPESegment();
		data.setSespidno("3");
		data.setSpePlan(plan);

		manager.zaraditBlok(blok, data, BasicTransferable.TypOperace.MOVE);

		assertEquals(3, db.queryForObject("SELECT SESPIDNO FROM BLOKY WHERE BLOKIDNO = 2", Integer.class));
	}

	/** The plan of the seed (programme of 3 years, subjects in years 1 and 2) gets no finding of the standard length. */
	@Test
	void planWithinTheStandardLengthHasNoYearFinding() {
		SPEPlanManager manager = programPlanManager();
		SPEPlan plan = manager.searchForPlan(1);
		SPEKontrolaResult result = new SPEKontrolaResult(null);

		new KontrolaRocniku().runForPlan(result, manager.setupPublicVizualizace(plan, false), null);

		assertEquals(3, plan.getStandDelka());
		assertTrue(result.getItems().isEmpty(), result.getItems().toString());
	}

	/**
	 * A subject moved into a block that holds it already is refused: both placements stay, and the
	 * status line says why.
	 */
	@Test
	void placementIntoABlockHoldingTheSubjectIsRefused() {
		SPEPlanManager manager = programPlanManager();
		db.update("INSERT INTO PREDMETY_BLOKU (BLOKIDNO, PRAC_ZKR, ZKR_PREDM, ROK_VARIANTY, ROCNIK, SEMESTR, PORADI) VALUES (?, ?, ?, ?, ?, ?, ?)",
				2, "KIV", "PPA1", "2026", "2", "LS", 3);
		SPEUmisteniPredmetuVBlokuUpdateBean zmena = umisteni(manager, "PPA1", 1);
		zmena.setNewBlok(zmena.getSpeBlok().getSpePlan().getSpeBloky().get(2));

		manager.ulozitUmisteniPredmetu(zmena, zmena.getSpeBlok().getSpePlan());

		assertEquals(Arrays.asList(1, 2), db.queryForList("SELECT BLOKIDNO FROM PREDMETY_BLOKU WHERE ZKR_PREDM = ? ORDER BY BLOKIDNO", Integer.class, "PPA1"));
		assertEquals("Předmět KIV/PPA1 se v plánu již nachází.", ((JLabel) SPEWorkspace.getInstance().getStatusLine().getComponent(0)).getText());
	}

	/** The order given in the placement dialog is the one stored. */
	@Test
	void placementOrderIsStoredAsGiven() {
		SPEPlanManager manager = programPlanManager();
		SPEUmisteniPredmetuVBlokuUpdateBean zmena = umisteni(manager, "PPA2", 1);
		zmena.setPoradi(2);

		manager.ulozitUmisteniPredmetu(zmena, zmena.getSpeBlok().getSpePlan());

		assertEquals(2, db.queryForObject("SELECT PORADI FROM PREDMETY_BLOKU WHERE BLOKIDNO = ? AND ZKR_PREDM = ?", Integer.class, 1, "PPA2"));
	}

	/** A block holding a subject (block 4 of plan 1 only, so no question) is deleted with its placement. */
	@Test
	void blockHoldingSubjectsIsDeletedWithThem() {
		SPEPlanManager manager = programPlanManager();
		SPEPlan plan = manager.searchForPlan(1);
		manager.setupPublicVizualizace(plan, false);

		manager.smazatBlok(plan.getSpeBloky().get(4));

		assertEquals(0, db.queryForObject("SELECT COUNT(*) FROM PREDMETY_BLOKU WHERE BLOKIDNO = 4", Integer.class));
		assertEquals(0, db.queryForObject("SELECT COUNT(*) FROM BLOKY WHERE BLOKIDNO = 4", Integer.class));
	}

	/** A subject dropped from the search without an order comes after the block's last one (order 4). */
	@Test
	void subjectAddedWithoutOrderGoesToTheEndOfTheBlock() {
		SPEPlanManager manager = programPlanManager();
		SPEPlan plan = manager.searchForPlan(1);
		PredmetSearchBean hledani = new PredmetSearchBean();
		hledani.setZkrPredm("OS");
		List<PredmetVarianta> os = manager.searchForPredmetyPlan(hledani);

		manager.pridatPredmet(os, plan, plan.getSpeBloky().get(1), "2", "LS");

		assertEquals(5, db.queryForObject("SELECT PORADI FROM PREDMETY_BLOKU WHERE BLOKIDNO = 1 AND ZKR_PREDM = 'OS'", Integer.class));
	}

	/** A subject placed without a year (ROCNIK is nullable) opens in the current year, 1. */
	@Test
	void subjectWithoutAYearIsShownInTheCurrentYear() {
		SPEPlanManager manager = programPlanManager();
		db.update("INSERT INTO PREDMETY_BLOKU (BLOKIDNO, PRAC_ZKR, ZKR_PREDM, ROK_VARIANTY, ROCNIK, SEMESTR, PORADI) VALUES (2, 'KEM', 'MIE', '2026', NULL, 'ZS', 3)");

		SPEVizualizace vizualizace = manager.setupPublicVizualizace(manager.searchForPlan(1), false);

		assertTrue(vizualizace.getmRocniky().get("1").getZs().stream().anyMatch(u -> "MIE".equals(u.getZkratka())));
	}

	/** A placement dropped on the plan (no year, no semester) that is not there yet passes the drop's check. */
	@Test
	void placementDroppedOnThePlanPassesTheCheck() {
		SPEPlanManager manager = programPlanManager();
		SPEUmisteniPredmetuVBlokuUpdateBean zmena = umisteni(manager, "PPA2", 1);
		zmena.setNewRocnik(null);
		zmena.setNewSemestr(null);

		assertTrue(new DNDKontrolyManager().kontrolaUmisteni(zmena, manager.setupPublicVizualizace(zmena.getSpeBlok().getSpePlan(), false)));
	}

	/**
	 * The plan manager of the program's context (config/spApplicationContext.xml) on this test's
	 * database, with the workspace of PLANOVAC.
	 */
	private SPEPlanManager programPlanManager() {
		PlanEditorApp app = new PlanEditorApp();
		app.createProgramSettingsBean();
		app.createApplicationContext(url, "PLANOVAC", "planovac");
		new LoggedInWorkspace("PLANOVAC");
		return (SPEPlanManager) Application.getContext().getBean("spePlanManager");
	}

	/** The KIV subject's placement in the block of plan 1 (year 1, summer), as the placement dialog changes it. */
	private static SPEUmisteniPredmetuVBlokuUpdateBean umisteni(SPEPlanManager manager, String zkratka, int blokidno) {
		SPEPlan plan = manager.searchForPlan(1);
		SPEPredmet predmet = new SPEPredmet();
		predmet.setKatedra("KIV");
		predmet.setZkratka(zkratka);
		predmet.setRokVarianty("2026");
		SPEUmisteniPredmetuVBlokuUpdateBean umisteni = new SPEUmisteniPredmetuVBlokuUpdateBean(predmet, plan.getSpeBloky().get(blokidno));
		umisteni.setNewBlok(umisteni.getSpeBlok());
		umisteni.setNewRocnik("1");
		umisteni.setNewSemestr("LS");
		return umisteni;
	}

	private static SPEPlan plan(String nazev) {
		SPEPlan plan = new SPEPlan();
		plan.setNazev(nazev);
		plan.setRokPlatnosti("2026");
		plan.setVerze("1");
		plan.setLimitKreditu(180);
		plan.setPocetSemestru(6);
		return plan;
	}

	private List<String> flags(int stplidno) {
		return db.queryForObject("SELECT NAZEV_PLANU, KREDITNE, ECTS_ZOBRAZIT, SPECIALIZACE FROM STUDIJNI_PLANY WHERE STPLIDNO = ?",
				(rs, i) -> Arrays.asList(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4)), stplidno);
	}

	private static TreeSet<Integer> stplidna(List<Map<String, Object>> rows) {
		TreeSet<Integer> ids = new TreeSet<>();
		for (Map<String, Object> row : rows) {
			ids.add(((Number) row.get("STPLIDNO")).intValue());
		}
		return ids;
	}
}
