package cz.zcu.stag.samozapisdorocniku;

/**
 * <p>
 * Třída pro samozápis studenta do dalšího ročníku.
 * </p>
 * <p>
 * Metoda: zapisDoDalsihoRocniku.
 * </p>
 * 
 * 
 */
public interface ZapisStudentemDoRocnikuDAO {

    /**
     * Metoda zapisDoDalsihoRocniku
     * 
     * Zápis studenta do dalšího ročníku studia.
     * 
     * @param ipAdresa - ip adresa uživatel
     */
    public void zapisDoDalsihoRocniku(String ipAdresa);

}
