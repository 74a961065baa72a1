/*
 * Serves report lookups and the storage of per-query user override settings through Spring JDBC,
 * with SQL held in public static fields that this class never assigns. Single-row lookups turn a
 * missing row into null, except the two university text lookups, which let
 * EmptyResultDataAccessException reach the caller. Override-setting writes go through the proxy
 * named template and reads through the plain JDBC template. The job audit insert runs
 * asynchronously.
 */
package cz.zcu.reports.dao;

import cz.zcu.genericdao.beans.query.QueryUserOverrideSettings;
import cz.zcu.reports.beans.EssTypDokumentu;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.util.List;
import java.util.Map;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.scheduling.annotation.Async;

/**
 * Implementace rozhrani {@link ReportsDAO}.
 */
public class ReportsDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements ReportsDAO {

    // definice SQL - zacatek
    public static String SQL_SELECT_HK_UI_URL;
    
    public static String SQL_SELECT_PARAMETR_UNIVERZITA;
    
    public static String SQL_SELECT_UNIVERZITA_NAZEV;
    
    public static String SQL_INSERT_JOB_AUDIT;

    public static String SQL_SELECT_TYP_DOKUMENTU;
    
    public static String SQL_SELECT_QUOS;
    public static String SQL_SELECT_QUOS_SINGLE;
    public static String SQL_INSERT_QUOS;
    public static String SQL_UPDATE_QUOS;
    public static String SQL_DELETE_QUOS;
    
    // definice SQL - konec

    @Override
    @Async("backgroundQueueExecutor")
	public void insertQueryJobAudit(QueryExecutionJob queryExecutionJob) {
        // When called through the Spring proxy, @Async hands the insert to the
        // backgroundQueueExecutor, so the caller returns at once and an insert failure is not
        // thrown back to it. Every readable property of the job is offered as a named parameter.
        getNamedParameterJdbcTemplate().update(SQL_INSERT_JOB_AUDIT, new BeanPropertySqlParameterSource(queryExecutionJob));
	}

    @Override
	public String getHromadnaKorespondenceUserInterfaceURL(long ucitIdno, boolean signingApp) {
		String uiJsf = null;
        try {
        	// signingApp is passed to the SQL as "A" for true or "N" for false. No matching row
        	// gives null.
        	uiJsf = getJdbcTemplate().queryForObject(SQL_SELECT_HK_UI_URL, String.class, ucitIdno, (signingApp ? "A" : "N"));
        } catch (EmptyResultDataAccessException e) {
        	uiJsf = null;
        }
		
		return uiJsf;
	}

    @Override
	public String selectTextovyParametrUniverzita(String nazev) {
            // Unlike the neighbouring lookups, a missing row throws EmptyResultDataAccessException
            // to the caller, and so does a missing university name below.
            return getJdbcTemplate().queryForObject(SQL_SELECT_PARAMETR_UNIVERZITA, String.class, nazev);
	}

    @Override
	public String selectUniverzitaNazev(String lang) {
            return getJdbcTemplate().queryForObject(SQL_SELECT_UNIVERZITA_NAZEV, String.class, lang);
	}

    @Override
	public EssTypDokumentu selectTypDokumentu(long tydoIdno) {
        try {
            // typDokumentuMapper passes the row number on to EssTypDokumentu.loadFromResultSet. No
            // row gives null.
            return getJdbcTemplate().queryForObject(SQL_SELECT_TYP_DOKUMENTU, typDokumentuMapper, tydoIdno);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
	}

    @Override
	public QueryUserOverrideSettings selectQueryUserOverrideSettings(long quosIdno) {
    	try {
            // BeanPropertyRowMapper fills QueryUserOverrideSettings by matching column names to
            // property names. A new mapper is built on each call.
            return getJdbcTemplate().queryForObject(SQL_SELECT_QUOS_SINGLE, new BeanPropertyRowMapper<>(QueryUserOverrideSettings.class), quosIdno);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
	}
    
    @Override
	public List<QueryUserOverrideSettings> selectQueryUserOverrideSettings() {
    	return getJdbcTemplate().query(SQL_SELECT_QUOS, new BeanPropertyRowMapper<>(QueryUserOverrideSettings.class));
    }

	@Override
	public void insertQueryUserOverrideSettings(QueryUserOverrideSettings quos) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // The generated QUOSIDNO key, when returned, is stored back into quos so the record can be
        // updated or deleted later.
        getProxyNamedParameterJdbcTemplate().update(
                SQL_INSERT_QUOS, 
                new BeanPropertySqlParameterSource(quos),
                keyHolder,
                new String[]{"QUOSIDNO"});
        
        Number key = keyHolder.getKey();
        if(key != null) {
        	quos.setQuosIdno(key.longValue());
        }
	}
	
    @Override
	public void updateQueryUserOverrideSettings(QueryUserOverrideSettings quos) {
		getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_QUOS, new BeanPropertySqlParameterSource(quos));
	}
    
    @Override
	public void deleteQueryUserOverrideSettings(long quosIdno) {
    	// quosIdno is boxed into a one-entry map. Like the other override writes, the delete uses
    	// the proxy template.
    	getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_QUOS, Map.of("quosIdno", quosIdno));
	}

	// row mappery - zacatek

    private static final RowMapper<EssTypDokumentu> typDokumentuMapper = (resultSet, rowNum) -> new EssTypDokumentu().loadFromResultSet(resultSet, rowNum);

	// row mappery - konec
    
}
