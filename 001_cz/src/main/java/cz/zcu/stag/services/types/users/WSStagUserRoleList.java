/*
 * Wraps a list of WSStagUserRole entries as the stagUserRoleList root element, so JAXB marshals
 * and unmarshals them as one document.
 */
package cz.zcu.stag.services.types.users;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "stagUserRoleList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stagUserRoleListType")
public class WSStagUserRoleList {

    /**
     * With no annotation, each entry becomes a repeated stagUserRole child element, and a null
     * list marshals no entries.
     */
    protected List<WSStagUserRole> stagUserRole;

    public List<WSStagUserRole> getStagUserRole() {
        return stagUserRole;
    }

    public void setStagUserRole(List<WSStagUserRole> stagUserRole) {
        this.stagUserRole = stagUserRole;
    }
}
