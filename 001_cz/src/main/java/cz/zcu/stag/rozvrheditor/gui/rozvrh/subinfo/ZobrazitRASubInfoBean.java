/*
 * Catalogue of every sub-info kind a schedule action can show. Each entry pairs a display name, a
 * column heading and the widget class, plus a flag for kinds that may produce several rows. The
 * static block fills one shared list when the class loads. getSupportedSubInfo looks entries up by
 * class, so settings lists hold these same shared objects rather than copies. Two entries are
 * equal when their widget classes are equal.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Objekt pro jednu podpolozku zobrazeni rozvrhove akce.
 */
public class ZobrazitRASubInfoBean {

    /**
     * Shared and mutable, returned directly by getSupportedSubInfos; its order is the order of the
     * additions in the static block.
     */
    private static final List<ZobrazitRASubInfoBean> supportedSubInfos = new ArrayList<ZobrazitRASubInfoBean>(12);
    private String nazev;
    private String nazevSloupce;
    private Class subInfoClass;

    public static List<ZobrazitRASubInfoBean> getSupportedSubInfos() {
        return supportedSubInfos;
    }

    /**
     * Linear search by class equality that returns the catalogue instance itself. A class not in
     * the catalogue gives null.
     */
    public static ZobrazitRASubInfoBean getSupportedSubInfo(Class cl) {
        for (ZobrazitRASubInfoBean supportedSubInfo : supportedSubInfos) {
            if (cl.equals(supportedSubInfo.getSubInfoClass())) {
                return supportedSubInfo;
            }
        }
        return null;
    }


    static {
        // definice vsech podpolozek, ktere lze do popisu rozvrhoveho sloupecku zobrazit
        supportedSubInfos.add(new ZobrazitRASubInfoBean("Čas", GUIRozvhAkceSubInfoCas.class));
        supportedSubInfos.add(new ZobrazitRASubInfoBean("Předmět", GUIRozvhAkceSubInfoPredmet.class));
        supportedSubInfos.add(new ZobrazitRASubInfoBean("Místnost", GUIRozvhAkceSubInfoMistnost.class));
        // Entries built with two names get a shorter column heading; single-name entries use the
        // display name as the heading too.
        supportedSubInfos.add(new ZobrazitRASubInfoBean("Místnost s kapacitou", "Místnost+kap",
                GUIRozvhAkceSubInfoMistnostKapacita.class));
        supportedSubInfos.add(new ZobrazitRASubInfoBean("Místnost s pracovištěm", "Místnost+prac",
                GUIRozvhAkceSubInfoMistnostPracoviste.class));
        supportedSubInfos.add(new ZobrazitRASubInfoBean("Den", GUIRozvhAkceSubInfoDen.class));
        // Teacher and kroužek are the only entries flagged as multi-line, and they are the two
        // kinds that ZobrazeniRANastaveni builds with a per-row index.
        supportedSubInfos.add(new ZobrazitRASubInfoBean("Učitel", GUIRozvhAkceSubInfoUcitel.class, true));
        supportedSubInfos.add(new ZobrazitRASubInfoBean("Týden", GUIRozvhAkceSubInfoTyden.class));
        supportedSubInfos.add(new ZobrazitRASubInfoBean("Typ", GUIRozvhAkceSubInfoTyp.class));
        supportedSubInfos.add(new ZobrazitRASubInfoBean("Počet týdnů", "Týdnů", GUIRozvhAkceSubInfoPocetTydnu.class));
        supportedSubInfos.add(new ZobrazitRASubInfoBean("Kroužek", GUIRozvhAkceSubInfoKrouzky.class, true));
        supportedSubInfos.add(new ZobrazitRASubInfoBean("Platnost", GUIRozvhAkceSubInfoPlatnost.class));
        supportedSubInfos.add(new ZobrazitRASubInfoBean("Obsazení", GUIRozvhAkceSubInfoObsazeni.class));
        supportedSubInfos.add(new ZobrazitRASubInfoBean("Obsazení graficky", "Obsazení", GUIRozvhAkceSubInfoObsazeniGr.class));
        supportedSubInfos.add(new ZobrazitRASubInfoBean("RoakIdno", GUIRozvhAkceSubInfoRoakIdno.class));
        supportedSubInfos.add(new ZobrazitRASubInfoBean("GrupIdno", GUIRozvhAkceSubInfoGrupIdno.class));
        supportedSubInfos.add(new ZobrazitRASubInfoBean("Hodina od-do", GUIRozvhAkceSubInfoHodina.class));
        supportedSubInfos.add(new ZobrazitRASubInfoBean("Datum od-do", GUIRozvhAkceSubInfoDatumOdDo.class));
        supportedSubInfos.add(new ZobrazitRASubInfoBean("Poznámka", GUIRozvhAkceSubInfoPoznamka.class));
        supportedSubInfos.add(new ZobrazitRASubInfoBean("Kontakt", GUIRozvhAkceSubInfoKontakt.class));
        supportedSubInfos.add(new ZobrazitRASubInfoBean("Název předmětu", GUIRozvhAkceSubInfoPredmetNazev.class));
    }

    /**
     * Defaults to false; the no-argument constructor leaves this false and every other field null.
     */
    private boolean canHaveMultipleLines = false;

    public ZobrazitRASubInfoBean() {
    }

    public ZobrazitRASubInfoBean(String nazev, Class subInfoClass) {
        this(nazev, subInfoClass, false);
    }

    public ZobrazitRASubInfoBean(String nazev, String nazevSloupce, Class subInfoClass) {
        this(nazev, nazevSloupce, subInfoClass, false);
    }

    public ZobrazitRASubInfoBean(String nazev, Class subInfoClass, boolean canHaveMultipleLines) {
        // With no separate heading given, the column heading is the display name.
        this(nazev, nazev, subInfoClass, canHaveMultipleLines);
    }

    public ZobrazitRASubInfoBean(String nazev, String nazevSloupce, Class subInfoClass, boolean canHaveMultipleLines) {
        this.nazev = nazev;
        this.nazevSloupce = nazevSloupce;
        this.subInfoClass = subInfoClass;
        this.canHaveMultipleLines = canHaveMultipleLines;
    }

    public String getNazev() {
        return nazev;
    }

    public String getNazevSloupce() {
        return nazevSloupce;
    }

    public Class getSubInfoClass() {
        return subInfoClass;
    }

    public boolean isCanHaveMultipleLines() {
        return canHaveMultipleLines;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        ZobrazitRASubInfoBean that = (ZobrazitRASubInfoBean) o;

        // Only the widget class is compared: both null counts as equal, and the names and
        // multi-line flag are ignored.
        if (subInfoClass != null ? !subInfoClass.equals(that.subInfoClass) : that.subInfoClass != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = (nazev != null ? nazev.hashCode() : 0);
        result = 31 * result + (subInfoClass != null ? subInfoClass.hashCode() : 0);
        return result;
    }
}
