package cz.zcu.stag.services.dao.podporavyuky;

import cz.zcu.stag.services.types.podporavyuky.WSOdevzdanaPrace;
import cz.zcu.stag.services.types.podporavyuky.WSOdevzdanaPraceFull;

import java.util.List;

/**
 * DAO pro metody odevzdavarny prace
 *
 */
public interface WSOdevzdanePraceDAO {

    /* PARAMS */
    public static final String PARAMETR_WS_VELIKOST = "wssize";
    /**
     * Constant fields of an interface are implicitly public static final. Code that reads them
     * gets the values compiled in, so a change here only takes effect once the dependent classes
     * are recompiled.
     */
    public static final String PARAMETR_WS_ACCESS = "wsaccess";
    public static final String PARAMETR_WS_ACCESS_VAL = "<WS_ACCESS_KEY>";


    /* ################## READ ################## */

    /**
     * Vyber semestralni praci podle zadaneho IDNO.
     */
    WSOdevzdanaPraceFull selectById(long odev_id);

     /**
     * Vyber semestralni praci podle UID
     */
    WSOdevzdanaPraceFull selectByUid(String uid);

    /* ################## UPDATE ################## */

    /**
     * Aktualizuje praci podle hodnot beanu
     */
    int update(WSOdevzdanaPrace bean);

    /**
     * Ulozi vysledek detekce plagiatu u dane prace
     */
    void updatePlagiatResult(WSOdevzdanaPrace prace);

    /* ################## SELECT ################## */

    List<WSOdevzdanaPraceFull> selectPraceProOdevzdejCZ();

    /**
     * Vrati seznam semestralnich praci pro vysledky z CZ
     */
    List<WSOdevzdanaPraceFull> selectPraceProVysledkyZOdevzdejCZ(boolean zcelaVsechnyPrace);

    /**
     * Vrati seznam semestralnich praci pro vysledky z CZ, pripadne jen pro zadany system detekce plagiatu
     */
    List<WSOdevzdanaPraceFull> selectPraceProVysledkyZOdevzdejCZ(boolean zcelaVsechnyPrace, String plagiatSystem);

}
