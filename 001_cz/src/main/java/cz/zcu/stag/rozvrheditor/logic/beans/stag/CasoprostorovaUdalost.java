/*
 * Declares what a scheduled event exposes: its day, week pattern and week range, its skutHod
 * bounds, validity, identifiers, owner and semester data.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

public interface CasoprostorovaUdalost {
	/**
	 * Codes returned by getTyden(); AkceAlternativeParamsImpl uses TYDEN_KAZDY to pick the
	 * semester week range and "J" for single-date items.
	 */
	public static final String TYDEN_KAZDY = "K";
	public static final String TYDEN_JINY = "J";
	public static final String TYDEN_LICHY = "L";
	public static final String TYDEN_SUDY = "S";

	public DenVTydnu getDen();

	public String getTyden();

	public Integer getTydenOd();

	public Integer getTydenDo();

	public Integer getHodSkutOd();

	public Integer getHodSkutDo();

	public char getPlatnost();

	public boolean isInvalidated();

	public Long getRoakIdno();

	public Long getSkraIdno();

	public StagUser getOwner();

	boolean isRoakce();

	String getSemestr();

	String getRokVarianty();
}
