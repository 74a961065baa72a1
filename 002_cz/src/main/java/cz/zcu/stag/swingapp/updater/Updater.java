/*
 * Checks an update server for a newer release of the running application and, when run as a
 * standalone program, downloads that release as a ZIP and unpacks it over the installation in the
 * current directory. doRunnableCheck is the shared decision step: it fetches the list of editions,
 * picks the last matching one after sorting, downloads its version properties and compares release
 * strings. checkNewVersion runs that check on a background thread that may open an offer dialog,
 * while main runs it without a dialog and then calls downloadAndExtract. Every HTTP request goes
 * through downloadFileContent with Basic authentication built from the installed version's serial
 * number. A replacement updater JAR that cannot overwrite the running one is parked as updater.new
 * and swapped in at the start of the next check.
 */
package cz.zcu.stag.swingapp.updater;

import cz.zcu.stag.swingapp.beans.VersionInfo;
import cz.zcu.stag.swingapp.main.Application;
import cz.zcu.stag.swingapp.updater.gui.ToolNewVersion;
import cz.zcu.stag.swingapp.updater.gui.ToolUpdateProgress;
import cz.zcu.stag.swingapp.utils.SystemUtils;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

public class Updater {
    /**
     * Not final because main replaces it with a logger named "Updater" after configuring log4j.
     */
    private static Logger logger = Logger.getLogger(Updater.class);
    /**
     * Evaluated once when the class loads, from the first logger, so replacing the logger in main
     * does not change it.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /** Soubor s informacemi o verzi aplikace */
    public static final String UPDATER_PROPERTIES_FILE = "version.properties";
    
    /**Testovaci soubor, ktery se zkusi aktualizatorem vytvorit v aktualnim adresari */
    public static final String UPDATE_POSSIBLE_TEST_FILE = "test-file.txt";


    /** Klic adresy aktualizacniho serveru v souboru verze (napr. "https://updates.example/") */
    public static final String KEY_UPDATE_SERVER = "update.server";

    /** Adresa aktualizacniho serveru (konci lomitkem): podle souboru verze, jinak vychozi */
    public static final String UPDATE_SERVER = readUpdateServer("https://updates.example/");

    /** URL, kde je verejna cast publikacniho centra */
    public static final String PUBLIC_URL = UPDATE_SERVER + "zakaznici/licence/";
    /**
     * Returns the semicolon-separated edition list that parseDostupneAplikace reads; like the
     * other URLs it relies on UPDATE_SERVER being initialized above it.
     */
    public static final String APP_LIST_URL = UPDATE_SERVER + "updater/control?x=appinfo";
    public static final String REPO_URL = UPDATE_SERVER + "updater/repo/";

    /** JAR soubor updateru v adresari lib */
    public static final String UPDATER_JAR = "updater.jar";
    /**
     * Name under which a new updater JAR waits in <app>/lib when updater.jar cannot be replaced;
     * doRunnableCheck renames it to updater.jar on the next run.
     */
    private static final String UPDATER_NEW = "updater.new";

    /**
     * Pokud je true, aktualizace se neprovede.
     * */
    public static boolean testRun = false;

    /**
     * 1 MiB; each copy call allocates its own array of this length, so a char copy holds about 2
     * MiB.
     */
    private static final int VELIKOST_BUFFERU_COPY = 1024 * 1024;

    /**
     * Precte adresu aktualizacniho serveru ze souboru verze (klic {@link #KEY_UPDATE_SERVER}).
     * 
     * @param defaultServer adresa, pokud ji soubor neuvadi nebo chybi
     * @return adresa koncici lomitkem
     */
    private static String readUpdateServer(String defaultServer) {
	String server = null;
	// getResourceAsStream yields null when the properties file is not on the classpath, which
	// leads to the default address.
	try (InputStream stream = Updater.class.getClassLoader().getResourceAsStream(UPDATER_PROPERTIES_FILE)) {
	    if (stream != null) {
		Properties prop = new Properties();
		prop.load(stream);
		server = prop.getProperty(KEY_UPDATE_SERVER);
	    }
	} catch (IOException e) {
	    // A read error falls back to the default, so class initialization never fails here.
	    server = null;
	}
	if (isEmpty(server))
	    server = defaultServer;
	return server.endsWith("/") ? server : server + "/";
    }

