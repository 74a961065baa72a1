/*
 * Holds one restriction of a questionnaire type: a type id, a header-item id and the value stored
 * for that item. loadFromResultSet fills these from the current row, reading the value from the
 * hodnota_polozky column. The PolozkaZahlavi reference is not read there and must be set
 * separately.
 */
package cz.zcu.stag.dao.evaluace.beans;

import java.sql.ResultSet;
import java.sql.SQLException;

public class TypDotaznikuOmezeni
{
    private long tydoidno;
    private long zapoidno;
    private String hodnota;

    private PolozkaZahlavi polozkaZahlavi;
    
    public long getTydoidno()
    { return tydoidno; }

    public void setTydoidno(long tydoidno)
    { this.tydoidno = tydoidno; }

    public long getZapoidno()
    { return zapoidno; }

    public void setZapoidno(long zapoidno)
    { this.zapoidno = zapoidno; }

    public String getHodnota()
    { return hodnota; }

    public void setHodnota(String hodnota)
    { this.hodnota = hodnota; }

    public PolozkaZahlavi getPolozkaZahlavi()
    { return polozkaZahlavi; }

    public void setPolozkaZahlavi(PolozkaZahlavi polozkaZahlavi)
    { this.polozkaZahlavi = polozkaZahlavi; }

    /**
     * Does not move the cursor. Returns this for chaining and leaves polozkaZahlavi as it was.
     */
    public TypDotaznikuOmezeni loadFromResultSet(ResultSet rs) throws SQLException
    {
        this.tydoidno = rs.getLong("tydoidno"); 
        this.zapoidno = rs.getLong("zapoidno"); 
        this.hodnota = rs.getString("hodnota_polozky");
        
        return this;
    }

    @Override
    public String toString()
    {
        return "TypDotaznikuOmezeni{" + "tydoidno=" + tydoidno + ", zapoidno=" + zapoidno + ", hodnota='" + hodnota + "', polozkaZahlavi=" + polozkaZahlavi + '}';
    }

    
}
