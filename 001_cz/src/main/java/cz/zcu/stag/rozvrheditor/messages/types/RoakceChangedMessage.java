/*
 * Announces a changed schedule action. Two messages count as equal only when they hold the very
 * same action object, so MessageSender skips queuing a duplicate for that object.
 */
package cz.zcu.stag.rozvrheditor.messages.types;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;

/**
 * Hlaseni zmenene rozvrhove akce
 * 
 */
public class RoakceChangedMessage implements RozvrhMessage
{
    private final RozvrhovaAkce akce;

    public RoakceChangedMessage(RozvrhovaAkce akce)
    {
        this.akce = akce;
    }

    public RozvrhovaAkce getAkce()
    {
        return akce;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RoakceChangedMessage that = (RoakceChangedMessage) o;

        // Compares references, not equals, so a different object with equal contents is a distinct
        // message.
        if (akce != null ? akce != that.akce : that.akce != null) return false;

        return true;
    }

    @Override
    public String toString()
    {
        // The text also shows the action's room from getMistnost.
        return "RoakceChangedMessage{" +
                "akce=" + akce + ", mist: " + akce.getMistnost() +
                '}';
    }
}
