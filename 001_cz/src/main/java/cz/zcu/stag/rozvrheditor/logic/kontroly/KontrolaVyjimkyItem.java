/*
 * Describes one exception to a check. It holds optional filters on action id, action type and the
 * one-off flag, plus four text patterns on department, subject, building and room. A schedule
 * action matches only when every filter that is set equals the action's value and all four
 * patterns match. A subject variant is tested against the department and subject patterns alone.
 * Each setter builds a MyLikeStatement from its pattern string and stores it next to the string,
 * and XML loading goes through the same setters.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly;

import cz.zcu.stag.rozvrheditor.logic.beans.SerializableToXML;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;
import cz.zcu.util.text.MyLikeStatement;

import org.dom4j.Element;

/**
 * Obsahuje konkrétní vyjímku pro podmínku pro kontrolu.
 *
 */
public class KontrolaVyjimkyItem implements SerializableToXML{
    /**
     * A null in roakIdno, typAkce or jednorazovaAkce leaves that attribute unchecked; the Str
     * getters show such a field as "%".
     */
    private Long roakIdno;
    private Integer typAkce;
    private Boolean jednorazovaAkce;
    private String katedra;
    /**
     * Built from katedra by setKatedra; the other three statement fields pair with their strings
     * the same way.
     */
    private MyLikeStatement katedraStatement;
    private String predmet;
    private MyLikeStatement predmetStatement;
    private String budova;
    private MyLikeStatement budovaStatement;
    private String mistnost;
    private MyLikeStatement mistnostStatement;

    /** Konstruktor - nastavuje všem statementům % */
    public KontrolaVyjimkyItem() {
        // Goes through the setters so every statement field is non-null before appliesForRoakce or
        // appliesForPredmet calls matches on it.
        this.setKatedra("%");
        this.setPredmet("%");
        this.setBudova("%");
        this.setMistnost("%");
    }

    /**
     * Kontroluje jestli vyjímka odpovídá dané rozvrhové akci.
     */
    public boolean appliesForRoakce(RozvrhovaAkce rozvrhovaAkce) {
        // A null filter skips its test; a set one must be equal to the action's value by equals,
        // so the first mismatch returns false.
        if ((roakIdno != null) && !roakIdno.equals(rozvrhovaAkce.getRoakIdno())) return false;
        // Example: with roakIdno null and typAkce 2, an action of type 3 passes the id test and is
        // rejected here.
        if ((typAkce != null) && !typAkce.equals(rozvrhovaAkce.getTypAkce())) return false;
        if ((jednorazovaAkce != null) && !jednorazovaAkce.equals(rozvrhovaAkce.isJednorazova())) return false;

        // Unlike the three filters above, the patterns have no null escape and are always
        // evaluated, which relies on the constructor having set them.
        if (!katedraStatement.matches(rozvrhovaAkce.getPracZkr())) return false;
        if (!predmetStatement.matches(rozvrhovaAkce.getZkrPredm())) return false;
        if (!budovaStatement.matches(rozvrhovaAkce.getZkrBudovy())) return false;
        if (!mistnostStatement.matches(rozvrhovaAkce.getCisloMistnosti())) return false;

        return true;
    }

    /**
     * Kontroluje jestli vyjímka odpovídá danému předmětu.
     */
    public boolean appliesForPredmet(PredmetVarianta predmet) {
        // Only the department and subject patterns apply here; the id, type, one-off, building and
        // room settings do not affect a subject match.
        if (!katedraStatement.matches(predmet.getPracZkr())) return false;
        if (!predmetStatement.matches(predmet.getZkrPredm())) return false;

        return true;
    }

    public void setRoakIdno(Long roakIdno) {
        this.roakIdno = roakIdno;
    }

    public void setTypAkce(Integer typAkce) {
        this.typAkce = typAkce;
    }

    public void setJednorazovaAkce(Boolean jednorazovaAkce) {
        this.jednorazovaAkce = jednorazovaAkce;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
        // Rebuilding the statement here keeps matching in step with katedra; assigning the field
        // any other way would leave the old pattern in use.
        this.katedraStatement = new MyLikeStatement(katedra, false);
    }

    public void setPredmet(String predmet) {
        this.predmet = predmet;
        this.predmetStatement = new MyLikeStatement(predmet, false);
    }

    public void setBudova(String budova) {
        this.budova = budova;
        this.budovaStatement = new MyLikeStatement(budova, false);
    }

    public void setMistnost(String mistnost) {
        this.mistnost = mistnost;
        this.mistnostStatement = new MyLikeStatement(mistnost, false);
    }

    public Long getRoakIdno() {
        return roakIdno;
    }

    public String getRoakIdnoStr() {
        return roakIdno == null ? "%" : roakIdno.toString();
    }

