package cz.zcu.stag.swingapp.beans.search;

import cz.zcu.stag.swingapp.beans.stag.StagEntity;

/**
 * Marker interface. Beans implementing this interface represent entity that can be returned from normal search screen.
 *
 */
public interface EntitySearchableToRozvrh extends StagEntity, SearchableToRozvrh {
}
