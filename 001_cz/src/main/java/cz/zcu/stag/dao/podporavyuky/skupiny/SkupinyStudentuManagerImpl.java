/*
 * Serves groups by sending queries to SkupinyStudentuDAO and keeping group beans and per-user
 * subject lists in one shared Cache. A group is cached under "spskup_" plus its id. getSkupinaByID
 * fills that entry on a miss, insert and update drop it and put it back around the DAO write,
 * delete drops it first, and the BeanCacheManager hooks build the same key. Subject lists use
 * longer keys built from the user, year and semester. Both collaborators arrive through setters
 * and must be set before any other call.
 */
package cz.zcu.stag.dao.podporavyuky.skupiny;

import cz.zcu.cache.Cache;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.mutable.MutableLong;

public class SkupinyStudentuManagerImpl implements SkupinyStudentuManager {

    private SkupinyStudentuDAO skupinyStudentuDAO;
    /**
     * Shared with the BeanCacheManager hooks; every key written here starts with CACHE_PREFIX.
     */
    private Cache itemsCache;

    public static final String CACHE_PREFIX = "spskup_";

    @Override
    public SkupinaStudentu getSkupinaByID(long skupIdno) {
        // For id 42 the key is "spskup_42", the same string built by getSkupinaByIdnoJenZCache,
        // getBeanFromCache and the write methods.
        String key = CACHE_PREFIX + skupIdno;
        SkupinaStudentu result = (SkupinaStudentu) itemsCache.get(key);
        // On a miss the DAO result is stored, so later calls skip the query.
        if (result == null) {
            result = skupinyStudentuDAO.selectSkupinaByID(skupIdno);
            itemsCache.insert(key, result);
        }
        return result;
    }

    @Override
    public SkupinaStudentu getSkupinaByIdnoJenZCache(long skupIdno) {
        return (SkupinaStudentu) itemsCache.get(CACHE_PREFIX + skupIdno);
    }

    @Override
    public void delete(long skupIdno) {
        // The cache entry goes before the DAO delete, so even if the delete throws, the old bean
        // is no longer served from the cache.
        itemsCache.remove(CACHE_PREFIX + skupIdno);
        skupinyStudentuDAO.deleteSkupina(skupIdno);
    }

    @Override
    public void insert(SkupinaStudentu skupina) {
        // A null group is ignored instead of written.
        if (skupina == null) {
            return;
        }
        itemsCache.remove(CACHE_PREFIX + skupina.getSkupIdno());
        skupinyStudentuDAO.insert(skupina);
        // The key is read again after the DAO insert, so the bean is cached under whatever id it
        // holds once the insert returns.
        itemsCache.insert(CACHE_PREFIX + skupina.getSkupIdno(), skupina);
    }

    @Override
    public void update(SkupinaStudentu skupina, boolean zakladniUdaje, boolean udajeHodnoceni) {
        if (skupina == null) {
            return;
        }
        itemsCache.remove(CACHE_PREFIX + skupina.getSkupIdno());
        skupinyStudentuDAO.updateSkupina(skupina, zakladniUdaje, udajeHodnoceni);
        // The bean passed in is cached whole, no matter which parts the flags told the DAO to
        // write.
        itemsCache.insert(CACHE_PREFIX + skupina.getSkupIdno(), skupina);
    }

    @Override
    public SkupinaStudentu getBeanFromCache(Object cacheKey) {
        // String concatenation turns any key object into text, so a Long 42 gives "spskup_42" and
        // finds entries written by getSkupinaByID.
        return (SkupinaStudentu)itemsCache.get(CACHE_PREFIX + cacheKey);
    }

    @Override
    public void putBeanToCache(SkupinaStudentu bean) {
        itemsCache.insert(CACHE_PREFIX + bean.getSkupIdno(), bean);
    }

    @Override
    public List<SkupinaStudentu> getSkupinyStudenta(String os_cislo, String zkr_predm, String prac_zkr, String rok_varianty, String semestr) {
        return skupinyStudentuDAO.selectSkupinyStudenta(os_cislo, zkr_predm, prac_zkr, rok_varianty, semestr);
    }

    @Override
    public List<SkupinaStudentu> getSkupinyUcitele(Long ucit_idno, String zkr_predm, String prac_zkr, String rok_varianty, String semestr, Boolean admin_skupiny, Boolean admin_sp, Boolean admin_hodnoceni) {
        return skupinyStudentuDAO.selectSkupinyUcitele(ucit_idno, zkr_predm, prac_zkr, rok_varianty, semestr, admin_skupiny, admin_sp, admin_hodnoceni);
    }

