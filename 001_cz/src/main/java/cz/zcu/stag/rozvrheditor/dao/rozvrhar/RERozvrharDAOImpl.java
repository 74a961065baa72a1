/*
 * Reads application users with Spring's JdbcTemplate, using positional parameters and SQL text
 * held in public static fields. Every method maps its rows through the one stagUserMapper, which
 * builds a StagUser from five columns. Only selectUzivatelInfo turns a missing row into null.
 * selectAktualniUzivatel lets Spring's exception propagate when the result is not exactly one row.
 * The two list methods return an empty list when nothing matches.
 */
package cz.zcu.stag.rozvrheditor.dao.rozvrhar;

import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrharSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagUser;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class RERozvrharDAOImpl extends JdbcDaoSupport implements RERozvrharDAO {

    private final static Logger logger = Logger
            .getLogger(RERozvrharDAOImpl.class);
    private final static boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * These fields are public, non-final and have no initializer, so each stays null until it is
     * assigned from outside before the first query that uses it.
     */
    public static String SQL_SELECT_AKTUALNI_UZIVATEL;
    public static String SQL_SELECT_UZIVATEL_INFO;
    public static String SQL_SELECT_OWNERS_ROAKCI;
    public static String SQL_SEARCH_ROZVRHARI;

    @Override
    public StagUser selectAktualniUzivatel() {
        // queryForObject expects exactly one row; zero or several rows raise a Spring data access
        // exception, and nothing here catches it.
        return (StagUser) getJdbcTemplate().queryForObject(SQL_SELECT_AKTUALNI_UZIVATEL, stagUserMapper);
    }

    @Override
    public StagUser selectUzivatelInfo(String username) {
        try{
            // The username is the only positional parameter. More than one returned row still
            // throws, because only the empty case is caught below.
            return (StagUser) getJdbcTemplate().queryForObject(SQL_SELECT_UZIVATEL_INFO, new Object[]{username}, stagUserMapper);

        } catch (EmptyResultDataAccessException e) {
            // A missing user is logged as a warning and reported as null, so callers must check
            // for null.
            logger.warn("Nelze zjistit info o uzivateli: " + username);
            return null;
        }
    }

    @Override
    public List<StagUser> selectOwnersRoakciAKrouzku(String rokPlatnosti) {
        // The same year is bound twice, which fills two positional placeholders in the query text.
        return getJdbcTemplate().query(SQL_SELECT_OWNERS_ROAKCI, new Object[]{rokPlatnosti, rokPlatnosti}, stagUserMapper);
    }

    @Override
    public List<StagUser> selectRozvrhari(RozvrharSearchBean rozvrharSearchBean) {
        // The parameter order is username, then faculty, and it must match the order of the
        // placeholders in the search SQL.
        return getJdbcTemplate().query(SQL_SEARCH_ROZVRHARI, new Object[]{rozvrharSearchBean.getUsername(),rozvrharSearchBean.getFakulta()}, stagUserMapper);
    }

    /**
     * Shared by all four queries, so each of them must select id_name, id_fakulta, id_katedra,
     * id_role and ucitidno. getLong turns a SQL NULL ucitidno into 0.
     */
    final public RowMapper stagUserMapper = new RowMapper() {
        @Override
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            StagUser result = new StagUser();
            result.setUsername(rs.getString("id_name"));
            result.setFakulta(rs.getString("id_fakulta"));
            result.setKatedra(rs.getString("id_katedra"));
            result.setRole(rs.getString("id_role"));
            result.setUcitidno(rs.getLong("ucitidno"));
            return result;
        }
    };
}
