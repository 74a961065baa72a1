package cz.zcu.stag.dao.absolventi;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * Trida zastupuje datovou reprezentaci entity s informacemi o zamestnani absolventa.
 * 
 */
public class AbsolventZamestnani implements Serializable {

	/**
	 * The typZamestnani field is not filled by loadFromResultSet and stays null until
	 * setTypZamestnani is called.
	 */
	private Long absidno;
	private Date date_of_insert;
	private Date date_of_update;
	
	private String firma_instituce;
	private String owner;
	/**
	 * The -1 default only survives when the object is not loaded from a result set.
	 * loadFromResultSet overwrites it, and SQL NULL becomes 0, not -1.
	 */
	private Integer pozice = -1;
	private String poznamka;
	
	private String rok_k;
	private String rok_s;
	private String updator;

	private TypZamestnani typZamestnani; 
		
	/**
	 * Fills this instance from the current row and returns it, so calls can be chained. The query
	 * must expose poznamka, rok_k, rok_s and updator under the z_ prefixed column names, or this
	 * throws SQLException.
	 */
	public AbsolventZamestnani loadFromResultSet(ResultSet rs) throws  SQLException {
		// getLong returns 0 for SQL NULL, so absidno is never null after loading.
		setAbsidno(rs.getLong("absidno"));
		// getDate yields a date-only value, so the time of day is not kept in either date field.
		setDate_of_insert(rs.getDate("date_of_insert"));
		setDate_of_update(rs.getDate("date_of_update"));
		setFirma_instituce(rs.getString("firma_instituce"));
		setOwner(rs.getString("owner"));
		// getInt returns 0 for SQL NULL, so a NULL position cannot be told apart from a stored 0.
		setPozice(rs.getInt("pozice"));
		setPoznamka(rs.getString("z_poznamka"));
		
		setRok_k(rs.getString("z_rok_k"));
		setRok_s(rs.getString("z_rok_s"));
		setUpdator(rs.getString("z_updator"));
		
		return this;
	}
	
	
	/**
	 * @return the typZamestnani
	 */
	public TypZamestnani getTypZamestnani() {
		return typZamestnani;
	}


	/**
	 * @param typZamestnani the typZamestnani to set
	 */
	public void setTypZamestnani(TypZamestnani typZamestnani) {
		this.typZamestnani = typZamestnani;
	}


	/**
	 * @return the absidno
	 */
	public Long getAbsidno() {
		return absidno;
	}



	/**
	 * @param absidno the absidno to set
	 */
	public void setAbsidno(Long absidno) {
		this.absidno = absidno;
	}

	/**
	 * @return the date_of_insert
	 */
	public Date getDate_of_insert() {
		return date_of_insert;
	}



	/**
	 * @param date_of_insert the date_of_insert to set
	 */
	public void setDate_of_insert(Date date_of_insert) {
		this.date_of_insert = date_of_insert;
	}



	/**
	 * @return the date_of_update
	 */
	public Date getDate_of_update() {
		return date_of_update;
	}



	/**
	 * @param date_of_update the date_of_update to set
	 */
	public void setDate_of_update(Date date_of_update) {
		this.date_of_update = date_of_update;
	}
	


	/**
	 * @return the firma_instituce
	 */
	public String getFirma_instituce() {
		return firma_instituce;
	}



	/**
	 * @param firma_instituce the firma_instituce to set
	 */
	public void setFirma_instituce(String firma_instituce) {
		this.firma_instituce = firma_instituce;
	}



	/**
	 * @return the owner
	 */
	public String getOwner() {
		return owner;
	}

	/**
	 * @param owner the owner to set
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * @return the pozice
	 */
	public Integer getPozice() {
		return pozice;
	}

	/**
	 * @param pozice the pozice to set
	 */
	public void setPozice(Integer pozice) {
		this.pozice = pozice;
	}

	/**
	 * @return the poznamka
	 */
	public String getPoznamka() {
		return poznamka;
	}

	/**
	 * @param poznamka the poznamka to set
	 */
	public void setPoznamka(String poznamka) {
		this.poznamka = poznamka;
	}
	

	/**
	 * @return the rok_k
	 */
	public String getRok_k() {
		return rok_k;
	}

	/**
	 * @param rok_k the rok_k to set
	 */
	public void setRok_k(String rok_k) {
		this.rok_k = rok_k;
	}

	/**
	 * @return the rok_s
	 */
	public String getRok_s() {
		return rok_s;
	}

	/**
	 * @param rok_s the rok_s to set
	 */
	public void setRok_s(String rok_s) {
		this.rok_s = rok_s;
	}

	/**
	 * @return the updator
	 */
	public String getUpdator() {
		return updator;
	}

	/**
	 * @param updator the updator to set
	 */
	public void setUpdator(String updator) {
		this.updator = updator;
	}
	

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("AbsolventZamestnani");
		sb.append("{absidno=").append(absidno);
		sb.append(", date_of_insert=").append(date_of_insert);
		sb.append(", date_of_update=").append(date_of_update);
		// String fields are printed in quotes, so a null value shows as 'null'.
		sb.append(", firma_instituce='").append(firma_instituce).append('\'');
		sb.append(", owner='").append(owner).append('\'');
		sb.append(", pozice=").append(pozice);
		sb.append(", poznamka='").append(poznamka).append('\'');
		sb.append(", rok_k='").append(rok_k).append('\'');
		sb.append(", rok_s='").append(rok_s).append('\'');
		sb.append(", updator='").append(updator).append('\'');
		sb.append(", typZamestnani=").append(typZamestnani);
		sb.append('}');
		return sb.toString();
	}
}
