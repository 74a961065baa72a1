package cz.zcu.stag.dao.mobility;

import cz.zcu.javabeans.SouborKeStazeniBean;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;

import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Rozhraní pro načítání, vkládání, editaci a mazání položek mobilit.
 *
 *
 */
public interface MobilityDAO {


    /**
     * Departures and arrivals each have a Statistika and a Detail variant. All four take the same
     * MobilitySearchBean and return MobilityZaznam rows.
     */
    List<MobilityZaznam> selectVyjezdyStatistika(MobilitySearchBean searchBean);

    /**
     * Takes the same filter as selectVyjezdyStatistika, so one search bean can drive both views.
     */
    List<MobilityZaznam> selectVyjezdyDetail(MobilitySearchBean searchBean);

    /**
     * This mirrors selectVyjezdyStatistika for arrivals and uses the same search bean type.
     */
    List<MobilityZaznam> selectPrijezdyStatistika(MobilitySearchBean searchBean);

    /**
     * Takes the same filter as selectPrijezdyStatistika.
     */
    List<MobilityZaznam> selectPrijezdyDetail(MobilitySearchBean searchBean);


    //********************************************************************
    //************************* c i z i n c i ****************************
    //********************************************************************

    /**
     * Nacte zahranicni studenty, kteri nejsou samoplatci
     *
     * @param searchBean
     * @return (List)
     */
    List<MobilityZaznam> selectCizinciNesamoplatci(MobilitySearchBean searchBean);

    /**
     * Nacte zahranicni studenty, kteri nejsou samoplatci, v detailnim rozpisu
     *
     * @param searchBean
     * @return (List)
     */
    List<MobilityZaznam> selectCizinciNesamoplatciDetail(MobilitySearchBean searchBean);

    /**
     * Nacte zahranicni studenty typu samoplatci
     *
     * @param searchBean
     * @return (List)
     */
    List<MobilityZaznam> selectCizinciSamoplatci(MobilitySearchBean searchBean);

    /**
     * Nacte zahranicni studenty typu samoplatci v detailnim rozpisu
     */
    List<MobilityZaznam> selectCizinciSamoplatciDetail(MobilitySearchBean searchBean);



    //*************************************************************
    //***********************   S M L O U V Y **********************
    //************************************************************* 


    /**
     * Nacte smlouvu dle jejiho ID
     */
    Smlouva selectSmlouva(long idSmlouvy);

    /**
     * Returns every contract matching the search bean. Use selectSmlouva to read a single contract
     * by ID.
     */
    List<Smlouva> selectSmlouvy(SmlouvySearchBean searchBean);

    /**
     * Takes only the contract ID. Information, conditions, workplaces and files of a contract have
     * their own delete methods in this interface.
     */
    int deleteSmlouva(long idSmlouvy);

    /**
     * Vlozi novou smlouvu
     *
     * @param s1
     */
    int insertSmlouva(Smlouva s1);

    /**
     * This is the counterpart of insertSmlouva and takes the same Smlouva type.
     */
    int updateSmlouva(Smlouva s1);

    /**
     * Zkopiruje smlouvu k novemu ID
     *
     * @param smlouvaId
     * @return ID nove smlouvy
     */
    long zkopirujSmlouvu(long smlouvaId);

    /**
     * Nacte koordinatory smlouvy
     *
     * @param id
     */
    List<Map> selectKoordinatori(long id);

    /**
     * Potvrdi dokonceni uprav smlouvy
     *
     * @param smlouvaId ID Smlouvy
     * @return pocet upravenych zaznamu
     */
    int potvrzeniDokonceniUpravSmlouvy(long smlouvaId);

    /**
     * Revertuj aktualni stav smlouvy do posledni schvalene verze
     * @param smlouvaId ID smlouvy
     */

    int revertUpravSmlouvyKPosledniSchvaleneVerzi(final long smlouvaId);

