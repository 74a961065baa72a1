package cz.zcu.webapp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.Test;
import org.springframework.scheduling.annotation.ScheduledAnnotationBeanPostProcessor;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean;
import cz.zcu.javabeans.souborystudentu.PravaSearchBean;
import cz.zcu.javabeans.souborystudentu.PravaSearchBeanBuilder;
import cz.zcu.javabeans.souborystudentu.SouborBean;
import cz.zcu.podporavyuky.sp.manager.SPOdevzdaniManager;
import cz.zcu.stag.rwdao.kvalifprace.KvalifPraceDAO;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuManager;

/**
 * The rules the student files (SouboryStudentuPortlet, WEB-INF/areas/soubory.xml) rest on, through the web
 * application's root context on the H2 database with the schema and seed data: which role may read, store
 * and delete which file, where a stored file goes (the database or the local repository under PORTAL-data)
 * and that it reads back unchanged, and the job that deletes the files of old semester works.
 */
class SouboryStudentuTest extends RootContextTest {

	private static PravaSearchBean role(String idRole, String username, String fakulta, String katedra) {
		PravaSearchBeanBuilder builder = new PravaSearchBeanBuilder();
		builder.setIdRole(idRole);
		builder.setUsername(username);
		builder.setFakulta(fakulta);
		builder.setKatedra(katedra);
		builder.setTypStudia("B");
		return builder.build();
	}

	/**
	 * The student reads and deletes his own files (V: the file is his) and not another student's; a teacher of
	 * the faculty reads the faculty's files (F) and may neither store nor delete; a role without a setting for
	 * the type gets no right.
	 */
	@Test
	void rightsFollowTheAdministratorsSettings() {
		SouboryStudentuManager manager = context.getBean("souboryStudentuManager", SouboryStudentuManager.class);
		SouboryStudentuDAO dao = context.getBean("souboryStudentuDAO", SouboryStudentuDAO.class);
		MetadataBean vlastni = dao.selectMetadataSouboru(2L);
		assertEquals("A26B0001P", vlastni.getPristupStudent());
		assertEquals("FAV", vlastni.getPristupFakulta());

		PravaSearchBean student = role("ST", "A26B0001P", "FAV", null);
		PravaAOmezeniBean prava = manager.getPravaUzivateleNaSoubor(student, 26L, vlastni);
		assertTrue(prava.isPravoSelect() && prava.isPravoDelete() && prava.isPravoInsert());
		PravaAOmezeniBean cizi = manager.getPravaUzivateleNaSoubor(role("ST", "A26B0002P", "FAV", null), 26L, vlastni);
		assertFalse(cizi.isPravoSelect() || cizi.isPravoDelete());

		PravaAOmezeniBean ucitel = manager.getPravaUzivateleNaSoubor(role("VY", "UCITEL", "FAV", "KIV"), 26L, vlastni);
		assertTrue(ucitel.isPravoSelect());
		assertFalse(ucitel.isPravoInsert() || ucitel.isPravoDelete());

		PravaAOmezeniBean katedra = manager.getPravaUzivateleNaSoubor(role("KA", "KATEDRA", "FAV", "KIV"), 26L, vlastni);
		assertFalse(katedra.isPravoSelect() || katedra.isPravoInsert());

		// the student's limits of the general file type: his record's, not the type's
		PravaAOmezeniBean obecny = manager.getPravaUzivateleNaSoubor(student, 16L, null);
		assertEquals(1024L, obecny.getMaxVelikostSouboruKB());
		assertEquals("pdf,txt,docx", obecny.getMozneKoncovkySouboru());
		assertFalse(obecny.isStoreToLocalRepository());
	}

	/**
	 * A file of a type kept in the database is stored there and reads back byte for byte; a file of a type
	 * whose setting names a local repository path goes to PORTAL-data/read-write/local_repository, its row
	 * holds only the path, it reads back from there and its deletion removes it.
	 */
	@Test
	void storedFilesReadBackFromTheDatabaseOrTheLocalRepository() throws Exception {
		SouboryStudentuManager manager = context.getBean("souboryStudentuManager", SouboryStudentuManager.class);
		SouboryStudentuDAO dao = context.getBean("souboryStudentuDAO", SouboryStudentuDAO.class);
		PravaSearchBean student = role("ST", "A26B0001P", "FAV", null);

		byte[] obsah = "Seminární práce\n\u0000\u00ff".getBytes(StandardCharsets.UTF_8);
		long vDatabazi = dao.insertSoubor(soubor(16L, "prace.txt", obsah), manager.getPravaUzivateleNaSoubor(student, 16L, null));
		assertTrue(vDatabazi > 0);
		SouborBean zDatabaze = dao.selectSoubor(vDatabazi);
		assertNull(zDatabaze.getMetadataBean().getUrl());
		assertArrayEquals(obsah, IOUtils.toByteArray(zDatabaze.getSoubor()));
		assertTrue(dao.selectStudentSouboryMetadata(16L, "A26B0001P").stream().anyMatch(m -> m.getSoubidno() == vDatabazi));

		PravaAOmezeniBean isp = manager.getPravaUzivateleNaSoubor(student, 79L, null);
		assertTrue(isp.isStoreToLocalRepository());
		long vRepository = dao.insertSoubor(soubor(79L, "plán studia.txt", obsah), isp);
		MetadataBean mb = dao.selectMetadataSouboru(vRepository);
		assertEquals("file:isp/Individualni_studijni_plan/student_A26B0001P/plan_studia.txt", mb.getUrl());
		File naDisku = new File(catalinaBase, "PORTAL-data/read-write/local_repository/isp/Individualni_studijni_plan/student_A26B0001P/plan_studia.txt");
		assertArrayEquals(obsah, Files.readAllBytes(naDisku.toPath()));
		assertNull(dao.selectSoubor(vRepository).getSoubor());
		assertNull(dao.selectSouborContentInputStream(vRepository));
		assertEquals(naDisku.getCanonicalFile(), mb.getLocalRepositoryFile(dao.getLokalniRepositoryRoot()).getCanonicalFile());

		// new content replaces the file in the local repository: the row points to the new file, the old one is gone
		byte[] novyObsah = "Nový plán".getBytes(StandardCharsets.UTF_8);
		SouborBean zamena = soubor(79L, "plán studia.txt", novyObsah);
		zamena.getMetadataBean().setSoubidno(vRepository);
		assertTrue(dao.updateSouborZamenSoubor(zamena, isp));
		File novyNaDisku = dao.selectMetadataSouboru(vRepository).getLocalRepositoryFile(dao.getLokalniRepositoryRoot());
		assertArrayEquals(novyObsah, Files.readAllBytes(novyNaDisku.toPath()));
		assertFalse(naDisku.exists());
		naDisku = novyNaDisku;

		assertTrue(dao.deleteSoubor(vRepository, true));
		assertFalse(naDisku.exists());
		assertNull(dao.selectMetadataSouboru(vRepository));
	}

