/*
 * Turns Oracle errors carried by logged exceptions into localized user messages, using lookup
 * tables read from uziv_chyby and osetreni_constraintu. The tables are loaded into two maps by
 * loadAll when dataSourceStatusChanged reports a working data source; until both maps exist,
 * processLogItem returns every item unchanged. For error-level items whose throwable is a
 * DataAccessException, it parses the ORA code and text from the cause message. It then uses, in
 * order, an inline {cs|en} text, a per-constraint message, a uziv_chyby message, or the raw
 * database text. Any match sets the level to USER_ERROR, and constraint and table matches also
 * clear the throwable.
 */
package cz.zcu.logging.impl.processors;

import cz.zcu.logging.LogItem;
import cz.zcu.logging.LogItemProcessor;
import cz.zcu.logging.LogLevel;
import cz.zcu.util.resources.CommonValueLocalized;
import cz.zcu.util.resources.ValueLocalized;
import cz.zcu.util.spring.context.FaultTolerantEventListener;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.CannotGetJdbcConnectionException;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Převádí chyby z databáze Oracle na hlášky pro uživatele podle tabulek uziv_chyby a osetreni_constraintu.
 */
public class StagUzivChybyProcessor implements LogItemProcessor, FaultTolerantEventListener, InitializingBean
{

    /**
     * Attribute key for the parsed negative Oracle error number, e.g. -20999 for ORA-20999.
     */
    public static final String ORA_ERROR_LOG_ITEM_ATTRIBUTE = "ORA-ERROR";

    /**
     * Keyed by "ORA" plus the table's cislo, so the lookup for errNumber -20999 ("ORA-20999")
     * matches only a row whose cislo is -20999; null until loadAll fills it.
     */
    private Map<String, ValueLocalized> uzivChyby = null;
    /**
     * Keyed by upper-cased constraint name; null until loadAll fills it.
     */
    private Map<String, OsetreniConstraintuHlasky> osetreniConstraintu = null;

    /**
     * Holds the optional STAG data source, and has none until setDataSource receives a non-null
     * one.
     */
    private NamedParameterJdbcDaoSupport jdbcTemplate = new NamedParameterJdbcDaoSupport();

