/*
 * Serves calendar days (KalendarItem) to the timetable editor from a date-keyed map held in a
 * shared cache under one key, and loads missing days from REKalendarDAO on demand. A lookup by a
 * single date that misses loads a window of 365 days on each side of it. ensureCacheFilled reloads
 * the whole selected academic year when either end of the scheduler's usable period is absent.
 * getDatumyObecne filters the cached days by week range, odd/even week type and weekday within the
 * selected year. Semester week periods are cached separately per year and semester. A
 * settings-change message re-runs ensureCacheFilled so the map covers a newly chosen year or
 * semester.
 */
package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.cache.Cache;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;
import cz.zcu.stag.dao.kalendar.KalendarDAO;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.dao.kalendar.REKalendarDAO;
import cz.zcu.stag.rozvrheditor.logic.beans.search.DatumSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.messages.MessageRecipient;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;
import cz.zcu.stag.rozvrheditor.messages.types.ApplicationSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.utils.TimeMeter;
import cz.zcu.stag.rozvrheditor.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.springframework.util.Assert;

public class REKalendarManagerImpl implements REKalendarManager, MessageRecipient {

    /** Konstanta pocet dni pro nacitani datumu dozadu */
    public static final long NACITAT_DNI_DOZADU = 365;

    /** Konstanta pocet dni pro nacitani datumu dopredu */
    public static final long NACITAT_DNI_DOPREDU = 365;

    /**
     * Holds the shared date map under CACHE_ITEM and the ObdobiTydnuSemestru entries under
     * per-year, per-semester keys; the map is filled in place after it has been inserted.
     */
    private Cache staticCache;

    private REKalendarDAO reKalendarDAO;

    private KalendarDAO kalendarDAO;

    private CommonProgramSettings commonProgramSettings;

    private static final String CACHE_ITEM = "kalendar";

