/*
 * Joins the StagEntity and SearchableToRozvrh contracts into one type without adding members.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

public interface EntitySearchableToRozvrh extends StagEntity, SearchableToRozvrh {
}
