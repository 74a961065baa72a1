package cz.zcu.webapp;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * The web application's root context (applicationContext.xml with the settings of PORTAL-data under a temporary
 * catalina.base) in this JVM, on the H2 database with the schema and seed data, once for a test class.
 */
abstract class RootContextTest {

	@TempDir
	static Path temp;

	static WebAppContainer database;
	static FileSystemXmlApplicationContext context;
	static File catalinaBase;

	@BeforeAll
	static void startContext() throws Exception {
		database = WebAppContainer.withDatabase(temp);
		catalinaBase = database.base;
		database.writeSettings();
		context = database.startRootContext();
	}

	@AfterAll
	static void stop() throws Exception {
		if (database != null) {
			database.close();
		}
	}
}
