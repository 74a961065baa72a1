package cz.zcu.stag.logic.beans.stagportal;

import cz.zcu.portletpages.stagportal.StagPortalPage;
import cz.zcu.portlets.DebugUtils;
import cz.zcu.portlets.HelperFunctions;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.springframework.util.StringUtils;

/**
 * An StagPortalPage implementation.
 *
 * @see cz.zcu.portletpages.stagportal.StagPortalPage
 */
public class StagPortalPageImpl implements StagPortalPage {
    /** Identifikátor (klíč) v enumu. */
    private String key;
    /** Obecná URL nejen pro Custom portlet. */
    private String url1;
    /** URL konkrétně pro Custom portlet. */
    private String url2;
    /** Název stránky, který může být použits např. jako text obrázkového odkazu. */
    private String nazev;
    /** Informace, jestli je tato stránka (custom portlet) jen předzápisový. Jinak může být i běžný. */
    private boolean predzapis = false;
    /** Informace, jestli se má zobrazit aktuálneí session u tohoto portletu nebo ne. */
    private boolean zobrazitOdpocetSession = false;
    /** Informace, jestli se při zobrazení odpočtu session zobrazovat tlačítko pro provedení refreshe session. */
    private boolean umoznitObnoveniSession = false;
    /** Role, pro které je stránka dostupná nebo prázdné, pokud je dostupná pro všechny přihlášené uživatele. */
    private List<String> roleIDs = new ArrayList<>(2);

    /**
     * Default constructor of page.
     *
     * @param key key string of page
     */
    public StagPortalPageImpl(final String key) {
        // The key is the prefix of every property read in loadFromProperties, so a page finds only
        // the entries written as "<key>.url1", "<key>.role" and so on.
        this.key = key;
    }

    @Override
    public boolean containsRoleID(final String roleID) {
        // The argument is trimmed to match the stored IDs, which loadFromProperties also trims; a
        // null role ID always gives false.
        return roleID != null && roleIDs.contains(roleID.trim());
    }


    @Override
    public void loadFromProperties(final Properties prop) {
        // A missing url1, url2 or nazev stays null rather than becoming an empty string.
        this.url1 = prop.getProperty(this.key + ".url1", null);
        this.url2 = prop.getProperty(this.key + ".url2", null);
        this.nazev = prop.getProperty(this.key + ".nazev", null);
        // Any non-empty value turns predzapis on, so "0" and "false" count as true as well; only
        // an absent or empty entry leaves it off.
        this.predzapis = !HelperFunctions.isEmpty(prop.getProperty(this.key + ".predzapis", "")); // pokud je uvedeno, asi nepsali 0, tedy jednička, ale klidně i true
        // Only the exact value "0" switches the countdown off; an absent, empty or any other value
        // leaves it on.
        this.zobrazitOdpocetSession = !"0".equals(prop.getProperty(this.key + ".zobrazit_odpocet_session", "")); // pokud je nastaveno na prázdno, je to defaultní
        this.umoznitObnoveniSession = !"0".equals(prop.getProperty(this.key + ".umoznit_obnoveni_session", "")); // pokud je nastaveno na prázdno, je to defaultní
        // A refresh button needs the countdown shown, so enabling refresh forces the countdown on
        // even when it was set to "0".
        if(this.umoznitObnoveniSession) this.zobrazitOdpocetSession = true;

        // The default is "", so role is never null here and the null check below always passes.
        final String role = prop.getProperty(this.key + ".role", "");
        if (role != null) {
            // An empty string yields no elements, which leaves roleIDs empty, and an empty list
            // means the page is open to every logged-in user. Example: " ST, VY " is stored as
            // [ST, VY].
            final String[] strings = StringUtils.commaDelimitedListToStringArray(role);
            for (final String s : strings) {
                if (s != null){
                    // Roles are added, never replaced, so calling loadFromProperties twice on one
                    // instance duplicates the entries.
                    roleIDs.add(s.trim());
                }
            }
        }
    }
    
    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getUrl1() {
        return url1;
    }

    @Override
    public String getUrl2() {
        return url2;
    }

    @Override
    public String getNazev() {
        return nazev;
    }

    @Override
    public List<String> getRoleIDs() {
        // This returns the live list, so callers that modify it change this page's roles.
        return roleIDs;
    }

    @Override
    public boolean isPredzapis() {
        return predzapis;
    }

    @Override
    public boolean isZobrazitOdpocetSession() {
        return zobrazitOdpocetSession;
    }

    @Override
    public boolean isUmoznitObnoveniSession() {
        return umoznitObnoveniSession;
    }

    @Override
    public String toString() {
        return "StagPortalPage{" +
                "key='" + key + '\'' +
                ", url1='" + url1 + '\'' +
                ", url2='" + url2 + '\'' +
                ", nazev='" + nazev + '\'' +
                ", roleIDs" + (roleIDs == null ? "null" : DebugUtils.collectionToString(roleIDs)) +
                ", predzapis='" + predzapis + '\'' +
                ", zobrazitOdpocetSession='" + zobrazitOdpocetSession + '\'' +
                ", umoznitObnoveniSession='" + umoznitObnoveniSession + '\'' +
                ", roleIDs=" + roleIDs +
                '}';
    }

    @Override
    public boolean equals(final Object o) {
        // Equality and the hash use only the key, so two pages with the same key but different
        // properties are equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final StagPortalPageImpl that = (StagPortalPageImpl) o;
        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }
}
