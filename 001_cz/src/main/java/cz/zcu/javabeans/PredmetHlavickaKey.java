/*
 * Identifies a subject by the pair of workplace abbreviation and subject abbreviation and serves
 * as a serializable, hashable key. The two-argument constructor runs both values through
 * HelperFunctions.internString and rejects nulls through Spring Assert. The copy constructor takes
 * the references as they are. The setters do no checking, so equals, hashCode and equalsHlavicka
 * all tolerate null fields.
 */
package cz.zcu.javabeans;

import cz.zcu.portlets.HelperFunctions;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;

import org.springframework.util.Assert;

public class PredmetHlavickaKey implements Serializable {

	private static final long serialVersionUID = -3882009364581968112L;
	/** Zkratka pracoviste */
	protected String pracZkr;
	/** Zkratka predmetu */
	protected String zkrPredm;

	/**
	 * No-argument form for frameworks and serialization, and it leaves both fields null.
	 */
	public PredmetHlavickaKey() {
	}

	/**
	 * @param pracZkr zkratka pracoviste
	 * @param zkrPredm zkratka predmetu
	 */
	public PredmetHlavickaKey(String pracZkr, String zkrPredm) {
		this.pracZkr = HelperFunctions.internString(pracZkr);
		this.zkrPredm = HelperFunctions.internString(zkrPredm);
		// Assert.notNull throws IllegalArgumentException, so a key built this way always has both
		// parts.
		Assert.notNull(this.pracZkr, "Predmet nema pracoviste!");
		Assert.notNull(this.zkrPredm, "Predmet nema zkratku!");
	}

	public PredmetHlavickaKey(PredmetHlavickaKey duplicateFrom) {
		this.pracZkr = duplicateFrom.pracZkr;
		this.zkrPredm = duplicateFrom.zkrPredm;
		Assert.notNull(this.pracZkr, "Predmet nema pracoviste!");
		Assert.notNull(this.zkrPredm, "Predmet nema zkratku!");
	}

	@XmlElement
	public String getPracZkr() {
		return pracZkr;
	}

	public void setPracZkr(String pracZkr) {
		this.pracZkr = pracZkr;
	}

	@XmlElement
	public String getZkrPredm() {
		return zkrPredm;
	}

	public void setZkrPredm(String zkrPredm) {
		this.zkrPredm = zkrPredm;
	}

	/**
	 * Builds HTML: "KIV" and "PT" give "KIV<span>/</span>PT".
	 */
	public String getZkratkaProZobrazeni() {
		return pracZkr + "<span>/</span>" + zkrPredm;
	}

	/**
	 * Unlike equals, this skips the class check, so a PredmetVariantaKey matches a plain header
	 * key that has the same two abbreviations.
	 */
	public boolean equalsHlavicka(PredmetHlavickaKey o) {
		if (this == o) return true;
		if (o == null) return false;

		PredmetHlavickaKey that = o;

		if (pracZkr != null ? !pracZkr.equals(that.pracZkr) : that.pracZkr != null) return false;
		return zkrPredm != null ? zkrPredm.equals(that.zkrPredm) : that.zkrPredm == null;

	}

	/**
	 * Any null argument or null field yields false, whereas the object overload treats two nulls
	 * as equal.
	 */
	public boolean equalsHlavicka(String pracZkr, String zkrPredm) {
		return pracZkr != null && zkrPredm != null
				&& this.pracZkr != null && this.pracZkr.equals(pracZkr)
				&& this.zkrPredm != null && this.zkrPredm.equals(zkrPredm);

	}

	@Override
	public String toString() {
		return pracZkr + "/" + zkrPredm;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PredmetHlavickaKey that = (PredmetHlavickaKey) o;

		if (pracZkr != null ? !pracZkr.equals(that.pracZkr) : that.pracZkr != null) return false;
		return zkrPredm != null ? zkrPredm.equals(that.zkrPredm) : that.zkrPredm == null;
	}

	@Override
	public int hashCode() {
		int result = pracZkr != null ? pracZkr.hashCode() : 0;
		result = 31 * result + (zkrPredm != null ? zkrPredm.hashCode() : 0);
		return result;
	}
}
