/*
 * Builds Rozvrh schedules and keeps them in a shared dynamic cache, which also holds requirement
 * constraints, possible request time types and single RozvrhovaAkce beans under their own keys.
 * getRozvrh is the entry point: it bypasses the cache for uncached parameters, and otherwise fills
 * the cache on a miss through getRozvrhFromDB. The two update methods reload one subject in a
 * pre-registration schedule in place. They fetch the schedule through getRozvrh, so a cached
 * instance is changed directly; then they evict the student's classic schedule, remove the
 * subject's items and add freshly selected ones. Collaborators arrive through setters, and
 * dynamicCache must be set before any cached call.
 */
package cz.zcu.stag.commons.rozvrh.manager;

import cz.zcu.cache.Cache;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkce;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkcePredzapis;
import cz.zcu.stag.commons.rozvrh.Rozvrh;
import cz.zcu.stag.commons.rozvrh.RozvrhTooManyItemsException;
import cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam;
import cz.zcu.stag.commons.rozvrh.input.RozvrhPredzapisParam;
import cz.zcu.stag.commons.rozvrh.input.RozvrhStudentaParam;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItemPredzapis;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItemRozvrhovaAkce;
import cz.zcu.stag.dao.prohlizeni.ProhlizeniDAO;
import cz.zcu.stag.dao.rozvrh.RozvrhDAO;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.stag.manager.ciselniky.CiselnikyManager;
import cz.zcu.stag.manager.predmet.PredmetManager;
import cz.zcu.stag.rozvrh.PozadavkyOmezeni;
import cz.zcu.stag.rozvrh.RozvrhPozadavkyDAO;

import java.util.Iterator;
import java.util.List;

import org.springframework.util.Assert;

public class RozvrhManagerImpl implements RozvrhManager {

	/**
	 * These are the names of numeric university parameters that getRozvrhFromDB reads as the
	 * standard week bounds passed to Rozvrh.setStandardTydny.
	 */
	public static final String PARAM_STANDARD_LS_TYDEN_DO = "STANDARD_LS_TYDEN_DO";

	public static final String PARAM_STANDARD_ZS_TYDEN_DO = "STANDARD_ZS_TYDEN_DO";

	public static final String PARAM_STANDARD_LS_TYDEN_OD = "STANDARD_LS_TYDEN_OD";

	public static final String PARAM_STANDARD_ZS_TYDEN_OD = "STANDARD_ZS_TYDEN_OD";

	private RozvrhDAO rozvrhDAO;

	private RozvrhPozadavkyDAO rozvrhPozadavkyDAO;

    private ProhlizeniDAO prohlizeniDAO;

    private PredmetManager predmetManager;

    private CiselnikyManager ciselnikyManager;

    /**
     * Every key written here starts with the text of CACHE_PREFIX. The non-schedule entries add a
     * second underscore and a tag such as _roakidno_.
     */
    private Cache dynamicCache;

    private StagCommonDataManager stagCommonDataManager;

    private ParametryStaguManager parametryStaguManager;

    public static final String CACHE_PREFIX = "rzvrhyx_";

    public Rozvrh getRozvrh(RozvrhInputParam rozvrhInputParam) throws RozvrhTooManyItemsException {
    	// A null parameter fails here with an IllegalArgumentException before any cache access.
    	Assert.notNull(rozvrhInputParam, "rozvrhInputParam nesmi byt null!");

    	// pokud se nema kesovat
        if (!rozvrhInputParam.isCached()) {
            // Uncached parameters rebuild the schedule on every call, and that schedule is never
            // stored.
            return getRozvrhFromDB(rozvrhInputParam);
        }

    	String key = CACHE_PREFIX + rozvrhInputParam.getCacheKey();
    	// A null lookup counts as a miss. The built schedule is inserted, so later calls with the
    	// same key get this same instance, which the update methods modify in place.
    	Rozvrh result = (Rozvrh)dynamicCache.get(key);
        if (result == null) {
        	result = getRozvrhFromDB(rozvrhInputParam);
    		dynamicCache.insert(key, result);
        }
        return result;
    }

    public void removeRozvrhFromCache(String rozvrhCacheKey) {
        // A null key is ignored silently rather than evicting anything.
        if (rozvrhCacheKey == null) {
            return;
        }
        String key = CACHE_PREFIX + rozvrhCacheKey;
        dynamicCache.remove(key);
    }

