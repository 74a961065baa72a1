/*
 * Holds one Y-axis configuration: an optional name and an ordered list of axis types, the first
 * being the main type and a second, if present, the subordinate one. It can be deep-copied through
 * each type's undo clone, saved to and loaded from XML, summarized as text, and asked whether all
 * entities are loaded or which axis kinds it contains.
 */
package cz.zcu.stag.rozvrheditor.gui.osay;

import cz.zcu.stag.rozvrheditor.logic.beans.SerializableToXML;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

/**
 * Nastavení jedné Osy Y - seznam typů os, které se na ní zobrazují.
 * Lze jej uložit do XML a z XML nahrát.
 */
public class OsaYNastaveni implements SerializableToXML {

    /** volitelny nazev nastaveni */
    private String nazev;
    /** seznam typu osy Y - hlavni typ a pripadne podrizeny typ */
    private List<OsaYTyp<? extends StagEntity>> osaTypy;


    public OsaYNastaveni() {
    }

    public OsaYNastaveni(OsaYNastaveni source) {
        nazev = source.nazev;
        // A null list in the source stays null in the copy; otherwise each type is replaced by its
        // own undo clone, so the copy's item lists and disabled sets are independent of the
        // source.
        osaTypy = source.osaTypy == null ? null : new ArrayList<OsaYTyp<? extends StagEntity>>(source.osaTypy.size());
        if ( source.osaTypy != null ) {
            for (OsaYTyp<? extends StagEntity> typ : source.osaTypy) {
                OsaYTyp<? extends StagEntity> kopie = typ.cloneOsaYTypForUndo();
                osaTypy.add(kopie);
            }
        }
    }

    public OsaYNastaveni(List<OsaYTyp<? extends StagEntity>> osaTypy) {
        // Keeps the given list itself rather than a copy.
        this.osaTypy = osaTypy;
    }

    public OsaYNastaveni(String nazev, List<OsaYTyp<? extends StagEntity>> osaTypy) {
        this.nazev = nazev;
        this.osaTypy = osaTypy;
    }


    public OsaYNastaveni(OsaYTyp<? extends StagEntity> osaTyp) {
        this.osaTypy = new ArrayList<OsaYTyp<? extends StagEntity>>(1);
        this.osaTypy.add(osaTyp);
    }

    public OsaYNastaveni(String nazev, OsaYTyp<? extends StagEntity> osaTyp) {
        this.nazev = nazev;
        this.osaTypy = new ArrayList<OsaYTyp<? extends StagEntity>>(1);
        this.osaTypy.add(osaTyp);
    }


    public OsaYNastaveni(OsaYTyp<? extends StagEntity> hlavniTyp, OsaYTyp<? extends StagEntity> podTyp) {
        this.osaTypy = new ArrayList<OsaYTyp<? extends StagEntity>>();
        // The main type goes first; toString and isDnovaOsa read index 0 as the main type.
        this.osaTypy.add(hlavniTyp);
        this.osaTypy.add(podTyp);
    }

    public OsaYNastaveni(String nazev, OsaYTyp<? extends StagEntity> hlavniTyp, OsaYTyp<? extends StagEntity> podTyp) {
        this.nazev = nazev;
        this.osaTypy = new ArrayList<OsaYTyp<? extends StagEntity>>();
        this.osaTypy.add(hlavniTyp);
        this.osaTypy.add(podTyp);
    }


    //===== metody

    /**
     * @return typy osy Y v tomto nastaveni
     */
    public List<OsaYTyp<? extends StagEntity>> getOsaTypy() {
        return osaTypy;
    }

    //===== XML

    @Override
    public void saveToElement(Element element) {
        XMLUtils.stringToElementText( element.addElement("nazev"), nazev );
        XMLUtils.saveListToXML( element.addElement("osaTypy"), osaTypy );
    }

    @Override
    public void loadFromElement(Element element) {
        if ( element == null )  return;
        // A fresh list replaces any previous types before loading, so the load fills a new list
        // instead of extending the old one.
        osaTypy = new ArrayList<OsaYTyp<? extends StagEntity>>(0);
        nazev = XMLUtils.elementTextToString( element.element("nazev") );
        XMLUtils.loadListFromXML( element.element("osaTypy"), osaTypy );
    }

    @Override
    public String toString() {
        if ( osaTypy == null || osaTypy.size() == 0 )  return "-";
        else {
            // Only the first two types are described; e.g. 5 rooms as main and 3 groups as sub
            // give "5x " plus the room caption, ", ", then "3x " plus the group caption, each
            // caption taken from ENTITY_TYPE_CAPTIONS at getEntityType.
            if ( osaTypy.size() == 1 )  return osaTypy.get(0).getItems().size() + "x "
                    + StagEntity.ENTITY_TYPE_CAPTIONS[osaTypy.get(0).getEntityType()];
            else
                return osaTypy.get(0).getItems().size() + "x "
                    + StagEntity.ENTITY_TYPE_CAPTIONS[osaTypy.get(0).getEntityType()]
                    + ", "
                    + osaTypy.get(1).getItems().size() + "x "
                    + StagEntity.ENTITY_TYPE_CAPTIONS[osaTypy.get(1).getEntityType()];
        }
    }

    public String getPolozkyStr() {
        return toString();
    }

    public boolean isAllItemsFullyLoaded() {
        for (OsaYTyp<? extends StagEntity> osaYTyp : osaTypy) {
            // Gives false as soon as any type is null or has a null or empty item list.
            if ( osaYTyp == null  ||  osaYTyp.getItems() == null  || osaYTyp.getItems().size()==0 )  return false;
            for (StagEntity entity : osaYTyp.getItems()) {
                // A null entity or one not fully loaded also gives false; an empty osaTypy list
                // gives true because the loop never runs.
                if ( entity == null || ! entity.isFullyLoaded() )  return false;
            }
        }
        return true;
    }

    //===== gettery & settery

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    /**
     * Prevezme typy os z jineho nastaveni do noveho seznamu
     * @param from zdrojove nastaveni
     */
    public void setAllFrom(OsaYNastaveni from) {
        // Copies the list but not the types, so both settings then share the same type objects,
        // unlike the copy constructor.
        osaTypy = new ArrayList<OsaYTyp<? extends StagEntity>>(from.osaTypy);
    }

    public boolean isSingleOsa() {
        return osaTypy.size() == 1;
    }
    public boolean isDnovaOsa() {
        // Looks only at the main type, so at least one type must be present; both weekday and
        // calendar-date axes count as day-based.
        return (osaTypy.get(0) instanceof OsaYDnyVTydnu || osaTypy.get(0) instanceof OsaYDatumy);
    }

    public boolean obsahujeTypOsy(Class typOsy) {
        for (OsaYTyp typ : osaTypy)
            if ( typ.getClass().equals(typOsy) )  return true;
        return false;
    }

}