    public Integer getTypAkce() {
        return typAkce;
    }

    public String getTypAkceStr() {
        // typAkce is used as an index into RozvrhovaAkce.TYPY_AKCI_TXT, so it must lie within that
        // array's range.
        return typAkce == null ? "%" : RozvrhovaAkce.TYPY_AKCI_TXT[typAkce];
    }

    public Boolean getJednorazovaAkce() {
        return jednorazovaAkce;
    }

    public String getJednorazoveStr() {
        return jednorazovaAkce == null ? "%" : (jednorazovaAkce ? "A" : "N");
    }

    public String getKatedra() {
        return katedra;
    }

    public MyLikeStatement getKatedraStatement() {
        return katedraStatement;
    }

    public String getPredmet() {
        return predmet;
    }

    public MyLikeStatement getPredmetStatement() {
        return predmetStatement;
    }

    public String getBudova() {
        return budova;
    }

    public MyLikeStatement getBudovaStatement() {
        return budovaStatement;
    }

    public String getMistnost() {
        return mistnost;
    }

    public MyLikeStatement getMistnostStatement() {
        return mistnostStatement;
    }

    @Override
    public void saveToElement(Element element) {
        // Writes one child element for each field, including unset ones; the statements are not
        // written because loadFromElement rebuilds them from the strings.
        XMLUtils.longToElementText(element.addElement("roakIdno"), roakIdno);
        XMLUtils.intToElementText(element.addElement("typAkce"), typAkce);
        XMLUtils.booleanToElementText(element.addElement("jednorazovaAkce"), jednorazovaAkce);
        XMLUtils.stringToElementText(element.addElement("katedra"), katedra);
        XMLUtils.stringToElementText(element.addElement("predmet"), predmet);
        XMLUtils.stringToElementText(element.addElement("budova"), budova);
        XMLUtils.stringToElementText(element.addElement("mistnost"), mistnost);
    }

    @Override
    public void loadFromElement(Element element) {
        // The three filters are assigned directly, while the four strings go through the setters
        // so their statements are recreated.
        roakIdno = XMLUtils.elementTextToLong(element.element("roakIdno"));
        typAkce = XMLUtils.elementTextToInt(element.element("typAkce"));
        jednorazovaAkce = XMLUtils.elementTextToBoolean(element.element("jednorazovaAkce"));
        this.setKatedra(XMLUtils.elementTextToStringProc(element.element("katedra")));
        this.setPredmet(XMLUtils.elementTextToStringProc(element.element("predmet")));
        this.setBudova(XMLUtils.elementTextToStringProc(element.element("budova")));
        this.setMistnost(XMLUtils.elementTextToStringProc(element.element("mistnost")));
    }

    @Override
    public String toString() {
        return "KontrolaVyjimkyItem{" +
                "roakIdno=" + roakIdno +
                ", typAkce=" + typAkce +
                ", jednorazovaAkce=" + jednorazovaAkce +
                ", katedra='" + katedra + '\'' +
                ", predmet='" + predmet + '\'' +
                ", budova='" + budova + '\'' +
                ", mistnost='" + mistnost + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KontrolaVyjimkyItem that = (KontrolaVyjimkyItem) o;

        // Compares the seven stored values only; the statements are left out because each is
        // derived from its string.
        if (budova != null ? !budova.equals(that.budova) : that.budova != null) return false;
        if (jednorazovaAkce != null ? !jednorazovaAkce.equals(that.jednorazovaAkce) : that.jednorazovaAkce != null)
            return false;
        if (katedra != null ? !katedra.equals(that.katedra) : that.katedra != null) return false;
        if (mistnost != null ? !mistnost.equals(that.mistnost) : that.mistnost != null) return false;
        if (predmet != null ? !predmet.equals(that.predmet) : that.predmet != null) return false;
        if (roakIdno != null ? !roakIdno.equals(that.roakIdno) : that.roakIdno != null) return false;
        if (typAkce != null ? !typAkce.equals(that.typAkce) : that.typAkce != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same seven fields as equals with the multiply-by-31 scheme, so equal items
        // give equal hashes.
        int result = roakIdno != null ? roakIdno.hashCode() : 0;
        result = 31 * result + (typAkce != null ? typAkce.hashCode() : 0);
        result = 31 * result + (jednorazovaAkce != null ? jednorazovaAkce.hashCode() : 0);
        result = 31 * result + (katedra != null ? katedra.hashCode() : 0);
        result = 31 * result + (predmet != null ? predmet.hashCode() : 0);
        result = 31 * result + (budova != null ? budova.hashCode() : 0);
        result = 31 * result + (mistnost != null ? mistnost.hashCode() : 0);
        return result;
    }
}
