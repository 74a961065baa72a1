/*
 * Announces that a schedule action was saved. Equality is keyed on the action object itself, so
 * MessageSender keeps at most one queued message per saved object.
 */
package cz.zcu.stag.rozvrheditor.messages.types;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;

/**
 * Hlaseni ulozene rozvrhove akce
 * 
 */
public class RoakceSavedMessage implements RozvrhMessage
{
    private final RozvrhovaAkce akce;

    public RoakceSavedMessage(RozvrhovaAkce akce)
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

        RoakceSavedMessage that = (RoakceSavedMessage) o;

        // Compares references: equal only for the same action instance, or when both hold null.
        if (akce != null ? akce != that.akce : that.akce != null) return false;

        return true;
    }

    @Override
    public String toString()
    {
        // The text also shows the action's room from getMistnost.
        return "RoakceSavedMessage{" +
                "akce=" + akce + ", mist: " + akce.getMistnost() +
                '}';
    }
}
