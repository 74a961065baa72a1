/*
 * Holds a single optional uzroidno criterion for RoleUzivatele lookups; as a Long it can stay null
 * when no id is given.
 */
package cz.zcu.stag.dao.evaluace.beans;

public class RoleUzivateleSearchBean {
    private Long uzroidno;

    public Long getUzroidno() {
        return uzroidno;
    }

    public void setUzroidno(Long uzroidno) {
        this.uzroidno = uzroidno;
    }

    @Override
    public String toString() {
        return "RoleUzivateleSearchBean{" +
              "uzroidno=" + uzroidno +
              '}';
    }
}