    /**
     * Slouci dve smlouvy do jedne
     *
     * @param idId1
     * @param idId2
     */
    int sloucitSmlouvy(long idId1, long idId2);

    /**
     * nastavi datum smazani u dane smlouvy
     *
     * @param smlouvaId
     * @param datumSmazani
     */
    int nastavDatumSmazaniSmlouvy(long smlouvaId, Date datumSmazani);

    /**
     * nastavi ukonceni platnosti u dane smlouvy
     *
     * @param smlouvaId
     * @param smlouvaStav
     */
    int nastavPlatnostUkoncena(long smlouvaId, String smlouvaStav);

    /**
     * Nacte informaci smlouvy s danym kodem
     *
     * @param mosmlouvyId
     * @param mosminfo_default_kod
     */
    SmlouvaInformace selectSmlouvaInformace(long mosmlouvyId, String mosminfo_default_kod);

    /**
     * Nacte vsechny informace smlouvy
     *
     * @param mosmlouvyId
     */
    List<SmlouvaInformace> selectSmlouvaInformaceAll(long mosmlouvyId);

    /**
     * Smaze informaci smlouvy s danym kodem
     *
     * @param smlouvaId
     * @param infoKod
     */
    int deleteSmlouvaInformace(long smlouvaId, String infoKod);

    /**
     * Vlozi informaci ke smlouve
     *
     * @param inf informace
     */
    boolean insertSmlouvaInformace(SmlouvaInformace inf);

    /**
     * Aktualizuje informaci smlouvy
     *
     * @param inf informace, kterou aktualizuji
     * @return pocet aktualizovanych radku
     */

    int updateSmlouvaInformace(SmlouvaInformace inf);

    /**
     * Vlozi ke smlouve chybejici informace
     *
     * @param smlouvaId
     */
    int smlouvaInformaceAutomatickyNagenerovat(long smlouvaId);


    /**
     * Vlozi ke smlouve chybejici informace dle vzorove smlouvy
     *
     * @param smlouvaId
     */
    int smlouvaInformaceAutomatickyNagenerovatDleVzoroveSmlouvy(long smlouvaId);

    /**
     * Nacte obsah (podminku) smlouvy dle ID
     *
     * @param idobsahMasterVzdy
     */
    SmlouvaObsah selectSmlouvaObsah(long idobsahMasterVzdy);

    /**
     * Nacte obsahy smlouvy
     *
     * @param smlouvaId
     */
    List<SmlouvaObsah> selectSmlouvaObsahy(long smlouvaId);

    /**
     * Nacte obsahy smlouvy dle filtru
     *
     * @param smlouvaId
     * @param searchBean
     */
    List<SmlouvaObsah> selectSmlouvaObsahy(long smlouvaId, SmlouvaObsahSearchBean searchBean);

    /**
     * Nacte obsahy druhe strany smlouvy dle filtru
     *
     * @param smlouvaId
     * @param searchBean
     */
    List<SmlouvaObsah> selectSmlouvaObsahyOtherSide(long smlouvaId, SmlouvaObsahSearchBean searchBean);

    /**
     * Smaze dany obsah podminek
     *
     * @param idobsahy
     */
    int deleteSmlouvaObsah(long idobsahy);

    /**
     * Smaze vsechny podminky smlouvy
     *
     * @param idSmlouvy
     */
    int deleteVsechnyPodminkySmlouvy(long idSmlouvy);

    /**
     * Vlozi novy obsah podminek
     *
     * @param obsah
     */
    int insertSmlouvaObsah(SmlouvaObsah obsah);

    /**
     * Aktualizuje obsah podminek
     *
     * @param aktualizuji
     */
    int updateSmlouvaObsah(SmlouvaObsah aktualizuji);

    /**
     * Zkopiruje podminku smlouvy
     *
     * @param jinaMasterSmlouvaId
     */
    int zkopirujPodminkuUSmlouvy(long jinaMasterSmlouvaId);

