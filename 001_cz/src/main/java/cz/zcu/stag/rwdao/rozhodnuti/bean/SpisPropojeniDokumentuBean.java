/*
 * Holds four int ids, a String and a Date, with value-based equals and hashCode computed over all
 * six fields. The int fields default to 0 and are never null, so an unset id cannot be told from a
 * real 0. Because every field has a setter and takes part in hashing, changing one after the bean
 * is placed in a HashSet or used as a HashMap key leaves it filed under its old hash.
 */
package cz.zcu.stag.rwdao.rozhodnuti.bean;

import java.util.Date;

public class SpisPropojeniDokumentuBean {

	private int tydoidno;
	private String druhDokumentu;
	private int podeidno;
	private int podeidnoPredchozi;
	private int podeidnoSouvisejici;
	/**
	 * The Date object is stored and returned by reference, so changing it from outside also
	 * changes this bean's equality and hash.
	 */
	private Date datumVyrizeni;

	public int getTydoidno() {
		return tydoidno;
	}

	public String getDruhDokumentu() {
		return druhDokumentu;
	}

	public int getPodeidno() {
		return podeidno;
	}

	public int getPodeidnoPredchozi() {
		return podeidnoPredchozi;
	}

	public int getPodeidnoSouvisejici() {
		return podeidnoSouvisejici;
	}

	public Date getDatumVyrizeni() {
		return datumVyrizeni;
	}

	public void setTydoidno(int tydoidno) {
		this.tydoidno = tydoidno;
	}

	public void setDruhDokumentu(String druhDokumentu) {
		this.druhDokumentu = druhDokumentu;
	}

	public void setPodeidno(int podeidno) {
		this.podeidno = podeidno;
	}

	public void setPodeidnoPredchozi(int podeidnoPredchozi) {
		this.podeidnoPredchozi = podeidnoPredchozi;
	}

	public void setPodeidnoSouvisejici(int podeidnoSouvisejici) {
		this.podeidnoSouvisejici = podeidnoSouvisejici;
	}

	public void setDatumVyrizeni(Date datumVyrizeni) {
		this.datumVyrizeni = datumVyrizeni;
	}

	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof SpisPropojeniDokumentuBean)) return false;
		final SpisPropojeniDokumentuBean other = (SpisPropojeniDokumentuBean) o;
		// Asks the other object whether it accepts this one, so a subclass that overrides canEqual
		// to reject base instances stays unequal in both directions.
		if (!other.canEqual((Object) this)) return false;
		if (this.getTydoidno() != other.getTydoidno()) return false;
		if (this.getPodeidno() != other.getPodeidno()) return false;
		if (this.getPodeidnoPredchozi() != other.getPodeidnoPredchozi()) return false;
		if (this.getPodeidnoSouvisejici() != other.getPodeidnoSouvisejici()) return false;
		final Object this$druhDokumentu = this.getDruhDokumentu();
		final Object other$druhDokumentu = other.getDruhDokumentu();
		// Two nulls count as equal; otherwise String.equals decides, and below it Date.equals
		// compares the millisecond time.
		if (this$druhDokumentu == null ? other$druhDokumentu != null : !this$druhDokumentu.equals(other$druhDokumentu))
			return false;
		final Object this$datumVyrizeni = this.getDatumVyrizeni();
		final Object other$datumVyrizeni = other.getDatumVyrizeni();
		if (this$datumVyrizeni == null ? other$datumVyrizeni != null : !this$datumVyrizeni.equals(other$datumVyrizeni))
			return false;
		return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof SpisPropojeniDokumentuBean;
	}

	public int hashCode() {
		// Mixes each field in order with 59 and uses 43 for a null object, letting int arithmetic
		// wrap; a fresh bean with zeros and nulls hashes to -769136739.
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + this.getTydoidno();
		result = result * PRIME + this.getPodeidno();
		result = result * PRIME + this.getPodeidnoPredchozi();
		result = result * PRIME + this.getPodeidnoSouvisejici();
		final Object $druhDokumentu = this.getDruhDokumentu();
		result = result * PRIME + ($druhDokumentu == null ? 43 : $druhDokumentu.hashCode());
		final Object $datumVyrizeni = this.getDatumVyrizeni();
		result = result * PRIME + ($datumVyrizeni == null ? 43 : $datumVyrizeni.hashCode());
		return result;
	}

	public String toString() {
		return "SpisPropojeniDokumentuBean(tydoidno=" + this.getTydoidno() + ", druhDokumentu=" + this.getDruhDokumentu() + ", podeidno=" + this.getPodeidno() + ", podeidnoPredchozi=" + this.getPodeidnoPredchozi() + ", podeidnoSouvisejici=" + this.getPodeidnoSouvisejici() + ", datumVyrizeni=" + this.getDatumVyrizeni() + ")";
	}
}
