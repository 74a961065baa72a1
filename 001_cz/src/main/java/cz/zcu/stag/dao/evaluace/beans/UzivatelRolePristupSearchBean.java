/*
 * Carries two lookup criteria, a user-role id and a header-item id. Both are boxed Longs, so
 * either can be null. toString prints both values.
 */
package cz.zcu.stag.dao.evaluace.beans;

public class UzivatelRolePristupSearchBean
{
    private Long uzroidno;
    private Long zapoidno;

    public Long getUzroidno()
    { return uzroidno; }

    public void setUzroidno(Long uzroidno)
    { this.uzroidno = uzroidno; }

    public Long getZapoidno()
    { return zapoidno; }

    public void setZapoidno(Long zapoidno)
    { this.zapoidno = zapoidno; }

    @Override
    public String toString()
    {
        return "UzivatelRolePristupSearchBean{" + "uzroidno=" + uzroidno + ", zapoidno=" + zapoidno + '}';
    }
}