    /**
     * Nacte pracoviste pro dany obsah
     *
     * @param obsahId
     */
    List<SmlouvaPracoviste> selectSmlouvaPracovisteProObsah(long obsahId);

    /**
     * Pregeneruje podminky smlouvy na zaklade dat EWP
     *
     * @param smlouvaId        - ID smlouvy, pro kterou generuji podminky
     * @param lang             - jazyk textu podminek
     * @param jazyky
     * @param locale
     */
    void pregenerujPodminkyUSmlouvyNaZakladeEWPDat(long smlouvaId, String lang, List<CiselnikItemNew> jazyky, Locale locale);

    /**
     * Perzistuje EWP podminku ke smlouve
     */
    void prevzitEwpPodminku(final long mosmlouvyId, final long ewpPodminkyId, final String chtenoEWPkod, final String chtenoEWPnazev, final boolean chtenoEWPaktivni, final String chtenoEWPpopis, final String chtenoEWPpoznamka, final Long chtenoEWPJazykId, final Long chtenoEWPStatOrganizaceId, final Double chtenoEWPKredity, final Long chtenoEWPKurzDelka, final Long chtenoEWPKurzPocHod, final Double chtenoEWPFinancniHodnota, final String chtenoEWPFinancniHodnotaMena, final String[] chtenoEWPPopisSkupinaKod, final String[] chtenoEWPPopisEN, final String[] chtenoEWPPopisSkupinaJazyk, final String[] chtenoEWPPopisSkupinaStat, final String[] chtenoEWPPracovisteText );

    /**
     * Smaze dany ISCED
     *
     * @param isced1
     */
    int deleteSmlouvaObsahKodIsced(long isced1);

    /**
     * Vloží nový ISCED k danému obsahu
     *
     * @param iscedInsert
     */
    int insertSmlouvaObsahKodIsced(SmlouvaObsahKodIsced iscedInsert);

    /**
     * Aktualizuje stavajici ISCED k danému obsahu
     *
     * @param iscedUpdate
     */
    int updateSmlouvaObsahKodIsced(SmlouvaObsahKodIsced iscedUpdate);

    /**
     * Nacte ISCED dle ID
     *
     * @param MasterIscedId
     */
    SmlouvaObsahKodIsced selectSmlouvaObsahKodIsced(long MasterIscedId);


    /**
     * This overload selects by content ID. The overload below selects by a
     * SmlouvaObsahKodyIscedSearchBean instead.
     */
    List<SmlouvaObsahKodIsced> selectSmlouvaObsahKodyIsced(long idObsahu);

    /**
     * Nacte ISCED kody dle filtru
     */
    List<SmlouvaObsahKodIsced> selectSmlouvaObsahKodyIsced(SmlouvaObsahKodyIscedSearchBean iscedSearchBeanReadAll);

    /**
     * Smaze dany JAZYK
     *
     * @param MasterJazykID
     */
    int deleteSmlouvaObsahJazyk(long MasterJazykID);

    /**
     * Vloží nový jazyk k danému obsahu
     *
     * @param jazykInsert
     */
    int insertSmlouvaObsahJazyk(SmlouvaObsahJazyk jazykInsert);

    /**
     * Aktualizuje stavajici jazyk k danému obsahu
     *
     * @param jazykUpdate
     */
    int updateSmlouvaObsahJazyk(SmlouvaObsahJazyk jazykUpdate);

    /**
     * Nacte jazyk dle ID
     *
     * @param idJazykuMaster
     */
    SmlouvaObsahJazyk selectSmlouvaObsahJazyk(long idJazykuMaster);


    /**
     * This overload selects by content ID. The overload below selects by a
     * SmlouvaObsahJazykSearchBean instead.
     */
    List<SmlouvaObsahJazyk> selectSmlouvaObsahJazyky(long idObsahu);

