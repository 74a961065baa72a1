/*
 * Holds the filter state for a student list: a display-type code, group, block and topic ids, and
 * two flags that select students with some assignment, without one, or both. The state travels
 * through links. saveToLinkParams writes each field under a caller-supplied prefix, and
 * loadFromRequestParams reads the same keys back, so both calls must use the same prefix for the
 * filter to round-trip. duplicate copies every field into a new instance and clear resets them.
 * setCoZobrazit and getCoZobrazit pack the two flags into a single number from 0 to 3.
 */
package cz.zcu.stag.beans.sp;

import cz.zcu.util.common.CommonUtils;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericURL;

import java.io.Serializable;

public class SPSeznamStudentuFiltrBean implements SPLoadableFromRequest, Serializable {
	public static final String TYP_ZOBRAZENI_SKUPINY = "0";
	public static final String TYP_ZOBRAZENI_OKRUHY = "1";
	/**
	 * The default is the "0" code; setDefaultValues and clear assign TYP_ZOBRAZENI_SKUPINY
	 * directly, so both must change together with this constant.
	 */
	public static final String DEFAULT_TYP_ZOBRAZENI = TYP_ZOBRAZENI_SKUPINY;

	private String typZobrazeni;
	private Long skupIdno;

	private Long blokIdno;
	private Long temaIdno;

	// S nejakym prirazenim
	private boolean zobrazitPrihlasene;

	// bez prirazeni
	private boolean zobrazitNeprihlasene;

	// ===========================================================================
	// Konstruktory a onačteni hodnot
	// ===========================================================================

	public SPSeznamStudentuFiltrBean() {
	}

	/**
	 * Volitelne nastavi vychozi hodnoty
	 */
	public SPSeznamStudentuFiltrBean(boolean useDefaultValues) {
		// Without defaults, typZobrazeni stays null and both flags false; with them, the type is
		// "0" and both flags are true.
		if (useDefaultValues)
			setDefaultValues();
	}

	public void setDefaultValues() {
		zobrazitPrihlasene = true;
		zobrazitNeprihlasene = true;
		typZobrazeni = TYP_ZOBRAZENI_SKUPINY;
	}

	@Override
	public void saveToLinkParams(GenericURL genericURL, String prefix) {
		genericURL.setParameter(prefix + "typZobrazeni", typZobrazeni);
		// String.valueOf on a null Long produces the text "null", so an unset id is written as
		// that literal rather than left out.
		genericURL.setParameter(prefix + "skupIdno", String.valueOf(skupIdno));

		genericURL.setParameter(prefix + "blokIdno", String.valueOf(blokIdno));
		genericURL.setParameter(prefix + "temaIdno", String.valueOf(temaIdno));

		genericURL.setParameter(prefix + "zobrazitPrihlasene", String.valueOf(zobrazitPrihlasene));
		genericURL.setParameter(prefix + "zobrazitNeprihlasene", String.valueOf(zobrazitNeprihlasene));
	}

	@Override
	public void loadFromRequestParams(GenericRequest genericRequest, String prefix) {
		// The type is taken as received, with no fallback to DEFAULT_TYP_ZOBRAZENI.
		typZobrazeni = genericRequest.getParameter(prefix + "typZobrazeni");
		skupIdno = CommonUtils.paramToLong(genericRequest, prefix + "skupIdno");

		blokIdno = CommonUtils.paramToLong(genericRequest, prefix + "blokIdno");
		temaIdno = CommonUtils.paramToLong(genericRequest, prefix + "temaIdno");

		// Only the exact, case-sensitive text "true" sets a flag; a missing or any other value
		// gives false. This matches what String.valueOf writes in saveToLinkParams.
		zobrazitPrihlasene = "true".equals(genericRequest.getParameter(prefix + "zobrazitPrihlasene"));
		zobrazitNeprihlasene = "true".equals(genericRequest.getParameter(prefix + "zobrazitNeprihlasene"));
	}

