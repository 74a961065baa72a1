package cz.zcu.stag.souborystudentu.manager;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean;
import cz.zcu.javabeans.souborystudentu.PravaAdministratoriBean;
import cz.zcu.javabeans.souborystudentu.PravaVyvojariBean;
import cz.zcu.javabeans.souborystudentu.TypSouboruBean;
import cz.zcu.stag.beans.users.StagUser;

import java.util.List;

/**
 * Manager obsluhující operace s oblastí Soubory studentů.
 *
 */
public interface SouboryStudentuManager {

	
	/**
	 * Metoda pro získání seznamu typů souborů z databáze.
	 * 
	 * @return List
	 */
	public List<TypSouboruBean> getTypySouboru();

	
	/**
	 * Metoda pro získání seznamu oprávnění správců typů souborů z databáze.
	 * 
	 * @return List
	 */
	public List<PravaAdministratoriBean> getPravaAdministratori();
	
	
	/**
	 * Metoda pro získání seznamu oprávnění vývojářů typů souborů z databáze.
	 * 
	 * @return List
	 */
	public List<PravaVyvojariBean> getPravaVyvojari();

	
	/**
	 * Metoda pro získání oprávnění přihlášeného uživatele pro operace nad souborem.
	 * 
	 * @param stagUser
	 * @param tysoidno - číslo typu souboru
	 * @param metadata
	 * @return PravaAOmezeniBean
	 */
	public PravaAOmezeniBean getPravaUzivateleNaSoubor(StagUser stagUser, String tysoidno, MetadataBean metadata);
	
	
	
	/**
	 * Metoda pro získání oprávnění přihlášeného uživatele pro operace nad souborem.
	 * 
	 * @param stagUser
	 * @param tysoidno - číslo typu souboru
	 * @param metadata
	 * @return PravaAOmezeniBean
	 */
	public PravaAOmezeniBean getPravaUzivateleNaSoubor(StagUser stagUser, long tysoidno, MetadataBean metadata);

	
	/**
	 * Metoda pro získání nastavení pravidel pro uživatele relevantních dle označeného typu souboru
	 * 
	 * @param stagUser
	 * @param tysoidno - číslo typu souboru
	 * @param metadataBean
	 * @return PravaAdministratoriBean konkrétní nastavení administrátorských práv do této skupiny
	 */
	public PravaAdministratoriBean getNastaveniAdminPravProUzivatele(StagUser stagUser, long tysoidno, MetadataBean metadataBean);
	
	
	/**
	 * Metoda pro získání nastavení pravidel pro uživatele relevantních dle označeného typu souboru
	 * 
	 * @param stagUser
	 * @param tysoidno - číslo typu souboru
	 * @param metadata
	 * @return PravaAdministratoriBean konkrétní nastavení administrátorských práv do této skupiny
	 */
	public PravaAdministratoriBean getNastaveniAdminPravProUzivatele(StagUser stagUser, String tysoidno, MetadataBean metadata);
	
	             
	/**
	 * Metoda pro získání type souboru dle identifikátoru z databáze.
	 * 
	 * @param tysoidno
	 * @return TypSouboruBean
	 */
	public TypSouboruBean getTypSouboru(long tysoidno);
	
	
	/**
	 * Metoda pro získání type souboru dle identifikátoru z databáze.
	 * 
	 * @param tysoidno
	 * @return TypSouboruBean
	 */
	public TypSouboruBean getTypSouboru(String tysoidno);
	
}
