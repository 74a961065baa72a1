package cz.zcu.stag.rozvrheditor.messages.types;

import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;

/**
 * Zprava oznamujici zmenu zobrazovani nastaveni u zobrazenych rozvrhovych akci
 *
 */
public class ZobrazeniUAkciChangedMessage implements RozvrhMessage
{
    /**
     * All instances are equal, so at most one waits in the send queue.
     */
    @Override
    public boolean equals(Object obj)
    {
        // TODO Co se zahodi ignorovanim argumentu?
        return obj instanceof ZobrazeniUAkciChangedMessage;
    }
}
