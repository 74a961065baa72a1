/*
 * Hover message for a subject's placement within a block. It adds the placement to the mouse-over
 * flag inherited from GenericHoverMessage.
 */
package cz.zcu.stag.planeditor.messages;

import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.swingapp.messages.GenericMessage;

public class PredmetHoverMessage extends GenericHoverMessage implements GenericMessage {

    SPEUmisteniPredmetuVBloku umisteni;

    public PredmetHoverMessage(boolean mouseOver, SPEUmisteniPredmetuVBloku umisteni) {
        super(mouseOver);
        this.umisteni = umisteni;
    }

    public SPEUmisteniPredmetuVBloku getUmisteni() {
        return umisteni;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PredmetHoverMessage that = (PredmetHoverMessage) o;

        // Equality and hashing depend only on the placement. The inherited mouse-over flag is not
        // compared, so an enter message and a leave message for the same placement are equal.
        if (umisteni != null ? !umisteni.equals(that.umisteni) : that.umisteni != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return umisteni != null ? umisteni.hashCode() : 0;
    }
}
