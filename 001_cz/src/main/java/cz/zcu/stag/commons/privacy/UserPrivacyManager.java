package cz.zcu.stag.commons.privacy;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.privacy.UserPrivacyDAO;

import java.util.Date;

/**
 * Privacy decisions about who may see students and VSKP, driven by university-wide parameters.
 */
public interface UserPrivacyManager {

    boolean isEnabledInThisModule();

    boolean isStudentSmiVidetJineStudenty();

    boolean isVSKPNeodevzdaneJenPrihlasenemu();

    /**
     * True when unsubmitted VSKP are not restricted or the user is logged in.
     */
    boolean isUzivatelSmiVidetNeodevzdaneVSKP(StagUser stagUser);

    /**
     * A VSKP becomes visible to anyone once either date has passed; before that, the rule for
     * unsubmitted ones applies.
     */
    boolean isUzivatelSmiVidetVSKP(StagUser stagUser, Date datumOdevzdaniVSKP, Date datumObhajobyVSKP);

    /**
     * Obecně rozhoduje, jestli nepřihlášený návštěvník smí vidět/dělat u daného STATE (kvůli GDPR)
     * @param stateClass třída daného state
     * @return true, jestli smí zobrazit a udělat cokoli
     */
    boolean isNeprihlasenySmiVidetCastProhlizeni(Class stateClass);

    /**
     * Obecně rozhoduje, jestli nepřihlášený návštěvník smí vidět/dělat u daného STATE (kvůli GDPR)
     * @param stateSimpleClassName jednoduchý název třídy daného state
     * @return true, jestli smí zobrazit a udělat cokoli
     */
    boolean isNeprihlasenySmiVidetCastProhlizeni(String stateSimpleClassName);

    boolean isUzivatelSmiVidetOsCislaVSKP(StagUser stagUser);


    /**
     * The role variant judges one role. The user variant is true only if every role of the user is
     * limited.
     */
    boolean isUzivatelSmiVidetJenSouvisejiciStudenty(String idRoleUzivatele);
    boolean isUzivatelSmiVidetJenSouvisejiciStudenty(StagUser stagUser);

    boolean isMaVyssiRoliProPlneInfoOStudentech(StagUser stagUser);

    /**
     * False for anonymous users and when the target student's state is null.
     */
    boolean smiUzivatelZobrazitInfoOStudentovi(StagUser stagUser, String osCislo, String stavCilovehoStudenta, String gdprStStVlastniNastaveniCilovehoStudenta);

    /**
     * Rozhodnutí, zda alespoň jedna role uživatele smí vidět daný kontaktní údaj hledaného studenta.
     * @return true, pokud alespoň jedna uživatelova role smí vidět daný údaj
     */
    boolean smiUzivatelZobrazitKontaktniInfoStudenta(StagUser stagUser, String polozkaKontaktu, String osCislo, String referentkaStudenta, String fakultaProgramuStudenta, String stavCilovehoStudenta, String gdprStStVlastniNastaveniCilovehoStudenta);

    /**
     * The implementation never returns null.
     */
    UserPrivacyFieldFilter getPolozkyStudentaZobrazitUzivateliFiltr(StagUser stagUser);

    String getStStVyhledavaniParam();

    String getOsobniUdajePopisURL();

    UserPrivacyDAO getUserPrivacyDAO();

    boolean isSmiStudentNastavovatZdaHoVidiJiniStudenti();
}
