package cz.zcu.stag.swingapp.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import cz.zcu.testsupport.ChildJvm;

/**
 * The plan editor's licence rule (swing application frame): without a licence.properties in the
 * working folder, or with a serial number of the wrong form, the application is the demo (serial
 * DEMO, isDemo). The version is read once per process from the working folder, so each case runs
 * {@link Probe} in a child JVM of its own.
 */
class VersionInfoDemoTest {

	@TempDir
	Path work;

	/** Prints what the application's start sees: the serial number and the demo flag. */
	public static class Probe {
		public static void main(String[] args) {
			VersionInfo version = VersionInfo.getThisVersion();
			System.out.println("serial=" + version.getSerialNumber() + ";demo=" + version.isDemo());
		}
	}

	@Test
	void missingLicenceMeansDemo() throws Exception {
		assertEquals("serial=DEMO;demo=true", probe());
	}

	@Test
	void malformedSerialMeansDemo() throws Exception {
		Files.writeString(work.resolve("licence.properties"),
				VersionInfo.KEY_CUSTOMER_NAME + "=Test\n" + VersionInfo.KEY_SERIAL_NUMBER + "=ABCDE-12345\n",
				StandardCharsets.ISO_8859_1);

		assertEquals("serial=DEMO;demo=true", probe());
	}

	/** Runs the probe in the working folder and returns its result line. */
	private String probe() throws Exception {
		return ChildJvm.probe(work, Probe.class, "serial=");
	}
}
