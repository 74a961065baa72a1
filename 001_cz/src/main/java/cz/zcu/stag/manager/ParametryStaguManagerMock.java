/*
 * Implements ParametryStaguManager with no data source behind it. Every text lookup returns the
 * value that a String-to-String map holds under the parameter code, ignoring all other arguments.
 * Every numeric, date and map lookup, and getCleanUrl, returns null. The map is supplied through
 * setMockStringValues, and isReady reports true unconditionally.
 */
package cz.zcu.stag.manager;

import cz.zcu.stag.beans.users.StagUserRole;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ParametryStaguManagerMock implements ParametryStaguManager {

    /**
     * Starts as an empty HashMap, so text lookups made before the setter is called return null
     * instead of failing.
     */
    private Map<String, String> mockStringValues = new HashMap<>();

    public void setMockStringValues(Map<String, String> mockStringValues) {
        // Keeps the given map itself, so later changes to that map show up in lookups; passing
        // null makes every text lookup throw NullPointerException.
        this.mockStringValues = mockStringValues;
    }

    @Override
    public String selectTextovyParametrUniv(String paramKod) {
        return mockStringValues.get(paramKod);
    }

    @Override
    public String selectTextovyParametrUniv(String paramKod, Integer paramIndex) {
        // The index is ignored: with a map holding "K" -> "a", code "K" yields "a" for index 0, 5
        // or null, the same as the one-argument overload.
        return mockStringValues.get(paramKod);
    }

    @Override
    public Long getCiselnyParametrUniv(String paramKam) {
        // Numeric lookups return null rather than zero, so a caller that unboxes the Long gets a
        // NullPointerException.
        return null;
    }

    @Override
    public Float getCiselnyParametrUnivFloat(String paramKod) {
        return null;
    }

    @Override
    public Date selectDatumParametrUniv(String paramKod) {
        return null;
    }

    @Override
    public String selectTextovyParametrFak(String paramKod, String zkrFak) {
        return mockStringValues.get(paramKod);
    }

    @Override
    public String selectTextovyParametrFak(String paramKod, StagUserRole user) {
        return mockStringValues.get(paramKod);
    }

    @Override
    public String selectTextovyParametrFak(String paramKod, String zkrFak, Integer paramIndex) {
        return mockStringValues.get(paramKod);
    }

    @Override
    public String selectTextovyParametrFak(String paramKod, StagUserRole user, Integer paramIndex) {
        return mockStringValues.get(paramKod);
    }

    @Override
    public Long getCiselnyParametrFak(String paramKod, String zkrFak) {
        return null;
    }

    @Override
    public Long getCiselnyParametrFak(String paramKod, StagUserRole user) {
        return null;
    }

    @Override
    public Date selectDatumParametrFak(String paramKod, String zkrFak) {
        return null;
    }

    @Override
    public Date selectDatumParametrFak(String paramKod, StagUserRole user) {
        return null;
    }

    @Override
    public String selectTextovyParametrKat(String paramKod, String paramZkratkaKat) {
        return mockStringValues.get(paramKod);
    }

    @Override
    public String selectTextovyParametrKat(String paramKod, String paramZkratkaKat, Integer paramIndex) {
        return mockStringValues.get(paramKod);
    }

    @Override
    public Long getCiselnyParametrKat(String paramKod, String paramZkratkaKat) {
        return null;
    }

    @Override
    public Float getCiselnyParametrKatFloat(String paramKod, String paramZkratkaKat) {
        return null;
    }

    @Override
    public Date selectDatumParametrKat(String paramKod, String paramZkratkaKat) {
        return null;
    }

    @Override
    public Date selectDatumParametrRokKat(String paramKod, int paramRok, String paramZkratkaKat) {
        return null;
    }

    @Override
    public String selectTextovyParametrRokKat(String paramKod, int paramRok, String paramZkratkaKat) {
        // The year and the other key play no part; only the code selects the value.
        return mockStringValues.get(paramKod);
    }

    @Override
    public String selectTextovyParametrOc(String paramKod, String paramOs_cislo) {
        return mockStringValues.get(paramKod);
    }

    @Override
    public String selectTextovyParametrOc(String paramKod, String paramOs_cislo, Integer paramIndex) {
        return mockStringValues.get(paramKod);
    }

    @Override
    public Long getCiselnyParametrOc(String paramKod, String paramOs_cislo) {
        return null;
    }

    @Override
    public Map getOdkazyNaKnihovny() {
        return null;
    }

    @Override
    public String getCleanUrl() {
        return null;
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