    @Override
    public LogItem processLogItem(LogItem logItem)
    {
        if (uzivChyby == null || osetreniConstraintu == null)
        {
            return logItem;
        }

        if (logItem.getLogLevel() != LogLevel.USER_ERROR &&
                logItem.getLogLevel() != LogLevel.ERROR &&
                logItem.getLogLevel() != LogLevel.FATAL)
        {
            return logItem;
        }

        Throwable e = logItem.getEventThrowable();
        if (e == null)
        {
            return logItem;
        }

        String oraErr = null;
        String sqlMessage = null;

        // z chybové hlášky Oracle vybereme kód ORA- a text chyby
        if (e instanceof DataAccessException)
        {
            DataAccessException dae = (DataAccessException) e;
            // The cause is cast to Exception, and its message is read even when it contains no ORA
            // code.
            Exception sqle = (Exception) dae.getCause();
            if (sqle != null && sqle.getMessage() != null)
            {
                sqlMessage = sqle.getMessage();

                // Example: "ORA-20999: Neplatný stav\nORA-06512: at ..." gives oraErr "ORA-20999"
                // (9 chars), pos + 11 skips the code, colon and space, and the cut before the next
                // ORA- leaves "Neplatný stav".
                int pos = sqlMessage.indexOf("ORA-");
                if (pos >= 0)
                {
                    oraErr = sqlMessage.substring(pos, pos + 9);    // kód chyby, např. ORA-20999
                    sqlMessage = sqlMessage.substring(pos + 11).trim();

                    // je-li dalsi ORA-, orizneme
                    pos = sqlMessage.indexOf("ORA-");
                    if (pos != -1)
                    {
                        sqlMessage = sqlMessage.substring(0, pos);
                    }
                }
            }
        }
        if (sqlMessage != null)
        {
            sqlMessage = sqlMessage.trim();
        }

        // hláška ve tvaru {CESKY|ENGLISH} (nebo jen {CESKY}) se použije přímo jako uživatelská hláška
        if (sqlMessage != null && sqlMessage.startsWith("{") && sqlMessage.contains("}"))
        {
            int konec = sqlMessage.indexOf("}");
            String valueCz = sqlMessage.substring(1, konec);
            String valueEn = valueCz;
            if (StringUtils.contains(valueCz, "|"))
            {
                valueEn = StringUtils.substringAfter(valueCz, "|");
                valueCz = StringUtils.substringBefore(valueCz, "|");
            }
            ValueLocalized valueLocalized = new CommonValueLocalized(valueCz, valueEn);
            logItem.setLogLevel(LogLevel.USER_ERROR);
            logItem.setUserMessage(valueLocalized);
            return logItem;
        }

        if (oraErr == null)
        {
            return logItem;
        }

        int errNumber = 0;
        try
        {
            // substring(3) keeps the minus sign, so "ORA-20999" becomes -20999; a non-numeric code
            // yields 0, and 0 ends processing below.
            errNumber = Integer.parseInt(oraErr.substring(3));  // bez "ORA", tedy záporné číslo chyby
        } catch (Exception ex)
        {
            //ignore it
            errNumber = 0;
        }

        if (errNumber == 0)
        {
            return logItem;
        }

        // Stored before any lookup, so unmatched items still carry the number.
        logItem.getAttributes().put(ORA_ERROR_LOG_ITEM_ATTRIBUTE, errNumber);

        // porušení constraintů a unikátního klíče: hláška se hledá podle názvu constraintu
        if (errNumber == -2290 || errNumber == -2291 || errNumber == -2292 || errNumber == -1)
        {
            String constraint = null;
            // The +10 skips the length of "(INSTALL2.", so "... (INSTALL2.FK_X) violated" yields
            // "FK_X", which is then upper-cased to match the map keys.
            int start = sqlMessage.indexOf("(INSTALL2.") + 10;
            constraint = sqlMessage.substring(start, sqlMessage.indexOf(")", start));

            OsetreniConstraintuHlasky constraintChyba = osetreniConstraintu.get(constraint.toUpperCase());
            if (constraintChyba != null)
            {
                logItem.setLogLevel(LogLevel.USER_ERROR);
                // -2292 (a child record exists) uses the second message, and the other constraint
                // codes use the first.
                ValueLocalized valueLocalized = errNumber == -2292 ? constraintChyba.getHlaska2() : constraintChyba.getHlaska1();
                logItem.setUserMessage(valueLocalized);
                logItem.setEventThrowable(null);
                return logItem;
            }
        } else
        {
            ValueLocalized uzivChyba = uzivChyby.get("ORA" + errNumber);

            if (uzivChyba != null)
            {
                logItem.setLogLevel(LogLevel.USER_ERROR);
                // For -20999 the database text is appended to both languages; it is HTML-escaped
                // because the item is then flagged msg_html_safe, e.g. "a < b" becomes " (a &lt;
                // b)".
                if (errNumber == -20999)
                {
                    String sqlMessageHtml = StringEscapeUtils.escapeHtml4(sqlMessage);
                    CommonValueLocalized commonValueLocalized = new CommonValueLocalized(uzivChyba.getValueCs() + " (" + sqlMessageHtml + ")", uzivChyba.getValueEn() + " (" + sqlMessageHtml + ")");
                    logItem.setUserMessage(commonValueLocalized);
                } else
                {
                    logItem.setUserMessage(uzivChyba);
                }
                // LogItemToRequestZpravyProcessor reads this attribute and marks its Zprava as
                // HTML-safe.
                logItem.getAttributes().put("msg_html_safe", Boolean.TRUE);
                logItem.setEventThrowable(null);
                return logItem;
            }
        }

        // No table row matched: the level and throwable stay as they were, and only the raw Oracle
        // text becomes the message in both languages.
        logItem.setUserMessage(new CommonValueLocalized(sqlMessage, sqlMessage));

        return logItem;
    }

