/*
 * Builds the department lookup list for the Suggestor base. The click passes ZKR and CISLO_PRAC to
 * the client's nastavKatedru. The text shows "ZKR, NAZEV".
 */
package cz.zcu.stag.servlets.suggestion.suggestors;

import cz.zcu.stag.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Pracoviste
 * 
 */
public class PracovisteSuggestor extends Suggestor {

	public PracovisteSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
		super(bundle, clientVarName, ret);
	}

	public String getSuggestorHeader() {
		return bundle.getString("naseptavac.dohledaniPracovist");
	}


	public String getResultTableHeader() {
		return bundle.getString("naseptavac.dohledaniPracovistHeading");
	}


	public int getMaxResultSize() {
		return SuggestionManager.MAX_RESULT_SIZE_PRACOVISTE;
	}


	public void generujLinkClick(StringBuilder sb, Map pracoviste) {
		// For example, ZKR 'ABC' and CISLO_PRAC 12 give clientVarName.nastavKatedru('ABC','12');.
		// The number arrives as a quoted string.
		sb.append(clientVarName).append(".nastavKatedru('").append(escJs(pracoviste.get("ZKR"))).append("','")
			.append(escJs(pracoviste.get("CISLO_PRAC"))).append("');");
	}

	/**
	 * valueOf before escaping lets numeric columns such as CISLO_PRAC pass through the same path
	 * as strings.
	 */
	private static String escJs(Object value) {
		return StringEscapeUtils.escapeEcmaScript(String.valueOf(value));
	}

	public void generujLinkText(StringBuilder sb, Map pracoviste) {
		sb.append(pracoviste.get("ZKR")).append(", ")
			.append(pracoviste.get("NAZEV"));		
	}

}
