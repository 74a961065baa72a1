package cz.zcu.stag.manager.uchazec.zadosti;

import cz.zcu.stag.beans.users.StagUserEmailAccountRole;
import cz.zcu.stag.dao.uchazec.zadosti.UchazecZadost;
import cz.zcu.stag.dao.uchazec.zadosti.UchazecZadostTyp;
import cz.zcu.wrappers.GenericRequest;

import java.util.List;
import java.util.Map;

/**
 * Manager pro spravu zaplne udaju uchazece, jako Osobni udaje, Adresa, Kontakty
 */

public interface UchazecZadostManager {

	/**
	 * Returns all request types known to the application.
	 */
	List<UchazecZadostTyp> getTypyZadosti();

	/**
	 * The same types as getTypyZadosti, keyed by each type's identifier string.
	 */
	Map<String, UchazecZadostTyp> getTypyZadostiMap();

	/**
	 * Vrati vsechny zadosti uchazece, ktery ma zalozen email ucet
	 */
	List<UchazecZadost> getUchazecZadostiByEmailAccount(StagUserEmailAccountRole actualRole);

	/**
	 * Vrati objekt uchazecZalpna, pro emailaccount, poslednie nastaveni (vyplnena osobni data se kopiruji z posledniho form)
	 */
	UchazecZadost getNovaUchazecZadostByEmailAccount(StagUserEmailAccountRole actualRole);

	/**
	 * Vymaze cache zaplnenych udaju v aplikaci, pro daneho uzivatele
	 */
	void clearCacheKonta(StagUserEmailAccountRole actualRole);

	/**
	 * Nastavi informace o ztotozneni zadosti
	 * @return pokud je mozno zobrazit ztotozneni
	 */
	boolean nastavInfoOZtotozneni(GenericRequest request, StagUserEmailAccountRole emailAccountRole);

	/**
	 * Tells the view whether the SDG logo is shown.
	 */
	boolean showSdgLogo();

}
