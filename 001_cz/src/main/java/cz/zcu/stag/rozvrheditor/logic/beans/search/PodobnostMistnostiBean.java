/*
 * Holds the program-wide settings that decide which properties of a room a similar-room search
 * must share, and how far its capacity may differ. MistnostSearchBean.getFilterProPodobne reads
 * these settings to preset a MistnostSearchBean. The flags and percentages are plain fields with
 * setters. saveToElement and loadFromElement store them as child elements with the same names.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import org.dom4j.Element;

public class PodobnostMistnostiBean
{
    /**
     * Vyhledat pouze platné místnosti
     */
    private boolean jenPlatne = true;

    /**
     * Vyhledat místnosti o kapacitě vyšší maximálně o {@link #kapacitaPlus};
     * Pokud je záporné číslo, tak neomezeno
     */
    private int kapacitaPlus = 30;

    /**
     * Vyhledat místnosti o kapacitě nižší maximálně o {@link #kapacitaMinus};
     * Pokud je záporné číslo, tak neomezeno
     */
    private int kapacitaMinus = 0;

    /**
     * Vyhledat místnosti stejného typu
     */
    private boolean stejnyTypMistnosti = true;

    /**
     * Vyhledat místnosti v téže lokalitě
     */
    private boolean stejnaLokalita = true;

    /**
     * Vyhledat místnosti v téže budově
     */
    private boolean stejnaBudova = true;

    /**
     * Vyhledat místnosti stejného spolFondu
     */
    private boolean stejnySpolFond = false;

    /**
     * Vyhledat místnosti stejného pracoviště
     */
    private boolean stejnePracoviste = false;

    public boolean isJenPlatne()
    {
        return jenPlatne;
    }

    public void setJenPlatne(final boolean jenPlatne)
    {
        this.jenPlatne = jenPlatne;
    }

    /**
     * getFilterProPodobne reads this value as a percentage: the upper bound is
     * capacity*(1+kapacitaPlus/100)+1. The default 30 therefore allows about 30 % above the room's
     * capacity plus one, and a negative value removes the bound.
     */
    public int getKapacitaPlus()
    {
        return kapacitaPlus;
    }

    public void setKapacitaPlus(final int kapacitaPlus)
    {
        this.kapacitaPlus = kapacitaPlus;
    }

    /**
     * This flag takes effect only when the room also has a type; stejnaLokalita likewise needs the
     * room's location value to be non-null.
     */
    public boolean isStejnyTypMistnosti()
    {
        return stejnyTypMistnosti;
    }

    public void setStejnyTypMistnosti(final boolean stejnyTypMistnosti)
    {
        this.stejnyTypMistnosti = stejnyTypMistnosti;
    }

    public boolean isStejnaLokalita()
    {
        return stejnaLokalita;
    }

    public void setStejnaLokalita(final boolean stejnaLokalita)
    {
        this.stejnaLokalita = stejnaLokalita;
    }

    public boolean isStejnaBudova()
    {
        return stejnaBudova;
    }

    public void setStejnaBudova(final boolean stejnaBudova)
    {
        this.stejnaBudova = stejnaBudova;
    }

    /**
     * The fund, building and workplace flags copy the room's value with no further condition.
     */
    public boolean isStejnySpolFond()
    {
        return stejnySpolFond;
    }

    public void setStejnySpolFond(final boolean stejnySpolFond)
    {
        this.stejnySpolFond = stejnySpolFond;
    }

    public boolean isStejnePracoviste()
    {
        return stejnePracoviste;
    }

    public void setStejnePracoviste(final boolean stejnePracoviste)
    {
        this.stejnePracoviste = stejnePracoviste;
    }

    /**
     * Also a percentage: the lower bound is capacity*(1-kapacitaMinus/100)-1. The default 0 gives
     * capacity minus one, for example 39 for a 40-seat room, and a negative value removes the
     * bound.
     */
    public int getKapacitaMinus()
    {
        return kapacitaMinus;
    }

    public void setKapacitaMinus(final int kapacitaMinus)
    {
        this.kapacitaMinus = kapacitaMinus;
    }

    /*
     * ====================
     * SAVE & LOAD
     * ===================
     */

    public void saveToElement(final Element element)
    {
        // Writes all eight settings, with the capacity percentages as integers, under the names
        // loadFromElement reads.
        XMLUtils.booleanToElementText(element.addElement("jenPlatne"), jenPlatne);
        XMLUtils.intToElementText(element.addElement("kapacitaPlus"), kapacitaPlus);
        XMLUtils.intToElementText(element.addElement("kapacitaMinus"), kapacitaMinus);
        XMLUtils.booleanToElementText(element.addElement("stejnyTypMistnosti"), stejnyTypMistnosti);
        XMLUtils.booleanToElementText(element.addElement("stejnaLokalita"), stejnaLokalita);
        XMLUtils.booleanToElementText(element.addElement("stejnaBudova"), stejnaBudova);
        XMLUtils.booleanToElementText(element.addElement("stejnySpolFond"), stejnySpolFond);
        XMLUtils.booleanToElementText(element.addElement("stejnePracoviste"), stejnePracoviste);
    }

    /**
     * A null element leaves every setting unchanged. Otherwise each child is applied only when it
     * parses, so a missing or unreadable child keeps that setting's current value rather than
     * resetting it.
     */
    public void loadFromElement(final Element element)
    {
        if (element == null)
            return;
        Boolean b = XMLUtils.elementTextToBoolean(element.element("jenPlatne"));
        if (b != null)
            jenPlatne = b;
        // One Integer variable serves both capacities. A stored negative value is accepted as it
        // is and later means no bound.
        Integer i = XMLUtils.elementTextToInt(element.element("kapacitaPlus"));
        if (i != null)
        {
            kapacitaPlus = i;
        }
        i = XMLUtils.elementTextToInt(element.element("kapacitaMinus"));
        if (i != null)
        {
            kapacitaMinus = i;
        }
        b = XMLUtils.elementTextToBoolean(element.element("stejnyTypMistnosti"));
        if (b != null)
            stejnyTypMistnosti = b;
        b = XMLUtils.elementTextToBoolean(element.element("stejnaLokalita"));
        if (b != null)
            stejnaLokalita = b;
        b = XMLUtils.elementTextToBoolean(element.element("stejnaBudova"));
        if (b != null)
            stejnaBudova = b;
        b = XMLUtils.elementTextToBoolean(element.element("stejnySpolFond"));
        if (b != null)
            stejnySpolFond = b;
        b = XMLUtils.elementTextToBoolean(element.element("stejnePracoviste"));
        if (b != null)
            stejnePracoviste = b;
    }

}
