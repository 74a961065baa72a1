/*
 * Builds PRZakladniInfoBean from the ORGANIZACE code list and university text parameters, then
 * caches it under the key przi_ plus the language code. getZakladniInfo checks the cache first and
 * calls setZakladniInfo only on a miss; setZakladniInfo queries the sources, fills the bean and
 * inserts it under that same key. The cache, the parameter manager and the code-list DAO must be
 * set through their setters before the first lookup. The PrijimackyDAO is only stored and returned
 * by getPrijimackyDAO.
 */
package cz.zcu.stag.portlets168.prijimacky.manager;

import cz.zcu.cache.Cache;
import cz.zcu.stag.dao.ciselniky.CiselnikyDAO;
import cz.zcu.stag.dao.prijimacky.PrijimackyDAO;
import cz.zcu.stag.manager.ParametryStaguManager;

import java.util.List;
import java.util.Map;

public class PrijimackyManagerImpl implements PrijimackyManager {

    private Cache cache;
    private ParametryStaguManager parametryStaguManager;
    private CiselnikyDAO ciselnikyDAO;
    private PrijimackyDAO prijimackyDAO;

    public static final String ZAKL_INF_PREFIX = "przi_";

    /**
     * Cacheovana metoda
     */
    public PRZakladniInfoBean getZakladniInfo(String lang) {
        // A null language becomes cs, so a null request and a cs request share the key przi_cs.
        if (lang == null) lang = "cs";
        String key = ZAKL_INF_PREFIX + lang;
        PRZakladniInfoBean bean = (PRZakladniInfoBean) cache.get(key);
        if (bean == null) {
            bean = setZakladniInfo(lang);
        }
        return bean;
    }

    private PRZakladniInfoBean setZakladniInfo(String lang) {
        PRZakladniInfoBean bean = new PRZakladniInfoBean();

        // Only the first row's nazev is used. A null or empty list leaves organizace null, and a
        // row that is not a Map or a nazev that is not a String is caught and also gives null.
        List org = ciselnikyDAO.selectCiselnik("ORGANIZACE", lang);
        if (org != null && org.size() >= 1){
            try {
                bean.setOrganizace((String) ((Map) org.get(0)).get("nazev"));
            } catch (Exception e) {
                bean.setOrganizace(null);
            }
        }

        // Default-on flag: any value except N, including a missing (null) parameter, gives true.
        bean.setWebUC(!"N".equals(parametryStaguManager.selectTextovyParametrUniv("PR_WEB_UC")));
        // Default-off flags: only an exact A gives true, so null and N both give false.
        bean.setWebOC("A".equals(parametryStaguManager.selectTextovyParametrUniv("PR_WEB_OC")));
        bean.setWebRC("A".equals(parametryStaguManager.selectTextovyParametrUniv("PR_WEB_RC")));
        bean.setWebInicialy("A".equals(parametryStaguManager.selectTextovyParametrUniv("PR_WEB_INICIALY")));
        //zobraz datum narozeni?
        bean.setWebDatumNaroz(!"N".equals(parametryStaguManager.selectTextovyParametrUniv("PR_WEB_DATUM_NAR")));
        bean.setPrURL(parametryStaguManager.selectTextovyParametrUniv("PR_URL"));
        bean.setPrEmail(parametryStaguManager.selectTextovyParametrUniv("PR_EMAIL"));
        bean.setInformaceProUchazeceCZ(parametryStaguManager.selectTextovyParametrUniv("PR_INFO_UCHA", Integer.valueOf(0))); //CZ=0
        bean.setInformaceProUchazeceEN(parametryStaguManager.selectTextovyParametrUniv("PR_INFO_UCHA", Integer.valueOf(1))); //EN=1

        // This must build the same key as getZakladniInfo, or later lookups will miss and reload
        // every time.
        String key = ZAKL_INF_PREFIX + lang;
        cache.insert(key, bean);
        return bean;
    }

    //<editor-fold desc="settery">
    public void setCache(Cache cache) {
        this.cache = cache;
    }

    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }

    public void setCiselnikyDAO(CiselnikyDAO ciselnikyDAO) {
        this.ciselnikyDAO = ciselnikyDAO;
    }

    public void setPrijimackyDAO(PrijimackyDAO prijimackyDAO) {
        this.prijimackyDAO = prijimackyDAO;
    }

    //</editor-fold>

    public PrijimackyDAO getPrijimackyDAO() {
        return prijimackyDAO;
    }

}
