/*
 * Serves EWP data by passing calls to two DAOs. The refresh methods go through one private helper
 * that asks the ESB to reload one EWP API, given by name, for a HEI and an optional record ID. The
 * getters read institutions, organisational units, factsheets, IIAs and learning agreements from
 * the EWP DAO. It builds a department label from a unit's names. It also turns an LA comment or
 * approval form into an update request with a signature before storing it. The class keeps no
 * state beyond the two DAOs.
 */
package cz.zcu.stag.manager.ewp;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ewp.LaUpdateProposal;
import cz.zcu.stag.dao.esb.EsbDAO;
import cz.zcu.stag.dao.ewp.EwpDAO;
import cz.zcu.stag.dao.mobility.SmlouvaObsah;

import eu.pellefen.api.architecture.StringWithOptionalLang;
import eu.pellefen.api.iias.endpoints.IiasGetResponse;
import eu.pellefen.api.iias.factsheet.FactsheetResponse;
import eu.pellefen.api.institutions.InstitutionsResponse;
import eu.pellefen.api.omobilities.las.endpoints.ApproveProposalV1;
import eu.pellefen.api.omobilities.las.endpoints.CommentProposalV1;
import eu.pellefen.api.omobilities.las.endpoints.LearningAgreement;
import eu.pellefen.api.omobilities.las.endpoints.OmobilityLasUpdateRequest;
import eu.pellefen.api.omobilities.las.endpoints.Signature;
import eu.pellefen.api.ounits.OunitsResponse;

import java.util.List;

public class EwpManagerImpl implements EwpManager {

    /** Logger. */
    private static final Logger logger = Logger.getLogger(EwpManagerImpl.class);

    /** True, pokud je povolen DEBUG mode, jinak false. */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /** ESB DAO. */
    private final EsbDAO esbDAO;

    /** EWP DAO. */
    private final EwpDAO ewpDAO;

    /**
     * Both DAOs are stored as given; nothing checks them for null, so a missing DAO shows up only
     * when a method first uses it.
     */
    public EwpManagerImpl(final EsbDAO esbDAO, final EwpDAO ewpDAO) {
        this.esbDAO = esbDAO;
        this.ewpDAO = ewpDAO;
    }

    @Override
    public void refreshAllData() {
        // This is the only refresh that passes the literal "all" instead of an EwpApiEnum name,
        // and it sends no HEI and no ID.
        sendMessage("all", null, null);
    }

    @Override
    public void refreshInstitutionData(String heiId) {
        // Each refresh passes the enum constant's toString() as the API name. The heiId and id
        // arguments go through unchanged; id is null where the method has none.
        sendMessage(EwpApiEnum.INSTITUTIONS.toString(), heiId, null);
    }

    @Override
    public void refreshOunitData(String heiId) {
        sendMessage(EwpApiEnum.ORGANIZATIONAL_UNITS.toString(), heiId, null);
    }

    @Override
    public void refreshAllCoursesData(String heiId, String id) {
        // The bulk course refresh uses COURSE_REPLICATION, while the single-course refresh below
        // uses COURSES.
        sendMessage(EwpApiEnum.COURSE_REPLICATION.toString(), heiId, id);
    }

    @Override
    public void refreshCourseData(String heiId, String id) {
        sendMessage(EwpApiEnum.COURSES.toString(), heiId, id);
    }

    @Override
    public void refreshIiaData(String heiId, String id) {
        sendMessage(EwpApiEnum.IIAS.toString(), heiId, id);
    }

    @Override
    public void refreshIiaApprovalData(String heiId, String id) {
        sendMessage(EwpApiEnum.IIA_APPROVAL.toString(), heiId, id);
    }

    @Override
    public void refreshFactsheetData(String heiId) {
        sendMessage(EwpApiEnum.FACTSHEET.toString(), heiId, null);
    }

    @Override
    public void refreshOmobilityData(String heiId, String id) {
        sendMessage(EwpApiEnum.OMOBILITIES.toString(), heiId, id);
    }

    @Override
    public void refreshLaData(String heiId, String id) {
        sendMessage(EwpApiEnum.LAS.toString(), heiId, id);
    }

    @Override
    public void refreshImobilityData(String heiId, String id) {
        sendMessage(EwpApiEnum.IMOBILITIES.toString(), heiId, id);
    }

    @Override
    public void refreshTorData(String heiId, String id) {
        sendMessage(EwpApiEnum.TORS.toString(), heiId, id);
    }

    /**
     * EWP - odeslání požadavku na aktualizaci dat z ESB - obsluha pro ESB.
     *
     * @param api
     * @param heiId
     * @param id
     */
    private void sendMessage(String api, String heiId, String id) {
        // There is no checking here; empty or null IDs reach the ESB DAO as they are.
        esbDAO.updateEwpData(api, heiId, id);
    }

    @Override
    public InstitutionsResponse.Hei getInstitution(long skolaidno) {
        return ewpDAO.selectInstitution(skolaidno);
    }

