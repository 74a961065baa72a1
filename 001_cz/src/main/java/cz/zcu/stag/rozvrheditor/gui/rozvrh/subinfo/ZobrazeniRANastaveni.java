/*
 * Holds one named display setup, an ordered list of sub-info entries plus two marking flags, and
 * turns that list into the child rows shown for a schedule action widget. createSubInfoForAkce
 * uses a fixed set of rows for fictive actions and for space-time events. For other actions it
 * walks the configured list in order, building teacher and kroužek rows with a running index and
 * every other kind by reflection. The static default builders fill the list from the shared
 * catalogue in ZobrazitRASubInfoBean. saveToElement and loadFromElement store the list as class
 * names, and setAllFrom copies another instance field by field.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolLog;
import cz.zcu.stag.rozvrheditor.gui.tools.log.RELogMessage;
import cz.zcu.stag.rozvrheditor.logic.beans.SerializableToXML;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.netbeans.api.visual.widget.Scene;

/**
 * Nastaveni jednoho 'typu zobrazeni rozvrhovych akci'. Jeden typ vyuzivan pro zobrazeni akci v rozvrhu, dalsi pro zobrazeni nezobrazenych akci.
 */
public class ZobrazeniRANastaveni implements SerializableToXML {

    /**
     * Nazev zobrazeneho nastaveni.
     */
    private String nazev;

    /**
     * Priznak oznacit jednorazove akce.
     */
    private boolean oznacitJednorazove = true;

    /**
     * Priznak oznacit zacatky semestru.
     */
    private boolean oznacitZacatkySemestru = true;

    /**
     * Polozky nastaveni.
     */
    private List<ZobrazitRASubInfoBean> items = new ArrayList<ZobrazitRASubInfoBean>(4);

