/*
 * Builds the building lookup list. The Suggestor base's generateHTML calls these hooks for the
 * header texts and the row limit. For each result row Map it also calls them for the onclick
 * script and the visible text, then HTML-escapes both.
 */
package cz.zcu.stag.servlets.suggestion.suggestors;

import cz.zcu.stag.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Budova
 * 
 */
public class BudovaSuggestor extends Suggestor {

	public BudovaSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
		super(bundle, clientVarName, ret);
	}

	
	public String getSuggestorHeader() {
		return bundle.getString("naseptavac.dohledaniBudovy");
	}


	public String getResultTableHeader() {
		return bundle.getString("naseptavac.dohledaniBudovyHeading");
	}


	public int getMaxResultSize() {
		return SuggestionManager.MAX_RESULT_SIZE_BUDOVA;
	}


	/**
	 * Emits clientVarName.nastavBudova('ZKR','ADR','LOKALITA');. A null LOKALITA is swapped for an
	 * empty string before escJs, so the third argument is '' and not the text of a null.
	 */
	public void generujLinkClick(StringBuilder sb, Map budova) {
		sb.append(clientVarName).append(".nastavBudova('").append(escJs(budova.get("ZKR"))).append("','")
			.append(escJs(budova.get("ADR"))).append("','").append(escJs(budova.get("LOKALITA") == null ? "" : budova.get("LOKALITA"))).append("');");
	}

	private static String escJs(Object value) {
		return StringEscapeUtils.escapeEcmaScript(String.valueOf(value));
	}

	/**
	 * Visible text is "ZKR - ADR". LOKALITA appears only in the click script.
	 */
	public void generujLinkText(StringBuilder sb, Map budova) {
		sb.append(budova.get("ZKR")).append(" - ")
			.append(budova.get("ADR"));
	}

}
