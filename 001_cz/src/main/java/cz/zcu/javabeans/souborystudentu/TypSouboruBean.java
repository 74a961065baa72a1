/*
 * Describes a file type: Czech and English names, who the file is for, the required access level,
 * visibility rules, size and count limits, a plagiarism check flag and a validation type.
 * loadFromResultSet maps one database row into these fields and turns "A" flag columns into
 * booleans. NULL numeric limits become 0. The bean can also be marshalled with JAXB, and getNazev
 * chooses a name by language.
 */
package cz.zcu.javabeans.souborystudentu;

import cz.zcu.logging.Logger;
import cz.zcu.stag.beans.StagBeanUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB read and write the private instance fields directly rather than through
 * the getters and setters.
 */
@XmlRootElement(name = "typSouboru", namespace = "http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typSouboruType")
public class TypSouboruBean {
    
    private static final Logger logger = Logger.getLogger(TypSouboruBean.class);
    /**
     * The debug flag is read once when the class loads, so changing the log level later does not
     * update it.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private long tysoidno;
    /**
     * These strings hold raw column values as loaded, with no conversion or validation.
     */
    private String nazevCz, nazevEn, souborProKoho, souborJakePracoviste, minUrovenPristupu;
    private boolean smiNastavitViditelnost;
    private int maxPocetLetNeviditelne;
    /**
     * The limit is in kilobytes, and 0 is what a NULL column yields.
     */
    private long maxVelikostSouboruKB;
    private int maxPocetSouboru;
    private boolean overovatNaPlagiat;
    private String typValidace;

    public long getTysoidno() {
        return tysoidno;
    }

    public void setTysoidno(long tysoidno) {
        this.tysoidno = tysoidno;
    }

    public String getNazevCz() {
        return nazevCz;
    }

    public void setNazevCz(String nazevCz) {
        this.nazevCz = nazevCz;
    }

    public String getNazevEn() {
        return nazevEn;
    }

    public void setNazevEn(String nazevEn) {
        this.nazevEn = nazevEn;
    }

    /**
     * "cs" in any case, or a missing English name, yields the Czech name. Otherwise the English
     * name is returned. For example, "EN" with nazevEn null gives nazevCz. A null lang gives
     * nazevEn whenever nazevEn is set.
     */
    public String getNazev(String lang) {
        if ("cs".equalsIgnoreCase(lang) || nazevEn == null) {
            return nazevCz;
        } else return nazevEn;
    }

    /**
     * The choice is left to StagBeanUtils.getLanguageVariant, so its rules can differ from the
     * String overload above.
     */
    public String getNazev(Locale locale) {
        return StagBeanUtils.getLanguageVariant(locale, nazevCz, nazevEn);
    }

    public String getSouborProKoho() {
        return souborProKoho;
    }

    public void setSouborProKoho(String souborProKoho) {
        this.souborProKoho = souborProKoho;
    }

    public String getSouborJakePracoviste() {
        return souborJakePracoviste;
    }

    public void setSouborJakePracoviste(String souborJakePracoviste) {
        this.souborJakePracoviste = souborJakePracoviste;
    }

    public String getMinUrovenPristupu() {
        return minUrovenPristupu;
    }

    public void setMinUrovenPristupu(String minUrovenPristupu) {
        this.minUrovenPristupu = minUrovenPristupu;
    }

    public boolean isSmiNastavitViditelnost() {
        return smiNastavitViditelnost;
    }

    public void setSmiNastavitViditelnost(boolean smiNastavitViditelnost) {
        this.smiNastavitViditelnost = smiNastavitViditelnost;
    }

    public int getMaxPocetLetNeviditelne() {
        return maxPocetLetNeviditelne;
    }

    public void setMaxPocetLetNeviditelne(int maxPocetLetNeviditelne) {
        this.maxPocetLetNeviditelne = maxPocetLetNeviditelne;
    }
    
