/*
 * Declares the calendar lookups: the current semester and academic year, free and shifted days,
 * semester week ranges and counts, last teaching days, and filtered day lists. Years and semester
 * types are passed as Strings, and week bounds as ints.
 */
package cz.zcu.stag.dao.kalendar;

import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Toto rozhraní definuje DAO přístup k databázi
 */
public interface KalendarDAO {

	String getSemestr();

    String getAktualniRok();  

    List selectRozdilKalendarRozvrh(String rokPlatnosti, String lang);

    List selectVolneDny(String rokPlatnosti, String lang);

    List selectPrechodyAkciAkRoku(String rokPlatnosti, String lang);

    Map selectSemestrDetail();

    Map selectRokDetail();

    String selectRok();

	Map selectCasoveObdobiExaktne();

	Map selectCasoveObdobiInteligetne();

    String selectRokPredzapisu();

    /**
     * In KalendarDAOImpl this falls back to 13 when the query fails.
     */
    int selectPocetTydnuSemestru(String rokPlatnosti, String typRozvrhu);

    List selectPresunuteDny(String rok);

    List selectKalendarOdDo(Date from, Date to);

    List selectVsechnyRokyVKalendari();

	Date selectPosledniVyucovaciDenRoku();

	Date selectPosledniDenZvolenehoObdobi(String rokPlatnosti, String typRozvrhuDne);

	Date selectPosledniDenAktualnihoObdobi();

    List selectKalendarRoku(String rok);

    ObdobiTydnuSemestru getObdobiTydnuSemestru(String rokPlatnosti, String typRozvrhuDne);

    /**
     * rozvrhovyDen may be null; KalendarDAOImpl then binds SQL NULL in its place.
     */
    List getDnyDleFiltru(String rok, String typRozvrhuDne, String typTydne, int tydenOd, int tydenDo, DenVTydnu rozvrhovyDen);

}
