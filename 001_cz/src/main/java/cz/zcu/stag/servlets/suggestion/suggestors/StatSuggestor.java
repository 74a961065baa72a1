/*
 * Builds the country lookup list for the Suggestor base. The click sends STATIDNO and STAT to
 * nastavStat. The text shows only STAT.
 */
package cz.zcu.stag.servlets.suggestion.suggestors;

import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Stat
 * 
 */
public class StatSuggestor extends Suggestor {

	public StatSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
		super(bundle, clientVarName, ret);
	}


	public String getSuggestorHeader() {
		return bundle.getString("naseptavac.dohledaniStatu");
	}


	public String getResultTableHeader() {
		// An empty string makes the base write an empty naseptavacHead div above the list.
		return "";
	}


	public int getMaxResultSize() {
		// The base shows the partial-result warning only when the list has more than 999 rows.
		return 999;
	}


	public void generujLinkClick(StringBuilder sb, Map stat) {
		sb.append(clientVarName).append(".nastavStat('").append(escJs(stat.get("STATIDNO"))).append("', '")
			.append(escJs(stat.get("STAT"))).append("');");
	}

	private static String escJs(Object value) {
		return StringEscapeUtils.escapeEcmaScript(String.valueOf(value));
	}

	public void generujLinkText(StringBuilder sb, Map stat) {
		sb.append(stat.get("STAT"));
	}

}
