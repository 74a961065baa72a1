/*
 * Renders literature rows as suggestion links. The click handler receives the whole row as a JSON
 * object, and the visible text is built from the author, title and optional publication data. The
 * base class's generateHTML calls both methods for each row in the same buffer.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.servlets.suggestion.SuggestionManager;
import cz.zcu.util.database.NullUtils;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.simple.JSONObject;

public class LiteraturaSuggestor extends Suggestor {

	public LiteraturaSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
		super(bundle, clientVarName, ret);
	}

	public String getSuggestorHeader() {
		return bundle.getString("naseptavac.dohledaniLiteratury");
	}

	public String getResultTableHeader() {
		return bundle.getString("naseptavac.dohledaniLiteraturyHeading");
	}

	public int getMaxResultSize() {
		return SuggestionManager.MAX_RESULT_SIZE_LITERATURA;
	}

	/**
	 * Serializes every column of the row map, not only the displayed ones. The argument is an
	 * unquoted object literal, so it is only HTML-escaped and not JavaScript-escaped.
	 */
	public void generujLinkClick(StringBuffer sb, Map literatura) {
		// JSON se vklada do atributu onclick, proto se specialni znaky HTML nahrazuji entitami
		sb.append(html(clientVarName)).append(".nastavLiteraturu(")
			.append(StringEscapeUtils.escapeHtml(new JSONObject(literatura).toString()))
			.append(");");
	}

	public void generujLinkText(StringBuffer sb, Map literatura) {
		sb.append(html(literatura.get("AUTOR"))).append(": ")
			.append(html(literatura.get("NAZEV"))).append(". ")
			.append(html(NullUtils.NVL(literatura.get("MISTO_VYDANI"), ""))); 
		// MISTO_VYDANI and ROK_VYDANI are optional, and NVL turns a null into empty text. The
		// comma separator is written only when both are present, giving "Plzen, 2005", but just
		// "2005" when there is no place.
		if (literatura.get("ROK_VYDANI") != null && literatura.get("MISTO_VYDANI") != null){
			sb.append(", ");
		}
		sb.append(html(NullUtils.NVL(literatura.get("ROK_VYDANI"), "")));
	}

	private static String html(Object value) {
		return StringEscapeUtils.escapeHtml(String.valueOf(value));
	}
}
