package cz.zcu.stag.dao.esims;

import java.util.List;

/**
 * Funkcionálnost DAO pro vykazování změn ze STAGu do ESIMS.
 */
public interface ESimsDAO {

    List<ESimsZmenaLog> selectZmenyKVykazani();

    List<ESimsZmenaLog> selectZmenyKeStazeniVysledku();

    /**
     * In ESimsDAOImpl, the response procedure runs only when exactly one row was updated.
     */
    void updateZmenaResult(ESimsZmenaLog zmenaLog);
}
