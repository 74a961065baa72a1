/*
 * Describes one file attached to a document: its id, creation date, name with extension and MIME
 * type, as mutable bean properties. Equality and hashing use only idSoubor, so two entries with
 * the same id match even when their name or date differ, and two entries with null ids are equal.
 */
package cz.zcu.stag.dao.spisovka;

import java.io.Serializable;

import org.joda.time.DateTime;

public class SpisPisemnostSoubor implements Serializable {

	private static final long serialVersionUID = -6009091754193280520L;

	/** ID souboru */
	private String idSoubor;

	/** Datum vytvoreni souboru */
	private DateTime datumVytvoreni;

	/** nazev samotneho souboru (s priponou) */
	private String nazev;

	/** MIME typ souboru */
	private String mime;

	public String getIdSoubor() {
		return idSoubor;
	}

	public void setIdSoubor(String idSoubor) {
		this.idSoubor = idSoubor;
	}

	public DateTime getDatumVytvoreni() {
		return datumVytvoreni;
	}

	public void setDatumVytvoreni(DateTime datumVytvoreni) {
		this.datumVytvoreni = datumVytvoreni;
	}

	public String getNazev() {
		return nazev;
	}

	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	public String getMime() {
		return mime;
	}

	public void setMime(String mime) {
		this.mime = mime;
	}

	@Override
	public String toString() {
		return "PisemnostSoubor{" +
				"idSoubor='" + idSoubor + '\'' +
				", datumVytvoreni=" + datumVytvoreni +
				", nazev='" + nazev + '\'' +
				", mime='" + mime + '\'' +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The getClass comparison keeps subclass instances from matching.
		if (o == null || getClass() != o.getClass()) return false;

		SpisPisemnostSoubor that = (SpisPisemnostSoubor) o;

		if (idSoubor != null ? !idSoubor.equals(that.idSoubor) : that.idSoubor != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Hashes only idSoubor to match equals, and a null id gives 0.
		return idSoubor != null ? idSoubor.hashCode() : 0;
	}
}
