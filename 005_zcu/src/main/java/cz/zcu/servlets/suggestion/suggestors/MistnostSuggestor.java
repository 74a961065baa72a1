/*
 * Renders room rows as suggestion links. The click passes the building, room number, a combined
 * room code and the capacity, and the text shows the code, type and capacity plus the department
 * for non-shared rooms. The base class calls these generators for each row in the same buffer.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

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

	public void generujLinkClick(StringBuffer sb, Map mistnost) {
		// The third argument concatenates the building code and room number, so UL and 101 give
		// 'UL101'. KAPACITA is passed unquoted as a bare script value, so it gets only HTML
		// escaping, and a null becomes the script literal null.
		sb.append(html(clientVarName)).append(".nastavMistnost('")
			.append(js(mistnost.get("ZKR_BUDOVY"))).append("','")
			.append(js(mistnost.get("CISLO_MIST"))).append("', '")
			.append(js(mistnost.get("ZKR_BUDOVY"))).append(js(mistnost.get("CISLO_MIST")))
			.append("', ").append(html(mistnost.get("KAPACITA"))).append(");");
	}

	public void generujLinkText(StringBuffer sb, Map mistnost) {
		sb.append(html(mistnost.get("ZKR_BUDOVY"))).append(html(mistnost.get("CISLO_MIST")))
			.append(" ").append(html(mistnost.get("TYP")))
			.append(", ").append(html(mistnost.get("KAPACITA")));
		// The department suffix appears for every row whose SPOL_FOND is not exactly the string A,
		// including rows where it is null.
		if (!"A".equals(mistnost.get("SPOL_FOND"))) {
			sb.append(" (").append(html(mistnost.get("PRAC_ZKR"))).append(")");
		}
	}

	/**
	 * Backslash-escapes quotes for the JavaScript string, then entity-encodes the result so it
	 * survives inside the double-quoted onclick attribute.
	 */
	private static String js(Object value) {
		return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(String.valueOf(value)));
	}

	private static String html(Object value) {
		return StringEscapeUtils.escapeHtml(String.valueOf(value));
	}
}
