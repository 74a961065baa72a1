/*
 * Turns one building row of the result list into a suggestion link. Headings come from the
 * resource bundle, and the row limit comes from SuggestionManager. The base class's generateHTML
 * writes the onclick attribute and anchor text for each row by calling generujLinkClick and then
 * generujLinkText on the same StringBuffer.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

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

	public void generujLinkClick(StringBuffer sb, Map budova) {
		// Builds nastavBudova('ZKR','ADR','LOKALITA'). A null LOKALITA becomes an empty third
		// argument, while a null ZKR or ADR is printed as the text null.
		sb.append(html(clientVarName)).append(".nastavBudova('").append(js(budova.get("ZKR")))
			.append("','").append(js(budova.get("ADR"))).append("','")
			.append(budova.get("LOKALITA") == null ? "":js(budova.get("LOKALITA")))
			.append("');");
	}

	public void generujLinkText(StringBuffer sb, Map budova) {
		sb.append(html(budova.get("ZKR"))).append(" - ").append(html(budova.get("ADR")));
	}

	/**
	 * Escapes for JavaScript first and HTML second, because the browser decodes the attribute
	 * before running the script: a"b becomes a\"b, then a\&quot;b in the markup.
	 */
	private static String js(Object value) {
		return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(String.valueOf(value)));
	}

	private static String html(Object value) {
		return StringEscapeUtils.escapeHtml(String.valueOf(value));
	}
}
