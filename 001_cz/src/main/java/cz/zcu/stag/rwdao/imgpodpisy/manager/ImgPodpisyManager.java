package cz.zcu.stag.rwdao.imgpodpisy.manager;

import cz.zcu.stag.rwdao.imgpodpisy.ImgPodpis;
import cz.zcu.stag.rwdao.imgpodpisy.ImgRazitko;

/**
 * <p>
 * Komponenta reprezentující manager pro obrázky podpisu a razítka uživatele
 * </p>
 */
public interface ImgPodpisyManager {

	/**
	 * Vybere obrázek podpisu uživatele (učitele)
	 * @param ucitIdno				STAG kód učitele
	 * @param useProxyConnection	použitý Proxy připojení k body
	 * @return						obrázek podpisu uživatele
	 */
	ImgPodpis getImgPodpis(String ucitIdno, boolean useProxyConnection);

	/**
	 * Vybere obrázek razítka uživatele (učitele)
	 * @param ucitIdno				STAG kód učitele
	 * @param useProxyConnection	použitý Proxy připojení k body
	 * @return						obrázek razítka uživatele
	 */
	ImgRazitko getImgRazitko(String ucitIdno, boolean useProxyConnection);

	/**
	 * Vloží obrázek podpisu do databáze
	 * @param imgPodpis	obrázek podpisu
	 * @param stagUser	kód uživatele ve STAGu zajišťujícího operaci
	 * @param role		role uživatele zajišťujícího operaci po Stagu
	 * @return true, pokud byl obrázek úspěšně vložen; jinak false
	 */
	boolean vlozImgPodpis(ImgPodpis imgPodpis, String stagUser, String role);

	/**
	 * Vloží obrázek razítka do databáze
	 * @param imgRazitko	obrázek razítka
	 * @param stagUser	kód uživatele ve STAGu zajišťujícího operaci
	 * @param role		role uživatele zajišťujícího operaci po Stagu
	 * @return true, pokud byl obrázek úspěšně vložen; jinak false
	 */
	boolean vlozImgRazitko(ImgRazitko imgRazitko, String stagUser, String role);

	/**
	 * Smaže obrázek podpisu pro daného uživatele
	 * @param ucitIdno			STAG kód učitele
	 * @param stagUser	kód uživatele ve STAGu zajišťujícího operaci
	 * @param role		role uživatele zajišťujícího operaci po Stagu
	 * @return true, pokud byl obrázek úspěšně smazán; jinak false
	 */
	boolean smazImgPodpis(String ucitIdno, String stagUser, String role);

	/**
	 * Smaže obrázek razítka pro daného uživatele
	 * @param ucitIdno			STAG kód učitele
	 * @param stagUser	kód uživatele ve STAGu zajišťujícího operaci
	 * @param role		role uživatele zajišťujícího operaci po Stagu
	 * @return true, pokud byl obrázek úspěšně smazán; jinak false
	 */
	boolean smazImgRazitko(String ucitIdno, String stagUser, String role);
}
