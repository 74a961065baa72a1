/*
 * Renders student rows as suggestion links. The click passes the personal number and surname to
 * nastavStudenta, and the text shows the name, any titles and the number. StudentTerminuSuggestor
 * inherits the headings and row limit from this class and replaces only the two link generators.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

public class StudentSuggestor extends Suggestor {

	public StudentSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
		super(bundle, clientVarName, ret);
	}

	public String getSuggestorHeader() {
		return bundle.getString("naseptavac.dohledaniStudentu");
	}

	public String getResultTableHeader() {
		return bundle.getString("naseptavac.dohledaniStudentuHeading");
	}

    public int getMaxResultSize() {
        return SuggestionManager.MAX_RESULT_SIZE_STUDENT;
    }

	public void generujLinkClick(StringBuffer sb, Map student) {
		// Emits nastavStudenta('OS_CISLO','PRIJMENI'). The first name is not passed to the
		// handler.
		sb.append(html(clientVarName)).append(".nastavStudenta('").append(js(student.get("OS_CISLO"))).append("','")
			.append(js(student.get("PRIJMENI")))
			.append("');");
	}

	public void generujLinkText(StringBuffer sb, Map student) {
		sb.append(html(student.get("PRIJMENI"))).append(" ").append(html(student.get("JMENO")));
		// The casts require the title columns to hold String values or null. isBlank treats null,
		// empty and whitespace-only text as absent, so "Novak Jan - A05B0001" gains ", Ing." only
		// when TITUL_PRED has content.
		if (!StringUtils.isBlank((String)student.get("TITUL_PRED"))){
			sb.append(", ").append(html(student.get("TITUL_PRED")));
		}
		if (!StringUtils.isBlank((String)student.get("TITUL_ZA"))){
			sb.append(", ").append(html(student.get("TITUL_ZA")));
		}
		sb.append(" - ").append(html(student.get("OS_CISLO")));
	}

	private static String js(Object value) {
		return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(String.valueOf(value)));
	}

	private static String html(Object value) {
		return StringEscapeUtils.escapeHtml(String.valueOf(value));
	}
}
