/*
 * Describes an item that has an id, a position under a parent of the same type, and a flag for
 * whether it is already stored in the database.
 */
package cz.zcu.civ.portal.beans;

import java.io.Serializable;

public interface Positionable extends Serializable {

    Positionable getParentOfSameType();

    long getId();

    int getPosition();

    void setPosition(int position);

    boolean isInDatabase();

}
