package cz.zcu.webapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikQuery;
import cz.zcu.stag.commons.rozvrh.KalendarOdkazPage;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkce;
import cz.zcu.stag.beans.vizualizace.Predmet;
import cz.zcu.stag.beans.vizualizace.StavPredmetu;
import cz.zcu.stag.dao.ciselniky.CiselnikyDAO;
import cz.zcu.stag.dao.evaluace.EvaTvrzeniOdpoved;
import cz.zcu.stag.dao.evaluace.EvaTvrzeniOdpovedList;
import cz.zcu.stag.dao.evaluace.EvaluaceDAO;
import cz.zcu.stag.dao.naseptavac.NaseptavacDAO;
import cz.zcu.stag.dao.rozvrh.RozvrhDAO;
import cz.zcu.stag.dao.rozvrhova_akce.RozvrhovaAkceDAO;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.dao.student.StudentDAOImpl;
import cz.zcu.stag.dao.users.LoginTicketDAO;
import cz.zcu.stag.dao.utils.DAORozvrhyUtils;
import cz.zcu.stag.dao.zkousky.ZkouskyDAO;
import cz.zcu.stag.logic.beans.users.impl.StagUserImpl;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNewImpl;
import cz.zcu.stag.rwdao.zapisnazkousku.ZapisZkouskyDAO;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.spring.ProxyDatasourceDelegate;

/**
 * The rules the common pages (ZCUCommonsPagesPortlet, WEB-INF/areas/commons.xml) rest on, through the web
 * application's root context (applicationContext.xml with the settings of PORTAL-data under a temporary
 * catalina.base) on the H2 database with the schema and seed data: the waiting queue of an exam term, which
 * timetable events a teacher sees and which his timetable holds, a teacher's subject search, a respondent's answers
 * saved in a transaction, a recognised subject of the pre-enrolment view, the code-list
 * search index built by the index job, the forced read of a code list, the states a mobility passes to, and
 * the refresh of the TeX print files from the database.
 */
class CommonsPagesTest extends RootContextTest {

	/** The waiting queue of an exam term is read with its term; a student leaves it under the portal's proxy session. */
	@Test
	void studentLeavesTheWaitingQueueOfAnExamTerm() {
		ZkouskyDAO zkouskyDAO = context.getBean("zkouskyDAO", ZkouskyDAO.class);
		ZapisZkouskyDAO zapisZkouskyDAO = context.getBean("zapisZkouskyDAO", ZapisZkouskyDAO.class);
		ProxyDatasourceDelegate proxy = context.getBean(ProxyDatasourceDelegate.class);

		List<Map> fronta = zkouskyDAO.selectStudentiVeFronteCekatelu("2", "cs");
		assertEquals(List.of("A26B0001P", "A26B0002P"), osCisla(fronta));
		Map term = zkouskyDAO.selectInfoNew("2", "en");
		assertEquals("PPA1", term.get("fk_zkr_predm"));
		assertEquals(2, ((Number) term.get("ve_fronte")).intValue());

		proxy.setCredentialsForCurrentThread("STAG_PORTAL", new String[] {"USER_COMMON"});
		try {
			zapisZkouskyDAO.odhlaseniZFrontyCekatelu(2, "A26B0001P", "ZS");
			assertEquals(List.of("A26B0002P"), osCisla(zkouskyDAO.selectStudentiVeFronteCekatelu("2", "cs")));
		} finally {
			proxy.removeCredentialsFromCurrentThread();
		}
	}

