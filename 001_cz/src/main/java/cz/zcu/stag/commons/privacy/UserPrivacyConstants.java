/*
 * Shared constants for the student-privacy rules: role-code sets that grant full or contact
 * access, single-letter codes for student fields, ready-made field filters, reusable access-check
 * results with localized messages, HTML tag values and parameter values. UserPrivacyManagerImpl
 * compares role ids and text parameters against these values, and UserAccessCheckResult falls back
 * to ACCESS_NO_REASON when it has no explanation. The class is abstract and has only static
 * members, so it serves as a holder and is not instantiated.
 */
package cz.zcu.stag.commons.privacy;

import cz.zcu.util.resources.CommonValueLocalized;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.resources.ValueLocalized;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class UserPrivacyConstants {

    /**
     * Role, které mají plnou viditelnost údajů o studentech
     */
    public static Set<String> ROLE_PLNE_INFO_O_STUDENTECH = new HashSet<>(Arrays.asList("VY", "KA", "SR", "SP", "ZR", "EP", "EI", "FA", "FR", "UR", "FS", "PR", "AD", "ZS", "DE", "VK", "MA", "FGO", "FGP", "OP", "AE"));

    /**
     * Role, které si mohou zobrazit kontaktní údaje na všechny studenty
     */
    public static final Set<String> ROLE_VIDI_KONTAKTY_VSECH_STUDENTU = new HashSet<>(Arrays.asList("EI", "UR", "PR", "AD", "MA"));

    /**
     * Role, které si mohou zobrazit kontaktní údaje jen na studenty své fakulty
     */
    public static final Set<String> ROLE_VIDI_KONTAKTY_SVYCH_STUDENTU = new HashSet<>(Arrays.asList("SR", "SP", "EI", "FA", "FR", "FS", "DE", "PX"));

    public static Set<String> ROLE_NEJSOU_PRIHLASENI = new HashSet<>(Arrays.asList("EM", "XX", "XX"));

    /**
     * Codes are single letters so one parameter string can list several; UserPrivacyManagerImpl
     * tests a contact item with String.contains, so a GDPR_ST_ST_POLOZKY value of "JFE" admits J,
     * F and E.
     */
    public static final String POLOZKA_ST_JMENO_PRIJMENI_TITULY = "J";
    public static final String POLOZKA_ST_FAKULTA = "F";
    public static final String POLOZKA_ST_TYP_FORMA = "T";
    public static final String POLOZKA_ST_PROGRAM = "G";
    public static final String POLOZKA_ST_OBOR = "B";
    public static final String POLOZKA_ST_ROCNIK = "R";
    public static final String POLOZKA_ST_EMAIL = "E";
    public static final String POLOZKA_ST_EMAIL_OSOBNI = "P";
    public static final String POLOZKA_ST_TELEFON = "L";
    public static final String POLOZKA_ST_OS_CISLO = "O";
    public static final String POLOZKA_ST_MISTO_STUDIA = "M";
    public static final String POLOZKA_ST_STAV = "S";
    public static final String POLOZKA_ST_VYJEZDY = "V";
    public static final String POLOZKA_ST_RODICOVSKA = "D";

    /**
     * speciální položka, kterou jiný student nikdy neuvidí
     */
    public static final String POLOZKA_ST_CO_JINY_STUDENT_NEVIDI_NIKDY = "XXX";

    /**
     * Built from an empty field set; anonymous users and users without an active student role
     * receive it.
     */
    public static final UserPrivacyFieldFilter FILTR_ST_NESMI_VIDET_NIC = new UserPrivacyStudentFieldFilter(Collections.emptySet());
    /**
     * Accepts every field name, including null; given to full-info roles and to students when
     * GDPR_ST_ST_POLOZKY is unset.
     */
    public static final UserPrivacyFieldFilter FILTR_SMI_VIDET_VSE = fieldName -> true;

    /**
     * Value of GDPR_ST_ST_VIDET_OBJEKTY that limits the ST role to related students and is
     * required before students may choose whether others see them.
     */
    public static final String PARAM_ST_ST_VIDET_OBJEKTY_POUZE_CO_S_NIMI_STUDUJE = "S";

    /**
     * Instances have no setters, so these results can be shared; each message is looked up from
     * its resource key once, when the class is initialised. ACCESS_ALLOWED carries no explanation,
     * and all the others deny access.
     */
    public static final UserAccessCheckResult ACCESS_ALLOWED = new UserAccessCheckResult(true);
    public static final UserAccessCheckResult ACCESS_NO_REASON = new UserAccessCheckResult(ResourceInfo.getValueLocalizedString("prohlizeni.gdpr.toto.view.nelze.videt"));
    public static final UserAccessCheckResult ACCESS_NEPRIHLASENY_NEMA_PRISTUP = new UserAccessCheckResult(ResourceInfo.getValueLocalizedString("prohlizeni.gdpr.obecne.neprihlaseny.nema.pristup"));
    public static final UserAccessCheckResult ACCESS_UZ_NESTUDUJICI_STUDENT_NEMA_PRISTUP = new UserAccessCheckResult(ResourceInfo.getValueLocalizedString("prohlizeni.gdpr.uz.nestudujici.nema.pristup"));
    public static final UserAccessCheckResult ACCESS_ROLE_NEMA_PRISTUP_NA_STUDENTY = new UserAccessCheckResult(ResourceInfo.getValueLocalizedString("prohlizeni.gdpr.tato.role.nesmi.videt.info.o.studentech"));
    public static final UserAccessCheckResult ACCESS_STUDENT_JEN_SEZNAM_KDE_JSTE = new UserAccessCheckResult(ResourceInfo.getValueLocalizedString("prohlizeni.gdpr.student.jen.seznam.v.nemz.je"));
    public static final UserAccessCheckResult ACCESS_STUDENT_VUBEC_NESMI_VIDET_JINE_STUDENTY = new UserAccessCheckResult(ResourceInfo.getValueLocalizedString("prohlizeni.gdpr.student.vubec.nesmi.videt.jine.studenty"));
    public static final UserAccessCheckResult ACCESS_STUDENT_VYHLEDAVANI_ST_VUBEC = new UserAccessCheckResult(ResourceInfo.getValueLocalizedString("prohlizeni.gdpr.student.nesmi.vyhledavat.studenty"));
    public static final UserAccessCheckResult ACCESS_STUDENT_VYHLEDAVANI_BEZ_OBJEKTU = new UserAccessCheckResult(ResourceInfo.getValueLocalizedString("prohlizeni.gdpr.student.vyhledavani.ne.objekty"));

    /**
     * HTML tags wrapped as ValueLocalized, with the same text passed for both constructor values.
     */
    public static final ValueLocalized P = new CommonValueLocalized("<p>", "<p>");
    public static final ValueLocalized P_END = new CommonValueLocalized("</p>", "</p>");
    public static final ValueLocalized UL = new CommonValueLocalized("<ul>", "<ul>");
    public static final ValueLocalized UL_END = new CommonValueLocalized("</ul>", "</ul>");
    public static final ValueLocalized LI = new CommonValueLocalized("<li>", "<li>");
    public static final ValueLocalized LI_END = new CommonValueLocalized("</li>", "</li>");


    /**
     * Pseudo state names passed to isNeprihlasenySmiVidetCastProhlizeni, so the
     * PROHLIZENI_ANONYMOVI_* lists control them after upper-casing, e.g. as
     * "KVALIFIKACNIPRACE.OSCISLO".
     */
    public static final String PARAM_VALUE_PROHLIZENI_OS_CISLO_VSKP = "KvalifikacniPrace.OsCislo";
    public static final String PARAM_VALUE_STUDENT_VIDI_JINE_STUDENTY = "StudentVidiJineStudenty";
    /**
     * Possible GDPR_ST_ST_VYHLEDAVANI values; "VSE" is used when the parameter is null or empty.
     */
    public static final String PARAM_VALUE_ST_ST_VYHLEDAVANI_VSE = "VSE";
    public static final String PARAM_VALUE_ST_ST_VYHLEDAVANI_JEN_UDAJE = "JEN_UDAJE";
    public static final String PARAM_VALUE_ST_ST_VYHLEDAVANI_NIC = "NIC";

    public static final String PRIVACY_FILTER_REQUEST_ATTR_NAME = "privacyFilter";

    /**
     * Target student's own setting that hides them: when it equals this, the student-role checks
     * grant nothing, apart from a student viewing their own record.
     */
    public static final String ST_ST_VLASTNI_NASTAVENI_UDAJE_SCHOVAT = "N";

}
