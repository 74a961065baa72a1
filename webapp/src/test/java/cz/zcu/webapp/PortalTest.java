package cz.zcu.webapp;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/** The container with the portal on H2 with the schema and seed data and the settings as written, once for a test class. */
abstract class PortalTest {

	@TempDir
	static Path temp;

	static WebAppContainer container;
	static String root;

	@BeforeAll
	static void startPortal() throws Exception {
		container = WebAppContainer.withDatabase(temp);
		container.startWithSettings("");
		root = container.root;
	}

	@AfterAll
	static void stop() throws Exception {
		if (container != null) {
			container.close();
		}
	}
}
