/*
 * Holds one activity record. loadFromResultSet copies the current row of a JDBC ResultSet into the
 * fields and returns the same object. The getters and setters expose each field, and
 * getNazev(String) picks between the two name fields by language code. The object is mutable and
 * each load overwrites every field, so one instance can be reused for successive rows but reflects
 * only the last one read. toString lists all fields for logging.
 */
package cz.zcu.stag.dao.doktorandi;

import cz.zcu.portlets.HelperFunctions;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class DoktorandskaAktivita {
	private long doakidno;
    private Date datumOd;
    private Date datumDo;
    private String popis;
    private String popisEn;
    private String poznamka;
    private String osCislo;
    private String nazev;
    private String nazevEn;
    private long doatidno;
    /**
     * tyhoidno and hodnidno are boxed Long so a missing value stays null instead of becoming 0.
     * doakidno and doatidno are primitives and read 0 when their column is NULL.
     */
    private Long tyhoidno;
    private Long hodnidno;
    private String rokPlatnosti;
    private String semestr;
    /**
     * Kept as a boolean although the column holds a text flag; loadFromResultSet does the
     * conversion.
     */
    private boolean jenPlanovano;
    private String owner;
    private Date dateOfInsert;
    private String updator;
    private Date dateOfUpdate;
    
	public long getDoakidno() {
		return doakidno;
	}
	
	public void setDoakidno(long doakidno) {
		this.doakidno = doakidno;
	}
	
	public Date getDatumOd() {
		return datumOd;
	}
	
	public void setDatumOd(Date datumOd) {
		this.datumOd = datumOd;
	}
	
	public Date getDatumDo() {
		return datumDo;
	}
	
	public void setDatumDo(Date datumDo) {
		this.datumDo = datumDo;
	}
	
	public String getPopis() {
		return popis;
	}
	
	public void setPopis(String popis) {
		this.popis = popis;
	}
	
	public String getPoznamka() {
		return poznamka;
	}
	
	public void setPoznamka(String poznamka) {
		this.poznamka = poznamka;
	}
	
	public String getOsCislo() {
		return osCislo;
	}
	
	public void setOsCislo(String osCislo) {
		this.osCislo = osCislo;
	}
	
	public String getNazev() {
		return nazev;
	}
	
	public void setNazev(String nazev) {
		this.nazev = nazev;
	}
	
	public long getDoatidno() {
		return doatidno;
	}
	
	public void setDoatidno(long doatidno) {
		this.doatidno = doatidno;
	}
	
	public Long getTyhoidno() {
		return tyhoidno;
	}
	
	public void setTyhoidno(Long tyhoidno) {
		this.tyhoidno = tyhoidno;
	}
	
	public Long getHodnidno() {
		return hodnidno;
	}
	
	public void setHodnidno(Long hodnidno) {
		this.hodnidno = hodnidno;
	}
	
	public String getRokPlatnosti() {
		return rokPlatnosti;
	}
	
	public void setRokPlatnosti(String rokPlatnosti) {
		this.rokPlatnosti = rokPlatnosti;
	}
	
	public String getSemestr() {
		return semestr;
	}
	
	public void setSemestr(String semestr) {
		this.semestr = semestr;
	}
	
	public boolean isJenPlanovano() {
		return this.jenPlanovano;
	}
	
	public void setJenPlanovano(boolean jenPlanovano) {
		this.jenPlanovano = jenPlanovano;
	}

    public String getNazevEn() {
		return nazevEn;
	}
    
    public void setNazevEn(String nazevEn) {
		this.nazevEn = nazevEn;
	}
    
    public String getPopisEn() {
		return popisEn;
	}
    
    public void setPopisEn(String popisEn) {
		this.popisEn = popisEn;
	}
	
	public String getOwner() {
		return owner;
	}
	
	public void setOwner(String owner) {
		this.owner = owner;
	}
	
	public Date getDateOfInsert() {
		return dateOfInsert;
	}
	
	public void setDateOfInsert(Date dateOfInsert) {
		this.dateOfInsert = dateOfInsert;
	}
	
	public String getUpdator() {
		return updator;
	}
	
	public void setUpdator(String updator) {
		this.updator = updator;
	}
	
	public Date getDateOfUpdate() {
		return dateOfUpdate;
	}
	
	public void setDateOfUpdate(Date dateOfUpdate) {
		this.dateOfUpdate = dateOfUpdate;
	}
	
	/**
	 * Only the exact lowercase code "cs" returns nazev directly. Any other value, including null
	 * or "CS", goes to HelperFunctions.nvl with nazevEn as the first argument and nazev as the
	 * second.
	 */
	public String getNazev(String lang) {
		if ("cs".equals(lang)) {
			return this.nazev;
		}
		else {
			return HelperFunctions.nvl(this.nazevEn, this.nazev);
		}
	}
	
	/**
	 * Reads from whichever row the cursor is on, so the caller must have moved it there with
	 * rs.next() first. A column label absent from the query makes the driver throw SQLException
	 * partway through, leaving the fields assigned before it already changed. Returns this so the
	 * call can be chained, as in new DoktorandskaAktivita().loadFromResultSet(rs).
	 */
	public DoktorandskaAktivita loadFromResultSet(ResultSet rs) throws SQLException {
		doakidno = rs.getLong("doakidno");
		// getDate yields java.sql.Date values, a subclass of java.util.Date, or null for SQL NULL.
		datumOd = rs.getDate("datum_od");
		datumDo = rs.getDate("datum_do");
		popis = rs.getString("popis");
        // The English columns carry the suffix _an, not _en.
        popisEn = rs.getString("popis_an");
		poznamka = rs.getString("poznamka");
		osCislo = rs.getString("os_cislo");
		nazev = rs.getString("nazev");
        nazevEn = rs.getString("nazev_an");
		doatidno = rs.getLong("doatidno");
		// getLong alone would turn NULL into 0, so getObject is checked first to keep null. For
		// example, a NULL tyhoidno leaves the field null, while a stored 5 becomes Long 5.
		tyhoidno = rs.getObject("tyhoidno") == null ? null : rs.getLong("tyhoidno");
		hodnidno = rs.getObject("hodnidno") == null ? null : rs.getLong("hodnidno");
		rokPlatnosti = rs.getString("rok_platnosti");
		semestr = rs.getString("semestr");
		// True only for the exact string "A"; NULL, "N", lowercase "a" or any other text gives
		// false.
		jenPlanovano = "A".equals(rs.getString("jen_planovano"));
		owner = rs.getString("owner");
		dateOfInsert = rs.getDate("date_of_insert");
		updator = rs.getString("updator");
		dateOfUpdate = rs.getDate("date_of_update");		
		return this;
	}

	@Override
	public String toString() {
		return "DoktorandskaAktivita{" +
				"doakidno=" + doakidno +
				", datumOd=" + datumOd +
				", datumDo=" + datumDo +
				", popis='" + popis + '\'' +
				", popisEn='" + popisEn + '\'' +
				", poznamka='" + poznamka + '\'' +
				", osCislo='" + osCislo + '\'' +
				", nazev='" + nazev + '\'' +
				", nazevEn='" + nazevEn + '\'' +
				", doatidno=" + doatidno +
				", tyhoidno=" + tyhoidno +
				", hodnidno=" + hodnidno +
				", rokPlatnosti='" + rokPlatnosti + '\'' +
				", semestr='" + semestr + '\'' +
				", jenPlanovano=" + jenPlanovano +
				", owner='" + owner + '\'' +
				", dateOfInsert=" + dateOfInsert +
				", updator='" + updator + '\'' +
				", dateOfUpdate=" + dateOfUpdate +
				'}';
	}

}