    /**
     * Nacte jazyky dle filtru
     */
    List<SmlouvaObsahJazyk> selectSmlouvaObsahJazyky(SmlouvaObsahJazykSearchBean jazykSearchBeanReadAll);


    //****************************************************************************************************
    //****************************************** P R A C O V I S T E
    //****************************************************************************************************

    /**
     * Nacte pracoviste dle ID
     */
    SmlouvaPracoviste selectSmlouvaPracoviste(long idPracoviste);

    /**
     * Vraci seznam pracovist smlouvy
     *
     * @param smlouvaId
     */
    List<SmlouvaPracoviste> selectSmlouvaPracovisteAll(long smlouvaId);

    /**
     * Smaze PRACOVISTE
     *
     * @param idPracovisteMaster
     */
    int deleteSmlouvaPracoviste(long idPracovisteMaster);

    /**
     * Vloží nové PRACOVISTE
     *
     * @param insert DB item
     */
    int insertSmlouvaPracoviste(SmlouvaPracoviste insert);

    /**
     * Aktualizuje stavajici PRACOVISTE
     *
     * @param update
     */
    int updateSmlouvaPracoviste(SmlouvaPracoviste update);


    //*****************************************************************
    // Mapovaci vazby mezi pracovisti a podminkami
    //*****************************************************************

    /**
     * Vrati vsechny podminky k danemu pracovisti
     *
     * @param pracovisteIdMaster
     */
    List<SmlouvaObsah> selectSmlouvaObsahyProPracoviste(long pracovisteIdMaster);

    /**
     * Smaze vazbu mezi danym obsahem a pracovistem
     *
     * @param obsahIdMaster
     * @param pracovisteMaster
     */
    int deleteSpojeniObsahuAPracoviste(long obsahIdMaster, long pracovisteMaster);

    /**
     * Vlozi vazbu mezi obsahem a pracovistem
     *
     * @param obsahIdMaster
     * @param pracovisteMaster
     */
    int insertSpojeniObsahuAPracoviste(long obsahIdMaster, long pracovisteMaster);

    /**
     * Vrati podminky smlouvy pro prirazeni k pracovisti
     */
    List<SmlouvaObsah> selectObsahyProPrirazeniKPracovisti(final long mosmlouvyId);

    /**
     * Vrati pracoviste smlouvy pro prirazeni k obsahu
     */
    List<SmlouvaPracoviste> selectPracovisteProPrirazeniKobsahu(long mosmlouvyId);



    //*****************************************************************
    // Soubory ke smlouve
    //*****************************************************************

    /**
     * Vraci soubor k dane smlouve (pokud tedy existuje)
     */
    SouborKeStazeniBean selectSouborUSmlouvy(long smlouvaId);

    /**
     * Vrati vsechny soubory, ktere k dane smlouve existuji
     *
     * @param smlouvaId
     */
    List<SmlouvaSoubor> selectSmlouvaSoubory(long smlouvaId);

    /**
     * Perzistuje soubor k mobilní smlouvě.
     *
     * @param mobSmlouvaId ID mobilní smlouvy
     * @param filename název souboru
     * @param is vstupní stream
     */
    void insertSmlouvaSoubor(long mobSmlouvaId, String filename, InputStream is);

    /**
     * Smaze soubor smlouvy
     */
    int deleteSmlouvaSoubor(long smlouvaSouborId);



    //*****************************************************************
    //*************************** R I Z E N I *************************
    //*****************************************************************

    /**
     * Nacte rizeni dle ID
     *
     * @param mobsrizeni_idRizeni_Master
     */
    Rizeni selectRizeni(long mobsrizeni_idRizeni_Master);

    /**
     * Nacte nabidky vyjezdu dle daneho filtru
     */
    List<Rizeni> selectRizeni(RizeniSearchBean searchBean, boolean isMatchOnlyActive);

