/*
 * Holds the session state of a logged-in teacher: the current role map, the role list, an info
 * map, names, identifiers, e-mail, locale and a list of workplace maps. The role checks read the
 * "id_role" entry of the current role map and compare it, ignoring case, with the two-letter
 * constants. They return false when no role map is set. Workplace membership is decided by
 * scanning the workplace maps for a matching "pk_zkr_prac" value. Nothing here loads data, so
 * callers must fill the fields through the setters before the derived getters give meaningful
 * answers; getLogInfo and toString render the state as text.
 */
package cz.zcu.stag.commons;

import cz.zcu.portlets.DebugUtils;
import cz.zcu.util.common.Loggable;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

public class StagPortletsJSR168UcitelBean implements Loggable {

    /**
     * CONSTANT string
     */
    public static final String STAG_PORTLETS_JSR168_UCITEL_BEAN = "StagPortletsJSR168UcitelBean";

    /**
     * bean
     */
    private Map role = null;
    /**
     * seznam map objektu
     */
    private List seznamRoli = null;
    /**
     * bean
     */
    private Map info = null;

    private String ucitelJmeno = null;
    private String ucitelPrijmJmTitPrac = null;
    private Long ucitidno = null;

    private String orionUserName = null;
    private String stagUserName = null;
    private String email = null;
    /**
     * Starts as "*" rather than null, so getLogInfo prints this value instead of its placeholder
     * unless a caller sets it to null.
     */
    private String aktivniPracoviste = "*";
    /**
     * A list whose elements are cast to Map; isUcitelovoPracoviste reads each element's
     * "pk_zkr_prac" entry.
     */
    private List pracoviste = null;

    private Locale aktualniLocale = null;
    private Logger logger = Logger.getLogger(StagPortletsJSR168UcitelBean.class);

    /**
     * Role codes matched, ignoring case, against the role map's "id_role" value; for example an
     * "id_role" of "ka" still counts as ROLE_KATEDRA.
     */
    public final static String ROLE_KATEDRA = "KA";
    public final static String ROLE_VYUCUJICI = "VY";
    public final static String ROLE_STUDIJNI_REFERENTKA = "SR";
    public final static String ROLE_ECTS_IC = "EI";
    public final static String ROLE_ECTS_DC = "EP";
    public final static String ROLE_FAKULTA = "FA";
    public final static String ROLE_FAKULTNI_ROZVRHAR = "FR";
    public final static String ROLE_FAKULTNI_SUPERROZVRHAR = "FS";
    public final static String ROLE_UNIVERZITNI_ROZVRHAR = "UR";

    public Locale getAktualniLocale() {
        return aktualniLocale;
    }

    public void setAktualniLocale(Locale aktualniLocale) {
        this.aktualniLocale = aktualniLocale;
    }

    public Map getRole() {
        return role;
    }

    public void setRole(Map role) {
        this.role = role;
    }

    /**
     * Returns the raw "id_role" value without case normalisation, or null when no role map is set
     * or the key is absent.
     */
    public String getIdRole() {
        if (this.getRole() != null)
            return (String) this.getRole().get("id_role");
        else
            return null;
    }

    public Long getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(Long ucitidno) {
        this.ucitidno = ucitidno;
    }

    public String getAktivniPracoviste() {
        return aktivniPracoviste;
    }

    public void setAktivniPracoviste(String aktivniPracoviste) {
        this.aktivniPracoviste = aktivniPracoviste;
    }

    public Map getInfo() {
        return info;
    }

    public void setInfo(Map info) {
        this.info = info;
    }


