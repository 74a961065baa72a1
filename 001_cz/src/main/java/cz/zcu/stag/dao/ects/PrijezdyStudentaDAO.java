package cz.zcu.stag.dao.ects;

import cz.zcu.aop.areas.ApplicationArea;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * ECTS
 * Správa přijíždějících studentů
 */

public interface PrijezdyStudentaDAO {

    /**
     * MAX počet vyhledaných přijezdů
     */
    int MAX_VYHLEDAT_PRIJEZDU = 1000;

    /**
     * Načíst EWP předměty ke studiu přijíždějícího studenta.
     * @param stpsIdno ID studia
     */
    List<PrijezdPredmetEWP> selectPrijezdPredmetyEWP(long stpsIdno);
    /**
     * Načíst EWP předměty přijíždějícího studenta pro daný semestr.
     * @param stpsIdno ID studia
     * @param rokSemestr rok a semestr
     */
    List<PrijezdPredmetEWP> selectPrijezdPredmetyEWP(long stpsIdno, String rokSemestr);

    /**
     * Vyhledat nejnovější aktualizaci EWP studenta.
     * @param stpsIdno ID studia
     */
    PrijezdAktualizaceEWP selectPosledniEWPAktualizace(long stpsIdno);

    /**
     * Vyhledat 1 EWP předmět přijíždějícího studenta.
     * @param pwpredmetIdno ID EWP předmětu
     */
    PrijezdPredmetEWP selectPrijezdPredmetEWP(long pwpredmetIdno);

    /**
     * Vyhledat 1 domácí EWP předmět přijíždějícího studenta.
     * @param idno ID domácího EWP předmětu
     */
    PrijezdPredmetDomaciEWP selectPrijezdPredmetDomaciEWP(long idno);

    /**
     * Vyhledat domácí EWP předměty přijíždějícího studenta.
     * @param prijezdStudiumIdno   ID záznamu PrijezdStudium
     */
    List<PrijezdPredmetDomaciEWP> selectPrijezdPredmetyDomaciEWP(long prijezdStudiumIdno);

    /**
     * Vyhledat domácí EWP předměty přijíždějícího studenta pro daný semestr.
     * @param prijezdStudiumIdno  ID záznamu PrijezdStudium
     */
    List<PrijezdPredmetDomaciEWP> selectPrijezdPredmetyDomaciEWP(long prijezdStudiumIdno, String rokSemestr);

    /**
     *
     * Vložit záznam.
     */
    PrijezdOsoba insertPrijezdOsoba(PrijezdOsoba prijezdOsoba);

    /**
     *
     * Upravit záznam.
     */
    PrijezdOsoba updatePrijezdOsoba(PrijezdOsoba prijezdOsoba);

    void updatePrijezdOsobaKontIdno(PrijezdOsoba prijezdOsoba);

    /**
     *
     * Smazat záznam.
     */
    void deletePrijezdOsoba(long idno);

    /**
     * Vyhledat záznam.
     */
    PrijezdOsoba selectPrijezdOsoba(long idno);
    /**
     * Vyhledat záznam PrijezdOsoba podle rodného čísla.
     */
    PrijezdOsoba selectPrijezdOsobaByRC(String rodneCislo);


    /**
     * Vyhledat záznam PrijezdOsoba podle emailu.
     */
    PrijezdOsoba selectPrijezdOsobaByEmail(String email);

    /**
     * Vyhledat záznam PrijezdOsoba podle kontaktu.
     */
    PrijezdOsoba selectPrijezdOsobaByKontIdno(long kontIdno);

    /**
     * Vložit záznam.
     */
    void insertPrijezdPredmet(PrijezdPredmet predmet);

    /**
     * Smazat záznam.
     */
    void deletePrijezdPredmet(long stpoIdno, String prfaKod, String semLet, String predKod, String koord);

    /**
     * Načíst seznam PrijezdPredmet přijíždějící osoby.
     * @param stpoIdno ID PrijezdOsoba
     * @param koord kód koordinátora
     */
    List<PrijezdPredmet> selectPrijezdPredmety(long stpoIdno, String koord);

    /**
     * Načíst seznam PrijezdPredmet přijíždějící osoby, které jsou namapovány k EWP předmětům.
     */
    List<PrijezdPredmet> selectPrijezdPredmetyMapovaneKEWPPredmetuVysilajiciSkoly(long stpoIdno, String skolaKod);
    /**
     * Načíst seznam PrijezdPredmet přijíždějící osoby, které dosud nejsou namapovány k EWP předmětům.
     */
    List<PrijezdPredmet> selectPrijezdPredmetyDoposudNenamapovaneKEWPPredmetuVysilajiciSkoly(long stpoIdno, String skolaKod);

    /**
     * Vyhledat záznam PrijezdPredmet podle všech parametrů.
     */
    PrijezdPredmet selectPrijezdPredmet(long stpoIdno, String prfaKod, String prfaDomaciFakultaKod, String semLet, String predmKod, String koord);

    /**
     * Vložit záznam.
     */
    void insertPrijezdStudium(PrijezdStudium prijezdStudium);

    /**
     *
     * Upravit záznam.
     */
    void updatePrijezdStudium(PrijezdStudium prijezdStudium);

    /**
     *
     * Smazat záznam.
     */
    void deletePrijezdStudium(long idno);

    /**
     * Vyhledat záznam studia bez vazby na osobu.
     */
    PrijezdStudium selectPrijezdStudium(long idno);

    /**
     * Vyhledat PrijezdOsobaStudium přijíždějícího studenta.
     * @param stpsIdno ID studia přijezdu
     */
    PrijezdOsobaStudium selectPrijezdOsobaStudium(long stpsIdno);

