/*
 * Declares lookups of configured parameters by code at several scopes, marked by the method-name
 * suffixes Univ, Fak, Kat, RokKat and Oc. Every scope has a text (String) lookup, and some scopes
 * also have numeric (Long or Float) or date (Date) lookups. Scoped methods take the scope's key
 * after the code. The Fak lookups accept that key either as a string or as a StagUserRole, and
 * several text lookups add an index argument. The interface extends CleanUrlSetupService and
 * re-declares getCleanUrl.
 */
package cz.zcu.stag.manager;

import cz.zcu.servlets.CleanUrlSetupService;
import cz.zcu.stag.beans.users.StagUserRole;

import java.util.Date;
import java.util.Map;

public interface ParametryStaguManager extends CleanUrlSetupService {
    /**
     * An interface constant is implicitly public static final, so implementations and callers all
     * read this one name string from here.
     */
    String PARAMETRY_STAGU_CACHE_NAME = "static-parametry-stagu";

    String selectTextovyParametrUniv(String paramKod);

    String selectTextovyParametrUniv(String paramKod, Integer paramIndex);

    Long getCiselnyParametrUniv(String paramKam);

    Float getCiselnyParametrUnivFloat(String paramKod);

    Date selectDatumParametrUniv(String paramKod);

    String selectTextovyParametrFak(String paramKod, String zkrFak);

    String selectTextovyParametrFak(String paramKod, StagUserRole user);

    String selectTextovyParametrFak(String paramKod, String zkrFak, Integer paramIndex);

    String selectTextovyParametrFak(String paramKod, StagUserRole user, Integer paramIndex);

    Long getCiselnyParametrFak(String paramKod, String zkrFak);

    Long getCiselnyParametrFak(String paramKod, StagUserRole user);

    Date selectDatumParametrFak(String paramKod, String zkrFak);

    Date selectDatumParametrFak(String paramKod, StagUserRole user);

    String selectTextovyParametrKat(String paramKod, String paramZkratkaKat);

    String selectTextovyParametrKat(String paramKod, String paramZkratkaKat, Integer paramIndex);

    Long getCiselnyParametrKat(String paramKod, String paramZkratkaKat);

    Float getCiselnyParametrKatFloat(String paramKod, String paramZkratkaKat);

    Date selectDatumParametrKat(String paramKod, String paramZkratkaKat);

    Date selectDatumParametrRokKat(String paramKod, int paramRok, String paramZkratkaKat);

    String selectTextovyParametrRokKat(String paramKod, int paramRok, String paramZkratkaKat);

    String selectTextovyParametrOc(String paramKod, String paramOs_cislo);

    String selectTextovyParametrOc(String paramKod, String paramOs_cislo, Integer paramIndex);

    Long getCiselnyParametrOc(String paramKod, String paramOs_cislo);

    Map getOdkazyNaKnihovny();

    @Override
    String getCleanUrl();
}
