/*
 * Serializable holder of search criteria for verification records, with a row limit that starts at
 * 100.
 */
package cz.zcu.stag.commons.ztotozneni.dao;

import cz.zcu.portlets.HelperFunctions;

import java.io.Serializable;

public class ZtotozneniSearchBean implements Serializable {
	private static final long serialVersionUID = 8944763480441980538L;

	public static final int MAX_ROWS_DEFAULT = 100;

	private Long uchazecIdno;
	private Long osobIdno;
	/**
	 * The state filter counts as set only when HelperFunctions.isEmpty rejects it, both here and
	 * in the search flags.
	 */
	private String ztotozneniStav;

	private int maxRows = MAX_ROWS_DEFAULT;

	/**
	 * True when at least one criterion is set: either id is non-null, or the state is non-empty.
	 * maxRows is ignored, so a bean with only a changed limit still reports nothing entered.
	 */
	public boolean isNecoZadano() {
		if (uchazecIdno != null)
			return true;
		if (osobIdno != null)
			return true;
		if (!HelperFunctions.isEmpty(ztotozneniStav))
			return true;

		return false;
	}

	public Long getUchazecIdno() {
		return uchazecIdno;
	}

	public void setUchazecIdno(Long uchazecIdno) {
		this.uchazecIdno = uchazecIdno;
	}

	public Long getOsobIdno() {
		return osobIdno;
	}

	public void setOsobIdno(Long osobIdno) {
		this.osobIdno = osobIdno;
	}

	@Override
	public String toString() {
		return "ZtotozneniSearchBean{" +
				"uchazecIdno=" + uchazecIdno +
				", osobIdno=" + osobIdno +
				", ztotozneniStav='" + ztotozneniStav + '\'' +
				", maxRows=" + maxRows +
				'}';
	}

	public String getZtotozneniStav() {
		return ztotozneniStav;
	}

	public void setZtotozneniStav(String ztotozneniStav) {
		this.ztotozneniStav = ztotozneniStav;
	}

	public int getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}
}
