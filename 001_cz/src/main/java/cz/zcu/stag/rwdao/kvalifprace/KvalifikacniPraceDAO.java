package cz.zcu.stag.rwdao.kvalifprace;

import java.util.List;

/**
 * Access to qualification theses and their plagiarism data. Both selectByAdipIdno variants return
 * null when no thesis is found. Use selectByAdipIdnoPlagiatResult when the plagiatResult bytes are
 * needed. In selectKvalifikacniPrace, radek and pocetRadku page the result, and plagiatSystem
 * takes the KvalifikacniPrace constants. There, "X" for plagiatPosouzeniPodobnosti is the same
 * value KvalifikacniPrace.getPlagiatPosouzeniPodobnosti returns for null. The neobhajeno filter is
 * passed as a String, while the entity holds a boolean.
 */
public interface KvalifikacniPraceDAO {
    /**
     * Vrátí zkompletované práce, které budou vygenerované z dat získaných ze šablony pro vytažení údajů
     * z Theses (Šablona_navratove.odt)
     * <p>
     * <ul>
     * <li>  Pokud je zadán 'vyhledavacTerazAdatumOdevzdani', tak jsou vráceny jen přející tyto podmínky
     * <ul>
     * <li>   nalezenŕ identifikátor v Theses pomocí funkce 'isZkompletovanyIdentifikator'</li>
     * <li>   plagiát není zkompletován (je vyplněné nejvyšší skóre nebo je zadaný výsledek plagiátu</li>
     * <li>   datum odevzdání je menší než dnešní, nebo Kvalifikační práce nemá vyplněné datum odevzdání</li>
     * </ul>
     * </li>
     * <li>   Kvalifikační práce musí mít uložený IDNO Nejsou zadáni žádní vedoucí práce (nebo alespoň jeden)</li>
     * </ul>
     */
    List<KvalifikacniPrace> selectPraceProVysledkyZThesesCZ(boolean jenPosledni);

    /**
     * Vrátí zkompletované práce, které budou vygenerované z dat získaných ze šablony pro vytažení údajů
     * z Theses (Šablona_navratove.odt)
     * <p>
     * <ul>
     * <li>  Pokud je zadán 'vyhledavacTerazAdatumOdevzdani', tak jsou vráceny jen přející tyto podmínky
     * <ul>
     * <li>   nalezenŕ identifikátor v Theses pomocí funkce 'isZkompletovanyIdentifikator'</li>
     * <li>   plagiát není zkompletován (je vyplněné nejvyšší skóre nebo je zadaný výsledek plagiátu</li>
     * <li>   datum odevzdání je menší než dnešní, nebo Kvalifikační práce nemá vyplněné datum odevzdání</li>
     * </ul>
     * </li>
     * <li>   Kvalifikační práce musí mít uložený IDNO Nejsou zadáni žádní vedoucí práce (nebo alespoň jeden)</li>
     * </ul>
     *
     * @param fakulta     - fakulta jako KIV apod.
     */
    List<KvalifikacniPrace> selectPraceProVysledkyZThesesCZ(boolean jenPosledni, String fakulta);

    /**
     * Změní plagiátové údaje předané práce.
     *
     * @param prace předaná pracepro uložení plagiátových úadajů
     */
    int updatePlagiat(KvalifikacniPrace prace);

    /**
     * Změní výsledek plagiátu práce, mime a system.
     *
     * @param prace práce
     */
    void updatePlagiatResult(KvalifikacniPrace prace);

    /**
     * Vrátí podrobnosti o kvalifikační práci podle jejího ADIP_IDNO v DB.
     *
     * @param adipIdNo DB IDNO práce
     * @return instance KvalifikacniPrace nebo null
     */
    KvalifikacniPrace selectByAdipIdno(long adipIdNo);

    /**
     * Vrátí podrobnosti o kvalifikační práci podle jejího ADIP_IDNO v DB.
     * Vytahuje i samotná data o výsledku plagiátové kontroly.
     *
     * @param adipIdNo DB IDNO práce
     * @return instance KvalifikacniPrace nebo null
     */
    KvalifikacniPrace selectByAdipIdnoPlagiatResult(long adipIdNo);

    /**
     * Vrátí práce s nastaveným příznakem 'poslatDoTheses == true.
     */
    List<KvalifikacniPrace> selectPraceProExportDoTheses();

    /**
     * Vytáhne práce s ohledem na předaná filtrační kritéria.
     *
     * @param ucitIdno                 IDNO učitele (určuje práva)
     * @param fakulta                  zkratka fakulty
     * @param fakultaCisloPracoviste   číslo pracoviště
     * @param katedra                  zkratka katedry
     * @param temaHlavni               hledaný výraz v tématu
     * @param osCislo                  os.číslo studenta autora
     * @param jmenoAutora              jméno autora
     * @param prijmeniAutora           příjmení autora
     * @param identifikator            identifikátor práce
     * @param vedouciJmena             vedoucí práce
     * @param skoliteleJmena           školitelé práce
     * @param tisknout                 Y = k tisku, N = netisknout
     * @param plagiatSystem            PLAGIAT_SYSTEM_THESES_CZ / PLAGIAT_SYSTEM_ODEVZDEJ_CZ; null = bez omezení
     * @param okomentovane             Y = okomentování, N = neokomentované, null = bez omezení
     * @param plagiatPosouzeniPodobnosti N = negativní, P = pozitivní, X = Neposuzováno
     * @param stav                     hledaný stav práce
     * @param radek                    číslo prvního řádku
     * @param pocetRadku               maximální počet načítaných řádků
     * @param razeni                   číslo sloupce, podle kterého se řadí (jméno sloupce ve view)
     * @param smer                     řadí podle sloupce vzestupně (ASC) nebo sestupně (DESC)
     * @param hledat                   fráze hledaná napříč sloupci
     * @return seznam nalezených prací
     */
    List selectKvalifikacniPrace(Long ucitIdno, String fakulta, String fakultaCisloPracoviste, String katedra, String temaHlavni,
                                 String osCislo, String jmenoAutora, String prijmeniAutora,
                                 String identifikator, String vedouciJmena, String skoliteleJmena, String tisknout, String plagiatSystem, String okomentovane,
                                 String plagiatPosouzeniPodobnosti, String neobhajeno, Integer stav, int radek, int pocetRadku, String razeni, String smer, String hledat);

    /**
     * Určuje, zda učitel
     * - byl vedoucím práce nebo
     * - odevzdal plagiátovou kontrolu
     * - je správce kvalifikačních prací
     * nebo
     * - je děkanem
     * - právě má právo číst plagiátové údaje
     *
     * @param osCisloUcitele  osobní číslo učitele
     * @param fakultaUcitele  fakulta učitele
     * @param adipIdnoPrace   IDNO předané práce
     * @return true nebo false
     */
    boolean muzeVidetPlagiat(String osCisloUcitele, String fakultaUcitele, long adipIdnoPrace);

    /**
     * Takes the same arguments as muzeVidetPlagiat: the teacher by personal number and faculty,
     * and the thesis by ADIP_IDNO. Its answer may differ from muzeVidetPlagiat, so callers check
     * each right separately.
     */
    boolean muzeNastavovatPosouzeniPodobnosti(String osCisloUcitele, String fakultaUcitele, long adipIdnoPrace);
}