    /**
     * Smaze rizeni
     */
    int deleteRizeni(long mobsrizeni_idRizeni_Master);

    /**
     * Vlozi novou nabidku vyjezdu do DB
     */
    int insertRizeni(Rizeni rizeni);

    /**
     * Aktualizuje nabidku vyjezdu v DB
     */
    int updateRizeni(Rizeni rizeni);

    /**
     * Zkopiruje nabidku - rizeni
     *
     * @param mobsrizeni
     */
    int zkopirujRizeni(long mobsrizeni);

    /**
     * Nacte potencionalni uchazece o danou nabidku
     *
     * @param nabidkaMasterId
     */
    List<Map> selectSeznamPotencionalnichUchazecuProNabidkuVyjezdu(long nabidkaMasterId);



    //*****************************************************************
    //*************************** R I Z E N I   I N F O R M A C E *****
    //***************************************************************** 

    /**
     * Nacte informaci rizeni
     *
     * @param rizeniId
     * @param chtenaInfoMasterId
     */
    RizeniInformace selectRizeniInformace(long rizeniId, long chtenaInfoMasterId);

    /**
     * Nacte informace rizeni
     */
    List<RizeniInformace> selectRizeniInformace(long musiBytZmiceJedenrizeni_mobindbench);

    /**
     * Smaze informaci rizeni
     */
    int deleteRizeniInformace(long mobindbench, long musiBytZmiceJedenRizeni_mobindbench);

    /**
     * Vlozi navaznou informaci
     */
    void insertRizeniInformace(RizeniInformace info);

    /**
     * Aktualizuje stavajici informaci rizeni
     *
     * @param update
     * @param nechtenaInfo
     */
    int updateRizeniInformace(RizeniInformace update, boolean nechtenaInfo);

    //*****************************************************************
    //*************************** R I Z E N I   P O Z A D O V A N E ---   I N F O R M A C E *****
    //*****************************************************************

    /**
     * Nacte pozadovanou informaci dle ID
     *
     * @param mosPOZINFO_MASTER
     */
    RizeniPozadovaneInformace selectRizeniPozadovaneInformace(long mosPOZINFO_MASTER);

    /**
     * Nacte pozadovane informace rizeni
     *
     * @param musiBytPravePriRizeni
     */
    List<RizeniPozadovaneInformace> selectRizeniPozadovaneInformaceAll(long musiBytPravePriRizeni);

    /**
     * Smaze pozadovanou informaci rizeni
     *
     * @param pozadovaneInformaceMasterId
     */
    int deleteRizeniPozadovaneInformace(long pozadovaneInformaceMasterId);

    /**
     * Vlozi pozadovanou informaci k rizeni
     */
    int insertRizeniPozadovaneInformace(RizeniPozadovaneInformace info);
    
    /**
     * Aktualizuje stavajici POZADOVANE INFORMACE k danému rizeni
     *
     * @param update
     */
    int updateRizeniPozadovaneInformace(RizeniPozadovaneInformace update);


    //*****************************************************************
    //*************************** R I Z E N I   P O Z A D O V A N E ---   S O U B O R Y *****
    //*****************************************************************
    /**
     * Nacte pozadovane soubory dle ID
     *
     * @param rizeniPozadovaneSouboryId
     */
    RizeniPozadovaneSoubory selectRizeniPozadovaneSoubory(long rizeniPozadovaneSouboryId);

    /**
     * Nacte pozadovane soubory rizeni
     *
     * @param musiBytPravePriRizeni
     */
    List<RizeniPozadovaneSoubory> selectRizeniPozadovaneSouboryAll(long musiBytPravePriRizeni);

    /**
     * Smaze pozadovane soubory rizeni
     *
     * @param pozadovaneSouboryMaster
     */
    int deleteRizeniPozadovaneSoubory(long pozadovaneSouboryMaster);

