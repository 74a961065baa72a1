/*
 * Builds the student lookup list for the Suggestor base. The click passes OS_CISLO and PRIJMENI to
 * nastavStudenta. The text shows the name with optional titles and the number.
 * StudentTerminuSuggestor reuses this class's header texts and row limit.
 */
package cz.zcu.stag.servlets.suggestion.suggestors;

import cz.zcu.stag.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Student
 * 
 */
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


	/**
	 * Vygeneruje kód pro click. 
	 * @param sb
	 * @param student
	 */
	public void generujLinkClick(StringBuilder sb, Map student) {
		// For example, OS_CISLO 'X123' and PRIJMENI 'Surname' give
		// nastavStudenta('X123','Surname');. JMENO and the titles are not sent.
		sb.append(clientVarName).append(".nastavStudenta('").append(escJs(student.get("OS_CISLO"))).append("','")
			.append(escJs(student.get("PRIJMENI"))).append("');");
	}

	private static String escJs(Object value) {
		return StringEscapeUtils.escapeEcmaScript(String.valueOf(value));
	}

	public void generujLinkText(StringBuilder sb, Map student) {
		// Text is built as "PRIJMENI JMENO[, TITUL_PRED][, TITUL_ZA] - OS_CISLO".
		sb.append(student.get("PRIJMENI")).append(" ").append(student.get("JMENO"));
		// The cast requires the title columns to hold String or null. A null or blank title is
		// skipped together with its comma.
		if (!StringUtils.isBlank((String)student.get("TITUL_PRED"))) {
			sb.append(", ").append(student.get("TITUL_PRED"));
		}
		if (!StringUtils.isBlank((String)student.get("TITUL_ZA"))) {
			sb.append(", ").append(student.get("TITUL_ZA"));
		}
		// With both titles blank, the text is just "Surname Given - X123".
		sb.append(" - ").append(student.get("OS_CISLO"));
	}
}
