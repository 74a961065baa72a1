package cz.zcu.testsupport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/** Runs a main class of the tests in a child JVM of its own (the class path of the tests). */
public final class ChildJvm {

	private ChildJvm() {
	}

	/**
	 * Runs mainClass in the working folder work and returns the first line of its output that starts
	 * with prefix (the whole output when there is none); the run must end within 60 s with exit code 0.
	 */
	public static String probe(Path work, Class<?> mainClass, String prefix) throws Exception {
		File out = work.resolve("probe.out").toFile();
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), mainClass.getName())
				.directory(work.toFile()).redirectErrorStream(true).redirectOutput(out).start();
		assertTrue(process.waitFor(60, TimeUnit.SECONDS), "the probe did not end in time");
		String output = Files.readString(out.toPath(), StandardCharsets.UTF_8);
		assertEquals(0, process.exitValue(), output);
		return output.lines().filter(line -> line.startsWith(prefix)).findFirst().orElse(output);
	}
}
