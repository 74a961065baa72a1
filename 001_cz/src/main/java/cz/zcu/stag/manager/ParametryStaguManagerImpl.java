/*
 * Serves configuration parameters read through ParametryStaguDAO per katedra, per osCislo, per
 * fakulta and university-wide, as text, whole number, float or date values, with the DAO-backed
 * methods cached in the Spring cache static-parametry-stagu. The convenience overloads do not call
 * the DAO themselves. They supply a null item index, a null katedra for university scope, or the
 * fakulta of a user role, and then call the cached method on the bean taken from the bean factory,
 * because a direct call on this would bypass the caching proxy. The class also resolves the clean
 * URL and tracks readiness from data-source status events.
 */
package cz.zcu.stag.manager;

import cz.zcu.cache.Cache;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.dao.parametry_stagu.ParametryStaguDAO;
import cz.zcu.util.spring.context.FaultTolerantEventListener;

import java.util.Date;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.cache.annotation.Cacheable;

public class ParametryStaguManagerImpl implements ParametryStaguManager, BeanFactoryAware, FaultTolerantEventListener {
    private Logger logger = Logger.getLogger(ParametryStaguManagerImpl.class);
    /**
     * Read once when the instance is created, so a logger level changed later is not seen through
     * this flag.
     */
    private boolean isDebugEnabled = logger.isDebugEnabled();

    private ParametryStaguManager myProxiedInstance; //proxy helper, internal calls have to go through the proxy to be cached
    private BeanFactory beanFactory;

    private ParametryStaguDAO parametryStaguDAO = null;
    private Cache dynamicDataCache = null;
    /**
     * When not empty, getCleanUrl returns this instead of the WWW_CLEAN_URL parameter, and a
     * non-blank value makes isReady return true whatever the data sources report.
     */
    private String cleanUrlOverride;
    /**
     * Last working flag reported for the two STAG data sources by dataSourceStatusChanged; it is
     * false until the first report arrives.
     */
    private boolean isReady;

    //helper private return self with scoped proxy
    private ParametryStaguManager getMyProxiedInstance() {
        // Looked up lazily on the first delegating call, so setBeanFactory must already have run.
        // The ParametryStaguManager bean from the factory is used so that calls pass through any
        // caching proxy wrapped around this class.
        if (myProxiedInstance == null) {
            this.myProxiedInstance = beanFactory.getBean(ParametryStaguManager.class);
        }
        return this.myProxiedInstance;
    }

    @Override
    public String selectTextovyParametrKat(String nazev, String katedra) {
        // Passes a null item index, so the two-argument form is answered by the cached
        // three-argument method rather than by the DAO directly.
        return getMyProxiedInstance().selectTextovyParametrKat(nazev, katedra, null);
    }

    @Override
    @Cacheable(value = "static-parametry-stagu")
    public String selectTextovyParametrKat(String nazev, String katedra, Integer indexPolozky) {
        return parametryStaguDAO.selectTextovyParametrKat(nazev, katedra, indexPolozky);
    }

    @Override
    @Cacheable("static-parametry-stagu")
    public Long getCiselnyParametrKat(String nazev, String katedra) {
        return parametryStaguDAO.selectCiselnyParametrKat(nazev, katedra);
    }

    @Override
    @Cacheable("static-parametry-stagu")
    public Float getCiselnyParametrKatFloat(String nazev, String katedra) {
        return parametryStaguDAO.selectCiselnyParametrKatFloat(nazev, katedra);
    }



    @Override
    @Cacheable("static-parametry-stagu")
    public Date selectDatumParametrKat(String nazev, String katedra) {
        return parametryStaguDAO.selectDatumParametrKat(nazev, katedra);
    }

    /*
      PARAMETRY OE
     */
    @Override
    public String selectTextovyParametrOc(String nazev, String osCislo) {
        return getMyProxiedInstance().selectTextovyParametrOc(nazev, osCislo, null);
    }

    @Override
    @Cacheable("static-parametry-stagu")
    public String selectTextovyParametrOc(String nazev, String osCislo, Integer indexPolozky) {
        return parametryStaguDAO.selectTextovyParametrOc(nazev, osCislo, indexPolozky);
    }

    @Cacheable("static-parametry-stagu")
    public Long getCiselnyParametrOc(String nazev, String osCislo) {
        return parametryStaguDAO.selectCiselnyParametrOc(nazev, osCislo);
    }

    /**
     * PARAMETRY UNIVERZITY
     */
    @Override
    public String selectTextovyParametrUniv(String nazev) {
        // University scope reuses the katedra lookup with a null katedra, so the DAO's katedra
        // query answers for the whole university and its results share the same cache.
        return getMyProxiedInstance().selectTextovyParametrKat(nazev,null,null);
    }

    @Override
    public String selectTextovyParametrUniv(String nazev, Integer indexPolozky) {
        return getMyProxiedInstance().selectTextovyParametrKat(nazev,null,indexPolozky);
    }

    public Long getCiselnyParametrUniv(String nazev) {
        return getMyProxiedInstance().getCiselnyParametrKat(nazev, null);
    }

    public Float getCiselnyParametrUnivFloat(String nazev) {
        return getMyProxiedInstance().getCiselnyParametrKatFloat(nazev, null);
    }

    public Date selectDatumParametrUniv(String nazev) {
        return getMyProxiedInstance().selectDatumParametrKat(nazev, null);
    }


