/*
 * Builds the literature lookup list for the Suggestor base, which wraps each row's click script
 * and text into one link. The click passes the row as a JSON object. The text cites author, title,
 * place and year.
 */
package cz.zcu.stag.servlets.suggestion.suggestors;

import cz.zcu.stag.servlets.suggestion.SuggestionManager;
import cz.zcu.util.database.NullUtils;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;

/**
 * Literatura
 * 
 */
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


	public void generujLinkClick(StringBuilder sb, Map literatura) {
		// json-simple serializes the whole row Map. Every column of the row therefore reaches
		// nastavLiteraturu, not a chosen subset.
		sb.append(clientVarName).append(".nastavLiteraturu(").append(new JSONObject(literatura).toString()).append(");");
	}

	public void generujLinkText(StringBuilder sb, Map literatura) {
		sb.append(literatura.get("AUTOR")).append(": ")
				.append(literatura.get("NAZEV")).append(". ")
				.append(NullUtils.NVL(literatura.get("MISTO_VYDANI"),""));
				// The separator goes in only when both ROK_VYDANI and MISTO_VYDANI are non-null. A
				// row with only one of them gets no comma before or after it.
				if (literatura.get("ROK_VYDANI")!=null && literatura.get("MISTO_VYDANI")!=null) sb.append(", ");
				sb.append(NullUtils.NVL(literatura.get("ROK_VYDANI"), ""));
	}
}
