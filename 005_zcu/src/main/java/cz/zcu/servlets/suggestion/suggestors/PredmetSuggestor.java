/*
 * Renders course rows as suggestion links. The click passes the department abbreviation, course
 * abbreviation and course name to nastavPredmet. Headings and the row limit come from the bundle
 * and SuggestionManager, and the base class calls these methods once per row.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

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

	public void generujLinkClick(StringBuffer sb, Map predmet) {
		// Passes three quoted strings. The name is escaped like the codes, so quotes or
		// apostrophes in a course name cannot end the argument early.
		sb.append(html(clientVarName)).append(".nastavPredmet('").append(js(predmet.get("PRAC_ZKR")))
			.append("','").append(js(predmet.get("ZKR_PREDM"))).append("', '")
			.append(js(predmet.get("NAZEV"))).append("');");
	}

	public void generujLinkText(StringBuffer sb, Map predmet) {
		// Formats the label as department/course, name, for example "KIV/PPA1, Programovani".
		sb.append(html(predmet.get("PRAC_ZKR"))).append("/").append(html(predmet.get("ZKR_PREDM")))
			.append(", ").append(html(predmet.get("NAZEV")));
	}

	private static String js(Object value) {
		return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(String.valueOf(value)));
	}

	private static String html(Object value) {
		return StringEscapeUtils.escapeHtml(String.valueOf(value));
	}
}
