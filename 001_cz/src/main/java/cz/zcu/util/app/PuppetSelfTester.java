package cz.zcu.util.app;

import static cz.zcu.util.app.SelfTestResult.Level.ERROR;

import cz.zcu.logging.Logger;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.text.TimeUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.apache.commons.lang3.StringUtils;

/**
 * Metody pro jednoduchy self-test aplikace - kontrola okolnich systemu.
 *
 */
public class PuppetSelfTester implements SystemSelfTestable {
	private static final Logger logger = Logger.getLogger(PuppetSelfTester.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/** Cesta k souboru obsahujicimu informaci o poslednim spusteni puppetu. */
	public static final File PUPPET_FILE = new File("/var/cache/puppet/state/last_run_report.yaml");
	/** Maximalni povolene stari souboru s poslednim spustenim - v milisekundach. */
	public static final long MAXIMUM_AGE_MS = 48 * 60 * 60 * 1000; // = 2 dny
	/** Zacatek radku se stavem, napr.: "status: failed" */
	public static final String STATUS_LINE_START = "status: ";
	public static final String STATUS_FAILED = "failed";

	/**
	 * Priznak, zda se ma kontrola puppetu vubec provadet.
	 */
	private boolean checkEnabled = true;

	/**
	 * Invoke the system self-test to check that the system are OK and allows the application to run normally.
	 *
	 * @return Info about self-test - whether OK, warning, critical error.
	 */
	@Override
	public SelfTestResult invokeSystemSelfTest() {
		// On a development machine or when disabled nothing is reported (null).
		if (CommonUtils.isDevelopmentMachine() || !checkEnabled) {
			return null;
		}

		// A missing path or a directory both count as a missing file.
		if (!PUPPET_FILE.isFile()) {
			return new SelfTestResult(ERROR, "Problem s nastrojem puppet: Neexistuje soubor " + PUPPET_FILE.getAbsolutePath());
		}
		// lastModified() is 0 when the time cannot be read, so such a file is reported as too old.
		final long lastModified = PUPPET_FILE.lastModified();
		// The limit is 172800000 ms (48 h); a file exactly that old still passes.
		if (System.currentTimeMillis() - lastModified > MAXIMUM_AGE_MS)
			return new SelfTestResult(ERROR, "Problem s nastrojem puppet: Soubor " + PUPPET_FILE.getAbsolutePath() + " je prilis stary! (cas souboru: "
				+ TimeUtils.DF_DEN_MESIC_ROK_HODINA_MINUTA_SEKUNDA.print(lastModified) + ")");

		// Soubor je dostatecne novy - vyhleda se v nem radek se stavem.
		try (Scanner scanner = new Scanner(new BufferedInputStream(new FileInputStream(PUPPET_FILE)), StandardCharsets.UTF_8)) {
			String line;
			while (scanner.hasNext()) {
				line = scanner.nextLine();
				// Only the first line starting exactly with "status: " decides; an indented line
				// does not match.
				if (line != null && line.startsWith(STATUS_LINE_START)) {
					// status radek nalezen - vyhodnoti se jeho obsah
					String status = StringUtils.trim(StringUtils.substringAfter(line, STATUS_LINE_START));
					// Only "failed" is an error; any other status value reports nothing.
					if (STATUS_FAILED.equals(status)) {
						return new SelfTestResult(ERROR, "Problem s nastrojem puppet: Status v souboru " + PUPPET_FILE.getAbsolutePath() + ": " + status);
					} else {
						return null;
					}
				}
			}
		} catch (IOException e) {
			logger.error(e);
			// Reached e.g. when the file cannot be opened after the checks above.
			return new SelfTestResult(ERROR, "Problem s nastrojem puppet: Problem pri nacitani obsahu souboru " + PUPPET_FILE.getAbsolutePath() + ": " + e.getMessage());
		}

		// A file without a status line reports nothing.
		return null;
	}

	public void setCheckEnabled(boolean checkEnabled) {
		this.checkEnabled = checkEnabled;
	}
}
