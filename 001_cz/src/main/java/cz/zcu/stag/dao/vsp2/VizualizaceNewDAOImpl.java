/*
 * Reads study plans, segments, subject variants, students and exemption records through Spring
 * JDBC, and writes a student's ORIDNO. Single-item lookups run the list query and keep only its
 * first row, or return null. Segment and subject lookups go through two private builders. These
 * put every filter into a named-parameter map, even when null, and turn each non-null filter into
 * a flag for SQLConditionalQueryUtils.parseConditionalQuery, which turns a stored query text into
 * the SQL that runs.
 */
package cz.zcu.stag.dao.vsp2;

import cz.zcu.stag.beans.vsp2.db.PredmetStudentOsvobozen;
import cz.zcu.stag.beans.vsp2.db.PredmetVarianta;
import cz.zcu.stag.beans.vsp2.db.Segment;
import cz.zcu.stag.beans.vsp2.db.Student;
import cz.zcu.stag.beans.vsp2.db.StudijniPlan;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;

public class VizualizaceNewDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements VizualizaceNewDAO {

	//~ Instance fields --------------------------------------------------------
 
	//~ SQL queries
	//============= VIEW SELECTY (NEW) =====================
	public static String SQL_SELECT_STUDIJNI_PLAN;
	/**
	 * None of the query texts is assigned in this class, so they must be set before any method
	 * runs. SQL_SELECT_SEGMENTY and SQL_SELECT_PREDMET_VARIANTY go through parseConditionalQuery;
	 * the others run as they are.
	 */
	public static String SQL_SELECT_SEGMENTY;
	public static String SQL_SELECT_PREDMET_VARIANTY;
	public static String SQL_SELECT_STUDENTOVO_STUDIUM;
	public static String SQL_SELECT_STUDENT_PRED_KONTROLY;
	public static String SQL_UPDATE_ORIDNO_STUDENTA;

	//~ SELECT metody (NEW)---------------------------------------
	
	@Override
	public StudijniPlan selectStudijniPlan(long stplIdno, ResultSetExtractor<List<StudijniPlan>> resultSetExtractor) {
		// Binds stplIdno by position and lets the caller's extractor build the list. Rows past the
		// first are dropped, and a null or empty list gives null.
		List<StudijniPlan> studijniPlany = getJdbcTemplate().query(SQL_SELECT_STUDIJNI_PLAN, resultSetExtractor, new Object[]{stplIdno});
		return (studijniPlany==null || studijniPlany.isEmpty()) ? null : studijniPlany.get(0);
	}
	
	@Override
	public Segment selectSegment(long sespIdno, ResultSetExtractor<List<Segment>> resultSetExtractor) {
		// Only sespIdno is given, so the flags are {true, false}.
		List<Segment> segmenty = selectSegmenty(sespIdno, null, resultSetExtractor);
		return (segmenty==null || segmenty.isEmpty()) ? null : segmenty.get(0);
	}
	
	@Override
	public List<Segment> selectSegmentyPlanu(long stplIdno, ResultSetExtractor<List<Segment>> resultSetExtractor) {
		return selectSegmenty(null, stplIdno, resultSetExtractor);
	}
	
	@Override
	public List<PredmetVarianta> selectPredmetyPlanu(long stplIdno) {
		// Only stplIdno is set, giving the flags {false, true, false, false}.
		return selectPredmety(null, null, null, stplIdno, null, null);
	}
	
	@Override
	public List<PredmetVarianta> selectPredmetySegmentu(long sespIdno) {
		return selectPredmety(null, null, null, null, sespIdno, null);
	}
	
	@Override
	public List<PredmetVarianta> selectPredmetyStudenta(String osCislo) {
		return selectPredmety(null, null, null, null, null, osCislo);
	}
	
	@Override
	public PredmetVarianta selectPredmet(String pracZkr, String zkrPredm, String rokVarianty) {
		// All three keys must be non-null for the first flag. With rokVarianty null, all four
		// flags are false.
		List<PredmetVarianta> predmety = selectPredmety(pracZkr, zkrPredm, rokVarianty, null, null, null);
		return (predmety==null || predmety.isEmpty()) ? null : predmety.get(0);
	}
	
	@Override
	public Student selectStudent(String osCislo, ResultSetExtractor<List<Student>> resultSetExtractor) {
		List<Student> student = getJdbcTemplate().query(SQL_SELECT_STUDENTOVO_STUDIUM, resultSetExtractor, new Object[]{osCislo});
		return (student==null || student.isEmpty()) ? null : student.get(0);
	}
	
