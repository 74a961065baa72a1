package cz.zcu.stag.gpredzapis;

import java.util.List;

/**
 * Data access for the graphical pre-enrolment: chosen courses, course search, timetable actions
 * and enrolment results.
 */
public interface GrafickyPredzapisDAO {

    /**
     * Vlozi vybrany predmet
     */
    void insertVybranyPredmet(VybranyPredmet vybranePredmety);

    /**
     * Načte vybrané predmety pro studenta
     *
     * @return vybrane predmety
     */
    List selectVybranePredmety(String osCislo, String rok);

    /**
     * Smaze vybrany predmet
     */
    void delete(long svpridno, String osCislo);

    /**
     * Supplies the next key for a new chosen course, to be set on it before insertVybranyPredmet.
     */
    long getNextSvpridno();

    /**
     * Returns the number of rows changed. The student number limits the change to that student's
     * own rows.
     */
    int updateSemestr(long svpridno, String semestr, String osCislo);

    /**
     * Vyhleda predmety podle zkratky, nazvu nebo katedry
     */
    List selectPredmetyByZkr(String osCislo, String katedra, String predmet, String nazev, String rok, String lang);

    /**
     * Vraci seznam rozvrhovych akci pro predmety ve vybranem semestru.
     */
    List selectRozvrhoveAkce(String osCislo, String semestr, String lang);

    /**
     * Ulozi vybranou rozvrhovou akci.
     */    
    void updateVybranaAkce(long rastidno, String vybrano);

    /**
     * Spusti batchovy update vybranych predmetu na vybrano = 'A'.
     */    
    void hromadnyUpdateAkci(List akce);

    /**
     * Vraci vysledky zapisu predmetu
     */
    List selectVyslekdyZapisu(String osCislo, String semestr);
    
}
