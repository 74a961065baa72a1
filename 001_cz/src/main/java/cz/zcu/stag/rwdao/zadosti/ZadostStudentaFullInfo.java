/*
 * Mutable record of a student's request together with personal and study details, filled from one
 * result-set row. loadFromResultSet lets the base class read its own columns, then copies twelve
 * text columns into fields and returns this for chaining. Plain getters and setters expose each
 * field, and toString lists them and appends the base class text.
 */
package cz.zcu.stag.rwdao.zadosti;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Jednoduchy DTO objekt (data transfer object) obsahujici zakladni informace o studentovi
 */
public class ZadostStudentaFullInfo extends ZadostStudenta implements Serializable {

	/**
	 * Each field stays null until loadFromResultSet or its setter runs; a SQL NULL column also
	 * gives null.
	 */
	private String jmeno;
	private String prijmeni;
	private String fakulta;
	private String stavStudenta;
	private String typStudia;
	private String formaStudia;
	/**
	 * Text forms read from typ_slovne and forma_slovne, alongside the codes held in typStudia and
	 * formaStudia.
	 */
	private String typStudiaSlovne;
	private String formaStudiaSlovne;
	private String programKod;
	private String programNazev;
	private String oborZkr;
	private String oborNazev;

	@Override
	public ZadostStudentaFullInfo loadFromResultSet(ResultSet rs) throws SQLException {
		// Base columns are read first. If any column name below is missing from the row, getString
		// throws SQLException and the fields read before it stay set.
		super.loadFromResultSet(rs);
		jmeno = rs.getString("jmeno");
		prijmeni = rs.getString("prijmeni");
		fakulta = rs.getString("fakulta");
		stavStudenta = rs.getString("stav_studenta");
		typStudia = rs.getString("typ");
		formaStudia = rs.getString("forma");
		typStudiaSlovne = rs.getString("typ_slovne");
		formaStudiaSlovne = rs.getString("forma_slovne");
		// Column names differ from field names here: KODSP_I fills programKod, and the two
		// STUDENTOVO_OBKO columns fill oborZkr and oborNazev.
		programKod = rs.getString("KODSP_I");
		programNazev = rs.getString("program_nazev");
		oborZkr = rs.getString("STUDENTOVO_OBKO_zkr");
		oborNazev = rs.getString("STUDENTOVO_OBKO_nazev");

		// Returning this with the narrowed type lets a caller write new
		// ZadostStudentaFullInfo().loadFromResultSet(rs) in one expression.
		return this;
	}

	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}

	public String getPrijmeni() {
		return prijmeni;
	}

	public void setPrijmeni(String prijmeni) {
		this.prijmeni = prijmeni;
	}

	public String getFakulta() {
		return fakulta;
	}

	public void setFakulta(String fakulta) {
		this.fakulta = fakulta;
	}

	public String getStavStudenta() {
		return stavStudenta;
	}

	public void setStavStudenta(String stavStudenta) {
		this.stavStudenta = stavStudenta;
	}

	public String getTypStudia() {
		return typStudia;
	}

	public void setTypStudia(String typStudia) {
		this.typStudia = typStudia;
	}

	public String getFormaStudia() {
		return formaStudia;
	}

	public void setFormaStudia(String formaStudia) {
		this.formaStudia = formaStudia;
	}

	public String getTypStudiaSlovne() {
		return typStudiaSlovne;
	}

	public void setTypStudiaSlovne(String typStudiaSlovne) {
		this.typStudiaSlovne = typStudiaSlovne;
	}

	public String getFormaStudiaSlovne() {
		return formaStudiaSlovne;
	}

	public void setFormaStudiaSlovne(String formaStudiaSlovne) {
		this.formaStudiaSlovne = formaStudiaSlovne;
	}

	public String getProgramKod() {
		return programKod;
	}

	public void setProgramKod(String programKod) {
		this.programKod = programKod;
	}

	public String getProgramNazev() {
		return programNazev;
	}

	public void setProgramNazev(String programNazev) {
		this.programNazev = programNazev;
	}

	public String getOborZkr() {
		return oborZkr;
	}

	public void setOborZkr(String oborZkr) {
		this.oborZkr = oborZkr;
	}

	public String getOborNazev() {
		return oborNazev;
	}

	public void setOborNazev(String oborNazev) {
		this.oborNazev = oborNazev;
	}

	@Override
	public String toString() {

		// Preallocates a 2048-character buffer for the long output. appendSuper adds the base
		// class text after the student fields, and null fields print as the builder's null marker.
		return new ToStringBuilder(this, ToStringStyle.DEFAULT_STYLE, new StringBuffer(2048))
				.append("jmeno", jmeno)
				.append("prijmeni", prijmeni)
				.append("fakulta", fakulta)
				.append("stavStudenta", stavStudenta)
				.append("typStudia", typStudia)
				.append("formaStudia", formaStudia)
				.append("typStudiaSlovne", typStudiaSlovne)
				.append("formaStudiaSlovne", formaStudiaSlovne)
				.append("programKod", programKod)
				.append("programNazev", programNazev)
				.append("oborZkr", oborZkr)
				.append("oborNazev", oborNazev)
				.appendSuper(super.toString())
				.toString();
	}
}
