/*
 * Lookup contract for premises that match a search bean.
 */
package cz.zcu.stag.manager.consultation;

import cz.zcu.stag.dao.consultation.beans.request.AvailablePremiseSearchBean;
import cz.zcu.stag.dao.consultation.beans.response.AvailablePremise;

import java.util.List;

public interface AvailablePremiseManager {

    /**
     * Filtering rules live entirely in the implementation.
     */
    List<AvailablePremise> getAvailablePremises(AvailablePremiseSearchBean searchBean);

}
