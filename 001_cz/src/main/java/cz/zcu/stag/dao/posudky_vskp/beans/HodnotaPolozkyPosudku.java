/*
 * Holds one item-value row read from a JDBC ResultSet: Czech and English texts, a validity flag,
 * an order number and a usage count. loadFromResultSet fills every field from named columns.
 * getHodnota picks the text for a requested language and falls back to Czech.
 */
package cz.zcu.stag.dao.posudky_vskp.beans;

import cz.zcu.portlets.HelperFunctions;

import java.sql.ResultSet;
import java.sql.SQLException;

public class HodnotaPolozkyPosudku {

	private Long popcidno;
	private Long popridno;
	private String hodnotaCs;
	private String hodnotaEn;
	private boolean platnost;
	private int poradi;
	private int pocetPouzitiHodnotyPolozky;

	/**
	 * Overwrites all fields from the row the cursor is on, so the caller must have positioned rs
	 * first. getLong returns 0 for SQL NULL, so the two Long ids become 0, not null, when their
	 * columns are NULL.
	 */
	public void loadFromResultSet(ResultSet rs) throws SQLException {
		this.popridno = rs.getLong("popridno");
		this.popcidno = rs.getLong("popcidno");
		this.hodnotaCs = rs.getString("hodnota");
		this.hodnotaEn = rs.getString("hodnota_an");
		// Only the exact string "A" gives true; NULL and any other text, including lowercase "a",
		// give false.
		this.platnost = ("A".equals(rs.getString("platnost")));
		this.poradi = rs.getInt("poradi");
		this.pocetPouzitiHodnotyPolozky = rs.getInt("pocet_pouziti_hodnoty_polozky");
	}

	public Long getPopcidno() {
		return popcidno;
	}

	public void setPopcidno(Long popcidno) {
		this.popcidno = popcidno;
	}

	public Long getPopridno() {
		return popridno;
	}

	public void setPopridno(Long popridno) {
		this.popridno = popridno;
	}

	public String getHodnotaCs() {
		return hodnotaCs;
	}

	public void setHodnotaCs(String hodnotaCs) {
		this.hodnotaCs = hodnotaCs;
	}

	public String getHodnotaEn() {
		return hodnotaEn;
	}

	public void setHodnotaEn(String hodnotaEn) {
		this.hodnotaEn = hodnotaEn;
	}

	/**
	 * For "cs" in any case, returns the Czech text. Any other lang, null included, returns the
	 * English text unless HelperFunctions.isEmpty reports it empty; for example, lang "en" with
	 * hodnotaEn "" yields hodnotaCs.
	 */
	public String getHodnota(String lang) {
		if ("cs".equalsIgnoreCase(lang)) {
			return getHodnotaCs();
		}
		if (!HelperFunctions.isEmpty(getHodnotaEn())) {
			return getHodnotaEn();
		}
		return getHodnotaCs();
	}

	public int getPoradi() {
		return poradi;
	}

	public boolean isPlatnost() {
		return platnost;
	}

	public void setPlatnost(boolean platnost) {
		this.platnost = platnost;
	}

	public int getPocetPouzitiHodnotyPolozky() {
		return pocetPouzitiHodnotyPolozky;
	}

	public void setPocetPouzitiHodnotyPolozky(int pocetPouzitiHodnotyPolozky) {
		this.pocetPouzitiHodnotyPolozky = pocetPouzitiHodnotyPolozky;
	}

	public void setPoradi(int poradi) {
		this.poradi = poradi;
	}

	@Override
	public String toString() {
		return "HodnotaPolozkyPosudku{" +
				"popcidno=" + popcidno +
				", popridno=" + popridno +
				", hodnotaCs='" + hodnotaCs + '\'' +
				", hodnotaEn='" + hodnotaEn + '\'' +
				", platnost=" + platnost +
				", poradi=" + poradi +
				", pocetPouzitiHodnotyPolozky=" + pocetPouzitiHodnotyPolozky +
				'}';
	}
}
