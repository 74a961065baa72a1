/*
 * Declares the calendar operations the editor uses: resolving semester week periods, filling and
 * checking a cache of calendar items, listing dates for a scheduled action or for a period,
 * semester, week and day, looking up single dates with or without the cache, and searching dates
 * through a search bean.
 */
package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;
import cz.zcu.stag.rozvrheditor.logic.beans.search.DatumSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.util.List;

import org.joda.time.LocalDate;

public interface REKalendarManager {
    ObdobiTydnuSemestru getObdobiTydnuSemestru(String obdobi, String semestr);

    void fillCacheProAktualniObdobi();

    void ensureCacheFilled();

    List<KalendarItem> getDatumyRozvrhoveAkce(RozvrhovaAkce akce, DenVTydnu den);

    List<KalendarItem> getDatumyObecne(String obdobi, Integer semestr, Integer semestrTyden, DenVTydnu den);

    KalendarItem getKalendarItem(LocalDate datum);

    KalendarItem getKalendarItemFromCache(LocalDate datum);

    void saveKalendarItemToCache(KalendarItem ki);

    public List<KalendarItem> searchForDatumy(DatumSearchBean searchBean);

}
