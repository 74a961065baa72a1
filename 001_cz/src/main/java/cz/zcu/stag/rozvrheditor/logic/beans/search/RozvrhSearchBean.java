/*
 * Contract for rozvrh search beans that are XML-serializable and expose getNazevVyhledavani.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

import cz.zcu.stag.rozvrheditor.logic.beans.SerializableToXML;

public interface RozvrhSearchBean extends SerializableToXML {
    String getNazevVyhledavani();
}
