/*
 * Vote subclass that identifies the graded state-exam subject by six immutable values fixed in the
 * constructor. isStatnice returns true, so callers can branch on the vote kind without instanceof.
 */
package cz.zcu.stag.rwdao.zapisovatelustatnic.beans;

/**
 * Hlas o hodnoceni predmetu statni zkousky studenta (osobni cislo, predmet, rok platnosti, rok
 * varianty a semestr).
 */
public class HlasovaniHodnoceniStatnice extends HlasovaniHodnoceniClenaKomise {

	private final String osCislo;
	private final String pracZkr;
	private final String zkrPredm;
	private final String rokPlatnosti;
	private final String rokVarianty;
	private final String semestr;

	/**
	 * All six values are stored as given, with no null or format checks. Every parameter is a
	 * String, so the order (osCislo, pracZkr, zkrPredm, rokPlatnosti, rokVarianty, semestr) must
	 * be kept exactly.
	 */
	public HlasovaniHodnoceniStatnice(String osCislo, String pracZkr, String zkrPredm, String rokPlatnosti,
			String rokVarianty, String semestr) {
		this.osCislo = osCislo;
		this.pracZkr = pracZkr;
		this.zkrPredm = zkrPredm;
		this.rokPlatnosti = rokPlatnosti;
		this.rokVarianty = rokVarianty;
		this.semestr = semestr;
	}

	public String getOsCislo() {
		return osCislo;
	}

	public String getPracZkr() {
		return pracZkr;
	}

	public String getZkrPredm() {
		return zkrPredm;
	}

	public String getRokPlatnosti() {
		return rokPlatnosti;
	}

	public String getRokVarianty() {
		return rokVarianty;
	}

	public String getSemestr() {
		return semestr;
	}

	@Override
	public boolean isStatnice() {
		return true;
	}
}