	/** A teacher (role VY) sees the events he teaches, also as a further teacher; other roles see all; cancelled ones only when asked. */
	@Test
	void teacherSeesOnlyTheEventsHeTeaches() {
		RozvrhovaAkceDAO dao = context.getBean("rozvrhovaAkceDAO", RozvrhovaAkceDAO.class);
		assertEquals(List.of(9002L), roakidna(dao.selectRAPredmetuUcitele("KIV", "PPA1", "2026", "1002", "VY", true, "cs")));
		assertEquals(List.of(9001L, 9002L), roakidna(dao.selectRAPredmetuUcitele("KIV", "PPA1", "2026", "1001", "VY", true, "cs")));
		assertEquals(List.of(9001L, 9002L, 9003L), roakidna(dao.selectRAPredmetuUcitele("KIV", "PPA1", "2026", "1002", "KA", false, "cs")));

		Map info = dao.selectInfo("9002", "cs");
		assertEquals(2, ((List) info.get(DAORozvrhyUtils.MAP_KEY_VSICHNI_UCITELE)).size());
		assertEquals(3, dao.selectVyskytyRA("9001", "en").size());
	}

	/** A teacher's timetable holds his valid events (lectured or taught with others); a cancelled one only when all are asked for, and only of the year asked. */
	@Test
	void teachersTimetableHoldsHisValidEventsUnlessAllAsked() {
		RozvrhDAO dao = context.getBean("rozvrhDAO", RozvrhDAO.class);
		assertEquals(List.of(9001L, 9002L), roakidnaAkci(dao.selectRozvrhUcitele(1001L, "2026", "ZS", null, null, false, false, false, false)));
		assertEquals(List.of(9001L, 9002L, 9003L), roakidnaAkci(dao.selectRozvrhUcitele(1001L, "2026", "ZS", null, null, true, false, false, false)));
		assertEquals(List.of(9002L), roakidnaAkci(dao.selectRozvrhUcitele(1002L, "2026", "ZS", null, null, true, false, false, false)));
		assertEquals(List.of(), roakidnaAkci(dao.selectRozvrhUcitele(1001L, "2027", "ZS", null, null, true, false, false, false)));
	}

	private static List<Long> roakidnaAkci(List<RozvrhovaAkce> akce) {
		List<Long> result = new ArrayList<>();
		for (RozvrhovaAkce a : akce) {
			result.add(a.getRoakIdno());
		}
		result.sort(null);
		return result;
	}

	/** A teacher's subject search with exam terms (his own terms only) finds a subject by its name, and a name that does not match leaves it out. */
	@Test
	void teachersSubjectSearchFiltersByTheName() {
		NaseptavacDAO dao = context.getBean("naseptavacDAO", NaseptavacDAO.class);
		List predmety = dao.selectPredmetByKatedraZkratkaNazevTermProUcitele("%", "%", "programování", "2026", "cs", 1001L, 0, 101);
		assertEquals(1, predmety.size(), predmety.toString());
		assertEquals("PPA1", ((Map) predmety.get(0)).get("zkr_predm"));
		assertEquals(List.of(), dao.selectPredmetByKatedraZkratkaNazevTermProUcitele("%", "PPA", "analýza", "2026", "cs", 1001L, 0, 101));
	}