    public boolean isOverovatNaPlagiat() {
        return overovatNaPlagiat;
    }
    
    public void setOverovatNaPlagiat(boolean overovatNaPlagiat) {
        this.overovatNaPlagiat = overovatNaPlagiat;
    }


    public long getMaxVelikostSouboruKB() {
        return maxVelikostSouboruKB;
    }

    public void setMaxVelikostSouboruKB(long maxVelikostSouboruKB) {
        this.maxVelikostSouboruKB = maxVelikostSouboruKB;
    }
    
    public int getMaxPocetSouboru() {
        return maxPocetSouboru;
    }
    
    public void setMaxPocetSouboru(int maxPocetSouboru) {
        this.maxPocetSouboru = maxPocetSouboru;
    }

    public String getTypValidace() {
        return typValidace;
    }
    
    public void setTypValidace(String typValidace) {
    	this.typValidace = typValidace;
    }

    /**
     * This overwrites the fields from the current row and returns this, so it can be chained after
     * new TypSouboruBean().
     */
    public TypSouboruBean loadFromResultSet(ResultSet rs) throws SQLException {
        // getLong returns 0 for an SQL NULL id.
        tysoidno = rs.getLong("tysoidno");
        nazevCz = rs.getString("CZ_NAZEV");
        nazevEn = rs.getString("AN_NAZEV");
        souborProKoho = rs.getString("SOUBOR_PRO_KOHO");
        souborJakePracoviste = rs.getString("SOUBOR_JAKE_PRACOVISTE");
        minUrovenPristupu = rs.getString("MIN_UROVEN_PRISTUPU");
        // Only an exact "A" gives true. NULL, "N" and lower-case "a" all give false.
        smiNastavitViditelnost = "A".equals(rs.getString("SMI_NASTAVIT_VIDITELNOST"));
        overovatNaPlagiat = "A".equals(rs.getString("OVEROVAT_NA_PLAGIAT"));
        // NULL columns fall back to 0
        maxPocetLetNeviditelne = rs.getObject("MAX_POCET_LET_NEVIDITELNE") == null ? 0 : rs.getInt("MAX_POCET_LET_NEVIDITELNE");
        maxVelikostSouboruKB = rs.getObject("MAX_VELIKOST_SOUBORU_KB") == null ? 0 : rs.getLong("MAX_VELIKOST_SOUBORU_KB");
        maxPocetSouboru = rs.getObject("MAX_POCET_SOUBORU") == null ? 0 : rs.getInt("MAX_POCET_SOUBORU");
        // TYP_VALIDACE is the only column read under a catch. A result set without it logs the
        // error and keeps the previous typValidace, which is null on a fresh bean, while a missing
        // column anywhere else aborts the load.
        try {
            typValidace = rs.getString("TYP_VALIDACE");
        } catch (SQLException e) {
            logger.errorNoMessage("Neplatny sloupec TYP_VALIDACE", e);
        }
        return this;
    }

    /**
     * Lists every instance field. typValidace is printed without quotes, unlike the other strings.
     */
    @Override
    public String toString() {
        return "TypSouboruBean{" +
                "tysoidno=" + tysoidno +
                ", nazevCz='" + nazevCz + '\'' +
                ", nazevEn='" + nazevEn + '\'' +
                ", souborProKoho='" + souborProKoho + '\'' +
                ", souborJakePracoviste='" + souborJakePracoviste + '\'' +
                ", minUrovenPristupu='" + minUrovenPristupu + '\'' +
                ", smiNastavitViditelnost=" + smiNastavitViditelnost +
                ", maxPocetLetNeviditelne=" + maxPocetLetNeviditelne +
                ", maxVelikostSouboruKB=" + maxVelikostSouboruKB +
                ", maxPocetSouboru=" + maxPocetSouboru +
                ", overovatNaPlagiat=" + overovatNaPlagiat +
                ", typValidace=" + typValidace +
                '}';
    }
}
