package cz.zcu.portlets.session;

import cz.zcu.util.resources.ValueLocalized;

import java.io.Serializable;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * <p>
 * Interface definujici zpravu pro zobrazeni na portletu a logovani.<br>
 * Obecne chovani implementuje {@link AbstractZprava}.<br>
 * </p>
 */

public interface Zprava extends Serializable {
	
	/**
	 * Atribut do requestu pro zpravu.
	 */
	public static final String REQUEST_ZPRAVA = "fooRequestMsg";

	/**
	 * Atribut do requestu, ktery signalizuje, ze vytvorene zpravy maji vesmes byt zobrazeny v modal dilogu a nikoliv na strace.
	 * Toto chovani muze ovlivnit portlet pro zobrazeni zprav.<br>
	 * Toto je flag pro zobrazeni zprav, ne pro logovani zprav.<br>
	 */
	public static final String REQUEST_ATTR_MODAL_ZPRAVY = "request_use_modal_messages";
	/**
	 * Atribut do requestu, ktery signalizuje, ze vytvorene zpravy maji byt zobrazeny responzivne.
	 * Toto chovani muze ovlivnit portlet pro zobrazeni zprav.<br>
	 * Toto je flag pro zobrazeni zprav, ne pro logovani zprav.<br>
	 */
	public static final String REQUEST_ATTR_RESPONSIVE_ZPRAVY = "request_use_responsive_messages";

	/**
	 * Atribut do requestu, ktery signalizuje, ze zpravy nemaji byt smazany.
	 * Toto je flag pro zobrazeni zprav, ne pro logovani zprav.<br>
	 */
	public static final String REQUEST_ATTR_NO_DELETE = "request_dont_delete_messages";

	public static final int TYP_ZPRAVY_INFO = 0;
	public static final int TYP_ZPRAVY_CHYBA = 1;
	public static final int TYP_ZPRAVY_VAROVANI = 2;
	
	
	/**
	 * TYP zpravy. V main portletu se podle typu barvi zobrazeni nahlaseni zpravy.
	 * Aktualni konstanty urcujici vztah s interfacem jsou:<br>
	 * TYP_ZPRAVY_INFO (= 0)<br>
	 * TYP_ZPRAVY_CHYBA (= 1)<br>
	 * TYP_ZPRAVY_VAROVANI (= 2)<br><br>
	 * NIKDY NEPOUZIVEJTE JINOU HODNOTU NEZ TYTO KONSTANTY!
	 * @return typ zpravy
	 */
	public int getTyp();
	
	/**
	 * Lokalizovany text zpravy.
	 * @return lokalizovana zprava
	 */
	public ValueLocalized getMessage();
	
	/**
	 * Textova podoba zpravy v dane lokalizaci.<br>
	 */
	public String getText(final Locale locale);
	
	/**
	 * Pripadna pricina vzniku teto zpravy. Viz {@link #isTextHTMLSafe()}<br>
	 * @return pripadna vyjimka, ktera zpusobila vznik teto zpravy.
	 */
	public Throwable getPricina();
	
	/**
	 * Cas vzniku zpravy.<br>
	 */
	public DateTime getDateTime();
	
	/**
	 * Urcuje, zda-li je text povazovan za bezpecny v situaci, kdy obsahuje HTML<br>
	 * Je totiz traktovana jako bezpecna pro cteni uzivatelem!<br>
	 * Pri instanciaci musi byt dodrzena zasada, ze textHTMLSafe se nastavi na true pouze v tom pripade,
	 * kdyz je text <b>PRAVDIVE</b> bezpecny.
	 * @return argument konstruktoru textSafe
	 */
	public boolean isTextHTMLSafe();
	
	/**
	 * Nastaveni urcujici ze text je povazovan za bezpecny.<br>
	 * Je totiz traktovana jako bezpecna pro cteni uzivatelem!<br>
	 * Pri instanciaci musi byt dodrzena zasada, ze textHTMLSafe se nastavi na true pouze v tom pripade,
	 * kdyz je text <b>PRAVDIVE</b> bezpecny.
	 * @param textHTMLSafe urcuje, zda-li je text povazovan za bezpecny.
	 * @return reference na tuto instanci
	 */
	public Zprava setTextHTMLSafe(boolean textHTMLSafe);

	/**
	 * Urcuje, zda-li se na main ViewRendereru ma aplikace snazit zobrazit link na stranku s logy pro prohlizeni chyb.<br>
	 * @return true, pokud ma byt na hlavni strance zobrazen link na log chyb.
	 */
	public boolean isZobrazitHlaseniOChybach();

	/**
	 * Urcuje, zda-li text obsahuje cele HTML.
	 * @return true, pokud text obsahuje cele HTML
	 */
	public boolean isTextContainsFullHTML();
	
	/**
	 * Nastaveni urcujici, ze text obsahuje cele HTML.
	 * @param textContainsFullHTML urcuje, zda-li text obsahuje cele HTML.
	 */
	public void setTextContainsFullHTML(boolean textContainsFullHTML);
	
}
