package cz.zcu.genericdao.beans.query.definition;

import java.io.Serializable;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Role opravnene spustit dotaz v ramci jedne organizace (viz QueryDefinitionSettings.getFinalRoles).
 * Nazev organizace se porovnava bez ohledu na velikost pismen.
 */
@XmlRootElement(name = "QueryRolesPerOrganization", namespace = "http://is-stag.zcu.cz/query")
public class QueryRolesPerOrganization implements Serializable {

    private static final long serialVersionUID = -4427702405118736930L;

    private String org;
    private Set<String> roles;

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public Set<String> getRoles() {
        return roles;
    }

    public void setRoles(Set<String> roles) {
        this.roles = roles;
    }
}
