/*
 * Announces that a krouzek was deleted. Equality follows the krouzek's own equals, so
 * MessageSender drops a second such message for an equal krouzek while the first is still queued.
 */
package cz.zcu.stag.rozvrheditor.messages.types;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;

/**
 * Zprava oznamujici smazani krouzku
 * 
 */
public class KrouzekSmazanMessage implements RozvrhMessage
{

    /** Smazany krouzek */
    private Krouzek krouzek;
    
    public KrouzekSmazanMessage(Krouzek krouzek)
    {
        super();
        this.krouzek = krouzek;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KrouzekSmazanMessage that = (KrouzekSmazanMessage) o;

        // Two messages that both hold null are equal.
        if (krouzek != null ? !krouzek.equals(that.krouzek) : that.krouzek != null) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        // Uses the krouzek's hash so equal messages hash alike; null hashes to 0.
        return krouzek != null ? krouzek.hashCode() : 0;
    }
}
