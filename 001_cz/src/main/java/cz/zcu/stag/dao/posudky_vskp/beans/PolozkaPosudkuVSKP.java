/*
 * Models one configurable item: its order, custom and type-level names in Czech and English,
 * comments for the evaluator, an obligation flag for each of two roles, limits on characters and
 * values, and a usage count. loadFromResultSet fills every field from one ResultSet row and
 * substitutes 4000 when the character limit reads as 0. The language-aware getters share one rule:
 * "cs" selects Czech; any other language selects English unless it is empty, and then Czech.
 * getNazev layers this rule over getNazevCs and getNazevEn, which prefer the custom name and fall
 * back to the type's name.
 */
package cz.zcu.stag.dao.posudky_vskp.beans;

import cz.zcu.portlets.HelperFunctions;

import java.sql.ResultSet;
import java.sql.SQLException;

public class PolozkaPosudkuVSKP {

	private Long popridno;
	private String pracZkr;
	private String typStudia;
	private int poradi;
	private String nazevUpravenyCs;
	private String nazevUpravenyEn;
	private String komentarProHodnotiteleCs;
	private String komentarProHodnotiteleEn;
	private String povinnostVedouci;
	private String povinnostOponent;
	private int maximumZnaku;
	private int maximumHodnot;
	private String zpusobTiskuHodnot;
	private String typPolozkyZkratka;
	private String typPolozkyNazevCs;
	private String typPolozkyNazevEn;

	private int pocetPouzitiPolozky;

	/**
	 * Fields are read by name from the current row. The type abbreviation comes from a column
	 * labelled VSKP_POSUDEK_POLOZKA while the other labels are lower or mixed case, so the query
	 * must supply exactly these labels.
	 */
	public void loadFromResultSet(ResultSet rs) throws SQLException {
		this.popridno = rs.getLong("popridno");
		this.pracZkr = rs.getString("prac_zkr");
		this.typStudia = rs.getString("typ_studia");
		this.poradi = rs.getInt("poradi");
		this.nazevUpravenyCs = rs.getString("nazev_upraveny_CZ");
		this.nazevUpravenyEn = rs.getString("nazev_upraveny_AN");
		this.komentarProHodnotiteleCs = rs.getString("komentar_pro_hodnotitele");
		this.komentarProHodnotiteleEn = rs.getString("komentar_pro_hodnotitele_AN");
		this.povinnostVedouci = rs.getString("povinnost_vedouci");
		this.povinnostOponent = rs.getString("povinnost_oponent");
		this.maximumZnaku = rs.getInt("maximum_znaku");
		// getInt returns 0 for both a stored 0 and SQL NULL, so either becomes the 4000-character
		// default. setMaximumZnaku can still set 0 later.
		if (this.maximumZnaku == 0) {
			this.maximumZnaku = 4000;
		}
		this.zpusobTiskuHodnot = rs.getString("zpusob_tisku");
		this.maximumHodnot = rs.getInt("maximum_hodnot");
		this.typPolozkyZkratka = rs.getString("VSKP_POSUDEK_POLOZKA");
		this.typPolozkyNazevCs = rs.getString("typ_polozky_nazev_cz");
		this.typPolozkyNazevEn = rs.getString("typ_polozky_nazev_an");
		this.pocetPouzitiPolozky = rs.getInt("pocet_pouziti_polozky");
	}

	public Long getPopridno() {
		return popridno;
	}

	public void setPopridno(Long popridno) {
		this.popridno = popridno;
	}

	public String getPracZkr() {
		return pracZkr;
	}

	public void setPracZkr(String pracZkr) {
		this.pracZkr = pracZkr;
	}

	public String getTypStudia() {
		return typStudia;
	}

	public void setTypStudia(String typStudia) {
		this.typStudia = typStudia;
	}

	public int getPoradi() {
		return poradi;
	}

	public void setPoradi(int poradi) {
		this.poradi = poradi;
	}

	public String getNazevUpravenyCs() {
		return nazevUpravenyCs;
	}

	public void setNazevUpravenyCs(String nazevUpravenyCs) {
		this.nazevUpravenyCs = nazevUpravenyCs;
	}

	public String getNazevUpravenyEn() {
		return nazevUpravenyEn;
	}

	public void setNazevUpravenyEn(String nazevUpravenyEn) {
		this.nazevUpravenyEn = nazevUpravenyEn;
	}

	/**
	 * Chooses between the two custom names only, with no fallback to the type's name. Lang "en"
	 * with nazevUpravenyEn empty returns nazevUpravenyCs, which may itself be null.
	 */
	public String getNazevUpraveny(String lang) {
		if ("cs".equalsIgnoreCase(lang)) {
			return getNazevUpravenyCs();
		}
		if (!HelperFunctions.isEmpty(getNazevUpravenyEn())) {
			return getNazevUpravenyEn();
		}
		return getNazevUpravenyCs();
	}

	public String getKomentarProHodnotiteleCs() {
		return komentarProHodnotiteleCs;
	}

	public void setKomentarProHodnotiteleCs(String komentarProHodnotiteleCs) {
		this.komentarProHodnotiteleCs = komentarProHodnotiteleCs;
	}

	public String getKomentarProHodnotiteleEn() {
		return komentarProHodnotiteleEn;
	}

	public void setKomentarProHodnotiteleEn(String komentarProHodnotiteleEn) {
		this.komentarProHodnotiteleEn = komentarProHodnotiteleEn;
	}

	/**
	 * Same language rule applied to the evaluator comments, again with no other fallback.
	 */
	public String getKomentarProHodnotitele(String lang) {
		if ("cs".equalsIgnoreCase(lang)) {
			return getKomentarProHodnotiteleCs();
		}
		if (!HelperFunctions.isEmpty(getKomentarProHodnotiteleEn())) {
			return getKomentarProHodnotiteleEn();
		}
		return getKomentarProHodnotiteleCs();
	}


