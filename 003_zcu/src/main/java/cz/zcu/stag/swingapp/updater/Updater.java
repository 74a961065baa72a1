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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Class to manage update of the application
 * updater.jar must be launched
 * can be launched either by:
 * updater rerun - update, then the application is started again
 * updater -test - test run
 */
public class Updater {
	private static Logger logger = Logger.getLogger(Updater.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/** name of main version properties file inside installation directory */
	public static final String UPDATER_PROPERTIES_FILE = "version.properties";
	
	/** testovaci soubor, jehoz vytvorenim se overuje, zda lze aktualizovat */
	public static final String UPDATE_POSSIBLE_TEST_FILE = "test-file.txt";
	
	/** URL kde je cela hierarchie stahovani komponent */
	public static final String PUBLIC_URL = "https://updater.example/zakaznici/licence/";
	
	/** URL se seznamem dostupnych aplikaci pro uzivatele soucasne prihlaseneho */
	public static final String APP_LIST_URL = "https://updater.example/updater/control?x=appinfo";
	public static final String REPO_URL = "https://updater.example/updater/repo/";
	
	/** jmeno standalone-updaterJar */
	public static final String UPDATER_JAR = "updater.jar";
	private static final String UPDATER_NEW = "updater.new";
	
	/** promenna true zabrani spusteni updateru */
	public static boolean testRun = false;

	
	private static final int VELIKOST_BUFFERU_COPY = 1024*1024;	
	
	/** @return true pokud se jedna o konzervovaci pocitac, na nem se neprovadi update */
	public static boolean isKonzervaTestComputer() {
		return System.getenv("swingapp.development") != null || System.getProperty("swingapp.development") != null;
	}
	

	/** volano pri spusteni programu */
	public static void checkNewVersion() {
		if (!doUpdateAtThisComputer()) {
			return;
		}
		Thread checker = new Thread() {
			@Override
			public void run() {
				try {
					doRunnableCheck(true, false);
				} catch (Exception e) {
					System.out.println("Chyba pri zjistovani nove verze " + e);
					e.printStackTrace();
				}
			}
		};
		checker.setDaemon(true);
		checker.setName("Updater");
		checker.setPriority(Thread.MIN_PRIORITY);
		checker.start();
	}
	
	/**
	 * Starts the updater
	 * One or no paramaeter: -test - runs the updater in test mode 
	 * @param args optionally -test - test mode
	 */
	public static void main(String[] args) {
		String dirName = DateTimeFormat.forPattern("yyyy-MM-dd").print(new DateTime());
		String postFix = "";
		for (int i = 1; new File("log", dirName + postFix).exists(); i++) {
			postFix = "_" + i;
		}
		File logDir = new File("log", dirName + postFix);
		logDir.mkdirs();
		try {
			System.setOut(new PrintStream(new BufferedOutputStream(new FileOutputStream(new File(logDir, "updater-out.log"), false)), true, "UTF-8"));
			System.setErr(new PrintStream(new BufferedOutputStream(new FileOutputStream(new File(logDir, "updater-err.log"), false)), true, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			System.out.println("Unsupported encoding exception - pri zakladni output streamu");
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			System.out.println("Chyba pri zakladani output streamu");
			e.printStackTrace();
		}
		
		VersionInfo thisVersion = VersionInfo.getThisVersion();
		BasicConfigurator.configure();
		logger = Logger.getLogger("Updater");
		
		if (!doUpdateAtThisComputer()) {
			return;
		}
		
		boolean testOfUpdater = args.length == 1 && "-test".equals(args[0]);
		if (testOfUpdater) {
			System.out.println("Probiha TEST updateru...");
		}
		ToolUpdateProgress toolUpdateProgress = new ToolUpdateProgress();
		JFrame updaterFrame = new JFrame("Aktualizace aplikace");
		updaterFrame.add(toolUpdateProgress.getMainPanel());
		updaterFrame.pack();
		updaterFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		updaterFrame.setLocation((screenSize.width - updaterFrame.getWidth()) / 2, (screenSize.height - updaterFrame.getHeight()) / 2);
		updaterFrame.setVisible(true);

		
		if (!isUpdatePossible()) {
			System.out.println("Nelze spustit aktualizaci! Aplikace nemůže zapisovat adresáře, kam je umístěna!");
			JOptionPane.showMessageDialog(updaterFrame, "Nelze spustit aktualizaci! Aplikace nemůže zapisovat adresáře, kam je umístěna!");
			return;
		}
		
		try {
			TrustMyCertificate tm = new TrustMyCertificate();
			tm.init();

			System.out.println("doRunnableCheck before");
			
			//najdi nejnovejsi verze
			VersionInfo latestVersion = doRunnableCheck(false, testOfUpdater);
		
			System.out.println("doRunnableCheck after " + latestVersion);
			
			if (latestVersion != null) {
				System.out.println("Puvodni jre: " + thisVersion.getJreVersion());
				System.out.println("Nove jre: " + latestVersion.getJreVersion());			
				
				
				String fileToDownload = "/" + thisVersion.getApplicationName() + ".zip";
				String url = thisVersion.getUpdateURL() + "/" + latestVersion.getRelease() + fileToDownload;
				boolean downloadSuccess = downloadAndExtract(url, "./", thisVersion);
				
				if (downloadSuccess) {
					System.out.println("Update se podaril.");
				} else {
					System.out.println("Download SELHAL!!!");
				}
				if (testOfUpdater) {
					if (!new File("./lib/"+thisVersion.getApplicationName()+".jar").isFile()) {
						System.out.println("Test updateru NEUSPESNY - neexistuje soubor ./lib/"+thisVersion.getApplicationName()+".jar");
						if (!new File("./"+thisVersion.getApplicationName()+"/"+thisVersion.getApplicationName()+".jar").isFile()) {
							System.out.println("Test updateru NEUSPESNY - neexistuje soubor ./"+thisVersion.getApplicationName()+"/"+thisVersion.getApplicationName()+".jar");
							System.exit(1);
						}
					}
					System.out.println("Test updateru uspesny - stazeno, rozbaleno");
				}
			} else {
				System.out.println("Nelze zjistit aktualni verzi a nebo nechce aktualizovat!");
				if (testOfUpdater) {
					System.exit(1);
				}
			}
			
			
		} catch (Exception e) {
			System.out.println("Vyjimka pri behu updateru" + e);
			e.printStackTrace(System.err);
			JOptionPane.showMessageDialog(updaterFrame, "Pri updatu doslo k chybe. Pokud se bude situace opakovat, kontaktujte spravce.");
		} finally {
			//update skoncil, pri parametru rerun se aplikace spusti znovu
			if (args.length > 0 && "rerun".equals(args[0])) {
				try {
					System.out.println("Spoustim znova aplikaci...");
					SystemUtils.runApplication();
				} catch (IOException e) {
					System.out.println("Nelze spustit aplikaci!" + e);
				}
			}
			updaterFrame.setVisible(false);
			System.exit(0);
		}
	}
	
	/**
	 * @param entryName original zip entry name
	 * @return corrected name, whcih must be used for extract
	 */
	private static String correctEntryNameForExtract(String entryName) {
		if (entryName == null) {
			return null;
		}
		if ("jre".equals(entryName)) {
			return "jre-new";
		} else if (entryName.startsWith("jre")) {
			return "jre-new" + entryName.substring(3);
		} else {
			return entryName; 
		}
	}
	
	/**
	 * Downloads component from url given as parameter. Archive downloaded is zip archive and then unzipped
	 * in destDir directory.
	 * @param url URL where archive is located
	 * @param destDirStr - dir, where the archive is extracted (each file is first written as name-new)
	 * @param thisVersion - version info about this application
	 * @return true if download was succesful
	 */
	public static boolean downloadAndExtract(String url, String destDirStr, VersionInfo thisVersion) {
		System.out.println("Stahuji novou verzi z " + url + ", do " + destDirStr);
		File tempFile = null;
		File destDir = null;
		ZipFile zipFile = null;
		try {
			tempFile = File.createTempFile("app", "zip");
			InputStream inputStream = downloadFileContent(url, thisVersion.getSerialNumber(), thisVersion.getSerialNumber(), thisVersion);
			if (inputStream == null) {
				System.out.println("Nova verze nebyla nalezena.");
				return false;
			}

			BufferedOutputStream tempStream = new BufferedOutputStream(new FileOutputStream(tempFile));
			copyStreamToStream(inputStream, tempStream);
			inputStream.close();
			tempStream.close();
			destDir = new File(destDirStr).getCanonicalFile();
			
			System.out.println("Stazeno, rozbaluji");
			
			System.out.println(destDir.getAbsolutePath());
		
			zipFile = new ZipFile(tempFile);
		} catch (IOException e) {
			System.out.println("Chyba pri stahovani souboru s novou verzi" + e);
			return false;
		}
		try {
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			ZipEntry entry;
			while (entries.hasMoreElements()) {
				entry = entries.nextElement();
				try {
					String entryName = correctEntryNameForExtract(entry.getName());
					if (entry.isDirectory()) {
						File entryDir = new File(destDir, entryName);
						if (!isInsideDir(destDir, entryDir)) {
							System.out.println("Polozka archivu " + entry.getName() + " smeruje mimo cilovy adresar, preskakuji.");
							continue;
						}
						entryDir.mkdirs();
						continue;
					}
					File file = new File(destDir, entryName);
					File fileExtract = new File(destDir, entryName + "-new");
					if (!isInsideDir(destDir, file) || !isInsideDir(destDir, fileExtract)) {
						System.out.println("Polozka archivu " + entry.getName() + " smeruje mimo cilovy adresar, preskakuji.");
						continue;
					}
					File dir = file.getAbsoluteFile().getParentFile();
					dir.mkdirs();
					InputStream entryStream = zipFile.getInputStream(entry);
					BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(fileExtract));
					copyStreamToStream(entryStream, outStream);
					entryStream.close();
					outStream.close();
					
					boolean smazano = true;
					if (file.exists()) {
						smazano = file.delete();  
					} 
					if (smazano) {
						boolean prejmenovano = fileExtract.renameTo(file);
						if (!prejmenovano) {
							System.out.println("Problem pri prejmenovavani souboru '" + fileExtract.getAbsolutePath() + "' na soubor '" + file.getAbsolutePath() + "'.");
						}
					} else { 
						if (entryName.endsWith(UPDATER_JAR)) {
							// bezici updater nelze smazat, jeho -new soubor se ulozi jako updater.new
							File updaterNew = new File(destDir, thisVersion.getApplicationName() + File.separatorChar+ "lib"+ File.separatorChar + UPDATER_NEW);
							updaterNew.delete();
							fileExtract.renameTo(updaterNew);
							continue;
						}
						System.out.println("Problem pri mazani puvodniho souboru '" + file.getAbsolutePath()
								+ "', novy '" + fileExtract.getAbsolutePath() + "'se smaze .");
					}
				} catch (IOException e) {
					System.out.println("Chyba pri rozbalovani souboru " + entry.getName() + " : " + e.getMessage());
					if (!entry.isDirectory() && entry.getName().endsWith(UPDATER_JAR)) {
						try {
							File file = new File(destDir, thisVersion.getApplicationName() + File.separatorChar+ "lib"+ File.separatorChar + UPDATER_NEW);
							File dir = file.getAbsoluteFile().getParentFile();
							dir.mkdirs();
							InputStream entryStream = zipFile.getInputStream(entry);
							BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(file));
							copyStreamToStream(entryStream, outStream);
							entryStream.close();
							outStream.close();
						} catch (IOException e2) {
							//opravdu nevim, co s tim....
						}
					}
				} catch (Exception e) {
					System.out.println("Chyba pri rozbalovani souboru " + entry.getName() + " : " + e.getMessage());
				}
			}
			System.out.println("Rozbaleno");
		} finally {
			try {
				zipFile.close();
			} catch (IOException e) {}
			tempFile.delete();
		}
		return true;
	}
	
	/**
	 * @param dir cilovy adresar
	 * @param file testovany soubor
	 * @return true, pokud soubor lezi uvnitr adresare dir
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String dirPath = dir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
		return filePath.equals(dirPath) || filePath.startsWith(prefix);
	}

	/**
	 * Nech zjistit novou verzi aplikace
	 * @param showWindow true, pokud ma zobrazovat dialog, jestli chce stahnout aktualizaci
	 * @param testOfUpdater true, pokud spoustim updater v testovaci verzi
	 * @return informace o nove verzi ke stazeni, nebo null, pokud se aktualizovat nebude
	 */
	static VersionInfo doRunnableCheck(boolean showWindow, boolean testOfUpdater) {
		VersionInfo thisVersion = VersionInfo.getThisVersion();

		//pokud exituje stazena verze updateru
		File reUpdaterNew = new File(thisVersion.getApplicationName() + File.separatorChar + "lib", UPDATER_NEW);
		File reUpdaterActual = new File(thisVersion.getApplicationName() + File.separatorChar + "lib", UPDATER_JAR);
		System.out.println("isFile? "+ reUpdaterNew.isFile());
		if (reUpdaterNew.isFile()) {
			reUpdaterActual.delete();
			reUpdaterNew.renameTo(reUpdaterActual);
		}

		//nema vyplneny URL a nebo release 
		if (thisVersion == null || isEmpty(thisVersion.getRelease()) || isEmpty(thisVersion.getUpdateURL())) {
			System.out.println("Nelze zjistit info o aktualni verzi!");
			return null;
		}
		String dostupneAplikace; 
		try {
			dostupneAplikace = downloadFileContentAsString(APP_LIST_URL, thisVersion.getSerialNumber(),
					thisVersion.getSerialNumber(), thisVersion);
		} catch (IOException e) {
			System.out.println("Nelze zjistit, zda existuje nova verze" + e);
			return null;
		}
		if (dostupneAplikace == null) {
			System.out.println("Nelze zjistit dostupne aplikace");
			return null;
		}
		List<HashMap<String, String>> aplikace = parseDostupneAplikace(dostupneAplikace, thisVersion);
		System.out.println("dostupne aplikace: " + aplikace);
		if (aplikace == null) {
			return null;
		}
		if (aplikace.size() == 0) {
			System.out.println("Nemate pravo na stazeni zadne verze " + thisVersion.getApplicationName());
			return null;
		}
		//vzdy z nejvyssi edice !!!
		HashMap<String, String> nejlepsiEdice = aplikace.get(aplikace.size() - 1);
		
		InputStream is = null;
		VersionInfo latestVersion = new VersionInfo();
		try {
			System.out.println("Nova verse props: " + thisVersion.getUpdateURL() + "/" + nejlepsiEdice.get("POSLEDNI_VERZE") + "/" + UPDATER_PROPERTIES_FILE);
			is = downloadFileContent(thisVersion.getUpdateURL() + "/" + nejlepsiEdice.get("POSLEDNI_VERZE") + "/" + UPDATER_PROPERTIES_FILE, thisVersion.getSerialNumber(), thisVersion.getSerialNumber(), thisVersion);
			latestVersion.loadFrom(is);
		} catch (IOException e) {
			System.out.println("Chyba pri stahovani informaci o nove verzi aplikace" + e);
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		if (isEmpty(latestVersion.getRelease()) || "?".equals(latestVersion.getRelease())) {
			System.out.println("Nelze zjistit release nove verze aplikace");
			return null;
		}
		//verze je stejna nebo novejsi
		if (latestVersion.getRelease().compareTo(thisVersion.getRelease()) <= 0) {
			System.out.println("Verze programu je aktualni. Moje verze: " + thisVersion.getRelease() + ", na webu: " + latestVersion.getRelease());
			logger.info("Verze programu je aktualni. Moje verze: " + thisVersion.getRelease() + ", na webu: " + latestVersion.getRelease());
			if (!showWindow && !testOfUpdater) {
				JOptionPane.showMessageDialog(null, "Verze programu je aktuální");
			}
			if (!testOfUpdater) {
				//update neprobehl
				return null;
			}
		} else {
			System.out.println("Probehne update z verze " + thisVersion.getRelease() + " na verzi " + latestVersion.getRelease());
		}
		//existuje novejsi verze, nechat uzivatele vybrat, zda vse nechce zarunit
		//v testovacim rezimu nemam okno
		if (showWindow && !testOfUpdater) {
			ToolNewVersion toolNewVersion = new ToolNewVersion();
			toolNewVersion.initFields(thisVersion, latestVersion, testOfUpdater);
			//zapouzdrit do dialogu
			JFrame parent = null;
			Application guiApplication = Application.getInstance();
			if (guiApplication != null && guiApplication.getMainAppFrame() != null) {
				parent = guiApplication.getMainAppFrame();
			}
			JDialog updaterDialog = new JDialog(parent, thisVersion.getApplicationCaption() + " - nová verze", true);
			updaterDialog.add(toolNewVersion.getMainPanel());
			toolNewVersion.setMyDialog(updaterDialog);
			updaterDialog.pack();
			updaterDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			updaterDialog.setLocation((screenSize.width - updaterDialog.getWidth()) / 2, (screenSize.height - updaterDialog.getHeight()) / 2);
			updaterDialog.setVisible(true);
		}
		
		return latestVersion;
	}

	/**
	 * Ze stringu s aplikacemi vyparsuj ty, ktere lze stahnout, a vrat je serazene podle nazvu aplikace
	 * (nejvyssi edice je na konci seznamu)
	 * @param str Aplikace zarazene podle kategorie
	 * @param thisVersion Originalni verze
	 * @return Rozparsovana dostupna verze
	 */
	private static List<HashMap<String, String>> parseDostupneAplikace(String str, VersionInfo thisVersion) {
		System.out.println("str: " + str);
		try {
			List<HashMap<String, String>> result = new ArrayList<>(8);
			String[] hlavicky = new String[] {"APLIKACE", "APLIKACE_NAZEV", "APLIKACE_CAPTION", "SKOLA_NAZEV", "LICENCE_NUM", "POSLEDNI_VERZE"};
			HashMap<String, String> act;
			int ps2, pos;
			Scanner sc = new Scanner(str);
			String line;
			while(sc.hasNextLine()) {
				line = sc.nextLine();
				act = new HashMap<String, String>(8);
				pos = 0;
				for (int i = 0; i < hlavicky.length; i++) {
					ps2 = line.indexOf(';', pos);
					if (ps2 == -1) {
						ps2 = line.length();
					}
					String s = ps2 == pos ? "" : line.substring(pos, ps2);
					pos = ps2 + 1;
					act.put(hlavicky[i], s);
				}
				if (act.get("APLIKACE") != null && act.get("APLIKACE").toUpperCase().startsWith(thisVersion.getApplicationName().toUpperCase()) && !isEmpty(act.get("POSLEDNI_VERZE"))) {
					result.add(act);
				}
			}
			Collections.sort(result, new Comparator<HashMap<String, String>>() {
	
				@Override
				public int compare(HashMap<String, String> o1, HashMap<String, String> o2) {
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

	/** Vrati string stazeny z url, ktery je k dispozici */
	public static String downloadFileContentAsString(String uri, String authUser, String authPassword, VersionInfo thisVersion) throws IOException {
		InputStream inputStream = downloadFileContent(uri, authUser, authPassword, thisVersion);
		if (inputStream == null) {
			return null;
		}
		InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
		StringWriter wr = new StringWriter(1024);
		copyReaderToWriter(reader, wr);
		return wr.getBuffer().toString();
	}
	
	/**
	 * Stahne soubor z daneho url a vrati jako input stream
	 * @param uri URL daneho souboru
	 * @param authUser uzivatelske jmeno pro basic autentizaci
	 * @param authPassword uzivatelske heslo pro basic autentizaci
	 * @return Stahnuty soubor jako IS nebo null, pokud ho nenasel
	 * @throws IOException
	 */
	public static InputStream downloadFileContent(String uri, String authUser, String authPassword, VersionInfo thisVersion) throws IOException {
		System.out.println("Stahuju: " + uri);
		URL url = new URL(uri);
		HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
		httpConnection.setConnectTimeout(5000);
		httpConnection.setRequestMethod("GET");
		httpConnection.setInstanceFollowRedirects(true);
		httpConnection.setUseCaches(false);
		httpConnection.setDoOutput(true);
		httpConnection.setDoInput(true);
	
		if (authUser != null) {
			String auth = authUser + ":" + authPassword;
			byte[] arr = Base64.encodeBase64(auth.getBytes());
			String authEncoded = new String(arr);
			httpConnection.setRequestProperty("Authorization", "Basic " + authEncoded);
		}
		httpConnection.connect();
		int responseCode = httpConnection.getResponseCode();
		if (responseCode == HttpURLConnection.HTTP_OK) {
			return httpConnection.getInputStream();
		}
		System.err.println("Response code: " + responseCode);
		return null;
	}

	/** @return true pokud se ma spustit updater na tomto pocitaci */
	private static boolean doUpdateAtThisComputer() {
		System.out.println("doUpdate?"+ (!isKonzervaTestComputer() && !testRun));
		return (!isKonzervaTestComputer() && !testRun);
	}

	/**
	 * Zkopiruj vstup do vystupu do vystupu. Nezavira zadny stream.
	 */
	public static long copyStreamToStream(InputStream input, OutputStream output) throws IOException {
		long pocet = 0;
		byte[] buffer = new byte[VELIKOST_BUFFERU_COPY];
		int count;
	
		while ((count = input.read(buffer, 0, VELIKOST_BUFFERU_COPY)) != -1) {
			output.write(buffer, 0, count);
			pocet += count;
		}
		return pocet;
	}

	public static long copyReaderToWriter(Reader reader, Writer writer) throws IOException {
		long pocet = 0;
		char[] buffer = new char[VELIKOST_BUFFERU_COPY];
		int count;

		while ((count = reader.read(buffer, 0, VELIKOST_BUFFERU_COPY)) != -1) {
			writer.write(buffer, 0, count);
			pocet += count;
		}
		return pocet;
	}

	/**
	 * @param s retezec k testovani
	 * @return true, pokud je null, nebo prazny
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**@return true, pokud lze provest update (lze vytvorit soubor {@link Updater#UPDATE_POSSIBLE_TEST_FILE}),
	 * jinak false
	 */
	public static boolean isUpdatePossible() {
		try {
			File f = new File(UPDATE_POSSIBLE_TEST_FILE);
			if (f.isFile()) {
				f.delete();
			}
			try {
				return f.createNewFile();
			} catch (IOException e) {
				return false;
			} finally {
				f.delete();
			}
		} catch (Exception e) {
			return false;
		}
	}
	
}
