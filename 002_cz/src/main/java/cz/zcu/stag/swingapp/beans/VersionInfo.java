/*
 * Reads build and licence details into one shared instance. version.properties, read from the
 * classpath, gives the application name, caption, class, update URL, major version, build and
 * release string. licence.properties, read from the working directory, gives the customer name and
 * serial number. getThisVersion creates and loads the instance on its first call under a class
 * lock, so later calls return the same object. The release string is parsed into buildDate, and a
 * serial number that is missing or fails the format check turns the instance into the demo edition
 * with serial DEMO. loadFrom can also fill an instance from any stream or Properties.
 */
package cz.zcu.stag.swingapp.beans;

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
 * Informace o verzi a dalsich vlastnostech aplikace
 * nacitane ze souboru version.properties a licence.properties
 *
 */
public class VersionInfo {

    private Logger logger = Logger.getLogger( VersionInfo.class );

    private boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * A release string must start with the literal REL_, followed by a two-digit year, month and
     * day, a dash, then hour and minute; parsing reads from the start of the string.
     */
    public static final SimpleDateFormat versionDf = new SimpleDateFormat("'REL_'yyMMdd-HHmm");

    public  static final String KEY_RELEASE          = "release";
    public  static final String KEY_BUILD            = "build";
    public  static final String KEY_VERSION_MAJOR    = "version.major";
    public  static final String KEY_APP_NAME         = "application.name";
    public  static final String KEY_APP_CAPTION      = "application.caption";
    public  static final String KEY_UPDATE_URL       = "update.url";
    public  static final String KEY_APPLICATION_CLASS = "application.class";
    public  static final String KEY_CUSTOMER_NAME    = "customer.name";

    public  static final String KEY_SERIAL_NUMBER    = "serial.number";
    public  static final DateTimeFormatter   versionFormat = DateTimeFormat.forPattern("dd.MM.yyyy, H:mm");

    private static final String VERSION_FILE = "version.properties";
    private static final String LICENCE_FILE = "licence.properties";

    /**
     * DEMO is four characters long, so it never passes the serial number check.
     */
    public static final String DEMO_SERIAL_NUM = "DEMO";

    private String applicationName;
    private String applicationCaption;
    private String updateURL;
    private String applicationClass;
    private String release; //full version string, used as input for next parsing
    private DateTime buildDate;
    private String versionMajor;
    /**
     * Holds the shared instance built by getThisVersion.
     */
    private static VersionInfo thisVersion;
    private String serialNumber;
    private String build;
    private String customerName;
    private boolean isDemo = false;

    /**
     * Resets the version and application fields after a failed load; build, buildDate and the
     * licence fields keep their values.
     */
    private void clear() {
        versionMajor = null;
        release = null;
        updateURL = null;
        applicationName=null;
        applicationCaption=null;
        applicationClass=null;
    }

    /**
     * Loads the version resource, then the licence file, then checks the serial number. A missing
     * resource gives a null stream, which Properties.load rejects with an exception, so the fields
     * are cleared. The licence file path is relative and is resolved against the working
     * directory. This method must run after thisVersion is assigned, because its failure branches
     * update thisVersion.
     */
    private void loadThisVersion() {
        InputStream stream = null;
        try {
            Properties prop = new Properties();

            stream = this.getClass().getClassLoader().getResourceAsStream(VERSION_FILE);

            prop.load(stream);
            loadFrom(prop);
        } catch (Exception e) {
            System.out.println("Nepodarilo se nathanout version.props" + e);
            clear();

        } finally {
            IOUtils.closeQuietly(stream);
        }
        //licence
        try {


            Properties licenceProp = new Properties();
            String licenceFile = LICENCE_FILE;

            stream = new FileInputStream(new File(licenceFile));
            licenceProp.load(stream);
            setCustomerName(licenceProp.getProperty(KEY_CUSTOMER_NAME,null));
            setSerialNumber(licenceProp.getProperty(KEY_SERIAL_NUMBER,DEMO_SERIAL_NUM)); //assume that this is a demo client ...
        } catch (IOException e) {
            logger.error("Nelze nacist informaci o licenci a edici aplikace",e);
            System.out.println("Nelze nacist informaci o licenci a edici aplikace"+e);
            thisVersion.setCustomerName(null);
            thisVersion.setDemo(true);

        }   finally {
            IOUtils.closeQuietly(stream);
        }

        // For example, with no licence file the serial stays null, the check fails, and the
        // instance ends as DEMO with isDemo true. A licence without serial.number gets DEMO as its
        // default and fails the same way.
        if(!checkSerialNumber(serialNumber)) {
            logger.error("Spatne seriove cislo aplikace: "+serialNumber);
            thisVersion.setSerialNumber(DEMO_SERIAL_NUM); //assume demo version
            thisVersion.setDemo(true);
        }

    }