	private static SouborBean soubor(long tysoidno, String nazev, byte[] obsah) {
		SouboryStudentuManager manager = context.getBean("souboryStudentuManager", SouboryStudentuManager.class);
		MetadataBean mb = new MetadataBean();
		mb.setTysoidno(tysoidno);
		mb.setTypSouboruBean(manager.getTypSouboru(tysoidno));
		mb.setOsCislo("A26B0001P");
		mb.setNazev(nazev);
		mb.setVelikost((long) obsah.length);
		SouborBean sb = new SouborBean();
		sb.setSoubor(new ByteArrayInputStream(obsah));
		sb.setSouborVelikostVBytech(obsah.length);
		sb.setMetadataBean(mb);
		return sb;
	}

	/**
	 * The deletion of old semester works is scheduled (daily), and its background run deletes the files of the
	 * works older than SP_MAZANI_ZA_DNU days and marks them deleted; a recent work keeps its file.
	 */
	@Test
	void jobDeletesTheFilesOfOldSemesterWorks() throws Exception {
		ScheduledAnnotationBeanPostProcessor scheduler = context.getBean(ScheduledAnnotationBeanPostProcessor.class);
		assertTrue(scheduler.getScheduledTasks().stream().anyMatch(t -> t.toString().endsWith(".promazStarePraceJob")),
				"promazStarePraceJob not scheduled: " + scheduler.getScheduledTasks());

		SPOdevzdaniManager manager = context.getBean("spOdevzdaniManager", SPOdevzdaniManager.class);
		File slozka = manager.getCestaKPraci("KIV", "PPA1", "ZS", "2024");
		assertTrue(slozka.getPath().startsWith(new File(catalinaBase, "PORTAL-data/read-write/semestralky").getCanonicalPath()), slozka.getPath());
		Files.createDirectories(slozka.toPath());
		File stara = new File(slozka, "A26B0001P_1_prace.zip");
		File nova = new File(slozka, "A26B0001P_2_prace-v2.zip");
		Files.write(stara.toPath(), new byte[] {1, 2, 3});
		Files.write(nova.toPath(), new byte[] {4, 5, 6});

		manager.promazStarePraceAsync();
		long until = System.currentTimeMillis() + 30_000L;
		while (stara.exists() && System.currentTimeMillis() < until) {
			Thread.sleep(100L);
		}
		Thread.sleep(500L);

		assertFalse(stara.exists());
		assertTrue(nova.exists());
		try (Connection c = DriverManager.getConnection("jdbc:h2:tcp://localhost:" + database.dbPort() + "/" + StagDevDatabase.DB_NAME + ";MODE=Oracle",
				StagDevDatabase.DB_USER, StagDevDatabase.DB_PASSWORD);
				Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("SELECT PRACE_IDNO, SMAZANO FROM SP_ODEVZDANE_PRACE ORDER BY PRACE_IDNO")) {
			assertTrue(rs.next());
			assertNotNull(rs.getTimestamp(2), "old work not marked deleted");
			assertTrue(rs.next());
			assertNull(rs.getTimestamp(2), "recent work marked deleted");
		}
	}

	/**
	 * A teacher's access to the files of a thesis rests on his relation to it (KvalifPraceDAO.selectPraceUcitele,
	 * read by SouboryStudentuKontrolyManagerImpl as the Czech lower-case "vedoucí" / "oponent"): the seeded
	 * supervisor of thesis 1 is found with it, another teacher is not.
	 */
	@Test
	void teachersRelationToAThesis() {
		KvalifPraceDAO dao = context.getBean("kvalifPraceDAO", KvalifPraceDAO.class);
		List<Map<String, Object>> vedouci = dao.selectPraceUcitele(null, null, null, null, null, null, null, null, null, "1001", "1", "cs");
		assertEquals(1, vedouci.size());
		assertEquals("vedoucí", vedouci.get(0).get("vztah_k_dp"));
		assertTrue(dao.selectPraceUcitele(null, null, null, null, null, null, null, null, null, "1002", "1", "cs").isEmpty());
	}
}
