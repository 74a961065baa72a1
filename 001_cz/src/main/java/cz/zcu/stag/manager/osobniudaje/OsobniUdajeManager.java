/*
 * Reads a student's personal data and ISZR register item through one shared dynamic cache. It also
 * answers which personal fields the student may change, from text parameters in
 * ParametryStaguManager and from comparing stored data with ISZR. Both getters use cache-aside:
 * look up prefix plus key, fall back to the DAO, store only non-null results. The per-field checks
 * chain them: load the personal data, take its ISZR id, and load the ISZR item. A change is then
 * allowed unless the person is identified in ISZR and ISZR holds a value equal to the stored one.
 */
package cz.zcu.stag.manager.osobniudaje;

import cz.zcu.cache.Cache;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.beans.osoby.Osoba;
import cz.zcu.stag.beans.osoby.OsobaUdajeGeneric;
import cz.zcu.stag.dao.iszr.IszrDAO;
import cz.zcu.stag.dao.iszr.IszrRegistrOsobItem;
import cz.zcu.stag.dao.iszr.IszrRegistrOsobSearchBean;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.rwdao.osobniudaje.OsobniUdajeBean;
import cz.zcu.stag.rwdao.osobniudaje.OsobniUdajeStudentaDAO;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class OsobniUdajeManager {

    /**
     * Keys are a prefix plus osCislo or ISZR id, so the two prefixes keep both kinds of entry
     * apart in the one cache. removeOsobniUdajeFromCache builds the same key.
     */
    public static final String CACHE_PREFIX_OU = "st_os_udaje_";
    public static final String CACHE_PREFIX_ISZR = "st_iszr_udaje_";

    @Autowired
    private ParametryStaguManager parametryStaguManager;

    @Autowired
    private CiselnikyManagerNew ciselnikyManagerNew;

    @Autowired
    private OsobniUdajeStudentaDAO osobniUdajeStudentaDAO;

    @Autowired
    private StudentDAO studentDAO;

    @Autowired
    private IszrDAO iszrDAO;

    @Autowired
    @Qualifier("dynamicCache")
    private Cache dynamicDataCache;

    public OsobniUdajeBean getOsobniUdajeStudenta(String osCislo) {
        OsobniUdajeBean result = (OsobniUdajeBean) dynamicDataCache.get(CACHE_PREFIX_OU + osCislo);
        // A null from the DAO is not cached, so a missing record is queried again on every call.
        if (result == null) {
            result = osobniUdajeStudentaDAO.selectOsobniUdaje(osCislo);
            if (result != null) {
                dynamicDataCache.insert(CACHE_PREFIX_OU + osCislo, result);
            }
        }
        return result;
    }

    /**
     * Only the personal-data entry is dropped; the next getOsobniUdajeStudenta rereads the DAO,
     * while any ISZR entry stays cached.
     */
    public void removeOsobniUdajeFromCache(String osCislo) {
        dynamicDataCache.remove(CACHE_PREFIX_OU + osCislo);
    }

    public IszrRegistrOsobItem getIszrUdajeStudenta(Long iszrIdno) {
        if (iszrIdno == null) {
            return null;
        }
        IszrRegistrOsobItem result = (IszrRegistrOsobItem) dynamicDataCache.get(CACHE_PREFIX_ISZR + iszrIdno);
        if (result == null) {
            result = iszrDAO.selectIszrRegistrOsobItem(new IszrRegistrOsobSearchBean(iszrIdno));
            if (result != null) {
                dynamicDataCache.insert(CACHE_PREFIX_ISZR + iszrIdno, result);
            }
        }
        return result;
    }

    public boolean isPovolenoMenitKontaktniAdresu() {
        // N in any case forbids changes outright. Otherwise changes are allowed unless
        // ISZR_AKTIVNI is exactly A (case-sensitive here) and ISZR_ZAMEZIT_ZMENE contains C. A
        // null ISZR_ZAMEZIT_ZMENE counts as not containing C.
        if ("N".equalsIgnoreCase(parametryStaguManager.selectTextovyParametrUniv("ZADOST_MODIFIKOVAT_KONTAKT_ADR"))) {
            return false;
        }
        return !"A".equals(parametryStaguManager.selectTextovyParametrUniv("ISZR_AKTIVNI"))
                || !StringUtils.contains(parametryStaguManager.selectTextovyParametrUniv("ISZR_ZAMEZIT_ZMENE"), "C");
    }

    public boolean isPovolenoMenitMimoskolniEmail() {
        return !"N".equalsIgnoreCase(parametryStaguManager.selectTextovyParametrUniv("ZADOST_MIMOSKOLNI_EMAIL"));
    }

    public boolean isPovolenoMenitZahranicniAdresu() {
        return "A".equalsIgnoreCase(parametryStaguManager.selectTextovyParametrUniv("STUDENTI_DORUC_ADRESA_CIZINA"));
    }

    public boolean isPovolenoMenitDatovouSchranku() {
        return "A".equalsIgnoreCase(parametryStaguManager.selectTextovyParametrUniv("STUDENTI_ZADANI_DAT_SCHRANKY"));
    }

    public boolean isKontrolovatCisloBanky() {
        return "A".equalsIgnoreCase(parametryStaguManager.selectTextovyParametrUniv("PLATBY_CIS_BANK"));
    }

    public boolean isKontrolovatCisloBankyEuro() {
        // Both conditions are required: parameter A and a CIS_BANK_EURO domain with at least one
        // item. A missing domain or an empty list turns checking off.
        if (!"A".equalsIgnoreCase(parametryStaguManager.selectTextovyParametrUniv("PLATBY_CIS_BANK_EURO"))) {
            return false;
        }
        CiselnikDomenaNew domena = ciselnikyManagerNew.getDomena("CIS_BANK_EURO");
        if (domena == null) {
            return false;
        }
        List<CiselnikItemNew> items = domena.getAllItemsNaturalSort(CiselnikyConstants.LOCALE_CZ);
        return items != null && !items.isEmpty();
    }

    public boolean isPovolenoMenitIban() {
        return !"N".equalsIgnoreCase(parametryStaguManager.selectTextovyParametrUniv("ZADOST_ZADAVAT_IBAN"));
    }

    public boolean isPovolenoMenitTituly() {
        // Unlike the other N checks this comparison is case-sensitive, so a lowercase n still
        // allows editing.
        return !"N".equals(parametryStaguManager.selectTextovyParametrUniv("STUDENTI_SMI_EDITOVAT_TITULY"));
    }

    public boolean isPovolenoMenitUdajeIszr() {
        // Same pattern as the contact-address check, but it reads REK-category parameters and
        // looks for flag A. ISZR_AKTIVNI is compared case-insensitively here.
        return !"A".equalsIgnoreCase(parametryStaguManager.selectTextovyParametrKat("ISZR_AKTIVNI", "REK"))
                || !StringUtils.contains(parametryStaguManager.selectTextovyParametrKat("ISZR_ZAMEZIT_ZMENE", "REK"), "A");
    }

    private boolean isOsobaZtotoznenaIszr(IszrRegistrOsobItem iszrItem) {
        // Identified only when ztotozneno and aifo are set and vyhledat is null; a null item is
        // never identified.
        return iszrItem != null && iszrItem.getZtotozneno() != null && iszrItem.getAifo() != null && iszrItem.getVyhledat() == null;
    }

    public boolean isPovolenoMenitStatNarozeni(String osCislo) {
        // Expects personal data to exist for osCislo, since the result is dereferenced directly.
        // For an identified person with ISZR and stored birth state both 203 the result is false;
        // a null ISZR state gives true.
        Osoba osoba = getOsobniUdajeStudenta(osCislo).getOsoba();
        IszrRegistrOsobItem iszrItem = getIszrUdajeStudenta(osoba.getIszrIdno());
        return !isOsobaZtotoznenaIszr(iszrItem)
                || iszrItem.getNarozeniStatIdno() == null
                || !Objects.equals(iszrItem.getNarozeniStatIdno(), osoba.getStatIdnoNaro());
    }

    public boolean isPovolenoMenitMistoNarozeniCr(String osCislo) {
        Osoba osoba = getOsobniUdajeStudenta(osCislo).getOsoba();
        IszrRegistrOsobItem iszrItem = getIszrUdajeStudenta(osoba.getIszrIdno());
        // The stored birthplace passes through opravMistoNarozeni before a case-insensitive
        // comparison. For example, ISZR Plzeň against a normalised stored PLZEŇ counts as equal
        // and blocks the change.
        return !isOsobaZtotoznenaIszr(iszrItem)
                || HelperFunctions.isEmpty(iszrItem.getMistoNarozeni())
                || !StringUtils.equalsIgnoreCase(iszrItem.getMistoNarozeni(), OsobaUdajeGeneric.opravMistoNarozeni(osoba.getMistoNar()));
    }

    public boolean isPovolenoMenitMistoNarozeniOther(String osCislo) {
        Osoba osoba = getOsobniUdajeStudenta(osCislo).getOsoba();
        IszrRegistrOsobItem iszrItem = getIszrUdajeStudenta(osoba.getIszrIdno());
        // Same rule as isPovolenoMenitMistoNarozeniCr, but the stored birthplace is compared as
        // is, without opravMistoNarozeni.
        return !isOsobaZtotoznenaIszr(iszrItem)
                || HelperFunctions.isEmpty(iszrItem.getMistoNarozeni())
                || !StringUtils.equalsIgnoreCase(iszrItem.getMistoNarozeni(), osoba.getMistoNar());
    }

    public boolean isPovolenoMenitRodnePrijmeni(String osCislo) {
        Osoba osoba = getOsobniUdajeStudenta(osCislo).getOsoba();
        IszrRegistrOsobItem iszrItem = getIszrUdajeStudenta(osoba.getIszrIdno());
        // For an identified person, a blank ISZR surname allows editing. Otherwise a
        // case-insensitive match with the stored surname blocks it.
        return !isOsobaZtotoznenaIszr(iszrItem)
                || HelperFunctions.isEmpty(iszrItem.getRodnePrijmeni())
                || !StringUtils.equalsIgnoreCase(iszrItem.getRodnePrijmeni(), osoba.getRodnePrijmeni());
    }

    public OsobniUdajeStudentaDAO getOsobniUdajeStudentaDAO() {
        return osobniUdajeStudentaDAO;
    }

    public StudentDAO getStudentDAO() {
        return studentDAO;
    }
}
