package cz.zcu.stag.swingapp.beans;

import cz.zcu.util.app.LicenceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Trida drzici informace o verzi aplikace
 *
 */
public class VersionInfo {

	private Logger logger = Logger.getLogger(VersionInfo.class);
	private boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Format identifikatoru release, ze ktereho se urcuje datum buildu
	 */
	public final static SimpleDateFormat versionDf = new SimpleDateFormat("'REL_'yyMMdd-HHmm");
	/**
	 * Klic identifikacniho cisla verze
	 */
	public final static String KEY_RELEASE = "release";
	/**
	 * Klic udavajici cislo buildu
	 */
	public final static String KEY_BUILD = "build";
	/**
	 * Klic udavajici major cislo verze
	 */
	public final static String KEY_VERSION_MAJOR = "version.major";
	/**
	 * Technicky nazev aplikace
	 */
	public final static String KEY_APP_NAME = "application.name";
	/**
	 * Pekny nazev aplikace (zobrazuje se uzivateli)
	 */
	public final static String KEY_APP_CAPTION = "application.caption";
	/**
	 * URL, referencujici na updater
	 */
	public final static String KEY_UPDATE_URL = "update.url";
	/**
	 * Trida, startujici aplikaci
	 */
	public final static String KEY_APPLICATION_CLASS = "application.class";
	/**
	 * Verze JRE, se kterou je aplikace spustitelna
	 */
	public final static String KEY_JRE_VERSION = "jreversion";
	/**
	 * Nazev zakaznika, na kterym je aplikace provozovana
	 */
	public final static String KEY_CUSTOMER_NAME = "customer.name";
	/**
	 * Seriove cislo aplikace
	 */
	public final static String KEY_SERIAL_NUMBER = "serial.number";
	/**
	 * Format tisku verzi
	 */
	public final static DateTimeFormatter versionFormat = DateTimeFormat.forPattern("dd.MM.yyyy, H:mm");
	/**
	 * Nazev souboru, kde je popis verze
	 */
	private final static String VERSION_FILE = "version.properties";
	/**
	 * Nazev souboru, v nemz je zaznacena lokalni edice a seriove cislo aplikace
	 */
	private final static String LICENCE_FILE = "licence.properties";
	/**
	 * Specialni serove cislo, ktere se pouziva pro zavadeni informace o demo verzi aplikace
	 */
	public final static String DEMO_SERIAL_NUM = "DEMO";


	/** Nazev aplikace */
	private String applicationName;
    /** Verze major */
	private String versionMajor;
	/** Seriove cislo aplikace */
	private String serialNumber;
	/** Cislo buildu */
	private String build;
	/** Nazev zakaznika, pro ktereho je aplikace nainstalovana */
	private String customerName;
	/** Priznak demo verze aplikace */
	private boolean isDemo = false;
	/** Datum buildu */
	private DateTime buildDate;
	/** Trida startujici aplikaci */
	private String applicationClass;
	/** Verze jre, se kterou je aplikace spustitelna */
	private String jreVersion;
	/** Pekny nazev aplikace */
	private String applicationCaption;
	/** Identifikator release */
	private String release;
	/** URL na updater */
	private String updateURL;

	/**
	 * Vymaze nactene hodnoty verze
	 */
	private void clear() {
		versionMajor = null;

		release = null;
		updateURL = null;

		applicationName = null;
		applicationCaption = null;
		applicationClass = null;

		jreVersion = null;
    }

	/** Instance s verzi teto aplikaci */
	private static VersionInfo thisVersion;

	/**
	 * Natahne lokalni verzi aplikace
	 */
	private void loadThisVersion() {
		// Reads the bundled version.properties from the classpath first, then licence.properties
		// from the file system. Both must be read before the serial number check below.
		InputStream stream = null;
		try {
			Properties prop = new Properties();
			stream = getClass().getClassLoader().getResourceAsStream(VERSION_FILE);
			prop.load(stream);
			this.loadFrom(prop);
		} catch (Exception e) {
			System.out.println("Nepodarilo se natahnout version.props" + e);
			/// neco se nepovedlo
			this.clear();
		} finally {
			IOUtils.closeQuietly(stream);
		}
		// The same stream variable is reused here. The first stream has already been closed by the
		// finally block above.
		try {
			Properties licenceProp = new Properties();
			String licenceFile = LICENCE_FILE;
			// This is a relative path, so it resolves against the process working directory, not
			// the classpath.
			stream = new FileInputStream(new File(licenceFile));
			licenceProp.load(stream);
			this.setCustomerName(licenceProp.getProperty(KEY_CUSTOMER_NAME, null));
			// If the key is missing, the serial number defaults to DEMO_SERIAL_NUM.
			this.setSerialNumber(licenceProp.getProperty(KEY_SERIAL_NUMBER, DEMO_SERIAL_NUM));
		} catch (IOException e) {
			logger.error("Nelze nacist informaci o licenci a edici aplikace", e);
			System.out.println("Nelze nacist informaci o licenci a edici aplikace" + e);
			// When the licence file cannot be read, the application runs as demo with no customer
			// name.
			thisVersion.setCustomerName(null);
			thisVersion.setDemo(true);
		} finally {
			IOUtils.closeQuietly(stream);
		}
		/// overuje se i serove cislo, pokud nesouhlasi tak je demo verze
		if (! LicenceUtils.checkSerialNumber(serialNumber)) {
			logger.error("Spatne seriove cislo aplikace: "+serialNumber);
			thisVersion.setSerialNumber(VersionInfo.DEMO_SERIAL_NUM);
			thisVersion.setDemo(true);
		}
	}

