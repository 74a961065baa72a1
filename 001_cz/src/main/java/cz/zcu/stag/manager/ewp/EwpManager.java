package cz.zcu.stag.manager.ewp;

import cz.zcu.stag.beans.ewp.LaUpdateProposal;
import cz.zcu.stag.dao.mobility.SmlouvaObsah;

import eu.pellefen.api.iias.endpoints.IiasGetResponse;
import eu.pellefen.api.iias.factsheet.FactsheetResponse;
import eu.pellefen.api.institutions.InstitutionsResponse;
import eu.pellefen.api.omobilities.las.endpoints.LearningAgreement;
import eu.pellefen.api.ounits.OunitsResponse;

import java.util.List;

/**
 * Manager pro EWP.
 *
 */
public interface EwpManager {

    /**
     * Znovu načte, či obnoví pro exitující univerzity v DB EWP data (všechny EWP API).
     */
    void refreshAllData();

    /**
     * Znovu načte informace o instituci.
     *
     * @param heiId ID hei
     */
    void refreshInstitutionData(String heiId);

    /**
     * Znovu načte organizační jednotky.
     *
     * @param heiId ID hei
     */
    void refreshOunitData(String heiId);

    /**
     * Znovu načte všechny předměty.
     *
     * @param heiId ID hei
     */
    void refreshAllCoursesData(String heiId, String id);

    /**
     * Znovu načte předmět.
     *
     * @param heiId ID hei
     */
    void refreshCourseData(String heiId, String id);

    /**
     * Znovu načte IIA.
     *
     * @param heiId ID hei
     */
    void refreshIiaData(String heiId, String id);

    /**
     * Znovu načte schválení IIA.
     *
     * @param heiId ID hei
     */
    void refreshIiaApprovalData(String heiId, String id);

    /**
     * Načte s CNR novou fact-sheet pro uvedenou hlavní organizační jednotku (ID hei).
     *
     * @param heiId
     */
    void refreshFactsheetData(String heiId);

    /**
     * Načte s CNR nové výjezdy pro uvedenou hlavní organizační jednotku (ID hei).
     *
     * @param heiId
     */
    void refreshOmobilityData(String heiId, String id);

    /**
     * Načte s CNR nová LA pro uvedenou hlavní organizační jednotku (ID hei).
     *
     * @param heiId
     */
    void refreshLaData(String heiId, String id);

    /**
     * Načte s CNR nové příjezdy pro uvedenou hlavní organizační jednotku (ID hei).
     *
     * @param heiId
     */
    void refreshImobilityData(String heiId, String id);

    /**
     * Načte s CNR nové TOR pro uvedenou hlavní organizační jednotku (ID hei).
     *
     * @param heiId
     */
    void refreshTorData(String heiId, String id);

    /**
     * Metoda pro získání dat z tabulky, získá informace o dané vysoké škole podle skolaidno.
     *
     * @param skolaidno
     * @return Vrací pouze jeden výsledek, informace o dané vysoké škole
     */
    InstitutionsResponse.Hei getInstitution(long skolaidno);

    /**
     * Metoda získává ze správné intituce jejich seznam pracovišť.
     *
     * @param skolaidno
     * @return
     */
    List<OunitsResponse.Ounit> getOunits(long skolaidno);

    /**
     * Metoda získá podle správné školy (skolaidno) a pracoviště (oUnitId) informace o daném pracovišti.
     *
     * @param skolaidno
     * @param oUnitId
     * @return
     */
    String getNameOfDepartment(long skolaidno, String oUnitId);

    /**
     * Metoda získá podle OUnit objektu informace o daném pracovišti.
     *
     * Tato metoda přidává pro případné lepší zobrazení k názvu pracoviště i zkratku pracoviště.
     *
     * @param oUnit
     * @return
     */
    String getNameOfDepartment(OunitsResponse.Ounit oUnit);

    /**
     * Metoda získá podle správné instituce získá Factsheet.
     *
     * @param skolaidno
     * @return
     */
    FactsheetResponse.Factsheet getFactsheet(long skolaidno);

    /**
     * JSON form of getFactsheet, with the same skolaidno key. The text comes straight from the
     * DAO.
     */
    String getFactsheetJson(long skolaidno);