    @Override
    public List<OunitsResponse.Ounit> getOunits(long skolaidno) {
        return ewpDAO.selectOunits(skolaidno);
    }

    @Override
    public String getNameOfDepartment(long skolaidno, String oUnitId) {
        OunitsResponse.Ounit pracoviste = null;
        // Loads every unit of the school and searches the list in order. If the DAO returns null,
        // the result is null rather than an empty label.
        List<OunitsResponse.Ounit> oUnitList = ewpDAO.selectOunits(skolaidno);
        if (oUnitList == null) {
            return null;
        }
        for (OunitsResponse.Ounit oUnit : oUnitList) {
            // The first unit whose ID equals oUnitId wins. When none matches, the result is null.
            if (oUnit.getOunitId().equals(oUnitId)) {
                pracoviste = oUnit;
                break;
            }
        }
        if (pracoviste == null) {
            return null;
        }
        // The overload builds the label, so the result may carry an abbreviation prefix.
        String nazevPracoviste = getNameOfDepartment(pracoviste);
        return nazevPracoviste;
    }

    @Override
    public String getNameOfDepartment(OunitsResponse.Ounit oUnit) {
        String nazevPracoviste = null;
        // oUnit must not be null. A null or empty name list leaves the name unset; a single entry
        // is taken whatever its language.
        if (oUnit.getName() == null || oUnit.getName().size() == 0) {
            nazevPracoviste = null;
        } else if (oUnit.getName().size() == 1) {
            nazevPracoviste = oUnit.getName().get(0).getValue();
        } else {
            // Prednostne anglicky nazev, pak nazev bez jazyka, jinak prvni
            for (StringWithOptionalLang pracPom : oUnit.getName()) {
                // The case-insensitive match means "EN" also counts, and a null language never
                // matches. For example, names [cs "Katedra", en "Department"] give "Department".
                if ("en".equalsIgnoreCase(pracPom.getLang())) {
                    nazevPracoviste = pracPom.getValue();
                    break;
                }
            }
            if (nazevPracoviste == null) {
                for (StringWithOptionalLang pracPom : oUnit.getName()) {
                    // This second pass runs only when no English name was found. It takes the
                    // first entry whose language is empty.
                    if (HelperFunctions.isEmpty(pracPom.getLang())) {
                        nazevPracoviste = pracPom.getValue();
                        break;
                    }
                }
            }
            if (nazevPracoviste == null) {
                // With no English and no language-less entry, the first entry is used.
                nazevPracoviste = oUnit.getName().get(0).getValue();
            }
        }

        // Example: abbreviation "KIV" and name "Department" give "KIV - Department". No
        // abbreviation gives just "Department". Neither gives an empty string, not null.
        return (HelperFunctions.isEmpty(oUnit.getAbbreviation()) ? "" : oUnit.getAbbreviation() + " - ")
                + (HelperFunctions.isEmpty(nazevPracoviste) ? "" : nazevPracoviste);
    }

    @Override
    public FactsheetResponse.Factsheet getFactsheet(long skolaidno) {
        return ewpDAO.selectFactsheet(skolaidno);
    }

    @Override
    public String getFactsheetJson(final long skolaidno) {
        return ewpDAO.selectJsonFactsheet(skolaidno);
    }

    @Override
    public IiasGetResponse.Iia getIia(long mosmidno) {
        return ewpDAO.selectIIA(mosmidno);
    }

    @Override
    public SmlouvaObsah getIIaCondition(long mosoidno) {
        return ewpDAO.selectSmlouvaObsah(mosoidno);
    }

    @Override
    public List<SmlouvaObsah> getIIaConditions(long mosmidno) {
        return ewpDAO.getAllSmlouvaObsah(mosmidno);
    }

    @Override
    public String getJsonIia(long mosmidno) {
        return ewpDAO.selectJsonIia(mosmidno);
    }

    @Override
    public LearningAgreement getLa(long stpsidno) {
        return ewpDAO.selectLa(stpsidno);
    }

    @Override
    public LearningAgreement getLa_omobility(final String omobilityId) {
        return ewpDAO.selectLaOmobility(omobilityId);
    }

    @Override
    public LearningAgreement getOLa(long omobilityId) {
        return ewpDAO.selectOLa(omobilityId);
    }

    @Override
    public String getJsonLa(final long stpsidno) {
        return ewpDAO.selectJsonLa(stpsidno);
    }

    @Override
    public String getJsonLa_OmobilityId(String omobilityId) {
        return ewpDAO.selectJsonLa_OmobilityId(omobilityId);
    }

    @Override
    public int storeLaComment(LaUpdateProposal laUpdateProposal) {
        // The comment and approval paths share one builder. The flag decides which part of the
        // request gets filled.
        return storeLaUpdateProposal(laUpdateProposal, false);
    }

    @Override
    public int storeLaApproval(LaUpdateProposal laUpdateProposal) {
        return storeLaUpdateProposal(laUpdateProposal, true);
    }

