/*
 * Primary-key beans that also supply a filter caption and an export key.
 */
package cz.zcu.stag.swingapp.beans.search;

import cz.zcu.stag.swingapp.beans.PrimaryKeyIdentifiable;

public interface SearchableToRozvrh extends PrimaryKeyIdentifiable {
    String getFilterCaption();

    String getPrimaryKeyForExport();
}
