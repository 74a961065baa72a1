package cz.zcu.reports.logic.executors.hk;

import cz.zcu.stag.commons.hk.HkDbCommand;
import cz.zcu.stag.commons.hk.HkDbResponse;

/**
 * Odesilani prikazu pro HK (hromadnou korespondenci) a ESS (spisovou sluzbu) pres modul ESB.
 */
public interface EsbHkDAO
{
	/**
	 * Synchronne odesle HK prikaz a vrati odpoved.
	 */
	HkDbResponse sendHkDbCommand(String oblast, String sluzba, HkDbCommand hkDbCommand);

	/**
	 * Asynchronne odesle prikaz (JAXB objekt) pres databazi.
	 */
	void sendDbCommandAsync(String oblast, String sluzba, Object dbCommand);

	/**
	 * Prilozi binarni obsah souboru k pisemnosti v ESS.
	 */
	void prilozBinarniPrilohuKPisemnostiVESS(String cisloPisemnosti, String nazevSouboru, String mimeType, byte[] fileContent, boolean hlavniDokument);

	/**
	 * Prilozi soubor ulozeny v souborech studentu (soubIdno) k pisemnosti v ESS.
	 */
	void prilozSouborKPisemnostiVESS(String cisloPisemnosti, long soubIdno, boolean notifikovatUzivateleZeMaSoubor, boolean poUsechuSmazatZeSouboru, boolean hlavniDokument);

	/**
	 * Finalizuje pisemnost v ESS.
	 */
	void finalizujPisemnost(String cisloPisemnosti);

	/**
	 * Vrati textovy vystup HK dle HKVY_IDNO.
	 */
	String selectHkVystup(long hkvyIdno);

	/**
	 * Ulozi binarni vystup HK k HKVY_IDNO.
	 */
	void ulozHkBlobVystup(long hkvyIdno, byte[] data);
}
