package cz.zcu.stag.dao.consultation;

import cz.zcu.stag.dao.consultation.beans.request.AvailablePremiseSearchBean;
import cz.zcu.stag.dao.consultation.beans.response.AvailablePremise;

import java.util.List;

/**
 * Lookup of rooms where a consultation can be held on the given dates within the given time
 * window.
 */
public interface AvailablePremiseDAO {

    /**
     * Vyber volne mistnosti vyhovujici danym parametrum.
     * @param searchBean definice vyhledavani.
     * @return seznam volnych mistnosti.
     */
    List<AvailablePremise> selectAvailablePremises(AvailablePremiseSearchBean searchBean);
}
