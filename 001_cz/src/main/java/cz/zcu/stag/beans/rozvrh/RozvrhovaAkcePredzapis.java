/*
 * Adds a student's pre-registration state to a timetable entry: the record id, whether the entry
 * is changed, enrolled, accessible or chosen, and the group's capacity. Loading first fills all
 * inherited fields through the parent's loadFromResultSet, then reads the extra columns of the
 * same row.
 */
package cz.zcu.stag.beans.rozvrh;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public class RozvrhovaAkcePredzapis extends RozvrhovaAkce implements Serializable  {

    private static final long serialVersionUID = -230492337514860385L;
	
	Long svpridno;
    boolean zmenena;
    boolean zapsana;
    boolean vybrana;
    boolean pristupna;
    
    String druhAkce;

	/**
	 * getInt turns SQL NULL into 0 for both group counts.
	 */
	private int skupinaPlan;
	private int skupinaObsazeni;

	/**
	 * The menena, zapsana, pristupna and druh_akce columns must be non-null, or the equals calls
	 * throw NullPointerException. svpridno becomes 0 for SQL NULL. vybrana is only ever set to
	 * true here, never reset, so a reused instance keeps an earlier true. The covariant return
	 * type keeps chained calls on this subtype.
	 */
	@Override
	public RozvrhovaAkcePredzapis loadFromResultSet(ResultSet resultSet) throws SQLException {
		super.loadFromResultSet(resultSet);

        svpridno = resultSet.getLong("svpridno");
        zmenena = resultSet.getString("menena").equals("A");
        zapsana = resultSet.getString("zapsana").equals("A");
        druhAkce = resultSet.getString("druh_akce");
        pristupna = resultSet.getString("pristupna").equals("A");

		skupinaPlan = resultSet.getInt("skupina_plan");
		skupinaObsazeni = resultSet.getInt("skupina_obsazeni");

        if (druhAkce.equals("V")) {
            vybrana = true;
        }

		return this;
	}

    public boolean isPristupna() {
        return pristupna;
    }   
    
    public void setPristupna(boolean pristupna) {
        this.pristupna = pristupna;
    }
    
	public String getDruhAkce() {
		return druhAkce;
	}

	public void setDruhAkce(String druhAkce) {
		this.druhAkce = druhAkce;
	}

	public Long getSvpridno() {
		return svpridno;
	}

	public void setSvpridno(Long svpridno) {
		this.svpridno = svpridno;
	}

    
    public boolean isZmenena() {
        return zmenena;
    }

    public void setZmenena(boolean zmenena) {
        this.zmenena = zmenena;
    }

    public boolean isVybrana() {
        return vybrana;
    }    

    public void setVybrana(boolean vybrana) {
        this.vybrana = vybrana;
    }

    public boolean isZapsana() {
        return zapsana;
    }

    public void setZapsana(boolean zapsana) {
        this.zapsana = zapsana;
    }

	public int getSkupinaObsazeni() {
		return skupinaObsazeni;
	}

	public void setSkupinaObsazeni(int skupinaObsazeni) {
		this.skupinaObsazeni = skupinaObsazeni;
	}

	public int getSkupinaPlan() {
		return skupinaPlan;
	}

	public void setSkupinaPlan(int skupinaPlan) {
		this.skupinaPlan = skupinaPlan;
	}
}