    /**
     * Vyhledat PrijezdOsobaStudium přijíždějících studentů podle osobního čísla.
     * @param osCislo osobní číslo
     */
    List<PrijezdOsobaStudium> selectPrijezdStudiaByOsCislo(String osCislo);

    /**
     * Vyhledat PrijezdOsobaStudium dané osoby.
     * @param stpoIdno ID osoby
     */
    List<PrijezdOsobaStudium> selectStudiaByOsoba(long stpoIdno);

    /**
     * Získat nové rodné číslo přijíždějícího studenta.
     * @param datumNarozeni datum narození
     * @param pohlavi pohlaví
     * @param statKod kód státu
     */
    String selectNewRC(Date datumNarozeni, String pohlavi, String statKod);

    /**
     * Vyhledat přijíždějící studenty pro buddy.
     */
    List<KeyValueLocalized> selectStudentiBuddy(String semestrOd,
                                                String semestrDo,
                                                int cilovyStav,
                                                boolean podleZpracovatel,
                                                boolean vcetneGroup,
                                                boolean coord);

    /**
     * Vyhledat PrijezdOsobaStudium podle zadaných kritérií.
     */
    @ApplicationArea( "search")
    List<PrijezdOsobaStudium> searchPrijezdy(PrijezdSearchBean hledani);

    /**
     * Vyhledat naše studium.
     */
    List<Map<String, Object>> selectNaseStudium(String studiumKod, String stagLogin);

    /**
     * Vyhledat osobní čísla přijezdu k přiřazení.
     */
    List<Map<String, Object>> selectPrijezdOsCislaKPrirazeni(long zprIdno, long statUkIdno, String roSemestr);

    /**
     * Argument order sets the direction: the personal number moves from the first PrijezdOsoba to
     * the second. Swapping the arguments reverses the move.
     */
    void presunOsCislo(long stpoIdnoZStareho, long stpoIdnoNovyNeboLetni);

    /**
     * Přesunout předmět přijezdu do jiného semestru.
     */
    void updateSemestrPrijezdPredmetu(long stpoIdno,
                                   String romFakultaZahranicni,
                                   String romSemLet,
                                   String romPrfa,
                                   String romVerzeSkoly,
                                   String romPredLet);

    /**
     * The first five parameters address the row the same way as updateSemestrPrijezdPredmetu, by
     * stpoIdno and the four rom* keys. roZadavatelUcitIdno is passed as a String despite its
     * id-like name.
     */
    void updateZadaniPredmetu(long stpoIdno,
                                      String romFakultaZahranicni,
                                      String romSemLet,
                                      String romPrfa,
                                      String romVerzeSkoly,
                                      String roZadavatelUcitIdno);

    /**
     * Uses the same row key as updateZadaniPredmetu, with podleKod as the final argument.
     */
    void updateDuvodZmenyPredmetu(long stpoIdno,
                              String romFakultaZahranicni,
                              String romSemLet,
                              String romPrfa,
                              String romVerzeSkoly,
                              String podleKod);

    /**
     * Raw List with no declared element type, so callers must cast. studStudiumIdno is a String
     * while kurzIdno is a long.
     */
    List selectNejblizsiPlany(long kurzIdno, String studStudiumIdno);

    /**
     * Also a raw List, so callers must cast the elements.
     */
    List searchPredmety(String semLetniZdroj, String prfaDomaciFakultaKod, String nazev, String kodZadavatele, String nesmiKod, boolean jenAktivni );

    void updatePriloha(PrijezdStudium prijezdStudium);

    int smazPrilohu(Long idPrilohy);

    /**
     * Raw Map with no declared key or value types, so callers must cast.
     */
    Map selectPrilohaSoubor(Long id);

    /**
     * The first id is the source PrijezdOsoba record and the second the target (Cil). Both are
     * boxed Longs.
     */
    void presunPrijezduKZaznamuOsoby(Long stpoIdno, Long stpoIdnoCil);

    List<PrijezdPredmetDomaci> selectPrijezdPredmetyDomaci(long stpsIdno);

    /**
     * Narrows the single-argument overload to one key. Here poz is a boxed Long, but the matching
     * delete takes a primitive long.
     */
    List<PrijezdPredmetDomaci> selectPrijezdPredmetyDomaci(long stpsIdno, String romFaKoord, String romSemLet, String romPrfa, String romVerzeSkoly, Long poz);

    /**
     * Removes every domestic subject of the study. The overload below removes a single keyed row.
     */
    void deletePrijezdPredmetDomaci(long stpsIdno);

    void deletePrijezdPredmetDomaci(long stpsIdno, String romFaKoord, String romSemLet, String romPrfa, String romVerzeSkoly, long poz );

    void updatePrijezdPredmetDomaci(PrijezdPredmetDomaci predmet);

    void insertPrijezdPredmetDomaci(PrijezdPredmetDomaci ppd);

    /**
     * Uses the same key as the list overload, plus stpPrazdneOk passed as a String.
     */
    PrijezdPredmetDomaci selectPrijezdPredmetDomaci(long stpsIdno, String romFaKoord, String romSemLet, String romPrfa, String romVerzeSkoly, String stpPrazdneOk, Long poz);

    /**
     * Returns the virtual segments of one study, matched on the stpsidno of PrijezdVirtualniUsek.
     */
    List<PrijezdVirtualniUsek> selectVirtualniCastiPrijezdu(long studiumIdno);

    void insertVirtualniUsekPrijezdu(PrijezdVirtualniUsek virtualniUsek);

    void updateVirtualniUsekPrijezdu(PrijezdVirtualniUsek virtualniUsek);

    /**
     * Deletes by the segment's own stpvidno, not by study id.
     */
    void deleteVirtualniUsekPrijezdu(long virtualniUsekIdno);
}
