/*
 * Holds display options for a topic list: show empty groups, the jenKdeMamPraci flag, a block id,
 * and show hints. getCacheKey joins the four values with "_", so a fresh instance yields
 * "true_false_null_true" and filters with equal settings share a key. Both constructors finish
 * with the same values as the field initialisers. EMPTY_FILTR is a single instance shared by every
 * user of that constant.
 */
package cz.zcu.stag.beans.sp;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public class SPSeznamTematFiltrBean implements Serializable {
	public static final SPSeznamTematFiltrBean EMPTY_FILTR = new SPSeznamTematFiltrBean(false);

	/**
	 * Zobrazi i prazdne skupiny.
	 */
	private boolean zobrazitPrazdneSkupiny = true;
	private boolean jenKdeMamPraci = false;

	/**
	 * Left out of JSON, but it is still part of getCacheKey, so two filters that serialise the
	 * same can have different keys.
	 */
	@JsonIgnore private Long blokIdno;

	/**
	 * Maji se zobrazit napovedy?
	 */
	private boolean zobrazitNapovedy = true;

	public SPSeznamTematFiltrBean() {
		this(false);
	}

	public SPSeznamTematFiltrBean(boolean useDefaults) {
		if (useDefaults) {
			zobrazitPrazdneSkupiny = true;
			jenKdeMamPraci = false;
			zobrazitNapovedy = true;
		}
	}

	@JsonIgnore
	public String getCacheKey() {
		// A null blokIdno appears as the text "null" in the key.
		return zobrazitPrazdneSkupiny + "_" + jenKdeMamPraci + "_" + blokIdno + "_" + zobrazitNapovedy;
	}

	public boolean isZobrazitPrazdneSkupiny() {
		return zobrazitPrazdneSkupiny;
	}

	public void setZobrazitPrazdneSkupiny(boolean zobrazitPrazdneSkupiny) {
		this.zobrazitPrazdneSkupiny = zobrazitPrazdneSkupiny;
	}

	public boolean isJenKdeMamPraci() {
		return jenKdeMamPraci;
	}

	public void setJenKdeMamPraci(boolean jenKdeMamPraci) {
		this.jenKdeMamPraci = jenKdeMamPraci;
	}

	public Long getBlokIdno() {
		return blokIdno;
	}

	public void setBlokIdno(Long blokIdno) {
		this.blokIdno = blokIdno;
	}

	public boolean isZobrazitNapovedy() {
		return zobrazitNapovedy;
	}

	public void setZobrazitNapovedy(boolean zobrazitNapovedy) {
		this.zobrazitNapovedy = zobrazitNapovedy;
	}
}
