/*
 * Loads, filters, inserts, updates and deletes topics (SPTema) and stores per-user application
 * settings, using SQL texts held in public static fields. Every topic read goes through
 * CachedMapper, which reuses and refreshes instances from the SPTemaManager cache, so callers may
 * receive shared objects. The extended-info mappers wrap that result and add student or teacher
 * columns. Filtered and settings queries first pass boolean flags to SQLConditionalQueryUtils. The
 * SPTemaManager must be set through its setter before any query maps a row.
 */
package cz.zcu.stag.dao.podporavyuky.sp.tema;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.sp.SPHlavniFiltrBean;
import cz.zcu.stag.beans.sp.SPSeznamTematFiltrBean;
import cz.zcu.stag.beans.sp.SPTema;
import cz.zcu.stag.beans.sp.SPTemaShowExtendedInfo;
import cz.zcu.stag.manager.sp.SPTemaManager;
import cz.zcu.util.spring.CombinedSqlParameterSource;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class SPTemataDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements SPTemataDAO
{
	private static final Logger logger = Logger.getLogger(SPTemataDAOImpl.class);
	private final static boolean isDebugEnabled = logger.isDebugEnabled();

	public static String SQL_SELECT_TEMA;
	public static String SQL_SELECT_TEMA_BY_BLOK;
	public static String SQL_SELECT_TEMA_BY_BLOK_NAVRHL;
	public static String SQL_UPDATE_TEMA;
	public static String SQL_INSERT_TEMA;
	public static String SQL_DELETE_TEMA;
	public static String SQL_SELECT_OBSAHUJE_STUDENTY_NEBO_PRACE;
	public static String SQL_SELECT_TEMATA_BY_FILTR_STUDENT;
	public static String SQL_SELECT_TEMATA_BY_FILTR_UCITEL;
	public static String SQL_SELECT_KONEC_AK_ROKU;
	public static String SQL_SELECT_NASTAVENI_APLIKACE;
	public static String SQL_MERGE_NASTAVENI_APLIKACE;

	
	/**
	 * Injected through setSpTemaManager. CachedMapper calls it for every mapped row, so it must be
	 * set before any select.
	 */
	private SPTemaManager spTemaManager;

	
	@Override
	public SPTema selectById(long id)
	{
		try {
			return getJdbcTemplate().queryForObject(SQL_SELECT_TEMA, cachedMapper, id);
		} catch (EmptyResultDataAccessException ex) {
			return null;
		}
	}


	public List<SPTema> selectByBlokId(long blokid)
	{
		return getJdbcTemplate().query(SQL_SELECT_TEMA_BY_BLOK, cachedMapper, blokid);
	}
	
	
	/**
	 * Vraci tema pro dany blok a autora
	 */
	public SPTema selectTemaByBlokIdnoANavrhl(long blokIdno, String navrhlOsCislo)
	{
		try {
			return getJdbcTemplate().queryForObject(SQL_SELECT_TEMA_BY_BLOK_NAVRHL, cachedMapper, blokIdno, navrhlOsCislo);
		} catch (EmptyResultDataAccessException ex) {
			return null;
		}
	}
	
	
	public List<SPTemaShowExtendedInfo> selectByFiltr(SPHlavniFiltrBean spHlavniFiltrBean,
			SPSeznamTematFiltrBean seznamTematFiltrBean, String osCislo, Long ucitIdno)
	{
		String sql = null;
		boolean student = false;
		// A non-empty personal number takes precedence. With osCislo "abc" and ucitIdno 5, the
		// student query and the student mapper are used.
		if (StringUtils.isNotEmpty(osCislo)) {
			sql = SQL_SELECT_TEMATA_BY_FILTR_STUDENT;
			student = true;
		} else if (ucitIdno != null) {
			sql = SQL_SELECT_TEMATA_BY_FILTR_UCITEL;
		} else {
			// neni nic z nich - nemame co vracet
			return Collections.emptyList();
		}

		// The flags, in order, are: both the department abbreviation and the subject abbreviation
		// are given, a group id is given, and a block id is given.
		sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, new boolean[] { 
				StringUtils.isNotEmpty(spHlavniFiltrBean.getPracZkr()) && StringUtils.isNotEmpty(spHlavniFiltrBean.getZkrPredm()),
				spHlavniFiltrBean.getSkupIdno() != null,
				seznamTematFiltrBean.getBlokIdno() != null
		});

		// Null values are still put into the map, so every named parameter in the chosen query can
		// be resolved.
		Map<String, Object> map = new HashMap<String, Object>(4);
		map.put("osCislo", osCislo);
		map.put("ucitIdno", ucitIdno);
		map.put("blokIdno", seznamTematFiltrBean.getBlokIdno());

		// Parameters are resolved from the filter bean's properties and the map. The mapper chosen
		// matches the query, so the student or teacher columns are read.
		return getNamedParameterJdbcTemplate().query(sql, 
				new CombinedSqlParameterSource(
						new BeanPropertySqlParameterSource(spHlavniFiltrBean), 
						new MapSqlParameterSource(map)), 
					student ? cachedMapperExtendedInfoStudent : cachedMapperExtendedInfoUcitel);
	}

	
	@Override
	public long insert(SPTema bean)
	{
		KeyHolder keyHolder = new GeneratedKeyHolder();
		SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(bean);

		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_TEMA, parameterSource, keyHolder, new String[] { "tema_idno" });

		Number key = keyHolder.getKey();
		// When no key is returned, the id already on the bean is kept and returned.
		if (key != null) bean.setTemaIdno(key.longValue());

		if (isDebugEnabled) logger.debug("Tema uspesne vlozeno do DB, ID: " + bean.getTemaIdno());

		return bean.getTemaIdno();
	}
	
	
	public void update(SPTema bean)
	{
		SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(bean);
		int i = getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_TEMA, parameterSource);
		// A count other than one, such as 0 for a missing topic, is only logged as a warning and
		// does not throw.
		if (i != 1) {
			logger.warn("Nepodarilo se upravit tema v DB");
		}
	}


	/**
	 * Kontrola, jestli tema obsahuje studenty nebo prace
	 */
	public boolean selectObsahujeStudentyNeboPrace(long temaIdno)
	{
		// The id is passed twice because the query takes it as two positional arguments. Any
		// positive count means the topic is not empty.
		int c = getJdbcTemplate().queryForObject(SQL_SELECT_OBSAHUJE_STUDENTY_NEBO_PRACE, Integer.class, temaIdno, temaIdno);
		return c > 0;
	}


	@Override
	public void delete(long id)
	{
		Map<String, Object> map = new HashMap<String, Object>(3);
		map.put("id", id);
		
		getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_TEMA, map);
		// Logged at info level on every call, not gated by isDebugEnabled.
		logger.info("Tema " + id + " uspesne smazano.");
	}


	public DateTime selectKonecAkademickehoRoku(String rokVarianty, String pracZkr)
	{
		// A row with a NULL date returns null. When there is no row at all, null is returned
		// as well.
		java.util.Date date;
		try {
			// Only the zero-row case is caught. More than one row raises an exception that
			// propagates to the caller.
			date = getJdbcTemplate().queryForObject(SQL_SELECT_KONEC_AK_ROKU, Date.class, rokVarianty, pracZkr);
		} catch (EmptyResultDataAccessException ex) {
			return null;
		}
		if (date == null)
			return null;
		// The Joda DateTime is built in the default time zone.
		return new DateTime(date);
	}


	/**
	 * Vrati nastaveni aplikace pro daneho studenta/ucitele,
	 * <code>null</code>, pokud nic nalezeno
	 */
	public String selectNastaveniAplikace(String osCislo, Long ucitIdno)
	{
		if (HelperFunctions.isEmpty(osCislo) && ucitIdno == null) return null;
		
		Map<String, Object> map = new HashMap<String,Object> (4);
		map.put("osCislo", osCislo);
		map.put("ucitIdno", ucitIdno);
		
		// The flags are: a personal number is given, and a teacher id is given. Both may be true
		// at once, and storeNastaveniAplikace passes the same pair.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_NASTAVENI_APLIKACE, new boolean[]{
		   ! HelperFunctions.isEmpty(osCislo), ucitIdno != null
		});
		
		try {
			return getNamedParameterJdbcTemplate().queryForObject(sql, map, String.class);
		} catch (IncorrectResultSizeDataAccessException ex)
		{
			// This catches the case where no row is found and also the case where more than one
			// row is found, and both return null.
			return null;
		}	
	}
	

	public void storeNastaveniAplikace(String osCislo, Long ucitIdno, String nastaveni)
	{
		if (HelperFunctions.isEmpty(osCislo) && ucitIdno == null) 
		{
			// With neither identifier, nothing is written and the caller gets no signal.
			return;
		}
			
		Map<String, Object> map = new HashMap<String,Object> (4);
		map.put("osCislo", osCislo);
		map.put("ucitIdno", ucitIdno);
		map.put("nastaveni", nastaveni);
		
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_MERGE_NASTAVENI_APLIKACE, new boolean[]{
		   ! HelperFunctions.isEmpty(osCislo), ucitIdno != null
		});
		
		getNamedParameterJdbcTemplate().update(sql, map);
	}

	
	
	/**
	 * These are inner-class instances that reach spTemaManager through the enclosing DAO, so each
	 * DAO object has its own set.
	 */
	private final CachedMapper cachedMapper = new CachedMapper();
	private final CachedMapperExtendedInfo cachedMapperExtendedInfoStudent = new CachedMapperExtendedInfo(true, false );
	private final CachedMapperExtendedInfo cachedMapperExtendedInfoUcitel = new CachedMapperExtendedInfo(false, true	);


	/**
	 * Mapper, ktery pouziva cache temat ze SPTemaManager
	 */
	private class CachedMapper implements RowMapper<SPTema>
	{
		@Override
		public SPTema mapRow(ResultSet resultSet, int i) throws SQLException
		{
			long idno = resultSet.getLong("tema_idno");
			// An id of 0, which getLong also returns for SQL NULL, skips the cache lookup.
			SPTema result = (idno == 0) ? null : spTemaManager.getBeanFromCache(idno);

			if (result == null) {
				result = new SPTema().loadFromResultSet(resultSet);
				spTemaManager.putBeanToCache(result);
			} else {
				// On a cache hit, the cached instance is overwritten with the current row, so
				// earlier holders of that object see the new values.
				result.loadFromResultSet(resultSet);
			}
			return result;
		}
	}


	/**
	 * Mapper, kterym se vytvori tema s rozsirenymi informacemi z nacteneho resultsetu
	 */
	private class CachedMapperExtendedInfo implements RowMapper<SPTemaShowExtendedInfo>
	{
		private boolean nacistStudent;
		private boolean nacistUcitel;
		
		private CachedMapperExtendedInfo(boolean nacistStudent, boolean nacistUcitel)
		{
			this.nacistStudent = nacistStudent;
			this.nacistUcitel = nacistUcitel;
		}
		@Override
		public SPTemaShowExtendedInfo mapRow(ResultSet resultSet, int i) throws SQLException
		{
			// The topic comes from the cache first, and a fresh wrapper is created for each row.
			SPTema spTema = cachedMapper.mapRow(resultSet, i);
			SPTemaShowExtendedInfo bean =  new SPTemaShowExtendedInfo(spTema);
			bean.loadFromResultSet(resultSet, nacistStudent, nacistUcitel);
			return bean;
		}
	}

	/**
	 * Mapper, kterym se vytvori cely plnohodnotny bean z nacteneho resultsetu
	 */
	private final RowMapper mapper = new RowMapper<SPTema>()
	{
		@Override
		public SPTema mapRow(ResultSet resultSet, int i) throws SQLException
		{
			// Builds a new bean every time and never reads or fills the SPTemaManager cache.
			return new SPTema().loadFromResultSet(resultSet);
		}
	};

	
	
	// setters

	public void setSpTemaManager(SPTemaManager spTemaManager)
	{
		this.spTemaManager = spTemaManager;
	}

}
