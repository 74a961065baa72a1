/*
 * Holds one block of subjects from a study plan: its id, localized name, status, minimum and
 * maximum credits, minimum subject count, a note and a list of subjects. loadFromResultSet fills
 * every field except the list from "blok_" columns and returns this, so the call can be chained.
 * The subject list starts empty and is filled by callers through the list that getPredmety
 * returns. createFiktivniBlokProPredmetyMimo makes an instance into a placeholder block instead.
 * The status tests decide what getMinimumHtml renders through VSP2Utils, and identity rests on the
 * block id alone.
 */
package cz.zcu.stag.beans.vsp2.db;

import cz.zcu.stag.beans.vsp2.utils.VSP2Utils;
import cz.zcu.util.resources.CommonValueLocalized;
import cz.zcu.util.resources.ValueLocalized;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.annotation.XmlElement;

public class BlokPredmetu implements Serializable {

	public static final String STATUT_A = "A";
	public static final String STATUT_B = "B";
	public static final String STATUT_C = "C";
	public static final String STATUT_X = "X";

	private static final long serialVersionUID = -206207936428631429L;

	private long blokIdno;

	private ValueLocalized nazev;

	/**
	 * BLOK_STATUT, hodnoty A, B, C, X, viz konstanty
	 */
	private String statut;

	private Integer minKred;
	private Integer maxKred;
	private Integer minPocetPredmetu;
	private String poznamka;

	/**
	 * Not touched by loadFromResultSet; getPredmety returns this same list, so subjects added
	 * there show up here and in toString.
	 */
	private List<PredmetVBloku> predmety = new ArrayList<>(8);


	public BlokPredmetu loadFromResultSet(ResultSet rs) throws SQLException {
		this.blokIdno = rs.getLong("blok_blokidno");
		this.nazev = new CommonValueLocalized(rs.getString("blok_cz_nazev"), rs.getString("blok_an_nazev"));
		// The getObject check keeps SQL NULL as null, because getInt would give 0; getMinimumHtml
		// and isPredmetovyBlokB rely on null meaning unset.
		this.minKred = rs.getObject("blok_MINKRED") == null ? null : rs.getInt("blok_MINKRED");
		this.maxKred = rs.getObject("blok_MAX_KRED") == null ? null : rs.getInt("blok_MAX_KRED");
		this.minPocetPredmetu = rs.getObject("blok_MIN_POCET_PREDMETU") == null ? null : rs.getInt("blok_MIN_POCET_PREDMETU");
		this.statut = rs.getString("blok_statut");
		this.poznamka = rs.getString("blok_poznamka");
		return this;
	}

	/**
	 * Nastavi tento blok jako fiktivni blok (id -1, statut X) pro predmety mimo bloky.
	 */
	public void createFiktivniBlokProPredmetyMimo(ValueLocalized nazev) {
		// Every placeholder block gets id -1, and equals compares only the id, so all placeholder
		// blocks are equal to one another. Fields this method does not set keep their old values.
		this.blokIdno = -1;
		this.nazev = nazev;
		this.statut = BlokPredmetu.STATUT_X;
	}

	@XmlElement
	public long getBlokIdno() {
		return blokIdno;
	}

	public ValueLocalized getNazev() {
		return nazev;
	}

	@XmlElement
	public boolean isPredmetovyBlokB() {
		// Status B alone is not enough: a B block with a null minPocetPredmetu gives false.
		return BlokPredmetu.STATUT_B.equals(statut) && minPocetPredmetu != null;
	}

	/**
	 * Status A always qualifies, while status B qualifies only through isPredmetovyBlokB.
	 */
	public boolean isZobrazitPoctyPredmetu() {
		return isStatutA() || isPredmetovyBlokB();
	}

	/**
	 * Returns an HTML fragment. The subject count has priority, and credits are written only when
	 * nothing was written for the count. For example, status A with minPocetPredmetu 0 and minKred
	 * 10 gives the credit text. When neither applies, it returns "&nbsp;", so the result is never
	 * empty.
	 */
	public String getMinimumHtml(Locale locale) {
		StringBuilder sb = new StringBuilder(128);
		// For example, status B with minPocetPredmetu 3 writes the count text, and the credit step
		// below is then skipped because sb is no longer empty.
		if (isZobrazitPoctyPredmetu() && minPocetPredmetu != null && minPocetPredmetu != 0) {
			VSP2Utils.appendPocetPredmetu(sb, minPocetPredmetu, locale);
		}
		if (minKred != null && minKred != 0 && sb.length() == 0) {
			VSP2Utils.appendPocetKreditu(sb, minKred, locale);
		}
		if (sb.length() == 0) {
			sb.append("&nbsp;");
		}
		return sb.toString();
	}

	public boolean isStatutA() {
		return STATUT_A.equals(statut);
	}

	public boolean isStatutB() {
		return STATUT_B.equals(statut);
	}

	public boolean isStatutC() {
		return STATUT_C.equals(statut);
	}

	public boolean isStatutX() {
		return STATUT_X.equals(statut);
	}

	@XmlElement
	public String getStatut() {
		return statut;
	}

	@XmlElement
	public Integer getMinKred() {
		return minKred;
	}

	@XmlElement
	public Integer getMaxKred() {
		return maxKred;
	}

	@XmlElement
	public Integer getMinPocetPredmetu() {
		return minPocetPredmetu;
	}

	@XmlElement
	public String getPoznamka() {
		return poznamka;
	}

	/**
	 * Vrati poznamku s uvozovkami nahrazenymi apostrofy.
	 */
	public String getPoznamkaReplacedUvozovky() {
		return poznamka == null ? null : poznamka.replace('\"', '\'');
	}

	@XmlElement
	public List<PredmetVBloku> getPredmety() {
		return predmety;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		BlokPredmetu that = (BlokPredmetu) o;

		// Name, status, limits and subjects are ignored, so two loads of the same block id compare
		// equal.
		if (blokIdno != that.blokIdno) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int by XOR-ing its high and low halves, which stays
		// consistent with equals on blokIdno.
		return (int) (blokIdno ^ (blokIdno >>> 32));
	}

	@Override
	public String toString() {
		return "BlokPredmetu{" +
				"blokIdno=" + blokIdno +
				", nazev=" + nazev +
				", statut='" + statut + '\'' +
				", minKred=" + minKred +
				", maxKred=" + maxKred +
				", minPocetPredmetu=" + minPocetPredmetu +
				", poznamka='" + poznamka + '\'' +
				", predmety=" + predmety +
				'}';
	}
}