    /**
     * Synchronized so that concurrent status events run their loads one after another; without a
     * data source it does nothing.
     */
    private synchronized void loadAll()
    {
        if (jdbcTemplate.getDataSource() == null)
        {
            return;
        }

        try
        {
            // A fresh map is assigned on each load, sized for about 1024 rows.
            uzivChyby = new HashMap<>(1024);
            jdbcTemplate.getJdbcTemplate().query("select * from uziv_chyby", rs -> {
                uzivChyby.put("ORA" + String.valueOf(rs.getInt("cislo")),
                        new CommonValueLocalized(rs.getString("hlaska"), rs.getString("english")));
            });

            osetreniConstraintu = new HashMap<>(1024);
            jdbcTemplate.getJdbcTemplate().query("select * from osetreni_constraintu", rs -> {
                String hlaska2Text = rs.getString("hlaska2");
                String english2Text = rs.getString("english2");
                CommonValueLocalized hlaska1 = new CommonValueLocalized(rs.getString("error_message"), rs.getString("english"));
                CommonValueLocalized hlaska2 = hlaska1;

                // The second message falls back per language to the first; with both columns null,
                // hlaska2 is the very same object as hlaska1.
                if (hlaska2Text != null || english2Text != null)
                {
                    hlaska2 = new CommonValueLocalized(
                            hlaska2Text == null ? hlaska1.getValueCs() : hlaska2Text,
                            english2Text == null ? hlaska1.getValueEn() : english2Text
                    );
                }
                osetreniConstraintu.put(rs.getString("constraint").toUpperCase(), new OsetreniConstraintuHlasky(hlaska1, hlaska2));
            });
        } catch (DataAccessException e)
        {
            // A failed connection is not printed; any other DataAccessException goes to standard
            // error, and neither is rethrown.
            if (!(e instanceof CannotGetJdbcConnectionException))
            {
                e.printStackTrace(System.err);
            }
        }
    }

    /**
     * Loads the tables only when the source reports working and a map is still null, so later
     * events do not reload them.
     */
    @Override
    public void dataSourceStatusChanged(String beanName, DataSource dataSource, boolean isWorking)
    {
        if (isWorking && (uzivChyby == null || osetreniConstraintu == null))
        {
            loadAll();
        }
    }


    /**
     * Optional injection of STAGDataSource; a null argument is ignored, which leaves loadAll and
     * afterPropertiesSet without effect.
     */
    @Autowired(required = false)
    @Qualifier("STAGDataSource")
    public void setDataSource(DataSource dataSource)
    {
        if (dataSource != null)
        {
            jdbcTemplate.setDataSource(dataSource);
        }
    }

    /**
     * The template is initialized only when a data source was set, and is skipped without one.
     */
    @Override
    public void afterPropertiesSet() throws Exception
    {
        if (jdbcTemplate.getDataSource() != null)
        {
            jdbcTemplate.afterPropertiesSet();
        }
    }

    /**
     * Message pair per constraint: hlaska1 for general violations, hlaska2 for error -2292.
     */
    private static class OsetreniConstraintuHlasky
    {
        private ValueLocalized hlaska1;
        private ValueLocalized hlaska2;

        public OsetreniConstraintuHlasky(ValueLocalized hlaska1, ValueLocalized hlaska2)
        {
            this.hlaska1 = hlaska1;
            this.hlaska2 = hlaska2;
        }

        public ValueLocalized getHlaska1()
        {
            return hlaska1;
        }

        public ValueLocalized getHlaska2()
        {
            return hlaska2;
        }

    }
}
