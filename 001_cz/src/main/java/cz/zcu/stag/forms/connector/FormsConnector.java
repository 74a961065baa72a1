/*
 * Command-line entry point that parses options, picks a named job from a Spring context, resolves
 * a tnsnames.ora alias to a JDBC thin URL, puts the given credentials and URL on the stagDSt data
 * source and runs the job. main calls internalMain, which calls init first to set up
 * java.util.logging, a log4j file log and the Spring context. The logger, the context and
 * jobManager are shared static state filled there. printHelp reports problems on the console and,
 * outside test mode, waits for Enter. In test mode it throws instead.
 */
package cz.zcu.stag.forms.connector;

import cz.zcu.stag.forms.connector.jobs.ConnectorJob;
import cz.zcu.stag.forms.connector.jobs.JobManager;
import cz.zcu.stag.forms.connector.jobs.JobParameters;
import cz.zcu.util.database.TNSNamesParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Scanner;
import java.util.logging.LogManager;

import joptsimple.OptionParser;
import joptsimple.OptionSet;

import oracle.jdbc.pool.OracleDataSource;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class FormsConnector {

	/**
	 * Normally set in init. printHelp creates it itself in case init failed before that point.
	 */
	private static Logger logger = null;
	private static ClassPathXmlApplicationContext applicationContext;
	private static final String APP_CONTEXT_PATH = "config/applicationContext.xml";
	private static final String LOGGING_CONFIG = "config/logging.properties";
	private static final String VERSION_PROPERTIES = "version.properties";
	private static final Level LOG_LEVEL = Level.INFO;
	/**
	 * Path of the log4j file. Once it is set, printHelp asks the user to send that file along with
	 * the error.
	 */
	private static String tempFile = null;

	private static JobManager jobManager;

	/**
	 * Set from the --test option. It decides whether printHelp waits for Enter or rethrows.
	 */
	private static boolean test;

	public static ClassPathXmlApplicationContext getApplicationContext() {
		return applicationContext;
	}

	/**
	 * Assembles the version, the error text, the usage and each job's help into one message, logs
	 * it and prints it to the console.
	 */
	private static void printHelp(String errorMessage, Exception e) {

		if (logger == null) {
			logger = Logger.getLogger(FormsConnector.class);
		}
		if (e != null) {
			logger.error("Vyjimka pri behu aplikace", e);
		}
		StringBuffer buffer = new StringBuffer(1024);
		// Version
		String verze = "verzi nelze urcit";
		Properties prop = new Properties();
		// An IOException while loading the version file leaves the fallback text in place.
		try {
			prop.load(FormsConnector.class.getClassLoader()
					.getResourceAsStream(VERSION_PROPERTIES));
			verze = "build: " + prop.getProperty("build", "?")
					+ ", release: " + prop.getProperty("release", "?");
		} catch (IOException e2) {

		}

		if (errorMessage != null) {
			buffer.append("Chyba: " + errorMessage + "\n\n");
		}

		buffer.append("FormsConnector (" + verze
				+ ") - aplikace urcena pro volani z Oracle Formsu. Parametry:\n");

		buffer.append(" --job=NAZEV_JOBU --username=USERNAME --password=PASSWORD\n --connection=CONNECTION_STRING [--test] [dalsi parametry pro dany job]\n\n");
		buffer.append("    USERNAME: Uzivatelske jmeno jake pouzit pro pripojeni do databaze IS/STAG\n");
		buffer.append("    PASSWORD: Heslo jake pouzit pro pripojeni do databaze IS/STAG\n");
		buffer.append("    CONNECTION_STRING: Connection string do databaze IS/STAG \n    - jen nazev databaze z TNSNAMES.ORA. (napr. \"VYVOJ.EXAMPLE\")\n");
		buffer.append("    NAZEV_JOBU: doplnte nazev ukolu, ktery chcete volat. Podporovane ukoly: \n");

		buffer.append("--test : Pouziva se pouze pri testovani aplikace\n");
		// jobManager is null if Spring failed to start in init, so the job list is then skipped.
		for (int i = 0; jobManager != null && i < jobManager.getJobs().size(); i++) {
			ConnectorJob job = (ConnectorJob) jobManager.getJobs().get(i);
			buffer.append("\n  Job '" + job.getName() + "': "
					+ job.getDescription() + "\n");
			StringBuffer help = job.getHelp();
			if (help != null && help.length() > 0) {
				buffer.append(help + "\n");
			}
		}

		if (e != null) {
			buffer.append("Omlouvame se, ale v aplikaci doslo k chybe. Prosime, ulozte vypis teto chyby\n"
					+ "(obsah tohoto okna) a zaslete jej administratorum systemu IS/STAG k oprave.\n"
					+ "Nejjednodussi zpusob jak tento vypis ulozit je stisknout klavesu Print Screen\n"
					+ "(PrtScn), otevřít například textový editor a do něj obrázek vložit klávesou Ctrl-V.\n"
					+ "Výsledný dokument poté uložit a zaslat jako přílohu chybového hlášení.");
		}
		if (tempFile != null) {
			buffer.append("Dále prosím zašlete jako přílohu soubor " + tempFile
					+ ".");

		}
		buffer.append(" Děkujeme.");

		logger.info("Vypisuji informace do konzole:\n" + buffer.toString());
		System.out.println(buffer.toString());
		// Outside test mode the console window stays open until Enter is pressed. In test mode the
		// error is rethrown, with checked exceptions wrapped in RuntimeException.
		if (test == false) {
			System.out
					.println("\nStiskněte, prosím, klávesu Enter pro zavření tohoto okna...");
			Scanner sc = new Scanner(System.in);
			sc.nextLine();
		} else {
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			} else {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Any exception from the run is reported through printHelp. The Spring context is closed
	 * whenever it was created, including after errors.
	 */
	public static void main(String[] args) {
		try {
			internalMain(args);
		} catch (Exception e) {
			printHelp("Nastala chyba pri spusteni ukolu: " + e.getMessage(), e);
		} finally {
			if (applicationContext != null) {
				applicationContext.close();
			}
		}
	}

	private static void internalMain(String[] args) {
		init();

		// ziskat info o verzi
		try {
			Properties prop = new Properties();
			prop.load(FormsConnector.class
					.getResourceAsStream("/version.properties"));
			logger.info("Verze aplikace FormsConnector: Release="
					+ prop.getProperty("release") + ", Build="
					+ prop.getProperty("build"));
		} catch (Exception e) {
			logger.error("Chyba pri zjistovani verze aplikace", e);
		}

		// Builds a copy of the arguments for the log with password values masked. Matching uses
		// the lower-cased argument, but unmasked arguments are logged as given. Any dashed
		// argument whose name before "=" is a prefix of "password", such as -p or --pass, is
		// masked. Without "=", the next argument is taken as the value and masked too, so
		// "--password secret" is logged as "--password=XXXXX XXXXX ".
		String s = "";
		boolean maskNext = false;
		for (int i = 0; i < args.length; i++) {
			String arg = args[i].toLowerCase();
			String name = arg.replaceFirst("^--?", "");
			if (name.indexOf('=') >= 0) {
				name = name.substring(0, name.indexOf('='));
			}
			if (maskNext) {
				s += "XXXXX ";
				maskNext = false;
			} else if (arg.startsWith("--password") || (arg.startsWith("-")
					&& name.length() > 0 && "password".startsWith(name))) {
				s += "--password=XXXXX ";
				maskNext = arg.indexOf('=') < 0;
			} else {
				s += args[i] + " ";
			}
		}

		logger.info("Argumenty programu: " + s);

		OptionParser parser = new OptionParser();
		parser.accepts("job").withRequiredArg();
		parser.accepts("username").withRequiredArg();
		parser.accepts("password").withRequiredArg();
		parser.accepts("connection").withRequiredArg();
		parser.accepts("test").withOptionalArg();

		// The job manager gets to register further options before parsing, so job-specific
		// arguments are accepted.
		jobManager.configureOptionParser(parser);

		OptionSet options = parser.parse(args);
		test = options.has("test");
		String jobName = (String) options.valueOf("job");
		ConnectorJob job = jobManager.getJobByName(jobName);
		// A missing or unknown --job value ends the run with the help text.
		if (job == null) {
			printHelp("Je potreba urcit pozadovany ukol parametrem '--job'!",
					null);
			return;
		}
		logger.info("Zvoleny job: " + job.getName());

		String username = (String) options.valueOf("username");
		String password = (String) options.valueOf("password");
		String connection = (String) options.valueOf("connection");

		// A missing password is passed on as an empty string, while user name and connection are
		// both required.
		if (password == null) {
			password = "";
		}

		if (ConnectorFunctions.isEmpty(username)
				|| ConnectorFunctions.isEmpty(connection)) {
			printHelp(
					"Je potreba urcit databazove pripojeni parametry '--username', '--password' a '--connection' !",
					null);
			return;
		}

		File tnsNamesFile = TNSNamesParser.getTnsNamesFile();
		logger.info("TNS names file: "
				+ (tnsNamesFile == null ? "null" : tnsNamesFile
						.getAbsolutePath()));
		if (tnsNamesFile == null) {
			printHelp("Nelze najit soubor 'tnsnames.ora'", null);
			return;
		}

		File sqlNetFile = TNSNamesParser.getSqlNetFile();
		logger.info("SQLNet file: "
				+ (sqlNetFile == null ? "null" : sqlNetFile.getAbsolutePath()));
		String sqlNetDefaultDomain = TNSNamesParser.getSqlNetDefaultDomain();
		logger.info("sqlNetDefaultDomain = " + sqlNetDefaultDomain);

		// The --connection value is an alias from tnsnames.ora. The resolved descriptor is
		// prefixed below to form a JDBC thin URL.
		String connStr = TNSNamesParser.getConnectionString(connection);
		if (connStr == null) {
			printHelp("Nelze v souboru '" + tnsNamesFile.getAbsolutePath()
					+ "' najit pripojeni s nazvem '" + connection + "'", null);
			return;
		}

		connection = "jdbc:oracle:thin:@" + connStr;

		// nastavit connection string
		OracleDataSource dataSource = (OracleDataSource) applicationContext
				.getBean("stagDSt");

		// The data source bean from the Spring context is reconfigured at run time with the
		// command-line user, password and URL before the job runs.
		dataSource.setUser(username);
		dataSource.setPassword(password);
		dataSource.setURL(connection);
		logger.info("Connection string: " + connection);
		logger.info("Uzivatel DB: " + username);

		// The job gets the credentials, the final URL, the full parsed options and the test flag.
		JobParameters jobParameters = new JobParameters(username, password,
				connection, options, test);
		job.execute(jobParameters);

	}

	/**
	 * The order matters. Logging is configured before the class logger is fetched, and the Spring
	 * context is started last, after log4j is set up.
	 */
	private static void init() {
		// nacist konfiguraci java.util.logging
		try {
			InputStream inputStream = FormsConnector.class.getClassLoader()
					.getResourceAsStream(LOGGING_CONFIG);
			if (inputStream != null) {
				LogManager.getLogManager().readConfiguration(inputStream);
				inputStream.close();
			} else {
				System.out
						.println("Nelze nakonfigurovat java.util.logging!");
			}
		} catch (IOException e) {
		}

		// nastavit log4j
		try {
			// The log goes to formsConnector.log in the temp directory and is overwritten on each
			// run, because append is false. A fresh temp file is created only when java.io.tmpdir
			// is unset.
			String tempDir = System.getProperty("java.io.tmpdir");
			if (tempDir == null) {
				tempFile = File.createTempFile("formsConnector", "log")
						.getAbsolutePath();
			} else {
				tempFile = tempDir + File.separator + "formsConnector.log";
			}
			BasicConfigurator.configure(new FileAppender(new PatternLayout(
					"[%d] %t %c %-5p - %m%n"), tempFile, false));
			// The level is forced onto the root logger and onto every logger already created,
			// overriding levels set elsewhere.
			org.apache.log4j.LogManager.getRootLogger().setLevel(LOG_LEVEL);
			Enumeration loggers = org.apache.log4j.LogManager
					.getCurrentLoggers();
			while (loggers.hasMoreElements()) {
				Logger log = (Logger) loggers.nextElement();
				log.setLevel(LOG_LEVEL);
			}
		} catch (IOException e) {
			// If the log file cannot be opened, logging falls back to the console.
			BasicConfigurator.configure(new ConsoleAppender());
		}
		logger = Logger.getLogger(FormsConnector.class);

		// inicializovat Spring
		applicationContext = new ClassPathXmlApplicationContext(APP_CONTEXT_PATH);
		// If the context fails to start, the exception reaches main and jobManager stays null,
		// which printHelp checks before listing jobs.
		jobManager = (JobManager) applicationContext.getBean("jobManager");
	}

}
