/*
 * Serialised as the absolventListType with field access, so JAXB reads and writes the absolventi
 * field directly, and the accessor pair only hands the same list reference in and out.
 */
package cz.zcu.stag.services.types.absolventi;

import cz.zcu.stag.dao.absolventi.AbsolventOsoba;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * WS proxy;
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="absolventListType" )
public class WSAbsolventListBean {
    List<AbsolventOsoba> absolventi;

    public List<AbsolventOsoba> getAbsolventi() {
        return absolventi;
    }

    public void setAbsolventi(List<AbsolventOsoba> absolventi) {
        this.absolventi = absolventi;
    }
}
