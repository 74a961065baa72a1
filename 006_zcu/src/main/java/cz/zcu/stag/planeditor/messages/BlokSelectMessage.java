/*
 * Carries a block together with whether it became selected or deselected. Equality compares both
 * the flag and the block through the block's own equals, and two null blocks count as equal.
 */
package cz.zcu.stag.planeditor.messages;

import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.swingapp.messages.GenericMessage;

public class BlokSelectMessage implements GenericMessage {

    private SPEBlok speBlok;
    private boolean selected;

    public BlokSelectMessage(SPEBlok speBlok, boolean selected) {
        this.speBlok = speBlok;
        this.selected = selected;
    }

    public SPEBlok getSpeBlok() {
        return speBlok;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BlokSelectMessage that = (BlokSelectMessage) o;

        if (selected != that.selected) return false;
        if (speBlok != null ? !speBlok.equals(that.speBlok) : that.speBlok != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null block hashes to 0, and the flag then adds 1 or 0. For a null block, a selected
        // message hashes to 1 and a deselected one to 0.
        int result = speBlok != null ? speBlok.hashCode() : 0;
        result = 31 * result + (selected ? 1 : 0);
        return result;
    }
}
