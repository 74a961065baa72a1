package cz.zcu.stag.rwdao.zadosti;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Function;

import org.joda.time.DateTime;

/**
 * Utility constants and methods for reading values from {@link ResultSet}.
 *
 */
public class ZadostiDAOUtil {
    /**
     * SENT and PRINTED share the code "01", and NOT_SENT and NOT_PRINTED share "02". A code alone
     * doesn't tell which flag it came from, so compare a column only with the constants meant for
     * it.
     */
    public static final String STATE_VERDICT_SENT = "01";
    public static final String STATE_VERDICT_NOT_SENT = "02";
    public static final String STATE_VERDICT_PRINTED = "01";
    public static final String STATE_VERDICT_NOT_PRINTED = "02";
    public static final String STUDENT_APPLICATION_TYPE_ACCREDIT_SUBJECTS = "U";

    /**
     * SimpleDateFormat is not thread-safe. Callers that format from several threads at once must
     * synchronize on this shared instance or use their own copy.
     */
    public static final SimpleDateFormat GENERAL_DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");
    /**
     * All digits are optional and at most one decimal is kept, with HALF_EVEN rounding: 12.0 gives
     * "12", 2.25 gives "2.2", and 0.5 gives ".5" with no leading zero.
     */
    public static final DecimalFormat ECTS_CREDITS_FORMAT = new DecimalFormat("#####.#");

    /**
     * Lets lambdas call ResultSet getters that throw SQLException, which
     * java.util.function.Function cannot declare.
     */
    @FunctionalInterface
    public interface ResultSetFunction<R> { R apply(ResultSet t) throws SQLException; }

    /**
     * Helper method for getting value from ResultSet.
     * In one function does getting value and transformation to desired type. Used for cases, when
     * need to convert the result from getXXX method of ResultSet (in most cases, from BigDecimal to
     * Integer or date to DateTime).
     *
     * @param rs {@link ResultSet} from which should be data taken
     * @param rsFunction Function used for getting value
     * @param resultTransformer Function used for transformation of result to desired type (usually
     *                          declared as new or method reference)
     * @return Converted value from ResultSet, or null if the value is null
     * @throws SQLException if reading from the ResultSet fails
     */
    public static <T, R> T getResultSetValue(ResultSet rs, ResultSetFunction<R> rsFunction, Function<R, T> resultTransformer) throws SQLException
    {
        R result = rsFunction.apply(rs);
        // A SQL NULL comes back as null from getBigDecimal or getTimestamp, so the transformer
        // never receives null.
        if (result == null)
        {
            return null;
        }
        return resultTransformer.apply(result);
    }

    public static Long getLongFromBigDecimal(ResultSet rs, String columnLabel) throws  SQLException
    {
        // longValue drops the fraction, so 2.9 gives 2. Values beyond the long range keep only the
        // low 64 bits.
        return getResultSetValue(rs, res -> res.getBigDecimal(columnLabel), BigDecimal::longValue);
    }

    public static Integer getIntFromBigDecimal(ResultSet rs, String columnLabel) throws  SQLException
    {
        // intValue drops the fraction, so 2.9 gives 2. Values beyond the int range wrap around.
        return getResultSetValue(rs, res -> res.getBigDecimal(columnLabel), BigDecimal::intValue);
    }

    /**
     * Gets the time stamp from {@link ResultSet} and converts it to {@link DateTime}.
     *
     * @param rs {@link ResultSet} from which value should be taken
     * @param columnLabel column for which time stamp should be got
     * @return {@link DateTime} object from defined column label
     * @throws SQLException if reading from the ResultSet fails
     */
    public static DateTime getDateTime(ResultSet rs, String columnLabel) throws  SQLException
    {
        return getResultSetValue(rs, res -> res.getTimestamp(columnLabel), DateTime::new);
    }

    public static Date getDate(ResultSet rs, String columnLabel) throws  SQLException
    {
        return getResultSetValue(rs, res -> res.getTimestamp(columnLabel), (Timestamp stampFrom) -> new Date(stampFrom.getTime()));
    }

    public static String getString(ResultSet rs, String columnLabel) throws  SQLException
    {
        return getString(rs, columnLabel, null);
    }

    public static String getString(ResultSet rs, String columnLabel, String defaultValue) throws  SQLException
    {
        String val = rs.getString(columnLabel);
        // Only null is replaced by the default; an empty string is returned as it is.
        return val != null ? val : defaultValue;
    }

    /**
     * A primitive getter returns 0 for SQL NULL, whereas getLongFromBigDecimal returns null.
     */
    public static long getLong(ResultSet rs, String columLabel) throws  SQLException{
        return rs.getLong(columLabel);
    }

    public static int getInt(ResultSet rs, String columLabel) throws  SQLException{
        return rs.getInt(columLabel);
    }
}
