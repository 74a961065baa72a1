/*
 * Builds the lookup list for pre-enrolment groups for the Suggestor base. The single column KOD
 * identifies a group in the click script. The visible text pairs KOD with its description POPIS.
 */
package cz.zcu.stag.servlets.suggestion.suggestors;

import cz.zcu.stag.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Předzápisový kroužek
 * 
 */

public class PredzapisovyKrouzekSuggestor extends Suggestor {

	public PredzapisovyKrouzekSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
		super(bundle, clientVarName, ret);
	}


	public String getSuggestorHeader() {
		return bundle.getString("naseptavac.dohledaniKrouzku");
	}


	public String getResultTableHeader() {
		return bundle.getString("naseptavac.dohledaniKrouzkuHeading");
	}


	public int getMaxResultSize() {
		return SuggestionManager.MAX_RESULT_SIZE_KROUZEK;
	}


	public void generujLinkClick(StringBuilder sb, Map krouzek) {
		// Only KOD is sent to nastavPredzKrouzek. POPIS is shown to the user but never passed to
		// the client handler.
		sb.append(clientVarName).append(".nastavPredzKrouzek('").append(escJs(krouzek.get("KOD"))).append("');");
	}

	/**
	 * valueOf lets KOD be any column type before the JavaScript escaping.
	 */
	private static String escJs(Object value) {
		return StringEscapeUtils.escapeEcmaScript(String.valueOf(value));
	}

	public void generujLinkText(StringBuilder sb, Map krouzek) {
		sb.append(krouzek.get("KOD")).append(": ")
			.append(krouzek.get("POPIS"));
	}

}
