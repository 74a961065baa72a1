/*
 * Base hover message holding a mouse-over flag and an optional sender object. Subclasses chain to
 * it. Because equals requires the exact same runtime class, a base message never equals a subclass
 * instance.
 */
package cz.zcu.stag.planeditor.messages;

import cz.zcu.stag.swingapp.messages.GenericMessage;

public class GenericHoverMessage implements GenericMessage {

    boolean mouseOver;

    /** object that sent the message, null when not given */
    Object author;

    public GenericHoverMessage(boolean mouseOver) {
        this.mouseOver = mouseOver;
    }

    public GenericHoverMessage(Object author, boolean mouseOver) {
        this.author = author;
        this.mouseOver = mouseOver;
    }

    public Object getAuthor() {
        return author;
    }

    public boolean isMouseOver() {
        return mouseOver;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GenericHoverMessage that = (GenericHoverMessage) o;

        // Only the flag decides equality. The author is not compared, so messages from different
        // senders with the same flag are equal.
        if (mouseOver != that.mouseOver) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return (mouseOver ? 1 : 0);
    }

    @Override
    public String toString() {
        return "GenericHoverMessage{" +
                "mouseOver=" + mouseOver +
                '}';
    }
}