    public boolean updatePredmetPredzapisRozvrh(RozvrhStudentaParam rozvrhInputParam, String pracZkr, String zkrPredm) {
        // For a schedule that is not pre-registration, it returns false without loading or
        // changing anything.
        if (!rozvrhInputParam.isPredzapisovyRozvrhStudenta()) {
            // neni to predzapisovy rozvrh
            return false;
        }
        // nejdrive nacte rozvrh
        Rozvrh rozvrh = getRozvrh(rozvrhInputParam);
        // a z cache odstrani klasicky rozvrh pro studenta
        rozvrhInputParam.removeKlasickyRozvrhStudentaZCache();
        // z rozvrhu odstrani dane predmety
        rozvrh.removeAllItemsWithPredmet(pracZkr + "/" + zkrPredm);
        // do nej vlozi z DB nacitene akcepredmetu
        List list = rozvrhDAO.selectAkceStudentaPredmetPredzapis(rozvrhInputParam.getOsCislo(), rozvrhInputParam.getRok(), rozvrhInputParam.getSemestr(), pracZkr, zkrPredm);
        // The removal key joins the two abbreviations with a slash, so GP and PRVSEM give
        // GP/PRVSEM. Each loaded action is wrapped as a RozvrhItemRozvrhovaAkce.
        for (Iterator it = list.iterator(); it.hasNext();) {
            RozvrhovaAkce akce = (RozvrhovaAkce) it.next();
            rozvrh.addRozvrhItem(new RozvrhItemRozvrhovaAkce(akce));
        }
        // The old items are removed even when the query returns nothing, so false can also mean
        // the subject's items were simply cleared.
        return list.size() != 0;
    }

    public boolean updatePredmetGrafickyPredzapisRozvrh(RozvrhPredzapisParam rozvrhInputParam, String pracZkr,
            String zkrPredm) {
        // This follows the same steps as updatePredmetPredzapisRozvrh, but it uses a different DAO
        // query.
        if (!rozvrhInputParam.isPredzapisovyRozvrhStudenta()) {
            // neni to predzapisovy rozvrh
            return false;
        }
        // nejdrive nacte rozvrh
        Rozvrh rozvrh = getRozvrh(rozvrhInputParam);
        // a z cache odstrani klasicky rozvrh pro studenta
        rozvrhInputParam.removeKlasickyRozvrhStudentaZCache();
        // z rozvrhu odstrani dane predmety
        rozvrh.removeAllItemsWithPredmet(pracZkr + "/" + zkrPredm);
        // do nej vlozi z DB nacitene akcepredmetu

        List list = rozvrhDAO.selectRozvrhStudentaPredzapisVybraneAkcePredmetu(rozvrhInputParam.getOsCislo(),
                rozvrhInputParam.getRok(), rozvrhInputParam.getSemestr(), pracZkr, zkrPredm);
        // Here the rows are RozvrhovaAkcePredzapis beans, and each is wrapped as a
        // RozvrhItemPredzapis.
        for (Iterator it = list.iterator(); it.hasNext();) {
            RozvrhovaAkcePredzapis akce = (RozvrhovaAkcePredzapis) it.next();
            rozvrh.addRozvrhItem(new RozvrhItemPredzapis(akce));
        }
        // As above, true only when at least one action came back, even though the old items were
        // already removed.
        return list.size() != 0;
    }

    public PozadavkyOmezeni getPozadavkyOmezeni(PozadavkyOmezeni omezeni) {
        // A null constraint yields null without touching the cache or the DAO.
        if (omezeni == null) {
            return null;
        }
        // The key comes from the constraint object's own cache key, so objects with equal keys
        // share one cached result.
        String key = "rzvrhyx__pozadomez_" + omezeni.getCacheKey();
        PozadavkyOmezeni result = (PozadavkyOmezeni)dynamicCache.get(key);
        if (result == null) {
            // The DAO fills the passed object itself, and that object is what gets cached. On a
            // hit the caller's object stays unfilled, so callers must use the returned object.
            rozvrhPozadavkyDAO.selectPozadavekOmezeni(omezeni);
            result = omezeni;
            dynamicCache.insert(key, result);
        }
        return result;
    }

