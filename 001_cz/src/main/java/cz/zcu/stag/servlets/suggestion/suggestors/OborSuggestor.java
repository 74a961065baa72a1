/*
 * Builds the field-of-study lookup list for the Suggestor base. The click hands CISOBORU and
 * PK_OBORIDNO to nastavObor. The visible text lists NAZEV, TYP and FORMA, separated by commas.
 */
package cz.zcu.stag.servlets.suggestion.suggestors;

import cz.zcu.stag.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Obor
 * 
 */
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


	public void generujLinkClick(StringBuilder sb, Map obor) {
		// Both values go through escJs and are wrapped in single quotes, so the client always
		// receives strings, even for numeric columns.
		sb.append(clientVarName).append(".nastavObor('").append(escJs(obor.get("CISOBORU"))).append("','")
			.append(escJs(obor.get("PK_OBORIDNO"))).append("');");
	}

	/**
	 * String.valueOf accepts any column type. escapeEcmaScript then escapes quotes and
	 * backslashes, so a quote inside a value does not end the quoted argument.
	 */
	private static String escJs(Object value) {
		return StringEscapeUtils.escapeEcmaScript(String.valueOf(value));
	}

	public void generujLinkText(StringBuilder sb, Map obor) {
		sb.append(obor.get("NAZEV")).append(", ").append(obor.get("TYP")).append(", ")
			.append(obor.get("FORMA"));
	}

}