    /**
     * Vyvojovy pocitac, na kterem se nema nic aktualizovat. Pozna se podle
     * system property [-Dswingapp.development] nebo promenne prostredi
     * [swingapp.development].
     */
    public static boolean isKonzervaTestComputer() {
	// Only presence is tested, so a variable or property set to an empty value still marks the
	// computer.
	return System.getenv("swingapp.development") != null || System.getProperty("swingapp.development") != null;
    }

    /**
     * Metoda pro volani z aplikace, ktera ve zvlastnim vlakne
     * zkontroluje, zda neni k dispozici novejsi verze aplikace
     */
    public static void checkNewVersion() {
	Thread checker = new Thread() {
	    @Override
	    public void run() {
		try {
		    // showWindow true lets a newer version open the offer dialog; the returned version is
		    // not used here and any exception is only printed.
		    doRunnableCheck(true, false);
		} catch (Exception e) {
		    System.out.println("Chyba pri zjistovani nove verze" + e);
		}
	    }
	};
	// Daemon so a slow or hanging check never keeps the JVM alive after the application closes.
	checker.setDaemon(true);
	checker.setName("Updater");
	checker.setPriority(Thread.MIN_PRIORITY);
	checker.start();
    }

    /**
     * Spusteni aktualizace. Argument "-test" provede test updateru, argument
     * "rerun" po aktualizaci znovu spusti aplikaci.
     * 
     * @param args
     */
    public static void main(String[] args) {
	// zjisti, jakou aplikaci tento program aktualizuje
	VersionInfo thisVersion = VersionInfo.getThisVersion();

	// Sets up console logging for the standalone run before anything is logged.
	BasicConfigurator.configure();
	logger = Logger.getLogger("Updater");

	// On a development machine or with testRun set, the updater exits before opening any window.
	if (!doUpdateAtThisComputer())
	    return;

	// Test mode needs "-test" as the only argument, so it never combines with "rerun".
	boolean testOfUpdater = (args.length == 1 && "-test".equals(args[0]));
	if (testOfUpdater) {
	    System.out.println("Probiha TEST updateru...");
	}

	ToolUpdateProgress toolUpdateProgress = new ToolUpdateProgress();
	JFrame updaterFrame = new JFrame("Aktualizace aplikace");
	updaterFrame.add(toolUpdateProgress.getMainPanel());
	updaterFrame.pack();
	updaterFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	// Centers the frame, e.g. a 400 px wide frame on a 1920 px screen gets x = (1920 - 400) / 2 =
	// 760.
	updaterFrame.setLocation((screenSize.width - updaterFrame.getWidth()) / 2, (screenSize.height - updaterFrame.getHeight()) / 2);
	updaterFrame.setVisible(true);
	
	
	// The write test runs before any network traffic, so a read-only installation fails fast with
	// a message.
	if (!isUpdatePossible()) {
	    System.out.println("Nelze spustit aktualizaci! Aplikace nem\u016f\u017ee zapisovat adres\u00e1\u0159e, kam je um\u00edst\u011bna!");
	    JOptionPane.showMessageDialog(updaterFrame, "Nelze spustit aktualizaci! Aplikace nem\u016f\u017ee zapisovat adres\u00e1\u0159e, kam je um\u00edst\u011bna!");
	    return;
	}
	
	try {
	    // Set up before the first download so that it is in place for the HTTPS requests that
	    // follow.
	    TrustMyCertificate tm = new TrustMyCertificate();
	    tm.init();


	    System.out.println("doRunnableCheck before");
	    // showWindow false means no offer dialog; in test mode the server version comes back even
	    // when it is not newer.
	    VersionInfo latestVersion = doRunnableCheck(false, testOfUpdater);
	    System.out.println("doRunnableCheck after");
	    if (latestVersion != null) {
		// stahne soubor <APLIKACE>-no-jre.zip
		// a rozbali ho do adresare, kde je aktualni instalace

		String fileToDownload = "/" + thisVersion.getApplicationName() + "-no-jre.zip";
		// E.g. update URL "u", release "2.1" and application "X" give "u/2.1/X-no-jre.zip".
		String url = thisVersion.getUpdateURL() + "/" + latestVersion.getRelease() + fileToDownload;
		// Unpacks into the working directory; the boolean result is not checked, and the test
		// below catches a failed download by the missing JAR.
		downloadAndExtract(url, "./", thisVersion);
		if (testOfUpdater) {
		    // The test passes only if the main JAR exists at ./X/X.jar for application X.
		    if (!new File("./" + thisVersion.getApplicationName() + "/" + thisVersion.getApplicationName() + ".jar").isFile()) {
			System.out.println("Test updateru NEUSPESNY - neexistuje soubor ./" + thisVersion.getApplicationName() + "/"
				+ thisVersion.getApplicationName() + ".jar");
			// System.exit halts the JVM here, so the finally block does not run and exit code 1
			// stays.
			System.exit(1);
		    }
		    System.out.println("Test updateru uspesny - stazeno, rozbaleno");
		}
	    } else if (testOfUpdater) {
		System.out.println("Test updateru: Nelze zjistit aktualni verzi a nebo nechce aktualizovat!");
		System.exit(1);
	    }
	} catch (Exception e) {
	    System.out.println("Vyjimka pri behu updateru" + e);
            e.printStackTrace(System.err);
	    // The error dialog is modal; after it closes, the return still goes through finally, which
	    // may rerun the application and exits with code 0.
	    JOptionPane.showMessageDialog(updaterFrame,
		    "Pri updatu doslo k chybe. Pokud se bude situace opakovat, kontaktujte spravce.");
	    return;
	} finally {
	    // Only the first argument is checked, so "rerun" must come first.
	    if (args.length > 0 && "rerun".equals(args[0])) {
		try {
		    SystemUtils.executeJAR(thisVersion.getApplicationName() + "/" + thisVersion.getApplicationName() + ".jar");
		} catch (IOException e) {
		    System.out.println("Nelze spustit aplikaci!" + e);
		}
	    }
	    updaterFrame.setVisible(false);
	    // Ends the process in every path that reaches finally, including the early return after an
	    // error.
	    System.exit(0);
	}
    }

