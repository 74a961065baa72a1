package cz.zcu.stag.rozvrheditor.updater;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import cz.zcu.testsupport.ChildJvm;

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
		return ChildJvm.probe(work, Probe.class, "serial=");
	}
}
