/*
 * Holds the version data of one application build: release tag, build id, build time parsed from
 * the release tag, edition, JRE version and an optional change log, customer name and serial
 * number. It is built either from two strings or from a Properties set whose keys are the
 * constants below, and the remaining fields are filled later through setters.
 */
package cz.zcu.stag.rozvrheditor.updater;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Properties;

import org.joda.time.DateTime;

public class VersionInfo {


    /**
     * Release tags are parsed with this pattern, so a tag must be the literal REL_ followed by a
     * two-digit year, month and day, a dash, then hour and minute; any other tag leaves the build
     * date null.
     */
    public static final SimpleDateFormat versionDf = new SimpleDateFormat("'REL_'yyMMdd-HHmm");

    /**
     * The key of property key edition number
     */
    public static final String KEY_EDITION_NUMBER = "edition.number";

    /**
     * The key of property key edition name
     */
    public static final String KEY_EDITION_NAME = "edition.name";

    /**
     * The key of property key release
     */
    public static final String KEY_RELEASE = "release";

    /**
     * The key of property key build
     */
    public static final String KEY_BUILD = "build";

    /**
     * The key of property key JRE version
     */
    public static final String KEY_JREVERSION = "jreversion";

    public static final String EDITION_DEMO_NAME = "Ukázková verze";

    public static final int EDITION_DEMO_NUMBER = 0;


    private final String release;

    private DateTime buildDate;

    private String changeLog;

    private final String build;

    private int editionNumber;

    private String editionName;

    private String customerName;

    private String serialNumber;

    private String jreVersion;

    /**
     * Edition fields keep their defaults here: number 0, which equals the demo number, and a null
     * name, so isLiteVersion returns false.
     */
    public VersionInfo(String release, String build) {
        this.release = release;
        this.build = build;
        try {
            this.buildDate = new DateTime(versionDf.parse(release));
        } catch (ParseException ex) {
            buildDate = null;
        }
    }

    public VersionInfo(Properties prop) {
        this.release = prop.getProperty(KEY_RELEASE);
        this.build = prop.getProperty(KEY_BUILD);
        try {
            this.buildDate = new DateTime(versionDf.parse(release));
        } catch (ParseException ex) {
            this.buildDate = null;
        }
        this.editionName = prop.getProperty(KEY_EDITION_NAME, EDITION_DEMO_NAME);
        // The default for a missing key is not a number, so both an absent edition.number and any
        // unparsable value fall through to the catch and become the demo number 0.
        String editionNum = prop.getProperty(KEY_EDITION_NUMBER, "xxx");
        try {
            this.editionNumber = Integer.valueOf(editionNum);
        } catch (NumberFormatException ex) {
            this.editionNumber = EDITION_DEMO_NUMBER;
        }
        // Change log, customer name and serial number are not read from the properties and stay
        // null until their setters run.
        this.jreVersion = prop.getProperty(KEY_JREVERSION, "unknown");
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public String getRelease() {
        return release;
    }

    public DateTime getBuildDate() {
        return buildDate;
    }
    
    public String getChangeLog() {
        return changeLog;
    }

    public String getBuild() {
        return build;
    }

    public int getEditionNumber() {
        return editionNumber;
    }

    public void setEditionNumber(int editionNumber) {
        this.editionNumber = editionNumber;
    }

    public String getEditionName() {
        return editionName;
    }

    public void setEditionName(String editionName) {
        this.editionName = editionName;
    }

    /**
     * Lite edice aplikace (omezena na rozvrhy s nejvyse 2000 akcemi a variantami predmetu v roce)
     * se pozna podle jmena edice ve version.properties (edition.name obsahuje "Lite").
     */
    public boolean isLiteVersion() {
        // The match ignores case, so names such as LITE or ProLite count, and a null name counts
        // as not Lite.
        return editionName != null && editionName.toLowerCase().contains("lite");
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getJreVersion() {
        return jreVersion;
    }

    public void setJreVersion(String jreVersion) {
        this.jreVersion = jreVersion;
    }

}
