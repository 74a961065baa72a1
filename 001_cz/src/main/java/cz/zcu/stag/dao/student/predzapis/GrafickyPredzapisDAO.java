package cz.zcu.stag.dao.student.predzapis;

import cz.zcu.stag.beans.vizualizace.KontextInfo;
import cz.zcu.stag.beans.vizualizace.Plan;
import cz.zcu.stag.beans.vizualizace.Vizualizace;

import java.util.List;

/**
 * Read queries for the graphical pre-registration. Most list methods return raw Lists, so the
 * element type is set by each implementation's row mapper.
 */
public interface GrafickyPredzapisDAO {
    List selectVybranePredmety(String osCislo, String rok);
    List selectPredmetyByZkr(
            String osCislo, String katedra, String predmet,
            String nazev, String rok, String lang) ;
    List selectRozvrhoveAkce(String osCislo, String rok, String semestr, String lang);
    public List selectHledanePredmety(String osCislo,
                                      String rok, String pracoviste, String predmet, String nazev, Vizualizace vizualizace, Plan plan, String lang) ;
    public List selectPredmetyBloku(String osCislo, Integer blokidno, Vizualizace vizualizace);

    public String selectRokPredzapisu();

    public List selectPredmetyMimoPlan(String osCislo, String rok);

    /**
     * GrafickyPredzapisDAOImpl returns null when no row matches and uses only the first row when
     * there are several.
     */
    public KontextInfo selectContextParametry(String osCislo, String rok);
    public List<ZakazanaAkce> selectZakazaneAkce(String rok);

    /**
     * Metoda pro načtení posledního časového okamžiku uložení tabulky Zakazane akce.
     * Pokud je záznam v tabulce null nebo neexistuje bude vrácena nula. 
     * */
    public long selectLastModificationDate();

    public String selectStatutPredmetu(String osCislo, String pracZkr, String zkrPredm, String rok);

    /**
     * Vrati dalsi hodnotu sekvence svpridno_seq (id vybraneho predmetu).
     */
    public long getNextSvpridno();

    /**
     * Vlozi vybrany (zapsany) predmet studenta.
     */
    public void insertVybranyPredmet(VybranyPredmet vybranyPredmet);
}
