package cz.zcu.portlets.session;

import org.apache.jetspeed.portlet.Portlet;

/**
 * Sem by se mely dat metody a props, ktere jsou jen na specifickou portletu
 * pod IBM portal.
 */
public class GenericSessionBeanIBM extends AbstractGenericSessionBean {

	/**
	 * Uzivatelem naposledy vybrany portlet mode. Spravuje
	 * metoda vymazVsechnyZpravyPriRuznychModech()
	 */
	private Portlet.Mode aktualniMod = null;


	public GenericSessionBeanIBM() {
		super();
		aktualniMod = null;
	}

	/**
	 * @param novyMod Novy mode, v nemz se ziskal request.
	 */
	public void vymazVsechnyZpravyPriRuznychModech(Portlet.Mode novyMod) {
		// Messages are cleared only on a real change of mode; the first request, with no stored
		// mode, keeps them.
		if (aktualniMod != null && !aktualniMod.equals(novyMod)) {
			vymazVsechnyZpravy();
		}
		aktualniMod = novyMod;
	}

}