	@Override
	public List<PredmetStudentOsvobozen> selectStudentPredmetyOsvobozen(String osCislo) {
		// Uses the positional template with osvobozenRowMapper, giving one PredmetStudentOsvobozen
		// per row.
		return getJdbcTemplate().query(SQL_SELECT_STUDENT_PRED_KONTROLY, osvobozenRowMapper, new Object[]{osCislo});
	}

	//~ UPDATE metody ---------------------------------
	
	@Override
	public void updateOrIdnoStudenta(long stplIdno, long orIdno, String osCislo, String rokPlatnosti) {
		Map<String, Object> param = new HashMap<String, Object>(4);
		param.put("stplIdno", stplIdno);
		param.put("orIdno", orIdno);
		param.put("osCislo", osCislo);
		param.put("rokPlatnosti", rokPlatnosti);
		// Parameters bind by map key; the interface's rocnik value is bound under the name
		// rokPlatnosti.
		int update = getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_ORIDNO_STUDENTA, param);
		
		// Exactly one changed row is logged as success. Zero or several rows are logged as failure
		// without any exception, so the caller is not told the outcome.
		logger.info((update==1 ? "Uspesne" : "Neuspesne") + " nastaveno orIdno studenta (DAO): " +
				"stplIdno=" + stplIdno + ", orIdno=" + orIdno + ", osCislo=" + osCislo + ", rokPlatnosti=" + rokPlatnosti);
	}
	
	//~ Utilni private metody -------------------------------------------------------------
	
	/**
	 * Nacte segmenty dle segmentu nebo studijniho planu
	 * @param sespIdno (nullable) ID segmentu, ktery bude zjisten 
	 * @param stplIdno (nullable) ID studijniho planu, k nemuz budou zjisteny segmenty
	 * @param resultSetExtractor Extractor, ktery zpracuje ResultSet do seznamu segmentu
	 * @return List segmentu
	 */
	private List<Segment> selectSegmenty(Long sespIdno, Long stplIdno, ResultSetExtractor<List<Segment>> resultSetExtractor) {
		Map<String, Object> param = new HashMap<String, Object>(4);
		param.put("sespIdno", sespIdno);
		param.put("stplIdno", stplIdno);
		// Flag order is segment id, then plan id; a null id turns its flag off.
		String query = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SEGMENTY, new boolean[]{sespIdno!=null, stplIdno!=null});
		
		return getNamedParameterJdbcTemplate().query(query, param, resultSetExtractor);
	}
	
	/**
	 * Nacte predmety dle zadanych parametru
	 * Vygeneruje SQL dotaz dle zadanych parametru a potom ho spusti
	 * @param pracZkr Pracoviste, ke kteremu se predmet vztahuje
	 * @param zkrPredm Zkratka predmetu
	 * @param rokVarianty Rok, z ktereho se ma vysledna varianta pouzit
	 * @param stplIdno ID studijniho planu
	 * @param sespIdno ID segmentu
	 * @param osCislo OsobniCislo studenta
	 * @return seznam nalezenych predmetu
	 */
	private List<PredmetVarianta> selectPredmety(String pracZkr, String zkrPredm, String rokVarianty,
			Long stplIdno, Long sespIdno, String osCislo) {
		
		Map<String, Object> param = new HashMap<String, Object>(4);
		param.put("pracZkr", pracZkr);
		param.put("zkrPredm", zkrPredm);
		param.put("rokVarianty", rokVarianty);
		param.put("stplIdno", stplIdno);
		param.put("sespIdno", sespIdno);
		param.put("osCislo", osCislo);
		
		// The first flag is true only when all three subject keys are given. For example, pracZkr
		// and zkrPredm set with rokVarianty null gives false. Flag order is subject, plan,
		// segment, student.
		String query = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PREDMET_VARIANTY, 
				new boolean[]{pracZkr!=null && zkrPredm!=null && rokVarianty!=null, 
				stplIdno!=null, sespIdno!=null, osCislo!=null});
		
		return getNamedParameterJdbcTemplate().query(query, param, predmetVariantaRowMapper);
	}

	
	//=================== ROW MAPPERY ==================================================================	
	
	private RowMapper<PredmetVarianta> predmetVariantaRowMapper = new RowMapper<PredmetVarianta>() {
		// Each row becomes a new PredmetVarianta filled by its own loadFromResultSet; rowNum is
		// not used.
		@Override
		public PredmetVarianta mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new PredmetVarianta().loadFromResultSet(rs);
		}
	};
	
	/**
	 * Mapuje zaznamy o osvobozeni studenta z predmetu
	 */
	private RowMapper<PredmetStudentOsvobozen> osvobozenRowMapper = new RowMapper<PredmetStudentOsvobozen>() {		
		@Override
		public PredmetStudentOsvobozen mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new PredmetStudentOsvobozen().loadFromResultSet(rs);
		}
	};
}
