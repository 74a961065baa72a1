/*
 * Holds the settings of one portal function identified by its key, filled either from a Properties
 * set, where each value is stored under the key plus a suffix, or from a parsed portal Page
 * together with the roles that apply to it. Both loaders append to the same roleIDs list rather
 * than replacing it, so a second load adds duplicates. containsRoleID answers access checks
 * against that list. Equality and hash code depend on the key alone.
 */
package cz.zcu.stag.logic.beans.stagportal;

import cz.zcu.portal.structure.beans.Page;
import cz.zcu.portal.structure.beans.RoleType;
import cz.zcu.portletpages.stagportal.StagPortalPage;
import cz.zcu.portlets.DebugUtils;
import cz.zcu.portlets.HelperFunctions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.springframework.util.StringUtils;

/**
 * Bean pro uchování informací o konkrétní van-stag stránce
 */
public class StagPortalPageImpl implements StagPortalPage {


    /**
     * Each listed student variant also grants the plain role ST in loadFromPage; for example,
     * STUDENTS-KOMB puts both STUDENTS-KOMB and ST into roleIDs.
     */
    public static final Map<String, String> ROLE_PRIDAT = Map.ofEntries(
            Map.entry("STUDENTS-PREZ", "ST"),
            Map.entry("STUDENTS-KOMB", "ST"),
            Map.entry("STUDENTS-DIST", "ST"),
            Map.entry("STUDENTS-DOKT", "ST"),
            Map.entry("STUDENTS-RIGO", "ST"),
            Map.entry("STUDENTS-PRIJEZD", "ST")
    );
    private String key;
    private String url1;
    private String url2;
    private String nazev;

    /**
     * Znazornuje, zda je funkce, na které vazba v portálových strukturách ukazuje, převedena na předzápis.
     */
    private boolean predzapis = false;
    /**
     * Zda zobrazovat odpočet session.
     */
    private boolean zobrazitOdpocetSession = false;
    /**
     * Zda umožnit STAGovému uživateli obnovení session vybrané funkce v STAGu.
     */
    private boolean umoznitObnoveniSession = false;
    /**
     * Seznam ID rolí, pro které je funkce dostupná (případně <b>ANY</b>).
     */
    private List<String> roleIDs = new ArrayList<>(2);
    /**
     * Copied unchanged from the property or page attribute and may be null.
     */
    private String funkceOmezeniNazev;
    /**
     * True only when the source value is "1"; a missing property defaults to "0".
     */
    private boolean stagAccountMustBeOk;

    public StagPortalPageImpl(final String key) {
        this.key = key;
    }

    /**
     * The given list is stored, not copied, so later loads append to the caller's list, and
     * entries already in it keep loadFromPage from adding ANY.
     */
    public StagPortalPageImpl(final String key, List<String> roleIDs) {
        this.key = key;
        this.roleIDs = roleIDs;
    }

    /**
     * Zdali seznam rolí dané funkce obsahuje roli se zadaným ID.
     */
    public boolean containsRoleID(String roleID) {
        // Only the argument is trimmed; entries read from properties are trimmed on load, but
        // entries taken from page roles are stored as they came.
        return roleID != null && roleIDs.contains(roleID.trim());
    }

