package cz.zcu.stag.manager.iszr;

import cz.zcu.stag.beans.osoby.nia.ImportedOsobniUdaje;
import cz.zcu.stag.dao.iszr.IszrRegistrOsobItem;
import cz.zcu.wrappers.GenericRequest;

import java.util.Set;

import org.joda.time.LocalDate;

/**
 * Sprava ISZR registru osob.
 * 
 */
public interface IszrManager {

	/**
	 * Ověření osoby pomocí e-mailového účtu.
	 */
	static final String METODA_OVERENI_OSOBY_EMAIL = "email";
	
	/**
	 * Ověření osoby přihlášením do portálu.
	 */
	static final String METODA_OVERENI_OSOBY_PORTAL = "portal";

	/**
	 * Ověření osoby jako externího uživatele.
	 */
	static final String METODA_OVERENI_OSOBY_EXT = "ext";
	
	/**
	 * The *_ACT values mean an identification made during the current login and together form
	 * METODY_ZTOTOZNENI_ACT. The *_OLD values come from an earlier identification stored in the
	 * person register.
	 */
	static final String METODA_OVERENI_OSOBY_NIA_ACT = "nia_act";
	static final String METODA_OVERENI_OSOBY_BANKID_ACT = "bankid_act";
	
	/**
	 * Counts as a current identification in METODY_ZTOTOZNENI_ACT, although
	 * getMetodaOvereniAktualnihoUzivatele in IszrManagerImpl returns only the NIA and BankID
	 * variants.
	 */
	static final String METODA_OVERENI_OSOBY_ZIGNSEC_ACT = "zignsec_act";
	
	/**
	 * Dřívější ztotožnění pomocí NIA uložené v registru osob.
	 */
	static final String METODA_OVERENI_OSOBY_NIA_OLD = "nia_old";

	/**
	 * Dřívější ztotožnění pomocí BankID uložené v registru osob.
	 */
	static final String METODA_OVERENI_OSOBY_BANKID_OLD = "bankid_old";

	/**
	 * Dřívější ztotožnění pomocí ZignSec uložené v registru osob.
	 */
	static final String METODA_OVERENI_OSOBY_ZIGNSEC_OLD = "zignsec_old";

	/**
	 * Množina metod akutálního ztotožnění.
	 */
	static final Set<String> METODY_ZTOTOZNENI_ACT = Set.of(METODA_OVERENI_OSOBY_NIA_ACT, METODA_OVERENI_OSOBY_BANKID_ACT, METODA_OVERENI_OSOBY_ZIGNSEC_ACT);
	
	/**
	 * Zda je zapnuta komunikace s ISZR.
	 */
	boolean isIszrConnectionEnabled();
	
	/**
	 * Funkce pro uložení údajů registru a případně úpravu
	 * ISZR údajů.
	 */
	IszrRegistrOsobItem najdiNeboVytvorPodleDoslehoZtotozneni(ImportedOsobniUdaje importedOsobniUdaje, String appLoginMethod);

	/**
	 * Ověří rodné číslo osoby v ISZR.
	 * Komunikuje synchronne.
	 */
	ImportedOsobniUdaje iszrOverRodneCislo(String jmeno, String prijmeni, LocalDate datumNarozeni, String rodneCislo, Integer timeoutSeconds);
	
	/**
	 * Spustí synchronizaci s ISZR na pozadí přes ESB.
	 */
	boolean iszrSpustSynchronizaciNaPozadi(Long onlyIszrIdno);
	
	/**
	 * Zjistí metodu ztotožnění aktuálního uživatele s podporou
	 * zpracování akutálního stavu při použití linked users.
	 */
	String getMetodaOvereniAktualnihoUzivatele(GenericRequest request);
}
