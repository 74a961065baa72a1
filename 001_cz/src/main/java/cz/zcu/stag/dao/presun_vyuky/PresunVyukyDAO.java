package cz.zcu.stag.dao.presun_vyuky;

import cz.zcu.stag.beans.presun_vyuky.PresunVyukyDataGrafu;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyMistnost;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyParametryStehovani;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyRozvrhovaAkce;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukySearchBean;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyStatistickeUkazatele;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyStehovani;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyVolbaRA;

import java.util.List;

/**
 * Rozhrani pro komunikaci s databazi v modulu Presun vyuky.
 * 
 */
public interface PresunVyukyDAO {

    /**
     * Metoda pro ziskani zaznamu o stehovani.
     * 
     * @return seznam beanu s informacemi o stehovani
     */
    public abstract List<PresunVyukyStehovani> selectStehovani();

    /**
     * Metoda pro ulozeni zaznamu o stehovani.
     * 
     * @param stehovaniBean
     *            bean, ktery se do databaze ulozi
     * @return pocet zmenenych radku
     */
    public abstract int insertStehovani(PresunVyukyStehovani stehovaniBean);

    /**
     * Metoda pro zapis do tabulky <code>stehovani</code> zmenu pocet faze
     * stehovani.
     * 
     * @param stehovaniBean
     *            novy bean obsahujici ID stehovani a noveho cislo faze
     * @return pocet zmenenych radku
     */
    public abstract int updatePocetFaziStehovani(
        PresunVyukyStehovani stehovaniBean);

    /**
     * Metoda pro select mistnosti. Vybira se mistnosti, ktere jsou vyhovujici a
     * jeste nejsou ulozene.
     * 
     * @param searchBean
     *            objekt udrzujici nastaveni filtru uzivatelem
     * @return vysledek selectu jako seznam
     */
    public abstract List<PresunVyukyMistnost> selectMistnosti(
        PresunVyukySearchBean searchBean);

    /**
     * Metoda pro zapis jedne mistnosti do databaze.
     * 
     * @param bean
     *            MistnostiBean, ktery se ulozi
     * @return z databaze zpet vracene cislo, nevyuzivame
     */
    public abstract int insertMistnost(PresunVyukyMistnost bean);

    /**
     * Metoda pro hromadny zapis mistnosti (viz insertMistnost)
     * 
     * @param mistnosti
     *            seznam mistnosti, ktere se ulozi
     * @return z databaze zpet vracene cislo, nevyuzivame
     */
    public abstract int insertMistnosti(List<PresunVyukyMistnost> mistnosti);

    /**
     * Metoda pro odstraneni mistnosti ze seznamu ulozenych mistnosti
     * 
     * @param mistnost
     *            MistnostiBean, ktera se odstrani
     * @return z databaze zpet vracene cislo, nevyuzivame
     */
    public abstract int removeUlozenouMistnost(PresunVyukyMistnost mistnost);

    /**
     * Metoda pro select mistnosti. Vybira se mistnosti, ktere jsou vyhovujici a
     * ulozene.
     * 
     * @param searchBean
     *            objekt udrzujici nastaveni filtru uzivatelem
     * @return vysledek selectu jako seznam
     */
    public abstract List<PresunVyukyMistnost> selectUlozeneMistnosti(
        PresunVyukySearchBean searchBean);

    /**
     * Metoda pro zapis RA do tabulky <code>presun_vyuky</code>, ktere odpovidaji
     * aktualni mnozine mistnosti.
     * 
     * @param searchBean
     *            objekt udrzujici nastaveni filtru uzivatelem
     * @return pocet ulozenych RA
     */
    public abstract int insertRAMistnosti(PresunVyukySearchBean searchBean);

    /**
     * Metoda pro zjisteni, kolik zaznamu existuje v zadane skupine RA
     * (ulozene, prestehovane, neprestehovane RA nebo RA, ktere je moznost
     * stehovat).
     * 
     * @param searchBean
     *            objekt udrzujici nastaveni filtru uzivatelem
     * @param rozvrh
     *            priznak zda se maji dohledavat RA, ktere jsou jiz ulozeny
     * @param presunute
     *            priznak zda se maji dohledavat RA, ktere jsou presunute na
     *            jinou mistnost
     * @param nepresunute
     *            priznak zda se maji dohledavat RA, ktere jsou ulozeny, ale
     *            nebyly presunuty
     * @param moznePresunuti
     *            priznak zda se maji dohledavat RA, ktere se daji presunout na
     *            jinou mistnost
     * @return vysledek dotazu
     */
    public abstract int selectPocetUlozenychRA(PresunVyukySearchBean searchBean,
        boolean rozvrh, boolean presunute, boolean nepresunute,
        boolean moznePresunuti);

