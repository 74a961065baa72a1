package cz.zcu.stag.rwdao.osobniudaje;

import cz.zcu.stag.beans.osoby.Osoba;
import cz.zcu.stag.beans.osoby.PlatceFirmaUdaje;

import java.util.Date;

/**
 * @see OsobniUdajeStudentaDAOImpl
 */
public interface OsobniUdajeStudentaDAO {

	/**
	 * Na zaklade osobniho cisla studenta vrati jeho osobni udaje.
	 * 
	 * @param osCislo
	 * @return osobni udaje, nebo null pokud nebyly nalezeny
	 */
	public OsobniUdajeBean selectOsobniUdaje(String osCislo);

	/**
	 * Ulozi adresu
	 */
	public void updateOsobniUdajeAdresa(String osCislo, boolean nastavitPrAdresu, boolean nastavitEmail,
			boolean nastavitDatovouSchranku, Osoba osoba);

	/**
	 * Ulozi udaje o ucte
	 */
	public void updateOsobniUdajeUcet(String osCislo, boolean nastavitIBAN, String ucetIban, String ucetPred,
			String ucetZa, String ucetBanka, String ucetMajitel, String ucetAdresa);

	/**
	 * Ulozi udaje o ucte vcetne SWIFT a statu banky
	 */
	public void updateOsobniUdajeEuroUcet(String osCislo, boolean nastavitIBANaSWIFTAStatBanky, String ucetIban,
			String ucetPred, String ucetZa, String ucetBanka, String ucetMajitel, String ucetAdresa, String ucetSwift,
			Long ucetStatidno);

	/**
	 * Ulozi dalsi osobni udaje
	 * 
	 * @param osCislo
	 * @param osoba
	 * @param smiEditovatTituly zda se maji ukladat i tituly
	 */
	public void updateDalsiOsobniUdaje(String osCislo, Osoba osoba, boolean smiEditovatTituly);

	/**
	 * Ulozi udaje platce firma
	 */
	public void updatePlatceFirmaUdaje(String osCislo, PlatceFirmaUdaje platceFirmaUdaje);

	/**
	 * Ulozi vlastni GDPR nastaveni studenta
	 */
	public void updateGdprStStVlastniNastaveni(String osCislo, String gdprStStVlastniNastaveni);

	/**
	 * Ulozi nevyhovujici zdravotni zpusobilost
	 *
	 * @param osCislo
	 * @param datumOd platne od
	 * @param oduvodneni
	 */
	public void updateNevyhovujiciZdravotniZpusobilost(String osCislo, Date datumOd, String oduvodneni);

	/**
	 * Ulozi fotografii studenta
	 *
	 * @param osobniUdajeFoto
	 * @return pocet aktualizovanych radku
	 */
	public int updateFotografieStudenta(OsobniUdajeFoto osobniUdajeFoto);

}