    @Override
    public List<SkupinaStudentu> getSkupinyUzivatele(StagUser stagUser, String zkr_predm, String prac_zkr, String rok_varianty, String semestr, Boolean admin_skupiny, Boolean admin_sp, Boolean admin_hodnoceni) {
        // The student role is checked first, so a user with both roles gets student groups; a user
        // with neither gets an empty list.
        if (stagUser.isActualStudent()) {
            return getSkupinyStudenta(stagUser.getActualOsCislo(), zkr_predm, prac_zkr, rok_varianty, semestr);
        } else if (stagUser.isActualVyucujici()) {
            return getSkupinyUcitele(stagUser.getActualUcitIdno(), zkr_predm, prac_zkr, rok_varianty, semestr, admin_skupiny, admin_sp, admin_hodnoceni);
        } else {
            return Collections.EMPTY_LIST;
        }
    }

    @Override
    public boolean patriStudentDoSkupiny(String os_cislo, Long skup_idno) {
        return skupinyStudentuDAO.patriStudentDoSkupiny(os_cislo, skup_idno);
    }

    @Override
    public boolean patriUcitelDoSkupiny(Long ucit_idno, Long skup_idno) {
        return skupinyStudentuDAO.patriUcitelDoSkupiny(ucit_idno, skup_idno);
    }

    @Override
    public boolean patriUcitelDoSkupiny(Long ucit_idno, Long skup_idno, String admin_skupiny, String admin_sp, String admin_hodnoceni) {
        return skupinyStudentuDAO.patriUcitelDoSkupiny(ucit_idno, skup_idno, admin_skupiny, admin_sp, admin_hodnoceni);
    }

    /**
     * Vytvoří pro daný předmět a rok/semestr výchozí skupiny.
     */
    @Override
    public void vytvorDefaultSkupinyProPredmet(String prac_zkr, String zkr_predm, String rok_varianty, String semestr) {
        // The first two arguments reach the DAO as zkr_predm, prac_zkr, the reverse of this
        // method's parameter order; the two methods below pass them the same way.
        skupinyStudentuDAO.vytvorDefaultSkupinyProPredmet(zkr_predm, prac_zkr, rok_varianty, semestr);
    }

    /**
     * Vytvoří výchozí skupinu pro dané parametry a vrátí ji.
     */
    @Override
    public SkupinaStudentu vytvorDefaultSkupinuProPredmet(String prac_zkr, String zkr_predm, String rok_varianty, String semestr, String defaultValue) {
        return skupinyStudentuDAO.vytvorDefaultSkupinuProPredmet(zkr_predm, prac_zkr, rok_varianty, semestr, defaultValue);
    }

    /**
     * Ověří, zdali předmět již obsahuje výchozí skupinu.
     *
     * @param prac_zkr - pracoviště předmětu
     * @param zkr_predm - zkratka předmětu
     * @param rok_varianty - roční varianta předmětu
     * @param semestr - semestr
     * @param defaultValue - hodnota příznaku výchozí skupiny
     * @return skup_idno výchozí skupiny předmětu
     */
    @Override
    public Long obsahujeDefaultSkupinu(String prac_zkr, String zkr_predm, String rok_varianty, String semestr, String defaultValue) {
        return skupinyStudentuDAO.obsahujeDefaultSkupinu(zkr_predm, prac_zkr, rok_varianty, semestr, defaultValue);
    }

    public List<SPPredmetUzivatele> getPredmetyUcitele(long ucitIdno, String rok, String semestr) {
        // For ucitIdno 7, rok r and semestr s the key is "spskup_preduc7_r_s";
        // clearPredmetyUciteleCache must build exactly the same string.
        String key = CACHE_PREFIX + "preduc" + ucitIdno + "_" + rok + "_" + semestr;
        List<SPPredmetUzivatele> result = (List<SPPredmetUzivatele>) itemsCache.get(key);
        if (result == null) {
            result = skupinyStudentuDAO.selectPredmetyUcitele(ucitIdno, rok, semestr);
            itemsCache.insert(key, result);
        }
        return result;
    }

    @Override
    public void clearPredmetyUciteleCache(long ucitIdno, String rok, String semestr) {
        // Drops only the list for this one teacher, year and semester; lists for other years stay
        // cached.
        itemsCache.remove(CACHE_PREFIX + "preduc" + ucitIdno + "_" + rok + "_" + semestr);
    }

    public List<SPPredmetUzivatele> getPredmetyStudenta(String osCislo, String rok, String semestr) {
        // The "predstudc" part keeps student lists apart from teacher lists and from group
        // entries, whose keys have only digits after the prefix.
        String key = CACHE_PREFIX + "predstudc" + osCislo + "_" + rok + "_" + semestr;
        List<SPPredmetUzivatele> result = (List<SPPredmetUzivatele>) itemsCache.get(key);
        if (result == null) {
            result = skupinyStudentuDAO.selectPredmetyStudenta(osCislo, rok, semestr);
            itemsCache.insert(key, result);
        }
        return result;
    }

