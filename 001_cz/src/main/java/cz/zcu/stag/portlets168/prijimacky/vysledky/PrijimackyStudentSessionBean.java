/*
 * Holds per-session state for the applicant result pages: the selected field item, form values,
 * and the applicants whose graphs may be shown.
 */
package cz.zcu.stag.portlets168.prijimacky.vysledky;

import cz.zcu.portlets.mygeneric.MyGenericSessionBean;

import java.util.HashMap;
import java.util.Map;

public class PrijimackyStudentSessionBean extends MyGenericSessionBean {
    /**
     * -1 means nothing is selected; PrijimackyOborVysledekPage returns early on it.
     */
    private long selectedItem = -1;
    private String oc;
	private String uc;
	private String rc;
	private String inicialy;
	private boolean wasSubmitted = false;

	/** akt. uchazeci, jejichz grafy povoleno ukazat (uchazec_idno / 1..povoleno) */
	private Map<Long, String> smimZobrazitGraf = new HashMap<Long, String>(4);

	/**
	 * @return Returns the selectedItem.
	 */
	public long getSelectedItem() {
		return selectedItem;
	}

	/**
	 * @param selectedItem The selectedItem to set.
	 */
	public void setSelectedItem(long selectedItem) {
		this.selectedItem = selectedItem;
	}

	public String getOc() {
		return oc;
	}

	public void setOc(String oc) {
		this.oc = oc;
	}

	public String getUc() {
		return uc;
	}

	public void setUc(String uc) {
		this.uc = uc;
	}

	public String getRc() {
		return rc;
	}

	public void setRc(String rc) {
		this.rc = rc;
	}

	public String getInicialy() {
		return inicialy;
	}

	public void setInicialy(String inicialy) {
		this.inicialy = inicialy;
	}

	public boolean isWasSubmitted() {
		return wasSubmitted;
	}

	public void setWasSubmitted(boolean wasSubmitted) {
		this.wasSubmitted = wasSubmitted;
	}

	/**
	 * Returns the live map, not a copy. PrijimackyOborVysledekPage puts applicant ids into it, and
	 * GrafRenderPage only checks for a non-null entry, so the stored value itself is never read.
	 */
	public Map<Long, String> getSmimZobrazitGraf() {
		return smimZobrazitGraf;
	}
}