    @Override
    public String selectTextovyParametrFak(String nazev, String fakulta) {
        return getMyProxiedInstance().selectTextovyParametrFak(nazev, fakulta, null);
    }

    @Override
    public String selectTextovyParametrFak(String nazev, StagUserRole stagUserRoleProUrceniFakulty) {
        // A null role yields null without any lookup. Otherwise the role's fakulta goes through
        // the proxy to the String overload, which in turn reaches the cached three-argument method
        // with a null index.
        return stagUserRoleProUrceniFakulty == null ? null : getMyProxiedInstance().selectTextovyParametrFak(nazev, stagUserRoleProUrceniFakulty.getFakulta());
    }

    @Override
    @Cacheable(value = "static-parametry-stagu")
    public String selectTextovyParametrFak(String nazev, String fakulta, Integer indexPolozky) {
        return parametryStaguDAO.selectTextovyParametrFak(nazev, fakulta, indexPolozky);
    }

    public String selectTextovyParametrFak(String nazev, StagUserRole stagUserRoleProUrceniFakulty, Integer indexPolozky) {
        // Same as the two-argument role overload, but the item index is passed on instead of null.
        return stagUserRoleProUrceniFakulty == null ? null : getMyProxiedInstance().selectTextovyParametrFak(nazev, stagUserRoleProUrceniFakulty.getFakulta(), indexPolozky);
    }

    @Cacheable(value="static-parametry-stagu")
    @Override
    public Long getCiselnyParametrFak(String nazev, String fakulta) {
        return parametryStaguDAO.selectCiselnyParametrFak(nazev, fakulta);
    }

    public Long getCiselnyParametrFak(String nazev, StagUserRole stagUserRoleProUrceniFakulty) {
        // A null role gives null; otherwise the cached String form is used with the role's
        // fakulta.
        return stagUserRoleProUrceniFakulty == null ? null : getMyProxiedInstance().getCiselnyParametrFak(nazev, stagUserRoleProUrceniFakulty.getFakulta());
    }

    @Override
    @Cacheable(value="static-parametry-stagu")
    public Date selectDatumParametrFak(String nazev, String fakulta) {
        return parametryStaguDAO.selectDatumParametrFak(nazev, fakulta);
    }

    public Date selectDatumParametrFak(String nazev, StagUserRole stagUserRoleProUrceniFakulty) {
        return stagUserRoleProUrceniFakulty == null ? null : getMyProxiedInstance().selectDatumParametrFak(nazev, stagUserRoleProUrceniFakulty.getFakulta());
    }

    @Override
    @Cacheable(value = "static-parametry-stagu")
    public Date selectDatumParametrRokKat(String nazev, int akRok, String katedra) {
        // Unlike the plain katedra date lookup, akRok is passed to the DAO and is part of the
        // cached call, so the same name and katedra can give a different date per akRok.
        return parametryStaguDAO.selectDatumParametrRokKat(nazev, akRok, katedra);
    }

    @Cacheable(value = "static-parametry-stagu")
    public Map getOdkazyNaKnihovny() {
        // Takes no arguments, so after the first call through the proxy every later call gets the
        // one cached map.
        return parametryStaguDAO.selectOdkazyNaKnihovnyUniv();
    }

    @Override
    @Cacheable(value = "static-parametry-stagu")
    public String getCleanUrl() {
        // An empty override falls back to the university text parameter WWW_CLEAN_URL. Because the
        // method is cacheable, a value resolved through the proxy stays in the cache after the
        // first call.
        return HelperFunctions.isEmpty(cleanUrlOverride) ? selectTextovyParametrUniv("WWW_CLEAN_URL") : cleanUrlOverride;
    }

    public boolean isReady() {
        // A configured override counts as ready even when no data source has reported working,
        // because getCleanUrl then needs no database read.
        if (StringUtils.isNotBlank(this.cleanUrlOverride)) return true;
        return isReady;
    }

    /**
     * PARAMETRY ROKU
     */
    @Cacheable(value = "static-parametry-stagu")
    public String selectTextovyParametrRokKat(String nazev, int akRok, String katedra) {
        // Always passes a null item index to the DAO.
        return parametryStaguDAO.selectTextovyParametrRokKat(nazev, akRok, katedra, null);
    }

    public ParametryStaguDAO getParametryStaguDAO() {
        return parametryStaguDAO;
    }

    public void setParametryStaguDAO(ParametryStaguDAO parametryStaguDAO) {
        this.parametryStaguDAO = parametryStaguDAO;
    }

    public Cache getDynamicDataCache() {
        return dynamicDataCache;
    }

    public void setDynamicDataCache(Cache dynamicDataCache) {
        this.dynamicDataCache = dynamicDataCache;
    }

    public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
        this.beanFactory = beanFactory;
    }


    public void setCleanUrlOverride(String cleanUrlOverride) {
        this.cleanUrlOverride = cleanUrlOverride;
    }

    public void dataSourceStatusChanged(String beanName, DataSource dataSource, boolean isWorking) {
        // Only these two bean names change readiness, and the latest report from either one wins,
        // so a failure reported by one clears a working flag set by the other.
        if ("STAGDataSource".equals(beanName) || "TSTAGDataSource".equals(beanName)) {
            this.isReady = isWorking;
        }
    }
}