    /**
     * Each value is read from a property named after the key; for key X, the first URL comes from
     * X.url1.
     */
    public void loadFromProperties(Properties prop) {
        url1 = prop.getProperty(key + ".url1", null);
        url2 = prop.getProperty(key + ".url2", null);
        nazev = prop.getProperty(key + ".nazev", null);
        funkceOmezeniNazev = prop.getProperty(key + ".funkce_omezeni_nazev", null);
        stagAccountMustBeOk = "1".equalsIgnoreCase(prop.getProperty(key + ".stag_account_must_be_ok", "0"));

        // Any value that HelperFunctions.isEmpty does not treat as empty marks the function as
        // moved to pre-registration.
        predzapis = !HelperFunctions.isEmpty(prop.getProperty(key + ".predzapis", ""));
        // A missing property yields "" rather than "0", so both session flags default to true and
        // only an explicit "0" turns them off.
        zobrazitOdpocetSession = (!"0".equals(prop.getProperty(key + ".zobrazit_odpocet_session", "")));
        umoznitObnoveniSession = (!"0".equals(prop.getProperty(key + ".umoznit_obnoveni_session", "")));
        // Enabling session renewal also switches the countdown on, even when that was explicitly
        // set to "0".
        if (umoznitObnoveniSession) {
            zobrazitOdpocetSession = true;
        }

        final String role = prop.getProperty(key + ".role", "");
        if (role != null) {
            // Splits on commas; "A, B" yields "A" and " B", which is trimmed to "B" below, and an
            // empty value adds nothing.
            String[] strings = StringUtils.commaDelimitedListToStringArray(role);
            for (String s : strings) {
                if (s != null) {
                    roleIDs.add(s.trim());
                }
            }
        }
    }

    /**
     * Naplní položky beany z portálové stránky a doplní ID rolí;
     * pokud jsou role zadány, ale žádná nevyhovuje, přidá roli ANY.
     */
    public void loadFromPage(Page page, List<RoleType> role) {
        // A null list leaves roleIDs untouched and adds no ANY, while a non-null list with no
        // usable role ends up with ANY.
        if (role != null) {
            for (RoleType roleType : role) {
                final String value = roleType.getValue();
                // Keeps only all-uppercase values other than NIC, so "Admin" is skipped and
                // "ADMIN" is kept.
                if (!"NIC".equals(value) && value.equals(value.toUpperCase())) {
                    roleIDs.add(value);
                    if (ROLE_PRIDAT.get(value) != null) {
                        roleIDs.add(ROLE_PRIDAT.get(value));
                    }
                }
            }
            // Tests the whole list, so roles already present from the constructor also prevent
            // ANY.
            if (roleIDs.size() == 0) {
                roleIDs.add("ANY");
            }
        }

        this.predzapis = !HelperFunctions.isEmpty(page.getPredzapis());
        this.funkceOmezeniNazev = page.getFunkceOmezeniNazev();
        this.stagAccountMustBeOk = "1".equalsIgnoreCase(page.getStagAccountMustBeOk());

        // The display name becomes the key itself; url1 and url2 are not set by this loader.
        this.nazev = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    public String getUrl1() {
        return url1;
    }

    public String getUrl2() {
        return url2;
    }

    public String getNazev() {
        return nazev;
    }

    @Override
    public List<String> getRoleIDs() {
        return roleIDs;
    }

    @Override
    public boolean isPredzapis() {
        return predzapis;
    }

    public boolean isZobrazitOdpocetSession() {
        return zobrazitOdpocetSession;
    }

    public boolean isUmoznitObnoveniSession() {
        return umoznitObnoveniSession;
    }

    @Override
    public String getFunkceOmezeniNazev() {
        return funkceOmezeniNazev;
    }

    @Override
    public boolean isStagAccountMustBeOk() {
        return stagAccountMustBeOk;
    }

    @Override
    public String toString() {
        return "StagPortalPage{" +
                "key='" + key + '\'' +
                ", url1='" + url1 + '\'' +
                ", url2='" + url2 + '\'' +
                ", nazev='" + nazev + '\'' +
                ", roleIDs" + ((roleIDs == null) ? "null" : DebugUtils.collectionToString(roleIDs)) +
                ", predzapis='" + predzapis + '\'' +
                ", zobrazitOdpocetSession='" + zobrazitOdpocetSession + '\'' +
                ", umoznitObnoveniSession='" + umoznitObnoveniSession + '\'' +
                ", roleIDs=" + roleIDs +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StagPortalPageImpl that = (StagPortalPageImpl) o;

        // Only the key is compared, so two pages with the same key but different roles or flags
        // are equal.
        if (key != null ? !key.equals(that.key) : that.key != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }
}
