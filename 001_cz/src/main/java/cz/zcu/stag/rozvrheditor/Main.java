package cz.zcu.stag.rozvrheditor;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.updater.Updater;
import cz.zcu.stag.rozvrheditor.utils.TimeUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.Properties;
import java.util.logging.LogManager;

import javax.swing.JOptionPane;

import org.apache.log4j.helpers.Loader;
import org.apache.log4j.helpers.OptionConverter;
import org.joda.time.DateTime;

/**
 * Trida, ktera reprezentuje vstup do celeho programu. Zajistuje nastaveni
 * logovaciho systemu pro log4j a inicializuje ostatni logicke celky.
 *
 */
public class Main {

	/**
	 * Konstanta: zakladni soubor s konfigurajcni informaci (nastaveni loggeru
	 * java.util.logging)
	 */
	private static final String LOGGING_CONFIG = "config/logging.properties";

	static {

		// vlastni konfigurace log4j, ne vychozi inicializace
		System.setProperty("log4j.defaultInitOverride", "true");

	}

	/**
	 * Priznak, zda se spoustim test.
	 */
	public static boolean testRun = false;

	/**
	 * File pro test - vuci nemu se bude brat lokace pracovniho adresare
	 */
	public static final String TEST_DIR_FILE = "app/RozvrhEditor.jar";
	
	/**
	 * Objekt s porperties potrebnymi pro test (uzivatel, db, ...)
	 */
	public static Properties testRunProperties;

	/**
	 * Main metoda ze nastaveni vseho kolem loggovani. Prechod na metodu
	 * MainWithLogging.internalMain(String[] args), kde je nastaven Look & Feel
	 * a nasledne vstup do hlavniho okna.
	 * 
	 * @param args
	 *            parametry z prikazove radky
	 */
	public static void main(String[] args) {

		// Starts at 1 so that args[i++] reads the second argument, the path of the test properties
		// file. It is used only in the test branch.
		int i = 1;
		
		// Test mode needs exactly two arguments with "-test" first, in any letter case. Any other
		// shape of arguments starts normal mode. The arguments go on to internalMain unchanged
		// either way.
		if(args.length==2 && "-test".equalsIgnoreCase(args[0])) {
			testRun=true;
			Updater.testRun = true;
			testRunProperties=new Properties();
			try {
				
				testRunProperties.load(new FileInputStream(new File(args[i++])));
				
			} catch (IOException e) {
				System.out.println("Nelze otevrit soubor s properties pro test! Musi byt uveden jako druhy parametr!");
				e.printStackTrace();
				// Startup stops here because the later test settings and logging setup read their
				// keys from these properties.
				System.exit(1);
			}
			System.out.println("Running test...");
		}
		
		// This must run before MainWithLogging is first used. Its static logger is created when
		// that class loads, so log4j has to be configured by then. The static block above turns
		// off log4j's default initialization for the same reason.
		initialConfig();

		// nastaveni look and feel aplikace
		MainWithLogging.internalMain(args);

	}

