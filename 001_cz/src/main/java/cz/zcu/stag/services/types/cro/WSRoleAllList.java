/*
 * Wraps a list of WSRoleAll records so JAXB can marshal them under one "roleList" root element;
 * with field access, each list entry becomes a repeated "role" element.
 */
package cz.zcu.stag.services.types.cro;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "roleList", namespace = "http://services.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "roleAllListType")
public class WSRoleAllList {

    private List<WSRoleAll> role;

    /**
     * JAXB uses this no-argument constructor when unmarshalling, and role stays null until it is
     * set.
     */
    public WSRoleAllList() {
    }

    public WSRoleAllList(List<WSRoleAll> role) {
        this.role = role;
    }

    public List<WSRoleAll> getRole() {
        return role;
    }

    public void setRole(List<WSRoleAll> role) {
        this.role = role;
    }

    @Override
    public String toString() {
        return "WSRoleAllList{" +
                "role=" + role +
                '}';
    }
}
