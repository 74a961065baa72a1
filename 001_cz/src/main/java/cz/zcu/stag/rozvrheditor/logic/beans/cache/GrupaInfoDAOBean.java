package cz.zcu.stag.rozvrheditor.logic.beans.cache;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.managers.REPredmetManager;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * GrupaInfo nacitane z DB, navic s predmetem a typem akce prevedenym na integer (typAkceStrToInt).
 * 
 */
public class GrupaInfoDAOBean extends GrupaInfo {
    /**
     * Predmet, ke kteremu grupa patri.
     */
    private PredmetVarianta predmet;
    /**
     * typ akce prevedeny pomoci RoakceUtils.typAkceStrToInt
     */
    private int typAkce;

    /**
     * Reads the current row without advancing it; all five columns must be present.
     */
    public void loadFromResultSet (final ResultSet resultSet, final REPredmetManager rePredmetManager) throws SQLException {
        predmet = rePredmetManager.getPredmet (resultSet.getString ("prac_zkr"), resultSet.getString ("zkr_predm"));
        typAkce = RoakceUtils.typAkceStrToInt (resultSet.getString ("typakce"));
        // Read as int and widened, so values above the int range cannot come through this column
        // read.
        grupIdno = resultSet.getInt ("grupidno");
        pocetVGrupe = resultSet.getInt ("pocet_v_grupe");
        dobaVGrupe = resultSet.getInt ("doba_v_grupe");
    }

    public PredmetVarianta getPredmet() {
        return predmet;
    }

    public int getTypAkce() {
        return typAkce;
    }
}