    /**
     * Vlozi pozadovane soubory k rizeni
     */
    int insertRizeniPozadovaneSoubory(RizeniPozadovaneSoubory info);

    /**
     * Aktualizuje stavajici POZADOVANE SOUBORY k danému rizeni
     *
     * @param update
     */
    int updateRizeniPozadovaneSoubory(RizeniPozadovaneSoubory update);

    //*****************************************************************
    //*************************** R I Z E N I   U R C E N O   P R O *****
    //*****************************************************************

    /**
     * Nacte zaznam "urceno pro" dle ID
     *
     * @param mosmlourceni
     */
    RizeniUrcenoPro selectRizeniUrcenoPro(long mosmlourceni);

    /**
     * Nacte zaznamy "urceno pro" rizeni
     *
     * @param musiBytPravePriRizeniMaster
     */
    List<RizeniUrcenoPro> selectRizeniUrcenoProAll(long musiBytPravePriRizeniMaster);

    /**
     * Smaze zaznam "urceno pro"
     */
    int deleteRizeniUrcenoPro(long mosmlourceni_master);

    /**
     * Vlozi zaznam "urceno pro" k rizeni
     */
    int insertRizeniUrcenoPro(RizeniUrcenoPro info);

    /**
     * Aktualizuje stavajici zaznam "urceno pro" k danému rizeni
     *
     * @param update
     */
    int updateRizeniUrcenoPro(RizeniUrcenoPro update);

    //*****************************************************************
    //**************************** R I Z E N I ---  Z D R O J E *******
    //*****************************************************************

    /**
     * Nacte zdroj rizeni dle ID
     *
     * @param mosmlouzdroId
     */
    RizeniZdroj selectRizeniZdroj(long mosmlouzdroId);

    /**
     * Nacte zdroje daneho rizeni
     *
     * @param mosmlouRizeni_Master
     */
    List<RizeniZdroj> selectZdrojeURizeni(long mosmlouRizeni_Master);

    /**
     * Vraci vsechny navazane zaznamy na dany zdroj
     *
     * @param zdrojMaster
     */
    List<RizeniZdroj> selectRizeniSeZdrojem(long zdrojMaster);

    /**
     * Smaze zdroj rizeni
     *
     * @param mosmlouzdroId
     */
    int deleteRizeniZdroj(long mosmlouzdroId);

    /**
     * Vlozi zdroj k rizeni
     *
     * @param mosmlouzdro
     */
    int insertRizeniZdroj(RizeniZdroj mosmlouzdro);

    /**
     * Aktualizuje stavajici zdroj rizeni
     *
     * @param mosmlouzdroUpdateMode
     */
    int updateRizeniZdroj(RizeniZdroj mosmlouzdroUpdateMode);


    //*****************************************************************
    //**************************** R I Z E N I ---  P R I H L A S K Y *******
    //*****************************************************************

    /**
     * Nacte prihlasku dle ID
     *
     * @param uchazecMaster
     */
    RizeniPrihlaska selectRizeniPrihlaska(long uchazecMaster);

    /**
     * Nacte prihlasky dle filtru
     */
    List<RizeniPrihlaska> selectRizeniPrihlaskaAll(PrihlaskySearchBean searchBean);

    /**
     * Smaze prihlasku
     */
    int deleteRizeniPrihlaska(long mosmlouucha_master);

    /**
     * Vlozi prihlasku studenta k rizeni
     *
     * @param prihlaskaInsert
     */
    int insertRizeniPrihlaska(RizeniPrihlaska prihlaskaInsert);

    /**
     * Aktualizuje stavajici prihlasku
     */
    int updateRizeniPrihlaska(RizeniPrihlaska prihlaskaUpdate, boolean jeToVubecPrihlaska);

    /**
     * Aktualizuje prioritu ve stavajici prihlasce
     */
    int updateRizeniPrihlaskaPriorita(long idUchazeci_Master, int RPrio);

