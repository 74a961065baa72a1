/*
 * Stores and queries submitted-work records in ZS_ODEVZDANA_PRACE. Most SQL is read from static
 * fields and shaped from boolean flags by SQLConditionalQueryUtils.parseConditionalQuery. An
 * insert first gets the next upload number for the student or team on the topic, plus a sequence
 * ID, and then binds the values by position. A search turns an OdevzdanePraceFilter into flags and
 * runs one template either wrapped in rownum paging or prefixed with a count. Marking as read runs
 * in batches, and two row mappers build either a plain bean or a full bean with joined student,
 * topic, team and course data.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class SPOdevzdanePraceDAOImpl extends NamedParameterJdbcDaoSupport  implements
		SPOdevzdanePraceDAO {

    private final static Logger logger = Logger.getLogger(SPOdevzdanePraceDAOImpl.class);
    private final static boolean isDebugEnabled = logger.isDebugEnabled();
    
    public static String SQL_MAX_UPLOAD_INDEX = "";
    
    public static String SQL_PRIDEJ_ODEVZDANOU_PRACI = "";
    public static String SQL_NAJDI_ODEVZDANE_PRACE = "";
    public static String SQL_UPDATE_PRACE_PRECTENE = "";
    public static String SQL_UPDATE_PRACE_SET_PRECTENA = "";
    public static String SQL_UPDATE_PRACE = "";
    public static String SQL_KOLIK_MA_ODEVZDANO = "";
    
    // maximalni pocet zaznamu, ktere se nastavuji jako prectene jednim prikazem
    public final static int MAX_NASTAVOVANI_NAJEDNOU_PRECTENYCH = 500;
    
	/**
	 * The mappers hold no state, so they are shared. mapper serves selectById; fullMapper serves
	 * the search, whose query must return the joined columns it reads.
	 */
	private static Mapper mapper = new Mapper();
	private static FullInfoMapper fullMapper = new FullInfoMapper();

	/**
	 * Synchronized on this instance so that two inserts through it cannot both read the same
	 * maximum upload number before either row is written. Calls made through other instances are
	 * not ordered by this.
	 */
	public synchronized void pridejOdevzdanouPraci(OdevzdanaPrace prace) {
		// A missing upload time is replaced by the current time for this insert only; the bean
		// itself keeps null.
		Date casUploadu = prace.getCasUploadu() == null ? new Date() : prace.getCasUploadu();
		
		prace.setPoradoveCisloUploadu(getDalsiPoradoveCisloPrace(prace.getTema_IDNO(), prace.getOs_cislo(), prace.getTym_IDNO()));
		
		//ziskani noveho ID
		prace.setPrace_IDNO(getJdbcTemplate().queryForObject("SELECT SEQ_ZS_ODEVZDANA_PRACE.NextVal FROM Dual", Long.class));
		
		new BeanPropertySqlParameterSource(prace);
		
		// Values are bound by position, so their order must match the placeholders of
		// SQL_PRIDEJ_ODEVZDANOU_PRACI. A team ID of 0 is written as SQL NULL, and Mapper reads
		// that NULL back as 0.
		getJdbcTemplate().update(SQL_PRIDEJ_ODEVZDANOU_PRACI,
				new Object[] {
				new Long(prace.getPrace_IDNO()), 
				new Long(prace.getTema_IDNO()), 
				prace.getTym_IDNO() == 0 ? null : new Long(prace.getTym_IDNO()), 
				prace.getOs_cislo(),
				casUploadu,  
				prace.getJmenoSouboru(),
				prace.getCestaVRepository(),
				new Long(prace.getVelikostSouboru()),
				new Integer(prace.getPoradoveCisloUploadu()),
				new Integer(prace.getVysledekValidace()),
				prace.getVysledekValidaceURL(),
				prace.getOpravaSouborNazev(),
				prace.getOpravaSouborCesta(),
				prace.getOpravaDate()
				} );
		
	}

	/**
	 * Needs a team or a student: with tym_IDNO 0 and a null os_cislo it throws
	 * IllegalArgumentException. The single flag is true when there is no team, and it chooses the
	 * variant of the query text.
	 */
	public int getDalsiPoradoveCisloPrace(long temaID, String os_cislo, long tym_IDNO) {
		HashMap map = new HashMap(2);
		map.put("tema_IDNO", new Long(temaID));
		map.put("os_cislo", os_cislo);
		map.put("tym_IDNO", new Long(tym_IDNO));
		
		if ( tym_IDNO == 0 && os_cislo == null ) {
			throw new IllegalArgumentException("tym_IDNO i os_cislo jsou NULL pri hledani dalsiho poradoveho cisla prace!"); 
		}	
		
		String sql = SQL_MAX_UPLOAD_INDEX;
		sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, new boolean[] { tym_IDNO == 0 } );
		
		return getNamedParameterJdbcTemplate().queryForObject(sql, map, Integer.class);
	}

	public List najdiOdevzdanePrace(OdevzdanePraceFilter filter) {
		// The filter query goes inside these wrappers. rownum numbers the rows after the inner
		// ORDER BY, so the page is cut from the sorted result. Example: zaznamOd 21 and zaznamDo
		// 40 keep rows 21 through 40, both inclusive.
		String ROW_LIMIT_BEGIN = 
				"select /*+ FIRST_ROWS */ * from (\n" +
				"  select /*+ FIRST_ROWS */ rownum as poradi, x.* from\n" +
				"(SELECT /*+ FIRST_ROWS */";   
				
		String ROW_LIMIT_END = ") x\n" +
				"where rownum <= :zaznamDo) y\n" +
				"where y.poradi >= :zaznamOd";
				
		String sql = ROW_LIMIT_BEGIN + 
				SQLConditionalQueryUtils.parseConditionalQuery(SQL_NAJDI_ODEVZDANE_PRACE, filterToConditions(filter, false) );
		// The order clause is appended inside the innermost subquery, before the rownum limit, so
		// it decides which rows land on the page.
		if ( filter.getOrderByClause() != null ) sql = sql + filter.getOrderByClause();

		sql = sql + ROW_LIMIT_END;

		// The filter is bound as a bean, so it must expose zaznamOd, zaznamDo and every other
		// named parameter the template uses.
		BeanPropertySqlParameterSource paramSrc = new BeanPropertySqlParameterSource(filter);
		
		return getNamedParameterJdbcTemplate().query(sql, paramSrc, fullMapper);
	}

	/**
	 * Uses the same template as the search but sets the list-only flag to false, so the text after
	 * the count prefix can differ from the search text. No paging is applied.
	 */
	public int zjistiPocetOdevzdanychPraci(OdevzdanePraceFilter filter) {
		String ROW_COUNT_BEGIN = "SELECT count(*) as pocet";   
		
		String sql = ROW_COUNT_BEGIN + 
				SQLConditionalQueryUtils.parseConditionalQuery(SQL_NAJDI_ODEVZDANE_PRACE, filterToConditions(filter, true) );
				
		BeanPropertySqlParameterSource paramSrc = new BeanPropertySqlParameterSource(filter);
		
		return getNamedParameterJdbcTemplate().queryForObject(sql, paramSrc, Integer.class);
	}

	/**
	 * Null or empty input returns at once. Example: 1203 IDs run three updates, of 500, 500 and
	 * 203 IDs.
	 */
	public void nastavPraceJakoPrectene(List idPraci) {
		if ( idPraci == null || idPraci.size() == 0 ) return;
			
		logger.debug("Nastavuji prace jako prectene: Pocet praci: "+idPraci.size());
		
		try {

			// prace se nastavuji po vyrezech o nejvyse MAX_NASTAVOVANI_NAJEDNOU_PRECTENYCH id
			Iterator it = idPraci.iterator();
			List vyrez = new ArrayList( Math.min(MAX_NASTAVOVANI_NAJEDNOU_PRECTENYCH, idPraci.size() ) );
			HashMap map = new HashMap(1);
			// The map holds the vyrez list itself, so clearing and refilling that list changes
			// what the next update binds without rebuilding the map.
			map.put("ids", vyrez);
			
			while ( it.hasNext() ) {
				int pocet = 0;
				vyrez.clear();
				while ( it.hasNext() && pocet < MAX_NASTAVOVANI_NAJEDNOU_PRECTENYCH ) {vyrez.add( it.next() ); pocet++;}
				
				if (isDebugEnabled ) logger.debug("Nastavuji jako prectene, vyrez o velikosti: "+vyrez.size() );

				getNamedParameterJdbcTemplate().update(SQL_UPDATE_PRACE_PRECTENE, map);
			}


		} catch (DataAccessException e) {
			// A failing batch ends the loop. The error is only logged, so the caller gets no
			// exception, and batches already sent are not undone here.
			logger.error("Chyba pri nastavovani praci jako prectenych!",e);
		}
		
	}

	/**
	 * Flags are passed by array position, so adding or reordering entries changes which condition
	 * each position controls. IDs count as unset at -1, the teacher ID and validation result at 0,
	 * and strings when null or empty. The next-to-last flag is true only for the paged list query.
	 */
	private boolean[] filterToConditions( OdevzdanePraceFilter filter, boolean chciJenCount) {
		return new boolean[] {
		   filter.getDatumOd() != null,
		   filter.getTema_IDNO() != -1,
		   filter.getBlok_IDNO() != -1,
		   filter.getZs_IDNO() != -1,
		   filter.getJenPosledniVerze(),
			filter.getPrijmeniStudenta() != null && filter.getPrijmeniStudenta().length() > 0,
			filter.getDatumDo() != null,
			filter.getNazevTymu() != null && filter.getNazevTymu().length() > 0,
			filter.getUcit_idno() != 0,
			filter.getNazevSouboru() != null && filter.getNazevSouboru().length() > 0,
			filter.isJenNeprectene(),
			filter.getPrace_IDNO() != -1,
			filter.getOs_cislo() != null && filter.getOs_cislo().length() > 0,
			!chciJenCount,
			filter.getVysledekValidace() != 0
		};		
	}

	/**
	 * Flag false and flag true select the variants of SQL_KOLIK_MA_ODEVZDANO for all uploads and
	 * for uncorrected ones. Parameters are bound by position: topic, student, team.
	 */
	public int kolikMaStudentJizOdevzdano(long temaID, String os_cislo, long tymID) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_KOLIK_MA_ODEVZDANO, new boolean[] { false } );
		return getJdbcTemplate().queryForObject(sql, new Object[] {new Long(temaID), os_cislo, new Long(tymID)} , Integer.class);
	}

	public int kolikMaStudentOdevzdanoNeopravenych(long temaID, String os_cislo, long tymID) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_KOLIK_MA_ODEVZDANO, new boolean[] { true } );
		return getJdbcTemplate().queryForObject(sql, new Object[] {new Long(temaID), os_cislo, new Long(tymID)} , Integer.class);
	}

	/**
	 * Returns null when no record has this ID.
	 */
	public OdevzdanaPrace selectById(long odev_id) {
		String sql = "select * from ZS_ODEVZDANA_PRACE where prace_idno = ?";
		try {
			return (OdevzdanaPrace) getJdbcTemplate().queryForObject(sql, new Object[] {new Long(odev_id)}, mapper);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	public void update(OdevzdanaPrace prace) {
		getNamedParameterJdbcTemplate().update(SQL_UPDATE_PRACE, new BeanPropertySqlParameterSource(prace));		
	}

	public void nastavJakoPrectenou(long prace_idno) {
		getJdbcTemplate().update(SQL_UPDATE_PRACE_SET_PRECTENA, new Object[] { new Long(prace_idno) });
	}

	static class Mapper implements RowMapper {
		public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
			OdevzdanaPrace bean = new OdevzdanaPrace();
			mapIt(resultSet, bean, rowNum);
			return bean;
		}
		
		static void mapIt(ResultSet resultSet, OdevzdanaPrace op,int rowNum) throws SQLException {
			op.setPrace_IDNO( resultSet.getLong("prace_idno") );
			op.setTema_IDNO( resultSet.getLong("TEMA_IDNO") );
			op.setOs_cislo( resultSet.getString("os_cislo") );
			op.setJmenoSouboru( resultSet.getString("jmeno_souboru") );
			op.setCestaVRepository( resultSet.getString("cesta_uvnitr_repository") );
			op.setVelikostSouboru( resultSet.getLong("velikost_souboru") );
			op.setPoradoveCisloUploadu( resultSet.getInt("poradove_cislo_uploadu") );
			op.setVysledekValidace( resultSet.getInt("vysledek_validace") );
			op.setVysledekValidaceURL( resultSet.getString("vysledek_validace_url") );
			op.setCasUploadu( resultSet.getTimestamp("cas_uploadu") );
			op.setTym_IDNO( resultSet.getLong("TYM_IDNO") );
			op.setOpravil_ucit_idno( resultSet.getLong("opravil_ucit_idno") );
			op.setOprava_poznamka( resultSet.getString("oprava_poznamka") );
			op.setPrectena( resultSet.getTimestamp("prectena") );
			op.setOpravaSouborNazev( resultSet.getString("oprava_soubor_nazev") );
			op.setOpravaSouborCesta( resultSet.getString("oprava_soubor_cesta") );
			op.setOpravaDate( resultSet.getTimestamp("oprava_datum") );
		}
		
	}

	static class FullInfoMapper extends Mapper {
		/**
		 * The OdevzdanaPraceFull argument selects this class's own static mapIt. That method fills
		 * the base fields through Mapper.mapIt first and then reads the joined columns.
		 */
		public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
			OdevzdanaPraceFull bean = new OdevzdanaPraceFull();
			mapIt(resultSet, bean, rowNum);
			return bean;
		}

		static void mapIt(ResultSet resultSet, OdevzdanaPraceFull op,int rowNum) throws SQLException {
			Mapper.mapIt(resultSet, op, rowNum);
			op.setJmenoStudenta( resultSet.getString("jmeno_studenta") );
			op.setPrijmeniStudenta( resultSet.getString("prijmeni_studenta") );
			
			op.setNazevSemestralky( resultSet.getString("tema_nazev") );
			op.setPopisSemestralky( resultSet.getString("tema_popis") );
			
			op.setNazevTymu( resultSet.getString("TYM_NAZEV")  ); 

			op.setPredmet( resultSet.getString("ZKR_PREDM") );
			op.setKatedra( resultSet.getString("prac_zkr")  );
			op.setRok( resultSet.getString("rok_varianty") );
			op.setSemestr( resultSet.getString("semestr") );
			
			op.setBlok_nazev( resultSet.getString("blok_nazev") );
			op.setBlok_popis( resultSet.getString("blok_popis") );
			op.setBlok_simple_mode(resultSet.getInt("blok_simple_mode"));
			
			op.setTemaOdevTypValidatoru( resultSet.getInt("tema_odev_typ_validatoru") );
			
			op.setOpravilUcitel( resultSet.getString("opravil_ucitel") );
			
		}
	}	
}
