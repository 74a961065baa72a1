/*
 * Builds the study-programme lookup list for the Suggestor base. The click sends KODSP_I and
 * PK_STPRIDNO to nastavProgram. The text combines NAZEV, TYP, FORMA and KODSP_I.
 */
package cz.zcu.stag.servlets.suggestion.suggestors;

import cz.zcu.stag.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Program
 * 
 */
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


	public void generujLinkClick(StringBuilder sb, Map program) {
		// Both values are escaped and single-quoted. For example, code 'B1' and key 77 give
		// nastavProgram('B1','77');.
		sb.append(clientVarName).append(".nastavProgram('").append(escJs(program.get("KODSP_I"))).append("','")
			.append(escJs(program.get("PK_STPRIDNO"))).append("');");
	}

	private static String escJs(Object value) {
		return StringEscapeUtils.escapeEcmaScript(String.valueOf(value));
	}

	public void generujLinkText(StringBuilder sb, Map program) {
		// Text reads "NAZEV, TYP, FORMA - KODSP_I", so KODSP_I appears both here and in the click.
		sb.append(program.get("NAZEV")).append(", ").append(program.get("TYP")).append(", ")
			.append(program.get("FORMA")).append(" - ").append(program.get("KODSP_I"));
	}

}
