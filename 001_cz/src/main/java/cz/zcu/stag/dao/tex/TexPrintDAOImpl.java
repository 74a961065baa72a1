package cz.zcu.stag.dao.tex;

import java.io.InputStream;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * Implementace DAO pro cteni TeX zdroju pro prevod do PDF z databaze.
 */
public class TexPrintDAOImpl extends NamedParameterJdbcDaoSupport implements TexPrintDAO {

        /**
         * SQL select statement vracejici cas poslednich zmen TeX souboru pro prevod do PDF z databaze.
         */
        public static String SQL_SELECT_PRINT_VERSION;

        /**
         * SQL select statement vracejici TeX zdroje pro prevod do PDF z databaze.
         */
        public static String SQL_SELECT_PRINT_FILES;

        /**
         * SQL select statement vracejici TeX zdroj titulni strany VSKP (parametr :osCislo).
         */
        public static String SQL_SELECT_TEX_TITULNI_STRANA_VSKP;

        /*
         * (non-Javadoc)
         * @see cz.zcu.stag.dao.tex.TexPrintDAO#selectTexFilesForPrintVersion()
         */
        @Override
        public DateTime selectTexFilesForPrintVersion() {
                // Default module. Both no-argument methods use this same "EPR-ZSZZ" value.
                return selectTexFilesForPrintVersion("EPR-ZSZZ");
        }

        /*
         * (non-Javadoc)
         * @see cz.zcu.stag.dao.tex.TexPrintDAO#selectTexFilesForPrintVersion(String)
         */
        @Override
        public DateTime selectTexFilesForPrintVersion(final String moduleName) {
                try {
                        // queryForObject throws IncorrectResultSizeDataAccessException for zero
                        // rows as well as for several, so both cases become null. A row holding
                        // NULL also gives null.
                        Timestamp timestamp = getJdbcTemplate().queryForObject(SQL_SELECT_PRINT_VERSION, Timestamp.class, new Object[]{moduleName});
                        return (timestamp == null) ? null : new DateTime(timestamp);
                } catch (IncorrectResultSizeDataAccessException ex) {
                        // Moc vysledku nebo zadny nodevera spravnou hondotu
                        return null;
                }
        }

        /*
         * (non-Javadoc)
         * @see cz.zcu.stag.dao.tex.TexPrintDAO#selectTexFilesForPrint()
         */
        @Override
        public InputStream selectTexFilesForPrint() {
                return selectTexFilesForPrint("EPR-ZSZZ");
        }

        /*
         * (non-Javadoc)
         * @see cz.zcu.stag.dao.tex.TexPrintDAO#selectTexFilesForPrint(String)
         */
        @Override
        public InputStream selectTexFilesForPrint(final String moduleName) {
                Blob blob = null;
                try {
                        // moduleName is bound twice because the statement has two positional
                        // parameters, and both take the same module.
                        blob = getJdbcTemplate().queryForObject(SQL_SELECT_PRINT_FILES, Blob.class, new Object[]{moduleName, moduleName});
                } catch (IncorrectResultSizeDataAccessException incorrectResultSizeDataAccessException) {
                        // Moc vysledku nebo zadny nodevera spravnou hondotu
                        return null;
                }
                // A row whose BLOB column is NULL returns null, the same as a missing row.
                if (blob == null) {
                        return null;
                }
                try {
                        // A failure to open the stream is logged and reported as null, so callers
                        // cannot tell it apart from a missing archive.
                        return blob.getBinaryStream();
                } catch (SQLException sQLException) {
                        logger.error("Chyba pri cteni TeX pomocnych souboru z DB", sQLException);
                        return null;
                }
        }

        /**
         * Select pro TeX zdrojaky
         *
         * @param sql SQL dotaz
         * @param source Parametry do dotazu
         * @return Zdroj v TeX z DB
         */
        private String getTexSource(String sql, SqlParameterSource source) {
                Clob clob = null;
                try {
                        // Only the empty result is caught here. More than one row propagates to
                        // the caller as an exception.
                        clob = getNamedParameterJdbcTemplate().queryForObject(sql, source, Clob.class);
                } catch (EmptyResultDataAccessException ex) {
                        // Neni TEX zdroj.
                        return null;
                }
                try {
                        // The length is narrowed to int. getSubString counts from 1, so (1,
                        // length) reads the whole CLOB.
                        int length = (int) clob.length();
                        return clob.getSubString(1, length);
                } catch (Exception ex) {
                        logger.error("Chyba pri cteni TeX souboru z DB funkce. Select: " + sql, ex);
                        return null;
                }
        }

        /*
         * (non-Javadoc)
         * @see cz.zcu.stag.dao.tex.TexPrintDAO#selectTexSourceForPrintZapisovatel
         */
        @Override
        public String selectTexSourceForPrintZapisovatel(final String skADM, final String page) {
                final String page2;
                // A null page format falls back to "A4" before it reaches the DB function.
                if (page == null) {
                        page2 = "A4";
                } else {
                        page2 = page;
                }
                // The keys must match the :osCislo and :format names in the SQL text.
                Map m = new HashMap(2);
                m.put("osCislo", skADM);
                m.put("format", page2);
                return getTexSource("select PG_REPORTS.ZapisSZZ(:osCislo , :format) from dual", new MapSqlParameterSource(m));
        }

        /**
         * Vraci TeX zdroj zapisoveho listu absolventa z databaze. Spousti se DB funkce
         * <code>PG_REPORTS.ZapisSZZ2P()</code>. Meni se vzhled listu na prezentuji jen udaje o obhajobach.
         *
         * @param skADM OsCislo zapisovaneho
         * @param page Format pdf
         * @return Vraci TeX zdroj ve formatu <code>java.lang.String</code> nebo <code>NULL</code> pokud uchazec nebyl
         * nalezen.
         *
         */
        @Override
        public String selectTexSourceForPrintZapisovatelJenObhajoba(final String skADM, final String page) {
                final String page2;
                if (page == null) {
                        page2 = "A4";
                } else {
                        page2 = page;
                }
                Map m = new HashMap(2);
                m.put("osCislo", skADM);
                m.put("format", page2);
                return getTexSource("select PG_REPORTS.ZapisSZZ2P(:osCislo , :format) from dual", new MapSqlParameterSource(m));
        }

        /*
         * (non-Javadoc)
         * @see cz.zcu.stag.dao.tex.TexPrintDAO#selectTexSourceForPrintTitulniStranaVSKP
         */
        @Override
        public String selectTexSourceForPrintTitulniStranaVSKP(final String osCislo) {
                Map m = new HashMap(1);
                m.put("osCislo", osCislo);
                return getTexSource(SQL_SELECT_TEX_TITULNI_STRANA_VSKP, new MapSqlParameterSource(m));
        }

}
