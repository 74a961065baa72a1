/*
 * Empty marker type for checks; result items reference their check through it.
 */
package cz.zcu.stag.planeditor.beans.kontroly;

public interface SPEKontrola {

}
