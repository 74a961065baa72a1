/*
 * Declares data access for EWP records: Hei, Ounit, Factsheet, Iia and LearningAgreement data
 * looked up by numeric id or omobility id, each returned either as a mapped object or as raw JSON
 * text. It also declares proposal writes, CNR inserts and checks of signature state.
 */
package cz.zcu.stag.dao.ewp;

import cz.zcu.stag.dao.mobility.SmlouvaObsah;

import eu.pellefen.api.iias.endpoints.IiasGetResponse;
import eu.pellefen.api.iias.factsheet.FactsheetResponse;
import eu.pellefen.api.institutions.InstitutionsResponse;
import eu.pellefen.api.omobilities.las.endpoints.LearningAgreement;
import eu.pellefen.api.ounits.OunitsResponse;

import java.util.List;

public interface EwpDAO {

    /**
     * In EwpDAOImpl, selectInstitution, selectOunits, selectFactsheet, selectIIA and selectLa each
     * deserialize the text returned by their selectJson counterpart, and return null when there is
     * no usable text.
     */
    InstitutionsResponse.Hei selectInstitution(long skolaidno);


    String selectJsonInstitution(long skolaidno);


    List<OunitsResponse.Ounit> selectOunits(long skolaidno);

    String selectJsonOunits(long skolaidno);


    FactsheetResponse.Factsheet selectFactsheet(long skolaidno);

    String selectJsonFactsheet(long skolaidno);


    IiasGetResponse.Iia selectIIA(long mosmidno);

    String selectJsonIia(long mosmidno);

    SmlouvaObsah selectSmlouvaObsah(long mosoidno);

    LearningAgreement selectLa(long stpsidno);

    LearningAgreement selectLaOmobility(String omobilityId);

    String selectJsonLa(long stypsidno);

    LearningAgreement selectOLa(long stypsidno);

    <T> int insertUpdateProposal(T data, String table, Long id);

    /**
     * In EwpDAOImpl the three flags go to the conditional SQL parser in this order, and the result
     * is true only when the first row's signed column is A.
     */
    boolean isIIASigned(long mosmidno, boolean ourSignature, boolean theirSignature, boolean actualVersion);

    boolean isLASigned(String omobilityId);

    void insertIiaCnr(String heiId, long mosmidno);

    void insertIiaApprovalCnr(String heiId, long mosmidno);

    void insertLaCnr(String heiId, long omobilityId);

    String selectJsonLa_OmobilityId(String omobilityid);

    List<SmlouvaObsah> getAllSmlouvaObsah(long mosmidno);
}
