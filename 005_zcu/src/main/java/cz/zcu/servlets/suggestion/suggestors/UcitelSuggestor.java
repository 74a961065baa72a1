/*
 * Renders teacher rows as suggestion links. The click passes the teacher's key, the surname and a
 * full label to nastavUcitele, and the text shows the name, titles and up to three department
 * fields. Headings and the row limit come from the bundle and SuggestionManager. The base class
 * calls the click generator and then the text generator for each row in one buffer.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.servlets.suggestion.SuggestionManager;
import cz.zcu.util.database.NullUtils;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

public class UcitelSuggestor extends Suggestor {
	
	public UcitelSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
		super(bundle, clientVarName, ret);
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

	public void generujLinkClick(StringBuffer sb, Map ucitel) {
		// The third argument is one quoted label. For UCITIDNO 42, Novak, Jan, Ing. and KIV it
		// gives nastavUcitele('42','Novak', 'Novak, Jan, Ing. - KIV'). A title is appended
		// whenever it is non-null, even if empty, and a null PRAC_ZKR becomes the text null.
		sb.append(html(clientVarName)).append(".nastavUcitele('")
			.append(js(ucitel.get("UCITIDNO"))).append("','")
			.append(js(ucitel.get("PRIJMENI"))).append("', '")
			.append(js(ucitel.get("PRIJMENI"))).append(", ")
				.append(js(ucitel.get("JMENO")))
				.append(ucitel.get("TITUL_PRED") != null ? ", "+js(ucitel.get("TITUL_PRED")):"")
				.append(ucitel.get("TITUL_ZA") != null ? ", "+js(ucitel.get("TITUL_ZA")):"")
				.append(" - ".toString()).append(js(ucitel.get("PRAC_ZKR")))
			.append("');");
	}

	public void generujLinkText(StringBuffer sb, Map ucitel) {
		sb.append(html(ucitel.get("PRIJMENI"))).append(", ").append(html(ucitel.get("JMENO")));
		// Unlike the click label, the display checks titles with isBlank, so empty or
		// whitespace-only titles are left out. The casts require String or null values.
		if (!StringUtils.isBlank((String)ucitel.get("TITUL_PRED"))){
			sb.append(", ").append(html(ucitel.get("TITUL_PRED")));
		}
		if (!StringUtils.isBlank((String)ucitel.get("TITUL_ZA"))){
			sb.append(", ").append(html(ucitel.get("TITUL_ZA")));
		}
		// The three department columns are joined by single spaces, and NVL turns each null into
		// empty text. Only KIV gives "- KIV" followed by two trailing spaces, never the word null.
		sb.append(" - ").append(html(NullUtils.NVL(ucitel.get("PRAC_ZKR"), "")))
			.append(" ").append(html(NullUtils.NVL(ucitel.get("DALSI_PRAC"), "")))
			.append(" ").append(html(NullUtils.NVL(ucitel.get("PRACOVISTE_JINE"), "")));
	}

	private static String js(Object value) {
		return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(String.valueOf(value)));
	}

	private static String html(Object value) {
		return StringEscapeUtils.escapeHtml(String.valueOf(value));
	}
}
