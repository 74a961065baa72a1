/*
 * Declares the exam-term service contract. It holds string result codes for sign-up and sign-off
 * attempts and lookups of a student's state-exam terms and offered terms. It also has counters of
 * a student's attempts and a sign-up listing, and operations that clear cached data. The counters,
 * the listing and the invalidation method all take the same filter of subject, term type, teacher,
 * faculty, department and form, passed as plain strings in a fixed order. The counters and the
 * invalidation method also take the student's idno first.
 */
package cz.zcu.stag.logic.managers.terminy;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.zkousky.StatnicovyTermin;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public interface TerminyManager {

    /**
     * The result codes below are plain strings, so callers compare them with equals, not by
     * identity.
     */
    public static final String KOD_OK = "OK";
    public static final String KOD_OK_ALE_NEPUJDE_SE_ODEPSAT = "OK_ALE_NEPUJDE_SE_ODEPSAT";
    public static final String KOD_ODHLASENI_NELZE_DOSAZENI_POCTU_REGISTRACI = "ODHLASENI_NELZE_DOSAZENI_POCTU_REGISTRACI";
    public static final String KOD_PRIHLASENI_AZ_PO_SPLNENI_STUD_POVINNOSTI = "PRIHLASENI_AZ_PO_SPLNENI_STUD_POVINNOSTI";
    public static final String KOD_PRIHLASENI_AZ_PO_ODEVZDANI_VSKP = "PRIHLASENI_AZ_PO_ODEVZDANI_VSKP";
    public static final String KOD_PRIHLASENI_POUZE_RA_VYUCUJICIHO = "PRIHLASENI_POUZE_RA_VYUCUJICIHO";
    public static final String KOD_ZAPSAN_NA_JINEM_TERMINU = "ZAPSAN_NA_JINEM_TERMINU";
    public static final String KOD_ZAPSAN_NA_JINEM_ZRUSENEM_TERMINU = "ZAPSAN_NA_JINEM_ZRUSENEM_TERMINU";
    public static final String KOD_NELZE_BEZ_SPLNENEHO_ZAPOCTU = "NELZE_BEZ_SPLNENEHO_ZAPOCTU";
    public static final String KOD_NELZE_S_NESPLNENYM_ZAPOCTEM = "NELZE_S_NESPLNENYM_ZAPOCTEM";
    public static final String KOD_ZPPZK_JIZ_SPLNENO = "ZPPZK_JIZ_SPLNENO";
    public static final String KOD_OPRAVNY_TERMIN_NEMEL_ZADNY_JINY = "OPRAVNY_TERMIN_NEMEL_ZADNY_JINY";
    public static final String KOD_OPRAVNY_TERMIN_POUZE_PRO_1_POKUS = "OPRAVNY_TERMIN_POUZE_PRO_1_POKUS";
    public static final String KOD_OPRAVNY_TERMIN_POUZE_PRO_1_A_2_POKUS = "OPRAVNY_TERMIN_POUZE_PRO_1_A_2_POKUS";
    public static final String KOD_OPRAVNY_TERMIN_POUZE_PRO_2_POKUS = "OPRAVNY_TERMIN_POUZE_PRO_2_POKUS";
    public static final String KOD_OPRAVNY_TERMIN_POUZE_PRO_3_POKUS = "OPRAVNY_TERMIN_POUZE_PRO_3_POKUS";
    public static final String KOD_DEKANSKY_TERMIN_NESMI = "DEKANSKY_TERMIN_NESMI";
    public static final String KOD_OBSAZENO = "OBSAZENO";
    /**
     * "final static" and "static final" mean the same thing; these two codes behave like the
     * others.
     */
    public final static String KOD_DEADLINE_ZAPISU_UPLYNUL = "DEADLINE_ZAPISU_UPLYNUL";
    public final static String KOD_DEADLINE_ODZAPISU_UPLYNUL = "DEADLINE_ODZAPISU_UPLYNUL";
    public static final String KOD_ZAPIS_ZATIM_NELZE = "ZAPIS_ZATIM_NELZE";
    public static final String KOD_BYL_JIZ_NA_MAX_POCTU_TERMINU = "BYL_JIZ_NA_MAX_POCTU_TERMINU";
    public static final String KOD_NESPLNENA_PREREKVIZITA = "NESPLNENA_PREREKVIZITA";
    public static final String KOD_DLUZI_ZA_STUDIUM = "DLUZI_ZA_STUDIUM";
    public static final String KOD_MAX_POCET_ZAPISU_DOSAZENO = "MAX_POCET_ZAPISU_DOSAZENO";
    public static final String KOD_KONTO_ZABLOKOVANO = "KONTO_ZABLOKOVANO";
    public static final String KOD_KONTO_NEEXISTUJE = "KONTO_NEEXISTUJE";
    public static final String KOD_NESPLNUJE_OMEZENI_TERMINU = "NESPLNUJE_OMEZENI_TERMINU";
    public static final String KOD_PODMINENY_TYP_TERMINU_NESPLNEN = "PODMINENY_TYP_TERMINU_NESPLNEN";
    public static final String KOD_TERMIN_JAKO_PODMINUJICI_JIZ_SPLNEN = "TERMIN_JAKO_PODMINUJICI_JIZ_SPLNEN";
    public static final String KOD_PRERUSENE_STUDIUM_JEN_TERM_SZZ = "PRERUSENE_STUDIUM_JEN_TERM_SZZ";
    public static final String KOD_NELZE = "NELZE";
    /**
     * Unlike the earlier codes, the values of this and the next two constants include the "KOD_"
     * prefix. Code that matches raw strings must include that prefix.
     */
    public static final String KOD_ZAPIS_DO_FRONTY_CEKATELU_NENI_PRO_PREDMET_POVOLEN = "KOD_ZAPIS_DO_FRONTY_CEKATELU_NENI_PRO_PREDMET_POVOLEN";
    public static final String KOD_ZAPSAN_V_JINE_FRONTE = "KOD_ZAPSAN_V_JINE_FRONTE";
    public static final String KOD_NULOVY_LIMIT_U_TERMINU = "KOD_NULOVY_LIMIT_U_TERMINU";

    /**
     * Vrací státnicové termíny studenta.
     *
     * @param stagUser   objekt reprezentující uživatele
     * @param resourceInfo jazykové lokalizace
     * @return list termínů
     */
    public List<StatnicovyTermin> getStatnicoveTerminyStudenta(StagUser stagUser, String stprIdno, Locale resourceInfo);

    /**
     * Vrací nabízené termíny studenta.
     *
     * @param stagUser   objekt reprezentující uživatele
     * @param resourceInfo jazykové lokalizace
     * @return list termínů
     */
    public List<Map<String,Object>> getNabizeneTerminyStudenta(StagUser stagUser, String bustIdno, Locale resourceInfo);

    /**
     * The last six parameters form the shared filter. Because every argument is a String, swapping
     * two of them still compiles but selects different data.
     */
    public int getPocetNeomluvenychPokusuStudenta(String idno, String predmet, String typ_terminu, String ucitel, String fakulta, String katedra, String forma);

    /**
     * Takes the same parameters in the same order as the unexcused-attempt counter, so a caller
     * can query both counts with one argument set.
     */
    public int getPocetPokusuSUcastiStudenta(String idno, String predmet, String typ_terminu, String ucitel, String fakulta, String katedra, String forma);

    /**
     * The date is passed as a String, not a date type; apart from it, the filter matches the
     * attempt counters except for the student id.
     */
    public List<Map<String, Object>> getPrihlasovaniNaTerminy(String predmet, String typ_terminu, String datum, String ucitel, String fakulta, String katedra, String forma);

    /**
     * klic selects which entry of the sign-up listing cache to clear.
     */
    public void cleanPrihlasovaniNaTerminyCache(String klic);

    /**
     * Vyčistí cache s počty pokusů studenta.
     */
    public void cleanPoctyPokusuCache(String klic);

    /**
     * Takes the same seven values as the attempt counters. Arguments should match those calls
     * exactly for the same student and filter to be invalidated.
     */
    public void znevalidneniZaznamuPoctuPokusuUPredmetuATypuTerminu(String idno, String predmet, String typ_terminu, String ucitel, String fakulta, String katedra, String forma);
}