	/**
	 * Metoda, ktera zajisti nastaveni loggovaciho systemu - konfigurace
	 * java.util loggeru a system logovani aktualne nastavenym system logovace
	 * (v tomto pripade log4j), nastaveni pracovniho adresare pro logovani
	 * programu (promenna cz.zcu.stag.rozvrheditor.logdir).
	 */
	private static void initialConfig() {
		
		// nastaveni adresare pro logovani
		// aplikace bezi z adresare, ktery je jejim "home"
		if (!Updater.isKonzervaTestComputer() && !testRun) {
			// aplikace neni v ramci testu uloh, vytvorim adresar pro logovani
			
			// test, zda jsme v spravnem pracovnim adresari aplikace
			File testNone = new File(TEST_DIR_FILE);
			// The check is against the working directory, and so are the relative paths "log" and
			// "app/lib/demo".
			if (!testNone.isFile()) {
			
				System.out
						.println("Aplikace musí být spuštěna z adresáře, do kterého byla nainstalována - jedná se o adresář, "
								+ "\nve kterém se nachází mimo jiné soubor 'run.bat'.");
				if(!testRun){
					JOptionPane
						.showMessageDialog(
								null,
								"Aplikace musí být spuštěna z adresáře, do kterého byla nainstalována - jedná se o adresář, "
										+ "\nve kterém se nachází mimo jiné soubor 'run.bat'.");
				}
						
				System.exit(1);
			}
			
			// vysledkem metody je timestamp pro nový adresář pro logging
			String dirName = TimeUtils.dfDateFile.print(new DateTime());
			
			// overeni, zda neexistuje adresar se stejnym jmenem. Muze
			// takova situace nastat, pokud se generuje stejne jmeno ve
			// stejne vterine - je to teoreticka moznost
			int i = 0;
			// staci overovat pouze adresar, protoze existuje-li, tak
			// existuje i soubor
			String postFix = "";
			// This finds the first free name. For example, if log/<stamp> already exists, it tries
			// <stamp>_1, then <stamp>_2, and so on.
			while (new File("log", dirName + postFix).exists()) {
				i++;
				postFix = "_" + i;
			}
			// vytvoreni adresare pro logovani
			File logDir = new File("log", dirName + postFix);
			logDir.mkdirs();
			// Set before the java.util.logging and log4j configuration below is loaded, so that
			// configuration sees the value.
			System.setProperty("cz.zcu.stag.rozvrheditor.logdir",
					logDir.getAbsolutePath());
			if (!logDir.getAbsolutePath().equals(
					System.getProperty("cz.zcu.stag.rozvrheditor.logdir"))) {
				System.err
						.println("Zrejme se nepodarilo nastavit hodnotu promenne cz.zcu.stag.rozvrheditor.logdir. "
								+ "Jeji hodnota je: "
								+ System.getProperty("cz.zcu.stag.rozvrheditor.logdir"));
			}

			// presmerovani System.out a System.err do vlastnich streamu (a tim i
			// do logu)
			try {
				// Auto-flush is on and the file is overwritten. From here on, System.out messages,
				// including the configuration warnings below, go to this file.
				PrintStream out = new PrintStream(new BufferedOutputStream(
						new FileOutputStream(new File(logDir,
								"RozvrhEditor-out.log"), false)), true, "UTF-8");
				System.setOut(out);

				PrintStream err = new PrintStream(new BufferedOutputStream(
						new FileOutputStream(new File(logDir,
								"RozvrhEditor-err.log"), false)), true, "UTF-8");
				System.setErr(err);

			} catch (UnsupportedEncodingException e) {
				System.out
						.println("Unsupported encoding exception - pri zakladni output streamu");
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				System.out.println("Chyba pri zakladani output streamu");
				e.printStackTrace();
			}
		}
		
		// nastaveni log manazeru pro java.util loggery
		String loggingConfig=LOGGING_CONFIG;
		// The test value is read as a classpath resource, not a file path. A missing or empty
		// value falls back to the default below.
		if(testRun) {
			loggingConfig=testRunProperties.getProperty("test.logging.config");
		}
		
		if(HelperFunctions.isEmpty(loggingConfig)) {
			loggingConfig=LOGGING_CONFIG;
		}
		
		try {
			InputStream inputStream = Main.class.getClassLoader()
					.getResourceAsStream(loggingConfig);
			if (inputStream != null) {
				LogManager.getLogManager().readConfiguration(inputStream);
				inputStream.close();
			} else {
				System.out.println("Nelze nakonfigurovat java.util.logging!");
			}

		} catch (IOException e) {
			System.out.println("Chyba pri konfigurovani java.util.logging");
			e.printStackTrace();
		}

		// nastaveni vlastniho logovaciho systemu
		try {

			String log4jPathname=null;
			if(testRun) {
				log4jPathname=testRunProperties.getProperty("test.log4j.config");
			}
			// Normal mode always uses log4j.properties from the classpath. Test mode uses a file
			// path, and only if test.log4j.config is set.
			URL url = (!testRun || HelperFunctions.isEmpty(log4jPathname))?Loader.getResource("log4j.properties"):new File(log4jPathname).toURI().toURL();
			OptionConverter.selectAndConfigure(url, null,
					org.apache.log4j.LogManager.getLoggerRepository());

		} catch (Exception e) {
			System.out.println("Nelze nakonfigurovat log4j!");
			e.printStackTrace();
		}

	}

}
