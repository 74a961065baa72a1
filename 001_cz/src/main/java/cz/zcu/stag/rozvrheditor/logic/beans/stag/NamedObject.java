/*
 * Declares a single-method contract for objects that return a String via getNazev.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

public interface NamedObject {
    public String getNazev();
}
