/*
 * Wraps one check result so it can be passed as a message. The result is exposed through
 * geKontrolaResult.
 */
package cz.zcu.stag.planeditor.messages;

import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResult;
import cz.zcu.stag.swingapp.messages.GenericMessage;

public class KontrolyResultAvailableMessage implements GenericMessage {

    private SPEKontrolaResult kontrolaResult;

    public KontrolyResultAvailableMessage(SPEKontrolaResult kontrolaResult) {
        this.kontrolaResult = kontrolaResult;
    }

    public SPEKontrolaResult geKontrolaResult() {
        return kontrolaResult;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KontrolyResultAvailableMessage that = (KontrolyResultAvailableMessage) o;

        // Equality defers to the result's own equals. A null result is allowed, and two messages
        // with null results are equal and both hash to 0.
        if (kontrolaResult != null ? !kontrolaResult.equals(that.kontrolaResult) : that.kontrolaResult != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return kontrolaResult != null ? kontrolaResult.hashCode() : 0;
    }
}
