package cz.zcu.stag.rwdao.imgpodpisy;

/**
 * <p>
 * Komponenta reprezentující vrstvu DAO k databázi pro obrázky podpisu a razítka učitele
 * </p>
 */
public interface ImgPodpisyDAO {

	/**
	 * Vybere obrázek podpisu uživatele (učitele) dle jeho kódu
	 * @param ucitIdno				STAG kód učitele
	 * @param useProxyConnection	použitý Proxy připojení k body
	 * @return						obrázek podpisu uživatele
	 */
	ImgPodpis selectImgPodpis(String ucitIdno, boolean useProxyConnection);


	/**
	 * Vybere obrázek razítka uživatele (učitele) dle jeho kódu
	 * @param ucitIdno				STAG kód učitele
	 * @param useProxyConnection	použitý Proxy připojení k body
	 * @return						obrázek razítka uživatele
	 */
	ImgRazitko selectImgRazitko(String ucitIdno, boolean useProxyConnection);


	/**
	 * Vloží obrázek podpisu uživatele (učitele) do databáze
	 * @param imgPodpis		obrázek podpisu
	 * @return				true, pokud byl záznam vložen v pořádku
	 */
	boolean insertImgPodpis(ImgPodpis imgPodpis);


	/**
	 * Vloží obrázek razítka uživatele (učitele) do databáze
	 * @param imgRazitko	obrázek razítka
	 * @return				true, pokud byl záznam vložen v pořádku
	 */
	boolean insertImgRazitko(ImgRazitko imgRazitko);


	/**
	 * Aktualizuje obrázek podpisu uživatele (učitele) do databáze
	 * @param imgPodpis		obrázek podpisu
	 * @return				true, pokud byl záznam vložen v pořádku
	 */
	boolean updateImgPodpis(ImgPodpis imgPodpis);


	/**
	 * Aktualizuje obrázek razítka uživatele (učitele) do databáze
	 * @param imgRazitko	obrázek razítka
	 * @return				true, pokud byl záznam vložen v pořádku
	 */
	boolean updateImgRazitko(ImgRazitko imgRazitko);


	/**
	 * Smaže záznam o obrázcích podpisu a razítka pro daného uživatele (učitele)
	 * @param ucitIdno			STAG kód učitele
	 * @return					true, pokud byl smazán právě jeden záznam; jinak false
	 */
	boolean deleteZaznamProPodpisARazitko(String ucitIdno);

}