    /*
     * (non-Javadoc)
     *
     * @see cz.zcu.stag.rozvrheditor.logic.managers.REKalendarManager#getKalendarItem(org.joda.time.LocalDate)
     */
    @Override
    public KalendarItem getKalendarItem(LocalDate datum) {
        // A hit returns at once; the database is queried only when this date is missing from the
        // map.
        Map<LocalDate, KalendarItem> kalendarMap = getKalendarMap();
        KalendarItem result = kalendarMap.get(datum);
        if (result == null) {
            // The window runs 365 days before to 365 days after datum; the constants are long, so
            // 365*24*60*60*1000 = 31,536,000,000 ms is computed without int overflow.
            fillCache(
                    new LocalDate(datum.toDateTimeAtStartOfDay().getMillis() - (NACITAT_DNI_DOZADU * 24 * 60 * 60 * 1000)),
                    new LocalDate(datum.toDateTimeAtStartOfDay().getMillis() + (NACITAT_DNI_DOPREDU * 24 * 60 * 60 * 1000)));
            // Relies on fillCache writing into the map returned by getKalendarMap, which is the
            // same instance read above; if the DAO has no row for the date, Assert throws
            // IllegalArgumentException.
            result = kalendarMap.get(datum);
            Assert.notNull(result, "Divna chyba, nelze nacist kalendar pro datum " + datum.toString());
        }
        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see cz.zcu.stag.rozvrheditor.logic.managers.REKalendarManager#getKalendarItemFromCache(org.joda.time.LocalDate)
     */
    @Override
    public KalendarItem getKalendarItemFromCache(LocalDate datum) {
        // Unlike getKalendarItem this never queries the database and returns null on a miss.
        Map<LocalDate, KalendarItem> kalendarMap = getKalendarMap();
        return kalendarMap.get(datum);
    }

    /*
     * (non-Javadoc)
     *
     * @see cz.zcu.stag.rozvrheditor.logic.managers.REKalendarManager#saveKalendarItemToCache(cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem)
     */
    @Override
    public void saveKalendarItemToCache(KalendarItem item) {
        // Replaces any item already cached for the same date.
        getKalendarMap().put(item.getDatum(), item);
    }

    /*
     * (non-Javadoc)
     *
     * @see cz.zcu.stag.rozvrheditor.logic.managers.REKalendarManager#getObdobiTydnuSemestru(java.lang.String, java.lang.String)
     */
    @Override
    public ObdobiTydnuSemestru getObdobiTydnuSemestru(String rokPlatnosti, String semestr) {
        // The key joins year and semester, e.g. rokPlatnosti "R" and semestr "S" give
        // "kalendarobdobiR_S", so each pair is cached on its own.
        String key = "kalendarobdobi" + rokPlatnosti + "_" + semestr;
        ObdobiTydnuSemestru result = (ObdobiTydnuSemestru) staticCache.get(key);
        if (result == null) {
            result = kalendarDAO.getObdobiTydnuSemestru(rokPlatnosti, semestr);
            staticCache.insert(key, result);
        }
        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see cz.zcu.stag.rozvrheditor.logic.managers.REKalendarManager#getDatumyRozvrhoveAkce(cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce,
     * cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu)
     */
    @Override
    public List<KalendarItem> getDatumyRozvrhoveAkce(RozvrhovaAkce akce, DenVTydnu den) {
        return getDatumyObecne(akce.getTyden(), akce.getTydenOd(), akce.getTydenDo(), den);
    }

    /*
     * (non-Javadoc)
     *
     * @see cz.zcu.stag.rozvrheditor.logic.managers.REKalendarManager#getDatumyObecne(java.lang.String, java.lang.Integer, java.lang.Integer,
     * cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu)
     */
    @Override
    public List<KalendarItem> getDatumyObecne(String tyden, Integer tydenOd, Integer tydenDo, DenVTydnu den) {
        // Stays empty and is returned sorted when tydenOd or tydenDo is null.
        List<KalendarItem> result = new ArrayList<KalendarItem>(16);
        // Filtering sees only what is in the map, so the selected year's days must be loaded
        // first.
        ensureCacheFilled();
        Map<LocalDate, KalendarItem> map = getKalendarMap();
        // Hledá se seznam dnů, které vyhovují zadaným podmínkám. Pokud není vyplněn týden od nebo do, vrací se prázdný seznam.
        // Typ týdne jiný než L (lichý) nebo S (sudý) znamená každý týden (X).
        String typTydne = !("L".equals(tyden) || "S".equals(tyden)) ? "X" : tyden;
        if (tydenDo != null && tydenOd != null) {
            // Projdu vše co máme nahrané v paměti ve formě kalendáře a vyfiltruji
            boolean tydenOdRovnoDo = tydenOd.equals(tydenDo);// pokud jsou rovny, jedná se o akci v jednom týdnu
            // The map can also hold other years loaded through getKalendarItem's windows, so each
            // item is checked against the selected year.
            for (KalendarItem item : map.values()) {
                // maji vyhovovat vsechny podminky zaroven
                if (item.getRokPlatnosti().equals(commonProgramSettings.getVybranyRok())) {// musi vyhovovat rok a lze rozvrhnout
                    if (item.isMuzeZdeBytRozvrh()) {
                        // pro akci v jednom týdnu se porovnává reálný den v týdnu, jinak rozvrhový den mimo svátky
                        if ((tydenOdRovnoDo && item.getRealnyDenVTydnu().equals(den.getDen()))
                                || (!tydenOdRovnoDo && !item.isSvatek() && item.getRozvrhDen().equals(den.getDen()))) {
                            // The week number must fall within tydenOd..tydenDo as
                            // TimeUtils.isCisloTydneVRozmezi decides.
                            if (TimeUtils.isCisloTydneVRozmezi(item.getCisloTydne(), tydenOd, tydenDo)) {
                                // Pokud je požadovaný typ X (každý týden), vyhovuje každý den, jinak se musí shodovat typ týdne.
                                if ("X".equals(typTydne) || typTydne.equals(item.getTypTydne())) {
                                    result.add(item);
                                }
                            }
                        }
                    }
                }
            }

            // Je třeba odfiltrovat položky KalendarItem, které mají jiný první znak typu rozvrhového dne, než zde máme vybraný semestr.
            if (tydenOdRovnoDo && result.size() > 1) {
                String vybranySemestr = commonProgramSettings.getVybranySemestr();
                for (Iterator<KalendarItem> iterator = result.iterator(); iterator.hasNext();) {
                    KalendarItem next = iterator.next();
                    // Only first characters are compared: a selected semester starting with 'Z'
                    // keeps items whose typRozvrhDne starts with 'Z'.
                    if (next.getTypRozvrhDne().charAt(0) != vybranySemestr.charAt(0)) {
                        iterator.remove();
                    }
                }
            }

        }
        // HashMap iteration order is arbitrary, so the list is put into KalendarItem's natural
        // order before returning.
        Collections.sort(result);
        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see cz.zcu.stag.rozvrheditor.logic.managers.REKalendarManager#searchForDatumy(cz.zcu.stag.rozvrheditor.logic.beans.search.DatumSearchBean)
     */
    @Override
    public List<KalendarItem> searchForDatumy(DatumSearchBean datumSearchBean) {
        // Goes straight to the DAO; results are neither read from nor added to the cache.
        return reKalendarDAO.searchForDatumy(datumSearchBean);
    }

    /**
     * Creates and registers an empty map on first use, so every caller after that shares and
     * mutates the same map.
     */
    private Map<LocalDate, KalendarItem> getKalendarMap() {
        Map<LocalDate, KalendarItem> kalendarMap = (Map<LocalDate, KalendarItem>) staticCache.get(CACHE_ITEM);
        if (kalendarMap == null) {
            kalendarMap = new HashMap<>(1024);
            staticCache.insert(CACHE_ITEM, kalendarMap);
        }
        return kalendarMap;
    }

    /**
     * Later loads overwrite earlier entries for the same date.
     */
    private void fillCache(List<KalendarItem> items) {
        Map<LocalDate, KalendarItem> kalendarMap = getKalendarMap();
        for (KalendarItem item : items) {
            kalendarMap.put(item.getDatum(), item);
        }

    }

    private void fillCache(LocalDate datumOd, LocalDate datumDo) {
        TimeMeter timeMeter = new TimeMeter();
        // The bounds are passed to the DAO as java.util.Date; the time taken is logged at debug
        // level.
        List<KalendarItem> list = reKalendarDAO.selectKalendarOdDo(datumOd.toDate(), datumDo.toDate());
        fillCache(list);
        timeMeter.logDebugTime("Nacteni kalendare na obdobi " + TimeUtils.dfDate.print(datumOd) + " - " + TimeUtils.dfDate.print(datumDo)
                + " z DB do cache, " + list.size() + " polozek");
    }

    private void fillCache(String rokPlatnosti) {
        TimeMeter timeMeter = new TimeMeter();
        // Loads every calendar day of one academic year.
        List<KalendarItem> list = reKalendarDAO.selectKalendarProRokPlatnosti(rokPlatnosti);
        fillCache(list);
        timeMeter.logDebugTime("Nacteni kalendare na rok " + rokPlatnosti + " z DB do cache, " + list.size() + " polozek");
    }

    @Override
    public void fillCacheProAktualniObdobi() {
        // Does nothing when no year is selected, which leaves the map as it is.
        if (HelperFunctions.isEmpty(commonProgramSettings.getVybranyRok())) {
            return;
        }
        fillCache(commonProgramSettings.getVybranyRok());
    }

    @Override
    public void ensureCacheFilled() {
        // Only the two ends of the usable period are checked; if both are cached the days between
        // are taken as present, otherwise the whole selected year is reloaded.
        Map<LocalDate, KalendarItem> map = getKalendarMap();
        KalendarItem itemOd = map.get(commonProgramSettings.getObdobiTydnuSemestru().getRozvrharPouzitelnyDatumOd());
        KalendarItem itemDo = map.get(commonProgramSettings.getObdobiTydnuSemestru().getRozvrharPouzitelnyDatumDo());
        if (itemOd == null || itemDo == null) {
            fillCacheProAktualniObdobi();
        }
    }

    public void setStaticCache(Cache staticCache) {
        this.staticCache = staticCache;
    }

    public void setReKalendarDAO(REKalendarDAO reKalendarDAO) {
        this.reKalendarDAO = reKalendarDAO;
    }

    public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
        this.commonProgramSettings = commonProgramSettings;
    }

    @Override
    public void messageReceived(RozvrhMessage message) {
        // Other message types are ignored.
        if (message instanceof ApplicationSettingsChangedMessage) {
            // zavoláním ensureCacheFilled() se při změně ročníku či semestru znovu natáhne kalendář.
            ensureCacheFilled();
        }
    }

    public void setKalendarDAO(KalendarDAO kalendarDAO) {
        this.kalendarDAO = kalendarDAO;
    }

}
