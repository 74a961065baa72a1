/*
 * Holds one colour rule: filters on a timetable action's room, department abbreviation, teacher
 * and validity, plus the colour for actions that pass them all. vyhovujeAkce tests an action
 * against the filters, and the setters turn blank input into a "no restriction" value. Building
 * and room-number patterns are built lazily into cached MyLikeStatement objects, which the
 * matching setters discard. saveToElement and loadFromElement store and restore the filters and
 * colour as child elements of a dom4j element.
 */
package cz.zcu.stag.rozvrheditor.logic.beans;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;
import cz.zcu.util.text.MyLikeStatement;

import java.awt.Color;

import org.dom4j.Element;

/**
 * Obsahuje nastavení barvy pro konkrétní nastavení vlastností místnosti
 * 
 */
public class BarvaDleMistnosti implements SerializableToXML {

    /**
     * Each string filter treats both null and "%" as no restriction; "%" is the default here,
     * while some setters store null instead.
     */
    private String lokalita = "%";
    private String budova = "%";
    private MyLikeStatement budovaStatement;
    private String mistnost = "%";
    private MyLikeStatement mistnostStatement;
    private String typMistnosti = "%"; // klic typu mistnosti
    private String typMistnostiValue; // text typu mistnosti
    private String pracZkr;
    private Color color = Color.CYAN;
    private Long ucitIdno;
    private String platnostAkce = "%";

    /**
     * Returns true only when every active filter accepts the action, and returns false at the
     * first one that fails. Room filters are skipped for an action without a room, so such an
     * action passes a rule that restricts only room properties. Example: with lokalita "X" and
     * every other filter at "%", an action whose room has another locality fails, and an action
     * with no room passes.
     */
    public boolean vyhovujeAkce(RozvrhovaAkce akce) {
        Mistnost m = akce.getMistnost();
        // podminky na mistnost se uplatni jen u akci, ktere mistnost maji
        if (typMistnosti != null && !"%".equals(typMistnosti) && m != null && !typMistnosti.equals(m.getTypKey())) {
            return false;
        }
        if (lokalita != null && !"%".equals(lokalita) && m != null && !lokalita.equals(m.getLokalita())) {
            return false;
        }
        // Building and room number are matched through MyLikeStatement patterns rather than plain
        // equality; the getters build them on first use.
        if (budova != null && !"%".equals(budova) && m != null && !getBudovaStatement().matches(m.getZkrBudovy())) {
            return false;
        }
        if (mistnost != null && !"%".equals(mistnost) && m != null && !getMistnostStatement().matches(m.getCisloMistnosti())) {
            return false;
        }
        // Department abbreviation and validity are compared ignoring case. The teacher filter uses
        // exact Long equality with no "%" wildcard, and a null ucitIdno means any teacher.
        if (pracZkr != null && !"%".equals(pracZkr) && !pracZkr.equalsIgnoreCase(akce.getPracZkr())) {
            return false;
        }
        if (ucitIdno != null && !ucitIdno.equals(akce.getUcitIdno())) {
            return false;
        }
        if (platnostAkce != null && !"%".equals(platnostAkce) && !platnostAkce.equalsIgnoreCase(String.valueOf(akce.getPlatnost()))) {
            return false;
        }
        return true;
    }

    public String getLokalita() {
        return lokalita;
    }

    /**
     * Input that StringUtils.isEmptySearch treats as empty is stored as null, which vyhovujeAkce
     * handles the same as "%".
     */
    public void setLokalita(String lokalita) {
        if (StringUtils.isEmptySearch(lokalita)) {
            lokalita = null;
        }
        this.lokalita = lokalita;
    }

    public String getBudova() {
        return budova;
    }

    /**
     * Unlike setLokalita, blank input becomes "%" here; the cached pattern is cleared so the next
     * match builds it from the new value.
     */
    public void setBudova(String budova) {
        if (HelperFunctions.isEmpty(budova)) {
            budova = "%";
        }
        this.budova = budova;
        // nulovani drive ziskaneho budovaStatement
        this.budovaStatement = null;
    }

    public String getPlatnostAkce() {
        return platnostAkce;
    }

    /**
     * Nastavuje platnost akce ve filtru.
     * 
     * @param platnostAkce
     */
    public void setPlatnostAkce(String platnostAkce) {
        if (HelperFunctions.isEmpty(platnostAkce)) {
            platnostAkce = "%";
        }
        this.platnostAkce = platnostAkce;
    }

