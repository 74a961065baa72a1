/*
 * Declares five notification calls. The first three share a request, two Long ids and a string,
 * the fourth needs an action request, and the last takes no request but an explicit sender and
 * address string.
 */
package cz.zcu.stag.portlets168.praxe;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.praxe.beans.PraxeUcastnik;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericRequest;

public interface PraxeNotifikaceManager
{
	void notifikujHodnoceniUcastnika(GenericRequest request, Long oblast, Long praxe, String ucastnik);

	void notifikujHodnoceniTerminu(GenericRequest request, Long oblast, Long praxe, Long termin, String uceni);

	void notifikujSouhlasMetodika(GenericRequest request, Long oblast, Long praxe, String ucitel);

	/**
	 * Needs a GenericActionRequest, not the plain GenericRequest the first three take.
	 */
	void notifikujHodnoceniSouboru(GenericActionRequest request, Long typSouboru, String nazev,
								   String zprava, String autor);

	void notifikujHodnoceniSmazaniSpravcem(String kodPredmetu, String nazevPredmetu,
										   PraxeUcastnik hodnoceni, StagUser odesilatel, String mailSpravce);
}
