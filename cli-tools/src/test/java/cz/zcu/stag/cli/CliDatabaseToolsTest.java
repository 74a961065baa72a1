package cz.zcu.stag.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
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
import java.util.Map;
import java.util.stream.Stream;

import org.h2.tools.RunScript;
import org.h2.tools.Server;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The tools that read the IS/STAG database, each started from its own main in a child JVM against an H2
 * server loaded with db/stag-common-schema.sql, db/cli-schema.sql and db/cli-seed.sql, as cli-tools/run.sh
 * starts them.
 */
class CliDatabaseToolsTest {

	@TempDir
	static Path dbDir;

	@TempDir
	Path work;

	private static Server server;
	private static int port;

	@BeforeAll
	static void startDatabase() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		server = Server.createTcpServer("-tcpPort", String.valueOf(port), "-ifNotExists", "-baseDir", dbDir.toString()).start();
		try (Connection c = DriverManager.getConnection(h2Url(), "SA", "sa")) {
			for (String script : new String[] { "db/stag-common-schema.sql", "db/cli-schema.sql", "db/cli-seed.sql" }) {
				try (InputStream in = CliDatabaseToolsTest.class.getClassLoader().getResourceAsStream(script)) {
					RunScript.execute(c, new InputStreamReader(in, StandardCharsets.UTF_8));
				}
			}
		}
	}

	@AfterAll
	static void stopDatabase() {
		server.stop();
	}

	private static String h2Url() {
		return "jdbc:h2:tcp://localhost:" + port + "/stag;MODE=Oracle";
	}

	private Run run(Path dir, Map<String, String> env, String mainClass, String... args) throws Exception {
		List<String> cmd = new ArrayList<>();
		cmd.add(Path.of(System.getProperty("java.home"), "bin", "java").toString());
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.add("-Djava.awt.headless=true");
		cmd.add("-Djava.io.tmpdir=" + work);
		cmd.add("-Dlog4j.configuration=cli-log4j.properties");
		cmd.add("-Dstag.db.url=jdbc:oracle:thin:@//localhost:" + port + "/stag");
		cmd.add(mainClass);
		cmd.addAll(Arrays.asList(args));
		return Run.start(cmd, dir, env, null, 120);
	}

	private Run formsConnectorPrint(String... jobArgs) throws Exception {
		Files.writeString(work.resolve("tnsnames.ora"), "STAG_H2 =\n  (DESCRIPTION =\n"
				+ "    (ADDRESS = (PROTOCOL = TCP)(HOST = localhost)(PORT = " + port + "))\n"
				+ "    (CONNECT_DATA = (SERVICE_NAME = stag))\n  )\n");
		List<String> args = new ArrayList<>(List.of("--job=print", "--username=STAG", "--password=stag", "--connection=STAG_H2", "--test"));
		args.addAll(Arrays.asList(jobArgs));
		return run(work, Map.of("TNS_ADMIN", work.toString()), "cz.zcu.stag.forms.connector.FormsConnector", args.toArray(new String[0]));
	}

	/** Job "print" fills the transcript of records of an incoming student and saves it as a PDF. */
	@Test
	void formsConnectorPrintsTheTranscriptOfAnIncomingStudent() throws Exception {
		Run r = formsConnectorPrint("--typDokumentu=PRIJEZD_TOR", "--osCislo=E24001");
		assertEquals(0, r.exitCode(), r.output());
		assertTrue(r.output().contains("Test FormsConnectoru probehl v poradku, velikost vysledneho PDF: "), r.output());
		String text = pdfText();
		assertTrue(text.contains("Transcript of Records (ECTS)"), text);
		assertTrue(text.contains("Garcia Lopez, Maria"), text);
		assertTrue(text.contains("Universidad de Ejemplo"), text);
		assertTrue(text.contains("Programming Techniques"), text);
		// credits of the passed courses only (Mathematics 2 failed)
		assertTrue(text.replaceAll("\\s+", "").contains("TotalECTScredits/Celkemkreditu:14"), text);
	}

	/** The proposal of recognition of a stay abroad: each course abroad with the home course it replaces. */
	@Test
	void formsConnectorPrintsTheProposalOfRecognitionOfAStayAbroad() throws Exception {
		Run r = formsConnectorPrint("--typDokumentu=VYJEZD_POR2", "--stvyIdno=801");
		assertEquals(0, r.exitCode(), r.output());
		String text = pdfText().replaceAll("\\s+", "");
		assertTrue(text.contains("ProposalofRecognition(ECTS)"), text);
		assertTrue(text.contains("Novak,Jan"), text);
		// the course abroad, its credits, ECTS and local grade, the home course it replaces
		assertTrue(text.contains("RedesdeComputadores6DAprobadoKIV/PSIPocitacovesite"), text);
		assertTrue(text.contains("ECTSgrade->localgrade:{A=1,B=1,C=2,D=2,E=3,F=4}"), text);
	}

	/**
	 * With --spisovka the job hands the printed document of a stay abroad to the mail register: one item of the
	 * document's type for the stay's student, with no applicant and no further values.
	 */
	@Test
	void formsConnectorRecordsTheDocumentInTheMailRegister() throws Exception {
		Run r = formsConnectorPrint("--typDokumentu=VYJEZD_LA", "--stvyIdno=801", "--spisovka");
		assertEquals(0, r.exitCode(), r.output());
		try (Connection c = DriverManager.getConnection(h2Url(), "SA", "sa");
				PreparedStatement ps = c.prepareStatement("SELECT COUNT(*) FROM PODACI_DENIK WHERE OS_CISLO = ? AND TYDOIDNO = ?"
						+ " AND UCHAZEC_IDNO_PRRW IS NULL AND UCHAZEC_IDNO_PRRI IS NULL AND DOKLAD_IDNO IS NULL AND PODEIDNO_PREDCHOZI IS NULL")) {
			ps.setString(1, "A24B0101P");
			ps.setLong(2, 32L);
			try (ResultSet rs = ps.executeQuery()) {
				assertTrue(rs.next());
				assertEquals(1, rs.getInt(1), r.output());
			}
		}
	}

	private String pdfText() throws IOException {
		Path pdf;
		try (Stream<Path> files = Files.list(work)) {
			pdf = files.filter(f -> f.getFileName().toString().matches("report.*\\.pdf")).findFirst().orElseThrow();
		}
		PdfReader reader = new PdfReader(pdf.toString());
		try {
			return new PdfTextExtractor(reader).getTextFromPage(1);
		} finally {
			reader.close();
		}
	}

	/** A personal number with no stay gives no document: the job stops with the code's own message. */
	@Test
	void formsConnectorRefusesAStudentWithoutAStay() throws Exception {
		Run r = formsConnectorPrint("--typDokumentu=PRIJEZD_CFN", "--osCislo=E99999");
		assertNotEquals(0, r.exitCode(), r.output());
		assertTrue(r.output().contains("Chybne nacteni ECTS sestavy (params == null)"), r.output());
		assertTrue(!r.output().contains("Test FormsConnectoru probehl v poradku"), r.output());
	}

	/** The three measurements run over the database and are reported. */
	@Test
	void vykonDatabazeReportsTheThreeMeasurements() throws Exception {
		Run r = run(work, Map.of(), "cz.zcu.stag.commons.vykon.VykonDatabazeManagerImpl");
		assertEquals(0, r.exitCode(), r.output());
		for (String mereni : new String[] { "mereniZjisteniIdealnihoMnozstviVlaken", "mereniDbPoolOracle", "mereniDbPoolHikari" }) {
			assertTrue(r.output().contains("Mereni: " + mereni + "\nthreadCount="), r.output());
		}
		assertTrue(r.output().contains("threadCount=4, pocetOperaciNaVlakne=25, vykonDBOperace=Proxy spojeni - Hikari pool, pocet dobehlo spatne=0"), r.output());
		assertTrue(r.output().contains("threadCount=4, pocetOperaciNaVlakne=25, vykonDBOperace=Proxy spojeni - Oracle datasource, pocet dobehlo spatne=0"), r.output());
		assertTrue(r.output().contains("Optimalni pocet vlaken pro operaci 'Otevreni a zavreni proxy spojeni' je: "), r.output());
		assertTrue(!r.output().contains("Chyba pri mereni vykonu DB"), r.output());
	}

	/** Run in the folder where its fixed context path resolves, the manager puts its test sample into the network. */
	@Test
	void absolventiTestPutsTheSampleGraduateIntoTheNetwork() throws Exception {
		Path folder = Path.of("src/main/absolventi-test").toAbsolutePath();
		Run r = run(folder, Map.of(), "cz.zcu.stag.dao.absolventi.Test");
		assertEquals(0, r.exitCode(), r.output());
		try (Connection c = DriverManager.getConnection(h2Url(), "SA", "sa");
				ResultSet rs = c.createStatement().executeQuery("select o.jmeno, o.prijmeni, s.os_cislo, s.obor, s.cislo_diplomu"
						+ " from abs_osoby o join abs_studia s on s.absidno = o.absidno where s.os_cislo = 'A19B0007P'")) {
			assertTrue(rs.next(), r.output());
			assertEquals("Petr Dvorak Informatika BC-2022-0141",
					rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(4) + " " + rs.getString(5));
		}
	}
}
