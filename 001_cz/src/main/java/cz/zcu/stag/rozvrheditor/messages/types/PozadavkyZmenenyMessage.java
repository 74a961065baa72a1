package cz.zcu.stag.rozvrheditor.messages.types;

import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;

/**
 * Zprava oznamujici zmeneni pozadavku konkretniho typu
 * 
 */
public class PozadavkyZmenenyMessage implements RozvrhMessage
{

    /** typ zmenenych pozadavku */
    private int typ;

    public PozadavkyZmenenyMessage(int typ)
    {
        super();
        this.typ = typ;
    }

    /**
     * Instances are equal when they have the same typ, so while one is queued a second with
     * the same typ is dropped.
     */
    @Override
    public boolean equals(Object obj)
    {
        // Zpravy se rovnaji, pokud maji stejny typ
        return obj instanceof PozadavkyZmenenyMessage && ((PozadavkyZmenenyMessage) obj).typ == typ;
    }

    @Override
    public int hashCode()
    {
        return typ;
    }

    /**
     * @return typ zmenenych pozadavku
     */
    public int getTyp()
    {
        return typ;
    }
}