    /**
     * Metoda naplni seznam sub-info potomku widgetu pro zadanou rozvrhovou akci.
     * @param roakce rozvrhova akce
     * @param scene scena
     * @param guiRozvrhAkceWidget nadrazeny widget
     * @param childs seznam, ktery se vyprazdni a naplni vytvorenymi detailnimi informacemi
     */
    public void createSubInfoForAkce(RozvrhovaAkce roakce, Scene scene, GUIRozvrhAkceWidget guiRozvrhAkceWidget,
            List<GUIRozvhAkceSubInfo> childs) {
        // The caller owns childs; clearing it first makes each call replace the previous rows
        // instead of appending to them.
        childs.clear();

        // The three branches are exclusive, and the configured items are consulted only in the
        // last one, so fictive actions and events ignore this setup entirely.
        if (roakce.isFiktivni()) {
            // pro fiktivni akci se pouziva jine zobrazeni
            if (roakce.getMistnost() != null) {
                childs.add(new GUIRozvhAkceSubInfoMistnost(scene, guiRozvrhAkceWidget, roakce));
            }
            List<Mistnost> list = roakce.getFiktivniMistnosti();
            // At most ten fictive-room rows are built, each given the whole list and its own
            // position. With 15 rooms only positions 0 to 9 get a row; with an empty list none do.
            for (int i = 0; (i < 10) && (i < list.size()); i++) {
                childs.add(new GUIRozvhAkceSubInfoFiktivni(scene, guiRozvrhAkceWidget, roakce, list, i));
            }
        } else if (roakce.isZobrazenaCasoprostorovaUdalost()) {
            // pro udalost se pouziva jine zobrazeni
            if (roakce.getMistnost() != null) {
                childs.add(new GUIRozvhAkceSubInfoMistnost(scene, guiRozvrhAkceWidget, roakce));
            }
            if (roakce.getKontakt() != null) {
                childs.add(new GUIRozvhAkceSubInfoKontakt(scene, guiRozvrhAkceWidget, roakce));
            }
            if (roakce.getPoznamka() != null) {
                childs.add(new GUIRozvhAkceSubInfoPoznamka(scene, guiRozvrhAkceWidget, roakce));
            }
            // An event always gets the date range row, placed after whichever of room, contact and
            // note rows were present.
            childs.add(new GUIRozvhAkceSubInfoDatumOdDo(scene, guiRozvrhAkceWidget, roakce));
        } else {
            // normalni akce (ne fiktivni, ne casoprostorova udalost)

            int krouzekIndex = 0;
            // Both totals are counted before any row is built so every teacher or kroužek row
            // knows its own position and how many rows of its kind exist. For example, items Cas,
            // Ucitel, Predmet, Ucitel give pocetRadekUcitelu 2, and the two teacher rows get index
            // 0 and 1.
            int pocetRadekKrouzku = 0;
            int ucitelIndex = 0;
            int pocetRadekUcitelu = 0;
            List<ZobrazitRASubInfoBean> subInfa = getItems();
            for (ZobrazitRASubInfoBean subInfo : subInfa) {
                // Kinds are matched by comparing class names, the same test used in
                // zobrazujiKrouzkyURA and zobrazujiDalsiUciteleURA.
                if (subInfo.getSubInfoClass().getName().equals(GUIRozvhAkceSubInfoKrouzky.class.getName())) {
                    pocetRadekKrouzku++;
                }
            }
            for (ZobrazitRASubInfoBean subInfo : subInfa) {
                if (subInfo.getSubInfoClass().getName().equals(GUIRozvhAkceSubInfoUcitel.class.getName())) {
                    pocetRadekUcitelu++;
                }
            }

            for (ZobrazitRASubInfoBean subInfo : subInfa) {
                if (subInfo.getSubInfoClass().getName().equals(GUIRozvhAkceSubInfoKrouzky.class.getName())) {
                    // krouzky se nastavuji jinak, kvuli indexu
                    GUIRozvhAkceSubInfoKrouzky inf = new GUIRozvhAkceSubInfoKrouzky(scene, guiRozvrhAkceWidget, roakce);
                    // The index increments only after the row is added, so the first kroužek row
                    // gets 0 and the last gets pocetRadekKrouzku minus 1.
                    inf.setIndex(krouzekIndex);
                    inf.setPocetRadekKrouzku(pocetRadekKrouzku);
                    childs.add(inf);
                    krouzekIndex++;
                } else if (subInfo.getSubInfoClass().getName().equals(GUIRozvhAkceSubInfoUcitel.class.getName())) {
                    // ucitele se nastavuji jinak, kvuli indexu
                    GUIRozvhAkceSubInfoUcitel inf = new GUIRozvhAkceSubInfoUcitel(scene, guiRozvrhAkceWidget, roakce);
                    // Same indexing as for kroužky: positions count only teacher entries,
                    // independent of other entries between them.
                    inf.setIndex(ucitelIndex);
                    inf.setPocetRadekUcitelu(pocetRadekUcitelu);
                    childs.add(inf);
                    ucitelIndex++;
                } else {
                    try {
                        // Any other kind must have a public constructor taking exactly Scene,
                        // GUIRozvrhAkceWidget and RozvrhovaAkce in that order.
                        Constructor c = subInfo.getSubInfoClass().getConstructor(
                                new Class[]{Scene.class, GUIRozvrhAkceWidget.class, RozvrhovaAkce.class});
                        // The cast is inside the try, so a class that is not a GUIRozvhAkceSubInfo
                        // also ends in the catch below.
                        GUIRozvhAkceSubInfo inf = (GUIRozvhAkceSubInfo) c.newInstance(scene, guiRozvrhAkceWidget, roakce);
                        childs.add(inf);
                    } catch (Exception e) {
                        // A failing entry is logged and skipped; the loop continues, so the
                        // remaining rows are still built in order.
                        ToolLog.getInstance().addLogMessage(
                                new RELogMessage(RELogMessage.LEVEL_ERROR, "Chyba pri vytvareni sub-infa rozvrhove akce", e));
                    }
                }
            }
        }
    }

