/*
 * Extends the subject key with the variant year, so a key names one yearly variant of a subject.
 * equals and hashCode add the year and keep the exact-class check, so a variant key never equals a
 * plain header key; callers must use equalsHlavicka for that comparison. The display form of the
 * year is computed lazily and cached in a transient field.
 */
package cz.zcu.javabeans;

import cz.zcu.portlets.HelperFunctions;

import javax.xml.bind.annotation.XmlElement;

import org.springframework.util.Assert;

public class PredmetVariantaKey extends PredmetHlavickaKey {

	private static final long serialVersionUID = -306095281378993268L;

	private String rokVarianty;
	/** Cache variable, kterou nemusim serializovat */
	private transient String rokVariantyProZobrazeni;

	public PredmetVariantaKey() {
		super();
	}

	public PredmetVariantaKey(String pracZkr, String zkrPredm, String rokVarianty) {
		super(pracZkr, zkrPredm);
		this.rokVarianty = HelperFunctions.internString(rokVarianty);
		Assert.notNull(this.rokVarianty, "Predmet nema rok varianty!");
	}

	public String getRokVariantyProZobrazeni() {
		if (rokVariantyProZobrazeni == null) {
			try {
				// "2023" becomes "2023/2024", and null becomes "-". A non-numeric year throws
				// NumberFormatException in Integer.valueOf, and the raw value is used instead.
				rokVariantyProZobrazeni = HelperFunctions.internString(
						rokVarianty == null ? "-" : rokVarianty + "/" + String.valueOf(Integer.valueOf(rokVarianty) + 1)
				);
			} catch (NumberFormatException e) {
				rokVariantyProZobrazeni = rokVarianty;
			}
		}

		return rokVariantyProZobrazeni;
	}

	@XmlElement
	public String getRokVarianty() {
		return rokVarianty;
	}

	public void setRokVarianty(String rokVarianty) {
		this.rokVarianty = rokVarianty;
	}

	@Override
	public String toString() {
		return pracZkr + "/" + zkrPredm + "/" + rokVarianty;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PredmetVariantaKey that = (PredmetVariantaKey) o;

		if (pracZkr != null ? !pracZkr.equals(that.pracZkr) : that.pracZkr != null) return false;
		if (zkrPredm != null ? !zkrPredm.equals(that.zkrPredm) : that.zkrPredm != null) return false;
		return rokVarianty != null ? rokVarianty.equals(that.rokVarianty) : that.rokVarianty == null;
	}

	@Override
	public int hashCode() {
		int result = pracZkr != null ? pracZkr.hashCode() : 0;
		result = 31 * result + (zkrPredm != null ? zkrPredm.hashCode() : 0);
		result = 31 * result + (rokVarianty != null ? rokVarianty.hashCode() : 0);
		return result;
	}
}
