/*
 * Manages SPBlok records on top of SPBlokDAO, with a shared cache keyed by CACHE_PREFIX plus the
 * block id. Single-block reads go through the cache and fall back to the DAO. Insert, update and
 * delete clear the cache entry around the DAO call, and insert and update then store the passed
 * bean again. Permission checks ask SkupinyStudentuManager whether the acting teacher belongs to
 * the block's group, and copying uses SPTemaManager to shift dates and copy topics.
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

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.mutable.MutableLong;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;

/**
 * Impl <code>SPBlokManager</code>
 */
public class SPBlokManagerImpl implements SPBlokManager {
    private static final Logger logger = Logger.getLogger(SPBlokManagerImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    private SPBlokDAO spBlokDAO;
    private SPTemaManager spTemaManager;
    private SkupinyStudentuManager skupinyStudentuManager;
    /**
     * Every key this class uses is CACHE_PREFIX followed by a block id, for example "spblok_42".
     */
    private Cache itemsCache;

    public static final String CACHE_PREFIX = "spblok_";
    
    /**
     * @see SPBlokManager#getBlokByIdno(long)
     */
    public SPBlok getBlokByIdno(long blokIdno) {
    	// Ids of zero or below count as no block and return null without touching the cache or the
    	// DAO.
    	if (blokIdno <= 0) {
    		return null;
    	}
    	
        String key = CACHE_PREFIX + blokIdno;

        SPBlok result = (SPBlok) this.itemsCache.get(key);
        // On a cache miss the block is loaded from the DAO and stored under the same key, so the
        // next call for this id is served from the cache.
        if (result == null) {
            result = spBlokDAO.selectBlok(blokIdno);
            this.itemsCache.insert(key, result);
        }

        return result;
    }
    
    /**
     * @see SPBlokManager#getBlokByIdnoJenZCache(long)
     */
    public SPBlok getBlokByIdnoJenZCache(long blokIdno) {
        // Never queries the DAO; returns null when the block has not been cached yet.
        return (SPBlok) this.itemsCache.get(CACHE_PREFIX + blokIdno);
    }
    
    /**
     * @see SPBlokManager#getBlokyBySkupIdno(long)
     */
    public List<SPBlok> getBlokyBySkupIdno(long skupIdno) {
        // Not cached, so every call reads through the DAO.
        return spBlokDAO.selectBlokySkupiny(skupIdno);
    }

    /**
     * @see SPBlokManager#delete(long)
     */
    public void delete(long blokIdno) {
    	// The cache entry is removed first, so later reads do not serve the deleted block from the
    	// cache.
    	this.itemsCache.remove(CACHE_PREFIX + blokIdno);
    	spBlokDAO.delete(blokIdno);
    }

    /**
     * @see SPBlokManager#insert(SPBlok)
     */
    public void insert(SPBlok blok) {
    	if (blok == null) {
    		return;
    	}
    	// The key is built again after spBlokDAO.insert, so the second call to getBlokIdno uses
    	// whatever id the bean holds once the DAO call returns.
    	this.itemsCache.remove(CACHE_PREFIX + blok.getBlokIdno());
    	spBlokDAO.insert(blok);
        this.itemsCache.insert(CACHE_PREFIX + blok.getBlokIdno(), blok);
    }

    /**
     * @see SPBlokManager#update(SPBlok)
     */
    public void update(SPBlok blok) {
    	if (blok == null) {
    		return;
    	}
        // After the update the passed bean itself is cached, so later getBlokByIdno calls return
        // this instance.
        this.itemsCache.remove(CACHE_PREFIX + blok.getBlokIdno());
        spBlokDAO.update(blok);
        this.itemsCache.insert(CACHE_PREFIX + blok.getBlokIdno(), blok);
    }

    /**
     * @see SPBlokManager#isBlokObsahujeStudentyNeboPrace(long)
     */
    public boolean isBlokObsahujeStudentyNeboPrace(long blokIdno) {
        return spBlokDAO.selectObsahujeStudentyNeboPrace(blokIdno);
    }
    
    /**
     * @see SPBlokManager#isMuzeUzivatelUpravovatBlok(SPBlok, StagUser)
     */
    public boolean isMuzeUzivatelUpravovatBlok(SPBlok blok, StagUser stagUser) {
        // A null block returns false before stagUser is used; stagUser itself must not be null.
        if (blok == null) {
            return false;
        }
        if (stagUser.isActualVyucujici()) {
            // Only the acting teacher is checked. Here "A" goes in the fourth argument, whereas
            // isMuzeUzivatelHodnotitBlok passes it in the fifth.
            return skupinyStudentuManager.patriUcitelDoSkupiny(stagUser.getActualUcitIdno(), blok
                .getSkupIdno(),
                null, "A", null);
        } else {
            return false;
        }
    }

    /**
     * @see SPBlokManager#isMuzeUzivatelHodnotitBlok(SPBlok, StagUser)
     */
    public boolean isMuzeUzivatelHodnotitBlok(SPBlok blok, StagUser stagUser) {
        if (blok == null) {
            return false;
        }
        if (stagUser.isActualVyucujici()) {
            // Same check as isMuzeUzivatelUpravovatBlok, but with "A" in the last argument instead
            // of the fourth.
            return skupinyStudentuManager.patriUcitelDoSkupiny(stagUser.getActualUcitIdno(), blok
                .getSkupIdno(),
                null, null, "A");
        } else {
            return false;
        }
    }

    /**
     * @see SPBlokManager#isStudentUzMaZdeNavrzeneTema(SPBlok, String)
     */
    public boolean isStudentUzMaZdeNavrzeneTema(SPBlok blok, String osCislo) {
        // A missing block or personal number means no proposal can be found.
        if (blok == null || osCislo == null) {
            return false;
        }
        
        // Hledame tema bloku, ktere navrhl dany student
        List<SPTema> l = spTemaManager.getTemaByBlokIdno(blok.getBlokIdno());
        for (SPTema tema : l) {
            // equals is called on osCislo, which is known to be non-null, so topics with a null
            // proposer number are handled.
            if (osCislo.equals(tema.getNavrhlOsCislo())) {
                return true;
            }
        }
        
        return false;
    }

    /**
     * Zkopiruje bloky zdrojove skupiny vcetne jejich temat do cilove skupiny.
     *
     * @see SPBlokManager#kopirujBlokySkupiny(SkupinaStudentu, SkupinaStudentu)
     */
    public boolean kopirujBlokySkupiny(SkupinaStudentu sourceSkupina, SkupinaStudentu destSkupina) {
        if (sourceSkupina == null || destSkupina == null) {
            return false;
        }
        
        // Each source block is copied on its own. A failure in one block is logged and marks the
        // result false, but the loop continues with the next block.
        List<SPBlok> bloky = getBlokyBySkupIdno(sourceSkupina.getSkupIdno());
        boolean result = true; // Chyba, pokud k ni dojde, nastavime na false
        for (SPBlok blok : bloky) {
            SPBlok destBlok = new SPBlok();
            blok.duplicateTo(destBlok);
            destBlok.setBlokIdno(0); // Aby se nekopirovalo idno stareho bloku
            destBlok.setSkupIdno(destSkupina.getSkupIdno());
            // Each of the eight date fields is shifted from the source group's year and semester
            // to the destination's via convertDatumPriKopirovaniTemat.
            destBlok.setNavrhovatOdKdy(spTemaManager.convertDatumPriKopirovaniTemat(blok.getNavrhovatOdKdy(), sourceSkupina.getRokVarianty(),
                sourceSkupina.getSemestr(), destSkupina.getRokVarianty(), destSkupina.getSemestr()));
            destBlok.setNavrhovatDoKdy(spTemaManager.convertDatumPriKopirovaniTemat(blok.getNavrhovatDoKdy(), sourceSkupina.getRokVarianty(),
                sourceSkupina.getSemestr(), destSkupina.getRokVarianty(), destSkupina.getSemestr()));
            destBlok.setPrihlaseniOd(spTemaManager.convertDatumPriKopirovaniTemat(blok.getPrihlaseniOd(), sourceSkupina.getRokVarianty(),
                sourceSkupina.getSemestr(), destSkupina.getRokVarianty(), destSkupina.getSemestr()));
            destBlok.setPrihlaseniDo(spTemaManager.convertDatumPriKopirovaniTemat(blok.getPrihlaseniDo(), sourceSkupina.getRokVarianty(),
                sourceSkupina.getSemestr(), destSkupina.getRokVarianty(), destSkupina.getSemestr()));
            destBlok.setTmOdevPovolitOd(spTemaManager.convertDatumPriKopirovaniTemat(blok.getTmOdevPovolitOd(), sourceSkupina.getRokVarianty(),
                sourceSkupina.getSemestr(), destSkupina.getRokVarianty(), destSkupina.getSemestr()));
            destBlok.setTmOdevPovolitRadnyDo(spTemaManager.convertDatumPriKopirovaniTemat(blok.getTmOdevPovolitRadnyDo(), sourceSkupina.getRokVarianty(),
                sourceSkupina.getSemestr(), destSkupina.getRokVarianty(), destSkupina.getSemestr()));
            destBlok.setTmOdevPovolitMezniDo(spTemaManager.convertDatumPriKopirovaniTemat(blok.getTmOdevPovolitMezniDo(), sourceSkupina.getRokVarianty(),
                sourceSkupina.getSemestr(), destSkupina.getRokVarianty(), destSkupina.getSemestr()));
            destBlok.setTmOdevPovolitOpravnyDo(spTemaManager.convertDatumPriKopirovaniTemat(blok.getTmOdevPovolitOpravnyDo(), sourceSkupina.getRokVarianty(),
                sourceSkupina.getSemestr(), destSkupina.getRokVarianty(), destSkupina.getSemestr()));

            try {
                // The insert runs first, so destBlok is stored before kopirujTemataBloku uses it
                // as the target. A false return from topic copying counts as failure even without
                // an exception.
                this.insert(destBlok);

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

    /**
     * @see SPBlokManager#getBlokyForSelectBoxKopie(long, org.apache.commons.lang.mutable.MutableLong, cz.zcu.stag.beans.users.StagUser)
     */
    public List<? extends KeyValueLocalized> getBlokyForSelectBoxKopie(long ciloveBlokIdno, MutableLong preselectedBlokIdno, StagUser stagUser) {
        if (!stagUser.isActualVyucujici()) {
            // Non-teachers get an empty list, and preselectedBlokIdno is left untouched because
            // this return comes before the reset.
            return Collections.EMPTY_LIST;
        }

        List<SPBlok> list = spBlokDAO.selectBlokyProKopii(stagUser.getActualUcitIdno());

        /*
         Za preselectedBlokIdno nastavit blok s nejblizsi skupinou (prac_zkr/zkr_predm se musi rovnat).
         Preference dle toho:
          - blizky rok varianty
          - stejny semestr
          - stejny priznak defaultni skupiny
          - stejny nazev skupiny
          - stejny nazev bloku
         */
        SPBlok cilovyBlok = getBlokByIdno(ciloveBlokIdno);
        SkupinaStudentu cilovaSkupina = cilovyBlok != null ? cilovyBlok.getSkupinaStudentu() : null;
        // 9999 means no match: only a block scoring below it can become preselected.
        int minDistance = 9999;
        Long preselected = null;

        preselectedBlokIdno.setValue(0L); // Aby nebyl pri nenalezeni predvybran zadny blok

        List<KeyValueLocalized> result = new ArrayList<KeyValueLocalized>(list.size());
        long lastSkupIdno = -1;
        for (SPBlok item : list) {
            if (item.getBlokIdno() == ciloveBlokIdno) {
                continue; // Cilovy blok se ke kopirovani nenabizi
            }
            SkupinaStudentu skupinaStudentu = item.getSkupinaStudentu();

            // A header entry is added whenever the group id differs from the previous item's, so a
            // group gets a single header only when its blocks come in a row. The header uses the
            // id of the group's first listed block as its key and ends with "#disabled".
            // rokVarianty must parse as an integer; a year R is shown as "R/R+1".
            if (lastSkupIdno == -1 || lastSkupIdno != skupinaStudentu.getSkupIdno()) {
                // Hlavicka skupiny disabled
                String s = skupinaStudentu.getRokVarianty()+"/"+(Integer.valueOf(skupinaStudentu.getRokVarianty())+1)+", "+skupinaStudentu.getSemestr()+": "+skupinaStudentu.getPracZkr()+"/"+skupinaStudentu.getZkrPredm()+": "+skupinaStudentu.getNazev()+"#disabled";
                result.add(new CommonKeyValueLocalized(String.valueOf(item.getBlokIdno()), s, s));
                
                lastSkupIdno = skupinaStudentu.getSkupIdno();
            }

            int distance = 9999;
            // Scoring applies only when the target block exists and both groups share the same
            // workplace and subject abbreviations. Every other block keeps 9999 and is never
            // preselected.
            if (cilovaSkupina != null && cilovyBlok != null
                && ObjectUtils.equals(skupinaStudentu.getPracZkr(), cilovaSkupina.getPracZkr())
                && ObjectUtils.equals(skupinaStudentu.getZkrPredm(), cilovaSkupina.getZkrPredm()) ) {
                // Lower means closer: 5 for each year of difference, 100 for a different semester,
                // 9999 for a different default-group flag, 500 for a different group name, and 1
                // for a different block name. For example, one year apart with the same semester
                // and flag, a different group name and the same block name scores 5 + 500 = 505. A
                // different default flag alone already reaches 9999, so that block can never be
                // chosen.
                distance =
                    Math.abs(Integer.valueOf(skupinaStudentu.getRokVarianty()).intValue() - Integer.valueOf(cilovaSkupina.getRokVarianty()).intValue()) * 5
                    + (ObjectUtils.equals(skupinaStudentu.getSemestr(), cilovaSkupina.getSemestr()) ? 0 : 100)
                    + (ObjectUtils.equals(skupinaStudentu.getDefaultSkupina(), cilovaSkupina.getDefaultSkupina()) ? 0 : 9999)
                    + (ObjectUtils.equals(skupinaStudentu.getNazev(), cilovaSkupina.getNazev()) ? 0 : 500)
                    + (ObjectUtils.equals(item.getBlokNazev(), cilovyBlok.getBlokNazev()) ? 0 : 1)
                ;
                // Strict less-than keeps the first block with the lowest score when several blocks
                // tie.
                if (distance < minDistance) {
                    minDistance = distance;
                    preselected = item.getBlokIdno();
                }
            }

            // Name and description are HTML-escaped and indented with two non-breaking spaces to
            // sit under their group header. The key and both labels use the same string.
            String s = "&nbsp;&nbsp;"+StringEscapeUtils.escapeHtml(item.getBlokNazev())+" - "+StringEscapeUtils.escapeHtml(item.getBlokPopis());
            result.add(new CommonKeyValueLocalized(String.valueOf(item.getBlokIdno()), s, s));
        }

        // preselected is null only when no block scored under 9999.
        if (preselected != null) {
            preselectedBlokIdno.setValue(preselected);
        }

        return result;
    }

    public SPBlok getBeanFromCache(Object cacheKey) {
        // cacheKey is turned into text by string concatenation, so a Long 42 and a String "42"
        // find the same entry.
        return (SPBlok) this.itemsCache.get(CACHE_PREFIX + cacheKey);
    }

    public void putBeanToCache(SPBlok bean) {
        // Writes only to the cache; the DAO is not called, so the bean is not stored by this
        // method.
        this.itemsCache.insert(CACHE_PREFIX + bean.getBlokIdno(), bean);
    }

    /**
     * When Spring's required-annotation processing is active, the container fails bean creation if
     * this property is not set. The same holds for the other three setters.
     */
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