    /**
     * Vraci objekt ZobrazeniRANastaveni s implicitnim nastavenim sub-infa pro rozvrhove akce v rozvrhu.
     * @return nastaveni
     */
    public static ZobrazeniRANastaveni getDefaultForRozvrh() {

        // Schedule default, in display order: time, subject, room, one teacher row, week. The
        // entries are the shared catalogue objects, not copies.
        ZobrazeniRANastaveni zobrazeniRANastaveni = new ZobrazeniRANastaveni();

        zobrazeniRANastaveni.getItems().add(ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoCas.class));
        zobrazeniRANastaveni.getItems().add(ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoPredmet.class));
        zobrazeniRANastaveni.getItems().add(
                ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoMistnost.class));
        zobrazeniRANastaveni.getItems().add(ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoUcitel.class));
        zobrazeniRANastaveni.getItems().add(ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoTyden.class));
        return zobrazeniRANastaveni;
    }

    /**
     * Vraci objekt ZobrazeniRANastaveni s implicitnim nastavenim sub-infa pro rozvrhove akce, ktere nejsou v rozvrhu zobrazene.
     * @return nastaveni
     */
    public static ZobrazeniRANastaveni getDefaultForNezobrazene() {
        // Default for actions not shown in the schedule: a longer list including day, type,
        // validity, graphic occupancy, id, note and contact, with teacher placed after week.
        ZobrazeniRANastaveni zobrazeniRANastaveni = new ZobrazeniRANastaveni();

        // nastaveni pro seznam nezobrazenych akci
        zobrazeniRANastaveni.getItems().add(ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoCas.class));
        zobrazeniRANastaveni.getItems().add(ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoDen.class));
        zobrazeniRANastaveni.getItems().add(ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoTyp.class));
        zobrazeniRANastaveni.getItems().add(ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoPredmet.class));
        zobrazeniRANastaveni.getItems().add(
                ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoMistnost.class));
        zobrazeniRANastaveni.getItems().add(
                ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoPlatnost.class));
        zobrazeniRANastaveni.getItems().add(
                ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoObsazeniGr.class));
        zobrazeniRANastaveni.getItems().add(ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoTyden.class));
        zobrazeniRANastaveni.getItems().add(ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoUcitel.class));
        zobrazeniRANastaveni.getItems().add(
                ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoRoakIdno.class));
        zobrazeniRANastaveni.getItems().add(
                ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoPoznamka.class));
        zobrazeniRANastaveni.getItems().add(ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoKontakt.class));
        return zobrazeniRANastaveni;
    }

    /**
     * Vraci objekt ZobrazeniRANastaveni s implicitnim nastavenim sub-infa pro seznam rozvrhovych akci.
     * @return nastaveni
     */
    public static ZobrazeniRANastaveni getDefaultForAkceList() {
        // Default for the action list: like the schedule default but with day and type added after
        // time.
        ZobrazeniRANastaveni zobrazeniRANastaveni = new ZobrazeniRANastaveni();

        // defaultne zobrazene polozky v seznamu akci:
        zobrazeniRANastaveni.getItems().add(ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoCas.class));
        zobrazeniRANastaveni.getItems().add(ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoDen.class));
        zobrazeniRANastaveni.getItems().add(ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoTyp.class));
        zobrazeniRANastaveni.getItems().add(ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoPredmet.class));
        zobrazeniRANastaveni.getItems().add(
                ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoMistnost.class));
        zobrazeniRANastaveni.getItems().add(ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoTyden.class));
        zobrazeniRANastaveni.getItems().add(ZobrazitRASubInfoBean.getSupportedSubInfo(GUIRozvhAkceSubInfoUcitel.class));
        return zobrazeniRANastaveni;
    }

    public String getNazev() {
        return nazev;
    }

    public String getPolozkyStr() {
        // Joins the entries' display names with a comma and space. An empty list gives an empty
        // string. The capacity is only a guess of 16 characters per entry.
        StringBuilder buf = new StringBuilder(items.size() * 16);
        for (ZobrazitRASubInfoBean item : items) {
            if (buf.length() > 0) {
                buf.append(", ");
            }
            buf.append(item.getNazev());
        }
        return buf.toString();
    }

    /**
     * Returns the live list, not a copy; the default builders and loadFromElement change the
     * settings by editing it directly.
     */
    public List<ZobrazitRASubInfoBean> getItems() {
        return items;
    }

    /**
     * Metoda vraci 'true' pokud se v zobrazeni akci zobrazuji krouzky, jinak vraci 'false'.
     * @return true/false
     */
    public boolean zobrazujiKrouzkyURA() {
        // Returns true on the first kroužek entry, so duplicates do not matter.
        for (ZobrazitRASubInfoBean infoBean : items) {
            if (infoBean.getSubInfoClass().getName().equals(GUIRozvhAkceSubInfoKrouzky.class.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Zobrazuje se u akci druhy a dalsi ucitel?
     * @return true/false
     */
    public boolean zobrazujiDalsiUciteleURA() {
        // A single teacher entry gives false; the method returns true as soon as a second teacher
        // entry is found.
        int pocet = 0;
        for (ZobrazitRASubInfoBean infoBean : items) {
            if (infoBean.getSubInfoClass().getName().equals(GUIRozvhAkceSubInfoUcitel.class.getName())) {
                if (++pocet >= 2) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    //
    // ukladani a nacitani
    //

    @Override
    public void saveToElement(Element element) {
        // A null element writes nothing.
        if (element == null) {
            return;
        }

        // Writes the name and both flags, then one item element per entry with the class's
        // canonical name, in list order, which loadFromElement relies on to restore the same
        // order.
        XMLUtils.stringToElementText(element.addElement("nazev"), nazev);
        XMLUtils.booleanToElementText(element.addElement("oznacitJednorazove"), oznacitJednorazove);
        XMLUtils.booleanToElementText(element.addElement("oznacitZacatkySemestru"), oznacitZacatkySemestru);

        for (ZobrazitRASubInfoBean item : items) {
            XMLUtils.stringToElementText(element.addElement("item"), XMLUtils.classToCanonical(item.getSubInfoClass()));
        }
    }

    @Override
    public void loadFromElement(Element element) {
        if (element == null) {
            // nic neulozeno, nacist default
            items = getDefaultForRozvrh().getItems();
            return;
        }

        nazev = XMLUtils.elementTextToString(element.element("nazev"));
        // chybejici hodnota znamena true
        Boolean b = XMLUtils.elementTextToBoolean(element.element("oznacitJednorazove"));
        // A null result from the helper becomes true, the same as the field initialisers, so
        // settings saved without these flags load as marked.
        oznacitJednorazove = b == null ? true : b;
        b = XMLUtils.elementTextToBoolean(element.element("oznacitZacatkySemestru"));
        oznacitZacatkySemestru = b == null ? true : b;

        List<Element> els = element.elements("item");
        // The existing list is cleared and refilled in stored order. Names that canonicalToClass
        // turns into null are dropped.
        items.clear();
        for (Element el : els) {
            String s = XMLUtils.elementTextToString(el);
            Class cl = XMLUtils.canonicalToClass(s);
            if (cl != null) {
                items.add(ZobrazitRASubInfoBean.getSupportedSubInfo(cl));
            }
        }
    }

    public void setAllFrom(ZobrazeniRANastaveni source) {
        // A null source leaves this object unchanged.
        if (source == null) {
            return;
        }

        nazev = source.nazev;
        oznacitJednorazove = source.oznacitJednorazove;
        oznacitZacatkySemestru = source.oznacitZacatkySemestru;
        // The list is copied so later edits to either list do not reach the other; the entry
        // objects themselves stay shared with the catalogue.
        items = new ArrayList<ZobrazitRASubInfoBean>(source.items);
    }

    public boolean isOznacitJednorazove() {
        return oznacitJednorazove;
    }

    public void setOznacitJednorazove(boolean oznacitJednorazove) {
        this.oznacitJednorazove = oznacitJednorazove;
    }

    public boolean isOznacitZacatkySemestru() {
        return oznacitZacatkySemestru;
    }

    public void setOznacitZacatkySemestru(boolean oznacitZacatkySemestru) {
        this.oznacitZacatkySemestru = oznacitZacatkySemestru;
    }
}
