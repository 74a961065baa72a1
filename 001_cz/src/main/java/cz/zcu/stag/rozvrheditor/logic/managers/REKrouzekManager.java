/*
 * Declares operations on Krouzek objects: cache loading and lookup by a string key, search through
 * a KrouzekSearchBean, loading and caching each group's Rozvrh, adding or removing a RozvrhovaAkce
 * for one or several groups, recording a Kolize against AkceAlternativeParams, and create, update
 * and delete methods that return a boolean.
 */
package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.KrouzekSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParams;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.Kolize;

import java.util.List;

public interface REKrouzekManager {

    public void ensureCacheFilled();

    public Krouzek getKrouzek(String krouzekKey);

    public void fillCache();

    public List<Krouzek> searchForKrouzek(KrouzekSearchBean pBean);

    /**
     * Načte rozvrh kroužku a vrátí jej, lze vybrat, zda jej uložit do cache
     *
     * @param krouzek
     * @param ulozitDoCache
     */
    public Rozvrh nacachujRozvrhKrouzku(Krouzek krouzek, boolean ulozitDoCache);

    public boolean jeRozvrhKrouzkuVCache(Krouzek krouzek);

    /**
     * Stores a given Rozvrh for the group without loading it.
     */
    public void ulozRozvrhKrouzkuDoCache(Krouzek krouzek, Rozvrh pRozvrh);

    public void seradRozvrhyKrouzkuRoakce(RozvrhovaAkce akce);

    public void smazNacachovaneRozvrhyKrouzkuRoakce(RozvrhovaAkce akce);

    public void smazNacachovanyRozvrhKrouzku(Krouzek krouzek);

    public void odeberAkciZKrouzku(RozvrhovaAkce akce, Krouzek krouzek);

    public void pridejAkciDoKrouzku(RozvrhovaAkce akce, Krouzek krouzek);

    /**
     * Overload that takes a list of groups instead of one.
     */
    public void pridejAkciDoKrouzku(RozvrhovaAkce akce, List<Krouzek> krouzky);

    public void pridejKolizeRoakce(AkceAlternativeParams alternativeParams, Kolize kolize);

    /**
     * Reports its outcome as a boolean rather than through an exception; what true means is left
     * to the implementation.
     */
    public boolean pridejKrouzek(Krouzek krouzek);

    public boolean upravKrouzek(Krouzek krouzek);

    public boolean smazKrouzek(Krouzek krouzek);

    public boolean mohuMenitKrouzek(Krouzek krouzek);

}
