/*
 * Holds the session state of a student: the list of personal numbers, the selected one, a display
 * name, locale, a list of per-number info maps and a list of per-number pre-enrolment date maps.
 * setAktualniOsCislo reruns setTerminyPredzapisu, which copies the date maps for the selected
 * number into the normal and krouzkovy term fields. The getStav... methods compare dates in those
 * maps with the current time and return 0 (not yet open), 1 (open) or 2 (ended). Only
 * setAktualniOsCislo triggers that selection, so the term list must be set before the number is
 * chosen.
 */
package cz.zcu.stag.commons;

import cz.zcu.util.common.Loggable;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StagPortletsJSR168UserBean implements Loggable {

    /**
     * CONSTANT string
     */
    public static String STAG_PORTLETS_JSR168_USER_BEAN = "StagPortletsJSR168UserBean";

    private String[] osobniCisla = null;
    private String aktualniOsCislo = null;
    private String student = null;

    private String orionUserName = null;

    private Map terminyPredzapisuNorm = null;
    private Map terminyPredzapisuKruzk = null;

    private List info = null;
    private List infoTerminyPredzapisu = null;

    private String portalSessionId = null;

    private Locale aktualniLocale = null;

    /**
     * @return stav normalniho predzapisu 0- nelze jeste predzapisovat
     *         1-stale lze predzapisovat
     *         2-uz skoncil predzapis
     */
    public int getStavNormPredzapisu() {
        // Returns 0 when no normal-term map is selected or normal_od is still in the future, 1
        // while normal_do is still ahead, else 2. For example, od yesterday and do tomorrow give
        // 1. Dates are compared in milliseconds with System.currentTimeMillis().
        if (this.terminyPredzapisuNorm == null)
            return 0;
        else if (((Date) this.terminyPredzapisuNorm.get("normal_od")).getTime() > System.currentTimeMillis())
            return 0;
        else if (((Date) this.terminyPredzapisuNorm.get("normal_do")).getTime() > System.currentTimeMillis())
            return 1;
        else
            return 2;
    }

    /**
     * @return stav kruzkoveho predzapisu 0- nelze jeste predzapisovat
     *         1-stale lze predzapisovat
     *         2-uz skoncil predzapis
     */
    public int getStavKrPredzapisu() {
        // Reads the kruzkovy dates from terminyPredzapisuKruzk, so it returns 0 only when the
        // kruzkovy dates are absent.
        if (this.terminyPredzapisuKruzk == null)
            return 0;
        else if (((Date) this.terminyPredzapisuKruzk.get("krouzkovy_od")).getTime() > System.currentTimeMillis())
            return 0;
        else if (((Date) this.terminyPredzapisuKruzk.get("krouzkovy_do")).getTime() > System.currentTimeMillis())
            return 1;
        else
            return 2;
    }

    public int getStavProhozeni() {
        // Same three-state scheme on prohozeni_od and prohozeni_do, read from the normal-term map,
        // so it reports 0 whenever no normal terms were selected.
        if (this.terminyPredzapisuNorm == null)
            return 0;
        else if (((Date) this.terminyPredzapisuNorm.get("prohozeni_od")).getTime() > System.currentTimeMillis())
            return 0;
        else if (((Date) this.terminyPredzapisuNorm.get("prohozeni_do")).getTime() > System.currentTimeMillis())
            return 1;
        else
            return 2;
    }

    public int getStavZmen() {
        if (this.terminyPredzapisuNorm == null)
            return 0;
        else if (((Date) this.terminyPredzapisuNorm.get("zmena_od")).getTime() > System.currentTimeMillis())
            return 0;
        // Once zmena_od has passed, a null zmena_do counts as already ended, so the result is 2
        // rather than 1.
        Date zmenaDo = (Date) this.terminyPredzapisuNorm.get("zmena_do");
        if (zmenaDo != null && zmenaDo.getTime() > System.currentTimeMillis())
            return 1;
        else
            return 2;
    }


    public String getZakazanySemestrProPredzapis() {
        // "XX" stands in when no normal terms are selected; otherwise the map's nepovoleny_semestr
        // value is returned, which may itself be null.
        return this.terminyPredzapisuNorm == null ? "XX" : ((String) this.terminyPredzapisuNorm.get("nepovoleny_semestr"));

    }


    public String getAktualniOsCislo() {
        return aktualniOsCislo;
    }

    public void setAktualniOsCislo(String aktualniOsCislo) {
        this.aktualniOsCislo = aktualniOsCislo;
        // Recomputes the selected term maps for the new number. A later setInfoTerminyPredzapisu
        // does not do this, so the term list has to be in place before this setter runs.
        this.setTerminyPredzapisu();
    }

    public String[] getOsobniCisla() {
        return osobniCisla;
    }

    public void setOsobniCisla(String[] osobniCisla) {
        this.osobniCisla = osobniCisla;
    }


    public Locale getAktualniLocale() {
        return aktualniLocale;
    }

    public void setAktualniLocale(Locale aktualniLocale) {
        this.aktualniLocale = aktualniLocale;
    }

    /**
     * Scans every entry and lets the last match for the current number win. When nothing matches,
     * both maps are cleared. Each entry must have a non-null "os_cislo".
     */
    public void setTerminyPredzapisu() {
        List pom = null;
        Map m = null;
        // When the term list is null, the previously selected maps are kept as they are rather
        // than cleared.
        if (this.infoTerminyPredzapisu != null) {
            this.setTerminyPredzapisuNorm(null);
            this.setTerminyPredzapisuKruzk(null);
            for (int i = 0; i < this.infoTerminyPredzapisu.size(); i++) {
                m = (Map) this.infoTerminyPredzapisu.get(i);
                // os_cislo is dereferenced as the receiver, so the match is case-sensitive and a
                // null current number matches no entry.
                if (((String) m.get("os_cislo")).equals(this.aktualniOsCislo)) {
                    // The same matched map may be stored in both fields. It counts as normal terms
                    // if either normal date is present, and as krouzkovy terms if either krouzkovy
                    // date is present.
                    if ((m.get("normal_od") == null) && (m.get("normal_do") == null))
                        this.setTerminyPredzapisuNorm(null);
                    else
                        this.setTerminyPredzapisuNorm(m);
                    if ((m.get("krouzkovy_od") == null) && (m.get("krouzkovy_do") == null))
                        this.setTerminyPredzapisuKruzk(null);
                    else
                        this.setTerminyPredzapisuKruzk(m);
                }
            }
        }
    }

    public List getInfo() {
        return info;
    }

    public Map getAktualniInfo() {
        Map result = null;
        if (this.info == null)
            return null;
        for (int i = 0; i < this.info.size(); i++) {
            // Each element is assigned to result before the test, so when nothing matches the loop
            // ends holding the last element rather than null. For example, entries for A and B
            // with current number C return B's map; an empty list returns null.
            if (((String) (result = (Map) this.info.get(i)).get("os_cislo")).equals(this.getAktualniOsCislo()))
                break;
        }
        return result;
    }


    public void setInfo(List info) {
        this.info = info;
    }

    public Map getTerminyPredzapisuNorm() {
        return terminyPredzapisuNorm;
    }

    public void setTerminyPredzapisuNorm(Map terminyPredzapisuNorm) {
        this.terminyPredzapisuNorm = terminyPredzapisuNorm;
    }

    public Map getTerminyPredzapisuKruzk() {
        return terminyPredzapisuKruzk;
    }

    public void setTerminyPredzapisuKruzk(Map terminyPredzapisuKruzk) {
        this.terminyPredzapisuKruzk = terminyPredzapisuKruzk;
    }


    public String getStudent() {
        return student;
    }

    public void setStudent(String student) {
        this.student = student;
    }

    public List getInfoTerminyPredzapisu() {
        return infoTerminyPredzapisu;
    }

    public void setInfoTerminyPredzapisu(List infoTerminyPredzapisu) {
        this.infoTerminyPredzapisu = infoTerminyPredzapisu;
    }


    public String getLogInfo() {
        // Only the user name, current number, name and locale are included, each replaced by a
        // placeholder word when null.
        StringBuffer logInfo = new StringBuffer();
        logInfo.append("\n------ UserSessionBean info ----------\n");
        logInfo.append("\nOrionUserName: ").append((this.orionUserName != null) ? this.orionUserName : "nezjisteno").append("\n");
        logInfo.append("AktualniOsobniCislo: ").append((this.aktualniOsCislo != null) ? this.aktualniOsCislo : "nenacteno").append("\n");
        logInfo.append("Jmeno: ").append((this.student != null) ? this.student : "nenacteno").append("\n");
        logInfo.append("AktualniLocale: ").append((this.aktualniLocale != null) ? this.aktualniLocale.toString() : "nenacteno").append("\n");
        logInfo.append("--------------------------------------\n");

        return logInfo.toString();
    }

    public int getPocetIdentit() {
        // Requires osobniCisla to be set; returns the number of personal numbers held.
        return this.osobniCisla.length;
    }

    public String getPortalSessionId() {
        return portalSessionId;
    }

    public void setPortalSessionId(String portalSessionId) {
        this.portalSessionId = portalSessionId;
    }

    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("StagPortletsJSR168UserBean");
        // Wraps the array in a list view so the numbers themselves are printed instead of the
        // array's identity.
        result.append("{osobniCisla=").append(this.osobniCisla == null ? null : Arrays.asList(this.osobniCisla));
        result.append(", aktualniOsCislo='").append(this.aktualniOsCislo).append('\'');
        result.append(", student='").append(this.student).append('\'');
        result.append(", orionUserName='").append(this.orionUserName).append('\'');
        result.append(", terminyPredzapisuNorm=").append(this.terminyPredzapisuNorm);
        result.append(", terminyPredzapisuKruzk=").append(this.terminyPredzapisuKruzk);
        result.append(", info=").append(this.info);
        result.append(", infoTerminyPredzapisu=").append(this.infoTerminyPredzapisu);
        result.append(", aktualniLocale=").append(this.aktualniLocale);
        result.append('}');
        return result.toString();
    }

    public String getOrionUserName() {
        return orionUserName;
    }

    public void setOrionUserName(String orionUserName) {
        this.orionUserName = orionUserName;
    }
}
