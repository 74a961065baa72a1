package cz.zcu.stag.rozvrheditor.updater;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The timetable editor's licence rule: without a licence.properties in the working folder, or with
 * a serial number of the wrong form, the editor runs as the demo edition (serial DEMO, IS_DEMO set,
 * no updates). The editor reads its version once per process from the working folder, so each case
 * runs {@link Probe} in a child JVM of its own.
 */
class UpdaterDemoTest {

	@TempDir
	Path work;

	/** Prints what the editor's start sees: the serial number, the edition and the demo flag. */
	public static class Probe {
		public static void main(String[] args) throws Exception {
			VersionInfo version = Updater.getThisVersion();
			new java.io.PrintStream(new java.io.FileOutputStream(java.io.FileDescriptor.out), true, "UTF-8").println("serial=" + version.getSerialNumber() + ";edition=" + version.getEditionName()
					+ ";demo=" + Updater.IS_DEMO);
		}
	}

	@Test
	void missingLicenceMeansDemo() throws Exception {
		assertEquals("serial=DEMO;edition=Demonstrační verze;demo=true", probe());
	}

	@Test
	void malformedSerialMeansDemo() throws Exception {
		Files.writeString(work.resolve(Updater.LICENCE_FILE),
				Updater.KEY_CUSTOMER_NAME + "=Test\n" + Updater.KEY_SERIAL_NUMBER + "=XXXXXXXXXXXXXXXXXXXXXXXXXXXXX\n",
				StandardCharsets.ISO_8859_1);

		assertEquals("serial=DEMO;edition=Demonstrační verze;demo=true", probe());
	}

	/** Runs the probe in the working folder and returns its result line. */
	private String probe() throws Exception {
		File out = work.resolve("probe.out").toFile();
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), Probe.class.getName())
				.directory(work.toFile()).redirectErrorStream(true).redirectOutput(out).start();
		assertTrue(process.waitFor(60, TimeUnit.SECONDS), "the probe did not end in time");
		String output = Files.readString(out.toPath(), StandardCharsets.UTF_8);
		assertEquals(0, process.exitValue(), output);
		return output.lines().filter(line -> line.startsWith("serial=")).findFirst().orElse(output);
	}
}