    /**
     * Metoda zjisti, kolik RA lze stehovat na nove mistnosti
     * 
     * @param searchBean
     *            objekt udrzujici nastaveni filtru uzivatelem
     * @return vysledek dotazu
     */
    public abstract int selectPocetMoznychRAMistnosti(
        PresunVyukySearchBean searchBean);

    /**
     * Metoda pro odstraneni doposud ulozenych RA z filtru. Odstrani pouze RA,
     * ktere nebyly dosud prestehovany (u RA podle faze stehovani).
     * 
     * @param searchBean
     *            objekt udrzujici nastaveni filtru uzivatelem
     * @return vysledek dotazu
     */
    public abstract int removeRAMistnosti(PresunVyukySearchBean searchBean);

    /**
     * Metoda pro update zmenene mistnosti u jedne RA z tabulky
     * <code>presun_vyuky</code>.
     * 
     * @param volbaRA
     *            objekt urcujici, ktera RA bude zmenena a na kterou mistnost.
     * @return vysledek dotazu
     */
    public abstract int updateFaziRA(PresunVyukyVolbaRA volbaRA);

    /**
     * Metoda pro ulozeni hodnoty <code>null</code> do tabulky
     * <code>presun_vyuky</code> ke vsem ulozenym RA, ktere nebyly dosud
     * prestehovany.
     * 
     * @param searchBean
     *            objekt udrzujici nastaveni filtru uzivatelem
     * @return vysledek dotazu
     */
    public abstract int updateNaNeprestehovaneRA(
        PresunVyukySearchBean searchBean);

    /**
     * Metoda pro ulozeni hodnot parametru stehovani do databaze.
     * 
     * @param bean
     *            objekt s daty o parametrech stehovani z filtru
     */
    public abstract int insertParametryStehovani(PresunVyukyParametryStehovani bean);

    /**
     * Metoda pro update hodnot parametru stehovani do databaze.
     * 
     * @param bean
     *            objekt s daty o parametrech stehovani z filtru
     */
    public abstract int updateParametryStehovani(
        PresunVyukyParametryStehovani bean);

    /**
     * Metoda pro select parametry stehovani
     * 
     * @param bean
     *            objekt s nastavenymi kriterii pro select
     * @return seznam objektu s parametry stehovani
     */
    public abstract List<PresunVyukyParametryStehovani> selectParametryStehovani(
        PresunVyukyParametryStehovani bean);

    /**
     * Metoda vrati ulozenou proceduru pro stehovani.
     * 
     * @return ulozena procedura stehovani
     */
    public abstract PresunVyukyStoredProcedure getProceduruStehovani();

    /**
     * Metoda pro select statistickych ukazatelu pro jednotlive fakulty
     * 
     * @param searchBean
     *            objekt s kriterii pro select ukazatelu
     * @return seznam objektu se statistickymi udaji
     */
    public abstract List<PresunVyukyStatistickeUkazatele> getStatistickeUkazatele(
        PresunVyukyStatistickeUkazatele searchBean);

    /**
     * Metoda pro select statistickych udaju k vykresleni do grafu
     * 
     * @param searchBean
     *            objekt s kriterii pro select
     * @param vysledek
     *            String reprezentujici vstup (T) nebo vystup (F) stehovani
     * @return seznam objektu se statistickymi udaji k vykresleni
     */
    public abstract List<PresunVyukyDataGrafu> getDataProVytizeniMistnosti(
        PresunVyukyDataGrafu searchBean, String vysledek);

    /**
     * Metoda pro select vsech rozvrhovych akci, ktere byly prestehovany
     * 
     * @param searchBean
     *            objekt s filtry pro select
     * @return vysledek dotazu
     */
    public abstract List<PresunVyukyRozvrhovaAkce> getPresunuteRA(
        PresunVyukySearchBean searchBean);

}