    /** Vraci nazev polozky ZIPu beze zmeny.
     *  
     * @param entryName
     * @return nazev, pod kterym se polozka rozbali
     */
    private static String correctEntryNameForExtract(String entryName) {
	// Every extracted path passes through this hook, so a renaming rule added here applies to the
	// containment checks too.
	return entryName;
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
	// Canonical paths resolve ".." and symbolic links, so "dest/../x" is compared by where it
	// really points.
	String base = dir.getCanonicalPath();
	String path = file.getCanonicalPath();
	// The trailing separator stops a sibling such as /opt/app2 from matching /opt/app.
	String prefix = base.endsWith(File.separator) ? base : base + File.separator;
	return path.equals(base) || path.startsWith(prefix);
    }
     
    /**
     * Stazeni a rozbaleni zip souboru
     * 
     * @param url
     * @param destDirStr
     * @param thisVersion
     * @return false, pokud se archiv nepodarilo stahnout
     */
    public static boolean downloadAndExtract(String url, String destDirStr, VersionInfo thisVersion) {
	System.out.println("Stahuji novou verzi z " + url + ", do " + destDirStr);
	File tempFile = null;
	File destDir = null;
	ZipFile zipFile = null;

	// ZipFile cte ze souboru, proto se archiv nejdrive ulozi do docasneho souboru
	try {
	    // ZipFile needs a file for random access, so the whole download is stored before
	    // extraction; the suffix has no dot.
	    tempFile = File.createTempFile("app", "zip");
	    // The serial number is sent as both user name and password.
	    InputStream inputStream = downloadFileContent(url, thisVersion.getSerialNumber(), thisVersion.getSerialNumber(), thisVersion);
	    // Null means the server did not answer HTTP 200.
	    if (inputStream == null) {
		System.out.println("Nova verze nebyla nalezena.");
		return false;
	    }
	    BufferedOutputStream tempStream = new BufferedOutputStream(new FileOutputStream(tempFile));
	    copyStreamToStream(inputStream, tempStream);
	    inputStream.close();
	    tempStream.close();

	    // Canonical so that isInsideDir compares paths of the same form.
	    destDir = new File(destDirStr).getCanonicalFile();
	    System.out.println("Stazeno, rozbaluji");
	    System.out.println(destDir.getAbsolutePath());
	    zipFile = new ZipFile(tempFile);
	} catch (IOException e) {
	    System.out.println("Chyba pri stahovani souboru s novou verzi" + e);
	    return false;
	}

	try {
	    // Each entry is handled on its own; a failure is printed and the loop goes on, so one bad
	    // entry does not stop the rest.
	    Enumeration<? extends ZipEntry> entries = zipFile.entries();
	    while (entries.hasMoreElements()) {
		ZipEntry entry = entries.nextElement();
		try {
		    String entryName = correctEntryNameForExtract(entry.getName());
		    
		    File file = new File(destDir, entryName);
		    // Entries such as "../outside.txt" that would land outside the destination are
		    // skipped.
		    if (!isInsideDir(destDir, file)) {
			System.out.println("Polozka archivu mimo cilovy adresar, preskakuji: " + entry.getName());
			continue;
		    }
		    if (entry.isDirectory()) {
			file.mkdirs();
			continue;
		    }
		    // Writing to "<name>-new" first keeps the old file intact until the new content is
		    // complete.
		    File fileExtract = new File(destDir, entryName + "-new");
		    // Checked again because the "-new" name is a separate path.
		    if (!isInsideDir(destDir, fileExtract)) {
			System.out.println("Polozka archivu mimo cilovy adresar, preskakuji: " + entry.getName());
			continue;
		    }

		    File dir = file.getAbsoluteFile().getParentFile();
		    dir.mkdirs();

		    InputStream entryStream = zipFile.getInputStream(entry);
		    BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(fileExtract));

		    copyStreamToStream(entryStream, outStream);
		    entryStream.close();
		    outStream.close();
		    // na windows se nedaji prepsat soubory, ktere jsou prave
		    // pouzivany
		    boolean smazano = true;
		    // Deleting first lets renameTo succeed where an existing target would block it; a file
		    // in use may refuse deletion.
		    if (file.exists()) {
			smazano = file.delete();
		    }
		    if (smazano) {
			boolean prejmenovano = fileExtract.renameTo(file);
			if (!prejmenovano) {
			    // After a failed rename the new copy is dropped, and the old file is already
			    // deleted.
			    System.out.println("Problem pri prejmenovavani souboru '" + fileExtract.getAbsolutePath() + "' na soubor '" + file.getAbsolutePath() + "'.");
			    fileExtract.delete();
			}
		    } else if (!entryName.endsWith(UPDATER_JAR)) {
			// rozbaleny updater.jar se ponecha jako updater.new, ostatni se smazou
			fileExtract.delete();
		    } else {
			// Always <dest>/<app>/lib/updater.new, whatever directory the entry itself names.
			File updaterNew = new File(destDir, thisVersion.getApplicationName() + File.separatorChar + "lib" + File.separatorChar + UPDATER_NEW);
			updaterNew.getAbsoluteFile().getParentFile().mkdirs();
			// Clears an older parked copy so the rename can succeed.
			updaterNew.delete();
			if (!fileExtract.renameTo(updaterNew)) {
			    fileExtract.delete();
			}
		    }
		} catch (IOException e) {
		    System.out.println("Chyba pri rozbalovani souboru " + entry.getName() + " : " + e.getMessage());
		    // updater.jar nelze za behu prepsat, ulozi se proto jako
		    // $app/lib/updater.new a prejmenuje se pri dalsi kontrole
		    // verze
		    if (!entry.isDirectory() && entry.getName().endsWith(UPDATER_JAR)) {
			// Errors while parking the updater here are ignored; the entry is then skipped.
			try {
			    //$PWD/$app/lib/updater.new
			    File file = new File(destDir, thisVersion.getApplicationName() + File.separatorChar + "lib" + File.separatorChar +UPDATER_NEW);

			    File dir = file.getAbsoluteFile().getParentFile();
			    dir.mkdirs();
			    InputStream entryStream = zipFile.getInputStream(entry);
			    BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(file));

			    copyStreamToStream(entryStream, outStream);
			    entryStream.close();
			    outStream.close();

			} catch (IOException e1) {
			}
		    }
		} catch (Exception e) {
		    // Runtime failures for one entry are only printed, so extraction continues with the
		    // next entry.
		    System.out.println("Chyba pri rozbalovani souboru " + entry.getName() + " : " + e.getMessage());
		}
	    }
	    System.out.println("Rozbaleno");

	} finally {
	    try {
		// The archive and temporary file are released even when extraction throws.
		zipFile.close();
	    } catch (IOException e) {
	    }
	    tempFile.delete();
	}
	// True once the archive was downloaded and opened, even if some entries could not be replaced.
	return true;
    }

    /**
     * Provadi rozhodnuti, zda je verze aplikace na centru stejna jako ta,
     * co je ted v aplikaci vlozena, a nebo je nejaka nova
     * 
     * @param showWindow
     *            - zobrazi okno s nabizenou moznosti stazeni nove verze
     * @param testOfUpdater
     *            - pokud bude hodnota true, tak je to test. Vrati se
     *            informace o verzi na centru, i kdyz neni novejsi.
     * @return informace o nove verzi, nebo null
     */
    static VersionInfo doRunnableCheck(boolean showWindow, boolean testOfUpdater) {
	
	VersionInfo thisVersion = VersionInfo.getThisVersion();
	
        //na windows soubor updater.jar nemuzu prepisovat, protoze je pouzivan,
        //proto se nova verze uklada jako updater.new a zde se prejmenuje
        File reUpdaterNew = new File(thisVersion.getApplicationName() + File.separatorChar + "lib", UPDATER_NEW);
        // The old JAR is deleted first because renameTo onto an existing file can fail; neither
        // result is checked.
        File reUpdaterActual = new File(thisVersion.getApplicationName() + File.separatorChar + "lib", UPDATER_JAR);
        System.out.println("isFile? " + reUpdaterNew.isFile());
        if (reUpdaterNew.isFile()) {
            // prepis .jar
            reUpdaterActual.delete();
            reUpdaterNew.renameTo(reUpdaterActual);
        }

	System.out.println("doRunnableCheck in3"+thisVersion);
	// Both a release and an update URL are needed, since every later URL is built from the update
	// URL and the comparison uses the release.
	if (thisVersion == null || isEmpty(thisVersion.getRelease()) || isEmpty(thisVersion.getUpdateURL())) {
	    System.out.println("Nelze zjistit info o aktualni verzi!");
	    return null;
	}
	System.out.println("doRunnableCheck in4");
	
	String dostupneAplikace;
	try {
	    System.out.println("dostupneAplikace...");
	    dostupneAplikace = downloadFileContentAsString(APP_LIST_URL, thisVersion.getSerialNumber(), thisVersion.getSerialNumber(), thisVersion);
	    System.out.println("dostupneAplikace: " + dostupneAplikace);
	} catch (IOException e) {
	    System.out.println("Nelze zjistit, zda existuje nova verze" + e);
	    return null;
	}
	// Null means the edition list answered with something other than HTTP 200.
	if (dostupneAplikace == null) {
	    System.out.println("Nelze zjistit dostupne aplikace");
	    return null;
	}

	List<HashMap<String, String>> aplikace = parseDostupneAplikace(dostupneAplikace, thisVersion);
	System.out.println("aplikace: " + aplikace);
	// Null signals a parse error, which parseDostupneAplikace has already printed.
	if (aplikace == null) {
	    return null;
	}

	// Empty when no line matched this application's name with a known latest version.
	if (aplikace.size() == 0) {
	    System.out.println("Nemate pravo na stazeni zadne verze " + thisVersion.getApplicationName());
	    return null;
	}

	// After sorting by APLIKACE the last entry wins, e.g. "X" and "X-PLUS" give "X-PLUS", because
	// a longer name with the same prefix sorts later.
	HashMap<String, String> nejlepsiEdice = aplikace.get(aplikace.size() - 1);
	System.out.println("nejlepsiEdice: " + nejlepsiEdice);

	InputStream is = null;
	VersionInfo latestVersion = new VersionInfo();
	try {
	    // The properties of the chosen edition are read from
	    // <updateURL>/<POSLEDNI_VERZE>/version.properties.
	    System.out.println("Nova verse props: " + thisVersion.getUpdateURL() + "/" + nejlepsiEdice.get("POSLEDNI_VERZE") + "/"
		    + UPDATER_PROPERTIES_FILE);
	    is = downloadFileContent(thisVersion.getUpdateURL() + "/" + nejlepsiEdice.get("POSLEDNI_VERZE") + "/" + UPDATER_PROPERTIES_FILE,
		    thisVersion.getSerialNumber(), thisVersion.getSerialNumber(), thisVersion);
	    // nacte info o nove verzi aplikace do latestVersion
	    latestVersion.loadFrom(is);

	} catch (IOException e) {
	    System.out.println("Chyba pri stahovani informaci o nove verzi aplikace" + e);
	    return null;
	} finally {
	    if (is != null)
		try {
		    is.close();
		} catch (IOException e) {
		}
	}
	// "?" is treated like a missing release.
	if (isEmpty(latestVersion.getRelease()) || "?".equals(latestVersion.getRelease())) {
	    System.out.println("Nelze zjistit release nove verze aplikace");
	    return null;
	}
	// Releases are compared as strings character by character; equal or smaller means no update.
	if (latestVersion.getRelease().compareTo(thisVersion.getRelease()) <= 0) {
	    System.out.println("Verze programu je aktualni. Moje verze: " + thisVersion.getRelease() + ", na webu: " + latestVersion.getRelease());
	    logger.info("Verze programu je aktualni. Moje verze: " + thisVersion.getRelease() + ", na webu: " + latestVersion.getRelease());
	    // The "up to date" dialog appears only in the standalone run; the background check stays
	    // silent.
	    if (!showWindow && !testOfUpdater)
		JOptionPane.showMessageDialog(null, "Verze programu je aktu\u00e1ln\u00ed");

	    // In test mode the method falls through and returns the server version anyway.
	    if (!testOfUpdater)
		return null;
	}

	String urlPrikazovehoSouboru = thisVersion.getUpdateURL() + "/" + nejlepsiEdice.get("POSLEDNI_VERZE") + "/" + UPDATER_JAR;

	InputStream inputStream = null;
	OutputStream os = null;

	// The offer dialog opens only from the background check; being modal, it blocks this thread
	// until closed.
	if (showWindow && !testOfUpdater) {
	    // nabidne uzivateli stazeni nove verze
	    ToolNewVersion toolNewVersion = new ToolNewVersion();
	    toolNewVersion.initFields(thisVersion, latestVersion);
	    JFrame parent = null;
	    Application guiApplication = Application.getInstance();
	    // Without a running application frame the dialog gets no owner.
	    if (guiApplication != null && guiApplication.getMainAppFrame() != null) {
		parent = guiApplication.getMainAppFrame();
	    }

	    JDialog updaterDialog = new JDialog(parent, thisVersion.getApplicationCaption() + " - nov\u00e1 verze", true);

	    updaterDialog.add(toolNewVersion.getMainPanel());
	    toolNewVersion.setMyDialog(updaterDialog);

	    updaterDialog.pack();
	    updaterDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	    updaterDialog.setLocation((screenSize.width - updaterDialog.getWidth()) / 2, (screenSize.height - updaterDialog.getHeight()) / 2);
	    updaterDialog.setVisible(true);
	}
	// Non-null tells main to download this release.
	return latestVersion;
    }

    private static List<HashMap<String, String>> parseDostupneAplikace(String str, VersionInfo thisVersion) {
	// kazdy radek str ma format
	// "<APLIKACE>;<APLIKACE_NAZEV>;<APLIKACE_CAPTION>;<SKOLA_NAZEV>;<LICENCE_NUM>;<POSLEDNI_VERZE>"
	// vysledek je serazen podle APLIKACE

	System.out.println("str: " + str);
	try {
	    // Each list element maps the six header names to one line's fields.
	    List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>(8);

	    String hlavicky[] = { "APLIKACE", "APLIKACE_NAZEV", "APLIKACE_CAPTION", "SKOLA_NAZEV", "LICENCE_NUM", "POSLEDNI_VERZE" };
	    Scanner sc = new Scanner(str);
	    HashMap<String, String> act;
	    while (sc.hasNextLine()) {
		String line = sc.nextLine();
		act = new HashMap<String, String>(8);
		int pos = 0;

		for (int i = 0; i < hlavicky.length; i++) {

		    // A missing separator makes the field run to the end of the line, but each line needs
		    // at least five semicolons: with fewer, a later field starts past the line end,
		    // substring throws, and the whole parse returns null.
		    int ps2 = line.indexOf(';', pos);
		    if (ps2 == -1)
			ps2 = line.length();

		    // Two adjacent semicolons give an empty field; anything after the sixth field is
		    // ignored.
		    String s = (ps2 == pos) ? "" : line.substring(pos, ps2);
		    pos = ps2 + 1;

		    act.put(hlavicky[i], s);
		}
		// Matching is a case-insensitive prefix test, e.g. application "stag" accepts "STAG-PLUS",
		// and lines without a latest version are dropped.
		if (act.get("APLIKACE") != null && act.get("APLIKACE").toUpperCase().startsWith(thisVersion.getApplicationName().toUpperCase()) && !isEmpty(act.get("POSLEDNI_VERZE"))) {
		    result.add(act);
		}
	    }
	    Collections.sort(result, new Comparator<HashMap<String, String>>() {
		public int compare(HashMap<String, String> o1, HashMap<String, String> o2) {
		    // Case-sensitive ordering of the application code; doRunnableCheck takes the last
		    // element.
		    return o1.get("APLIKACE").compareTo(o2.get("APLIKACE"));
		}
	    });
	    System.out.println("returning: " + result);
	    return result;
	} catch (Exception e) {
	    System.out.println("Chyba pri parsovani dostupnych aplikaci " + thisVersion.getApplicationName() + ": " + str + e);
	    return null;
	}

    }

    public static String downloadFileContentAsString(String uri, String authUser, String authPassword, VersionInfo thisVersion) throws IOException {
	InputStream inputStream = downloadFileContent(uri, authUser, authPassword, thisVersion);
	if (inputStream == null)
	    return null;
	// The body is decoded as UTF-8 whatever charset the server declares; a null stream passes
	// through as null.
	InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
	StringWriter wr = new StringWriter(1024);
	copyReaderToWriter(reader, wr);
	return wr.getBuffer().toString();
    }

    /**
     * Cteni souboru ze serveru http s www autentizaci (zakodovanou Base64 v
     * hlavicce)
     * 
     * @param uri
     * @param authUser
     * @param authPassword
     * @param thisVersion
     * @return obsah souboru, nebo null, pokud server nevrati HTTP 200
     * @throws IOException
     */
    public static InputStream downloadFileContent(String uri, String authUser, String authPassword, VersionInfo thisVersion) throws IOException {
	System.out.println("Stahuju: " + uri);
	URL url = new URL(uri);
	HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
	// Only connecting is limited to 5 seconds; reading the body has no timeout set here.
	httpConnection.setConnectTimeout(5000);
	httpConnection.setRequestMethod("GET");
	httpConnection.setInstanceFollowRedirects(true);
	httpConnection.setUseCaches(false);
	httpConnection.setDoOutput(true);
	httpConnection.setDoInput(true);

	// With a null user no Authorization header is sent.
	if (authUser != null) {
	    String auth = authUser + ":" + authPassword;
	    // Basic authentication is "user:password" in Base64, using the platform's default charset
	    // for the bytes.
	    byte[] arr = Base64.encodeBase64(auth.getBytes());
	    String authEncoded = new String(arr);
	    httpConnection.setRequestProperty("Authorization", "Basic " + authEncoded);
	}

	httpConnection.connect();
	InputStream inputStream;

	// getResponseCode sends the request and reads the status line; a followed redirect reports the
	// final status.
	int responseCode = httpConnection.getResponseCode();

	if (responseCode == HttpURLConnection.HTTP_OK) {
	    inputStream = httpConnection.getInputStream();
	    return inputStream;
	}

	System.err.println("Response code: " + responseCode);
	// Callers treat null as "not available" rather than as an error.
	return null;
    }

    private static boolean doUpdateAtThisComputer() {
	System.out.println("doUpdate?" + (!isKonzervaTestComputer() && !testRun));
	// Updating is refused on a development computer or when testRun is set.
	return !isKonzervaTestComputer() && !testRun;
    }

    /**
     * Neither stream is closed here; the callers close both after the copy.
     */
    public static long copyStreamToStream(InputStream is, OutputStream os) throws IOException {
	long pocet = 0;
	byte[] buffer = new byte[VELIKOST_BUFFERU_COPY];
	int count;
	while ((count = is.read(buffer, 0, VELIKOST_BUFFERU_COPY)) != -1) {
	    // zapisuje po blocich a pocita pocet Bytu
	    os.write(buffer, 0, count);
	    // The byte count returned is the total length copied, e.g. 2.5 MiB takes three reads of 1,
	    // 1 and 0.5 MiB.
	    pocet += count;
	}
	return pocet;
    }

    public static long copyReaderToWriter(Reader reader, Writer writer) throws IOException {
	long pocet = 0;
	char[] buffer = new char[VELIKOST_BUFFERU_COPY];
	int count;
	while ((count = reader.read(buffer, 0, VELIKOST_BUFFERU_COPY)) != -1) {
	    // zapisuje po blocich a pocita pocet znaku
	    writer.write(buffer, 0, count);
	    pocet += count;
	}
	return pocet;
    }

    public static boolean isEmpty(String s) {
	// A string of only spaces is not empty.
	return s == null || s.length() == 0;
    }


    /**
     * Aktualizator potrebuje mit pravo zapisu do adresare, kde je aplikace, ktera se ma aktualizovat, instalovana.
     * Zkusi proto v aktualnim adresari vytvorit testovaci soubor.
     * @return true - pokud je povoleno zapisovat do aktualniho adresare
     */
    public static boolean isUpdatePossible() {
	try{
	// Relative path, so the test targets the working directory that main extracts into.
	File f = new File(Updater.UPDATE_POSSIBLE_TEST_FILE);
	// A leftover test file is removed first, since createNewFile returns false when the file
	// already exists.
	if (f.isFile())
	    f.delete();
	try{
	    // True only if a new file could be created, meaning the directory is writable.
	    return f.createNewFile();
	}catch(IOException e){
	    return false;
	}finally{
	    // The test file is removed whether or not creation worked.
	    f.delete();
	}
	}catch(Exception e){
	    // Any other failure, such as a SecurityException, counts as "not possible".
	    return false;
	}
    }

}
