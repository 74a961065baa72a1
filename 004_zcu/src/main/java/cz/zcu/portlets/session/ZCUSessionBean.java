/*
 * Holds the user's locale for one session and reports it through Loggable. getLogInfo builds
 * multi-line text naming the runtime class and the locale, or a fixed placeholder when no locale
 * is set.
 */
package cz.zcu.portlets.session;

import cz.zcu.util.common.Loggable;

import java.util.Locale;

/**
 * Základní třída pro sessionBean.
 */
public class ZCUSessionBean implements Loggable {

	/**
	 * Locale uzivatele
	 */
	private Locale aktualniLocale = null;

	public Locale getAktualniLocale() {
		return aktualniLocale;
	}
	/**
	 * Null is accepted, and getLogInfo then prints the placeholder instead of a locale.
	 */
	public void setAktualniLocale(Locale aktualniLocale) {
		this.aktualniLocale = aktualniLocale;
	}

	// =================================================================================================================================
    // cz.zcu.util.common.Loggable - interface
	// =================================================================================================================================
	public String getLogInfo() {
		// getClass() returns the concrete subclass, so the log text names the real bean type.
		return
		"-------- ZCUSessionBean info ---------\n"
		+ "class: " + getClass().getName()+"\n"
		+ "aktualniLocale: " + (aktualniLocale !=null ? aktualniLocale.toString() : "nenacteno")+"\n"
				;
	}
	// -----------------------------------------------------------------------------------------------------------------
	// Konec cz.zcu.util.common.Loggable - interface
	// -----------------------------------------------------------------------------------------------------------------

}
