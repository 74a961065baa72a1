package cz.zcu.stag.cli;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Exit code and the standard output + error of one run of a tool in a child JVM. */
record Run(int exitCode, String output) {

	/**
	 * Runs the command in the folder dir with the variables env added (ORACLE_HOME removed), stdin (if any) on its
	 * standard input, and waits the given seconds for its end.
	 */
	static Run start(List<String> cmd, Path dir, Map<String, String> env, String stdin, int seconds) throws Exception {
		ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true);
		pb.environment().remove("ORACLE_HOME");
		pb.environment().putAll(env);
		Process p = pb.start();
		try (OutputStream in = p.getOutputStream()) {
			if (stdin != null) {
				in.write(stdin.getBytes(StandardCharsets.UTF_8));
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Thread reader = new Thread(() -> {
			try (InputStream is = p.getInputStream()) {
				is.transferTo(out);
			} catch (IOException e) {
				// process ended
			}
		});
		reader.start();
		if (!p.waitFor(seconds, TimeUnit.SECONDS)) {
			p.destroyForcibly();
			reader.join(5000);
			throw new AssertionError(cmd + " did not end in " + seconds + " s; output:\n" + out);
		}
		reader.join(5000);
		return new Run(p.exitValue(), out.toString(StandardCharsets.UTF_8));
	}
}
