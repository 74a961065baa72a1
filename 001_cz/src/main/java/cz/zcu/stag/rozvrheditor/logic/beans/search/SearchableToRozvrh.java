package cz.zcu.stag.rozvrheditor.logic.beans.search;

import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;

/**
 * A search filter that can be saved and exported by its key.
 */
public interface SearchableToRozvrh extends PrimaryKeySerializable {

  /** label hledaneho filtru */
  String getFilterCaption();

  /** string ktery je unikatni */
  String getPrimaryKeyForExport();
}
