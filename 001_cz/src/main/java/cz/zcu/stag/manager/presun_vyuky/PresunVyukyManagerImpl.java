/*
 * Implements PresunVyukyManager mostly as direct calls into PresunVyukyDAO. The stehovani list is
 * the only cached result: it is kept in staticCache under a fixed key and evicted whenever a
 * stehovani is added or its phase count changes. A few operations chain DAO calls. Reloading saved
 * mistnosti and saving parameters both call updateNaNeprestehovaneRA, saving RA rooms deletes
 * before inserting, and the readiness check compares two counts.
 */
package cz.zcu.stag.manager.presun_vyuky;

import cz.zcu.cache.Cache;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyDataGrafu;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyMistnost;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyParametryStehovani;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyRozvrhovaAkce;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukySearchBean;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyStatistickeUkazatele;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyStehovani;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyVolbaRA;
import cz.zcu.stag.dao.presun_vyuky.PresunVyukyDAO;
import cz.zcu.stag.dao.presun_vyuky.PresunVyukyStoredProcedure;

import java.util.List;

import org.springframework.beans.factory.annotation.Required;

public class PresunVyukyManagerImpl implements PresunVyukyManager {

    private PresunVyukyDAO presunVyukyDAO;
    private Cache staticCache;
    /**
     * Key of the cached stehovani list inside the shared staticCache. It only has to differ from
     * the other keys stored there.
     */
    private static final String PRESUN_VYUKY_STEHOVANI_LIST = "presun_vyuky_stehovani_list_kadjlfja";
    
    @Override
    public List<PresunVyukyStehovani> vyberStehovani() {
        // Loads through the DAO only when staticCache gives no value for the key. The raw cast
        // assumes the stored value is the list placed there by this supplier.
        return (List) staticCache.getOrInsert(PRESUN_VYUKY_STEHOVANI_LIST, () ->
                presunVyukyDAO.selectStehovani()
        );
    }
    
    @Override
    public int pridejStehovani(PresunVyukyStehovani stehovani) {
        // Evicting the cached list makes the next vyberStehovani load it again from the DAO, so
        // the added record appears.
        staticCache.remove(PRESUN_VYUKY_STEHOVANI_LIST);
        return presunVyukyDAO.insertStehovani(stehovani);
    }
    
    @Override
    public int aktualizujPocetFaziStehovani(PresunVyukyStehovani stehovani) {
        // Same eviction as in pridejStehovani, so the changed phase count shows in the next
        // vyberStehovani.
        staticCache.remove(PRESUN_VYUKY_STEHOVANI_LIST);
        return presunVyukyDAO.updatePocetFaziStehovani(stehovani);
    }
    
    @Override
    public int pridejMistnost(PresunVyukyMistnost mistnost) {
        return presunVyukyDAO.insertMistnost(mistnost);
    }
    
    @Override
    public int pridejMistnosti(List<PresunVyukyMistnost> mistnosti) {
        return presunVyukyDAO.insertMistnosti(mistnosti);
    }
    
    @Override
    public int odstranMistnost(PresunVyukyMistnost mistnost) {
        return presunVyukyDAO.removeUlozenouMistnost(mistnost);
    }
    
    @Override
    public List<PresunVyukyMistnost> vyberMistnosti(PresunVyukySearchBean searchBean) {
        return presunVyukyDAO.selectMistnosti(searchBean);
    }
    
    @Override
    public List<PresunVyukyMistnost> prenactiUlozeneMistnosti(String presun, PresunVyukyStehovani stehovani) {
        PresunVyukySearchBean searchBean = new PresunVyukySearchBean();
        searchBean.setPvstidno(stehovani.getPvstidno());
        // Runs updateNaNeprestehovaneRA for this pvstidno before any reading, for every value of
        // presun, including values that end in null.
        presunVyukyDAO.updateNaNeprestehovaneRA(searchBean);
        // Both accepted values lead to the same call, with presun passed through. Any other value,
        // including null, returns null after the update above has already run.
        if ("F".equals(presun)) {
            return ziskejUlozeneMistnosti(presun, stehovani.getPvstidno());
        } else if ("T".equals(presun)) {
            return ziskejUlozeneMistnosti(presun, stehovani.getPvstidno());
        }
        return null;
    }
    
    @Override
    public List<PresunVyukyMistnost> ziskejUlozeneMistnosti(String presun, Long pvstidno) {
        PresunVyukySearchBean searchBean = new PresunVyukySearchBean();
        searchBean.setPresun(presun);
        searchBean.setPvstidno(pvstidno);
        return presunVyukyDAO.selectUlozeneMistnosti(searchBean);
    }
    
