/*
 * Renders department rows as suggestion links. The click hands the department abbreviation and
 * number to the page object's nastavKatedru, and the text shows abbreviation and name. The base
 * class writes each row's onclick and anchor text through these two methods.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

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

	public void generujLinkClick(StringBuffer sb, Map pracoviste) {
		// Produces nastavKatedru('ZKR','CISLO_PRAC'), where each value is JavaScript-escaped and
		// then HTML-escaped for the attribute.
		sb.append(html(clientVarName)).append(".nastavKatedru('").append(js(pracoviste.get("ZKR")))
			.append("','").append(js(pracoviste.get("CISLO_PRAC"))).append("');");
	}

	public void generujLinkText(StringBuffer sb, Map pracoviste) {
		// Shows for example "KIV, Katedra informatiky". A missing column appears as null.
		sb.append(html(pracoviste.get("ZKR"))).append(", ").append(html(pracoviste.get("NAZEV")));
	}

	private static String js(Object value) {
		return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(String.valueOf(value)));
	}

	private static String html(Object value) {
		return StringEscapeUtils.escapeHtml(String.valueOf(value));
	}
}