    @Override
    public List<SPPredmetUzivatele> getPredmetyUzivatele(StagUser stagUser, String rok, String semestr) {
        // Here the teacher role wins when a user has both, the reverse of the order in
        // getSkupinyUzivatele.
        if (stagUser.isActualVyucujici()) {
            return getPredmetyUcitele(stagUser.getActualUcitIdno(), rok, semestr);
        } else if (stagUser.isActualStudent()) {
            return getPredmetyStudenta(stagUser.getActualOsCislo(), rok, semestr);
        } else {
            return Collections.EMPTY_LIST;
        }
    }

    @Override
    public List<? extends KeyValueLocalized> getSkupinyForSelectBoxKopie(long ciloveSkupIdno, MutableLong preselectedSkupIdno, StagUser stagUser) {
        // Only teachers get choices; for anyone else preselectedSkupIdno is left untouched.
        if (!stagUser.isActualVyucujici()) {
            return Collections.EMPTY_LIST;
        }
        // Lists the current teacher's groups with every filter null and the last argument passed
        // as true.
        List<SkupinaStudentu> list = skupinyStudentuDAO.selectSkupinyUcitele(stagUser.getActualUcitIdno(), null, null, null, null, null, null, null, true);
        List<KeyValueLocalized> result = new ArrayList<>(list.size());

        // The target group is read through the cache and may be null, in which case nothing is
        // preselected.
        SkupinaStudentu cilovaSkupina = getSkupinaByID(ciloveSkupIdno);
        int minDistance = 9999;
        Long preselected = null;
        // Reset here so the caller sees 0 when no candidate qualifies.
        preselectedSkupIdno.setValue(0L);
        for (SkupinaStudentu item : list) {
            // The target group is not offered as a source for itself.
            if (item.getSkupIdno() == ciloveSkupIdno) {
                continue;
            }

            // skupina stejného předmětu nejpodobnější cílové skupině se předvybere
            int distance = 9999;
            if (cilovaSkupina != null && Objects.equals(item.getPracZkr(), cilovaSkupina.getPracZkr()) && Objects.equals(item.getZkrPredm(), cilovaSkupina.getZkrPredm())) {
                // Each year of difference costs 5, another semester 100, another name 500 and
                // another default flag 9999. One year apart with the same semester and flag but
                // another name gives 5+0+0+500 = 505. Integer.valueOf throws if a year is not
                // numeric.
                distance = 5 * (Math.abs(Integer.valueOf(item.getRokVarianty()) - Integer.valueOf(cilovaSkupina.getRokVarianty())))
                        + (Objects.equals(item.getSemestr(), cilovaSkupina.getSemestr()) ? 0 : 100)
                        + (Objects.equals(item.getDefaultSkupina(), cilovaSkupina.getDefaultSkupina()) ? 0 : 9999)
                        + (Objects.equals(item.getNazev(), cilovaSkupina.getNazev()) ? 0 : 500);
                // Because the test is strict and minDistance starts at 9999, a group with a
                // different default flag is never preselected, and on a tie the earliest group in
                // the list wins.
                if (distance < minDistance) {
                    minDistance = distance;
                    preselected = item.getSkupIdno();
                }

            }

            // Shows the year and the next year, then the semester, pracZkr/zkrPredm and the name.
            // The key is the group id as text, and the same label fills both localized values.
            String s = item.getRokVarianty() + "/" + (Integer.valueOf(item.getRokVarianty()) + 1) + ", " + item.getSemestr() + ": " + item.getPracZkr() + "/" + item.getZkrPredm() + ": " + item.getNazev();
            result.add(new CommonKeyValueLocalized(String.valueOf(item.getSkupIdno()), s, s));
        }
        if (preselected != null) {
            preselectedSkupIdno.setValue(preselected);
        }
        return result;
    }

    /**
     * Every data method uses this field, so it must be injected before use.
     */
    public void setSkupinyStudentuDAO(SkupinyStudentuDAO skupinyStudentuDAO) {
        this.skupinyStudentuDAO = skupinyStudentuDAO;
    }

    public void setItemsCache(Cache itemsCache) {
        this.itemsCache = itemsCache;
    }

    @Override
    public void loadHodnoceniXls(SkupinaStudentu skupina) {
        // The map is read by the keys hodn_xls_soubor and hodn_xls_metadata; a null map leaves the
        // bean's XLS fields as they were.
        Map<String, Object> xls = skupinyStudentuDAO.selectHodnoceniXlx(skupina.getSkupIdno());
        if (xls != null) {
            skupina.setHodnXlsSoubor((byte[]) xls.get("hodn_xls_soubor"));
            skupina.setHodnXlsMetadata((String) xls.get("hodn_xls_metadata"));
        }
        // The flag is set even when no row was found, so a group without XLS data still counts as
        // loaded and is not queried again by callers that check it.
        skupina.setHodnXlsLoaded(true);
    }
}
