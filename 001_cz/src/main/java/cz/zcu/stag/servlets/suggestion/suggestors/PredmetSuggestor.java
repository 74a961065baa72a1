/*
 * Builds the course lookup list for the Suggestor base. The click sends department code, course
 * code and name to nastavPredmet. The text joins the same three columns.
 */
package cz.zcu.stag.servlets.suggestion.suggestors;

import cz.zcu.stag.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Predmet
 * 
 */
public class PredmetSuggestor extends Suggestor {

	public PredmetSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
		super(bundle, clientVarName, ret);
	}

	public String getSuggestorHeader() {
		return bundle.getString("naseptavac.dohledaniPredmetu");
	}


	public String getResultTableHeader() {
		return bundle.getString("naseptavac.dohledaniPredmetuHeading");
	}


	public int getMaxResultSize() {
		return SuggestionManager.MAX_RESULT_SIZE_PREDMET;
	}


	public void generujLinkClick(StringBuilder sb, Map predmet) {
		// For example, PRAC_ZKR 'ABC', ZKR_PREDM 'XY' and NAZEV "O'Neil" give
		// nastavPredmet('ABC','XY', 'O\'Neil');. escJs keeps the apostrophe inside the quoted
		// argument.
		sb.append(clientVarName).append(".nastavPredmet('").append(escJs(predmet.get("PRAC_ZKR"))).append("','")
			.append(escJs(predmet.get("ZKR_PREDM"))).append("', '")
			.append(escJs(predmet.get("NAZEV"))).append("');");
	}

	private static String escJs(Object value) {
		return StringEscapeUtils.escapeEcmaScript(String.valueOf(value));
	}

	/**
	 * Text reads "PRAC_ZKR/ZKR_PREDM, NAZEV". It is left raw here because generateBody
	 * HTML-escapes it.
	 */
	public void generujLinkText(StringBuilder sb, Map predmet) {
		sb.append(predmet.get("PRAC_ZKR")).append("/")
		.append(predmet.get("ZKR_PREDM")).append(", ")
		.append(predmet.get("NAZEV"));
	}

}
