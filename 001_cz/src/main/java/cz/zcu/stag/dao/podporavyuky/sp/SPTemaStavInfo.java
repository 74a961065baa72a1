/*
 * Carries a display state for one tema: a state value, a description, an icon path and an optional
 * interval given by two Joda dates, bound to XML through JAXB field access. Both setAll overloads
 * return this, so an instance can be created and filled in one expression. getTemaIcon builds the
 * icon path from the IKONA constants. EMPTY_STAV is one shared, pre-filled default.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.joda.time.DateTime;

@XmlRootElement(name = "spTemaStavInfo", namespace = "http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spTemaStavInfoType")
public class SPTemaStavInfo {

    public static final String IKONA_TEMA_ROOT = "/podporavyuky/icons/tema/";
    public static final String IKONA_TEMA_NORMALNI = "tema.png";
    public static final String IKONA_TEMA_NESPLNENE = "tema_nesplnene.png";
    public static final String IKONA_TEMA_PROCES = "tema_proces.png";
    public static final String IKONA_TEMA_SPLNENE = "tema_splnene.png";
    public static final String IKONA_TEMA_VAROVANI = "tema_varovani.png";
    /**
     * The tema icons include one more file name, for the rejected state, than the okruh and
     * skupina sets.
     */
    public static final String IKONA_TEMA_ZAMITNUTE = "tema_zamitnute.png";

    private SPTemaStav spTemaStav;
    private String popisStavu;
    private String ikonaTematu;
    private DateTime stavTrvaOdKdy;
    private DateTime stavTrvaDoKdy;

    /**
     * Unlike the other state classes, this empty state is not all null. The constructor sets
     * STAV_NORMALNI, and the static block below adds the icon and an empty description, while both
     * dates stay null. Being shared, any setter call on it affects every holder.
     */
    public static final SPTemaStavInfo EMPTY_STAV = new SPTemaStavInfo(SPTemaStav.STAV_NORMALNI);

    static {
        // Runs after EMPTY_STAV is assigned, because static initializers execute in source order.
        // It gives ikonaTematu the value /podporavyuky/icons/tema/tema.png.
        EMPTY_STAV.setIkonaTematu(getTemaIcon(IKONA_TEMA_NORMALNI));
        EMPTY_STAV.setPopisStavu("");
    }

    /**
     * JAXB needs a no-argument constructor to create instances when reading XML. This one leaves
     * every field null.
     */
    public SPTemaStavInfo() {
    }

    public SPTemaStavInfo(SPTemaStav spTemaStav) {
        this.spTemaStav = spTemaStav;
    }

    /**
     * Returns this, so new SPTemaStavInfo().setAll(...) can be used in one expression. The two
     * dates keep their earlier values.
     */
    public SPTemaStavInfo setAll(SPTemaStav spTemaStav, String popisStavu, String ikonaTematu) {
        this.spTemaStav = spTemaStav;
        this.popisStavu = popisStavu;
        this.ikonaTematu = ikonaTematu;
        return this;
    }

    /**
     * Same as the three-argument form, but it also replaces both interval dates. Passing null
     * clears them.
     */
    public SPTemaStavInfo setAll(SPTemaStav spTemaStav, String popisStavu, String ikonaTematu, DateTime stavTrvaOdKdy, DateTime stavTrvaDoKdy) {
        this.spTemaStav = spTemaStav;
        this.popisStavu = popisStavu;
        this.ikonaTematu = ikonaTematu;
        this.stavTrvaOdKdy = stavTrvaOdKdy;
        this.stavTrvaDoKdy = stavTrvaDoKdy;
        return this;
    }

    /**
     * Plain concatenation. Example: getTemaIcon(IKONA_TEMA_ZAMITNUTE) gives
     * /podporavyuky/icons/tema/tema_zamitnute.png.
     */
    public static String getTemaIcon(String konkretniIkona){
        return IKONA_TEMA_ROOT + konkretniIkona;
    }

    public SPTemaStav getSpTemaStav() {
        return spTemaStav;
    }

    public String getPopisStavu() {
        return popisStavu;
    }

    public DateTime getStavTrvaDoKdy() {
        return stavTrvaDoKdy;
    }

    public String getIkonaTematu() {
        return ikonaTematu;
    }

    public void setSpTemaStav(SPTemaStav spTemaStav) {
        this.spTemaStav = spTemaStav;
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

    public void setIkonaTematu(String ikonaTematu) {
        this.ikonaTematu = ikonaTematu;
    }

    @Override
    public String toString() {
        return "SPTemaStavInfo{" +
                "spTemaStav=" + spTemaStav +
                ", popisStavu='" + popisStavu + '\'' +
                ", ikonaTematu='" + ikonaTematu + '\'' +
                ", stavTrvaOdKdy=" + stavTrvaOdKdy +
                ", stavTrvaDoKdy=" + stavTrvaDoKdy +
                '}';
    }
}
