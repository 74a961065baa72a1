/*
 * Holds the settings for a plan-subject view: the year (rocnik), which of the statut letters A, B
 * and C to show, bit masks choosing which statut and action-type pairs count as collisions, and a
 * plan-version pattern. Setters that feed the filters call updatePredpocitaneHodnoty to rebuild
 * three cached string lists, and the list getters build them lazily while they are still null.
 * saveToElement and loadFromElement round-trip every setting through dom4j child elements.
 * loadFromElement assigns most fields directly and rebuilds the caches once at the end.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.logic.beans.SerializableToXML;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;
import cz.zcu.util.text.MyLikeStatement;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

public class PredmetyPlanuSettings implements SerializableToXML {
    /**
     * Each flag is a distinct power of two, so flags can be OR-ed into kolizeStatutu and tested
     * with a bitwise AND.
     */
    public static final int KOLIZE_STATUT_AA = 1;
    public static final int KOLIZE_STATUT_AB = 2;
    public static final int KOLIZE_STATUT_BB = 4;
    /**
     * Flags for kolizeTypu, one per pair of action types. The masks 7, 26 and 52 in
     * updatePredpocitaneHodnoty collect every flag whose pair includes a given type.
     */
    public static final int KOLIZE_TYP_PR_PR = 1;
    public static final int KOLIZE_TYP_PR_CV = 2;
    public static final int KOLIZE_TYP_PR_SE = 4;
    public static final int KOLIZE_TYP_CV_CV = 8;
    public static final int KOLIZE_TYP_CV_SE = 16;
    public static final int KOLIZE_TYP_SE_SE = 32;

    private Integer rocnik = 1;
    private boolean showStatutA = true;
    private boolean showStatutB = true;
    private boolean showStatutC = false;
    /**
     * The default is 3, meaning AA and AB collisions.
     */
    private int kolizeStatutu = KOLIZE_STATUT_AA | KOLIZE_STATUT_AB;
    private int kolizeTypu = KOLIZE_TYP_PR_PR;
    /**
     * Kept in step with kolizeVerzePlanuLikeStatement, which setKolizeVerzePlanu rebuilds from it.
     * Both start from "%".
     */
    private String kolizeVerzePlanu = "%";
    private boolean kolizeVsechnyRocniky = false;
    private MyLikeStatement kolizeVerzePlanuLikeStatement = new MyLikeStatement("%", false);

    private boolean uvazovatZA = false;

    /**
     * Derived caches: they stay null until a list getter or a filter setter calls
     * updatePredpocitaneHodnoty.
     */
    private ArrayList<String> statutList = null;
    private List<String> statutKolizeMuzeByt = null;
    private List<String> raTypKolizeMuzeByt = null;


    public Integer getRocnik() {
        return rocnik;
    }

    public void setRocnik(Integer rocnik) {
        // A null year falls back to 1, the field default. No cache rebuild is needed because
        // rocnik does not feed the lists.
        if (rocnik == null)
            rocnik = 1;

        this.rocnik = rocnik;
    }    

    public boolean isShowStatutA() {
        return showStatutA;
    }

    public void setShowStatutA(boolean showStatutA) {
        this.showStatutA = showStatutA;
        updatePredpocitaneHodnoty();
    }

    public boolean isShowStatutB() {
        return showStatutB;
    }

    public void setShowStatutB(boolean showStatutB) {
        this.showStatutB = showStatutB;
        updatePredpocitaneHodnoty();
    }

    public boolean isShowStatutC() {
        return showStatutC;
    }

    public void setShowStatutC(boolean showStatutC) {
        this.showStatutC = showStatutC;
        updatePredpocitaneHodnoty();
    }

    public int getKolizeStatutu() {
        return kolizeStatutu;
    }

    public void setKolizeStatutu(int kolizeStatutu) {
        this.kolizeStatutu = kolizeStatutu;
        updatePredpocitaneHodnoty();
    }

    public boolean isKolizeVsechnyRocniky() {
        return kolizeVsechnyRocniky;
    }

    public void setKolizeVsechnyRocniky(boolean kolizeVsechnyRocniky) {
        // There is no rebuild here because this flag does not feed any cached list.
        this.kolizeVsechnyRocniky = kolizeVsechnyRocniky;
    }

    public int getKolizeTypu() {
        return kolizeTypu;
    }

    public void setKolizeTypu(int kolizeTypu) {
        this.kolizeTypu = kolizeTypu;
        updatePredpocitaneHodnoty();
    }

    public String getKolizeVerzePlanu() {
        return kolizeVerzePlanu;
    }

    public void setKolizeVerzePlanu(String kolizeVerzePlanu) {
        this.kolizeVerzePlanu = kolizeVerzePlanu;

        // The statement is recreated so that its getter always matches the current pattern string.
        kolizeVerzePlanuLikeStatement = new MyLikeStatement(kolizeVerzePlanu, false);
    }

    public MyLikeStatement getKolizeVerzePlanuLikeStatement() {
        return kolizeVerzePlanuLikeStatement;
    }

    public boolean isUvazovatZA() {
        return uvazovatZA;
    }

    public void setUvazovatZA(boolean uvazovatZA) {
        this.uvazovatZA = uvazovatZA;
    }

    public List<String> getStatutList() {
        // The cached list itself is returned, so a caller that changes it alters the cache until
        // the next rebuild.
        if (statutList == null)
            updatePredpocitaneHodnoty();

        return statutList;
    }

    public List<String> getStatutKolizeMuzeByt() {
        if (statutKolizeMuzeByt == null)
            updatePredpocitaneHodnoty();

        return statutKolizeMuzeByt;
    }

    public List<String> getRaTypKolizeMuzeByt() {
        if (raTypKolizeMuzeByt == null)
            updatePredpocitaneHodnoty();

        return raTypKolizeMuzeByt;
    }




    @Override
    public void saveToElement(Element root) {
        // The element names must match those looked up by name in loadFromElement, so renaming one
        // breaks reading existing XML.
        XMLUtils.intToElementText(root.addElement("rocnik"), rocnik);
        XMLUtils.booleanToElementText(root.addElement("showStatutA"), showStatutA);
        XMLUtils.booleanToElementText(root.addElement("showStatutB"), showStatutB);
        XMLUtils.booleanToElementText(root.addElement("showStatutC"), showStatutC);
        XMLUtils.intToElementText(root.addElement("kolizeStatutu"), kolizeStatutu);
        XMLUtils.intToElementText(root.addElement("kolizeTypu"), kolizeTypu);
        XMLUtils.stringToElementText(root.addElement("kolizeVerzePlanu"), kolizeVerzePlanu);
        XMLUtils.booleanToElementText(root.addElement("kolizeVsechnyRocniky"), kolizeVsechnyRocniky);
        XMLUtils.booleanToElementText(root.addElement("uvazovatZA"), uvazovatZA);
    }

    /**
     * Missing boolean or integer elements keep the current values. rocnik is assigned directly,
     * bypassing setRocnik, and also keeps its value when missing.
     */
    @Override
    public void loadFromElement(Element root) {
        if (root == null)
            return;

        Boolean b;
        b = XMLUtils.elementTextToBoolean(root.element("showStatutA"));
        if (b != null) this.showStatutA = b;

        b = XMLUtils.elementTextToBoolean(root.element("showStatutB"));
        if (b != null) this.showStatutB = b;

        b = XMLUtils.elementTextToBoolean(root.element("showStatutC"));
        if (b != null) this.showStatutC = b;

        Integer r = XMLUtils.elementTextToInt(root.element("rocnik"));
        if (r != null) this.rocnik = r;

        Integer i;
        // Assigned to fields directly, bypassing setters; the cached lists are rebuilt once at
        // the end.
        i = XMLUtils.elementTextToInt(root.element("kolizeStatutu"));
        if (i != null) this.kolizeStatutu = i;

        i = XMLUtils.elementTextToInt(root.element("kolizeTypu"));
        if (i != null) this.kolizeTypu = i;

        // Unlike the other fields, there is no null guard here. Whatever elementTextToString
        // yields for a missing element is stored, and the like statement is rebuilt from it.
        this.setKolizeVerzePlanu(XMLUtils.elementTextToString(root.element("kolizeVerzePlanu")));

        b = XMLUtils.elementTextToBoolean(root.element("kolizeVsechnyRocniky"));
        if (b != null) this.kolizeVsechnyRocniky = b;

        b = XMLUtils.elementTextToBoolean(root.element("uvazovatZA"));
        if (b != null) this.uvazovatZA = b;

        // This call is required because the direct assignments above skipped the setters, so the
        // cached lists would otherwise still reflect the old values.
        updatePredpocitaneHodnoty();
    }

    private void updatePredpocitaneHodnoty(){
        statutList = new ArrayList<String>(3);
        if (showStatutA) statutList.add("A");
        if (showStatutB) statutList.add("B");
        if (showStatutC) statutList.add("C");

        // 3 = AA | AB, 6 = AB | BB
        statutKolizeMuzeByt = new ArrayList<String>(3);
        // For example, kolizeStatutu = 2 (AB only) gives 2 & 3 = 2 and 2 & 6 = 2, so both A and B
        // are added if shown. A value of 1 (AA) adds only A, and 4 (BB) adds only B.
        if ((getKolizeStatutu() & 3) != 0 && statutList.contains("A")) statutKolizeMuzeByt.add("A");
        if ((getKolizeStatutu() & 6) != 0 && statutList.contains("B")) statutKolizeMuzeByt.add("B");        

        // masks of all collision types involving the given action type
        raTypKolizeMuzeByt = new ArrayList<String>(3);
        // 7 = PR_PR|PR_CV|PR_SE, 26 = PR_CV|CV_CV|CV_SE and 52 = PR_SE|CV_SE|SE_SE. With the
        // default kolizeTypu = 1 only the first label is added. With 2 (PR_CV) both the first and
        // the "Cv" labels are added.
        if ((getKolizeTypu() & 7) != 0) raTypKolizeMuzeByt.add("P\u0159");
        if ((getKolizeTypu() & 26) != 0) raTypKolizeMuzeByt.add("Cv");
        if ((getKolizeTypu() & 52) != 0) raTypKolizeMuzeByt.add("Se");
    }
}
