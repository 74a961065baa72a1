package cz.zcu.stag.manager.ewp;

import cz.zcu.logging.Logger;

import java.sql.Timestamp;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * EWP - globální utility.
 *
 */
public class EwpGlobalUtils {

    /** Logger. */
    private static final Logger logger = Logger.getLogger(EwpGlobalUtils.class);

    /** True, pokud je povolen DEBUG mode, jinak false. */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Převod ZonedDateTime na XMLGregorianCalendar (s časem na celé vteřiny a s časovou zónou).
     *
     * @param zonedDateTime
     * @return
     */
    public static XMLGregorianCalendar getDate(ZonedDateTime zonedDateTime) {
        try {
            XMLGregorianCalendar xcal = DatatypeFactory.newInstance()
                    .newXMLGregorianCalendar(GregorianCalendar.from(zonedDateTime));
            // Setting the time with three fields drops the fractional second, so 10:15:30.123
            // becomes 10:15:30. The offset taken from zonedDateTime stays.
            xcal.setTime(zonedDateTime.getHour(), zonedDateTime.getMinute(), zonedDateTime.getSecond());

            return xcal;
        } catch (DatatypeConfigurationException e) {
            logger.error("EWP - ZonedDateTime conversion failed: " + zonedDateTime, e);
            return null;
        }
    }

    /**
     * Převod ZonedDateTime na String v patřičném formátu.
     *
     * @param zonedDateTime
     * @return
     */
    public static String getDateAsString(ZonedDateTime zonedDateTime) {
        // Nanoseconds are cut before formatting, so 10:15:30.987+01:00 is written as
        // 10:15:30+01:00.
        return zonedDateTime.truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    /**
     * Převod String v patřičném formátu na ZonedDateTime.
     *
     * @param dateTime
     * @return
     */
    public static ZonedDateTime getZonedDateTime(String dateTime) {
        // The text must carry an offset, or the parse throws. The zone of the result is that fixed
        // offset, not a region.
        return ZonedDateTime.from(DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(dateTime));
    }

    /**
     * Převod Date na XMLGregorianCalendar.
     *
     * @param date
     * @return
     */
    public static XMLGregorianCalendar getDate(Date date) {
        if (date != null) {
            try {
                GregorianCalendar gc = new GregorianCalendar();
                gc.setTime(date);
                XMLGregorianCalendar xcal = DatatypeFactory.newInstance().newXMLGregorianCalendar(gc);
                // The fields hold wall time in the default zone, but the zone is marked undefined,
                // so the value is written without an offset.
                xcal.setTimezone(DatatypeConstants.FIELD_UNDEFINED);

                return xcal;
            } catch (DatatypeConfigurationException e) {
                logger.error("EWP - Date conversion failed: " + date, e);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Převod Date (včetně časové zóny) na XMLGregorianCalendar.
     *
     * @param date
     * @return
     */
    public static XMLGregorianCalendar getDateWithTimezone(Timestamp date) {
        if (date != null) {
            try {
                GregorianCalendar gc = new GregorianCalendar();
                gc.setTime(date);
                XMLGregorianCalendar xcal = DatatypeFactory.newInstance().newXMLGregorianCalendar(gc);
                // The offset is taken for this instant, so daylight saving time is respected. It
                // is converted from milliseconds to minutes, so 7200000 ms / 60000 gives 120.
                int offset = TimeZone.getDefault().getOffset(date.getTime());
                xcal.setTimezone(offset / (60 * 1000));

                return xcal;
            } catch (DatatypeConfigurationException e) {
                logger.error("EWP - Date conversion failed: " + date, e);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Převod z ZonedDateTime na Timestamp.
     *
     * @param zonedDateTime
     * @return
     */
    public static Timestamp getTimestamp(ZonedDateTime zonedDateTime) {
        // Cas se orezava na cele vteriny.
        return Timestamp.valueOf(zonedDateTime.withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime().withNano(0));
    }

    /**
     * Převod z XMLGregorianCalendar na Timestamp.
     *
     * @param xcal
     * @return
     */
    public static Timestamp getTimestamp(XMLGregorianCalendar xcal) {
        // A calendar without a timezone is read in the JVM default zone before it is converted.
        return getTimestamp(xcal.toGregorianCalendar().toZonedDateTime());
    }

    /**
     * Odstraní informaci o časové zóně z hodnoty typu {@link XMLGregorianCalendar}.
     *
     * @param xcal
     * @return
     */
    public static XMLGregorianCalendar removeTimezone(XMLGregorianCalendar xcal) {
        if (xcal == null) {
            return null;
        } else {
            // The argument itself is changed and returned. No copy is made.
            xcal.setTimezone(DatatypeConstants.FIELD_UNDEFINED);
            return xcal;
        }
    }

}
