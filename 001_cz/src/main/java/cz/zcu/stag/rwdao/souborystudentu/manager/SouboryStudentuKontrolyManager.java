package cz.zcu.stag.rwdao.souborystudentu.manager;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean;
import cz.zcu.javabeans.souborystudentu.SouborBean;
import cz.zcu.portlets.session.Zprava;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.wrappers.GenericRequest;

import java.util.List;

/**
 * Rozhraní pro kontrolní metody nad soubory studentů.
 */
public interface SouboryStudentuKontrolyManager {

	/**
	 * Metoda, která provede kontrolu, zda má uživatel právo na daný soubor
	 * přistupovat daným způsobem.
	 * 
	 * @param uzivatel
	 * @param idSouboru
	 * @param accessType
	 */
	public SouboryStudentuKontrolaVysledek provedKontroluPristupuUzivateleKSouboru(StagUser uzivatel,
			long idSouboru, String accessType);

	/**
	 * Metoda, která provede kontrolu, zda by měl uživatel mít možnost
	 * smazat zadaný soubor.
	 * 
	 * @param soubor
	 * @param request
	 * @param prava
	 */
	public boolean lzeSmazatSoubor(MetadataBean soubor, GenericRequest request, PravaAOmezeniBean prava);

	/**
	 * Metoda, která provede kontrolu, zda by měl uživatel mít možnost
	 * smazat zadaný soubor.
	 * 
	 * @param soubor
	 * @param request
	 * @param prava
	 * @param seznamSouboruTypuNavrhuRozvrhu
	 */
	public boolean lzeSmazatSoubor(MetadataBean soubor, GenericRequest request, PravaAOmezeniBean prava, List<MetadataBean> seznamSouboruTypuNavrhuRozvrhu);

	/**
	 * Metoda, která provede kontrolu, zda je možné upravovat konkrétní soubor.
	 * 
	 * @param req
	 * @param kodObj
	 * @param uzivatel
	 * @return Vrátí null, jsou-li kontroly úspěšné. Jinak vrací hlášení.
	 */
	public Zprava povolenaUpravaSouboru(GenericRequest req, String kodObj,
			StagUser uzivatel);

	/**
	 * Metoda, která provede kontrolu, zda je uživateli povoleno nahrát soubor.
	 * 
	 * @param req
	 * @param s
	 * @param uzivatel
	 * @return Vrátí null, jsou-li kontroly úspěšné. Jinak vrací hlášení.
	 */
	public Zprava povoleneVlozeniSouboru(GenericRequest req, SouborBean s,
			StagUser uzivatel);
}
