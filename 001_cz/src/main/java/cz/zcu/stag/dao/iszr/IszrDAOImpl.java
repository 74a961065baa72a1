/*
 * Implements IszrDAO on Spring named-parameter JDBC: each method binds its arguments (bean
 * properties, a map or one positional value) into one of the static SQL strings and maps rows back
 * with BeanPropertyRowMapper or plain column types. The statements are read from the static fields
 * at call time, and init applies a shared query timeout to the underlying JdbcTemplate. A failed
 * procedure run is logged and written through EsbDAO as an ESB log item instead of being thrown.
 * The background variant performs the same run on an executor.
 */
package cz.zcu.stag.dao.iszr;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.dao.esb.EsbDAO;
import cz.zcu.stag.dao.esb.EsbLogItem;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.scheduling.annotation.Async;

public class IszrDAOImpl extends NamedParameterJdbcDaoSupport implements IszrDAO {
    private static final Logger logger = Logger.getLogger(IszrDAOImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Timeout in seconds; init sets it on the JdbcTemplate, which the named-parameter template of
     * this support class also uses.
     */
    private static final int ISZR_QUERY_TIMEOUT_SECONDS = 300;

    /**
     * These are public and static, so every instance shares them, and each must hold its statement
     * before the matching method is called.
     */
    public static String SQL_SELECT_ISZR_REGISTR_OSOB_ITEMS;
    public static String SQL_UPDATE_ISZR_REGISTR_OSOB_ITEM;
    public static String SQL_INSERT_ISZR_REGISTR_OSOB_ITEM;
    public static String SQL_DELETE_ISZR_REGISTR_OSOB_ITEM;
    public static String SQL_SELECT_ISZR_REGISTRACE_STAV;
    public static String SQL_UPDATE_ISZR_REGISTRACE_STAV;
    public static String SQL_SELECT_ORG_INFO_CERT_REQ;
    public static String SQL_CALL_ISZR_SPOJENI_OSOB;
    public static String SQL_CHANGE_ISZRIDNO;
    public static String SQL_SELECT_ADMIIDNO_BYDL;
    public static String SQL_SELECT_MISTO_NAROZENI_ROB;
    public static String SQL_SELECT_ADMIIDNA_KTERA_NEMAME;

    @Autowired
    private EsbDAO esbDAO;

    public void init() {
        // nastavim timeout pro dotazy
        getJdbcTemplate().setQueryTimeout(ISZR_QUERY_TIMEOUT_SECONDS);
    }

    @Override
    public IszrRegistrOsobItem selectIszrRegistrOsobItem(IszrRegistrOsobSearchBean searchBean) {
        // singleResult gives null for no rows and throws IncorrectResultSizeDataAccessException
        // for more than one.
        return DataAccessUtils.singleResult(selectIszrRegistrOsobItems(searchBean));
    }

    @Override
    public List<IszrRegistrOsobItem> selectIszrRegistrOsobItems(IszrRegistrOsobSearchBean searchBean) {
        // The flags come from the search bean in a fixed order: the id is tested for null, the
        // strings for emptiness, and the last flag is true only when jmeno, prijmeni and
        // datumNarozeni are all set. For example, jmeno and prijmeni without a birth date leave it
        // false.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ISZR_REGISTR_OSOB_ITEMS, new boolean[] {searchBean.getIszrIdno() != null, !HelperFunctions.isEmpty(searchBean.getAifo()), searchBean.isJenNotifikovane(), searchBean.isJenNezaregistrovane(), searchBean.isJenKOdregistrovani(), searchBean.isJenBsiNaAifo(), searchBean.isJenVyhledaniOsob(), !HelperFunctions.isEmpty(searchBean.getBsi()), !HelperFunctions.isEmpty(searchBean.getJmeno()) && !HelperFunctions.isEmpty(searchBean.getPrijmeni()) && searchBean.getDatumNarozeni() != null});

        // Named parameters are resolved from the search bean's getters, and result columns are
        // matched to IszrRegistrOsobItem setters by name.
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean),
                new BeanPropertyRowMapper<IszrRegistrOsobItem>(IszrRegistrOsobItem.class));
    }

    @Override
    public void insertIszrRegistrOsobItem(IszrRegistrOsobItem itemToInsert) {
        logger.info("insertIszrRegistrOsobItem: " + itemToInsert);
        KeyHolder keyHolder = new GeneratedKeyHolder();

        // Asks the driver for the generated iszridno column so the new id can be written back into
        // the passed item.
        getNamedParameterJdbcTemplate().update(SQL_INSERT_ISZR_REGISTR_OSOB_ITEM, new BeanPropertySqlParameterSource(itemToInsert), keyHolder, new String[]{"iszridno"});

        Number key = keyHolder.getKey();
        // If the driver returns no key, the item keeps whatever id it already had.
        if (key != null) {
            itemToInsert.setIszrIdno(key.intValue());
        }
    }

    @Override
    public void updateIszrRegistrOsobItem(IszrRegistrOsobItem itemToUpdate) {
        logger.info("updateIszrRegistrOsobItem: " + itemToUpdate);

        getNamedParameterJdbcTemplate().update(SQL_UPDATE_ISZR_REGISTR_OSOB_ITEM, new BeanPropertySqlParameterSource(itemToUpdate));
    }

    @Override
    public void deleteIszrRegistrOsobItem(long iszrIdno) {
        logger.info("deleteIszrRegistrOsobItem: " + iszrIdno);
        getNamedParameterJdbcTemplate().update(SQL_DELETE_ISZR_REGISTR_OSOB_ITEM, Map.of("iszrIdno", iszrIdno));
    }

    /**
     * Rozsekane gettery na součástky...
     */
    @Override
    public Integer selectAdmiIdnoBydlProIszrIdno(long iszrIdno) {
        // Loading into a HashSet drops repeated values, so the result is the one distinct value or
        // null. For example, rows 5 and 5 give 5, rows 5 and 7 give null, and no rows give null.
        Set<Integer> res = new HashSet<>(getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ADMIIDNO_BYDL, Map.of("iszrIdno", iszrIdno), Integer.class));

        return (res.size() == 1) ? res.iterator().next() : null;
    }

    @Override
    public Map<String, Object> selectMistoNarozeniProIszrIdno(long iszrIdno) {
        // Rows are compared as whole maps, so only rows equal in every column collapse into one;
        // anything other than exactly one distinct row gives null.
        Set<Map<String, Object>> res = new HashSet<>(getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_MISTO_NAROZENI_ROB, Map.of("iszrIdno", iszrIdno)));

        return (res.size() == 1) ? res.iterator().next() : null;
    }

    @Override
    public List<Long> selectAdmiIdnaKteraNemame() {
        return getJdbcTemplate().queryForList(SQL_SELECT_ADMIIDNA_KTERA_NEMAME, Long.class);
    }

    @Override
    public void changeIszrIdnoInTables(long oldIszrIdno, Long newIszrIdno) {
        // A HashMap is used because newIszrIdno may be null, and Map.of rejects null values with a
        // NullPointerException.
        Map<String, Long> params = new HashMap<>();
        params.put("oldIszrIdno", oldIszrIdno);
        params.put("newIszrIdno", newIszrIdno);

        // provedeme ve v tech tabulkach
        getNamedParameterJdbcTemplate().update(SQL_CHANGE_ISZRIDNO, params);
    }

    @Override
    public IszrRegistraceStav loadIszrRegistraceStav() {
        // Takes no parameters; returns null when there is no row and throws if there is more than
        // one.
        return DataAccessUtils.singleResult(getNamedParameterJdbcTemplate().query(SQL_SELECT_ISZR_REGISTRACE_STAV, new BeanPropertyRowMapper<IszrRegistraceStav>(IszrRegistraceStav.class)));
    }

    @Override
    public void saveIszrRegistraceStav(IszrRegistraceStav stav) {
        logger.info("saveIszrRegistraceStav: " + stav);
        getNamedParameterJdbcTemplate().update(SQL_UPDATE_ISZR_REGISTRACE_STAV, new BeanPropertySqlParameterSource(stav));
    }

    @Override
    public List<String> selectOrganizaceInfoForCertReq() {
        return getJdbcTemplate().queryForList(SQL_SELECT_ORG_INFO_CERT_REQ, String.class);
    }

    @Override
    public void zavolejIszrSpojeniOsob(Long esbIdno) {
        // Only DataAccessException is caught, so the caller sees no error from the procedure
        // itself. Other runtime exceptions, including one thrown while writing the ESB log item,
        // still propagate.
        try {
            logger.info("Spoustim ISZR_SPOJENI_OSOB(" + esbIdno + ")...");
            getJdbcTemplate().update(SQL_CALL_ISZR_SPOJENI_OSOB, esbIdno);
        } catch (DataAccessException e) {
            String msg = "Chyba pri behu procedury PR_ISZR_SPOJENI_OSOB(" + esbIdno + "): " + e.getMessage();
            logger.errorNoMessage(msg, e);
            // Stores the failure with source ISZR, level ERROR, the message and the full stack
            // trace.
            esbDAO.insertEsbLogItem(new EsbLogItem("ISZR", "ERROR", msg, ExceptionUtils.getStackTrace(e)));
        }
    }

    /**
     * When called through the Spring proxy, this returns at once and the call runs on the
     * backgroundQueueExecutor bean. Because procedure errors are swallowed, they appear only in
     * the log and the ESB log.
     */
    @Async("backgroundQueueExecutor")
    @Override
    public void zavolejIszrSpojeniOsobOnBackground(Long esbIdno) {
        zavolejIszrSpojeniOsob(esbIdno);
    }

}
