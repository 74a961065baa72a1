/*
 * Holds one row of term and student data needed to enrol a student on an exam term.
 * loadFromResultSet copies the current row of a JDBC ResultSet into the fields and returns the
 * same object, so a row mapper can create and fill it in one expression. The getters then give
 * read-only access, and toString prints every field for logging.
 */
package cz.zcu.stag.services.dao.zkousky;

import java.sql.ResultSet;
import java.sql.SQLException;

public class WSTerminStudentInfoForZapis {
	 
	 private int termIdno;   			// identifikace terminu
	 private Long grupIdno;  			// identifikace skupiny
	 private String osCislo;				// osobní čislo studenta
	 private String pracZkr;				// zkratka pracoviště studenta
	 private String zkrPredm;  			// zkratka předmětu zkoušky 
	 private String rokVarianty;			// rok předmětu zkoušky
	 private String semestr;				// semestr předmětu zkoušky
	 private Long stplIdno;				// ID studijního plánu studenta
	 /**
	  * Read from the rok_platnosti column; like the other strings, it is null when the column is
	  * SQL NULL.
	  */
	 private String rokPlatnosti;
	 private String typTerminu;
	 

	public WSTerminStudentInfoForZapis() {
	}
	
	
	/**
	 * Naplní objekt hodnotami z aktuálního řádku výsledku dotazu.
	 * @param rs
	 * @return vrací tento objekt
	 * @throws SQLException
	 */
	public WSTerminStudentInfoForZapis loadFromResultSet(ResultSet rs) throws SQLException {

		// getInt gives 0 for SQL NULL, so with a primitive field a missing term id and a real 0
		// look the same.
		this.termIdno            = rs.getInt("termIdno");			 // identifikace terminu
		// The getObject check keeps SQL NULL as null, because getLong alone would turn it into 0.
		// The same applies to stplidno below.
		this.grupIdno            = rs.getObject("grteidno") == null ? null : rs.getLong("grteidno");
		this.stplIdno            = rs.getObject("stplidno") == null ? null : rs.getLong("stplidno");
		
		this.osCislo             = rs.getString("os_cislo");
		this.pracZkr             = rs.getString("prac_zkr");
		this.zkrPredm            = rs.getString("zkr_predm");
		this.rokVarianty         = rs.getString("rok_varianty");
		this.rokPlatnosti        = rs.getString("rok_platnosti");
		this.semestr             = rs.getString("semestr");
		this.typTerminu          = rs.getString("typ_terminu");

		// Returning this lets the caller write new
		// WSTerminStudentInfoForZapis().loadFromResultSet(rs) in one expression.
		return this;
	}
	

	// metody
	public int  getTermIdno()      { return this.termIdno; }  
	public Long getGrupIdno()      { return this.grupIdno; }  
	public String getOsCislo()     { return this.osCislo; }
	public String getPracZkr()     { return this.pracZkr; }
	public String getZkrPredm()    { return this.zkrPredm; }
	public String getRokVarianty() { return this.rokVarianty; }
	public String getSemestr()     { return this.semestr; }
	public Long getStplIdno()	   { return this.stplIdno; }
	public String getRokPlatnosti()   { return this.rokPlatnosti; }
	public String getTypTerminu()	   { return this.typTerminu; }

	
	public String toString() {
		return "WSTerminStudentInfoForZapis{" +
		  "termIdno=" + this.termIdno +
		  ", grupIdno=" + this.grupIdno +
		  ", osCislo='" + this.osCislo + "'" +
		  ", pracZkr='" + this.pracZkr + "'" +
		  ", zkrPredm='" + this.zkrPredm + "'" +
		  ", rokVarianty='" + this.rokVarianty + "'" +
		  ", semestr='" + this.semestr + "'" +
		  ", stplIdno=" + this.stplIdno +
		  ", rokPlatnosti='" + this.rokPlatnosti + "'" +
		  ", typTerminu='" + this.typTerminu + "'" +
		  "}";
	}
		
}
