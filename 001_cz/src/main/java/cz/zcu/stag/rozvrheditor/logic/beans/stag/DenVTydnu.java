/*
 * Models a day of the week as a shared value object: a static block builds seven instances keyed
 * by abbreviation, and lookups, sorting and XML key storage all work from the den abbreviation.
 * vsechnyDny maps each abbreviation to its canonical instance, vsechnyDnyList keeps them in the
 * order Po to Ne, and pracovniDnyList holds the first five of that list. An instance rebuilt from
 * XML carries only den, so callers check isFullyLoaded and use getFullyLoadedInstance to swap it
 * for the full entry from the codebook manager.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.EntitySearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;

public class DenVTydnu implements Comparable<DenVTydnu>, EntitySearchableToRozvrh {
    private String den;
    private String nazev;

    /**
     * Capacities match the fixed seven and five entries; the map and lists are filled once in the
     * static block and handed out directly by the getters.
     */
    public static final Map<String, DenVTydnu> vsechnyDny = new HashMap<>(7);
    public static final List<DenVTydnu> vsechnyDnyList = new ArrayList<>(7);
    public static final List<DenVTydnu> pracovniDnyList = new ArrayList<>(5);

    static {
        vsechnyDny.put("Po", new DenVTydnu("Po", "Pondělí"));
        vsechnyDny.put("Út", new DenVTydnu("Út", "Úterý"));
        vsechnyDny.put("St", new DenVTydnu("St", "Středa"));
        vsechnyDny.put("Čt", new DenVTydnu("Čt", "Čtvrtek"));
        vsechnyDny.put("Pá", new DenVTydnu("Pá", "Pátek"));
        vsechnyDny.put("So", new DenVTydnu("So", "Sobota"));
        vsechnyDny.put("Ne", new DenVTydnu("Ne", "Neděle"));

        // The list is filled from the map rather than with new objects, so both collections share
        // the same instances.
        vsechnyDnyList.add(vsechnyDny.get("Po"));
        vsechnyDnyList.add(vsechnyDny.get("Út"));
        vsechnyDnyList.add(vsechnyDny.get("St"));
        vsechnyDnyList.add(vsechnyDny.get("Čt"));
        vsechnyDnyList.add(vsechnyDny.get("Pá"));
        vsechnyDnyList.add(vsechnyDny.get("So"));
        vsechnyDnyList.add(vsechnyDny.get("Ne"));

        for (int i=0; i<5; i++) {
            pracovniDnyList.add(vsechnyDnyList.get(i));
        }
    }

    public static Map<String, DenVTydnu> getVsechnyDny() {
        return vsechnyDny;
    }


    /**
     * Returns null for any abbreviation that is not one of the seven keys, including null.
     */
    public static DenVTydnu getDenVTydnu(String den) {
        return vsechnyDny.get(den);
    }

    /**
     * Leaves both fields null, so an instance made this way reports isFullyLoaded false until
     * nazev is set.
     */
    protected DenVTydnu() {

    }

    protected DenVTydnu(String den, String nazev) {
        this.den = den;
        this.nazev = nazev;
    }

    public String getDen() {
        return den;
    }

    public void setDen(String den) {
        this.den = den;
    }

    @Override
    public String getNazev() {
        return nazev;
    }

    @Override
    public String getNazevProDohledavac() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DenVTydnu denVTydnu = (DenVTydnu) o;

        // Equality and hashCode use den alone, so two instances with the same abbreviation but
        // different names are equal.
        if (den != null ? !den.equals(denVTydnu.den) : denVTydnu.den != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return den != null ? den.hashCode() : 0;
    }

    @Override
    public void savePKToElement(Element element) {
        XMLUtils.stringToElementText(element.addElement("den"), den);
    }

    @Override
    public void loadPKFromElement(Element element) {
        den = XMLUtils.elementTextToString(element.element("den"));
    }

    @Override
    public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess staticAccess) {
        return staticAccess.getReCiselnikManager().getDenVTydnu(getDen());
    }

    @Override
    public boolean isFullyLoaded() {
        return nazev != null;
    }

    @Override
    public String getPrimaryKeyForExport() {
        return den;
    }

    @Override
    public int compareTo(DenVTydnu o) {
        // A null argument sorts after this day.
        if (o == null) return -1;
        // Each day's position is its index in RozvrhovaAkce.DNY_V_TYDNU_TXT, and an abbreviation
        // not found there keeps position 0; positions 3 and 1 give 3 - 1 = 2, so this day sorts
        // later.
        int ps1 = 0;
        for (int i=0; i<7; i++) {
            if (RozvrhovaAkce.DNY_V_TYDNU_TXT[i].equals(den)) {
                ps1 = i;
                break;
            }
        }
        int ps2 = 0;
        for (int i=0; i<7; i++) {
            if (RozvrhovaAkce.DNY_V_TYDNU_TXT[i].equals(o.den)) {
                ps2 = i;
                break;
            }
        }

        return ps1 - ps2;
    }

    @Override
    public int getEntityType() {
        return ENTITY_TYPE_DEN;
    }

    @Override
    public String getFilterCaption() {
        return "Rozvrh dne "+getNazev();
    }
}