    @Override
    public int pridejRAmistnosti(PresunVyukySearchBean searchBean) {
        // Deleting first makes the call replace the RA room rows for searchBean instead of adding
        // duplicates. The returned count covers inserted rows only.
        presunVyukyDAO.removeRAMistnosti(searchBean);
        return presunVyukyDAO.insertRAMistnosti(searchBean);
    }
    
    @Override
    public boolean zjistiZdaJsouRAPripravene(PresunVyukySearchBean searchBean) {
        int pocetMoznych = presunVyukyDAO.selectPocetMoznychRAMistnosti(searchBean);
        // The four flags passed to selectPocetUlozenychRA choose which saved RA are counted. Here
        // all four are false, while zjistiPocetRAFaze sets the first flag and
        // zjistiPocetRAOstatnichFazi sets the second.
        int pocetUlozenych = presunVyukyDAO.selectPocetUlozenychRA(searchBean, false, false, false, false);

        // For example, 12 possible and 12 saved gives true, 12 and 11 gives false, and 0 and 0
        // gives false, so nothing saved never counts as ready.
        return pocetUlozenych != 0 && pocetUlozenych == pocetMoznych;
    }
    
    @Override
    public int zjistiPocetRAFaze(PresunVyukySearchBean searchBean) {
        return presunVyukyDAO.selectPocetUlozenychRA(searchBean, true, false, false, false);
    }
    
    @Override
    public int zjistiPocetRAOstatnichFazi(PresunVyukySearchBean searchBean) {
        return presunVyukyDAO.selectPocetUlozenychRA(searchBean, false, true, false, false);
    }
    
    @Override
    public int aktualizujFaziVybranychRA(PresunVyukyVolbaRA volbaRA) {
        return presunVyukyDAO.updateFaziRA(volbaRA);
    }
    
    @Override
    public int nastavParametryStehovani(PresunVyukyParametryStehovani parametryStehovani) {
        int ulozeno;
        // Updates when the parameters selected with the same bean contain an entry whose pvstidno
        // and faze are == to those of the argument; otherwise inserts.
        if (vyberParametryStehovani(parametryStehovani).stream().anyMatch((p) ->
                (p.getPvstidno() == parametryStehovani.getPvstidno() && p.getFaze() == parametryStehovani.getFaze())
        )) {
            ulozeno = presunVyukyDAO.updateParametryStehovani(parametryStehovani);
        } else {
            ulozeno = presunVyukyDAO.insertParametryStehovani(parametryStehovani);
        }
        // Only a save that changed at least one row calls updateNaNeprestehovaneRA for the RA of
        // that pvstidno.
        if (ulozeno > 0) {
            PresunVyukySearchBean searchBean = new PresunVyukySearchBean();
            searchBean.setPvstidno(parametryStehovani.getPvstidno());
            presunVyukyDAO.updateNaNeprestehovaneRA(searchBean);
        }
        return ulozeno;
    }
    
    @Override
    public List<PresunVyukyParametryStehovani> vyberParametryStehovani(PresunVyukyParametryStehovani parametryStehovani) {
        return presunVyukyDAO.selectParametryStehovani(parametryStehovani);
    }
    
    @Override
    public PresunVyukyStoredProcedure nactiProceduruStehovani() {
        return presunVyukyDAO.getProceduruStehovani();
    }
    
    @Override
    public List<PresunVyukyStatistickeUkazatele> nactiStatistickeUkazatele(PresunVyukyStatistickeUkazatele ukazatele) {
        return presunVyukyDAO.getStatistickeUkazatele(ukazatele);
    }
    
    @Override
    public List<PresunVyukyDataGrafu> nactiDataProVytizeniMistnosti(PresunVyukyDataGrafu dataGrafu, String typ) {
        return presunVyukyDAO.getDataProVytizeniMistnosti(dataGrafu, typ);
    }
    
    @Override
    public List<PresunVyukyRozvrhovaAkce> nactiPresunuteRA(PresunVyukySearchBean searchBean) {
        return presunVyukyDAO.getPresunuteRA(searchBean);
    }
    
    public void setPresunVyukyDAO(PresunVyukyDAO presunVyukyDAO) {
        this.presunVyukyDAO = presunVyukyDAO;
    }
    
    /**
     * Marks staticCache as a property that the Spring configuration must set. The DAO setter has
     * no such mark.
     */
    @Required
    public void setStaticCache(Cache staticCache) {
        this.staticCache = staticCache;
    }
}
