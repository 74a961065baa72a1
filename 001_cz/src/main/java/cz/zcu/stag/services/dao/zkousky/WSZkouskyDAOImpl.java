package cz.zcu.stag.services.dao.zkousky;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.sql.SQLConditionalQueryUtils;
import cz.zcu.util.sql.SQLQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class WSZkouskyDAOImpl extends NamedParameterJdbcDaoSupport implements WSZkouskyDAO {
	/**
	 * These queries are assigned from outside before any call. A null query fails at execution.
	 */
	public static String SQL_SELECT_TERMINY;
	public static String SQL_SELECT_TERMIN_STUDENT_INFO_ZAPIS;
	
	/**
	 * Načítá termíny vyhovující zadaným kritériím.
	 */
	public List selectTerminy(
			Long termIdno,       			// identifikace termínu
			String pracoviste,				// identifikace pracoviste
			String zkr_predm,
			String rok,
			String semestr,
			Long ucitidno,       			// identifikace učitele vypisujícího termín
			String osCislo,
			boolean zobrazitProsle,			// zobrazit i prošlé termíny
			boolean zobrazitAktualni,		// zobrazit aktuální termíny
			boolean zobrazitZrusene,		// zobrazit zrušené termíny
			boolean zobrazitBlokovane,		// zobrazit blokované
			String lang
	) {
		// The flags switch the optional conditions of SQL_SELECT_TERMINY on, so their order must
		// match the order of those blocks. The time filter applies only when exactly one of
		// aktualni/prosle is set. For example, aktualni=true and prosle=false gives flags 4 and 5
		// as true and false. Setting both or neither adds no time filter.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(
				SQL_SELECT_TERMINY,
				new boolean[] {
						!zobrazitZrusene,
						ucitidno != null && ucitidno != 0, 					// pozadavek na konkretniho ucitele?
						!(HelperFunctions.isEmptySearch(osCislo)),			// zadano osobni cislo?
						(zobrazitAktualni && !zobrazitProsle), 				// zobrazit jenom aktualní
						(zobrazitProsle && !zobrazitAktualni),				// zobrazit jenom staré 
						termIdno != null && termIdno != 0,					// identifikace termínu
						!zobrazitBlokovane,
				} 
		);
		
		// These text filters are normalised by the shared helper before binding. rok and osCislo
		// are bound as passed.
		pracoviste = SQLQueryUtils.prepareSqlParamUpperTrimTranslateNvl(pracoviste);
		zkr_predm = SQLQueryUtils.prepareSqlParamUpperTrimTranslateNvl(zkr_predm);
		semestr = SQLQueryUtils.prepareSqlParamUpperTrimTranslateNvl(semestr);
		
		// All values are bound even when their condition is off. The keys must match the named
		// placeholders, including zkr_pred for zkr_predm.
		HashMap params = new HashMap(10);
		params.put("pracoviste", pracoviste); 
		params.put("termIdno", termIdno); 	
		params.put("zkr_pred", zkr_predm);
		params.put("ucitidno", ucitidno);
		params.put("semestr", semestr);
		params.put("lang", lang);	
		params.put("rok", rok);
		params.put("osCislo", osCislo);
		
		// Each row comes back as a map keyed by column name.
		return getNamedParameterJdbcTemplate().queryForList(sql, params);
	}
	
	/**
	 * Vrátí informace o termínu a studentovi potřebné pro zápis na termín.
	 * 
	 * @return null, pokud dotaz nevrátí žádný záznam
	 */
	public WSTerminStudentInfoForZapis selectTerminStudentInfoForZapis(
			String osCislo, 		// osobní číslo studenta
			long termIdno) { 		// identifikace terminu
		HashMap params = new HashMap(10);
		params.put("osCislo", osCislo);
		params.put("termIdno", termIdno);

		WSTerminStudentInfoForZapis terminStudentInfo = null;
		// queryForObject throws on zero rows, which is turned into null. More than one row still
		// throws.
		try {
			terminStudentInfo = this.getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_TERMIN_STUDENT_INFO_ZAPIS, params, terminStudentInfoMapper);
		} catch (EmptyResultDataAccessException e) {
			terminStudentInfo = null;
		}
		
		return terminStudentInfo;
	}

	/**
	 * The mapper is stateless and shared. Each row gets a new object.
	 */
	private static RowMapper<? extends WSTerminStudentInfoForZapis> terminStudentInfoMapper = new RowMapper<WSTerminStudentInfoForZapis>() {
           public WSTerminStudentInfoForZapis mapRow(ResultSet rs, int rowNum) throws SQLException {
        	   return new WSTerminStudentInfoForZapis().loadFromResultSet(rs);
           }
     };	
}
