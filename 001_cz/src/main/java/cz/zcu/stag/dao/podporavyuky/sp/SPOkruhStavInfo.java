/*
 * Carries a display state for one okruh: a state value, its name and description, an icon path and
 * an optional interval given by two Joda dates, bound to XML through JAXB. Callers fill an
 * instance through one of the two setAll overloads or through single setters. They build the icon
 * path with getOkruhIcon from the IKONA constants. EMPTY_STAV is one shared instance whose fields
 * all stay null.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import cz.zcu.stag.beans.sp.SPBlok;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.joda.time.DateTime;

/**
 * With FIELD access, JAXB binds the private instance fields directly, without going through the
 * getters. Static fields such as the IKONA constants are not serialized.
 */
@XmlRootElement(name = "spOkruhStavInfo", namespace = "http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spOkruhStavInfoType")
public class SPOkruhStavInfo {

    /**
     * getOkruhIcon joins this root, the optional nepovinny_ prefix and one of the file names below
     * into one path.
     */
    public static final String IKONA_OKRUH_ROOT = "/podporavyuky/icons/okruh/";
    public static final String IKONA_OKRUH_NEPOVINNY_PREFIX = "nepovinny_";
    public static final String IKONA_OKRUH_NORMALNI = "okruh.png";
    public static final String IKONA_OKRUH_NESPLNENY = "okruh_nesplneny.png";
    public static final String IKONA_OKRUH_PROCES = "okruh_proces.png";
    public static final String IKONA_OKRUH_SPLNENY = "okruh_splneny.png";
    public static final String IKONA_OKRUH_VAROVANI = "okruh_varovani.png";

    private SPOkruhStav spOkruhStav;
    private String nazevStavu;
    private String popisStavu;
    private String ikonaOkruhu;
    private DateTime stavTrvaOdKdy;
    private DateTime stavTrvaDoKdy;

    /**
     * Built by the implicit constructor, so every field is null. It is one shared object, so a
     * setter called on it changes it for every holder.
     */
    public static final SPOkruhStavInfo EMPTY_STAV = new SPOkruhStavInfo();

    /**
     * Leaves stavTrvaOdKdy and stavTrvaDoKdy as they were, so reusing an instance keeps any
     * interval set earlier.
     */
    public void setAll(SPOkruhStav spOkruhStav, String nazevStavu, String popisStavu, String ikonaOkruhu) {
        this.spOkruhStav = spOkruhStav;
        this.nazevStavu = nazevStavu;
        this.popisStavu = popisStavu;
        this.ikonaOkruhu = ikonaOkruhu;
    }

    public void setAll(SPOkruhStav spOkruhStav, String nazevStavu, String popisStavu, String ikonaOkruhu, DateTime stavTrvaOdKdy, DateTime stavTrvaDoKdy) {
        this.spOkruhStav = spOkruhStav;
        this.nazevStavu = nazevStavu;
        this.popisStavu = popisStavu;
        this.ikonaOkruhu = ikonaOkruhu;
        this.stavTrvaOdKdy = stavTrvaOdKdy;
        this.stavTrvaDoKdy = stavTrvaDoKdy;
    }

    /**
     * blok must not be null. Example: a blok whose isJePovinny() is false, with
     * IKONA_OKRUH_SPLNENY, gives /podporavyuky/icons/okruh/nepovinny_okruh_splneny.png. When it is
     * true, the result is /podporavyuky/icons/okruh/okruh_splneny.png.
     */
    public static String getOkruhIcon(SPBlok blok, String konkretniIkona){
        return IKONA_OKRUH_ROOT + (!blok.isJePovinny() ? IKONA_OKRUH_NEPOVINNY_PREFIX : "") + konkretniIkona;
    }

    public SPOkruhStav getSpOkruhStav() {
        return spOkruhStav;
    }

    public String getNazevStavu() {
        return nazevStavu;
    }

    public String getPopisStavu() {
        return popisStavu;
    }

    public DateTime getStavTrvaDoKdy() {
        return stavTrvaDoKdy;
    }

    public String getIkonaOkruhu() {
        return ikonaOkruhu;
    }

    public void setSpOkruhStav(SPOkruhStav spOkruhStav) {
        this.spOkruhStav = spOkruhStav;
    }

    public void setNazevStavu(String nazevStavu) {
        this.nazevStavu = nazevStavu;
    }

    public void setPopisStavu(String popisStavu) {
        this.popisStavu = popisStavu;
    }

    public void setStavTrvaDoKdy(DateTime stavTrvaDoKdy) {
        this.stavTrvaDoKdy = stavTrvaDoKdy;
    }

    public DateTime getStavTrvaOdKdy() {
        return stavTrvaOdKdy;
    }

    public void setStavTrvaOdKdy(DateTime stavTrvaOdKdy) {
        this.stavTrvaOdKdy = stavTrvaOdKdy;
    }

    public void setIkonaOkruhu(String ikonaOkruhu) {
        this.ikonaOkruhu = ikonaOkruhu;
    }

    @Override
    public String toString() {
        return "SPOkruhStavInfo{" +
                "spOkruhStav=" + spOkruhStav +
                ", nazevStavu='" + nazevStavu + '\'' +
                ", popisStavu='" + popisStavu + '\'' +
                ", stavTrvaOdKdy=" + stavTrvaOdKdy +
                ", stavTrvaDoKdy=" + stavTrvaDoKdy +
                ", ikonaOkruhu='" + ikonaOkruhu + '\'' +
                '}';
    }
}
