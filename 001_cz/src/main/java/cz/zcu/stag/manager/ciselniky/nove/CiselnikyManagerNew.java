package cz.zcu.stag.manager.ciselniky.nove;

import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikQuery;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyDefinition;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import org.springframework.scheduling.annotation.Scheduled;

/**
 * Hlavní třída pro práci s novými STAGovými číselníky.
 */
public interface CiselnikyManagerNew {

    /**
     * Načte definici číselníkové domény.
     *
     * @param domena
     * @return
     */
    CiselnikDomenaNew getDomena(String domena);

    /**
     * Načte seznam všech domén.
     *
     * @return
     */
    List<CiselnikDomenaNew> getAllSupportedDomains();

    /**
     * Načte položky odpovídající filtračním kritériím.
     *
     * @param query
     * @return
     */
    List<CiselnikItemNew> getItemsByQuery(CiselnikQuery query);

    /**
     * Načte položky odpovídající filtračním kritériím a seřadí je dle zadaného lokalizačního zdroje.
     *
     * @param query
     * @param loc
     * @return
     */
    List<CiselnikItemNew> getItemsByQueryNaturalSort(CiselnikQuery query, Locale loc);

    /**
     * Načte všechny položky dané číselníkové domény.
     *
     * @param domena
     * @return
     */
    List<CiselnikItemNew> getAllItems(String domena);

    /**
     * Načte všechny položky dané číselníkové domény a seřadí je dle zadaného lokalizačního zdroje.
     *
     * @param domena
     * @param loc
     * @return
     */
    List<CiselnikItemNew> getAllItemsNaturalSort(String domena, Locale loc);

    /**
     * Načte definici číselníkové položky odpovídající zadanému kódu.
     *
     * @param domena
     * @param kod
     * @return
     */
    CiselnikItemNew getItem(String domena, String kod);

    /**
     * Načte definici číselníkové položky odpovídající zadanému kódu.
     *
     * @param kodDomeny
     * @param idPolozky
     * @return
     */
    CiselnikItemNew getItem(String kodDomeny, Long idPolozky);

    /**
     * Načte definici číselníkové položky odpovídající zadanému kódu.
     *
     * @param kodDomeny
     * @param idPolozky
     * @return
     */
    CiselnikItemNew getItem(String kodDomeny, Integer idPolozky);

    /**
     * Načte hodnotu položky v určitém jazyce.
     *
     * @param kodDomeny
     * @param kodPolozky
     * @param locale
     * @return
     */
    String getItemValue(String kodDomeny, String kodPolozky, Locale locale);

    /**
     * Načte hodnotu položky v určitém jazyce.
     *
     * @param kodDomeny
     * @param idPolozky
     * @param locale
     * @return
     */
    String getItemValue(String kodDomeny, Long idPolozky, Locale locale);

    /**
     * Načte hodnotu položky v určitém jazyce.
     *
     * @param kodDomeny
     * @param idPolozky
     * @param locale
     * @return
     */
    String getItemValue(String kodDomeny, Integer idPolozky, Locale locale);

    /**
     * Načte hodnotu atributu položky odpovídající danému číselníku a kódu.
     *
     * @param kodDomeny
     * @param kodPolozky
     * @param kodAtributu
     * @return
     */
    String getItemAttribute(String kodDomeny, String kodPolozky, String kodAtributu);


    /**
     * Načte hodnotu atributu položky odpovídající danému číselníku a kódu.
     *
     * @param kodDomeny
     * @param idPolozky
     * @param kodAtributu
     * @return
     */
    String getItemAttribute(String kodDomeny, Long idPolozky, String kodAtributu);


    /**
     * Načte hodnotu atributu položky odpovídající danému číselníku a kódu.
     *
     * @param kodDomeny
     * @param idPolozky
     * @param kodAtributu
     * @return
     */
    String getItemAttribute(String kodDomeny, Integer idPolozky, String kodAtributu);

    /**
     * Provede generické vyhledání v položkách.
     *
     * @param query
     * @return
     */
    List<CiselnikItemNew> search(CiselnikQuery query);

    /**
     * Načte nastavený akademický rok.
     *
     * @return
     */
    String getAktualniRok();

    /**
     * Načte seznam hranic akademických roků.
     *
     * @return
     */
    List<Map<String, Object>> getHraniceAkRoku();

    /**
     * Vrátí aktuální akademický rok.
     *
     * @return
     */
    String getAktualniRokInteligentne();

    /**
     * Vrátí akademický rok pro uchazeče o studium.
     *
     * @param kodTypuPrijimackJednoKolo
     * @return
     */
    String getAktualniRokPrijimacky(String kodTypuPrijimackJednoKolo);