	public String getPovinnostVedouci() {
		return povinnostVedouci;
	}

	public void setPovinnostVedouci(String povinnostVedouci) {
		this.povinnostVedouci = povinnostVedouci;
	}

	public String getPovinnostOponent() {
		return povinnostOponent;
	}

	public void setPovinnostOponent(String povinnostOponent) {
		this.povinnostOponent = povinnostOponent;
	}

	public int getMaximumZnaku() {
		return maximumZnaku;
	}

	public void setMaximumZnaku(int maximumZnaku) {
		this.maximumZnaku = maximumZnaku;
	}

	public int getMaximumHodnot() {
		return maximumHodnot;
	}

	public void setMaximumHodnot(int maximumHodnot) {
		this.maximumHodnot = maximumHodnot;
	}

	/**
	 * Returns the custom Czech name, or the item type's Czech name when HelperFunctions.isEmpty
	 * reports the custom one empty.
	 */
	public String getNazevCs() {
		if (!HelperFunctions.isEmpty(nazevUpravenyCs)) {
			return nazevUpravenyCs;
		}
		return typPolozkyNazevCs;
	}

	public String getNazevEn() {
		if (!HelperFunctions.isEmpty(nazevUpravenyEn)) {
			return nazevUpravenyEn;
		}
		return typPolozkyNazevEn;
	}

	/**
	 * Combines both fallbacks. For lang "de" with nazevUpravenyEn empty and typPolozkyNazevEn
	 * "Scope", it returns "Scope". If that is empty too, getNazevCs decides: the custom Czech
	 * name, else the type's Czech name.
	 */
	public String getNazev(String lang) {
		if ("cs".equalsIgnoreCase(lang)) {
			return getNazevCs();
		}
		if (!HelperFunctions.isEmpty(getNazevEn())) {
			return getNazevEn();
		}
		return getNazevCs();
	}

	public String getTypPolozkyNazevEn() {
		return this.typPolozkyNazevEn;
	}

	public void setTypPolozkyNazevEn(String typPolozkyNazevEn) {
		this.typPolozkyNazevEn = typPolozkyNazevEn;
	}

	/**
	 * Same language rule applied to the type-level names only, ignoring the custom names.
	 */
	public String getTypPolozkyNazev(String lang) {
		if ("cs".equalsIgnoreCase(lang)) {
			return getTypPolozkyNazevCs();
		}
		if (!HelperFunctions.isEmpty(getTypPolozkyNazevEn())) {
			return getTypPolozkyNazevEn();
		}
		return getTypPolozkyNazevCs();
	}

	public int getPocetPouzitiPolozky() {
		return pocetPouzitiPolozky;
	}

	public void setPocetPouzitiPolozky(int pocetPouzitiPolozky) {
		this.pocetPouzitiPolozky = pocetPouzitiPolozky;
	}

	/**
	 * Matching is exact and case-sensitive. Either of the first two escaped strings consults
	 * povinnostVedouci, and "oponent" consults povinnostOponent. Only the flag value "P" means
	 * mandatory. Any other person type, or null, gives false.
	 */
	public boolean isPovinnaPolozka(String typOsobyUVSKP) {
		if (
				"vedouc\u00ed".equals(typOsobyUVSKP) ||
						"\u0161kolitel".equals(typOsobyUVSKP)
		) {
			if ("P".equals(povinnostVedouci)) {
				return true;
			} else {
				return false;
			}
		} else if ("oponent".equals(typOsobyUVSKP)) {
			if ("P".equals(povinnostOponent)) {
				return true;
			} else {
				return false;
			}
		}

		return false;
	}

	public String getZpusobTiskuHodnot() {
		return zpusobTiskuHodnot;
	}

	public void setZpusobTiskuHodnot(String zpusobTiskuHodnot) {
		this.zpusobTiskuHodnot = zpusobTiskuHodnot;
	}

	public String getTypPolozkyZkratka() {
		return typPolozkyZkratka;
	}

	public void setTypPolozkyZkratka(String typPolozkyZkratka) {
		this.typPolozkyZkratka = typPolozkyZkratka;
	}

	public String getTypPolozkyNazevCs() {
		return typPolozkyNazevCs;
	}

	public void setTypPolozkyNazevCs(String typPolozkyNazevCs) {
		this.typPolozkyNazevCs = typPolozkyNazevCs;
	}

	@Override
	public String toString() {
		return "PolozkaPosudkuVSKP{" +
				"popridno=" + popridno +
				", pracZkr='" + pracZkr + '\'' +
				", typStudia='" + typStudia + '\'' +
				", poradi=" + poradi +
				", nazevUpravenyCs='" + nazevUpravenyCs + '\'' +
				", nazevUpravenyEn='" + nazevUpravenyEn + '\'' +
				", komentarProHodnotiteleCs='" + komentarProHodnotiteleCs + '\'' +
				", komentarProHodnotiteleEn='" + komentarProHodnotiteleEn + '\'' +
				", povinnostVedouci='" + povinnostVedouci + '\'' +
				", povinnostOponent='" + povinnostOponent + '\'' +
				", maximumZnaku=" + maximumZnaku +
				", maximumHodnot=" + maximumHodnot +
				", zpusobTiskuHodnot='" + zpusobTiskuHodnot + '\'' +
				", typPolozkyZkratka='" + typPolozkyZkratka + '\'' +
				", typPolozkyNazevCs='" + typPolozkyNazevCs + '\'' +
				", typPolozkyNazevEn='" + typPolozkyNazevEn + '\'' +
				", pocetPouzitiPolozky=" + pocetPouzitiPolozky +
				'}';
	}
}
