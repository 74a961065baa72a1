package cz.zcu.stag.dao.predmet;

import cz.zcu.javabeans.ZkouskovyAZapoctovyKatalogBean;

import java.util.List;
import java.util.Map;

public interface PredmetDAO {
    /**
     * Selection mode for which courses to list: all courses. The three values are distinct
     * implicit constants of the interface.
     */
    public static int PREDMETY_VSECHNY = 1;
    /**
     * Selection mode: completed courses only.
     */
    public static int PREDMETY_SPLNENE = 2;
    /**
     * Selection mode: courses not yet completed.
     */
    public static int PREDMETY_NESPLNENE = 3;

    /**
     * Vrací předměty vypsané danou katedrou v daném roce a v daném jazyce
     * @param pracZkr zkratka katedry
     * @param lang jazyk
     * @param rok akad rok
     * @param zkrUcitel zkratka učitele
     * @return předměty vypsané danou katedrou
     */
    public List selectPredmetyKatedry(String pracZkr, String lang, String rok, String zkrUcitel);
    
    /**
     * Overload of the department listing without the teacher abbreviation filter.
     */
    public List selectPredmetyKatedry(String pracZkr, String lang, String rok);
    
    /**
     * Overload that also filters by completion state. The state is passed as a String, so it is
     * not the int PREDMETY_* constants directly.
     */
    public List selectPredmetyKatedry(String pracZkr, String lang, String rok, String stavSplneni, String zkrUcitel);
    /**
     * Vrací předměty vypsané danou katedrou v daném jazyce
     * @param pracZkr zkratka katedry
     * @param lang jazyk
     * @return předměty vypsané danou katedrou
     */
    public List selectPredmetyKatedry(String pracZkr, String lang);
    
    /**
     * Courses of a field of study identified by its abbreviation, for the given academic year.
     */
    public List selectPredmetyByZkrObor(String zkratkaOboru, String rok);

    /**
     * Courses of a field of study identified by its numeric id, for the given year and language.
     */
    public List selectPredmetyByOborIdno(long oborIdno, String rok, String lang);
    
    /** Vrací typy termínů zkoušky k danému předmětu
     * @param pracZkr zkratka katedry
     * @param zkrPredm zkratka předmětu
     * @param rok akad rok
     * @param lang jazyk IS
     * @return typy termínů
     */
    public List selectTypyTerminuByPredmet(String pracZkr, String zkrPredm, String rok, String lang);
    
    /**
     * Basic course details as a single map, keyed by column name.
     */
    public Map selectInfo(String pracZkr, String zkrPredm, String rok, String lang);
    
    /**
     * Teachers of the course in the given year.
     */
    public List selectVyucujici(String pracZkr, String zkrPredm, String rok, String lang);
    
    /**
     * Teachers of the course derived from its study events rather than from its direct assignment.
     */
    public List selectVyucujiciDleStudijnichAkci(String pracZkr, String zkrPredm, String rok, String lang);
    
    /**
     * Lecturers of the course.
     */
    public List selectPrednasejici(String pracZkr, String zkrPredm, String rok, String lang);
    
    /**
     * Course capacities as a single map.
     */
    public Map selectKapacity(String pracZkr, String zkrPredm, String rok, String lang);
    
    /**
     * All literature entries of the course.
     */
    public List selectLiteratura(String zkrPredm, String rok, String lang);
    
    /**
     * One literature entry selected by its id. This overload returns a map instead of a list.
     */
    public Map selectLiteratura(String zkrPredm, String rok, String lang, Long literaturaIdno);

    /**
     * Counts courses matching an abbreviation and a name, so a caller can test for existence or
     * uniqueness.
     */
    public Long selectPocetPredmetuByZkrNazev(String zkrPredm, String nazev, String rok, String typPredm, String lang);
    
    /**
     * Courses that are prerequisites of this course.
     */
    public List selectPodminene(String zkrPredm, String rok, String lang);
    
    /**
     * Prerequisites that must all be met, returned as an array of strings.
     */
    public String[] selectPodmineneAND(String zkrPredm, String rok);
    
    /**
     * Prerequisites of which any one suffices.
     */
    public List selectPodmineneOR(String zkrPredm, String rok);

    /**
     * Lookup by course name for the given course type.
     */
    public List selectByNazev(String typPredm, String rok, String lang);
    
    /**
     * Lookup by course abbreviation.
     */
    public List selectByZkratka(String typPredm, String rok, String lang);
    
    /**
     * Lookup by abbreviation, further narrowed by group type.
     */
    public List selectByZkratka(String typPredm, String rok, String lang, String typSkupiny);
    
    /**
     * Lookup by the department abbreviation.
     */
    public List selectByZkrPracoviste(String typPredm, String rok, String lang);
    
    /**
     * Combined lookup by name and abbreviation. Each value has its own type selector.
     */
    public List selectByNazevZkr(String typPredm, String typZkr, String rok, String typZRok, String lang);
    
    /**
     * Courses that exclude this course.
     */
    public List selectVylucujici(String zkrPredm, String rok, String lang);
    
