package cz.zcu.portlets.session;

import cz.zcu.util.common.Loggable;

import javax.portlet.PortletMode;

/**
 * Sem by se mely dat metody a props, ktere jsou jen na specifickou portletu
 * pod JSR168.
 */
public class GenericSessionBeanJSR168 extends AbstractGenericSessionBean implements Loggable {

	/**
	 * Uzivatelem naposledy vybrany portlet mode. Spravuje
	 * metoda vymazVsechnyZpravyPriRuznychModech()
	 */
	private PortletMode aktualniMod = null;


	public GenericSessionBeanJSR168() {
		super();
		aktualniMod = null;
	}

	/**
	 * @param novyMod Novy mode, v nemz se ziskal request.
	 */
	public void vymazVsechnyZpravyPriRuznychModech(PortletMode novyMod) {
		// The very first mode seen never clears messages; after that, any mode different from the
		// stored one empties the list before the new mode is remembered.
		if (aktualniMod != null && !aktualniMod.equals(novyMod)) {
			vymazVsechnyZpravy();
		}
		aktualniMod = novyMod;
	}

	// =================================================================================================================================
    // cz.zcu.util.common.Loggable - interface
	// =================================================================================================================================
	public String getLogInfo() {
		// Reports the locale, or "nenacteno" while no locale has been set; the mode and the
		// messages are not included.
		return
		"-------- PortletSessionBean info ---------\n"
		+ "class: " + getClass().getName()+"\n"
		+ "locale: " + (aktualniLocale !=null ? aktualniLocale.toString() : "nenacteno")+"\n"
				;
	}

}