    /**
     * Metoda získá mobility smlouvu podle MOSMIDNO.
     *
     * @param mosmidno
     * @return vrací pouze jednu mobilní smlouvu, včetně informací o smlouvě
     */
    IiasGetResponse.Iia getIia(long mosmidno);

    /**
     * Loads one contract condition by mosoidno. This is a condition ID, unlike the mosmidno that
     * getIIaConditions takes.
     */
    SmlouvaObsah getIIaCondition(long mosoidno);

    /**
     * Returns every contract condition under the mobility contract mosmidno.
     */
    List<SmlouvaObsah> getIIaConditions(long mosmidno);

    /**
     * JSON form of getIia, with the same mosmidno key.
     */
    String getJsonIia(long mosmidno);

    /**
     * Metoda z DB načítá LA v korektním formátu pro EWP
     *
     * @param stpsidno parametr podle kterého se LA načítá
     * @return vrací nalezena LA, nikoliv List.
     */
    LearningAgreement getLa(long stpsidno);

    /**
     * JSON form of getLa, keyed by stpsidno.
     */
    String getJsonLa(long stpsidno);

    /**
     * Metoda z DB načítá LA v korektním formátu pro EWP
     *
     * @param omobilityId
     * @return
     */
    LearningAgreement getLa_omobility(String omobilityId);

    /**
     * JSON form of getLa_omobility, keyed by the outgoing mobility ID string.
     */
    String getJsonLa_OmobilityId(String omobilityId);

    /**
     * Aplikace umožňuje uložit připomínky k LA z výjezdu studenta.
     *
     * @param laUpdateProposal Všechny informace včetně připomínky, které se zaznamenají pro daný výjezd a LA.
     * @return ID návrhu uloženého do IS/STAG
     */
    int storeLaComment(LaUpdateProposal laUpdateProposal);

    /**
     * Aplikace umožňuje uložit schválení všech připomínek k požadovaným změnám v LA z výjezdu studenta.
     *
     * @param laUpdateProposal Všechny informace včetně připomínky, které se zaznamenají pro daný výjezd a LA.
     * @return ID návrhu uloženého do IS/STAG
     */
    int storeLaApproval(LaUpdateProposal laUpdateProposal);

    /**
     * Metoda z Db načítá OLA v korektním formátu pro EWP.
     *
     * @param omobilityId ID výjezdu
     * @return nalezenou OLA, nikoliv List.
     */
    LearningAgreement getOLa(long omobilityId);

    /**
     * Metoda zjistí, jestli je poslední verze IIA podepsaná z naší strany.
     *
     * @param mosmidno ID smlouvního vztahu se kterým se pracuje.
     * @return true, pokud je poslední verze podepsaná z naší strany
     */
    boolean isIiaLastVersionSignedByUs(long mosmidno);

    /**
     * Metoda podle dodaných parametru zjistí, jestli existuje výsledek splňující dané podmínky.
     *
     * @param mosmidno
     * @param ourSignature
     * @param theirSignature
     * @param actualVersion
     * @return
     */
    boolean isIiaSigned(long mosmidno, boolean ourSignature, boolean theirSignature, boolean actualVersion);

    /**
     * The same as isIiaSigned(mosmidno, false, true, true), which mirrors
     * isIiaLastVersionSignedByUs with the signature flags swapped. The DAO decides how the flags
     * are read.
     */
    boolean isIiaLastVersionSignedByThem(long mosmidno);

    /**
     * Whether the learning agreement for the given outgoing mobility ID is signed. The DAO decides
     * what counts as signed.
     */
    boolean isLaSigned(String omobilityId);

    /**
     * Metoda uloží CNR o updatu dat pro danou mobilitu IIA.
     *
     * @param heiId
     * @param mosmidno
     */
    void sendIIACnr(String heiId, long mosmidno);

    /**
     * Metoda uloží CNR o updatu schválení dat pro danou mobilitu IIA.
     *
     * @param heiId
     * @param mosmidno
     */
    void sendIIAACnr(String heiId, long mosmidno);

    /**
     * Metoda uloží CNR o updatu dat pro danou mobilitu LA.
     *
     * @param heiId
     * @param orsmidno
     */
    void sendLaCnr(String heiId, long orsmidno);

}
