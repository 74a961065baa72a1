/*
 * Startup sequence: main reads optional test-login properties, then initialConfig creates the
 * Application subclass named by VersionInfo and sets up logging, then control passes to
 * MainWithLogging.run with the test flags. Outside development mode, initialConfig also checks
 * that the working directory is the install directory, creates a fresh log directory for this run,
 * sends stdout and stderr into it, and configures java.util.logging and log4j. The test flags must
 * be set before initialConfig, because it reads testRun to decide whether error dialogs may be
 * shown.
 */
package cz.zcu.stag.swingapp.main;

import cz.zcu.stag.swingapp.beans.VersionInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.swing.JOptionPane;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class Main {
	static {
        // helper pro inicializaci log4j properties
		System.setProperty("log4j.defaultInitOverride", "true");
	}

	/** Soubor, ze ktereho se cte konfigurace pro logovani */
	private static final String LOGGING_CONFIG = "logging.properties";

	/**
	 * True whenever the environment variable exists, whatever its value, even an empty one.
	 */
	public static final boolean DEVELOPMENT_MODE = (System
			.getenv("swingapp.development") != null);

	/**
	 * Nastavení proměnné testRun - čili zda se jedná o testovací použití
	 * aplikace
	 */
	private static boolean testRun = false;

	/**
	 * Pokud jsou uloženy testovací přihlašovací údaje, zde se uloží
	 */
	private static Properties testRunProperties = null;

	private static final String SPATNY_ADRESAR = "Aplikace musí být spuštěna z adresáře, do kterého byla nainstalována.";

	/**
	 * Main method pro spuštění aplikace
	 * 
	 * @param args
	 *            Argumenty pro spuštění aplikace
	 */
	public static void main(String[] args) {
		// Test mode needs exactly two arguments with "-test" first, compared ignoring case; any
		// other arguments leave testRun false but are still passed on to MainWithLogging.
		if (args.length == 2) {
			if ("-test".equalsIgnoreCase(args[0])) {
				testRun = true;
				testRunProperties = new Properties();
				// If the properties file cannot be read, the program stops with exit status 1
				// before any logging is set up.
				try {
					testRunProperties.load(new FileInputStream(new File(
							args[1])));
				} catch (IOException e) {
					System.out
							.println("Nelze otevrit soubor s properties pro test! Musi byt uveden jako druhy parametr!");
					e.printStackTrace();
					System.exit(1);
				}
				System.out.println("Running test...");
			}
		}

		// Must run after the argument check above, since it reads testRun to suppress its dialogs.
		initialConfig();
		MainWithLogging mainWithLogging = new MainWithLogging();
		mainWithLogging
				.run(args, Main.testRun, Main.testRunProperties);
	}

	private static void initialConfig() {
		// nastaveni zakladnich jmen pro adresar s aplikaci
		VersionInfo vi = VersionInfo.getThisVersion();
		Application application = null;

		// vyhledani hlavni tridy aplikace
		try {
			// The class must have a public no-argument constructor; creating it runs the
			// Application constructor, which stores the new object as the instance returned by
			// Application.getInstance.
			Class<?> cls = Main.class.getClassLoader().loadClass(
					vi.getApplicationClass());

			if (Application.class.isAssignableFrom(cls)) {
				application = (Application) cls.newInstance();
			} else {
				throw new IllegalArgumentException("Trida "
						+ vi.getApplicationClass() + " neimplementuje Application");
			}

			if (application == null) {
				throw new IllegalArgumentException("Trida "
						+ vi.getApplicationClass() + " - nelze vyrobit instanci");
			}

		} catch (Exception e) {
			// Any failure lands here, including the IllegalArgumentException thrown above; the
			// program exits with status 1 and shows a dialog only outside a test run.
			System.err
					.println("Chyba pri nacitani programu - nelze nacist hlavni tridu "
							+ vi.getApplicationClass());

			if (!testRun) {
				JOptionPane.showMessageDialog(null,
						"Chyba při spuštění programu.");
			}
			System.exit(1);
		}

		// Development mode skips the install checks and file logging and falls through to console
		// logging.
		if (!Main.DEVELOPMENT_MODE) {

			if (application.getApplicationName() == null
					|| application.getApplicationName().trim().length() == 0
					|| vi.getApplicationClass() == null
					|| vi.getApplicationClass().trim().length() == 0) {
				System.out.println(SPATNY_ADRESAR);
				if (!testRun) {
					JOptionPane.showMessageDialog(null, SPATNY_ADRESAR);
				}
				System.exit(1);
			}

			// Paths are relative to the working directory, so for an application named "app" the
			// file "app/app.jar" must exist.
			if (!new File(application.getApplicationName() + File.separator
					+ application.getApplicationName() + ".jar").isFile()) {
				System.out.println(application.getApplicationName()
						+ File.separator + application.getApplicationName()
						+ ".jar");
				if (!testRun) {
					JOptionPane.showMessageDialog(null, SPATNY_ADRESAR);
				}
				System.exit(1);
			}

			// log ve formatu yyyy-MM-dd_1 pri spusteni 2 nastaveni log
			String myLogFileName = null;
			{
				// If log/X already exists for today's date X, the loop tries X_1, X_2 and so on
				// and takes the first name not yet used.
				String logFileBase = DateTimeFormat.forPattern("yyyy-MM-dd")
						.print(new DateTime());
				String logFileName = "";
				int i = 0;
				while (new File(application.getApplicationName()
						+ File.separator + "log", logFileBase + logFileName).exists()) {
					i++;
					logFileName = "_" + i;
				}
				myLogFileName = logFileBase + logFileName;
			}
			File logDirectory = new File(application.getApplicationName()
					+ File.separator + "log", myLogFileName);
			// Creating the directory now makes a later run on the same day pick the next suffix.
			logDirectory.mkdirs();

			// nastavim promennou, ktera se pouzije v log4j.properties jako kam
			// umistit logy z appenderu
			System.setProperty("cz.zcu.logdir", logDirectory.getAbsolutePath());


			try {
				// The files are truncated at open and flushed automatically; if opening fails, the
				// previous streams stay in place and only a message is printed.
				System.setOut(new PrintStream(new BufferedOutputStream(
						new FileOutputStream(new File(logDirectory,
								"app-out.log"), false)), true, "UTF-8"));
				System.setErr(new PrintStream(new BufferedOutputStream(
						new FileOutputStream(new File(logDirectory,
								"app-err.log"), false)), true, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				System.out.println("Unsupported encoding exception - pri zakladni output streamu");
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				System.out.println("Chyba pri zakladani output streamu");
				e.printStackTrace();
			}

			// nastaneni ze standardniho config souboru
			try {
				java.io.InputStream inLogger = Main.class.getClassLoader()
						.getResourceAsStream(LOGGING_CONFIG);
				// A missing logging.properties only prints a message; startup continues.
				if (inLogger != null) {
					java.util.logging.LogManager.getLogManager()
							.readConfiguration(inLogger);
					inLogger.close();
				} else {
					System.out
							.println("Nelze nakonfigurovat java.util.logging!");
				}
			} catch (IOException e) {
				System.out
						.println("Chyba pri konfigurovani java.util.logging");
				e.printStackTrace();
			}

			// nastaveni nazvu souboru bereme z resources
			try {
				// The static block turns off log4j's automatic setup, so it is set up here, after
				// the cz.zcu.logdir property exists for log4j.properties to use.
				java.net.URL configFileUrl = org.apache.log4j.helpers.Loader
						.getResource("log4j.properties");
				org.apache.log4j.helpers.OptionConverter
						.selectAndConfigure(configFileUrl, null,
								org.apache.log4j.LogManager.getLoggerRepository());
			} catch (Exception e) {
				System.out.println("Nelze nakonfigurovat log4j!");
				e.printStackTrace();
			}

		} else {
			// development mode - standardni konzolovy vypis
			BasicConfigurator.configure(new ConsoleAppender(new PatternLayout(
					"[%d] %t %l %-5p - %m%n")));
			// In development mode everything from DEBUG level up is printed to the console.
			Logger.getRootLogger().setLevel(Level.DEBUG);
		}

	}
}
