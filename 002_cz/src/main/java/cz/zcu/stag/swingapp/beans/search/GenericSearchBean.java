package cz.zcu.stag.swingapp.beans.search;

/**
 * Objects that implement this interface are able to persist search in list between sessions
 *
 */
public interface GenericSearchBean {

    /**
     * Name of the stored search as shown to the user; the search history popup uses it as the menu
     * item label.
     */
    String getNazevVyhledavani();

    /**
     * Bean that uses this string can search for some typ of entity object, for example "predmet" or "kombinace".
     * Mapping this to object should be done by user of GenericSearchBean
     *
     * @return entity type name
     */
    String getEntityType();
}
