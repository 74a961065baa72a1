/*
 * Reads and writes records over a named-parameter JDBC template: both selects map rows through one
 * row mapper, and the update binds the bean's getters as named parameters.
 */
package cz.zcu.stag.dao.vskp_edit;

import cz.zcu.logging.Logger;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.Map;
import java.util.stream.Stream;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

public class VSKPEditDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements VSKPEditDAO {
	
	private static final Logger logger = Logger.getLogger(VSKPEditDAOImpl.class);
	
	/**
	 * These three statements are null until assigned from outside this class, and each method
	 * reads them at call time.
	 */
	public static String SQL_SELECT_VSKP;
	public static String SQL_SELECT_ALL_VSKP;
	public static String SQL_UPDATE_VSKP;
	
	/**
	 * Uses the 12-argument constructor, so beans read here also carry prubeh_obhajoby.
	 */
	private final RowMapper<VSKPEditBean> VSKP_EDIT_BEAN_ROWMAPPER = (rs, rowNum) -> {
		return new VSKPEditBean(rs.getLong("adipidno"), rs.getString("tema_hlavni"),
				rs.getString("tema_hlavni_ang"), rs.getString("tema_soubezne"),
				rs.getString("tema_vedlejsi"), rs.getString("nazev_dle_stud"),
				rs.getString("nazev_dle_stud_an"), rs.getString("zasady"),
				rs.getString("seznam_liter"), rs.getString("vyjadreni"),
				rs.getString("vyjadreni_cizi"), rs.getString("prubeh_obhajoby"));
	};
	
	@Override
	public VSKPEditBean selectVSKPEdit(long adipIdno) {
		assert getProxyNamedParameterJdbcTemplate() != null;
		try {
			return getProxyNamedParameterJdbcTemplate()
					.queryForObject(SQL_SELECT_VSKP, Map.of("adipIdno", adipIdno), VSKP_EDIT_BEAN_ROWMAPPER);
		} catch (EmptyResultDataAccessException e) {
			logger.error("VSKPEditDAOImpl.selectVSKPEdit: no result for query", e);
			return null;
		}
	}
	
	@Override
	public Stream<VSKPEditBean> selectAllVSKPEdit() {
		// The stream holds JDBC resources open until it is closed, so callers must close it.
		return getProxyNamedParameterJdbcTemplate().queryForStream(SQL_SELECT_ALL_VSKP, Map.of(), VSKP_EDIT_BEAN_ROWMAPPER);
	}
	
	@Override
	public boolean updateVSKPEdit(final VSKPEditBean veb) {
		return updateVSKPEdit(veb, false);
	}
	
	@Override
	public boolean updateVSKPEdit(final VSKPEditBean veb, boolean vcetnePrubehuObhajoby) {
		assert getProxyNamedParameterJdbcTemplate() != null;
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_VSKP, vcetnePrubehuObhajoby);
		// Each named parameter resolves to the bean property of the same name; the result is true
		// only when at least one row changed.
		return getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(veb)) > 0;
	}
}
