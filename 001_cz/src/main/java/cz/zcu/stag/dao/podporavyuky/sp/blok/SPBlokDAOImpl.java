/*
 * Implements block data access over Spring JDBC. It takes SQL for insert, update, delete and
 * several selects from public static fields, and binds parameters from bean properties, named maps
 * or positional arrays. Every select maps rows through one cache-aware mapper. That mapper asks
 * the injected block manager for an instance by id, then either creates and caches a new bean or
 * reloads the cached one from the row. The manager must therefore be set through its setter before
 * any select runs. Insert writes the generated key back into the bean before returning it.
 */
package cz.zcu.stag.dao.podporavyuky.sp.blok;

import cz.zcu.stag.beans.sp.SPBlok;
import cz.zcu.stag.manager.sp.SPBlokManager;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class SPBlokDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements SPBlokDAO {

    /**
     * The class never assigns these SQL strings itself; each method reads its field at call time,
     * so they have to be filled in before first use.
     */
    public static String SQL_INSERT_BLOK;
    public static String SQL_UPDATE_BLOK;
    public static String SQL_DELETE_BLOK;
    public static String SQL_SELECT_OBSAHUJE_STUDENTY_NEBO_PRACE;
    public static String SQL_SELECT_BLOKY_PRO_KOPII;
    private static final Logger logger = Logger.getLogger(SPBlokDAOImpl.class);
    /**
     * Evaluated once when the class loads, so changing the logger level later does not switch the
     * insert debug message on or off.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    public static String SQL_SELECT_BLOKY_BY_SKUP_IDNO;
    private SPBlokManager spBlokManager;

    @Override
    public long insert(SPBlok bean) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(bean);
        // Asks the driver to return the generated blok_idno column into the key holder.
        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_BLOK, parameterSource, keyHolder, new String[] { "blok_idno" });

        // If no key comes back, the bean keeps whatever id it already had, and that value is
        // returned.
        Number key = keyHolder.getKey();
        if (key != null) {
            bean.setBlokIdno(key.longValue());
        }

        if (isDebugEnabled) {
            logger.debug("Novy blok uspesne vlozen do DB, ID: " + bean.getBlokIdno());
        }

        return bean.getBlokIdno();
    }

    @Override
    public void update(SPBlok bean) {
        SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(bean);
        getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_BLOK, parameterSource);
    }

    @Override
    public List<SPBlok> selectBlokySkupiny(long skupIdno) {

        return getJdbcTemplate().query(SQL_SELECT_BLOKY_BY_SKUP_IDNO, new Object[] { skupIdno }, cachedMapper);
    }

    @Override
    public void delete(long blokIdno) {
        Map<String, Object> pMap = new HashMap<>(3);
        pMap.put("blokIdno", blokIdno);
        getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_BLOK, pMap);
        logger.info("SPBlok " + blokIdno + " uspesne smazan");
    }

    @Override
    public SPBlok selectBlok(long blokIdno) {
        final String sql = "Select * from zs_bloky where blok_idno = ?";
        try {
            // With no matching row, queryForObject throws EmptyResultDataAccessException, which is
            // turned into a null result.
            return (SPBlok) getJdbcTemplate().queryForObject(sql, new Object[] { blokIdno }, this.cachedMapper);
        } catch (EmptyResultDataAccessException emptyResultDataAccessException) {
            return null;
        }
    }

    @Override
    public List<SPBlok> selectBloky(List<Long> blokIdnos) {
        final String sql = "Select * from zs_bloky where blok_idno in (:blokIdnos)";
        // An empty list returns a new empty list at once without touching the database; a null
        // list goes on to the query unchanged.
        if (blokIdnos != null && blokIdnos.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            Map<String, Object> m = new HashMap<>(4);
            // Spring expands a collection bound to a named parameter into one placeholder per
            // element, e.g. [5, 7] becomes (?, ?).
            m.put("blokIdnos", blokIdnos);

            return (List<SPBlok>) getNamedParameterJdbcTemplate().query(sql, m, this.cachedMapper);
        } catch (EmptyResultDataAccessException emptyResultDataAccessException) {
            return null;
        }
    }

    @Override
    public boolean selectObsahujeStudentyNeboPrace(long blokIdno) {
        // The same id is bound three times, once for each positional placeholder in the query
        // text. Any count above zero means true, e.g. 0 gives false and 3 gives true.
        int i = getJdbcTemplate().queryForObject(SQL_SELECT_OBSAHUJE_STUDENTY_NEBO_PRACE, Integer.class,
                        new Object[] { blokIdno, blokIdno, blokIdno }).intValue();
        return (i > 0);
    }

    @Override
    public List<SPBlok> selectBlokyProKopii(long ucitIdno) {
        return getJdbcTemplate().query(SQL_SELECT_BLOKY_PRO_KOPII, this.cachedMapper, new Object[] { Long.valueOf(ucitIdno) });
    }

    /**
     * Reuses instances across queries. A cached bean for the row's id is refreshed in place from
     * the row, so anyone already holding it sees the new values. Otherwise a fresh bean is loaded
     * from the row and put into the cache.
     */
    private final RowMapper cachedMapper = (RowMapper<SPBlok>) (resultSet, i) -> {
        long idno = resultSet.getLong("blok_idno");
        SPBlok result = this.spBlokManager.getBeanFromCache(idno);
        if (result == null) {
            result = (new SPBlok()).loadFromResultSet(resultSet);
            this.spBlokManager.putBeanToCache(result);
        } else {
            result.loadFromResultSet(resultSet);
        }
        return result;
    };

    private final RowMapper mapper = (RowMapper<SPBlok>) (resultSet, i) -> (new SPBlok()).loadFromResultSet(resultSet);


    /**
     * Must be called before any select, because the row mapper dereferences this manager for each
     * row.
     */
    public void setSpBlokManager(SPBlokManager spBlokManager) {
        this.spBlokManager = spBlokManager;
    }
}
