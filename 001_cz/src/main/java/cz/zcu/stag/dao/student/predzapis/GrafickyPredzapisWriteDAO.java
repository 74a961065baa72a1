/*
 * Declares write operations for a student's selected subjects and their actions. These insert or
 * delete subjects (some with a priority check or a referentka flag), draw svpridno ids, and add,
 * remove or bulk-update the actions tied to an svpridno.
 */
package cz.zcu.stag.dao.student.predzapis;

import java.util.List;
import java.util.Map;

public interface GrafickyPredzapisWriteDAO {
    void insertVybranyPredmetReferentka(VybranyPredmet vybranyPredmet, boolean kontrolovatPrioritu);
    void insertVybranyPredmet(VybranyPredmet vybranyPredmet, boolean kontrolovatPrioritu);
    void delete(Long svpridno, String osCislo, boolean referentka);
    long getNextSvpridno();
    void deleteVybranyPredmet(String osCislo, String rok, String pracZkr, String zkrPredm, String semestr, final boolean referentka);
    void hromadnyUpdateAkci(Map akce, List zmeny);
    void insertVybranaAkce(Long svpridno, Long roakidno, String os_cislo);
    int deleteVybranaAkce(Long svpridno, Long roakidno);
    void deletAkce(Long svpridno);
    void deleteVybraneAkce(Long svpridno, List akce);
    void insertVybraneAkce(Long svpridno, List akce, String osCislo);
    void odzapisPredmetu(String osCislo, String rok, String pracZkr, String zkrPredm, String semestr);
}
