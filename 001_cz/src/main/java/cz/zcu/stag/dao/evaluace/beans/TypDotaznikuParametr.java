/*
 * Maps one questionnaire-type parameter row into a bean: its id, short code, description and
 * validity flag. loadFromResultSet reads the current row and returns the same instance.
 */
package cz.zcu.stag.dao.evaluace.beans;

import java.sql.ResultSet;
import java.sql.SQLException;

public class TypDotaznikuParametr
{
    private long paraidno;
    private String zkratka;
    private String popis;
    private boolean platnost;

    public long getParaidno()
    { return paraidno; }

    public void setParaidno(long paraidno)
    { this.paraidno = paraidno; }

    public String getZkratka()
    { return zkratka; }

    public void setZkratka(String zkratka)
    { this.zkratka = zkratka; }

    public String getPopis()
    { return popis; }

    public void setPopis(String popis)
    { this.popis = popis; }

    public boolean isPlatnost()
    { return platnost; }

    public void setPlatnost(boolean platnost)
    { this.platnost = platnost; }
    
    public TypDotaznikuParametr loadFromResultSet(ResultSet rs) throws SQLException
    {
        this.paraidno = rs.getLong("paraidno"); 
        this.zkratka = rs.getString("zkr"); 
        this.popis = rs.getString("popis"); 
        // The validity column holds a string. Only exactly "A" yields true; any other value,
        // including null or a lowercase "a", yields false.
        this.platnost = "A".equals(rs.getString("platnost"));
       
        return this;
    }

    @Override
    public String toString()
    {
        return "TypDotaznikuParametr{" + "paraidno=" + paraidno + ", zkratka='" + zkratka + "', popis='" + popis + "', platnost=" + platnost + '}';
    }
    
}
