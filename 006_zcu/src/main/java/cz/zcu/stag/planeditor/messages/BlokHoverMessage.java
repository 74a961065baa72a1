/*
 * Hover notification for a plan block that keeps only the block's identifier, read once at
 * construction, on top of the mouse-over flag from GenericHoverMessage. Equality and hashing
 * combine both, so two messages match when they have the same flag and the same block id.
 */
package cz.zcu.stag.planeditor.messages;

import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.swingapp.messages.GenericMessage;

public class BlokHoverMessage extends GenericHoverMessage implements GenericMessage {

    Integer blokIdno;

    /**
     * The id is read immediately, so a null blok throws a NullPointerException here. The author is
     * left null because only the one-argument super constructor is used.
     */
    public BlokHoverMessage(boolean mouseOver, SPEBlok blok) {
        super(mouseOver);
        this.blokIdno = blok.getBlokidno();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        BlokHoverMessage that = (BlokHoverMessage) o;

        if (blokIdno != null ? !blokIdno.equals(that.blokIdno) : that.blokIdno != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (blokIdno != null ? blokIdno.hashCode() : 0);
        return result;
    }


    public Integer getBlokIdno() {
        return blokIdno;
    }

    @Override
    public String toString() {
        return "BlokHoverMessage{" +
                "blokIdno=" + blokIdno +
                "} " + super.toString();
    }
}
