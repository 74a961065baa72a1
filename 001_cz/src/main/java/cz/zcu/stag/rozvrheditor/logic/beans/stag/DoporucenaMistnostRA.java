/*
 * Holds one recommended room entry for a scheduled action, filled from a single result-set row,
 * with the room itself resolved through the room manager from building abbreviation and room
 * number.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REMistnostManager;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DoporucenaMistnostRA {
    private Long dmraIdno;
    private Long roakIdno;
    private String lokalita;
    private Mistnost mistnost;
    private String typMistnosti;

    public void loadFromResultSet(ResultSet resultSet, RECiselnikManager reCiselnikManager, REMistnostManager reMistnostManager) throws SQLException {
        // getLong yields 0 rather than null for an SQL NULL, so these ids are never null after
        // loading.
        roakIdno = resultSet.getLong("roakidno");
        dmraIdno = resultSet.getLong("dmraidno");
        lokalita = resultSet.getString("lokalita");
        typMistnosti = resultSet.getString("typ_mist");


        String zkrBudovy = resultSet.getString("zkr_budovy");
        String cisloMist = resultSet.getString("cislo_mist");
        // The room is looked up only when both building and number are present; otherwise mistnost
        // is set to null, which also clears any value left from an earlier load.
        if (zkrBudovy != null && cisloMist != null) {
            mistnost = reMistnostManager.getMistnost(zkrBudovy, cisloMist);
        } else {
            mistnost = null;
        }
    }

    public Long getDmraIdno() {
        return dmraIdno;
    }

    public Long getRoakIdno() {
        return roakIdno;
    }

    public String getLokalita() {
        return lokalita;
    }

    public Mistnost getMistnost() {
        return mistnost;
    }

    public String getTypMistnosti() {
        return typMistnosti;
    }


    @Override
    public String toString() {
        return "DoporucenaMistnostRA{" +
                "dmraIdno=" + dmraIdno +
                ", roakIdno=" + roakIdno +
                ", lokalita='" + lokalita + '\'' +
                ", mistnost=" + mistnost +
                ", typMistnosti='" + typMistnosti + '\'' +
                '}';
    }
}
