/*
 * Holds a display state for one skupina: a state value, its name and description, an icon path and
 * an optional dodatekOPoctuBodu text, bound to XML through JAXB field access. Instances are filled
 * through setAll or through setters. getSkupinaIcon puts the root folder in front of one of the
 * IKONA file names. EMPTY_STAV is one shared instance with every field null.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "spSkupinaStavInfo", namespace = "http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spSkupinaStavInfoType")
public class SPSkupinaStavInfo {

    /**
     * Unlike the okruh icons, there is no prefix variant here, so every path is this root followed
     * by a file name.
     */
    public static final String IKONA_SKUPINA_ROOT = "/podporavyuky/icons/skupina/";
    public static final String IKONA_SKUPINA_NORMALNI = "skupina.png";
    public static final String IKONA_SKUPINA_NESPLNENY = "skupina_nesplneny.png";
    public static final String IKONA_SKUPINA_PROCES = "skupina_proces.png";
    public static final String IKONA_SKUPINA_SPLNENY = "skupina_splneny.png";
    public static final String IKONA_SKUPINA_VAROVANI = "skupina_varovani.png";

    private SPSkupinaStav spSkupinaStav;
    private String nazevStavu;
    private String popisStavu;
    private String ikonaSkupiny;
    /**
     * No setter exists for this field; only the five-argument setAll assigns it.
     */
    private String dodatekOPoctuBodu;

    /**
     * Shared object with all fields null. A setter called on it is seen by every user of the
     * constant.
     */
    public static final SPSkupinaStavInfo EMPTY_STAV = new SPSkupinaStavInfo();

    /**
     * Does not touch dodatekOPoctuBodu, so a value set earlier stays in place.
     */
    public void setAll(SPSkupinaStav spSkupinaStav, String nazevStavu, String popisStavu, String ikonaSkupiny) {
        this.spSkupinaStav = spSkupinaStav;
        this.nazevStavu = nazevStavu;
        this.popisStavu = popisStavu;
        this.ikonaSkupiny = ikonaSkupiny;
    }

    public void setAll(SPSkupinaStav spSkupinaStav, String nazevStavu, String popisStavu, String ikonaSkupiny, String dodatekOPoctuBodu) {
        this.spSkupinaStav = spSkupinaStav;
        this.nazevStavu = nazevStavu;
        this.popisStavu = popisStavu;
        this.ikonaSkupiny = ikonaSkupiny;
        this.dodatekOPoctuBodu = dodatekOPoctuBodu;
    }

    /**
     * Plain concatenation without any null check. Example: getSkupinaIcon(IKONA_SKUPINA_PROCES)
     * gives /podporavyuky/icons/skupina/skupina_proces.png.
     */
    public static String getSkupinaIcon(String konkretniIkona){
        return IKONA_SKUPINA_ROOT  + konkretniIkona;
    }

    public SPSkupinaStav getSpSkupinaStav() {
        return spSkupinaStav;
    }

    public String getNazevStavu() {
        return nazevStavu;
    }

    public String getPopisStavu() {
        return popisStavu;
    }

    public String getIkonaSkupiny() {
        return ikonaSkupiny;
    }

    public void setSpSkupinaStav(SPSkupinaStav spSkupinaStav) {
        this.spSkupinaStav = spSkupinaStav;
    }

    public void setNazevStavu(String nazevStavu) {
        this.nazevStavu = nazevStavu;
    }

    public void setPopisStavu(String popisStavu) {
        this.popisStavu = popisStavu;
    }

    public void setIkonaSkupiny(String ikonaSkupiny) {
        this.ikonaSkupiny = ikonaSkupiny;
    }


    public String getDodatekOPoctuBodu() {
        return dodatekOPoctuBodu;
    }

    /**
     * dodatekOPoctuBodu is not included in this text.
     */
    @Override
    public String toString() {
        return "SPSkupinaStavInfo{" +
                "spSkupinaStav=" + spSkupinaStav +
                ", nazevStavu='" + nazevStavu + '\'' +
                ", popisStavu='" + popisStavu + '\'' +
                ", ikonaSkupiny='" + ikonaSkupiny + '\'' +
                '}';
    }
}
