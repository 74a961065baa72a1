/*
 * Renders pre-enrolment group rows as suggestion links. Only the group code reaches the page
 * object's nastavPredzKrouzek, while the text shows the code with its description. The base class
 * invokes both methods for every row into the same buffer.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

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

	public void generujLinkClick(StringBuffer sb, Map krouzek) {
		// Emits nastavPredzKrouzek('KOD'). POPIS is used only for display and is not passed to the
		// handler.
		sb.append(html(clientVarName)).append(".nastavPredzKrouzek('").append(js(krouzek.get("KOD"))).append("');");
	}

	public void generujLinkText(StringBuffer sb, Map krouzek) {
		// Produces for example "K1: description". A null KOD or POPIS prints as null.
		sb.append(html(krouzek.get("KOD"))).append(": ").append(html(krouzek.get("POPIS")));
	}

	private static String js(Object value) {
		return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(String.valueOf(value)));
	}

	private static String html(Object value) {
		return StringEscapeUtils.escapeHtml(String.valueOf(value));
	}
}