    public String getUcitelJmeno() {
        return ucitelJmeno;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUcitelJmeno(String ucitelJmeno) {
        this.ucitelJmeno = ucitelJmeno;
    }

    public String getStagUserName() {
        return stagUserName;
    }

    public void setStagUserName(String stagUserName) {
        this.stagUserName = stagUserName;
    }

    public String getUcitelPrijmJmTitPrac() {
        return ucitelPrijmJmTitPrac;
    }

    public void setUcitelPrijmJmTitPrac(String ucitelPrijmJmTitPrac) {
        this.ucitelPrijmJmTitPrac = ucitelPrijmJmTitPrac;
    }

    public String getOrionUserName() {
        return orionUserName;
    }

    public void setOrionUserName(String orionUserName) {
        this.orionUserName = orionUserName;
    }

    public List getSeznamRoli() {
        return seznamRoli;
    }

    public void setSeznamRoli(List seznamRoli) {
        this.seznamRoli = seznamRoli;
    }

    public boolean getHasRoleVyucujici() {
        // Every getHasRole... method follows this pattern: a null role map yields false, and a
        // missing "id_role" also yields false because equalsIgnoreCase returns false for a null
        // argument.
        return ((this.getRole() != null) && (ROLE_VYUCUJICI.equalsIgnoreCase((String) this.getRole().get("id_role"))));
    }

    public boolean getHasRoleKatedra() {
        return ((this.getRole() != null) && (ROLE_KATEDRA.equalsIgnoreCase((String) this.getRole().get("id_role"))));

    }

    public boolean getHasRoleECTSIC() {
        return ((this.getRole() != null) && (ROLE_ECTS_IC.equalsIgnoreCase((String) this.getRole().get("id_role"))));
    }

    public boolean getHasRoleECTSDC() {
        return ((this.getRole() != null) && (ROLE_ECTS_DC.equalsIgnoreCase((String) this.getRole().get("id_role"))));
    }

    public boolean getHasRoleReferentka() {
        return ((this.getRole() != null) && (ROLE_STUDIJNI_REFERENTKA.equalsIgnoreCase((String) this.getRole().get("id_role"))));
    }

    public boolean getHasRoleFakulta() {
        return ((this.getRole() != null) && (ROLE_FAKULTA.equalsIgnoreCase((String) this.getRole().get("id_role"))));
    }

    // Fakultni rozvrhar
    public boolean getHasRoleFakultniRozvrhar() {
        return ((this.getRole() != null) && (ROLE_FAKULTNI_ROZVRHAR.equalsIgnoreCase((String) this.getRole().get("id_role"))));
    }

    // Fakultni superrozvrhar
    public boolean getHasRoleFakultniSuperrozvrhar() {
        return ((this.getRole() != null) && (ROLE_FAKULTNI_SUPERROZVRHAR.equalsIgnoreCase((String) this.getRole().get("id_role"))));
    }

    // Universitni rozvrhar
    public boolean getHasRoleUniverzitniRozvrhar() {
        return ((this.getRole() != null) && (ROLE_UNIVERZITNI_ROZVRHAR.equalsIgnoreCase((String) this.getRole().get("id_role"))));
    }

    // role libovolny rozvrhar (fakultni, fakultni super- nebo univerzitni)
    public boolean getHasRoleLibovolnyRozvrhar() {
        // True for any of FR, FS or UR; for example "ur" gives true and "KA" gives false.
        return ((this.getRole() != null) && ((ROLE_FAKULTNI_ROZVRHAR.equalsIgnoreCase((String) this.getRole().get("id_role"))) || (ROLE_FAKULTNI_SUPERROZVRHAR.equalsIgnoreCase((String) this.getRole().get("id_role"))) || (ROLE_UNIVERZITNI_ROZVRHAR.equalsIgnoreCase((String) this.getRole().get("id_role")))));
    }
    /*
  * role is katedra - id katedry
  */

    public String getRoleKatedraID() {
        // Reads "id_katedra" only when the current role is KA; for any other role, or no role at
        // all, it returns null even if the map holds that key.
        return (String) (this.getHasRoleKatedra() ? this.getRole().get("id_katedra") : null);
    }

    /*
  * ucitel muze mit vice pracovist, hleda se zkratka mezi vsemi
  */

    public boolean isUcitelovoPracoviste(final String pracZkr) {
        boolean result = false;
        // A null list or null abbreviation gives false, as does an empty list. Otherwise the
        // abbreviation is compared case-sensitively with each workplace's "pk_zkr_prac", and the
        // loop stops at the first hit.
        if ((this.pracoviste != null) && (pracZkr != null))
            for (int i = 0; i < this.pracoviste.size(); i++)
                if (pracZkr.equals(((Map) this.pracoviste.get(i)).get("pk_zkr_prac"))) {
                    result = true;
                    break;
                }
        return result;
    }

    /*
    * role is fakulty - id fakulty
    */
    public String getRoleFakultaID() {
        // Does not check the role first, so the role map must be set before calling. It returns
        // "id_fakulta" whatever the current role is.
        return (String) this.getRole().get("id_fakulta");
    }

    public List getPracoviste() {
        return pracoviste;
    }

    public void setPracoviste(List pracoviste) {
        this.pracoviste = pracoviste;
    }


    public String getLogInfo() {
        StringBuffer logInfo = new StringBuffer();
        logInfo.append("\n------ UserSessionBean info ----------\n");
        // Each null field is shown as a placeholder word; the info map is expanded through
        // DebugUtils.mapToString, while the role is reduced to its id_role code.
        logInfo.append("\nOrionUserName: ").append((this.orionUserName != null) ? this.orionUserName : "nezjisteno").append("\n");
        logInfo.append("StagUserName: ").append((this.stagUserName != null) ? this.stagUserName : "nenacteno").append("\n");
        logInfo.append("Jmeno: ").append((this.ucitelJmeno != null) ? this.ucitelJmeno : "nenacteno").append("\n");
        logInfo.append("Ucitidno: ").append((this.ucitidno != null) ? this.ucitidno.toString() : "nenacteno").append("\n");
        logInfo.append("Locale: ").append((this.aktualniLocale != null) ? this.aktualniLocale.toString() : "nenacteno").append("\n");
        logInfo.append("Info: ").append((this.info == null ? "null" : DebugUtils.mapToString(this.info))).append("\n");
        logInfo.append("Role: ").append((this.role != null) ? (String) this.getRole().get("id_role") : "nenacteno").append("\n");
        logInfo.append("Pracoviste").append((this.pracoviste != null) ? this.pracoviste.toString() : "nenacteno").append("\n");
        logInfo.append("Aktivni pracoviste: ").append((this.aktivniPracoviste != null) ? this.aktivniPracoviste : "nenacteno").append("\n");
        logInfo.append("--------------------------------------\n");

        return logInfo.toString();
    }


    public String toString() {
        // Unlike getLogInfo, this prints every field as it is, so unset fields appear as "null".
        StringBuffer result = new StringBuffer();
        result.append("StagPortletsJSR168UcitelBean");
        result.append("{role=").append(this.role);
        result.append(", seznamRoli=").append(this.seznamRoli);
        result.append(", info=").append(this.info);
        result.append(", ucitelJmeno='").append(this.ucitelJmeno).append('\'');
        result.append(", ucitelPrijmJmTitPrac='").append(this.ucitelPrijmJmTitPrac).append('\'');
        result.append(", ucitidno=").append(this.ucitidno);
        result.append(", orionUserName='").append(this.orionUserName).append('\'');
        result.append(", stagUserName='").append(this.stagUserName).append('\'');
        result.append(", email='").append(this.email).append('\'');
        result.append("Pracoviste").append((this.pracoviste != null) ? this.pracoviste.toString() : "nenacteno").append("\n");
        result.append(", aktivniPracoviste='").append(this.aktivniPracoviste).append('\'');
        result.append(", aktualniLocale=").append(this.aktualniLocale);
        result.append('}');
        return result.toString();
    }
}
