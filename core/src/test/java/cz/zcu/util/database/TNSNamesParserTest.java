package cz.zcu.util.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * How the programs resolve a database alias: tnsnames.ora is looked up in ORACLE_HOME/network/admin,
 * TNS_ADMIN, the working folder and last on the classpath (here the test's own tnsnames.ora with
 * sqlnet.ora beside it, whose NAMES.DEFAULT_DOMAIN is tried first); the entry's description comes
 * back without whitespace and comments, and an alias that is no entry gives null; a tnsnames.ora
 * packed in a jar on the classpath is not found, and the lookup gives null.
 */
class TNSNamesParserTest {

	/** The test's tnsnames.ora on the classpath. */
	private static File testTnsNames() throws Exception {
		return new File(TNSNamesParserTest.class.getClassLoader().getResource("tnsnames.ora").toURI());
	}

	@BeforeEach
	void onlyTheTestFileIsInReach() throws Exception {
		// a real Oracle client configuration of the machine would win over the classpath
		assumeTrue(System.getenv("ORACLE_HOME") == null && System.getenv("TNS_ADMIN") == null
				&& !new File(TNSNamesParser.TNSADMIN_FILE_NAME).isFile(),
				"ORACLE_HOME, TNS_ADMIN or a tnsnames.ora in the working folder is set");
	}

	@Test
	void fileIsFoundOnTheClasspathWithSqlnetBesideIt() throws Exception {
		assertEquals(testTnsNames().getAbsoluteFile(), TNSNamesParser.getTnsNamesFile().getAbsoluteFile());
		assertEquals("world", TNSNamesParser.getSqlNetDefaultDomain());
	}

	@Test
	void aliasResolvesCaseInsensitivelyWithoutWhitespaceAndComments() {
		assertEquals("(DESCRIPTION=(ADDRESS=(PROTOCOL=TCP)(HOST=dbhost)(PORT=1521))(CONNECT_DATA=(SERVICE_NAME=stag)))",
				TNSNamesParser.getConnectionString("stag_test"));
	}

	@Test
	void entryWithDefaultDomainWinsOverThePlainName() {
		assertEquals("(DESCRIPTION=(ADDRESS=(PROTOCOL=TCP)(HOST=prodworld)(PORT=1521))(CONNECT_DATA=(SID=PROD)))",
				TNSNamesParser.getConnectionString("prod"));
	}

	@Test
	void aliasThatIsNoEntryGivesNull() {
		assertNull(TNSNamesParser.getConnectionString("UNKNOWN"));
		// only the start of a longer entry name
		assertNull(TNSNamesParser.getConnectionString("PRODUC"));
		// an entry commented out, and a value elsewhere in the file
		assertNull(TNSNamesParser.getConnectionString("OLD"));
	}

	@Test
	void fileOnlyInAJarOnTheClasspathGivesNull(@TempDir Path temp) throws Exception {
		Path jar = temp.resolve("tns.jar");
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
			out.putNextEntry(new JarEntry(TNSNamesParser.TNSADMIN_FILE_NAME));
			Files.copy(testTnsNames().toPath(), out);
		}
		URL classes = TNSNamesParser.class.getProtectionDomain().getCodeSource().getLocation();
		// the parser of a class loader of its own, which finds tnsnames.ora in the jar before the test's file
		try (URLClassLoader loader = new URLClassLoader(new URL[] { jar.toUri().toURL(), classes }, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.equals(TNSNamesParser.class.getName())) {
					return super.loadClass(name, resolve);
				}
				synchronized (getClassLoadingLock(name)) {
					Class<?> c = findLoadedClass(name);
					return c != null ? c : findClass(name);
				}
			}

			@Override
			public URL getResource(String name) {
				URL url = findResource(name);
				return url != null ? url : super.getResource(name);
			}
		}) {
			Class<?> parser = loader.loadClass(TNSNamesParser.class.getName());
			assertNull(parser.getMethod("getConnectionString", String.class).invoke(null, "stag_test"));
		}
	}

	@Test
	void listNamesEveryEntryButTheCommentedOne() {
		assertEquals(Arrays.asList("STAG_TEST", "PROD.WORLD", "PROD", "PRODUCTION"), TNSNamesParser.getConnectionList());
	}
}