    /**
     * Builds an OmobilityLasUpdateRequest with a shared signature and exactly one proposal part,
     * approval or comment. It stores the request against the record identified by table
     * STUDENTI_PRIJEZDY_STUDIA and the proposal's stpsidno, and returns the ID the DAO gives back.
     */
    private int storeLaUpdateProposal(LaUpdateProposal laUpdateProposal, boolean isApproval) {
        OmobilityLasUpdateRequest data = new OmobilityLasUpdateRequest();
        // The sending HEI is set before validation. If validation throws, the half-built request
        // is simply dropped.
        data.setSendingHeiId(laUpdateProposal.getHeiId());

        // Validace povinnych polozek
        String missingMandatoryValues = laUpdateProposal.missingMandatoryValues();
        // Any non-empty text from missingMandatoryValues aborts the call with
        // IllegalArgumentException, and that text goes into the message.
        if (!HelperFunctions.isEmpty(missingMandatoryValues)) {
            throw new IllegalArgumentException(
                    "Nejsou vyplněné povinné položky: " + missingMandatoryValues);
        }

        // Podpis spolecny pro obe varianty.
        Signature signature = new Signature();
        signature.setSignerName(laUpdateProposal.getSignerName());
        signature.setSignerEmail(laUpdateProposal.getSignerEmail());
        signature.setSignerPosition(laUpdateProposal.getSignerPosition());
        // EwpGlobalUtils.getDate logs a conversion failure and returns null, so the signature can
        // end up with no timestamp instead of an exception.
        signature.setTimestamp(EwpGlobalUtils.getDate(laUpdateProposal.getTimestamp()));
        // ID aplikace není součástí formuláře a vždy se soustavně nastaví hodnotou IS/STAG.
        signature.setSignerApp(EwpGlobalConstants.APP_NAME);

        if (isApproval) {
            // Buď schvalujeme zmenu (approval)
            ApproveProposalV1 approveProposalV1 = new ApproveProposalV1();
            // Both IDs are trimmed before use, so they must not be null here; a null would throw
            // NullPointerException.
            approveProposalV1.setOmobilityId(laUpdateProposal.getOmobilityId().trim());
            approveProposalV1.setChangesProposalId(laUpdateProposal.getChangesProposalId().trim());
            approveProposalV1.setSignature(signature);

            data.setApproveProposalV1(approveProposalV1);
        } else {
            // Nebo jenom pridavame komentar
            if (HelperFunctions.isEmpty(laUpdateProposal.getComment())) {
                // The comment text is required only on this path, and it is checked after the
                // signature has been built.
                throw new IllegalArgumentException("Není vyplněn povinný text komentáře.");
            }
            CommentProposalV1 commentProposalV1 = new CommentProposalV1();
            commentProposalV1.setOmobilityId(laUpdateProposal.getOmobilityId().trim());
            commentProposalV1.setChangesProposalId(laUpdateProposal.getChangesProposalId().trim());
            // Unlike the IDs, the comment is stored untrimmed.
            commentProposalV1.setComment(laUpdateProposal.getComment());
            commentProposalV1.setSignature(signature);

            data.setCommentProposalV1(commentProposalV1);
        }

        // Ulozime do DB
        return ewpDAO.insertUpdateProposal(data, "STUDENTI_PRIJEZDY_STUDIA", laUpdateProposal.getStpsidno());
    }

    @Override
    public boolean isIiaLastVersionSignedByUs(long mosmidno) {
        // The flags (ours = true, theirs = false, latest version = true) go straight to the DAO,
        // and the DAO query decides what a false flag means.
        return isIiaSigned(mosmidno, true, false, true);
    }

    @Override
    public boolean isIiaLastVersionSignedByThem(long mosmidno) {
        // This mirrors the check above with the two signature flags swapped.
        return isIiaSigned(mosmidno, false, true, true);
    }

    @Override
    public boolean isIiaSigned(long mosmidno, boolean ourSignature, boolean theirSignature, boolean actualVersion) {
        return ewpDAO.isIIASigned(mosmidno, ourSignature, theirSignature, actualVersion);
    }

    @Override
    public boolean isLaSigned(String omobilityId) {
        return ewpDAO.isLASigned(omobilityId);
    }

    @Override
    public void sendIIACnr(String heiId, long mosmidno) {
        // Despite the "send" in the name, the CNR is only inserted through the DAO; no request is
        // made from here.
        ewpDAO.insertIiaCnr(heiId, mosmidno);
    }

    @Override
    public void sendIIAACnr(String heiId, long mosmidno) {
        ewpDAO.insertIiaApprovalCnr(heiId, mosmidno);
    }

    @Override
    public void sendLaCnr(String heiId, long omobilityId) {
        // As with the IIA variants, the LA CNR is stored through the DAO for the given HEI and
        // mobility ID.
        ewpDAO.insertLaCnr(heiId, omobilityId);
    }
}