    /**
     * Aktualizuje Stav ve stavajici prihlasce
     *
     * @param mosmlouucha_master
     * @param PRIHLASANY_STAV
     */
    int updateRizeniPrihlaskaStav(long mosmlouucha_master, String PRIHLASANY_STAV);

    /**
     * Vrati pocet kolidujicich vyjezdu k dane prihlasce
     */
    int selectRizeniPrihlaskaKolizniVyjezdy(long uchazeciMaster);



    //*****************************************************************
    //*************************** R I Z E N I ---   S O U B O R Y ****************
    //*****************************************************************

    /**
     * Nacte soubor rizeni dle ID
     *
     * @param mosmlousouboy_MasterId
     */
    RizeniSoubory selectRizeniSoubory(long mosmlousouboy_MasterId);

    /**
     * Nacte soubory rizeni
     *
     * @param idRizeni_Master
     */
    List<RizeniSoubory> selectRizeniSouboryListAll(long idRizeni_Master);

    /**
     * Smaze soubor rizeni
     *
     * @param instRizeniSouboryMaterialIInvoiceBuy
     */
    int deleteRizeniSoubory(long instRizeniSouboryMaterialIInvoiceBuy);

    /**
     * Vlozi soubor k rizeni
     *
     * @param insertRizeniSoubory
     */
    int insertRizeniSoubory(RizeniSoubory insertRizeniSoubory);

    /**
     * Aktualizuje stavajici soubor rizeni
     *
     * @param udpeateRizeniSoubory
     */
    int updateRizeniSoubory(RizeniSoubory udpeateRizeniSoubory);

    /**
     * Nacte soubor rizeni
     *
     * @param idSouboruVRizeniMaster
     * @param idSouboruVRizeniMasterDruhaCast
     */
    RizeniSoubory selectRizeniSoubory(long idSouboruVRizeniMaster, long idSouboruVRizeniMasterDruhaCast);


    //*****************************************************************
    //*************************** P R O G R A M ---   Financovani  *****
    //*****************************************************************

    /**
     * Nacte program financovani dle ID
     *
     * @param mobsprogfinancovani_MasterId
     */
    ProgramFinancovani selectProgramFinancovani(long mobsprogfinancovani_MasterId);

    /**
     * Nacte programy financovani dle filtru
     *
     * @param searchbeanSouborVsechnTypu
     */
    List<ProgramFinancovani> selectProgramyFinancovani(ProgramFinancovaniSearchBean searchbeanSouborVsechnTypu);

    /**
     * Smaze program financovani
     *
     * @param ID_PROGFINANCOVANI_MASTER
     */
    int deleteProgramFinancovani(long ID_PROGFINANCOVANI_MASTER);


    /**
     * Vlozi novy program financovani
     *
     * @param novaPolevkaFinancni
     */
    int insertProgramFinancovani(ProgramFinancovani novaPolevkaFinancni);

    /**
     * Aktualizuje stavajici program financovani
     *
     * @param aktualniFinancniPolevka
     */
    int updateProgramFinancovani(ProgramFinancovani aktualniFinancniPolevka);

    /**
     * Zkopíruje program financovani
     *
     * @param mobsprogfinancovani_MasterId
     */
    int zkopirujProgramFinancovani(long mobsprogfinancovani_MasterId);



    //*****************************************************************
    //*************************** D O N A T O R I  *****
    //*****************************************************************

    /**
     * Nacte donatora dle ID
     *
     * @param MODOIDNO
     */
    Donator selectDonator(long MODOIDNO);

    /**
     * Nacte donatory dle filtru
     *
     * @param searchbeanSouborVsechnTypu 
     */
    List<Donator> selectDonatori(DonatorSearchBean searchbeanSouborVsechnTypu);

    /**
     * Smaze donatora
     *
     * @param MODOIDNO
     */
    int deleteDonator(long MODOIDNO);

