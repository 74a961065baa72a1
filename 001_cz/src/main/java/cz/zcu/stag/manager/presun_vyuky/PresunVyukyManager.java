/*
 * Declares the manager operations over stehovani records and their phase counts, saved mistnosti,
 * RA room rows and their phases, stehovani parameters, the stehovani stored procedure, and
 * statistics and chart data. PresunVyukyManagerImpl implements each operation by calling
 * PresunVyukyDAO.
 */
package cz.zcu.stag.manager.presun_vyuky;

import cz.zcu.stag.beans.presun_vyuky.PresunVyukyDataGrafu;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyMistnost;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyParametryStehovani;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyRozvrhovaAkce;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukySearchBean;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyStatistickeUkazatele;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyStehovani;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyVolbaRA;
import cz.zcu.stag.dao.presun_vyuky.PresunVyukyStoredProcedure;

import java.util.List;

public interface PresunVyukyManager {

    public List<PresunVyukyStehovani> vyberStehovani();

    public int pridejStehovani(PresunVyukyStehovani stehovani);
    
    public int aktualizujPocetFaziStehovani(PresunVyukyStehovani stehovani);

    public int pridejMistnost(PresunVyukyMistnost mistnost);

    public int pridejMistnosti(List<PresunVyukyMistnost> mistnosti);

    public int odstranMistnost(PresunVyukyMistnost mistnost);

    public List<PresunVyukyMistnost> vyberMistnosti(PresunVyukySearchBean searchBean);

    /**
     * In PresunVyukyManagerImpl, first calls updateNaNeprestehovaneRA for the stehovani, then
     * returns the saved mistnosti for presun "F" or "T" and null for any other value.
     */
    public List<PresunVyukyMistnost> prenactiUlozeneMistnosti(String presun, PresunVyukyStehovani param);

    public List<PresunVyukyMistnost> ziskejUlozeneMistnosti(String presun, Long pvstidno);
    
    /**
     * Replaces rather than adds: the implementation deletes the RA room rows matching searchBean
     * before inserting, and returns only the insert count.
     */
    public int pridejRAmistnosti(PresunVyukySearchBean searchBean);

    /**
     * True only when some RA are saved and their count equals the number of possible RA rooms.
     */
    public boolean zjistiZdaJsouRAPripravene(PresunVyukySearchBean searchBean);

    public int zjistiPocetRAFaze(PresunVyukySearchBean searchBean);

    public int zjistiPocetRAOstatnichFazi(PresunVyukySearchBean searchBean);
    
    public int aktualizujFaziVybranychRA(PresunVyukyVolbaRA volbaRA);

    /**
     * Updates existing parameters for the same pvstidno and faze, or inserts them when none exist.
     */
    public int nastavParametryStehovani(PresunVyukyParametryStehovani parametry);

    public List<PresunVyukyParametryStehovani> vyberParametryStehovani(PresunVyukyParametryStehovani parametry);

    public PresunVyukyStoredProcedure nactiProceduruStehovani();

    public List<PresunVyukyStatistickeUkazatele> nactiStatistickeUkazatele(PresunVyukyStatistickeUkazatele ukazatele);

    List<PresunVyukyDataGrafu> nactiDataProVytizeniMistnosti(PresunVyukyDataGrafu dataGrafu, String faze);

    List<PresunVyukyRozvrhovaAkce> nactiPresunuteRA(PresunVyukySearchBean searchBean);
}
