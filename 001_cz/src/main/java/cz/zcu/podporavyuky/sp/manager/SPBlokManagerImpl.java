/*
 * Manages blocks of topics for student groups on top of a DAO and a shared cache whose keys are a
 * prefix plus the block id. Reads check the cache first and fill it from the DAO on a miss. Insert
 * and update drop the cached entry, write through the DAO and then cache the bean passed in;
 * delete removes the cache entry before the DAO row. Permission checks ask the group manager
 * whether the acting teacher belongs to the block's group. Copying clones every block of one group
 * into another, with shifted dates and its topics, and a select-box builder lists copy sources and
 * picks the closest match.
 */
package cz.zcu.podporavyuky.sp.manager;

import cz.zcu.cache.Cache;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.sp.SPBlok;
import cz.zcu.stag.beans.sp.SPTema;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.podporavyuky.skupiny.SkupinaStudentu;
import cz.zcu.stag.dao.podporavyuky.skupiny.SkupinyStudentuManager;
import cz.zcu.stag.dao.podporavyuky.sp.blok.SPBlokDAO;
import cz.zcu.stag.manager.sp.SPBlokManager;
import cz.zcu.stag.manager.sp.SPTemaManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.mutable.MutableLong;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;

public class SPBlokManagerImpl implements SPBlokManager {

