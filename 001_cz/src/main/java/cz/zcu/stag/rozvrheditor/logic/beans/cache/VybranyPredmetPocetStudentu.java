/*
 * Holds a subject variant and its total student count, filled either by the constructor or from a
 * database row.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.cache;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.managers.REPredmetManager;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Vybrany predmet s celkovym poctem studentu, nacitany z DB.
 */
public class VybranyPredmetPocetStudentu {
    private PredmetVarianta predmet;
    private int celkovyPocetStudentu;
    
    public VybranyPredmetPocetStudentu() {
    }

    public VybranyPredmetPocetStudentu(PredmetVarianta predmet, int celkovyPocetStudentu) {
        this.predmet = predmet;
        this.celkovyPocetStudentu = celkovyPocetStudentu;
    }
    
    
    /**
     * Reads only the current row. The subject is looked up through the manager by prac_zkr and
     * zkr_predm, and an SQL NULL count reads as 0. It returns this, so an instance can be created
     * and loaded in one expression.
     */
    public VybranyPredmetPocetStudentu loadFromResultSet(ResultSet resultSet, REPredmetManager rePredmetManager) throws SQLException {
        predmet = rePredmetManager.getPredmet(resultSet.getString("prac_zkr"), resultSet.getString("zkr_predm"));
        celkovyPocetStudentu = resultSet.getInt("celkovy_pocet_studentu");
        
        return this;
    }
    
    public int getCelkovyPocetStudentu() {
        return celkovyPocetStudentu;
    }
}