    public String getMistnost() {
        return mistnost;
    }

    public void setMistnost(String mistnost) {
        if (HelperFunctions.isEmpty(mistnost)) {
            mistnost = "%";
        }
        this.mistnost = mistnost;
        // nulovani drive ziskaneho mistnostStatement
        this.mistnostStatement = null;
    }

    public String getTypMistnosti() {
        return typMistnosti;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        if (StringUtils.isEmptySearch(pracZkr)) {
            pracZkr = null;
        }
        this.pracZkr = pracZkr;
    }

    public void setTypMistnosti(String typMistnosti) {
        if (StringUtils.isEmptySearch(typMistnosti)) {
            typMistnosti = null;
        }
        this.typMistnosti = typMistnosti;
    }

    /**
     * Nastavuje hodnotu textu typu místnosti
     * 
     * @param typMistnostiValue
     */
    public void setTypMistnostiValue(String typMistnostiValue) {
        this.typMistnostiValue = typMistnostiValue;
    }

    public Color getColor() {
        return color;
    }

    public String getColorTxt() {
        return "";
    }

    public String getTypMistnostiValue() {
        return typMistnostiValue;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Long getUcitIdno() {
        return ucitIdno;
    }

    public String getUcitelStr() {
        try {
            // Returns "-" when no teacher is set, and also when the manager chain or the lookup
            // yields null at any step, because the resulting NullPointerException is caught.
            return ucitIdno == null ? "-" : REStaticAccess.getInstance().getReUcitelManager().getUcitel(ucitIdno).getNazev();
        } catch (NullPointerException e) {
            return "-";
        }
    }

    public void setUcitIdno(Long ucitIdno) {
        this.ucitIdno = ucitIdno;
    }

    /**
     * Builds the pattern once and reuses it until setBudova clears it; returns null only when
     * budova is null.
     */
    public MyLikeStatement getBudovaStatement() {
        if ((budovaStatement == null) && (budova != null)) {
            budovaStatement = new MyLikeStatement(budova, false);
        }
        return budovaStatement;
    }

    public MyLikeStatement getMistnostStatement() {
        if ((mistnostStatement == null) && (mistnost != null)) {
            mistnostStatement = new MyLikeStatement(mistnost, false);
        }
        return mistnostStatement;
    }

    @Override
    public void saveToElement(Element element) {
        XMLUtils.stringToElementText(element.addElement("lokalita"), lokalita);
        XMLUtils.stringToElementText(element.addElement("budova"), budova);
        XMLUtils.stringToElementText(element.addElement("mistnost"), mistnost);
        XMLUtils.stringToElementText(element.addElement("pracZkr"), pracZkr);
        XMLUtils.stringToElementText(element.addElement("typMistnosti"), typMistnosti);
        XMLUtils.stringToElementText(element.addElement("typMistnostiValue"), typMistnostiValue);
        XMLUtils.stringToElementText(element.addElement("platnostAkce"), platnostAkce);
        // The colour is stored as the packed int from getRGB, or as null when no colour is set.
        XMLUtils.intToElementText(element.addElement("color"), color == null ? null : color.getRGB());
        XMLUtils.longToElementText(element.addElement("ucitIdno"), ucitIdno);
    }

    @Override
    public void loadFromElement(Element element) {
        // A null element leaves every field unchanged.
        if (element == null) {
            return;
        }
        // Fields are assigned directly and skip the setters' normalisation of blank values, so
        // each value comes back exactly as XMLUtils returns it.
        lokalita = XMLUtils.elementTextToString(element.element("lokalita"));
        budova = XMLUtils.elementTextToString(element.element("budova"));
        mistnost = XMLUtils.elementTextToString(element.element("mistnost"));
        pracZkr = XMLUtils.elementTextToString(element.element("pracZkr"));
        typMistnosti = XMLUtils.elementTextToString(element.element("typMistnosti"));
        typMistnostiValue = XMLUtils.elementTextToString(element.element("typMistnostiValue"));
        platnostAkce = XMLUtils.elementTextToString(element.element("platnostAkce"));
        Integer rgb = XMLUtils.elementTextToInt(element.element("color"));
        if (rgb == null) {
            color = null;
        } else {
            // The single-int Color constructor reads only the RGB bits and makes the colour fully
            // opaque.
            color = new Color(rgb);
        }
        ucitIdno = XMLUtils.elementTextToLong(element.element("ucitIdno"));
    }

}