    /**
     * Academic years in which a variant of the course exists.
     */
    public String[] selectRokyVariantPredmetu(String zkrPredm, String lang);
    
    /**
     * Seminar leaders of the course.
     */
    public List selectSeminarici(String pracZkr, String zkrPredm, String rok, String lang);
    
    /**
     * Seminar leaders derived from study events.
     */
    public List selectSeminariciDleAkci(String pracZkr, String zkrPredm, String rok, String lang);
    
    /**
     * Guarantors of the course.
     */
    public List selectGaranti(String pracZkr, String zkrPredm, String rok, String lang);
    
    /**
     * Practical class leaders of the course.
     */
    public List selectCvicici(String pracZkr, String zkrPredm, String rok, String lang);
    
    /**
     * Study programmes that include the course.
     */
    public List selectStudijniProgramy(String pracZkr, String zkrPredm, String rok, String lang);
    
    /**
     * All courses offered in one academic year.
     */
    public List selectPredmetyVRoce(String rok);
    
    /**
     * The whole syllabus fetched at once. Compare with SylabusPredmetuStoredProcedure, whose
     * result keys are its *_OUT_PARAM constants.
     */
    public Map selectSylabusPredmetu(String pracZkr, String zkrPredm, String rok, String lang);
    
    /**
     * Exams listed for the course.
     */
    public List selectVypsaneZkouskyPredmetu(String zkrPredm, String rok, String lang);
    /**
     * Students of a course, filtered by completion state.
     */
    public List selectStudenti(String pracZkr, String typPredm, String rok, String stavSplneni, String lang);
    
    /**
     * Lookup by abbreviation across years, using an equivalence year.
     */
    public List selectByZkratkaNapricRokama(String typPredm, String ekvivRok, String lang);
    
    /**
     * @param pracZkr zkratka katedry
     * @param zkrPredm zkratka předmětu
     * @param rok akad rok
     * @param lang jazyk
     * @return vrátí mapu se klíčem
     * <ul>
     *  <li><strong>CILE</strong> - cíle předmětu</li>
     *  <li><strong>VYSLEDKY</strong> - výsledky vzdělávání</li>
     * </ul>
     */
    public Map selectProgramPredmetuCile(String pracZkr, String zkrPredm, String rok, String lang);
    
    /**
     * @param pracZkr zkratka katedry
     * @param zkrPredm zkratka předmětu
     * @param rok akad rok
     * @param lang jazyk
     * @return vrátí mapu se klíčem
     * <ul>
     *  <li><strong>PREDPOKLADY</strong> - přepokládané předchozí vzdělání, přepokládané předchozí znalosti a dovednosti</li>
     *  <li><strong>DOPORUCENE</strong> - doporučené studijní předměty</li>
     *  <li><strong>ZPUSOBILOST</strong> - požadavky na způsobilosti uchazečů ke studiu v programu</li>
     * </ul>
     */
    public Map selectProgramPredmetuPredpoklady(String pracZkr, String zkrPredm, String rok, String lang);
    
    
    /**
     * @param pracZkr zkratka katedry
     * @param zkrPredm zkratka předmětu
     * @param rok akad rok
     * @param lang jazyk
     * @return vrátí mapu se klíčem
     * <ul>
     *  <li><strong>ZPUSOBILOST</strong> - požadavky na způsobilosti uchazečů ke studiu v programu</li>
     * </ul>
     */
    public Map selectProgramPredmetuZpusobilosti(String pracZkr, String zkrPredm, String rok, String lang);
    
    
    /**
     * @param pracZkr zkratka katedry
     * @param zkrPredm zkratka předmětu
     * @param rok akad rok
     * @param lang jazyk
     * @return vrátí mapu se klíčem
     * <ul>
     *  <li><strong>OBSAH</strong> - názvy tematických okruhů a anotace (stručné charakteristiky) studijních materiálů</li>
     *  <li><strong>STRUKTURA</strong> - struktura předmětu (rozvržení předmětu do jednotlivých forem studia)</li>
     *  <li><strong>OSNOVA</strong> - osnova semináře</li>
     * </ul>
     */
    public Map selectProgramPredmetuObsah(String pracZkr, String zkrPredm, String rok, String lang);
    
    
    /**
     * @param pracZkr zkratka katedry
     * @param zkrPredm zkratka předmětu
     * @param rok akad rok
     * @param lang jazyk
     * @return vrátí mapu se klíčem
     * <ul>
     *  <li><strong>POZADAVKY</strong> - informace o průběžných studijních povinnostech a o výsledcích studia</li>
     *  <li><strong>PODMINKY</strong> - podmínky pro udělení zápočtu a připuštění ke zkoušce, pro získání kreditů a známek jednotlivých forem zkoušek</li>
     *  <li><strong>DOPORUCENA_LITERATURA</strong> - seznam doporučené základní a další literatury</li>
     *  <li><strong>PRAVIDLA</strong> - pravidla hodnocení</li>
     * </ul>
     */
    public Map selectProgramPredmetuPozadavky(String pracZkr, String zkrPredm, String rok, String lang);
    
