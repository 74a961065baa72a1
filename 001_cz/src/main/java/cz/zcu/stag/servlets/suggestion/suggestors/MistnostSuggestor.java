/*
 * Builds the room lookup list for the Suggestor base. Each row's building code ZKR_BUDOVY and room
 * number CISLO_MIST feed both the click arguments and the label. TYP, KAPACITA and the department
 * fields appear only in the visible text.
 */
package cz.zcu.stag.servlets.suggestion.suggestors;

import cz.zcu.stag.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Mistnost
 * 
 */
public class MistnostSuggestor extends Suggestor {

	public MistnostSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
		super(bundle, clientVarName, ret);
	}

	public String getSuggestorHeader() {
		return bundle.getString("naseptavac.dohledaniMistnosti");
	}


	public String getResultTableHeader() {
		return bundle.getString("naseptavac.dohledaniMistnostiHeading");
	}


	public int getMaxResultSize() {
		return SuggestionManager.MAX_RESULT_SIZE_MISTNOST;
	}

	public void generujLinkClick(StringBuilder sb, Map mistnost) {
		// Passes building code, room number, their joined form and capacity to nastavMistnost. For
		// example, building 'AB' and room '101' give 'AB','101', 'AB101', followed by KAPACITA
		// written without quotes.
		sb.append(clientVarName).append(".nastavMistnost('").append(escJs(mistnost.get("ZKR_BUDOVY"))).append("','")
			.append(escJs(mistnost.get("CISLO_MIST"))).append("', '")				
			.append(escJs(mistnost.get("ZKR_BUDOVY"))).append(escJs(mistnost.get("CISLO_MIST"))).append("', ")
			.append(mistnost.get("KAPACITA")).append(");");
	}

	private static String escJs(Object value) {
		return StringEscapeUtils.escapeEcmaScript(String.valueOf(value));
	}

	public void generujLinkText(StringBuilder sb, Map mistnost) {
		// Text reads "ZKR_BUDOVY-CISLO_MIST TYP, KAPACITA", optionally followed by the department.
		sb.append(mistnost.get("ZKR_BUDOVY")).append("-").append(mistnost.get("CISLO_MIST")).append(" ").append(mistnost.get("TYP"))
			.append(", ").append(mistnost.get("KAPACITA"));
		// The department in parentheses is shown unless SPOL_FOND is exactly "A". A null SPOL_FOND
		// also shows it, because equals is called on the literal.
		if (!"A".equals(mistnost.get("SPOL_FOND"))) {
			sb.append(" (").append(mistnost.get("PRAC_ZKR")).append(")");
		}
	}

}
