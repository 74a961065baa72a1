package cz.zcu.stag.commons.vykon.dao;

import java.util.List;

/**
 * Primy pristup do DB
 *
 */
public interface VykonDatabazeDAO {

    /**
     * Data pro test predzapisu
     *
     * @return
     */
    public List<MereniPredzapisSetting> selectDataProTestPredzapisu();

}
