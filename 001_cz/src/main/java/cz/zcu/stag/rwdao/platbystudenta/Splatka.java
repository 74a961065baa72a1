/*
 * Represents one instalment row, identified by splatkaIdno. loadFromResultSet fills every field
 * from a row and returns the same object, so a row mapper can build and fill a bean in one
 * expression. The getters are what BeanPropertySqlParameterSource reads when the DAO binds an
 * instalment to insert, update or delete SQL. Equality and hashing depend on the id alone.
 */
package cz.zcu.stag.rwdao.platbystudenta;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.joda.time.DateTime;

public class Splatka implements Serializable {

	private static final long serialVersionUID = 6920569541770627457L;

	private long splatkaIdno;
	/**
	 * Has a getter but no setter, so only loadFromResultSet sets it. It is also left out of
	 * toString.
	 */
	private DateTime dateOfInsert;
	private double castka;
	private double castkaVyrovnano;
	private String dokladCislo;
	private String rokPlatnosti;
	private String znamenko;
	private String specSymbol;
	private String varSymbol;
	private String konstSymbol;
	private String typDokladu;

	private String poznamka;

	public Splatka loadFromResultSet(ResultSet rs, int rowNum) throws SQLException {
		// Joda's DateTime constructor treats null as the current instant, so a row with a NULL
		// date_of_insert reads as the time of loading, not null.
		dateOfInsert = new DateTime(rs.getTimestamp("date_of_insert"));
		// For SQL NULL, getLong and getDouble give 0 here and in the two amount columns below.
		splatkaIdno = rs.getLong("splatka_idno");
		castka = rs.getDouble("castka");
		castkaVyrovnano = rs.getDouble("castka_vyrovnano");
		dokladCislo = rs.getString("doklad_cislo");
		rokPlatnosti = rs.getString("rok_platnosti");
		znamenko = rs.getString("znamenko");
		specSymbol = rs.getString("spec_symbol");
		varSymbol = rs.getString("var_symbol");
		konstSymbol = rs.getString("konst_symbol");
		typDokladu = rs.getString("typ_dokladu");
		poznamka = rs.getString("poznamka");
		return this;
	}

	public DateTime getDateOfInsert() {
		return dateOfInsert;
	}

	public String getPoznamka() {
		return poznamka;
	}

	public void setPoznamka(String poznamka) {
		this.poznamka = poznamka;
	}

	public long getSplatkaIdno() {
		return splatkaIdno;
	}

	public void setSplatkaIdno(long splatkaIdno) {
		this.splatkaIdno = splatkaIdno;
	}

	public double getCastka() {
		return castka;
	}

	public void setCastka(double castka) {
		this.castka = castka;
	}

	public double getCastkaVyrovnano() {
		return castkaVyrovnano;
	}

	public void setCastkaVyrovnano(double castkaVyrovnano) {
		this.castkaVyrovnano = castkaVyrovnano;
	}

	public String getDokladCislo() {
		return dokladCislo;
	}

	public void setDokladCislo(String dokladCislo) {
		this.dokladCislo = dokladCislo;
	}

	public String getRokPlatnosti() {
		return rokPlatnosti;
	}

	public void setRokPlatnosti(String rokPlatnosti) {
		this.rokPlatnosti = rokPlatnosti;
	}

	public String getZnamenko() {
		return znamenko;
	}

	public void setZnamenko(String znamenko) {
		this.znamenko = znamenko;
	}

	public String getSpecSymbol() {
		return specSymbol;
	}

	public void setSpecSymbol(String specSymbol) {
		this.specSymbol = specSymbol;
	}

	public String getVarSymbol() {
		return varSymbol;
	}

	public void setVarSymbol(String varSymbol) {
		this.varSymbol = varSymbol;
	}

	public String getKonstSymbol() {
		return konstSymbol;
	}

	public void setKonstSymbol(String konstSymbol) {
		this.konstSymbol = konstSymbol;
	}

	public String getTypDokladu() {
		return typDokladu;
	}

	public void setTypDokladu(String typDokladu) {
		this.typDokladu = typDokladu;
	}

	@Override
	public String toString() {
		return "Splatka{" +
				"splatkaIdno=" + splatkaIdno +
				", castka=" + castka +
				", castkaVyrovnano=" + castkaVyrovnano +
				", dokladCislo='" + dokladCislo + '\'' +
				", rokPlatnosti='" + rokPlatnosti + '\'' +
				", znamenko='" + znamenko + '\'' +
				", specSymbol='" + specSymbol + '\'' +
				", varSymbol='" + varSymbol + '\'' +
				", konstSymbol='" + konstSymbol + '\'' +
				", typDokladu='" + typDokladu + '\'' +
				", poznamka='" + poznamka + '\'' +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Splatka splatka = (Splatka) o;

		if (splatkaIdno != splatka.splatkaIdno) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into 32 bits the same way Long.hashCode does, so id 5 gives 5, and
		// equal ids always give equal hashes.
		return (int) (splatkaIdno ^ (splatkaIdno >>> 32));
	}

}