	/**
	 * Vraci instanci s verzi teto aplikace
	 */
	public static synchronized VersionInfo getThisVersion() {
		if (thisVersion == null) {
			thisVersion = new VersionInfo();
			thisVersion.loadThisVersion();
		}
		return thisVersion;
	}

	/**
	 * Closes the given stream in every case, so the caller must not use it afterwards. Load errors
	 * clear the values instead of propagating.
	 */
	public void loadFrom(InputStream stream) {
		try {
			Properties prop = new Properties();
			prop.load(stream);
			this.loadFrom(prop);
		} catch (Exception e) {
			/// neco se nepovedlo
			this.clear();
		} finally {
			if (stream != null)
				try { stream.close(); } catch (IOException e) {}
		}
	}

	/**
	 * Natahne hodnoty pro instanci ze zadaneho zdroje (Properties)
	 *
	 * @param prop Mapa klic-hodnota
	 */
	public void loadFrom(Properties prop) {
		// Keys that are missing leave the matching field null.
		release = prop.getProperty(KEY_RELEASE);
		build = prop.getProperty(KEY_BUILD);

		versionMajor = prop.getProperty(KEY_VERSION_MAJOR);

		applicationName = prop.getProperty(KEY_APP_NAME);
		applicationCaption = prop.getProperty(KEY_APP_CAPTION);

		updateURL = prop.getProperty(KEY_UPDATE_URL);
		applicationClass = prop.getProperty(KEY_APPLICATION_CLASS);

		jreVersion = prop.getProperty(KEY_JRE_VERSION);

		// datum buildu z identifikatoru release
        try {
			buildDate = new DateTime(versionDf.parse(release));
		} catch (ParseException e) {
			buildDate = null;
		}
	}

	/**
	 * Je serove cislo aplikace v platnem formatu
	 */
	protected boolean isCorrectSerialNumber() {
		// 29 characters means five groups of five characters plus four dashes.
		if (serialNumber == null || serialNumber.length() != 29)
			return false;
		/// format #####-#####-#####-#####-#####
		if (serialNumber.charAt(5) != '-'
				|| serialNumber.charAt(11) != '-'
				|| serialNumber.charAt(17) != '-'
				|| serialNumber.charAt(23) != '-')
			return false;
		return true;
	}

	/**
	 * Vraci identifikator release
	 */
	public String getRelease() {
		return release;
	}

	/**
	 * Vraci datum buildu binarek
	 */
	public DateTime getBuildDate() {
		return buildDate;
	}

	public String getVersionMajor() {
		return versionMajor;
	}

	/**
	 * Vraci plnou verzi ve tvaru major.build
	 */
	public String getVersionFull() {
		// Missing parts become "0". For example, major "3" with no build gives "3.0", and neither
		// part set gives "0.0".
		return (versionMajor != null ? versionMajor : "0") + "."
				+ (build != null ? build : "0");
	}

	public String getApplicationName() {
		return applicationName;
	}

	public String getApplicationCaption() {
		return applicationCaption;
	}

	public String getUpdateURL() {
		return updateURL;
	}

	public String getApplicationClass() {
		return applicationClass;
	}

	@Override
	public String toString() {
		return "VersionInfo{" +
				"applicationName='" + applicationName + '\'' +
				", versionMajor='" + versionMajor + '\'' +
				", serialNumber='" + serialNumber + '\'' +
				", build='" + build + '\'' +
				", customerName='" + customerName + '\'' +
				", isDemo=" + isDemo +
				", buildDate=" + buildDate +
				", applicationClass='" + applicationClass + '\'' +
				", applicationCaption='" + applicationCaption + '\'' +
				", release='" + release + '\'' +
				", updateURL='" + updateURL + '\'' +
				", jreVersion='" + jreVersion + '\'' +
				'}';
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getBuild() {
		return build;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerName() {
		return customerName;
	}

	public boolean isDemo() {
		return isDemo;
	}

	public void setDemo(boolean demo) {
		isDemo = demo;
	}

	public String getJreVersion() {
		return jreVersion;
	}

	public void setJreVersion(String jreVersion) {
		this.jreVersion = jreVersion;
	}

}
