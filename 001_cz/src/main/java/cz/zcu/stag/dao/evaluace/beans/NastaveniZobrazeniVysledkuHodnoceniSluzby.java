/*
 * Holds how the evaluation results of one service in one questionnaire are shown: the
 * questionnaire and service keys, a validity value, a note, a publication type and a file URL.
 * loadFromResultSet copies six columns from the current row into these fields and returns this.
 * toString prints all of them.
 */
package cz.zcu.stag.dao.evaluace.beans;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Nastaveni zobrazeni vysledku hodnoceni pro konkretni sluzbu
 */
public class NastaveniZobrazeniVysledkuHodnoceniSluzby {
	// FK na dotaznik
	private long dotaidno;
	// FK na sluzbu
	private long sluzidno;
	// platnost nastaveni
	private String platnost;
	// poznamka
	private String poznamka;
	// typ uverejneni vysledku
	private String typZobrazeniVysledku;
	// URL souboru
	private String url;

	public long getDotaidno() {
		return dotaidno;
	}

	public void setDotaidno(long dotaidno) {
		this.dotaidno = dotaidno;
	}

	public long getSluzidno() {
		return sluzidno;
	}

	public void setSluzidno(long sluzidno) {
		this.sluzidno = sluzidno;
	}

	public String getPlatnost() {
		return platnost;
	}

	public void setPlatnost(String platnost) {
		this.platnost = platnost;
	}

	public String getPoznamka() {
		return poznamka;
	}

	public void setPoznamka(String poznamka) {
		this.poznamka = poznamka;
	}

	public String getTypZobrazeniVysledku() {
		return typZobrazeniVysledku;
	}

	public void setTypZobrazeniVysledku(String typZobrazeniVysledku) {
		this.typZobrazeniVysledku = typZobrazeniVysledku;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Reads only the current row, so the caller must already have moved the cursor with next; the
	 * two keys become 0 if their columns are NULL.
	 */
	public NastaveniZobrazeniVysledkuHodnoceniSluzby loadFromResultSet(ResultSet rs) throws SQLException {
		this.setDotaidno(rs.getLong("dotaidno"));
		this.setSluzidno(rs.getLong("sluzidno"));
		// Validity is kept as the raw column string and is not mapped to a boolean as the "A"
		// flags are in Dotaznik.
		this.setPlatnost(rs.getString("platnost"));
		this.setPoznamka(rs.getString("poznamka"));
		// Column names differ from the field names here (TYP_UVEREJNENI, soubor_url), so renaming
		// either column means changing these labels as well.
		this.setTypZobrazeniVysledku(rs.getString("TYP_UVEREJNENI"));
		this.setUrl(rs.getString("soubor_url"));
		return this;
	}

	@Override
	public String toString() {
		return "NastaveniZobrazeniVysledkuHodnoceniSluzby{" +
				"dotaidno=" + dotaidno +
				", sluzidno=" + sluzidno +
				", platnost='" + platnost + '\'' +
				", poznamka='" + poznamka + '\'' +
				", typZobrazeniVysledku='" + typZobrazeniVysledku + '\'' +
				", url='" + url + '\'' +
				'}';
	}
}