	/**
	 * Zkopiruje vsechny hodnoty do noveho filtru
	 */
	public SPSeznamStudentuFiltrBean duplicate() {
		// All fields are Strings, Longs or booleans, which are immutable, so later changes to
		// either filter do not show in the other.
		SPSeznamStudentuFiltrBean result = new SPSeznamStudentuFiltrBean();

		result.typZobrazeni = typZobrazeni;
		result.skupIdno = skupIdno;
		result.blokIdno = blokIdno;
		result.temaIdno = temaIdno;
		result.zobrazitPrihlasene = zobrazitPrihlasene;
		result.zobrazitNeprihlasene = zobrazitNeprihlasene;

		return result;
	}

	/**
	 * Vsechno vyprazdni
	 *
	 * @param useDefaultValues Napln i defautlni hodnotami
	 */
	public void clear(boolean useDefaultValues) {
		// Ids are always nulled and the flags start false; with useDefaultValues, setDefaultValues
		// then turns both flags back on.
		typZobrazeni = TYP_ZOBRAZENI_SKUPINY;
		skupIdno = null;

		blokIdno = null;
		temaIdno = null;

		zobrazitPrihlasene = false;
		zobrazitNeprihlasene = false;

		if (useDefaultValues)
			setDefaultValues();
	}

	// ===========================================================================
	// Gettery a settery
	// ===========================================================================

	public String getTypZobrazeni() {
		return typZobrazeni;
	}

	public void setTypZobrazeni(String typZobrazeni) {
		this.typZobrazeni = typZobrazeni;
	}

	public Long getSkupIdno() {
		return skupIdno;
	}

	public void setSkupIdno(Long skupIdno) {
		this.skupIdno = skupIdno;
	}

	/**
	 * @param value 0=nic neukazuj, 1=ukaaz jen prihlaseni, 2=jen neprihlaseni, 3=vsechno
	 */
	public void setCoZobrazit(int value) {
		// For example, 3 sets both flags, 1 only zobrazitPrihlasene, and 2 only
		// zobrazitNeprihlasene; 0 or any value outside 1–3, such as 5, clears both.
		zobrazitPrihlasene = (value == 1 || value == 3);
		zobrazitNeprihlasene = (value == 2 || value == 3);
	}

	/**
	 * @return 0=vubec, 1=jen priradene, 2=jen neprirazene, 3=vsechno
	 */
	public int getCoZobrazit() {
		// zobrazitPrihlasene counts 1 and zobrazitNeprihlasene counts 2, so both together give 3,
		// which is the inverse of setCoZobrazit.
		return (zobrazitPrihlasene ? 1 : 0) + (zobrazitNeprihlasene ? 2 : 0);
	}

	public Long getBlokIdno() {
		return blokIdno;
	}

	public void setBlokIdno(Long blokIdno) {
		this.blokIdno = blokIdno;
	}

	public Long getTemaIdno() {
		return temaIdno;
	}

	public void setTemaIdno(Long temaIdno) {
		this.temaIdno = temaIdno;
	}

	public boolean isZobrazitPrihlasene() {
		return zobrazitPrihlasene;
	}

	public void setZobrazitPrihlasene(boolean zobrazitPrihlasene) {
		this.zobrazitPrihlasene = zobrazitPrihlasene;
	}

	public boolean isZobrazitNeprihlasene() {
		return zobrazitNeprihlasene;
	}

	public void setZobrazitNeprihlasene(boolean zobrazitNeprihlasene) {
		this.zobrazitNeprihlasene = zobrazitNeprihlasene;
	}

	@Override
	public String toString() {
		return "SPSeznamStudentuFiltrBean{" +
				"typZobrazeni='" + typZobrazeni + '\'' +
				", skupIdno=" + skupIdno +
				", blokIdno=" + blokIdno +
				", temaIdno=" + temaIdno +
				", zobrazitPrihlasene=" + zobrazitPrihlasene +
				", zobrazitNeprihlasene=" + zobrazitNeprihlasene +
				'}';
	}
}
