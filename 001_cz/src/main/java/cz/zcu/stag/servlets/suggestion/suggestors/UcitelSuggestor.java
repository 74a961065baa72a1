/*
 * Builds the teacher lookup list for the Suggestor base. The click sends the teacher key UCITIDNO,
 * the surname and a full label to nastavUcitele. The visible text lists name, titles and the
 * department columns.
 */
package cz.zcu.stag.servlets.suggestion.suggestors;

import cz.zcu.stag.servlets.suggestion.SuggestionManager;
import cz.zcu.util.database.NullUtils;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Ucitel
 * 
 */
public class UcitelSuggestor extends Suggestor {

	public UcitelSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
		super(bundle ,clientVarName, ret);
	}

	public String getSuggestorHeader() {
		return bundle.getString("naseptavac.dohledaniUcitele");
	}


	public String getResultTableHeader() {
		return bundle.getString("naseptavac.dohledaniUciteleHeading");
	}


	public int getMaxResultSize() {
		return SuggestionManager.MAX_RESULT_SIZE_UCITEL;
	}


	public void generujLinkClick(StringBuilder sb, Map ucitel) {		
		// The label argument is "PRIJMENI, JMENO[, TITUL_PRED][, TITUL_ZA] - PRAC_ZKR". Here a
		// title is left out only when it is null. Each included title is escaped before its
		// leading comma is added.
		sb.append(clientVarName).append(".nastavUcitele('").append(escJs(ucitel.get("UCITIDNO"))).append("','")
			.append(escJs(ucitel.get("PRIJMENI"))).append("', '")
			.append( escJs(ucitel.get("PRIJMENI"))).append(", ").append(escJs(ucitel.get("JMENO")))
					.append( ucitel.get("TITUL_PRED")!=null ? ", "+escJs(ucitel.get("TITUL_PRED")) : "")
					.append( ucitel.get("TITUL_ZA")!=null ? ", "+escJs(ucitel.get("TITUL_ZA")) : "").append(" - ")
					.append( escJs(ucitel.get("PRAC_ZKR")))
			.append("');");

	}

	private static String escJs(Object value) {
		return StringEscapeUtils.escapeEcmaScript(String.valueOf(value));
	}

	public void generujLinkText(StringBuilder sb, Map ucitel) {
		// Text starts "PRIJMENI, JMENO", with the titles appended by the checks below.
		sb.append(ucitel.get("PRIJMENI")).append(", ").append(ucitel.get("JMENO"));
		// The cast requires TITUL_PRED to be String or null. Blank or null titles are skipped with
		// their comma.
		if (!StringUtils.isBlank((String)ucitel.get("TITUL_PRED"))) {
			sb.append(", ").append(ucitel.get("TITUL_PRED"));
		}
		// TITUL_ZA follows the same rule, so a teacher with no titles gets just "Surname, Given".
		if (!StringUtils.isBlank((String)ucitel.get("TITUL_ZA"))) {
			sb.append(", ").append(ucitel.get("TITUL_ZA"));
		}
		// Appends " - " and then PRAC_ZKR, DALSI_PRAC and PRACOVISTE_JINE, each separated by one
		// space and each passed through NullUtils.NVL with an empty default.
		sb.append(" - ").append(NullUtils.NVL(ucitel.get("PRAC_ZKR"), ""))		
			.append(" ").append(NullUtils.NVL(ucitel.get("DALSI_PRAC"), "")).append(" ").append(NullUtils.NVL(ucitel.get("PRACOVISTE_JINE"), ""));
	}

}
