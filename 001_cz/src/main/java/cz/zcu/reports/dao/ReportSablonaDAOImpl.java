/*
 * Implements ReportSablonaDAO with Spring JDBC over SQL held in public static fields that this
 * class never assigns, so they must be set before any method runs. Reads use the plain templates.
 * Writes go through the proxy write template unless the portal-view flag is set; in that case each
 * REP_SABLONA in the SQL becomes VREP_SABLONA_PORTAL and the plain named template runs it. Rows
 * become ReportSablona objects through the shared sablonaMapper.
 */
package cz.zcu.reports.dao;

import cz.zcu.reports.beans.ReportSablona;
import cz.zcu.reports.beans.SablonaFilter;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.List;
import java.util.Map;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class ReportSablonaDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements ReportSablonaDAO {
    // SQL definition - zacatek
    public static String SQL_SELECT_VSECHNY_SABLONY;
    
    public static String SQL_SELECT_SABLONY_FILTER;
    
    public static String SQL_SELECT_SABLONA_BY_ID;
    
    public static String SQL_INSERT_SABLONA;
    
    public static String SQL_UPDATE_SABLONA;
    
    public static String SQL_DELETE_SABLONA;
    // SQL definition - konec

    @Override
    public List<ReportSablona> selectVsechnySablony() {
        return getJdbcTemplate().query(ReportSablonaDAOImpl.SQL_SELECT_VSECHNY_SABLONY, ReportSablonaDAOImpl.sablonaMapper);
    }
    
    /**
     * Template for the default write path, taken from the proxy support base class.
     */
    private NamedParameterJdbcTemplate getTemplateForWrite() {
        return getProxyNamedParameterJdbcTemplate();
    }

    @Override
	public void insertSablona(ReportSablona reportSablona) {
		// The one-argument write methods delegate with false, so they use getTemplateForWrite and
		// leave the SQL text unchanged.
		insertSablona(reportSablona, false);	
	}

    @Override
	public void updateSablona(ReportSablona reportSablona) {
		updateSablona(reportSablona, false);
    }

    @Override
	public void deleteSablona(int resaIdno) {
    	deleteSablona(resaIdno, false);
    }
    
    @Override
	public void insertSablona(ReportSablona reportSablona, boolean useStagPortalWithView) {
        String sql = ReportSablonaDAOImpl.SQL_INSERT_SABLONA;
        if(useStagPortalWithView) {
            // String.replace swaps every occurrence, including inside longer names; REP_SABLONA_X
            // would become VREP_SABLONA_PORTAL_X.
            sql = sql.replace("REP_SABLONA", "VREP_SABLONA_PORTAL");
        }

        // The generated resaidno column is returned into keyHolder. When a key comes back it is
        // written to the bean, so reportSablona.getResaIdno() then holds the new id; otherwise the
        // bean keeps its old value.
        KeyHolder keyHolder = new GeneratedKeyHolder();
        (useStagPortalWithView ? getNamedParameterJdbcTemplate() : getTemplateForWrite()).update(
                sql,
                new BeanPropertySqlParameterSource(reportSablona),
                keyHolder,
                new String[]{"resaidno"});

        // do pojmenovaneho int parametru resaidno vlozi identifikator nove pridaneho vypisu
        Number key = keyHolder.getKey();
        if(key != null) {
            reportSablona.setResaIdno(key.intValue());
        }
	}

    @Override
	public void updateSablona(ReportSablona reportSablona, boolean useStagPortalWithView) {
        String sql = ReportSablonaDAOImpl.SQL_UPDATE_SABLONA;
        if(useStagPortalWithView) {
        	sql = sql.replace("REP_SABLONA", "VREP_SABLONA_PORTAL");
        }
        // The single flag handed to the conditional-query helper is true only for a non-null
        // template with at least one element. So the SQL that runs depends on whether a template
        // was supplied.
        sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, new boolean[]{reportSablona.getTemplate() != null && reportSablona.getTemplate().length > 0});
        
        (useStagPortalWithView ? getNamedParameterJdbcTemplate() : getTemplateForWrite()).update(sql, new BeanPropertySqlParameterSource(reportSablona));
    }

    @Override
	public void deleteSablona(int resaIdno, boolean useStagPortalWithView) {
        String sql = ReportSablonaDAOImpl.SQL_DELETE_SABLONA;
    	if(useStagPortalWithView) {
        	sql = sql.replace("REP_SABLONA", "VREP_SABLONA_PORTAL");
        }
        (useStagPortalWithView ? getNamedParameterJdbcTemplate() : getTemplateForWrite()).update(sql, Map.of("resaIdno", resaIdno));
    }

    @Override
    public List<ReportSablona> getSablonyByFilter(SablonaFilter sablonaFilter) {
        return getNamedParameterJdbcTemplate().query(
                ReportSablonaDAOImpl.SQL_SELECT_SABLONY_FILTER,
                new BeanPropertySqlParameterSource(sablonaFilter),
                ReportSablonaDAOImpl.sablonaMapper);
    }

    @Override
    public ReportSablona getSablonaById(int resaIdno) {
        try {
            // queryForObject expects one row. No row is turned into null here, while more than one
            // row still throws IncorrectResultSizeDataAccessException.
            return getJdbcTemplate().queryForObject(ReportSablonaDAOImpl.SQL_SELECT_SABLONA_BY_ID, ReportSablonaDAOImpl.sablonaMapper, resaIdno);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    // row mappery - zacatek

    private static final RowMapper<ReportSablona> sablonaMapper = (rs, rowNum) -> new ReportSablona().loadFromResultSet(rs);

    // row mappery - konec


}