    /**
     * Vlozi noveho donatora
     *
     * @param novyDonator
     */
    int insertDonator(Donator novyDonator);

    /**
     * Aktualizuje stavajiciho donatora
     *
     * @param aktualniDonator
     */
    int updateDonator(Donator aktualniDonator);


    //****************************************************************************************************
    //****************************************************************************************************
    //***************************************** Z O N Y
    //****************************************************************************************************
    //****************************************************************************************************

    /**
     * Nacte zonu dle ID
     *
     * @param ID_MODZONY_Master
     */
    Zona selectZona(long ID_MODZONY_Master);

    /**
     * Nacte zony dle filtru
     *
     * @param searchBean
     */
    List<Zona> selectZony(ZonaSearchBean searchBean);

    /**
     * Smaze zonu
     *
     * @param ID_MODZONY_Master
     */
    int deleteZona(long ID_MODZONY_Master);

    /**
     * Vlozi zonu
     *
     * @param newZonaInsert
     */
    int insertZona(Zona newZonaInsert);

    /**
     * Aktualizuje stavajici zonu
     *
     * @param aktualniZonaUpdate
     */
    int updateZona(Zona aktualniZonaUpdate);


    //****************************************************************************************************
    //****************************************************************************************************
    //***************************************** Z O N Y  ---  S T A T Y *****
    //****************************************************************************************************
    //****************************************************************************************************

    /**
     * Vraci vsechny staty dane zony
     *
     * @param MODZONY_Master
     */
    List<ZonaStat> selectZonaStaty(long MODZONY_Master);

    /**
     * Smaze stat dane zony
     *
     * @param MODZONY_Master
     * @param ID_REFCIS_STAT
     */
    int deleteZonaStat(long MODZONY_Master, long ID_REFCIS_STAT);

    /**
     * Vlozi stat do zony
     *
     * @param newZonaInsert
     */
    void insertZonaStat(ZonaStat newZonaInsert);

    /**
     * Aktualizuje stat zony
     *
     * @param aktualizujiUpdate
     */
    int updateZonaStat(ZonaStat aktualizujiUpdate);


    //****************************************************************************************************
    //****************************************************************************************************
    //***************************************** Z D R O J E
    //****************************************************************************************************
    //****************************************************************************************************

    /**
     * Nacte zdroj dle ID
     *
     * @param ID_MODZDROJE_MASTER
     */
    Zdroj selectZdroj(long ID_MODZDROJE_MASTER);

    /**
     * Nacte zdroje dle filtru
     *
     * @param searchBean
     */
    List<Zdroj> selectZdroje(ZdrojSearchBean searchBean);

    /**
     * Smaze zdroj
     *
     * @param ID_MODZDROJE_MASTER
     */
    int deleteZdroj(long ID_MODZDROJE_MASTER);

    /**
     * Vlozi novy zdroj
     *
     * @param newZdroj
     */
    int insertZdroj(Zdroj newZdroj);

    /**
     * Aktualizuje stavajici zdroj
     *
     * @param newZdroj
     */
    int updateZdroj(Zdroj newZdroj);

    /** Metoda zkopiruje zdroj.
     *
     * @param MODZDRO_ADD_MEMBER_MASTER id kopirovaneho zdroje
     * @param mobsprogfinancovani id programu financovani
     * @param idZony id zony
     * @param platnostOd platnost od
     * @param platnostDo platnost do
     * @param kodOrigin kod
     * @param kodZkopirovanyDodatek dodatek ke kodu
     */
    public int zkopirujZdroj (
        long MODZDRO_ADD_MEMBER_MASTER,
        Long mobsprogfinancovani,
        Long idZony,
        Date platnostOd,
        Date platnostDo,
        String kodOrigin,
        String kodZkopirovanyDodatek);

    /**
     * Uloží podpis k dané smlouvě
     */
    void provedPodpisUSmlouvy(String pathToFile, long idLogin);

}
