package cz.zcu.stag.rwdao.prehledstudia;

import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Queries for the overview of a student's previous studies. The List methods return
 * PredchoziStudium or PreruseniStudia items.
 */
public interface PredchoziStudiaDAO {
    /**
     * Vrátí předchozí studia studenta
     */
    List selectPredchoziStudiaStudenta(String osCislo);
    /**
     * Vrátí předchozí studia studenta (nový dotaz)
     */
    List selectPredchoziStudiaStudentaNew(String osCislo);

    /**
     * Returns the interruptions of one previous study as PreruseniStudia items. The p_ parameters
     * carry the PredchoziStudium fields of the same names, and p_zapis may be null.
     */
    List selectPreruseniStudia(String os_cislo_nyni, String p_os_cislo, String p_rod_cislo, String p_fakulta, String p_program, Date p_zapis);

    /**
     * Same parameters and result items as selectPreruseniStudia; only the query differs.
     */
    List selectPreruseniStudiaNew(String os_cislo_nyni, String p_os_cislo, String p_rod_cislo, String p_fakulta, String p_program, Date p_zapis);

    List selectPreruseniStudiaNew2(String os_cislo_nyni, String p_os_cislo, String p_rod_cislo, String p_fakulta, String p_program, Date p_zapis);

    /**
     * Vrátí datum pomocí volání SIMS funkce
     * @return datum
     */
    String selectSIMSDatum(String osCislo, String nazevSIMS);

    /**
     * Vrátí datum mezní doby studia, pokud dotaz nic nevrátí, nebo datum = 0, tak je vrácen null.
     * @return datum
     */
    LocalDate selectMaxDobaDatum(String osCislo);

    /**
     * Vrátí datum, do kdy je nutné splnit SZZ, pokud dotaz nic nevrátí, nebo datum = 0, tak je vrácen null.
     * @return datum
     */
    LocalDate selectDoKdySplnitSZZDatum(String osCislo);

    /**
     * Vrátí pravidla popisující, jak je vypočten poplatek za studium
     * @return pravidla
     */
    String selectPravidlaVypoctuPoplatkuZaStudium();

    /**
     * Vrátí datum pro zadaný typ ukazatele platby, pokud dotaz nic nevrátí, nebo datum = 0, tak je vrácen null.
     *
     * @param osCislo
     * @param typUkazatele
     * @return datum
     */
    LocalDate selectPlatbaUkazatelDatum(String osCislo, String typUkazatele);
}
