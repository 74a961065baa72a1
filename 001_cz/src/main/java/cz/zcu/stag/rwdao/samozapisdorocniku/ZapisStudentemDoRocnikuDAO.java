package cz.zcu.stag.rwdao.samozapisdorocniku;

/**
 * Rozhraní pro zápis studenta do dalšího ročníku provedený samotným studentem.
 */
public interface ZapisStudentemDoRocnikuDAO {

	/**
	 * Metoda, která provede zápis do dalšího ročníku za studenta.
	 * 
	 * @param ipAdresa
	 */
	void zapisDoDalsihoRocniku(final String ipAdresa);
}
