/*
 * Maps one row of columns uzroidno, ucitidno, prijmeni_jmeno_tit and role_uzivatele, and can also
 * carry a list of RolePristup entries. loadFromResultSet fills only the four scalars. The list is
 * attached separately through setRolePristupList.
 */
package cz.zcu.stag.dao.evaluace.beans;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class RoleUzivatele {
    private long uzroidno;
    private long ucitidno;
    private String ucitelPrijmeniJmeno;
    private String role;
    /**
     * Has no initializer, so this is null rather than empty until setRolePristupList is called.
     * Callers that iterate it must check for null.
     */
    private List<RolePristup> rolePristupList;

    public long getUzroidno() {
        return uzroidno;
    }

    public void setUzroidno(long uzroidno) {
        this.uzroidno = uzroidno;
    }

    public long getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(long ucitidno) {
        this.ucitidno = ucitidno;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public List<RolePristup> getRolePristupList() {
        return rolePristupList;
    }

    public void setRolePristupList(List<RolePristup> rolePristupList) {
        this.rolePristupList = rolePristupList;
    }

    public String getUcitelPrijmeniJmeno() {
        return ucitelPrijmeniJmeno;
    }

    public void setUcitelPrijmeniJmeno(String ucitelPrijmeniJmeno) {
        this.ucitelPrijmeniJmeno = ucitelPrijmeniJmeno;
    }

    /**
     * Returns this after copying the current row, with the column prijmeni_jmeno_tit going into
     * ucitelPrijmeniJmeno. rolePristupList is left untouched, so reloading an instance keeps any
     * list already set.
     */
    public RoleUzivatele loadFromResultSet(ResultSet rs) throws SQLException {
        this.uzroidno = rs.getLong("uzroidno");
        this.ucitidno = rs.getLong("ucitidno");
        this.ucitelPrijmeniJmeno = rs.getString("prijmeni_jmeno_tit");
        this.role = rs.getString("role_uzivatele");
        return this;
    }

    /**
     * Embeds each RolePristup's toString through the list, or prints null when no list was set.
     */
    @Override
    public String toString() {
        return "RoleUzivatele{" +
              "uzroidno=" + uzroidno +
              ", ucitidno=" + ucitidno +
              ", ucitelPrijmeniJmeno='" + ucitelPrijmeniJmeno + '\'' +
              ", role='" + role + '\'' +
              ", rolePristupList=" + rolePristupList +
              '}';
    }
}
