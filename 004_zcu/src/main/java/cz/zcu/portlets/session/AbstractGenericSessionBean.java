package cz.zcu.portlets.session;

import cz.zcu.portlets.HelperFunctions;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Abstraktni session bean pro jakykoli typ portletu -- JSR168 i IBM.
 */
public abstract class AbstractGenericSessionBean {

	/**
	 * Atribut v session, pod kterym je ulozen tento bean.
	 */
	public static final String GENERIC_SESSION_BEAN ="cz.zcu.portlets.GenericSessionBean";

	/**
	 * Spravy uzivateli, logovani aktivity, atd.
	 */
	protected List zpravy = null;
	/**
	 * Locale uzivatele
	 */
	protected Locale aktualniLocale = null;
	/**
	 * Pokud nastala nejaka vyjimka, zde se nastavi zprava z teto vyjimky.
	 * Jedna se o pomocny atribut pouzity pro zjednoduseni, viz. metoda setVyjimka().
	 */
	protected String chybovaZpravaPriVyjimce = null;
	/**
	 * Pokud nastala nejaka vyjimka, zde je ulozena. Tento atribut nastavuje metoda setVyjimka()
	 */
	protected Exception vyjimka = null;
	/**
	 * Kdy nastala vyjimka.
	 * Tento atribut nastavuje metoda setVyjimka()
	 */
	protected Calendar casVyjimky = null;

    /**
	 * Vsechny chyby uzivatelskeho zadani.
	 * Klic v mape je id prvku, hodnota je zprava, ktera se ma zobrazit.
	 */
	Map userErrors = null;

	/**
	 * Starts with an empty message list and an empty user error map, so the list and map methods
	 * can be called at once without null checks.
	 */
	public AbstractGenericSessionBean() {
		zpravy = new LinkedList();
		aktualniLocale = null;
		chybovaZpravaPriVyjimce = null;
		vyjimka = null;
		userErrors = new HashMap();
	}

	/**
	 * Smazani vsech chyb uzivatele.
	 */
    public void clearUserErrors() {
    	// Empties the shared map in place, so any caller holding the map from getUserErrors sees
    	// it cleared as well.
    	userErrors.clear();
    }

	/**
	 * Pridani chyby k prvku typu id, do mapy errors.
	 * @param id
	 * 			id prvku, k nemuz je prirazena chyba
	 * @param error
	 *  		text chyby
	 */
	public void addUserError(String id, String error) {
		// A second error for the same id replaces the first, so each element shows only its latest
		// error.
		userErrors.put(id, error);
	}

	/**
	 * Pridani nove zpravy.
	 * @param zprava Objekt Zprava, ktery se ulozi do seznamu zprav.
	 */
	public void pridejZpravu(Zprava zprava) {
		// Null messages are ignored; the newest message goes to index 0, so the list reads from
		// newest to oldest.
		if (zprava != null) {
			zpravy.add(0, zprava);
		}
	}

	public void vymazVsechnyZpravy() {
		zpravy.clear();
	}

	/**
	 * Returns the live list rather than a copy, so changes made by the caller change the bean's
	 * messages.
	 */
	public List dejVsechnyZpravy() {
		return zpravy;
	}

	// ---------------------------------------------------------------------------------------------------
	// Metody na pristup ke komponentam/datum nastavenych metodamy setX
	// ---------------------------------------------------------------------------------------------------
	/**
	 * @return aktualniLocale.
	 */
	public Locale getAktualniLocale() {
		return aktualniLocale;
	}
	/**
	 * @param aktualniLocale The aktualniLocale to set.
	 */
	public void setAktualniLocale(Locale aktualniLocale) {
		this.aktualniLocale = aktualniLocale;
	}
	/**
	 * @return chybovaZpravaPriVyjimce.
	 */
	public String getChybovaZpravaPriVyjimce() {
		return chybovaZpravaPriVyjimce;
	}
	/**
	 * @return casVyjimky.
	 */
	public Calendar getCasVyjimky() {
		return casVyjimky;
	}
	/**
	 * @return vyjimka.
	 */
	public Exception getVyjimka() {
		return vyjimka;
	}

	/**
	 * Zjednoduseni nastaveni vyjimky. Nastavi promenne vyjimka, chybovaZpravaPriVyjimce, casVyjimky a
	 * ulozi chybu do seznamu zprav.
	 * @param vyjimka Vyjimka, ktera nastala.
	 * @param zprava Nepovinna zprava o vyjimce. Pokud je null, pouzije se zprava z vyjimky.
	 * Pokud je nenulova, pouzije se prave tato zprava.
	 */
	public void setVyjimka(Exception vyjimka, String zprava) {
		// The time is taken whenever this is called, even when both arguments are null; in that
		// case no message is added.
		this.vyjimka = vyjimka;
		this.chybovaZpravaPriVyjimce = zprava;
		casVyjimky = new GregorianCalendar();
		// A non-null explicit text wins over the exception's own message, as the javadoc says.
		if (chybovaZpravaPriVyjimce!=null) {
			pridejZpravu(new Chyba(getChybovaZpravaPriVyjimce()));
		} else if (vyjimka != null) {
			// The exception message may be null; Zprava.getText then yields "null".
			pridejZpravu(new Chyba(vyjimka.getMessage()));
		}
	}

	/**
	 * @return userErrors
	 */
	public Map getUserErrors() {
		return userErrors;
	}

	/**
	 * @param userErrors userErrors k nastaveni.
	 */
	public void setUserErrors(Map userErrors) {
		// Replaces the map object; with null, clearUserErrors and addUserError would throw
		// NullPointerException.
		this.userErrors = userErrors;
	}

	/**
	 * Testuje, jestli jsou v seznamu zprav nejake zpravy typu Chyba. Nevraci zpravy typu varovani nebo info.
	 * @return boolean
	 */
	public boolean hasChyby(){
		Zprava zprava;
		// Stops at the first error found; an empty list gives false.
		for (int i = 0; i < zpravy.size(); i++) {
			zprava = (Zprava)zpravy.get(i);
			if (zprava.getTyp() == Zprava.TYP_ZPRAVY_CHYBA)
				return true;
		}
		return false;
	}

	/**
	 * Testuje, jestli jsou v seznamu zprav nejake zpravy typu Info. Nevraci zpravy typu varovani nebo chyba.
	 * @return boolean
	 */
	public boolean hasInfo(){
		Zprava zprava;
		for (int i = 0; i < zpravy.size(); i++) {
			zprava = (Zprava)zpravy.get(i);
			if (zprava.getTyp() == Zprava.TYP_ZPRAVY_INFO)
				return true;
		}
		return false;
	}

	/**
	 * Compares against getText, so a message built with null text matches only the string "null".
	 */
	public boolean obsahujeZpravu(String zprava) {
		for (int i = 0; i < zpravy.size(); i++) {
			Zprava zp = (Zprava) zpravy.get(i);
			if (zp.getText(HelperFunctions.LOCALE_CS).equals(zprava)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes only the first matching message, which is the newest one because new messages are
	 * put at index 0.
	 */
	public void vymazZpravu(String zprava) {
		for (int i = 0; i < zpravy.size(); i++) {
			Zprava zp = (Zprava) zpravy.get(i);
			if (zp.getText(HelperFunctions.LOCALE_CS).equals(zprava)) {
				zpravy.remove(i);
                return;
			}
		}
	}

	// ---------------------------------------------------------------------------------------------------
	// Konec get/set metod pro komponenty.
	// ---------------------------------------------------------------------------------------------------
}