    /**
     * Accepts only strings of exactly 29 characters with '-' at indexes 5, 11, 17 and 23; the
     * other characters are not checked.
     */
    private static boolean checkSerialNumber(String serialNumber) {
        if(serialNumber==null) return false;
        if(serialNumber.length()!=29) return false; //!!!! 29!!
        if(     (serialNumber.charAt(5)!='-') ||
                (serialNumber.charAt( 11)!='-') ||
                (serialNumber.charAt( 17)!='-') ||
                (serialNumber.charAt( 23)!='-')
                ) return false;
        return true;
    }


    /**
     * Synchronized so that only one thread creates and loads the instance. Assigning thisVersion
     * before loading lets the failure branches in loadThisVersion reach it.
     */
    public static synchronized VersionInfo getThisVersion() {
        if(thisVersion==null)
        {
            thisVersion = new VersionInfo();
            thisVersion.loadThisVersion();
        }
        return thisVersion;
    }

    /**
     * InputStream from which the instance of VersionInfo will be loaded.
     * @param stream InputStream
     */
    public void loadFrom(InputStream stream) {
        // Any failure, including a null stream, clears the fields. The stream is closed here in
        // every case, so callers must not reuse it.
        try {
            Properties prop = new Properties();

            prop.load(stream);
            loadFrom(prop);
        } catch (Exception e){
            clear();
        } finally {
            if (stream!=null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
    }


     /**
     * Properties object from which will be VersionInfo loaded
     * @param prop Properties
     */
    public void loadFrom(Properties prop) {
        // A missing key leaves the matching field null, overwriting any earlier value.
        release=prop.getProperty(KEY_RELEASE);
        build=prop.getProperty(KEY_BUILD);
        versionMajor=prop.getProperty(KEY_VERSION_MAJOR);
        applicationName=prop.getProperty(KEY_APP_NAME);
        applicationCaption = prop.getProperty(KEY_APP_CAPTION);
        updateURL = prop.getProperty(KEY_UPDATE_URL);
        applicationClass = prop.getProperty(KEY_APPLICATION_CLASS);

        // parse release date from release string;
        try {
            // A release that does not match versionDf raises a ParseException and leaves buildDate
            // null; a null release also gives null.
            buildDate = release != null ? new DateTime(versionDf.parse(release)) : null;
        } catch (ParseException e) {
            buildDate = null;
        }
    }

    /**
     * For a correct string, there are 5 blocks of 5 characters, each separated with '-'.
     * @return true if serial number is OK
     */
    protected boolean isCorrectSerialNumber() {
        // Applies the same test as checkSerialNumber to this instance's own serial number.
        if(serialNumber==null) return false;
        if(serialNumber.length()!=29) return false; //!!!! 29!!
        if(     (serialNumber.charAt(5)!='-') ||
                (serialNumber.charAt( 11)!='-') ||
                (serialNumber.charAt( 17)!='-') ||
                (serialNumber.charAt( 23)!='-')
                ) return false;

        return true;
    }

    /**
     * Full string version representation
     * @return String
     */
    public String getRelease()
    {
        return release;
    }

    /**
     * Date of the build
     * @return DateTime
     */
    public DateTime getBuildDate()
    {
        return buildDate;
    }

    /**
     * Version string. This is major version.
     * @return String
     */
    public String getVersionMajor()
    {
        return versionMajor;
    }

    /**
     * Joins the major version and the build with a dot, using 0 for a missing part; for example,
     * major 3 with no build gives 3.0.
     */
    public String getVersionFull() {
        return ((versionMajor!=null) ? versionMajor : "0")
               + "."
               + ((build!=null) ? build : "0");
    }

    /**
     * Returns the name of the application.
     * @return String
     */
    public String getApplicationName()
    {
        return applicationName;
    }

    /**
     * The caption of the application.
     * @return String
     */
    public String getApplicationCaption()
    {
        return applicationCaption;
    }

    /**
     * URL for application update.
     * @return String
     */
    public String getUpdateURL()
    {
        return updateURL;
    }

    /**
     * Returns the name of the application class.
     * @return String
     */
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

    /**
     * Set to true by loadThisVersion when the licence cannot be read or the serial number fails
     * the check; otherwise it stays false.
     */
    public boolean isDemo() {
        return isDemo;
    }

    public void setDemo(boolean demo) {
        isDemo = demo;
    }
}
