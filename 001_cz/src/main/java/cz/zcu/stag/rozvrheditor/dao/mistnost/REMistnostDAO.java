/*
 * Declares read and write access to buildings, rooms, move times and room requests. Requests can
 * be loaded for one scheduled action, for a subject variant or for every action of a schedule.
 * They are written back one at a time, and each write returns the number of affected rows.
 */
package cz.zcu.stag.rozvrheditor.dao.mistnost;

import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.PozadovanaMistnostRozvrhuItem;
import cz.zcu.stag.rozvrheditor.logic.beans.search.MistnostSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Budova;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanaMistnost;

import java.util.List;
import java.util.Map;

/**
 * DAO vrstva pro budovy a mistnosti
 *
 */
public interface REMistnostDAO {


    public List<Budova> selectVsechnyBudovy();
    public List<Mistnost> selectVsechnyMistnosti();
    /**
     * Each row comes back as a map of column name to value, with no bean mapping.
     */
    public List<Map<String, Object>> selectVsechnyCasyPresunu();

    public List<Mistnost> searchForMistnost(MistnostSearchBean searchBean);

    /**
     * Requests for a single scheduled action, given by its roakIdno.
     */
    public List<PozadovanaMistnostRozvrhuItem> selectPozadovaneMistnosti(Long roakIdno);
    public List<REPozadovanaMistnost> selectPozadovaneMistnostiPredmetu(PredmetVarianta predmet);

    /**
     * Zapis pozadavku na mistnost; hodnoty se vazou podle jmen vlastnosti pozadavku. Vraci pocet
     * zmenenych radek.
     */
    public int insertPozadovanaMistnost(REPozadovanaMistnost pozadovanaMistnost);
    public int updatePozadovanaMistnost(REPozadovanaMistnost pozadovanaMistnost);
    /**
     * Like insert and update, returns the touched row count, so 0 means no row matched.
     */
    public int deletePozadovanaMistnost(REPozadovanaMistnost pozadovanaMistnost);
    public List<PozadovanaMistnostRozvrhuItem> selectPozadovaneMistnostiRozvrhu(Rozvrh rozvrh);
}
