/*
 * Wraps WSRole records in a "roleList" root element, with each entry written as a repeated "role"
 * element. The root name and namespace are the same as WSRoleAllList's, and only the XML type
 * names differ.
 */
package cz.zcu.stag.services.types.cro;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "roleList", namespace = "http://services.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "roleListType")
public class WSRoleList {

    private List<WSRole> role;

    public WSRoleList() {

    }

    /**
     * Keeps the caller's list reference, so later changes to that list appear in the marshalled
     * output.
     */
    public WSRoleList(List<WSRole> role) {
        this.role = role;
    }

    public List<WSRole> getRole() {
        return role;
    }

    public void setRole(List<WSRole> role) {
        this.role = role;
    }

    @Override
    public String toString() {
        return "WSRoleList{" +
                "role=" + role +
                '}';
    }
}
