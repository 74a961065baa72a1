/*
 * Builds the lookup list of course terms for the Suggestor base. Each row's TERMIN_IDNO identifies
 * the term. A label built from address, date, time span and room is both passed to nastavTerminPR
 * and shown as the link text.
 */
package cz.zcu.stag.servlets.suggestion.suggestors;

import cz.zcu.stag.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Termíny předmětu
 * 
 */
public class TerminPRSuggestor extends Suggestor {

	/**
	 * The pattern gives two-digit day and month with a four-digit year. The time pattern gives
	 * 24-hour hours:minutes. Both instances are created per suggestor, and TerminPRSuggestor's two
	 * methods share them.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	
	public TerminPRSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
		super(bundle, clientVarName, ret);
		
	}

	
	public String getSuggestorHeader() {
		return bundle.getString("naseptavac.dohledaniTerminuPR");
	}

	
	public String getResultTableHeader() {
		return bundle.getString("naseptavac.dohledaniTerminuPRHeading");
	}


	public int getMaxResultSize() {
		return SuggestionManager.MAX_RESULT_SIZE_TERMIN_PR;
	}


	public void generujLinkClick(StringBuilder sb, Map row) {
		// The second argument is one quoted label: "ADRESA, date, CAS-CAS_DO,
		// ZKR_BUDOVY-CISLO_MIST, ". DateFormat.format(Object) accepts only Date or Number, so
		// DATUM, CAS and CAS_DO must be of those types or an IllegalArgumentException is thrown.
		sb.append(clientVarName).append(".nastavTerminPR('")
			.append(escJs(row.get("TERMIN_IDNO"))).append("', '")
			.append(escJs(row.get("ADRESA"))).append(", ").append(dateFormat.format(row.get("DATUM"))).append(", ").append(timeFormat.format(row.get("CAS"))).append("-").append(timeFormat.format(row.get("CAS_DO"))).append(", ")
			.append(escJs(row.get("ZKR_BUDOVY"))).append("-").append(escJs(row.get("CISLO_MIST"))).append(", ").append("');");
	}

	/**
	 * valueOf lets TERMIN_IDNO and the other columns be any type before the JavaScript escaping.
	 */
	private static String escJs(Object value) {
		return StringEscapeUtils.escapeEcmaScript(String.valueOf(value));
	}

	public void generujLinkText(StringBuilder sb, Map row) {		
		// Builds the same label as the click, unescaped, since generateBody HTML-escapes it. CAS
		// and CAS_DO are formatted only as times, for example "09:00-10:30".
		sb.append(row.get("ADRESA")).append(", ").append(dateFormat.format(row.get("DATUM"))).append(", ").append(timeFormat.format(row.get("CAS"))).append("-").append(timeFormat.format(row.get("CAS_DO"))).append(", ")
			.append(row.get("ZKR_BUDOVY")).append("-").append(row.get("CISLO_MIST")).append(", ");
	}

}
