package cz.zcu.stag.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The query build (cli-tools/run.sh query-build, QueryBuildProcessMain) in a child JVM with the class
 * path of this test, in a folder of its own: it analyses the shipped queries of the query module against
 * the database (PG_ANALYZA_SQL.ANALYZUJ_SQL describes their columns) and compiles the Jasper reports.
 */
class QueryBuildToolTest {

	private static final String MAIN = "cz.zcu.genericdao.logic.managers.QueryBuildProcessMain";

	@TempDir
	Path work;

	@Test
	void buildsTheShippedQueriesAndReports() throws Exception {
		String output = run(0);

		Path repository = work.resolve("generated-classes/queries-analyzed/queries-analyzed.xml");
		assertTrue(Files.isRegularFile(repository), "no query repository written; output:\n" + output);
		String xml = Files.readString(repository, StandardCharsets.UTF_8);
		assertTrue(xml.contains("name=\"/stag/ciselnik\"") && xml.contains("name=\"/stag/kalendar\""), xml);
		// the columns as the database described them: the code list's texts, the calendar's date
		assertTrue(xml.contains("<dbName>HODNOTA</dbName>") && xml.contains("<dbName>DATUM</dbName>"), xml);
		assertTrue(output.contains("OK=3, ERRORS=0"), output);

		assertTrue(Files.size(work.resolve("generated-classes/jasper-compiled/stag/ciselnik.jasper")) > 0, output);
	}

	/** A database without the queries' tables: the production queries are reported corrupted and the build fails. */
	@Test
	void failsWhenTheDatabaseLacksTheQueriesTables() throws Exception {
		// only the analysis procedure, none of the tables
		String output = run(1, "-Dquery_build_database=jdbc:h2:mem:empty;MODE=Oracle;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS PG_ANALYZA_SQL\\;"
				+ "CREATE ALIAS IF NOT EXISTS PG_ANALYZA_SQL.ANALYZUJ_SQL FOR \"oracle.plsql.PgAnalyzaSql.analyzujSql\"",
				"-Dquery_build_init_database=false");
		assertTrue(output.contains("Table \"KALENDAR\" not found"), output);
		assertTrue(output.contains("Production ready queries corrupted (count: 3)"), output);
		assertTrue(Files.notExists(work.resolve("generated-classes/jasper-compiled")), "reports compiled after a failed analysis");
	}

	/** A class path without the Eclipse compiler, which compiles the reports: the build fails. */
	@Test
	void failsWithoutTheEclipseCompiler() throws Exception {
		String classPath = Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator))
				.filter(entry -> !new File(entry).getName().startsWith("ecj")).collect(Collectors.joining(File.pathSeparator));
		String output = runWith(classPath, 1);
		assertTrue(output.contains("Compiler is present?: false"), output);
		assertTrue(Files.notExists(work.resolve("generated-classes")), output);
	}

	private String run(int expectedExit, String... jvmOptions) throws Exception {
		return runWith(System.getProperty("java.class.path"), expectedExit, jvmOptions);
	}

	private String runWith(String classPath, int expectedExit, String... jvmOptions) throws Exception {
		List<String> cmd = new ArrayList<>();
		cmd.add(Path.of(System.getProperty("java.home"), "bin", "java").toString());
		cmd.addAll(List.of(jvmOptions));
		cmd.add("-cp");
		cmd.add(classPath);
		cmd.add(MAIN);
		File log = work.resolve("build.log").toFile();
		Process p = new ProcessBuilder(cmd).directory(work.toFile()).redirectErrorStream(true).redirectOutput(log).start();
		if (!p.waitFor(120, TimeUnit.SECONDS)) {
			p.destroyForcibly();
		}
		String output = Files.readString(log.toPath(), StandardCharsets.UTF_8);
		if (expectedExit == 0) {
			assertEquals(0, p.exitValue(), output);
		} else {
			assertNotEquals(0, p.exitValue(), output);
		}
		return output;
	}
}
