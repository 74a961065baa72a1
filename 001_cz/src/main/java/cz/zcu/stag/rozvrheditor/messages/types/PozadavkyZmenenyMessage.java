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
     * Every instance equals every other regardless of typ, so while one is queued a second with
     * another typ is dropped.
     */
    @Override
    public boolean equals(Object obj)
    {
        // TODO Co se ziska ignorovanim typu??
        return obj instanceof PozadavkyZmenenyMessage;
    }

    /**
     * @return typ zmenenych pozadavku
     */
    public int getTyp()
    {
        return typ;
    }
}
