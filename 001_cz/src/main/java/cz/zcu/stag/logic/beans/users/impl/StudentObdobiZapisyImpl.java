/*
 * Holds a registration period as two optional Joda DateTime bounds. The bounds are set directly,
 * through setters, or from a JDBC row whose column names are a prefix plus "_od" and "_do".
 * getStav classifies the period against the current time, and isPovoleno builds on that result.
 * printToHTML formats the bounds with the shared pattern or falls back to a localized message. The
 * class is Serializable and JAXB binds it through its fields.
 */
package cz.zcu.stag.logic.beans.users.impl;

import cz.zcu.stag.beans.users.StudentObdobiZapisy;
import cz.zcu.util.resources.ResourceInfo;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

@XmlRootElement(namespace = "http://stag-ws.zcu.cz/", name = "studentObdobiZapisy")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentObdobiZapisyType")
public class StudentObdobiZapisyImpl implements StudentObdobiZapisy, Serializable {
    private static final long serialVersionUID = -6990810109717796492L;

    /**
     * Prints two-digit day, month and year, followed by hour and minute in parentheses. Joda
     * formatters are immutable, so one shared static instance serves every object.
     */
    public static final DateTimeFormatter obdobiDateFormat = DateTimeFormat.forPattern("dd.MM.yy (HH:mm)");

    private DateTime obdobiOd;

    private DateTime obdobiDo;

    public StudentObdobiZapisyImpl() {
    }

    public StudentObdobiZapisyImpl(DateTime obdobiOd, DateTime obdobiDo) {
        this.obdobiOd = obdobiOd;
        this.obdobiDo = obdobiDo;
    }

    public StudentObdobiZapisyImpl(ResultSet rs, String prefix) throws SQLException {
        // getObject is checked for null first because Joda's DateTime constructor treats a null
        // argument as the current time. With prefix "p", this reads columns "p_od" and "p_do".
        obdobiOd = rs.getObject(prefix + "_od") == null ? null : new DateTime(rs.getTimestamp(prefix + "_od"));
        obdobiDo = rs.getObject(prefix + "_do") == null ? null : new DateTime(rs.getTimestamp(prefix + "_do"));
    }

    public boolean isZadano() {
        // Only the start bound decides this; a period with only an end set counts as not set.
        return obdobiOd != null;
    }

    public DateTime getOd() {
        return obdobiOd;
    }

    public DateTime getDo() {
        return obdobiDo;
    }

    public int getStav() {
        // 0 means not started (no start, or start in the future). 1 means open (started, with no
        // end or an end in the future). 2 means ended. For example, a past start with a null end
        // gives 1. isAfterNow is strict, so an end equal to now counts as ended.
        return (obdobiOd == null || obdobiOd.isAfterNow()) ? 0 : ((obdobiDo == null || obdobiDo.isAfterNow()) ? 1 : 2);
    }

    public boolean isPovoleno() {
        // True only in state 1. State 1 already requires a start, so isZadano never changes the
        // result here.
        return isZadano() && (getStav() == 1);
    }

    public String printToHTML(ResourceInfo resourceInfo) {
        // When both bounds are null, the localized "no term found" text is shown. Otherwise each
        // missing bound prints as "?", giving for example "<start> - ?".
        return ((obdobiOd == null) && (obdobiDo == null)) ? resourceInfo.getString("common.Nenalezen.zadny.termin") :
               (((obdobiOd == null) ? "?" : obdobiDateFormat.print(obdobiOd)) + " - " +
                ((obdobiDo == null) ? "?" : obdobiDateFormat.print(obdobiDo)));
    }

    public void setObdobiOd(DateTime obdobiOd) {
        this.obdobiOd = obdobiOd;
    }

    public void setObdobiDo(DateTime obdobiDo) {
        this.obdobiDo = obdobiDo;
    }

    @Override
    public String toString() {
        return "StudentObdobiZapisyImpl{obdobiOd=" + obdobiOd + ", obdobiDo=" + obdobiDo + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison, so subclasses never equal this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        StudentObdobiZapisyImpl that = (StudentObdobiZapisyImpl) o;

        if (obdobiDo != null ? !obdobiDo.equals(that.obdobiDo) : that.obdobiDo != null) {
            return false;
        }
        if (obdobiOd != null ? !obdobiOd.equals(that.obdobiOd) : that.obdobiOd != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        result = (obdobiOd != null ? obdobiOd.hashCode() : 0);
        result = 31 * result + (obdobiDo != null ? obdobiDo.hashCode() : 0);
        return result;
    }
}
