package cz.zcu.servlets.download;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The files that the download servlet reads: a file of a repository in the portal's folder
 * PORTAL-data/read-write (under catalina.base) is read; a file of another folder, which the request names as
 * the repository, is not.
 */
class DownloadServletTest {

	@TempDir
	File base;

	private String catalinaBase;

	@BeforeEach
	void portalDataInTheTempFolder() {
		catalinaBase = System.getProperty("catalina.base");
		System.setProperty("catalina.base", base.getPath());
	}

	@AfterEach
	void restoreCatalinaBase() {
		if (catalinaBase == null) {
			System.clearProperty("catalina.base");
		} else {
			System.setProperty("catalina.base", catalinaBase);
		}
	}

	@Test
	void readsAFileOfARepositoryInThePortalData() throws Exception {
		File repository = new File(base, "PORTAL-data/read-write/local_repository");
		repository.mkdirs();
		Files.write(new File(repository, "zprava.txt").toPath(), "obsah souboru".getBytes(StandardCharsets.UTF_8));

		byte[] obsah = new DownloadServlet().nahrajObsahSouboru(repository.getPath(), "zprava.txt");

		assertEquals("obsah souboru", new String(obsah, StandardCharsets.UTF_8));
	}

	@Test
	void readsNoFileOfAFolderOutsideThePortalData() throws Exception {
		new File(base, "PORTAL-data/read-write").mkdirs();
		// a file of a folder under /opt, the deployment's folder beside the portal's data
		assumeTrue(new File("/opt").isDirectory(), "no folder /opt");
		Path file;
		try (Stream<Path> files = Files.walk(Paths.get("/opt"), 3)) {
			file = files.filter(p -> Files.isRegularFile(p) && Files.isReadable(p)).findFirst().orElse(null);
		}
		assumeTrue(file != null, "no readable file under /opt");

		assertThrows(IOException.class, () -> new DownloadServlet().nahrajObsahSouboru(file.getParent().toString(), file.getFileName().toString()));
	}
}
