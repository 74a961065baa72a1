/*
 * Holds the criteria of a room search, turns them into a readable label, compares them by value
 * and stores them as child elements of an XML element. Text criteria start as "%". Capacity bounds
 * start at 0 and 9999, which getNazevVyhledavani treats as unbounded and leaves out of the label.
 * getFilterProPodobne builds a preset bean from a room and the program-wide
 * PodobnostMistnostiBean, copying only the room properties those settings select. saveToElement
 * and loadFromElement use the same child names, so a bean written by one is read back by the
 * other.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import org.dom4j.Element;

import static cz.zcu.stag.rozvrheditor.utils.StringUtils.isEmptySearch;
import static cz.zcu.stag.rozvrheditor.utils.XMLUtils.elementTextToBoolean;
import static cz.zcu.stag.rozvrheditor.utils.XMLUtils.elementTextToInt;
import static cz.zcu.stag.rozvrheditor.utils.XMLUtils.elementTextToStringProc;

public class MistnostSearchBean implements RozvrhSearchBean
{
    /**
     * lokalita and typ hold the keys that getFilterProPodobne copies from a room, while
     * lokalitaValue and typValue are what getNazevVyhledavani shows. The two fields of each pair
     * are set separately, and nothing here keeps them in step.
     */
    private String lokalita = "%";
    private String lokalitaValue = "%";
    private String budova = "%";
    private String cisloMistnosti = "%";
    /**
     * Capacity bounds: 0 and 9999 are the open defaults. null also counts as unbounded, and
     * getFilterProPodobne stores null when a similarity percentage is negative.
     */
    private Integer kapacitaOd = 0;
    private Integer kapacitaDo = 9999;
    private String spolFond = "%";
    private String pracZkr = "%";
    private String typ = "%";
    private String typValue = "%";

    /**
     * Defaults to true; loadFromElement keeps the current value when the stored flag can't be
     * parsed.
     */
    private boolean jenPlatne = true;

    private static final long serialVersionUID = 8837518458740050023L;

    public MistnostSearchBean()
    {
    }

    public String getLokalita()
    {
        return lokalita;
    }

    public void setLokalita(String lokalita)
    {
        this.lokalita = lokalita;
    }

    public String getLokalitaValue()
    {
        return lokalitaValue;
    }

    public void setLokalitaValue(String lokalitaValue)
    {
        this.lokalitaValue = lokalitaValue;
    }

    public String getBudova()
    {
        return budova;
    }

    public void setBudova(String budova)
    {
        this.budova = budova;
    }

    public String getCisloMistnosti()
    {
        return cisloMistnosti;
    }

    public void setCisloMistnosti(String cisloMistnosti)
    {
        this.cisloMistnosti = cisloMistnosti;
    }

    public Integer getKapacitaOd()
    {
        return kapacitaOd;
    }

    /**
     * Clamps a negative lower bound to 0, which the label treats as no bound; null is kept and
     * also means no bound. getFilterProPodobne can produce a negative value: capacity 1 with
     * kapacitaMinus 100 gives 0*1-1 = -1, which is stored as 0.
     */
    public void setKapacitaOd(Integer kapacitaOd)
    {
        this.kapacitaOd = kapacitaOd;
        if (this.kapacitaOd != null && this.kapacitaOd < 0)
            this.kapacitaOd = 0;
    }

    public Integer getKapacitaDo()
    {
        return kapacitaDo;
    }

    /**
     * Same clamp as setKapacitaOd, applied to the upper bound; a null upper bound is kept and
     * means no limit.
     */
    public void setKapacitaDo(Integer kapacitaDo)
    {
        this.kapacitaDo = kapacitaDo;
        if (this.kapacitaDo != null && this.kapacitaDo < 0)
            this.kapacitaDo = 0;
    }

    public String getSpolFond()
    {
        return spolFond;
    }

    public void setSpolFond(String spolFond)
    {
        this.spolFond = spolFond;
    }

    public String getPracZkr()
    {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr)
    {
        this.pracZkr = pracZkr;
    }

    public String getTyp()
    {
        return typ;
    }

    public void setTyp(String typ)
    {
        this.typ = typ;
    }

    public String getTypValue()
    {
        return typValue;
    }

    public void setTypValue(String typValue)
    {
        this.typValue = typValue;
    }

    /**
     * Vyhledat pouze platné místnosti
     */
    public boolean isJenPlatne()
    {
        return jenPlatne;
    }

    public void setJenPlatne(boolean jenPlatne)
    {
        this.jenPlatne = jenPlatne;
    }

    @Override
    public String toString() {
        return "MistnostSearchBean{" +
                "lokace='" + lokalita + '\'' +
                ", budova='" + budova + '\'' +
                ", cisloMistnosti='" + cisloMistnosti + '\'' +
                ", kapacitaOd=" + kapacitaOd +
                ", kapacitaDo=" + kapacitaDo +
                ", spolecnyFond='" + spolFond + '\'' +
                ", pracoviste='" + pracZkr + '\'' +
                ", typ='" + typ + '\'' +
                ", jenPlatne='" + jenPlatne + '\'' +
                '}';
    }

    /**
     * Value equality over jenPlatne, both capacity bounds and the text criteria other than
     * lokalitaValue and typValue; a null field equals only null.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        MistnostSearchBean that = (MistnostSearchBean) o;

        if (jenPlatne != that.jenPlatne)
        {
            return false;
        }
        if (budova != null ? !budova.equals(that.budova) : that.budova != null)
        {
            return false;
        }
        if (cisloMistnosti != null ? !cisloMistnosti.equals(that.cisloMistnosti) : that.cisloMistnosti != null)
        {
            return false;
        }
        if (kapacitaDo != null ? !kapacitaDo.equals(that.kapacitaDo) : that.kapacitaDo != null)
        {
            return false;
        }
        if (kapacitaOd != null ? !kapacitaOd.equals(that.kapacitaOd) : that.kapacitaOd != null)
        {
            return false;
        }
        if (lokalita != null ? !lokalita.equals(that.lokalita) : that.lokalita != null)
        {
            return false;
        }
        if (pracZkr != null ? !pracZkr.equals(that.pracZkr) : that.pracZkr != null)
        {
            return false;
        }
        if (spolFond != null ? !spolFond.equals(that.spolFond) : that.spolFond != null)
        {
            return false;
        }
        if (typ != null ? !typ.equals(that.typ) : that.typ != null)
        {
            return false;
        }

        return true;
    }

    /**
     * Folds every field in declaration order with the 31-multiplier scheme; a null field
     * contributes 0 and jenPlatne contributes 1 or 0.
     */
    @Override
    public int hashCode()
    {
        int result = lokalita != null ? lokalita.hashCode() : 0;
        result = 31 * result + (lokalitaValue != null ? lokalitaValue.hashCode() : 0);
        result = 31 * result + (budova != null ? budova.hashCode() : 0);
        result = 31 * result + (cisloMistnosti != null ? cisloMistnosti.hashCode() : 0);
        result = 31 * result + (kapacitaOd != null ? kapacitaOd.hashCode() : 0);
        result = 31 * result + (kapacitaDo != null ? kapacitaDo.hashCode() : 0);
        result = 31 * result + (spolFond != null ? spolFond.hashCode() : 0);
        result = 31 * result + (pracZkr != null ? pracZkr.hashCode() : 0);
        result = 31 * result + (typ != null ? typ.hashCode() : 0);
        result = 31 * result + (typValue != null ? typValue.hashCode() : 0);
        result = 31 * result + (jenPlatne ? 1 : 0);
        return result;
    }

    /**
     * Builds the label from the criteria in a fixed order, passing attachDelimited an empty string
     * for each criterion left open. The location and type parts use the display values, not the
     * keys. "Všechny" is the fallback when the builder is still empty.
     */
    @Override
    public String getNazevVyhledavani()
    {
        StringBuilder s = new StringBuilder();
        StringUtils.attachDelimited(s, isEmptySearch(lokalitaValue) ? "" : "Lokalita" + ": " + lokalitaValue);
        StringUtils.attachDelimited(s, isEmptySearch(budova) ? "" : "Budova" + ": " + budova);
        StringUtils.attachDelimited(s, isEmptySearch(cisloMistnosti) ? "" : "Místnost" + ": " + cisloMistnosti);
        // null kapacita = neomezeno
        StringUtils.attachDelimited(s, kapacitaOd == null || kapacitaOd <= 0 ? "" : "Kapacita-Od" + ": " + kapacitaOd);
        // Mirror of the lower bound: null or 9999 and above counts as open, so kapacitaDo 81
        // produces "Kapacita-Do: 81".
        StringUtils.attachDelimited(s, kapacitaDo == null || kapacitaDo >= 9999 ? "" : "Kapacita-Do" + ": " + kapacitaDo);
        StringUtils.attachDelimited(s, isEmptySearch(spolFond) ? "" : "Spol.fond" + ": " + spolFond);
        StringUtils.attachDelimited(s, isEmptySearch(pracZkr) ? "" : "Pracoviště" + ": " + pracZkr);
        StringUtils.attachDelimited(s, isEmptySearch(typValue) ? "" : "Typ" + ": " + typValue);
        // The validity flag adds "Jen platné" when it is set and nothing when it is cleared.
        StringUtils.attachDelimited(s, !jenPlatne ? "" : "Jen platné");
        if (s.length() == 0)
            s.append("Všechny");
        return s.toString();
    }

    /**
     * Vrátí filtr pro vyhledání podobných místností dle nastavení
     * programu {@link CommonProgramSettings#getPodobnostMistnostiBean()},
     * {@link PodobnostMistnostiBean}
     */
    public static MistnostSearchBean getFilterProPodobne(Mistnost mistnost)
    {
        // A fresh bean starts from the open defaults, so every criterion not copied below stays
        // open.
        MistnostSearchBean result = new MistnostSearchBean();
        PodobnostMistnostiBean podobnost = CommonProgramSettings.getInstance().getPodobnostMistnostiBean();
        result.setJenPlatne(podobnost.isJenPlatne());
        // Without a room, only the validity flag from the settings is applied.
        if (mistnost == null)
            return result;

        // Each bound is the room's capacity scaled by a percentage setting, widened by one and
        // truncated to int; a negative percentage yields null, meaning no bound. With the default
        // kapacitaMinus 0 and capacity 40, the lower bound is 40-1 = 39. With kapacitaPlus 100,
        // the upper bound is 2*40+1 = 81. When the room has no capacity, the defaults 0 and 9999
        // remain.
        if (mistnost.getKapacita() != null)
        {
            result.setKapacitaOd(podobnost.getKapacitaMinus() >= 0 ? (int) ((1 - 0.01f * podobnost.getKapacitaMinus()) * mistnost.getKapacita() - 1) : null);
            result.setKapacitaDo(podobnost.getKapacitaPlus() >= 0 ? (int) ((1 + 0.01f * podobnost.getKapacitaPlus()) * mistnost.getKapacita() + 1) : null);
        }

        // The guard tests getTyp, but the stored key comes from getTypKey. Likewise, location
        // tests getLokalitaValue but stores getLokalita. typValue and lokalitaValue stay at their
        // defaults.
        if (mistnost.getTyp() != null && podobnost.isStejnyTypMistnosti())
            result.setTyp(mistnost.getTypKey());

        if (mistnost.getLokalitaValue() != null && podobnost.isStejnaLokalita())
            result.setLokalita(mistnost.getLokalita());

        if (podobnost.isStejnySpolFond())
            result.setSpolFond(mistnost.getSpolFond() + "");

        if (podobnost.isStejnaBudova())
            result.setBudova(mistnost.getBudova().getZkrBudovy());

        if (podobnost.isStejnePracoviste())
            result.setPracZkr(mistnost.getPracZkr());
        return result;
    }

    /**
     * Appends one child element per field to the given element. The child names must match the
     * ones loadFromElement looks up, or stored searches stop reading back.
     */
    @Override
    public void saveToElement(final Element element)
    {
        XMLUtils.stringToElementText(element.addElement("lokalita"), lokalita);
        XMLUtils.stringToElementText(element.addElement("lokalitaValue"), lokalitaValue);
        XMLUtils.stringToElementText(element.addElement("budova"), budova);
        XMLUtils.stringToElementText(element.addElement("cisloMistnosti"), cisloMistnosti);

        XMLUtils.intToElementText(element.addElement("kapacitaOd"), kapacitaOd);
        XMLUtils.intToElementText(element.addElement("kapacitaDo"), kapacitaDo);

        XMLUtils.stringToElementText(element.addElement("spolFond"), spolFond);
        XMLUtils.stringToElementText(element.addElement("pracZkr"), pracZkr);
        XMLUtils.stringToElementText(element.addElement("typ"), typ);
        XMLUtils.stringToElementText(element.addElement("typValue"), typValue);

        XMLUtils.booleanToElementText(element.addElement("jenPlatne"), jenPlatne);
    }

    /**
     * Assigns fields directly, so the setters' negative-capacity clamp is not applied. Every field
     * except jenPlatne takes whatever the helper returns for its child, while jenPlatne keeps its
     * current value when the flag can't be parsed.
     */
    @Override
    public void loadFromElement(final Element element)
    {
        lokalita = elementTextToStringProc(element.element("lokalita"));
        lokalitaValue = elementTextToStringProc(element.element("lokalitaValue"));
        budova = elementTextToStringProc(element.element("budova"));
        cisloMistnosti = elementTextToStringProc(element.element("cisloMistnosti"));

        kapacitaOd = elementTextToInt(element.element("kapacitaOd"));
        kapacitaDo = elementTextToInt(element.element("kapacitaDo"));

        spolFond = elementTextToStringProc(element.element("spolFond"));
        pracZkr = XMLUtils.elementTextToString(element.element("pracZkr"));
        typ = elementTextToStringProc(element.element("typ"));
        typValue = elementTextToStringProc(element.element("typValue"));

        Boolean b = elementTextToBoolean(element.element("jenPlatne"));
        if (b != null)
            jenPlatne = b;
    }

}
