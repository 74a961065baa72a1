/*
 * Value object for one course variant: department, subject code, variant year and two names,
 * filled by MaterialyDAOImpl's row mappers. It is Serializable, and equality covers all five
 * fields.
 */
package cz.zcu.stag.dao.materialy;

import java.io.Serializable;
import java.util.Objects;

public class Predmet implements Serializable {

	private String katedra;
	private String predmet;
	private String rokVarianty;
	private String czNazev;
	private String enNazev;
	
	/**
	 * Prints only katedra, predmet and rokVarianty; the two names are left out.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("Predmet");
		sb.append("{katedra='").append(katedra).append('\'');
		sb.append(", predmet='").append(predmet).append('\'');
		sb.append(", rokVarianty='").append(rokVarianty).append('\'');
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Two variants that differ only in czNazev or enNazev are not equal. hashCode hashes the same
	 * five fields, so the two stay consistent, but the fields are mutable and must not change
	 * while the object sits in a hash-based collection.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Predmet predmet1 = (Predmet) o;
		return Objects.equals(katedra, predmet1.katedra) && Objects.equals(predmet, predmet1.predmet) && Objects.equals(rokVarianty, predmet1.rokVarianty) && Objects.equals(czNazev, predmet1.czNazev) && Objects.equals(enNazev, predmet1.enNazev);
	}

	@Override
	public int hashCode() {
		return Objects.hash(katedra, predmet, rokVarianty, czNazev, enNazev);
	}

	public String getKatedra() {
		return katedra;
	}
	
	public void setKatedra(String katedra) {
		this.katedra = katedra;
	}
	
	public String getPredmet() {
		return predmet;
	}
	
	public void setPredmet(String predmet) {
		this.predmet = predmet;
	}
	
	public String getRokVarianty() {
		return rokVarianty;
	}
	
	public void setRokVarianty(String rokVarianty) {
		this.rokVarianty = rokVarianty;
	}

	public String getCzNazev() {
		return czNazev;
	}

	public void setCzNazev(String czNazev) {
		this.czNazev = czNazev;
	}

	public String getEnNazev() {
		return enNazev;
	}

	public void setEnNazev(String enNazev) {
		this.enNazev = enNazev;
	}
}
