/*
 * String ids for the tool windows: three plain tool ids and five search ids, each given as a
 * public constant so callers share one spelling.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

public class ToolWindowConstants {
	
	/** 
	 * Konstanty pro id ToolWindow.
	 */
	public static final String TOOL_OBECNE_ID = "obecne";
	public static final String TOOL_NASTAVENI_ID = "nastaveni";
	public static final String TOOL_OSAY_ID = "osay";
	/**
	 * Search ids join the "search" prefix to a criterion name in camel case, unlike the plain
	 * lowercase tool ids above.
	 */
	public static final String SEARCH_UCITEL_ID = "searchUcitel";
	public static final String SEARCH_DEN_ID = "searchDen";
	public static final String SEARCH_MISTNOST_ID = "searchMistnost";
	public static final String SEARCH_PREDMET_ID = "searchPredmet";
	public static final String SEARCH_KROUZEK_ID = "searchKrouzek";
	
}
