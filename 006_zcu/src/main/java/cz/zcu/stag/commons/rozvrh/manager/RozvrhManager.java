package cz.zcu.stag.commons.rozvrh.manager;

import cz.zcu.stag.beans.common.BeanCacheManager;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkce;
import cz.zcu.stag.commons.rozvrh.Rozvrh;
import cz.zcu.stag.commons.rozvrh.RozvrhTooManyItemsException;
import cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam;
import cz.zcu.stag.commons.rozvrh.input.RozvrhPredzapisParam;
import cz.zcu.stag.commons.rozvrh.input.RozvrhStudentaParam;
import cz.zcu.stag.dao.prohlizeni.ProhlizeniDAO;
import cz.zcu.stag.dao.rozvrh.RozvrhDAO;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.stag.manager.ciselniky.CiselnikyManager;
import cz.zcu.stag.manager.predmet.PredmetManager;
import cz.zcu.stag.rozvrh.PozadavkyOmezeni;
import cz.zcu.stag.rozvrh.RozvrhPozadavkyDAO;

/**
 * Also caches single RozvrhovaAkce beans through the BeanCacheManager contract.
 */
public interface RozvrhManager extends BeanCacheManager<RozvrhovaAkce> {

    /**
     * Returns the cached instance when the parameter allows caching, so callers share and may
     * modify the same Rozvrh.
     */
    public Rozvrh getRozvrh(RozvrhInputParam rozvrhInputParam) throws RozvrhTooManyItemsException;

    /**
     * Odstrani z cache rozvrh s danym klicem
     */
    public void removeRozvrhFromCache(String rozvrhCacheKey);

    /**
     * Z daneho predzapisoveho rozvrhu odebere vsechny akce daneho predmetu a vlozi zpet aktualni akce,
     * tzn. jedna se o rychle prenacteni predmetu. Param "zkrPredm" zde je
     * v normalni podobe "PRVSEM".
     * Klasicky rozvrh studenta odstrani z cache.
     * @param rozvrhInputParam (s nactenou cachovanou instanci)
     * @param pracZkr zkratka katedry daneho predmetu v normalni bez znaku (inicialy) - GP
     * @param zkrPredm zkratka predmetu bez casti s katedrou (ale v normalni podobe) - PRVSEM
     * @return byly pro predmet vraceny nejake akce a tedy byl provedem update (false = neslo o predzapisovy
     * rozvrh, nebylo provedeno nic)
     */
    public boolean updatePredmetPredzapisRozvrh(RozvrhStudentaParam rozvrhInputParam, String pracZkr, String zkrPredm);

    /**
     * Returns null for a null key or when nothing is cached under it.
     */
    public RozvrhovaAkce getBeanFromCache(Object cacheKey);

    /**
     * Beans that are null or have no identifier are not stored.
     */
    public void putBeanToCache(RozvrhovaAkce bean);

    /**
     * Prenacte a vlozi do rozvrhu akce (predzapisovaneho rozvrhu) daneho predmetu.
     * @param rozvrhInputParam
     * @param pracZkr
     * @param zkrPredm
     * @return byly pro predmet vraceny nejake akce a tedy byl provedem update (false = neslo o predzapisovy
     * rozvrh, nebylo provedeno nic)
     */
    public boolean updatePredmetGrafickyPredzapisRozvrh(RozvrhPredzapisParam rozvrhInputParam, String pracZkr,
            String zkrPredm);

    /**
     * Nacte do daneho objektu PozadavkyOmezeni pozadavky a vysledek ulozi do cache.
     * Je-li vysledek jiz v cache, vraci objekt z cache, jinak dany objekt.
     * @param omezeni, do ktereho vlozi pozadavky
     */
    public PozadavkyOmezeni getPozadavkyOmezeni(PozadavkyOmezeni omezeni);

    /**
     * Vraci mozne typy casu pozadavku vyucujiciho (s pouzitim cache).
     * @param ucitIdno
     */
    public String getMozneTypyCasPozadavku(long ucitIdno);

    /**
     * The getters below expose the injected collaborators to the schedule building code.
     */
    public RozvrhDAO getRozvrhDAO();

    public RozvrhPozadavkyDAO getRozvrhPozadavkyDAO();

    public PredmetManager getPredmetManager();

    public ProhlizeniDAO getProhlizeniDAO();

    public CiselnikyManager getCiselnikyManager();

    public StagCommonDataManager getStagCommonDataManager();

    public ParametryStaguManager getParametryStaguManager();

}
