/*
 * Extends the schedule event with pre-registration data for one row: the ids rastidno and
 * svpridno, the change, enrolment and selection flags and the kind of action. These are read from
 * extra columns after the base fields load. Only the two-argument ResultSet loader is overridden,
 * so the inherited loaders leave these fields unset.
 */
package cz.zcu.stag.beans.rozvrh;

import cz.zcu.stag.manager.ciselniky.CiselnikyManager;

import java.sql.ResultSet;
import java.sql.SQLException;

public class RozvrhovaAkcePredzapis extends RozvrhovaAkce 
{
    /**
     * Package-private, so classes in the same package can read these fields directly.
     */
    Long rastidno;
	Long svpridno;
	boolean zmenena;
	boolean zapsana;
	boolean vybrana;
	String druhAkce;
    
    public RozvrhovaAkcePredzapis()
    {
        super();
        
    }
    
    public void loadFromResultSet(ResultSet resultSet, CiselnikyManager ciselnikyManager) throws SQLException
    {
        super.loadFromResultSet(resultSet, ciselnikyManager);
        // mene casti
        rastidno = new Long(resultSet.getLong("rastidno"));
		svpridno = new Long(resultSet.getLong("svpridno"));
		// A flag is true only for the exact value "A"; these columns must not be NULL here.
		zmenena = resultSet.getString("menena").equals("A");
        zapsana = resultSet.getString("zapsana").equals("A");
        druhAkce = resultSet.getString("druh_akce");
        // vybrana is only ever set to true here, so on a fresh object it stays false for any other
        // kind of action.
        if(druhAkce.equals("V"))
            vybrana=true;
    }
    
    public String getDruhAkce()
    {
        return druhAkce;
    }
    
    public void setDruhAkce(String druhAkce)
    {
        this.druhAkce = druhAkce;
    }
    
    public Long getRastidno()
    {
        return rastidno;
    }
    
    public void setRastidno(Long rastidno)
    {
        this.rastidno = rastidno;
    }
    
    public Long getSvpridno()
    {
        return svpridno;
    }
    
    public void setSvpridno(Long svpridno)
    {
        this.svpridno = svpridno;
    }
    
    public boolean isZmenena()
    {
        return zmenena;
    }
    
    public void setZmenena(boolean zmenena)
    {
        this.zmenena = zmenena;
    }
    
    public boolean isVybrana()
    {
        return vybrana;
    }
    
    public void setVybrana(boolean vybrana)
    {
        this.vybrana = vybrana;
    }
    
    public boolean isZapsana()
    {
        return zapsana;
    }
    
    public void setZapsana(boolean zapsana)
    {
        this.zapsana = zapsana;
    }
    
}
