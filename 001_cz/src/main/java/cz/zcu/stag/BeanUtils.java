package cz.zcu.stag;

import cz.zcu.util.database.DAOUtils;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.springframework.dao.DataAccessException;

public class BeanUtils {

    public static String EXCEPTION_TABLE_DTO = "exception.util.createTableDTO";
    public static String EXCEPTION_ROW_DTO = "exception.util.createRowDTO";
    public static String EXCEPTION_STRING_ARRAY = "exception.util.createStringArray";

    /**
     * Vytvori z resultsettu ArrayList jednotlivych radku, kde kazdy radek je HashMap.
     * Hodnoty typu Date jsou prevedeny na Calendar, ostatni hodnoty zustavaji beze zmeny.
     * 
     * Jmena klicu v mape jsou jmena sloupcu malymi pismeny.
     * 
     * @param rs
     *            resultset s vysledkem dotazu
     * @return ArrayList s jednotlivymi HashMap <code>#{sloupec_ze_zdby : hodnota}</code>,
     *         nebo null, pokud resultset nema zadny radek
     */
    @SuppressWarnings("unchecked")
    public static ArrayList createTableDTO(ResultSet rs) throws DataAccessException {
        ResultSetMetaData md = null;
        ArrayList list = null;
        HashMap map = null;

        if (rs == null) {
            return null;
        }

        try {
            md = rs.getMetaData();
            int ncols = md.getColumnCount();
            // Sizing above ncols / 0.75 avoids a rehash. For example, 10 columns give 14, which
            // HashMap rounds up to 16 with a threshold of 12, so all 10 entries fit.
            int mapSize = (int) (ncols * 1.4);
            // Only an initial capacity guess. It may be 0, and the list is trimmed after the last
            // row.
            int listSize = rs.getFetchSize(); /* odhad, kdypak zkusit zjistit pocet poli? */

            int i;
            String[] cols = new String[ncols];
            for (i = 1; i <= ncols; i++) {
                // Keys are lower-cased names, so two columns with the same name share one key and
                // the later column wins.
                cols[i - 1] = md.getColumnName(i).toLowerCase();
            }

            while (rs.next()) {
                // The list is created only on the first row, so an empty result set returns null,
                // not an empty list.
                if (rs.isFirst()) {
                    list = new ArrayList(listSize);
                }
                map = new HashMap(mapSize);
                for (i = 1; i <= ncols; i++) {
                    Object obj = rs.getObject(i);
                    // This also matches java.sql subclasses of Date. The value is read again as a
                    // Timestamp in the default time zone, so a time part is kept.
                    if (obj instanceof Date) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(rs.getTimestamp(i, cal));
                        map.put(cols[i - 1], cal);
                    } else {
                        map.put(cols[i - 1], obj);
                    }
                }
                list.add(map);
            }
            if (list != null) {
                list.trimToSize();
            }
            return list;

        } catch (SQLException e) {
            // The SQLException is rethrown as the DataAccessException that the signature declares.
            throw DAOUtils.translate("createTableDTO", "createTableDTO", e);
        }
    }

    /**
     * Vraci posledni radek resultsettu jako HashMap.
     * 
     * Jmena klicu v mape jsou jmena sloupcu malymi pismeny.
     * 
     * @param rs
     * @return HashMap #{sloupec_ze_zdby : hodnota}, nebo null, pokud resultset nema zadny radek
     * 
     */
    public static HashMap createRowDTO(ResultSet rs) throws DataAccessException {
        ResultSetMetaData md = null;
        HashMap map = null;

        if (rs == null) {
            return null;
        }

        try {
            md = rs.getMetaData();
            int ncols = md.getColumnCount();
            int mapSize = (int) (ncols * 1.4);

            int i;
            String[] cols = new String[ncols];
            for (i = 1; i <= ncols; i++) {
                cols[i - 1] = md.getColumnName(i).toLowerCase();
            }

            // Each row replaces the map, so only the last row is returned, or null when there are
            // no rows.
            while (rs.next()) {
                map = new HashMap(mapSize);
                for (i = 1; i <= ncols; i++) {
                    Object obj = rs.getObject(i);
                    if (obj instanceof Date) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(rs.getTimestamp(i, cal));
                        map.put(cols[i - 1], cal);
                    } else {
                        map.put(cols[i - 1], obj);
                    }
                }
            }
            return map;

        } catch (SQLException e) {
            throw DAOUtils.translate("createRowDTO", "createRowDTO", e);
        }
    }

}
