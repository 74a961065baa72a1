/*
 * Spring service that answers available-premise lookups by passing the search bean straight to the
 * DAO and returning its list unchanged, with no extra filtering or caching.
 */
package cz.zcu.stag.manager.consultation;

import cz.zcu.stag.dao.consultation.AvailablePremiseDAO;
import cz.zcu.stag.dao.consultation.beans.request.AvailablePremiseSearchBean;
import cz.zcu.stag.dao.consultation.beans.response.AvailablePremise;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class AvailablePremiseManagerImpl implements AvailablePremiseManager {

    private final AvailablePremiseDAO availablePremiseDAO;

    @Override
    public List<AvailablePremise> getAvailablePremises(AvailablePremiseSearchBean searchBean) {
        return availablePremiseDAO.selectAvailablePremises(searchBean);
    }

    /**
     * As the only constructor, it lets Spring inject the DAO without an explicit autowiring
     * annotation.
     */
    public AvailablePremiseManagerImpl(AvailablePremiseDAO availablePremiseDAO) {
        this.availablePremiseDAO = availablePremiseDAO;
    }

}
