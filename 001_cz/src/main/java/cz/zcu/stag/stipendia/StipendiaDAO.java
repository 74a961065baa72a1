package cz.zcu.stag.stipendia;

import cz.zcu.aop.areas.ApplicationArea;

public interface StipendiaDAO {

	/**
	 * Codes accepted as typStipendia; other values are rejected by the implementation.
	 */
	public static final String STIPENDIUM_UBYT = "US";
	public static final String STIPENDIUM_SOC = "SS";

	/**
	 * @param osCislo studenta
	 * @param lang pozadovany jazyk
	 */
	@ApplicationArea("proxy_session")
	StipendiumInfoBean[] selectObeStipendiaInfo(String osCislo, String lang);

	/**
	 * @param osCislo studenta
	 * @param typStipendia typ pozadovaneho stipendia - US/SS
	 */
	@ApplicationArea("proxy_session")
	String pozadejOStipendium(String osCislo, String typStipendia);
}
