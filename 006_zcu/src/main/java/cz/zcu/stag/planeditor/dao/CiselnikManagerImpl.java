package cz.zcu.stag.planeditor.dao;

import cz.zcu.cache.Cache;
import cz.zcu.stag.planeditor.beans.ciselniky.CiselnikDomena;
import cz.zcu.stag.planeditor.beans.ciselniky.CiselnikItem;
import cz.zcu.stag.planeditor.beans.ciselniky.Ciselniky;
import cz.zcu.stag.planeditor.dao.ciselnik.CiselnikDAO;
import cz.zcu.stag.swingapp.utils.TimeMeter;

import java.util.List;

/**
 * Implementace DAO ciselniku.
 * 
 */
public class CiselnikManagerImpl implements CiselnikManager {

    /** Injektovana implementace staticke cache */
    private Cache staticCache;

    /** Injektovaný ciselnik DAO */
    private CiselnikDAO ciselnikDAO;

    private static final String CACHE_ITEM = "ciselniky";

    /**
     * Static reference to the last instance built; it is null until the constructor has run at
     * least once, and a later instance replaces it.
     */
    private static CiselnikManagerImpl instance = null;


    /**
     * Konstruktor.
     */
    public CiselnikManagerImpl() {
        instance = this;
    }


    /**
     * Ziskani singleton instance ciselniku
     * 
     * @return singleton instance ciselniku
     */
    public static CiselnikManagerImpl getInstance() {
        return instance;
    }

    /**
     * Zajisti ze cache obsahuje data ciselniku STAGu
     */
    public void ensureCacheFilled() {
        getCiselniky();
    }

    /**
     * Vraci data vsech ciselniku, pripadne nacitne cache, pokud dosud nebyly
     * ciselniky stazeny.
     * Nekontroluje aktualizaci ciselniku
     * 
     * @return seznam kontejnerů ciselniků
     */
    public Ciselniky getCiselniky() {
        // Loads lazily on the first miss only; data already cached is never refreshed here.
        Ciselniky result = (Ciselniky)this.staticCache.get(CACHE_ITEM);
        if (result == null) {
            fillCache();
            // If fillCache did not store anything, null is still returned.
            result = (Ciselniky)this.staticCache.get(CACHE_ITEM);
        }
        return result;
    }

    /**
     * Naplneni cache pro ciselniky
     */
    public void fillCache() {
        // Assumes selectVsechnyZaznamy returns items ordered by domain: a new domain object starts
        // whenever the domain changes, so a domain that comes back later replaces the earlier
        // entry and loses its items.
        TimeMeter timeMeter = new TimeMeter();
        List<CiselnikItem> ciselnikItems = this.ciselnikDAO.selectVsechnyZaznamy();

        Ciselniky result = new Ciselniky();
        CiselnikDomena domena = null;
        for (CiselnikItem item : ciselnikItems) {
            if (domena == null || !domena.getDomena().equals(item.getDomena())) {
                domena = new CiselnikDomena();
                domena.setDomena(item.getDomena());
                result.getDomeny().put(item.getDomena(), domena);
            }
            // Within a domain a repeated key keeps the last item in the map, while the list keeps
            // every item.
            domena.getItemsMap().put(item.getKey(), item);
            domena.getItemsList().add(item);
        }
        // Years form an extra domain "ROK" filled only in the list; its map stays empty, so
        // lookups by key find nothing there. It replaces any "ROK" domain read from the main
        // query.
        List<CiselnikItem> roky = this.ciselnikDAO.selectZobrazeneRoky();
        CiselnikDomena domenaRoky = new CiselnikDomena();
        domenaRoky.setDomena("ROK");
        domenaRoky.getItemsList().addAll(roky);
        result.getDomeny().put(domenaRoky.getDomena(), domenaRoky);
        this.staticCache.insert(CACHE_ITEM, result);
        timeMeter.logDebugTime("Nacteni vsech ciselniku STAGu z DB do cache, "
                                + ciselnikItems.size() + " polozek");
    }

    /**
     * Nastaveni objektu staticke cache
     * 
     * @param staticCache
     *            - objekt staticke cache
     */
    public void setStaticCache(Cache staticCache) {
        this.staticCache = staticCache;
    }

    /**
     * Nastaveni ciselnikDAO
     * 
     * @param ciselnikDAO
     *            - interface ciselnikDAO
     */
    public void setCiselnikDAO(CiselnikDAO ciselnikDAO) {
        this.ciselnikDAO = ciselnikDAO;
    }
}
