/*
 * Decides which student data, contact details, theses and browsing states the logged-in or
 * anonymous user may see, fetching its rules from university text parameters through
 * ParametryStaguManager on each call. Most checks walk the user's roles: a role in
 * ROLE_PLNE_INFO_O_STUDENTECH grants full view, student roles are limited by the GDPR_ST_ST_*
 * parameters and the target student's own hiding setting, and teacher, department and
 * foreign-referent roles get narrower contact rules. Anonymous access to browsing states is the
 * only decision that is cached, per normalised state name, and that cache is replaced whenever a
 * PROHLIZENI_ANONYMOVI_* parameter changes. The last constructed instance is also published
 * through a static accessor.
 */
package cz.zcu.stag.commons.privacy;

import cz.zcu.cache.spring.CacheInvalidationListener;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikQuery;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.dao.privacy.UserPrivacyDAO;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.annotation.Lazy;

public class UserPrivacyManagerImpl implements UserPrivacyManager, CacheInvalidationListener {

    @Lazy
    private ParametryStaguManager parametryStaguManager;
    private UserPrivacyDAO userPrivacyDAO;
    private CiselnikyManagerNew ciselnikyManagerNew;

    /**
     * Last instance created; set by the constructor and null until one exists.
     */
    private static UserPrivacyManagerImpl instance;

    public static UserPrivacyManagerImpl getInstance() {
        return instance;
    }

    public UserPrivacyManagerImpl() {
        instance = this;
    }

    /**
     * Keys are upper-cased state names without a trailing STATE; values are the computed anonymous
     * visibility. Filled on demand by isNeprihlasenySmiVidetCastProhlizeni(String) and replaced by
     * stagTableChangedInDatabaze.
     */
    private Map<String, Boolean> prohlizeniViditelnostAnonymumCache = new HashMap<>(64);
    private boolean isModuleWS = false;

    /**
     * True means the role is restricted. A null role is never restricted; ST is restricted only
     * when GDPR_ST_ST_VIDET_OBJEKTY is exactly "S"; any other role is restricted unless it is in
     * ROLE_PLNE_INFO_O_STUDENTECH, so an unknown code such as "ZZ" counts as restricted.
     */
    @Override
    public boolean isUzivatelSmiVidetJenSouvisejiciStudenty(String idRoleUzivatele) {
        if (idRoleUzivatele == null) return false;
        if ("ST".equals(idRoleUzivatele)) {
            return UserPrivacyConstants.PARAM_ST_ST_VIDET_OBJEKTY_POUZE_CO_S_NIMI_STUDUJE.equals(parametryStaguManager.selectTextovyParametrUniv("GDPR_ST_ST_VIDET_OBJEKTY"));
        } else {
            return !UserPrivacyConstants.ROLE_PLNE_INFO_O_STUDENTECH.contains(idRoleUzivatele);
        }
    }

