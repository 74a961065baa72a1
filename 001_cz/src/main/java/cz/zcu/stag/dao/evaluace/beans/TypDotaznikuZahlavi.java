/*
 * Holds one header row of a questionnaire type: its own id, the header-item id, the owning type
 * id, a position and an ukladat string. loadFromResultSet copies these five columns from the
 * current row. The PolozkaZahlavi object is attached afterwards through its setter.
 */
package cz.zcu.stag.dao.evaluace.beans;

import java.sql.ResultSet;
import java.sql.SQLException;

public class TypDotaznikuZahlavi
{
    private long zahlidno;
    private long zapoidno;
    private long tydoidno;
    private int poradi;
    private String ukladat;
    
    /**
     * Not filled by loadFromResultSet; it is null until a caller sets it.
     */
    private PolozkaZahlavi polozkaZahlavi;

    public long getZahlidno()
    { return zahlidno; }

    public void setZahlidno(long zahlidno)
    { this.zahlidno = zahlidno; }

    public long getZapoidno()
    { return zapoidno; }

    public void setZapoidno(long zapoidno)
    { this.zapoidno = zapoidno; }

    public long getTydoidno()
    { return tydoidno; }

    public void setTydoidno(long tydoidno)
    { this.tydoidno = tydoidno; }

    public int getPoradi()
    { return poradi; }

    public void setPoradi(int poradi)
    { this.poradi = poradi; }

    public String getUkladat()
    { return ukladat; }

    public void setUkladat(String ukladat)
    { this.ukladat = ukladat; }

    public PolozkaZahlavi getPolozkaZahlavi()
    { return polozkaZahlavi; }

    public void setPolozkaZahlavi(PolozkaZahlavi polozkaZahlavi)
    { this.polozkaZahlavi = polozkaZahlavi; }

    public TypDotaznikuZahlavi loadFromResultSet(ResultSet rs) throws SQLException
    {
        this.zahlidno = rs.getLong("zahlidno"); 
        this.zapoidno = rs.getLong("zapoidno"); 
        this.tydoidno = rs.getLong("tydoidno"); 
        // getInt returns 0 for a SQL NULL, so a missing position reads the same as position 0.
        this.poradi = rs.getInt("poradi");
        this.ukladat = rs.getString("ukladat");
        
        return this;
    }	

    @Override
    public String toString()
    {
        // Prints with the prefix ZahlaviDotazniku rather than the class name, and includes
        // polozkaZahlavi through its own toString.
        return "ZahlaviDotazniku{" + "zahlidno=" + zahlidno + ", zapoidno=" + zapoidno + ", tydoidno=" + tydoidno + ", poradi=" + poradi + ", ukladat=" + ukladat + ", polozkaZahlavi=" + polozkaZahlavi + '}';
    }
}