	/** A respondent's answers are saved inside a transaction, which then commits. */
	@Test
	void respondentsAnswersAreSavedInsideATransaction() throws Exception {
		try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:h2:tcp://localhost:" + database.dbPort() + "/" + StagDevDatabase.DB_NAME + ";MODE=Oracle",
				StagDevDatabase.DB_USER, StagDevDatabase.DB_PASSWORD);
				java.sql.Statement st = c.createStatement()) {
			st.execute("CREATE SCHEMA IF NOT EXISTS PG_EVA");
			st.execute("CREATE ALIAS IF NOT EXISTS PG_EVA.UPDATE_ODPOVEDI AS $$ java.math.BigDecimal updateOdpovedi(Long respidno, Long reobidno, String[][] pole, String pripominka, String anonymni) {"
					+ " return java.math.BigDecimal.valueOf(pole.length); } $$");
		}
		EvaluaceDAO dao = context.getBean("evaluaceDAO", EvaluaceDAO.class);
		EvaTvrzeniOdpovedList odpovedi = new EvaTvrzeniOdpovedList();
		odpovedi.addTvrzeni(new EvaTvrzeniOdpoved(1L, 2L, 3L, 1001L, "ano", 10L));
		odpovedi.addTvrzeni(new EvaTvrzeniOdpoved(4L, 2L, 5L, 1001L, null, 20L));
		org.springframework.transaction.support.TransactionTemplate tx = new org.springframework.transaction.support.TransactionTemplate(
				context.getBean("transactionManager", org.springframework.transaction.PlatformTransactionManager.class));
		assertEquals("2", tx.execute(status -> dao.updateTvrzeniOdpovedi(7L, 8L, odpovedi, "bez připomínek", "A")));
	}

	/** A recognised subject whose state carries its details (semester, attempt, date, grade, credits) is not left unfulfilled. */
	@Test
	void recognisedSubjectWithDetailsIsNotUnfulfilled() {
		StudentDAO dao = context.getBean("studentDAO", StudentDAO.class);
		String sql = StudentDAOImpl.SQL_SELECT_VIZUALIZACE_PREDMETY_G;
		StudentDAOImpl.SQL_SELECT_VIZUALIZACE_PREDMETY_G = "SELECT p.PRAC_ZKR, p.ZKR_PREDM, p.CZ_NAZEV, p.AN_NAZEV, '1' ROCNIK, 'ZS' SEMESTR, 'A' STATUT, 'Z' VYZNAM,"
				+ " p.ROK_VARIANTY, 1 SPLNENO, 'U|ZS|1|20.01.2026|1|6' ABSOLVOVAL, 'N' VICEZAPIS, 'A' MA_VYUKU, p.VYUKA_LS, p.VYUKA_ZS, p.CRD KREDITY,"
				+ " 1 TYP_ZK, 0 BLOKIDNO, 111 STPLIDNO, 0 POCET, '2+2' ROZSAH, 'Zk' TYPZK, NULL POM_HODNOTA"
				+ " FROM PREDMETY p JOIN STUDENTI s ON s.OS_CISLO = ? WHERE p.ZKR_PREDM = 'PPA1' AND p.ROK_VARIANTY = ?";
		try {
			List<Predmet> predmety = dao.selectVizualizacePredmetyGrafickyPredzapis("A26B0001P", "2026", "cs");
			assertEquals(1, predmety.size());
			assertTrue(predmety.get(0).isUznano());
			assertTrue(((StavPredmetu) predmety.get(0).getStavy().get(0)).isUznano());
			assertFalse(predmety.get(0).isNesplneno());
		} finally {
			StudentDAOImpl.SQL_SELECT_VIZUALIZACE_PREDMETY_G = sql;
		}
	}

	/** A calendar link made for a user leads back to him. */
	@Test
	void calendarLinkLeadsBackToItsUser() {
		LoginTicketDAO dao = context.getBean("loginTicketDAO", LoginTicketDAO.class);
		String link = dao.vytvorWsLink(KalendarOdkazPage.CALENDAR_OBLAST, "student", false);
		assertEquals("STUDENT", dao.getLoginByWsLink(KalendarOdkazPage.CALENDAR_OBLAST, link));
		assertNull(dao.getLoginByWsLink(KalendarOdkazPage.CALENDAR_OBLAST, link + "x"));
	}

	/** The index job builds the Lucene index of the code lists under PORTAL-data, and a search finds a state through it. */
	@Test
	void indexJobBuildsTheSearchIndex() throws Exception {
		CiselnikyManagerNew manager = context.getBean(CiselnikyManagerNew.class);
		manager.checkAllSearchIndexes();
		File root = new File(catalinaBase, "PORTAL-data/read-write/" + CiselnikyManagerNewImpl.INDEX_READ_WRITE_SUBDIR);
		long until = System.currentTimeMillis() + 60_000L;
		while (System.currentTimeMillis() < until && !ready(root, "STAT")) {
			Thread.sleep(250);
		}
		assertTrue(ready(root, "STAT"), "no finished index of STAT in " + root);

		CiselnikQuery query = new CiselnikQuery("STAT");
		query.setSearchValue("ceska", new Locale("cs"));
		List<CiselnikItemNew> found = manager.search(query);
		assertNotNull(found);
		assertEquals("203", found.get(0).getKey());
	}

	/**
	 * A page not meant for the user's role names the roles it is meant for from the code list ROLE (CISELNIK,
	 * all general code lists loaded at once); a general code list asked with a condition is read from the database.
	 */
	@Test
	void pageForOtherRolesNamesThemFromTheRoleCodeList() {
		StagUserManager stagUserManager = context.getBean("stagUserManager", StagUserManager.class);
		String message = stagUserManager.getMsgTextZdeNeplatnaRole(null, List.of("VY", "KA", "DE"), null, false,
				ResourceInfo.getResourceInfo(new Locale("cs")), false);
		assertTrue(message.contains("role: Vyučující, Katedra, Děkan."), message);

		CiselnikQuery query = new CiselnikQuery("ROLE");
		query.setAdditionalWhereClause("poradi <= 2");
		List<CiselnikItemNew> items = context.getBean(CiselnikyManagerNew.class).getItemsByQuery(query);
		assertEquals(List.of("ST", "VY"), items.stream().map(CiselnikItemNew::getKey).sorted().toList());
	}

	/** A code list loaded whole (DEN, a general one) read again with the forced database read holds the items added and lacks those removed since. */
	@Test
	void forcedReadOfACodeListLoadedWholeComesFromTheDatabase() {
		CiselnikDomenaNew den = context.getBean(CiselnikyManagerNew.class).getDomena("DEN");
		JdbcTemplate jdbc = new JdbcTemplate(context.getBean("STAGDataSource", DataSource.class));
		List<String> dny = keys(den.readAllItemsInMemory(false));
		assertEquals(7, dny.size(), dny.toString());
		jdbc.update("INSERT INTO CISELNIK (DOMENA, KLIC, HODNOTA, ZKRATKA, PORADI) VALUES ('DEN', 'Sv', 'Svátek', 'Sv', 8)");
		try {
			assertTrue(keys(den.readAllItemsInMemory(true)).contains("Sv"));
		} finally {
			jdbc.update("DELETE FROM CISELNIK WHERE DOMENA = 'DEN' AND KLIC = 'Sv'");
		}
		assertEquals(dny, keys(den.readAllItemsInMemory(true)));
	}

	private static List<String> keys(List<CiselnikItemNew> items) {
		return items.stream().map(CiselnikItemNew::getKey).sorted().toList();
	}

	/** The states a mobility may pass to from a state: for a role those allowed to it or to any role, without a role all. */
	@Test
	void mobilityPassesToTheStatesAllowedToTheRole() {
		CiselnikyDAO dao = context.getBean("ciselnikyDAO", CiselnikyDAO.class);
		assertEquals(List.of(1L, 2L, 3L), zastidna(dao.selectNasledujiciStavyMobility(1L, null)));
		assertEquals(List.of(1L, 2L, 3L), zastidna(dao.selectNasledujiciStavyMobility(1L, "SP")));
		assertEquals(List.of(1L, 3L), zastidna(dao.selectNasledujiciStavyMobility(1L, "ST")));
	}

	private static List<Long> zastidna(List rows) {
		List<Long> list = new ArrayList<>();
		for (Object row : rows) {
			list.add(((Number) ((Map) row).get("zastidno")).longValue());
		}
		return list;
	}

	/** A page for any logged-in user (LOGGED-ANY) is refused to the visitor who is not logged in. */
	@Test
	void pageForLoggedInUsersRefusesTheVisitorNotLoggedIn() {
		StagUserManager stagUserManager = context.getBean("stagUserManager", StagUserManager.class);
		StagUserImpl student = new StagUserImpl();
		student.setLoginName("student");
		assertTrue(stagUserManager.isRoleValidOnPortalPage(student, null, List.of("LOGGED-ANY"), null, false));
		assertFalse(stagUserManager.isRoleValidOnPortalPage(stagUserManager.getNotLoggedStagUser(), null, List.of("LOGGED-ANY"), null, false));
	}

	/**
	 * TeX reports: the print folder takes the print files (ZIP) of the database when they are newer than its own, and
	 * keeps its own while the database has none newer.
	 */
	@Test
	void texPrintFilesAreRefreshedOnlyWhenTheDatabaseHasNewerOnes() throws Exception {
		cz.zcu.stag.commons.reports.tex.TexPrinter printer = context.getBean("titulniStranaVSKPTexPrinter", cz.zcu.stag.commons.reports.tex.TexPrinter.class);
		File printDir = temp.resolve("tex-print").toFile();
		assertTrue(printDir.mkdirs());
		insertPrintFiles("2026-10-01", "first");
		assertEquals("first", print(printer, printDir));
		insertPrintFiles("2026-10-02", "second");
		assertEquals("second", print(printer, printDir));
		java.nio.file.Files.writeString(new File(printDir, "xelatex.sh").toPath(), script("local"));
		assertEquals("local", print(printer, printDir));
	}

	/** A print of a source through the print script xelatex.sh of printDir; what the script wrote as the PDF. */
	private static String print(cz.zcu.stag.commons.reports.tex.TexPrinter printer, File printDir) throws Exception {
		cz.zcu.stag.commons.reports.tex.TexPrintInfo info = new cz.zcu.stag.commons.reports.tex.TexPrintInfo();
		info.setPrintDir(printDir);
		info.setPrintScriptName("xelatex.sh");
		info.setTexSource("\\relax");
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		info.setOutputStream(out);
		printer.doPrintTex(info);
		return out.toString(java.nio.charset.StandardCharsets.US_ASCII);
	}

	/** Print files of module EPR-ZSZZ changed on the day: a script xelatex.sh that writes text as the PDF. */
	private static void insertPrintFiles(String day, String text) throws Exception {
		java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
		try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
			out.putNextEntry(new java.util.zip.ZipEntry("xelatex.sh"));
			out.write(script(text).getBytes(java.nio.charset.StandardCharsets.US_ASCII));
			out.closeEntry();
		}
		try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:h2:tcp://localhost:" + database.dbPort() + "/" + StagDevDatabase.DB_NAME,
				StagDevDatabase.DB_USER, StagDevDatabase.DB_PASSWORD);
				java.sql.PreparedStatement ps = c.prepareStatement("INSERT INTO TEX_TISK_SOUBORY (MODUL, DATUM_ZMENY, SOUBORY) VALUES ('EPR-ZSZZ', ?, ?)")) {
			ps.setDate(1, java.sql.Date.valueOf(day));
			ps.setBytes(2, zip.toByteArray());
			ps.executeUpdate();
		}
	}

	private static String script(String text) {
		return "#!/bin/sh\nprintf '" + text + "' > \"$1.pdf\"\n";
	}

	private static boolean ready(File root, String domena) {
		File[] dirs = root.listFiles((d, name) -> name.startsWith(domena + "_") || name.startsWith(domena.replace("_", "") + "_"));
		if (dirs == null) {
			return false;
		}
		for (File dir : dirs) {
			if (new File(dir, "stag-index.ready").exists()) {
				return true;
			}
		}
		return false;
	}

	private static List<String> osCisla(List<Map> rows) {
		List<String> list = new ArrayList<>();
		for (Map row : rows) {
			list.add((String) row.get("os_cislo"));
		}
		return list;
	}

	private static List<Long> roakidna(List rows) {
		List<Long> list = new ArrayList<>();
		for (Object row : rows) {
			list.add(((Number) ((Map) row).get("roakidno")).longValue());
		}
		list.sort(null);
		return list;
	}
}