    private static final Logger logger = Logger.getLogger(SPBlokManagerImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private SPBlokDAO spBlokDAO;
    private SPTemaManager spTemaManager;
    private SkupinyStudentuManager skupinyStudentuManager;

    private Cache itemsCache;

    /**
     * Every key this class builds is this prefix plus the id, so block 42 is cached under
     * "spblok_42"; getBeanFromCache relies on the same form.
     */
    public static final String CACHE_PREFIX = "spblok_";

    @Override
    public SPBlok getBlokByIdno(long blokIdno) {
            // Ids of zero or below return null without touching the cache or the DAO.
            if (blokIdno <= 0) {
                    return null;
            }

            String key = CACHE_PREFIX + blokIdno;

            SPBlok result = (SPBlok)itemsCache.get(key);
            // On a miss the DAO result is stored, so later calls for the same id are served from
            // the cache.
            if (result == null) {
                    result = spBlokDAO.selectBlok(blokIdno);
                    itemsCache.insert(key, result);
            }

            return result;
    }

    @Override
    public SPBlok getBlokByIdnoJenZCache(long blokIdno) {
            // Never falls back to the DAO, and unlike getBlokByIdno it has no guard for
            // non-positive ids.
            return (SPBlok) itemsCache.get(CACHE_PREFIX + blokIdno);
    }

    public List<SPBlok> getBlokyBySkupIdno(long skupIdno) {
            return spBlokDAO.selectBlokySkupiny(skupIdno);
    }

    public void delete(long blokIdno) {
            // The cache entry is removed first, so a later read of this id goes to the DAO instead
            // of returning the cached bean.
            itemsCache.remove(CACHE_PREFIX + blokIdno);
            spBlokDAO.delete(blokIdno);
    }

    public void insert(SPBlok blok) {
        if (blok == null) {
            return;
        }

        // The key is read again after the DAO insert, so if the DAO sets the id on the bean, the
        // bean is cached under the new id, while the removal used the old one.
        itemsCache.remove(CACHE_PREFIX + blok.getBlokIdno());
        spBlokDAO.insert(blok);
        itemsCache.insert(CACHE_PREFIX + blok.getBlokIdno(), blok);
    }

    public void update(SPBlok blok) {
        if (blok == null) {
            return;
        }

        itemsCache.remove(CACHE_PREFIX + blok.getBlokIdno());
        // The bean passed in is what gets cached, not a reload from the DAO, so values the DAO
        // fills in are seen only if it sets them on this object.
        spBlokDAO.update(blok);
        itemsCache.insert(CACHE_PREFIX + blok.getBlokIdno(), blok);
    }

    public boolean isBlokObsahujeStudentyNeboPrace(long blokIdno) {
        return spBlokDAO.selectObsahujeStudentyNeboPrace(blokIdno);
    }

    @Override
    public boolean isMuzeUzivatelUpravovatBlok(SPBlok blok, StagUser stagUser) {
        // A null block gives false, and a non-teacher also gets false, so only a teacher who
        // passes the group check may edit.
        if (blok == null) {
            return false;
        }
        
        if (stagUser.isActualVyucujici()) {                        
            // This is the same membership query as the grading check, but with "A" as the fourth
            // argument instead of the fifth.
            return skupinyStudentuManager.patriUcitelDoSkupiny(stagUser.getActualUcitIdno(), blok.getSkupIdno(), null, "A", null);
        }

        return false;
    }

    @Override
    public boolean isMuzeUzivatelHodnotitBlok(SPBlok blok, StagUser stagUser) {
        if (blok == null) {
            return false;
        }

        if (stagUser.isActualVyucujici()) {
            // Passes "A" as the fifth argument; the rest mirrors isMuzeUzivatelUpravovatBlok.
            return skupinyStudentuManager.patriUcitelDoSkupiny(stagUser.getActualUcitIdno(), blok.getSkupIdno(), null, null, "A");
        }

        return false;
    }

    public boolean isStudentUzMaZdeNavrzeneTema(SPBlok blok, String osCislo) {
        if (blok == null || osCislo == null) {
            return false;
        }

        // Loads every topic of the block and stops at the first one whose proposer person number
        // matches; a block with no topics yields false.
        List<SPTema> l = spTemaManager.getTemaByBlokIdno(blok.getBlokIdno());
        for (SPTema tema : l) {
            if (osCislo.equals(tema.getNavrhlOsCislo())) {
                return true;
            }
        }

        return false;
    }

    public boolean kopirujBlokySkupiny(SkupinaStudentu sourceSkupina, SkupinaStudentu destSkupina) {
        if (sourceSkupina == null || destSkupina == null) {
            return false;
        }

        // An empty source group copies nothing and returns true.
        List<SPBlok> bloky = getBlokyBySkupIdno(sourceSkupina.getSkupIdno());
        boolean result = true;
        for (SPBlok blok : bloky) {
            SPBlok destBlok = new SPBlok();
            blok.duplicateTo(destBlok); // nakopirujeme vlastnosti bloku

            destBlok.setBlokIdno(0L); // INSERT do DB
            destBlok.setSkupIdno(destSkupina.getSkupIdno());

            // konverze datumu varianty a semestru
            destBlok.setNavrhovatOdKdy(spTemaManager.convertDatumPriKopirovaniTemat(blok.getNavrhovatOdKdy(),
                    sourceSkupina.getRokVarianty(), sourceSkupina.getSemestr(),
                    destSkupina.getRokVarianty(), destSkupina.getSemestr()));
            destBlok.setNavrhovatDoKdy(spTemaManager.convertDatumPriKopirovaniTemat(blok.getNavrhovatDoKdy(),
                    sourceSkupina.getRokVarianty(), sourceSkupina.getSemestr(),
                    destSkupina.getRokVarianty(), destSkupina.getSemestr()));
            destBlok.setPrihlaseniOd(spTemaManager.convertDatumPriKopirovaniTemat(blok.getPrihlaseniOd(),
                    sourceSkupina.getRokVarianty(), sourceSkupina.getSemestr(),
                    destSkupina.getRokVarianty(), destSkupina.getSemestr()));
            destBlok.setPrihlaseniDo(spTemaManager.convertDatumPriKopirovaniTemat(blok.getPrihlaseniDo(),
                    sourceSkupina.getRokVarianty(), sourceSkupina.getSemestr(),
                    destSkupina.getRokVarianty(), destSkupina.getSemestr()));
            // The submission window dates are shifted the same way as the proposal and sign-up
            // dates above, from the source group's year and semester to the target's.
            destBlok.setTmOdevPovolitOd(spTemaManager.convertDatumPriKopirovaniTemat(blok.getTmOdevPovolitOd(),
                    sourceSkupina.getRokVarianty(), sourceSkupina.getSemestr(),
                    destSkupina.getRokVarianty(), destSkupina.getSemestr()));
            destBlok.setTmOdevPovolitRadnyDo(spTemaManager.convertDatumPriKopirovaniTemat(blok.getTmOdevPovolitRadnyDo(),
                    sourceSkupina.getRokVarianty(), sourceSkupina.getSemestr(),
                    destSkupina.getRokVarianty(), destSkupina.getSemestr()));
            destBlok.setTmOdevPovolitMezniDo(spTemaManager.convertDatumPriKopirovaniTemat(blok.getTmOdevPovolitMezniDo(),
                    sourceSkupina.getRokVarianty(), sourceSkupina.getSemestr(),
                    destSkupina.getRokVarianty(), destSkupina.getSemestr()));
            destBlok.setTmOdevPovolitOpravnyDo(spTemaManager.convertDatumPriKopirovaniTemat(blok.getTmOdevPovolitOpravnyDo(),
                    sourceSkupina.getRokVarianty(), sourceSkupina.getSemestr(),
                    destSkupina.getRokVarianty(), destSkupina.getSemestr()));

            // A failure in one block is logged and turns the result false, but the loop goes on,
            // so blocks copied before or after it stay inserted. Topics are copied only once the
            // block's insert has returned.
            try {
                insert(destBlok);
                if (!spTemaManager.kopirujTemataBloku(blok, destBlok)) {
                    result = false;
                }
            } catch (Exception e) {
                logger.error("Chyba pri kopirovani bloku", e);
                result = false;
            }
        }

        return result;
    }

    public List<? extends KeyValueLocalized> getBlokyForSelectBoxKopie(long ciloveBlokIdno, MutableLong preselectedBlokIdno, StagUser stagUser) {
        // Non-teachers get an empty list, and preselectedBlokIdno is left as the caller set it,
        // because the reset below is not reached.
        if (!stagUser.isActualVyucujici()) {
            return Collections.EMPTY_LIST;
        }

        List<SPBlok> list = spBlokDAO.selectBlokyProKopii(stagUser.getActualUcitIdno());
        SPBlok cilovyBlok = getBlokByIdno(ciloveBlokIdno);
        SkupinaStudentu cilovaSkupina = cilovyBlok != null ? cilovyBlok.getSkupinaStudentu() : null;

        // Starting at 9999, a candidate is preselected only if its distance is strictly lower. A
        // different default group adds 9999 and so never qualifies, and neither does a block of
        // another workplace or course, which keeps 9999.
        int minimalniDistance = 9999;
        Long preselected = null;

        // Reset so the caller reads 0 when no candidate qualifies.
        preselectedBlokIdno.setValue(0);

        List<KeyValueLocalized> result = new ArrayList<>(list.size());

        // -1 marks that no group header has been written yet.
        long lastSkupIdno = -1;

        for (SPBlok item : list) {
            // The target block is never offered as a copy source for itself.
            if (item.getBlokIdno() == ciloveBlokIdno) {
                continue;
            }

            SkupinaStudentu skupinaStudentu = item.getSkupinaStudentu();

            // A header is added whenever the group differs from the previous item's, so blocks of
            // one group listed in a row share one header. The header takes the key of that group's
            // first block and ends its label with "#disabled".
            if (lastSkupIdno == -1 || lastSkupIdno != skupinaStudentu.getSkupIdno()) {
                // A variant year N is shown as "N/N+1"; rokVarianty must parse as an integer or
                // Integer.valueOf throws NumberFormatException.
                String s = skupinaStudentu.getRokVarianty() + "/" + (Integer.valueOf(skupinaStudentu.getRokVarianty()) + 1) + ", " +
                        skupinaStudentu.getSemestr() + ": " + skupinaStudentu.getPracZkr() + "/" + skupinaStudentu.getZkrPredm() + ": " + skupinaStudentu.getNazev() + "#disabled";
                result.add(new CommonKeyValueLocalized(String.valueOf(item.getBlokIdno()), s, s));
                lastSkupIdno = skupinaStudentu.getSkupIdno();
            }

            int distance = 9999;

            // vypocet vzdalenosti mezi skupinama stejneho predmetu - porovname rokVarianty, semestr,
            // vychozi skupinu, nazev skupiny a nazev bloku; nejblizsi blok bude predvybran

            if (cilovaSkupina != null && cilovyBlok != null &&
                    Objects.equals(skupinaStudentu.getPracZkr(), cilovaSkupina.getPracZkr()) &&
                    Objects.equals(skupinaStudentu.getZkrPredm(), cilovaSkupina.getZkrPredm())) {
                // Example with the same workplace and course: one year apart, same semester and
                // default group, different group name, same block name gives 5 + 0 + 0 + 500 + 0 =
                // 505. The same group name one year apart with a different block name gives 5 + 1
                // = 6 and wins.
                distance =  Math.abs(Integer.valueOf(skupinaStudentu.getRokVarianty()) - Integer.valueOf(cilovaSkupina.getRokVarianty())) * 5 +
                        (Objects.equals(skupinaStudentu.getSemestr(), cilovaSkupina.getSemestr()) ? 0 : 100) +
                        (Objects.equals(skupinaStudentu.getDefaultSkupina(), cilovaSkupina.getDefaultSkupina()) ? 0 : 9999) +
                        (Objects.equals(skupinaStudentu.getNazev(), cilovaSkupina.getNazev()) ? 0 : 500) +
                        (Objects.equals(item.getBlokNazev(), cilovyBlok.getBlokNazev()) ? 0 : 1);

                // The strict comparison keeps the first of equally distant candidates.
                if (distance < minimalniDistance) {
                    minimalniDistance = distance;
                    preselected = item.getBlokIdno();
                }
            }

            // The two leading spaces set block entries apart from the group headers.
            String s = "  " + item.getBlokNazev() + " - " + item.getBlokPopis();

            result.add(new CommonKeyValueLocalized(String.valueOf(item.getBlokIdno()), s, s));
        }

        if (preselected != null) {
            preselectedBlokIdno.setValue(preselected);
        }


        return result;
    }

    @Override
    public SPBlok getBeanFromCache(Object cacheKey) {
            // cacheKey is concatenated through its string form, so a Long id and its decimal
            // string reach the same entry.
            return (SPBlok) itemsCache.get(CACHE_PREFIX + cacheKey);
    }

    @Override
    public void putBeanToCache(SPBlok bean) {
            // Caches the bean without writing it through the DAO.
            itemsCache.insert(CACHE_PREFIX + bean.getBlokIdno(), bean);
    }

    @Required
    public void setSpBlokDAO(SPBlokDAO spBlokDAO) {
            this.spBlokDAO = spBlokDAO;
    }

    @Required
    public void setItemsCache(Cache itemsCache) {
            this.itemsCache = itemsCache;
    }

    @Required
    public void setSpTemaManager(SPTemaManager spTemaManager) {
        this.spTemaManager = spTemaManager;
    }

    @Required
    public void setSkupinyStudentuManager(SkupinyStudentuManager skupinyStudentuManager) {
        this.skupinyStudentuManager = skupinyStudentuManager;
    }

}
