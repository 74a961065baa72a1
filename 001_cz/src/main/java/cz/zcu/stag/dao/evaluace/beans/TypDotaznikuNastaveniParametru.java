/*
 * Holds one parameter value set for a questionnaire type: a type id, a parameter id and the stored
 * string value, plus an optional link to the full parameter record. loadFromResultSet fills the
 * three scalar fields from the current row. The linked parameter is attached separately through
 * its setter.
 */
package cz.zcu.stag.dao.evaluace.beans;

import java.sql.ResultSet;
import java.sql.SQLException;

public class TypDotaznikuNastaveniParametru
{
    private long tydoidno;
    private long paraidno;
    private String hodnota;

    /**
     * Full parameter record for paraidno. loadFromResultSet leaves it untouched, so it stays null
     * until a caller sets it.
     */
    private TypDotaznikuParametr typDotaznikuParametr;
    
    public long getTydoidno()
    { return tydoidno; }

    public void setTydoidno(long tydoidno)
    { this.tydoidno = tydoidno; }

    public long getParaidno()
    { return paraidno; }

    public void setParaidno(long paraidno)
    { this.paraidno = paraidno; }

    public String getHodnota()
    { return hodnota; }

    public void setHodnota(String hodnota)
    { this.hodnota = hodnota; }

    public TypDotaznikuParametr getTypDotaznikuParametr()
    { return typDotaznikuParametr; }

    public void setTypDotaznikuParametr(TypDotaznikuParametr typDotaznikuParametr)
    { this.typDotaznikuParametr = typDotaznikuParametr; }
    
    /**
     * Reads only the current row without moving the cursor, and returns this so the call can be
     * chained after construction.
     */
    public TypDotaznikuNastaveniParametru loadFromResultSet(ResultSet rs) throws SQLException
    {
        this.paraidno = rs.getLong("paraidno"); 
        this.tydoidno = rs.getLong("tydoidno"); 
        this.hodnota = rs.getString("hodnota_parametru"); 
        
        return this;
    }

    @Override
    public String toString()
    {
        return "TypDotaznikuNastaveniParametru{" + "tydoidno=" + tydoidno + ", paraidno=" + paraidno + ", hodnota='" + hodnota + "', typDotaznikuParametr=" + typDotaznikuParametr + '}';
    }
    
}