    /**
     * Načte akademické roky z kalendáře STAGu.
     *
     * @param limit
     * @return
     */
    List<KeyValueLocalized> getRokyZKalendareSTAGu(int limit);

    /**
     * Vrátí kód organizace.
     *
     * @return
     */
    String getOrganizace();

    /**
     * Vrátí název organizace.
     *
     * @param locale
     * @return
     */
    String getOrganizaceNazev(Locale locale);


    /**
     * Načte definici celého modulu číselníků
     *
     * @return
     */
    CiselnikyDefinition getCiselnikyDefinition();


    /**
     * Kontroluje aktuálnost vyhledávacích indexů číselníků.
     * <p>
     * Prov. po 30 minutách po nahození aplikace a poté periodicky.
     */
    @Scheduled(fixedDelay = 1000 * 30 * 60, initialDelay = 1000 * 30 * 60)
    void checkAllSearchIndexes();


    /**
     * Načte následující možné stavy, kterých může záznam nabýt.
     *
     * @param idOrganizacniJednotky
     * @param idZaznamu
     * @param modul
     * @param parametry
     * @return
     */
    List<? extends KeyValueLocalized> getNasledujiciStavy(
            Long idOrganizacniJednotky,
            long idZaznamu,
            String modul,
            List<String> parametry);

    /**
     * Kontroluje, jestli je možno zadaný uživatelův záznam nastavit na zadaný stav záznamu.
     *
     * @param idUzivatele
     * @param idZaznamu
     * @param idNovehoStavu
     * @param modul
     * @param parametry
     * @return
     */
    boolean isLzeNastavitNasledujiciStav(
            long idUzivatele,
            long idZaznamu,
            long idNovehoStavu,
            String modul,
            List<String> parametry);

    /**
     * Načte časovou řadu dle zadaného názvu
     *
     * @param nazev
     * @return
     */
    CasovaRada getCasovaRada(String nazev);

    /**
     * Načte defaultní časovou řadu.
     *
     * @return
     */
    CasovaRada getDefaultniCasovaRada();

    /**
     * Načte definice všech časových řad.
     *
     * @return
     */
    Collection<CasovaRada> getCasoveRady();

    /**
     * Returns items for a faculty code and a department code as localized key-value pairs. The
     * wildcard element type means nothing except null can be added to the returned list.
     */
    List<? extends KeyValueLocalized> getPredmety(String kodFakulty, String kodKatedry);

    /**
     * Takes no arguments and returns the same wildcard list type as getPredmety.
     */
    List<? extends KeyValueLocalized> getTysoidnaProPraxe();

    List<? extends KeyValueLocalized> getRokRozsireny();

    /**
     * Synchronizuje položky číselníku zadané domény.
     *
     * @param kodDomeny
     * @param cisleniky
     * @param locale
     * @param smazatZaznamy
     * @param prepsatZaznamy
     * @param pridatNove
     */
    void synchronizujCiselniky(String kodDomeny,
                               List<CiselnikItemNew> cisleniky,
                               String locale,
                               boolean smazatZaznamy,
                               boolean prepsatZaznamy,
                               boolean pridatNove);

    /**
     * Zkusí dohledat původní položku k zadané položce.
     *
     * @param kodDomeny
     * @param idPolozky
     * @param callbackUspech
     * @param callbackChyba
     * @return
     */
    boolean zkusDohledatPuvodniAdresu(String kodDomeny, Long idPolozky,
                                      Consumer<CiselnikItemNew> callbackUspech, Consumer<String> callbackChyba);

    /**
     * Zkusí dohledat původní adresu.
     *
     * @param idPolozky
     */
    void zkusDohledatPuvodniAdresu(Long idPolozky, Long idUzivatele, String kodDomeny, String vZn, String domZn,
                                   Consumer<CiselnikItemNew> callbackUspech, Consumer<String> callbackChyba);

    /**
     * @param kod_domeny
     * @return SQL dotaz, který zjistí položky daného číselníku
     */
    String getSqlQueryForCiselnikIndexing(String kod_domeny);

    /**
     * Odstraní číselník z cache.
     *
     * @param kod kód číselníku
     */
    void removeDomenaFromCache(String kod);

    /**
     * Takes the starting domain and item as Long ids. The overload below takes the same five
     * values as strings. Both have several String parameters in a row, so arguments passed in the
     * wrong order still compile.
     */
    String getAdresaCRPodleStarychPolozek(Long idDomeny_vychozi, Long idPolozky_vychozi, String domZn_staraDomena,
                                          String vZn_staraDomena, String stavRodice_idPozdejsiDomeny);

    String getAdresaCRPodleStarychPolozek(String idDomeny_vychozi, String idPolozky_vychozi,
                                          String domZn_staraDomena, String vZn_staraDomena,
                                          String stavRodice_idPozdejsiDomeny);

}
