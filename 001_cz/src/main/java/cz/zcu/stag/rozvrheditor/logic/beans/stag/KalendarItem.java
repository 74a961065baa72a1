/*
 * Represents one calendar date with its schedule attributes, loaded from a result-set row and
 * keyed by the date alone. setDatum is the one place that derives realnyDenVTydnu from the date,
 * and loadFromResultSet goes through it too. Equality, hashing, ordering, XML key storage and
 * export all use datum. An instance restored from XML has only the date, and it is replaced
 * through the calendar manager once isFullyLoaded shows rozvrhDen missing.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.EntitySearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.TimeUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.joda.time.LocalDate;

public class KalendarItem implements EntitySearchableToRozvrh, Comparable<KalendarItem> {
    private static final Logger logger = Logger.getLogger(KalendarItem.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private LocalDate datum; //pk
    private String realnyDenVTydnu;
    private String rokPlatnosti;
    private String rozvrhDen;
    private String typRozvrhDne;
    private String typTydne;
    private int cisloTydne;

    public void loadFromResultSet(ResultSet resultSet) throws SQLException {
        Date date = resultSet.getDate("datum");
        // Routed through setDatum so the derived weekday is recomputed; a null SQL date gives a
        // null datum.
        setDatum(date == null ? null : new LocalDate(date.getTime()));
        rokPlatnosti = resultSet.getString("rok_platnosti");
        rozvrhDen = resultSet.getString("rozvrh_den");
        typRozvrhDne = resultSet.getString("typ_rozvrh_dne");
        typTydne = resultSet.getString("typ_tydne");
        // getInt returns 0 for an SQL NULL week number.
        cisloTydne = resultSet.getInt("cislo_tydne");
    }

    /**
     * True for every rozvrhDen value except "Rd", including null.
     */
    public boolean isMuzeZdeBytRozvrh() {
        return !"Rd".equals(rozvrhDen);
    }

    public boolean isSvatek() {
        return "Sv".equals(rozvrhDen);
    }

    @Override
    public String getNazev() {
        return getDatumStr();
    }

    @Override
    public String getNazevProDohledavac() {
        return getNazev();
    }

    public String getDatumStr() {
        return TimeUtils.dfDateShort.print(datum);
    }

    public LocalDate getDatum() {
        return datum;
    }

    public java.util.Date getDatumDate() {
        return datum.toDate();
    }

    public void setDatum(LocalDate datum) {
        this.datum = datum;

        realnyDenVTydnu = null;
        if (datum != null) {
            try {
                // Joda getDayOfWeek runs from 1 (Monday) to 7 (Sunday), so subtracting 1 gives a
                // 0-based index; a Wednesday picks index 2. Any failure is logged and leaves the
                // field null.
                realnyDenVTydnu = RozvrhovaAkce.DNY_V_TYDNU_TXT[datum.getDayOfWeek() - 1];
            } catch (Exception e) {
                logger.error("Chyba prevodu realneho dne", e);
            }
        }
    }

    public String getRealnyDenVTydnu() {
        return realnyDenVTydnu;
    }

    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    public String getRozvrhDen() {
        return rozvrhDen;
    }

    public void setRozvrhDen(String rozvrhDen) {
        this.rozvrhDen = rozvrhDen;
    }

    public String getTypRozvrhDne() {
        return typRozvrhDne;
    }

    public void setTypRozvrhDne(String typRozvrhDne) {
        this.typRozvrhDne = typRozvrhDne;
    }

    public String getTypTydne() {
        return typTydne;
    }

    public void setTypTydne(String typTydne) {
        this.typTydne = typTydne;
    }

    /**
     * Joins week number and week type with a slash; week 5 gives "5/" followed by typTydne.
     */
    public String getTydenFull() {
        return cisloTydne + "/" + typTydne;
    }


    public int getCisloTydne() {
        return cisloTydne;
    }

    public void setCisloTydne(int cisloTydne) {
        this.cisloTydne = cisloTydne;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof KalendarItem)) return false;

        KalendarItem that = (KalendarItem) o;

        // Compares only datum, matching hashCode and compareTo.
        if (!datum.equals(that.datum)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return datum.hashCode();
    }

    @Override
    public String toString() {
        return "KalendarItem{" +
                "datum=" + datum +
                ", rokPlatnosti='" + rokPlatnosti + '\'' +
                ", rozvrhDen='" + rozvrhDen + '\'' +
                ", typRozvrhDne='" + typRozvrhDne + '\'' +
                ", typTydne=" + typTydne +
                ", cisloTydne=" + cisloTydne +
                '}';
    }

    @Override
    public void savePKToElement(Element element) {
        // Stores the date as epoch milliseconds at midnight in the default time zone;
        // loadPKFromElement turns those milliseconds back into a LocalDate in the same zone,
        // giving the same date.
        XMLUtils.longToElementText(element.addElement("date"), datum.toDateTimeAtStartOfDay().getMillis());
    }

    @Override
    public void loadPKFromElement(Element element) {
        Long l = XMLUtils.elementTextToLong(element.element("date"));
        // When XMLUtils returns null, datum is cleared. The field is assigned directly rather than
        // through setDatum, so realnyDenVTydnu is not updated here.
        if (l == null) {
            datum = null;
        } else {
            long l2 = l;
            datum = new LocalDate(l2);
        }
    }

    @Override
    public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess staticAccess) {
        return staticAccess.getReKalendarManager().getKalendarItem(getDatum());
    }

    @Override
    public boolean isFullyLoaded() {
        // rozvrhDen is set only by loading or setRozvrhDen, so a key-only instance from XML
        // reports false.
        return rozvrhDen != null;
    }

    @Override
    public String getPrimaryKeyForExport() {
        return TimeUtils.dfDateFile.print(datum);
    }

    @Override
    public int compareTo(KalendarItem o) {
        return datum.compareTo(o.datum);
    }

    @Override
    public int getEntityType() {
        return ENTITY_TYPE_DATUM;
    }

    @Override
    public String getFilterCaption() {
        return "Rozvrh dne "+getNazev();
    }
}
