/*
 * Renders study-programme rows as suggestion links. The click passes the programme code and key to
 * nastavProgram, and the text lists name, type, form and code. The base class's generateHTML wraps
 * these outputs in the list markup for each row.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

public class ProgramSuggestor extends Suggestor {

	public ProgramSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
		super(bundle, clientVarName, ret);
	}

	public String getSuggestorHeader() {
		return bundle.getString("naseptavac.dohledaniProgramu");
	}

	public String getResultTableHeader() {
		return bundle.getString("naseptavac.dohledaniProgramuHeading");
	}

	public int getMaxResultSize() {
		return SuggestionManager.MAX_RESULT_SIZE_PROGRAM;
	}

	public void generujLinkClick(StringBuffer sb, Map program) {
		// Both KODSP_I and PK_STPRIDNO are passed as quoted strings. KODSP_I appears again at the
		// end of the visible text.
		sb.append(html(clientVarName)).append(".nastavProgram('")
			.append(js(program.get("KODSP_I"))).append("','").append(js(program.get("PK_STPRIDNO"))).append("');");
	}

	public void generujLinkText(StringBuffer sb, Map program) {
		// Yields for example "Informatika, B, P - B2612", with a null column shown as null.
		sb.append(html(program.get("NAZEV"))).append(", ").append(html(program.get("TYP")))
			.append(", ").append(html(program.get("FORMA")))
			.append(" - ").append(html(program.get("KODSP_I")));
	}

	private static String js(Object value) {
		return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(String.valueOf(value)));
	}

	private static String html(Object value) {
		return StringEscapeUtils.escapeHtml(String.valueOf(value));
	}
}
