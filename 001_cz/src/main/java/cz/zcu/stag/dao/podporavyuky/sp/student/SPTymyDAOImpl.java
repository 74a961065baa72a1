/*
 * Inserts and deletes student teams and checks whether a team exists in a topic, using Spring
 * JDBC. Insert and delete use SQL from public static fields through the proxy named-parameter
 * template. The two existence checks build their count queries inline and run them through the
 * plain JdbcTemplate.
 */
package cz.zcu.stag.dao.podporavyuky.sp.student;

import cz.zcu.stag.beans.sp.SPTym;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * DAO pro tymy studentu v ramci temat
 */
public class SPTymyDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements SPTymyDAO
{
	private static final Logger logger = Logger.getLogger(SPTymyDAOImpl.class);
	private final static boolean isDebugEnabled = logger.isDebugEnabled();

	public static String SQL_INSERT_TYM;
	public static String SQL_DELETE_TYM;


	@Override
	public void insert(SPTym bean)
	{
		KeyHolder keyHolder = new GeneratedKeyHolder();

		// Naming the tym_idno column asks the driver to return the generated key for that column
		// in keyHolder.
		getProxyNamedParameterJdbcTemplate().update(
		        SQL_INSERT_TYM, 
		        new BeanPropertySqlParameterSource(bean), 
		        keyHolder, 
		        new String[]
		        { "tym_idno" });

		Number key = keyHolder.getKey();
		// When the driver returns no key, the bean keeps its previous id.
		if (key != null) bean.setTym_IDNO(key.longValue());

	}


	@Override
	public void delete(long tymIdno)
	{
		Map<String, Object> map = new HashMap<String, Object>(3);
		map.put("tymIdno", tymIdno);

		getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_TYM, map);
	}


	/**
	 * kontroluje jestli existuje tym s danym ID v danem tematu
	 * 
	 * @param TYM_IDNO
	 * @param TEMA_IDNO
	 */
	@Override
	public boolean existujeTym(long TYM_IDNO, long TEMA_IDNO)
	{
		String sql = "SELECT count(*) as POCET FROM zs_tymy WHERE tym_IDNO = ? AND \t" + "TEMA_IDNO = ?";

		@SuppressWarnings("rawtypes")
		Map m = getJdbcTemplate().queryForMap(sql, TYM_IDNO, TEMA_IDNO);
		// count(*) always yields one row, so the result is its value as text. For example, 2 gives
		// "2" and returns true, while 0 gives "0" and returns false.
		return m != null && m.get("POCET") != null && !m.get("POCET").toString().equals("0");
	}

	
	/**
	 * kontroluje jestli tym v tematu jiz existuje
	 * 
	 * @param nazev
	 * @param TEMA_IDNO
	 */
	@Override
	public boolean existujeTym(String nazev, long TEMA_IDNO)
	{
		String sql = "SELECT count(*) as POCET FROM zs_tymy WHERE NAZEV = ? AND \t" + "TEMA_IDNO = ?";

		@SuppressWarnings("rawtypes")
		Map m = getJdbcTemplate().queryForMap(sql, nazev, TEMA_IDNO);
		// Same count test as the id-based overload, matching by exact team name within the topic.
		return m != null && m.get("POCET") != null && !m.get("POCET").toString().equals("0");
	}

	public final static RowMapper mapper = new RowMapper()
	{
		@Override
		public Object mapRow(ResultSet resultSet, int i) throws SQLException
		{
			SPTym bean = new SPTym();
			// The row's column id becomes the team id. Only the two id fields are filled, and the
			// other properties stay at their defaults.
			bean.setTym_IDNO(resultSet.getLong("id"));
			bean.setTema_IDNO(resultSet.getLong("TEMA_IDNO"));
			return bean;		}
	};



}
