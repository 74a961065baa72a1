/*
 * Data-access contract for VyjezdStudenta records and their dependent rows. VybranyPredmet rows
 * are keyed by jznwIdno and listed per stvyIdno. NasNahrazujiciPredmet rows are listed per
 * jznwIdno, and the single-row operations take a whole NasNahrazujiciPredmet object.
 * selectStudenti filters and pages the VyjezdStudenta records.
 */
package cz.zcu.stag.dao.ects;

import java.util.List;

public interface VyjezdyStudentaDAO {

    // hodnoty parametru stavCasove metody selectStudenti
    public static final int STAV_CASOVE_JEDNO = 0;
    /**
     * Further value accepted by the stavCasove argument of selectStudenti, alongside
     * STAV_CASOVE_JEDNO = 0.
     */
    public static final int STAV_CASOVE_PRED  = 1;
    public static final int STAV_CASOVE_PRI   = 2;
    public static final int STAV_CASOVE_PO    = 3;

    /**
     * Returns a raw List whose element type is not declared here. offset and limit page the
     * result, and stavCasove takes one of the STAV_CASOVE_* constants.
     */
    public List selectStudenti(String osCislo, String prijmeni, String jmeno,String fakulta,
                                       String financovani,String typVyjezdu, String zadaOGrant, String zastJmeno, String zastPrijmeni, String statNaKterejVyjizdi,
                               Long statIdno, Long skolaIdno, boolean pouzeIdno,
                               int stavCasove, int offset, int limit);

    void insertVyjezdStudenta(VyjezdStudenta vyjezd);

    void updateVyjezdStudenta(VyjezdStudenta vyjezd);

    void deleteVyjezdStudenta(long stvyIdno);

    VyjezdStudentaForEdit selectVyjezdStudenta(long stvyIdno);

    List selectVyjezdyByOscislo(String osCislo);

    void insertVybranyPredmet(VybranyPredmet vybranyPredmet);

    void updateVybranyPredmet(VybranyPredmet vybranyPredmet);

    void deleteVybranyPredmet(long jznwIdno);

    VybranyPredmet selectVybranyPredmet(long jznwIdno);

    List selectVybranePredmetyVyjezdu(long stvyIdno);

    /**
     * Takes a whole NasNahrazujiciPredmet instead of a single id, so the caller fills in the
     * fields that identify the row.
     */
    NasNahrazujiciPredmet selectNasNahrazujiciPredmet(NasNahrazujiciPredmet predmet);
    void insertNasNahrazujiciPredmet(NasNahrazujiciPredmet predmet);
    void updateNasNahrazujiciPredmet(NasNahrazujiciPredmet predmet);
    void deleteNasNahrazujiciPredmet(NasNahrazujiciPredmet predmet);
    List selectNaseNahrazujiciPredmety(long jznwIdno);
}
