/*
 * Holds the notification search filter, made of an unread-only flag, an optional start timestamp
 * and an optional single notification id. It persists the filter as a JSON string under a fixed
 * key in portlet preferences. loadSettings and serializeSettings must use the same key. Loading
 * falls back to a bean with defaults applied whenever nothing is stored or parsing fails.
 */
package cz.zcu.stag.dao.notifikace;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.text.JSONUtils;

import java.io.Serializable;
import java.util.Date;

import javax.portlet.PortletPreferences;

/**
 * Obsahuje nastavení filtru pro vyhledávání notifikací.
 */
public class NotifikaceSearchBean implements Serializable {

    private static final long serialVersionUID = 1037265264381114332L;
    /**
     * Applied only by nastavUserFilterDefaults; both constructors leave jenNeprectene false.
     */
    private static final boolean DEFAULT_JEN_NEPRECTENE = true;
    private boolean jenNeprectene;
    /**
     * Milliseconds since the epoch, as java.util.Date takes them; null makes getDateFromDate
     * return null.
     */
    private Long fromTimestamp;

    private Long notiIdno;

    public NotifikaceSearchBean() {
    }

    public NotifikaceSearchBean(Long notiIdno) {
        this.notiIdno = notiIdno;
    }

    /**
     * Returns this so it can be chained after the constructor, as loadSettings does.
     */
    public NotifikaceSearchBean nastavUserFilterDefaults() {
        this.jenNeprectene = DEFAULT_JEN_NEPRECTENE;
        return this;
    }

    /**
     * Uloží tento vyhledávací filtr pro notifikace do konfigurace portletu.
     *
     * @param portletPreferences konfigurace portletu
     */
    public void serializeSettings(PortletPreferences portletPreferences) {
        try {
            // Any exception from serializing, setting or storing is caught and dropped, so the
            // method returns normally even when nothing was saved.
            String serialized = JSONUtils.JSON_OBJECT_MAPPER.writeValueAsString(this);
            portletPreferences.setValue("cz.zcu.civ.userpreference.notifikace.search.bean", serialized);
            portletPreferences.store();
        } catch (Exception ignore) {
        }
    }

    /**
     * Načte aktuální vyhledávací filtr pro notifikace z konfigurace portletu.
     *
     * @param portletPreferences konfigurace portletu
     * @return nastavení filtru pro notifikace pro konkrétního uživatele
     */
    public static NotifikaceSearchBean loadSettings(PortletPreferences portletPreferences) {
        try {
            // Passing null as the default makes a missing key come back as null, which the
            // emptiness check below turns into defaults.
            String serialized = portletPreferences.getValue("cz.zcu.civ.userpreference.notifikace.search.bean", null);

            if (HelperFunctions.isEmpty(serialized)) {
                return new NotifikaceSearchBean().nastavUserFilterDefaults();
            }

            return JSONUtils.JSON_OBJECT_MAPPER.readValue(serialized, NotifikaceSearchBean.class);
        } catch (Exception e) {
            // A stored value that the mapper cannot read back also yields the defaults rather than
            // an error.
            return new NotifikaceSearchBean().nastavUserFilterDefaults();
        }
    }

    /**
     * Builds a fresh Date on each call; for example, fromTimestamp 0 gives the epoch instant and
     * null gives null.
     */
    public Date getDateFromDate() {
        return fromTimestamp == null ? null : new Date(fromTimestamp);
    }

    public boolean isJenNeprectene() {
        return jenNeprectene;
    }

    public void setJenNeprectene(boolean jenNeprectene) {
        this.jenNeprectene = jenNeprectene;
    }

    public Long getFromTimestamp() {
        return fromTimestamp;
    }

    public void setFromTimestamp(Long fromTimestamp) {
        this.fromTimestamp = fromTimestamp;
    }

    public Long getNotiIdno() {
        return notiIdno;
    }

    public void setNotiIdno(Long notiIdno) {
        this.notiIdno = notiIdno;
    }

    @Override
    public String toString() {
        return "NotifikaceSearchBean{" +
          "jenNeprectene=" + jenNeprectene +
          ", fromTimestamp=" + fromTimestamp +
          ", notiIdno=" + notiIdno +
          '}';
    }
}