    /**
     * True only when every role is restricted; a single full-info role makes it false. A null user
     * gives false, while a user with no roles gives true because the loop never runs. Login state
     * is not checked.
     */
    @Override
    public boolean isUzivatelSmiVidetJenSouvisejiciStudenty(StagUser stagUser) {
        if (stagUser == null) return false;
        for (StagUserRole stagUserRole : stagUser.getRoles()) {
            if (!isUzivatelSmiVidetJenSouvisejiciStudenty(stagUserRole.getIdRole())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requires a logged-in user holding at least one role from ROLE_PLNE_INFO_O_STUDENTECH; an
     * anonymous user is refused whatever roles it carries.
     */
    @Override
    public boolean isMaVyssiRoliProPlneInfoOStudentech(StagUser stagUser) {
        return stagUser != null && stagUser.isLoggedIn() &&
                stagUser.getRoles().stream().anyMatch(role -> UserPrivacyConstants.ROLE_PLNE_INFO_O_STUDENTECH.contains(role.getIdRole()));
    }

    /**
     * Null or anonymous users and a null target state are refused before any parameter is read.
     */
    @Override
    public boolean smiUzivatelZobrazitInfoOStudentovi(StagUser stagUser, String osCislo, String stavCilovehoStudenta, String gdprStStVlastniNastaveniCilovehoStudenta) {
        if (stagUser == null || !stagUser.isLoggedIn() || stavCilovehoStudenta == null) return false;


        // When GDPR_ST_ST_STAV_STUDIA is unset, any logged-in user passes before roles are
        // examined, so even non-student roles get true.
        String stavyPovolene = parametryStaguManager.selectTextovyParametrUniv("GDPR_ST_ST_STAV_STUDIA");
        if (stavyPovolene == null) return true; //parametr nenastaven, bez omezení

        // The first role that grants access ends the loop; non-student roles outside the full-info
        // set fall through without deciding.
        for (StagUserRole role : stagUser.getRoles()) {
            if (UserPrivacyConstants.ROLE_PLNE_INFO_O_STUDENTECH.contains(role.getIdRole())) return true;

            //řešíme jen studenta, jinak kontrolu přeskočme
            if (role.isStudent()) {
                // The cast assumes every role reporting isStudent() is a StagUserStudentRole;
                // otherwise it throws ClassCastException.
                StagUserStudentRole studentRole = (StagUserStudentRole) role;

                //jsem to já sám
                if (studentRole.getOsCislo().equals(osCislo)) {
                    return true;
                }

                // A student role that no longer studies grants nothing beyond the own-record case
                // above, but the loop still tries the user's remaining roles.
                if (studentRole.isStudentStavUzNestudujici()) continue;


                //cílový student je v povoleném stavu a své údaje neschoval
                if (stavyPovolene.contains(stavCilovehoStudenta) && !UserPrivacyConstants.ST_ST_VLASTNI_NASTAVENI_UDAJE_SCHOVAT.equals(gdprStStVlastniNastaveniCilovehoStudenta)) {
                    // The state test is a substring check on the parameter: with
                    // GDPR_ST_ST_STAV_STUDIA = "SP", a target in state "S" passes unless their own
                    // setting is "N".
                    return true;
                }

                //studujeme něco spolu a cílový student své údaje neschoval
                if (userPrivacyDAO.isStudentiStudujiNecoSpolu(studentRole.getOsCislo(), osCislo) && !UserPrivacyConstants.ST_ST_VLASTNI_NASTAVENI_UDAJE_SCHOVAT.equals(gdprStStVlastniNastaveniCilovehoStudenta)) {
                    // Reached only when the state test fails; the database lookup then runs once
                    // for each active student role that gets this far.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when at least one role passes the per-role check; anyMatch stops at the first that
     * does. Null or anonymous users get false.
     */
    @Override
    public boolean smiUzivatelZobrazitKontaktniInfoStudenta(StagUser stagUser, String polozkaKontaktu, String osCislo, String referentkaStudenta, String fakultaProgramuStudenta, String stavCilovehoStudenta, String gdprStStVlastniNastaveniCilovehoStudenta) {
        if (stagUser == null || !stagUser.isLoggedIn()) return false;
        return stagUser.getRoles().stream().anyMatch(role -> smiUzivatelZobrazitKontaktniInfoStudenta(role, polozkaKontaktu, osCislo, referentkaStudenta, fakultaProgramuStudenta, stavCilovehoStudenta, gdprStStVlastniNastaveniCilovehoStudenta));
    }

    /**
     * Rules are tried in order: a target state of "N" is refused for every role,
     * ROLE_VIDI_KONTAKTY_VSECH_STUDENTU passes, and ROLE_VIDI_KONTAKTY_SVYCH_STUDENTU passes when
     * the programme faculty equals the role's faculty (two nulls also match). The student,
     * foreign-referent, and teacher or department rules follow.
     */
    public boolean smiUzivatelZobrazitKontaktniInfoStudenta(StagUserRole role, String polozkaKontaktu, String osCislo, String referentkaStudenta, String fakultaProgramuStudenta, String stavCilovehoStudenta, String gdprStStVlastniNastaveniCilovehoStudenta) {
        if (role == null) return false;
        if ("N".equals(stavCilovehoStudenta)) return false;

        if (UserPrivacyConstants.ROLE_VIDI_KONTAKTY_VSECH_STUDENTU.contains(role.getIdRole())) return true;
        if (UserPrivacyConstants.ROLE_VIDI_KONTAKTY_SVYCH_STUDENTU.contains(role.getIdRole()) && Objects.equals(fakultaProgramuStudenta, role.getFakulta()))
            return true;

        if (role.isStudent()) {
            // Student roles get the item when GDPR_ST_ST_POLOZKY contains its code and the target
            // has not set "N"; e.g. "JFE" admits item "E". The viewer's own study state is not
            // checked here.
            String param = parametryStaguManager.selectTextovyParametrUniv("GDPR_ST_ST_POLOZKY");

            if (param != null && param.contains(polozkaKontaktu) && !UserPrivacyConstants.ST_ST_VLASTNI_NASTAVENI_UDAJE_SCHOVAT.equals(gdprStStVlastniNastaveniCilovehoStudenta)) {
                return true;
            }
        }

        // Returns here whether or not the names match; a null referentkaStudenta matches only a
        // null user name.
        if (role.isZahranicniReferentka()) {
            //zahraniční referentka vidí jen studenty, jejichž je referentkou
            return Objects.equals(role.getStagUserName(), referentkaStudenta);
        } else if (role.isVyucujici() || role.isKatedra()) {
            // Teacher and department roles use ZOBRAZIT_KONTAKTY_STUDENTA_UC with the same
            // substring test; a null parameter grants nothing.
            String param = parametryStaguManager.selectTextovyParametrUniv("ZOBRAZIT_KONTAKTY_STUDENTA_UC");

            if (param != null && param.contains(polozkaKontaktu)) {
                return true;
            }
        }


        return false;
    }


    /**
     * Anonymous users see nothing and any full-info role sees everything. Otherwise the first
     * still-studying student role yields a filter built from GDPR_ST_ST_POLOZKY, and users with no
     * such role see nothing.
     */
    @Override
    public UserPrivacyFieldFilter getPolozkyStudentaZobrazitUzivateliFiltr(StagUser stagUser) {
        if (stagUser == null || !stagUser.isLoggedIn()) {
            return UserPrivacyConstants.FILTR_ST_NESMI_VIDET_NIC;
        }

        for (StagUserRole role : stagUser.getRoles()) {
            if (UserPrivacyConstants.ROLE_PLNE_INFO_O_STUDENTECH.contains(role.getIdRole())) {
                return UserPrivacyConstants.FILTR_SMI_VIDET_VSE;
            }
        }

        for (StagUserStudentRole studentRole : stagUser.getStudentRoles()) {
            //pokud mám nějakou aktivní studentskou roli, smím vidět jen určité položky
            if (!studentRole.isStudentStavUzNestudujici()) {
                // An unset GDPR_ST_ST_POLOZKY means no restriction here, whereas in the contact
                // check an unset value grants nothing.
                String param = parametryStaguManager.selectTextovyParametrUniv("GDPR_ST_ST_POLOZKY");
                return param == null ? UserPrivacyConstants.FILTR_SMI_VIDET_VSE : new UserPrivacyStudentFieldFilter(param);
            }
        }

        //pokud nemám ani aktivní studentskou roli, nesmím vidět nic u ostatních studentů
        return UserPrivacyConstants.FILTR_ST_NESMI_VIDET_NIC;
    }

    /**
     * A null or empty GDPR_ST_ST_VYHLEDAVANI falls back to "VSE"; other values are returned as
     * they are, so callers may receive values besides VSE, JEN_UDAJE and NIC.
     */
    @Override
    public String getStStVyhledavaniParam() {
        String param = parametryStaguManager.selectTextovyParametrUniv("GDPR_ST_ST_VYHLEDAVANI");
        if (StringUtils.isEmpty(param)) {
            param = UserPrivacyConstants.PARAM_VALUE_ST_ST_VYHLEDAVANI_VSE;
        }
        return param;
    }

    @Override
    public String getOsobniUdajePopisURL() {
        return parametryStaguManager.selectTextovyParametrUniv("GDPR_POPIS_URL");
    }

    @Override
    public boolean isEnabledInThisModule() {
        return true;
    }

    /**
     * Reuses the anonymous-visibility lists with the pseudo state "StudentVidiJineStudenty",
     * matched as STUDENTVIDIJINESTUDENTY; no user is involved.
     */
    @Override
    public boolean isStudentSmiVidetJineStudenty() {
        return isNeprihlasenySmiVidetCastProhlizeni(UserPrivacyConstants.PARAM_VALUE_STUDENT_VIDI_JINE_STUDENTY);
    }


    /**
     * Only the exact value "A" turns the restriction on; null or any other value leaves it off.
     */
    @Override
    public boolean isVSKPNeodevzdaneJenPrihlasenemu() {
        return "A".equals(parametryStaguManager.selectTextovyParametrUniv("VKP_NEODEVZDANE_PO_PRIHLASENI"));
    }

    /**
     * Anyone may see unsubmitted theses unless the restriction is on, in which case only a
     * logged-in user may.
     */
    @Override
    public boolean isUzivatelSmiVidetNeodevzdaneVSKP(StagUser stagUser) {
        return !isVSKPNeodevzdaneJenPrihlasenemu() || (stagUser != null && stagUser.isLoggedIn());
    }

    /**
     * A submission or defence date already in the past makes the thesis visible to anyone. Each
     * date is null-checked on its own because && binds tighter than ||. Example: submitted
     * yesterday with the defence tomorrow gives true; both null or both in the future falls back
     * to isUzivatelSmiVidetNeodevzdaneVSKP.
     */
    @Override
    public boolean isUzivatelSmiVidetVSKP(StagUser stagUser, Date datumOdevzdaniVSKP, Date datumObhajobyVSKP) {
        Date ted = new Date();
        if (datumOdevzdaniVSKP != null && datumOdevzdaniVSKP.before(ted) || datumObhajobyVSKP != null && datumObhajobyVSKP.before(ted)) {
            return true;
        }
        return isUzivatelSmiVidetNeodevzdaneVSKP(stagUser);
    }

    /**
     * A null class is refused; otherwise the simple name, e.g. "XyzState", is judged by the String
     * overload.
     */
    @Override
    public boolean isNeprihlasenySmiVidetCastProhlizeni(Class stateClass) {
        return stateClass != null && isNeprihlasenySmiVidetCastProhlizeni(stateClass.getSimpleName());
    }

    /**
     * Upper-cases the name and removes one trailing STATE, so "XyzState" becomes "XYZ". List
     * entries are only upper-cased and stripped of spaces, so they must name the state without
     * that suffix. The allow list wins over the deny list, "ALL" works in either, and a name in
     * neither list is allowed. Example: with ZAKAZAT = "all" and POVOLIT = "Xyz", "XyzState" gives
     * true and "AbcState" gives false.
     */
    @Override
    public boolean isNeprihlasenySmiVidetCastProhlizeni(String stateSimpleClassName) {
        if (stateSimpleClassName == null) return false;

        stateSimpleClassName = stateSimpleClassName.toUpperCase();
        stateSimpleClassName = StringUtils.removeEnd(stateSimpleClassName, "STATE");
        Boolean res = prohlizeniViditelnostAnonymumCache.get(stateSimpleClassName);

        if (res == null) {

            String zakazane = parametryStaguManager.selectTextovyParametrUniv("PROHLIZENI_ANONYMOVI_ZAKAZAT");
            String povolene = parametryStaguManager.selectTextovyParametrUniv("PROHLIZENI_ANONYMOVI_POVOLIT");

            Set<String> viditelnostZakazaneSet = zakazane == null ? Collections.emptySet() : new HashSet<>(Arrays.asList(zakazane.toUpperCase().replace(" ", "").split(",")));
            Set<String> viditelnostPovoleneSet = povolene == null ? Collections.emptySet() : new HashSet<>(Arrays.asList(povolene.toUpperCase().replace(" ", "").split(",")));

            if (viditelnostPovoleneSet.contains(stateSimpleClassName) || viditelnostPovoleneSet.contains("ALL")) {
                res = Boolean.TRUE;
            } else if (viditelnostZakazaneSet.contains(stateSimpleClassName) || viditelnostZakazaneSet.contains("ALL")) {
                res = Boolean.FALSE;
            } else {
                res = Boolean.TRUE;
            }
            // Both true and false results are cached, so the two parameters are read only on the
            // first request for each name until the map is replaced.
            prohlizeniViditelnostAnonymumCache.put(stateSimpleClassName, res);
        }
        return res;
    }

    /**
     * Logged-in users always see thesis personal numbers; anonymous users depend on the pseudo
     * state "KvalifikacniPrace.OsCislo", matched as KVALIFIKACNIPRACE.OSCISLO.
     */
    @Override
    public boolean isUzivatelSmiVidetOsCislaVSKP(StagUser stagUser) {
        if (stagUser != null && stagUser.isLoggedIn()) return true;

        return isNeprihlasenySmiVidetCastProhlizeni(UserPrivacyConstants.PARAM_VALUE_PROHLIZENI_OS_CISLO_VSKP);
    }

    /**
     * Needs GDPR_ST_ST_VIDET_OBJEKTY to be "S" and at least two items returned by the
     * GDPR_ST_ST_VLAST_NAST codebook query.
     */
    @Override
    public boolean isSmiStudentNastavovatZdaHoVidiJiniStudenti() {
        if (!UserPrivacyConstants.PARAM_ST_ST_VIDET_OBJEKTY_POUZE_CO_S_NIMI_STUDUJE.equals(parametryStaguManager.selectTextovyParametrUniv("GDPR_ST_ST_VIDET_OBJEKTY"))) {
            return false;
        }
        CiselnikDomenaNew domena = ciselnikyManagerNew.getDomena("GDPR_ST_ST_VLAST_NAST");
        List<CiselnikItemNew> itemsByQuery = domena.getItemsByQuery(new CiselnikQuery("GDPR_ST_ST_VLAST_NAST", true));
        return itemsByQuery.size() > 1;
    }

    @Required
    @Lazy
    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }

    @Override
    public UserPrivacyDAO getUserPrivacyDAO() {
        return userPrivacyDAO;
    }

    @Required
    public void setUserPrivacyDAO(UserPrivacyDAO userPrivacyDAO) {
        this.userPrivacyDAO = userPrivacyDAO;
    }

    @Required
    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

    /**
     * Only changes to PARAMETRY_STAGU entries whose name starts with PROHLIZENI_ANONYMOVI_ reset
     * the anonymous-visibility cache. The reset swaps in a new map rather than clearing the old
     * one.
     */
    public void stagTableChangedInDatabaze(String tabulka, String ciselnik, DateTime posledniZmena) {
        if ("PARAMETRY_STAGU".equals(tabulka) && ciselnik != null && ciselnik.startsWith("PROHLIZENI_ANONYMOVI_")) {
            prohlizeniViditelnostAnonymumCache = new HashMap<>(); // vyprázdnit celou cache
        }
    }

    public void setModuleWS(boolean moduleWS) {
        isModuleWS = moduleWS;
    }
}
