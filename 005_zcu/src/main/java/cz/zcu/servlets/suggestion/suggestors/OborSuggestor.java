/*
 * Renders field-of-study rows as suggestion links. The click passes the field's code and key to
 * the page object, and the text lists name, type and form. Headings and the row limit come from
 * the bundle and SuggestionManager, and the base class drives the per-row calls.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

public class OborSuggestor extends Suggestor {

	public OborSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
		super(bundle, clientVarName, ret);
	}

	public String getSuggestorHeader() {
		return bundle.getString("naseptavac.dohledaniObor");
	}

	public String getResultTableHeader() {
		return bundle.getString("naseptavac.dohledaniOborHeading");
	}

	public int getMaxResultSize() {
		return SuggestionManager.MAX_RESULT_SIZE_OBOR;
	}

	public void generujLinkClick(StringBuffer sb, Map obor) {
		// Emits nastavObor('CISOBORU','PK_OBORIDNO'), with both values quoted as strings even if
		// they are numeric in the row.
		sb.append(html(clientVarName)).append(".nastavObor('")
			.append(js(obor.get("CISOBORU"))).append("','").append(js(obor.get("PK_OBORIDNO"))).append("');");
	}

	public void generujLinkText(StringBuffer sb, Map obor) {
		// Null columns print as the text null, for example "Informatika, null, P".
		sb.append(html(obor.get("NAZEV"))).append(", ").append(html(obor.get("TYP")))
			.append(", ").append(html(obor.get("FORMA")));
	}

	private static String js(Object value) {
		return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(String.valueOf(value)));
	}

	private static String html(Object value) {
		return StringEscapeUtils.escapeHtml(String.valueOf(value));
	}
}