    public String getMozneTypyCasPozadavku(long ucitIdno) {
        // Results are cached per teacher id.
        String key = "rzvrhyx__pozadtypcas_" + ucitIdno;
        String result = (String)dynamicCache.get(key);
        if (result == null) {
            result = rozvrhPozadavkyDAO.selectMozneTypyCasPozadavku(ucitIdno);
            dynamicCache.insert(key, result);
        }
        return result;
    }

    public RozvrhovaAkce getBeanFromCache(Object cacheKey) {
        // A null key returns null without a lookup. A hit needs the key's string form to match the
        // roakIdno that putBeanToCache used.
        return cacheKey == null ? null : (RozvrhovaAkce) dynamicCache.get("rzvrhyx__roakidno_" + cacheKey);
    }

    public void putBeanToCache(RozvrhovaAkce bean) {
        // Beans without an id are skipped, since their key could not be built.
        if (bean == null || bean.getRoakIdno() == null) {
            return;
        }
        dynamicCache.insert("rzvrhyx__roakidno_" + bean.getRoakIdno(), bean);
    }

    /**
     * Nacte data z DB
     */
	private Rozvrh getRozvrhFromDB(RozvrhInputParam rozvrhInputParam) {
        Rozvrh rozvrh = new Rozvrh();
        // The four values are passed in the order ZS from, ZS to, LS from, LS to. They are set
        // before initialize runs.
        rozvrh.setStandardTydny(
                parametryStaguManager.getCiselnyParametrUniv(PARAM_STANDARD_ZS_TYDEN_OD), 
                parametryStaguManager.getCiselnyParametrUniv(PARAM_STANDARD_ZS_TYDEN_DO), 
                parametryStaguManager.getCiselnyParametrUniv(PARAM_STANDARD_LS_TYDEN_OD), 
                parametryStaguManager.getCiselnyParametrUniv(PARAM_STANDARD_LS_TYDEN_DO));
        // The parameter object runs its own select, and that result, together with the parameter,
        // initializes the schedule.
        rozvrh.initialize(rozvrhInputParam, rozvrhInputParam.callRozvrhSelect());
        return rozvrh;
    }

	public void setRozvrhDAO(RozvrhDAO rozvrhDAO) {
		this.rozvrhDAO = rozvrhDAO;
	}

	public RozvrhDAO getRozvrhDAO() {
		return rozvrhDAO;
	}

	/**
	 * There is no getter for the cache; it is used only inside this class.
	 */
	public void setDynamicCache(Cache dynamicCache) {
		this.dynamicCache = dynamicCache;
	}

	/**
	 * predmetManager, prohlizeniDAO, ciselnikyManager and stagCommonDataManager are held only so
	 * these getters can hand them to callers of RozvrhManager.
	 */
	public PredmetManager getPredmetManager() {
		return predmetManager;
	}

	public void setPredmetManager(PredmetManager predmetManager) {
		this.predmetManager = predmetManager;
	}

	public ProhlizeniDAO getProhlizeniDAO() {
		return prohlizeniDAO;
	}

	public void setProhlizeniDAO(ProhlizeniDAO prohlizeniDAO) {
		this.prohlizeniDAO = prohlizeniDAO;
	}

	public CiselnikyManager getCiselnikyManager() {
		return ciselnikyManager;
	}

	public StagCommonDataManager getStagCommonDataManager() {
	   return stagCommonDataManager;
	}

	public void setCiselnikyManager(CiselnikyManager ciselnikyManager) {
		this.ciselnikyManager = ciselnikyManager;
	}

	public RozvrhPozadavkyDAO getRozvrhPozadavkyDAO() {
		return rozvrhPozadavkyDAO;
	}

	public void setRozvrhPozadavkyDAO(RozvrhPozadavkyDAO rozvrhPozadavkyDAO) {
		this.rozvrhPozadavkyDAO = rozvrhPozadavkyDAO;
	}

    public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager) {
        this.stagCommonDataManager = stagCommonDataManager;
    }

    /**
     * Inside this class, parametryStaguManager is read only by getRozvrhFromDB, for the standard
     * week bounds.
     */
    public ParametryStaguManager getParametryStaguManager() {
        return parametryStaguManager;
    }

    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }

	
}