    /**
     * @param pracZkr zkratka katedry
     * @param zkrPredm zkratka předmětu
     * @param rok akad rok
     * @param lang jazyk
     * @return metody hodnoticí
     */
    public List selectProgramPredmetuMetodyHodnotici(String pracZkr, String zkrPredm, String rok, String lang);
    
    /**
     * @param pracZkr zkratka katedry
     * @param zkrPredm zkratka předmětu
     * @param rok akad rok
     * @param lang jazyk
     * @return metody vyučovací
     */
    public List selectProgramPredmetuMetodyVyucovaci(String pracZkr, String zkrPredm, String rok, String lang);
    
    /**
     * Teachers of the course, keyed by department and course.
     */
    public List selectUcitelePredmetu(String pracZkr, String zkrPredm, String rok, String lang);
    
    /**
     * Vrací seznam vyučujících předmětu
     * @param zkrPredm zkratka predmetu
     * @param rok rok, akademický rok
     * @param lang ISO dvouznakový identifikátor jazyka
     * @param pridatGaranta příznak zahrnutí garanta
     * @return vrátí kolekci, ve které jsou vyučující
     */
    public List selectVyucujiciPredmetu(String zkrPredm, String rok, String lang, boolean pridatGaranta);
    
    /**
     * Vrací seznam vyučujících předmětu
     * @param zkrPredm zkratka předmětu
     * @param rok akademický rok
     * @param lang jazyk
     * @return vyučující předmětu
     */
    public List selectVyucujiciPredmetu(String zkrPredm, String rok, String lang);
    
    /**
     * Students selected by the fields of the given catalogue bean.
     */
    public List selectStudentiZkouskovyKatalog(ZkouskovyAZapoctovyKatalogBean zapKatalog, String lang);

    /**
     * Teachers for the exam and credit catalogue. This method takes no year parameter.
     */
    public List selectVyucujiciZkAZpKatalog(String pracZkr, String zkrPredm, String lang);
    
    /**
     * Courses of a field of study, using the newer lookup by field id.
     */
    public List selectByOborNew(Long oborIdno, String rok, String typPredm, String lang);
    
    /**
     * Returns a count for the course as an int.
     */
    public int selectPocetRA(String zkrPredm);

    /**
     * Field groups assigned to the course.
     */
    public List selectProgramPredmetuSkupinyOboru(String pracZkr, String zkrPredm, String rok, String lang);
    
    /**
     * Workload items of the course.
     */
    public List selectProgramPredmetuNarocnosti(String pracZkr, String zkrPredm, String rok, String lang);
    
    /**
     * Courses of an education field, identified by its abbreviation.
     */
    public List selectPredmetyByOborVzdelavani(String zkrOboru, String rok);

    /**
     * Course statistics per year or period.
     */
    public List selectStatistikyPredmetu(String pracZkr, String zkrPredm, String rok, String lang);

    /**
     * Statistics for credit and exam results of the course.
     */
    public List selectStatistikyZppZkPredmetu(String pracZkr, String zkrPredm, String rok, String lang);
    
    /**
     * Student counts of the course as a single map.
     */
    public Map selectPoctyStudentuPredmetu(String pracZkr, String zkrPredm, String rok, String lang);
    
    /**
     * Estimated student count for the course.
     */
    public List selectOdhadPoctuStudentu(String zkrPredmetu, String rok, String lang);
    
    /**
     * Metoda pro vrácení počtu studentů předmětu v letech.
     * @param zkrPredmetu zkratka předmětu
     * @param rok akademický rok
     * @param lang jazyk
     * @return seznam s počty studentů
     */
    public List selectPocetStudentuVLetech(String zkrPredmetu, String rok, String lang);
    
    /**
     * Metoda pro získání informací o předmětu (jazyk, katedra...)
     * @param zkrPredm zkratka předmětu
     * @param rok akad rok
     * @param lang jazyk
     * @return vrací mapu s informacemi o předmětu
     */
    public Map selectPredmetInfo(String zkrPredm, String rok, String lang);
    
    /**
     * 
     * @param zkrPredm zkratka předmětu
     * @param rok akad rok
     * @param lang jazyk
     * @return vrací list řetězců s info o místnostech
     */
    public List selectPouziteMistnosti(String zkrPredm, String rok, String lang);
    
    /**
     * Years that have course variants at the faculty.
     */
    public String[] selectRokyVariantPredmetuFakulty(String zkrFakulty);

    /**
     * Courses of the faculty. The boolean switches the selection mode.
     */
    public List selectPredmetyFakulty(String zkrFakulty, String rok, boolean inak);
    
    /**
     * Metoda pro vrácení ECTS info k předmětu.
     * @param pracZkr zkratka katedry
     * @param zkrPredm zkratka předmětu
     * @param rok akad rok
     * @param typObd typ období
     * @param oborIdno id oboru
     * @param programIdno id studijního programu
     * @param stavSplneni stav splnění
     * @param lang jazyk
     * @return ECTS informace o předmětu
     */
    public List selectECTSInfo(String pracZkr, String zkrPredm, String rok, String typObd, 
            Long oborIdno, Long programIdno, String stavSplneni, String lang);
}
