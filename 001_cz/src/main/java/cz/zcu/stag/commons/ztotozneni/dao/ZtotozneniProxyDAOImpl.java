/*
 * Searches and updates verification records through the proxy named-parameter template. Each call
 * binds every property of the given bean as a named parameter and maps each row into a new
 * ZtotozneniOsoby.
 */
package cz.zcu.stag.commons.ztotozneni.dao;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniOsoby;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

public class ZtotozneniProxyDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements ZtotozneniProxyDAO {
	public static String SQL_SEARCH_ZTOTOZNENI;
	public static String SQL_UPDATE_ZTOTOZNENI_REF;

	@Override
	public List<ZtotozneniOsoby> searchZtotozneni(ZtotozneniSearchBean searchBean) {
        System.out.println(1);
		// One flag per criterion, in the order osobIdno, uchazecIdno, ztotozneniStav; with only a
		// state set, the flags are {false, false, true}. maxRows is not a flag, but it can be
		// bound as a parameter through its getter.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_ZTOTOZNENI, new boolean[]{
				searchBean.getOsobIdno() != null,
				searchBean.getUchazecIdno() != null,
				!HelperFunctions.isEmpty(searchBean.getZtotozneniStav())
		});

		return getProxyNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), ztotozneniMapper);
	}

	@Override
	public void updateZtotozneni(ZtotozneniOsoby ztotozneni) {
		getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_ZTOTOZNENI_REF, new BeanPropertySqlParameterSource(ztotozneni));
	}

	private RowMapper<ZtotozneniOsoby> ztotozneniMapper = (rs, rowNum) -> new ZtotozneniOsoby().loadFromResultSet(rs);
}
