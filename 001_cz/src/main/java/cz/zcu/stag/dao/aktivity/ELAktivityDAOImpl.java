/*
 * Reads and writes e-learning activities, systems and the links between them and courses, teachers
 * and students, using Spring JDBC with SQL texts held in the static fields at the end of the
 * class. Methods with optional filters compute a positional array of boolean flags and pass it
 * with a template to SQLConditionalQueryUtils before running the query. The two searches that read
 * joined rows fold consecutive rows with the same elakidno into one parent object holding a list
 * of links. The subject and timetable-action searches run a main query, cap its size, then fetch
 * activities and teachers for all hits in batches and attach them in memory. The only shared
 * mutable state is the injected cache and a stored-procedure wrapper created on first use.
 */
package cz.zcu.stag.dao.aktivity;

import cz.zcu.cache.Cache;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.HelperFunctionsNoJavax;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.util.spring.FnCsToUpperSqlParameterSource;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.ListUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * DAO pro praci s aktivitami, systemy, studenty, aktivitamy a vazbami na kurzy
 */
public class ELAktivityDAOImpl extends NamedParameterJdbcDaoSupport implements ELAktivityDAO {
	/**
	 * Upper bound used twice: a non-teacher search returning more rows than this throws
	 * TooManyResultLinesException, and follow-up IN-list queries are split into chunks of at most
	 * this many keys.
	 */
	private static final int MAX_RESULTS_SIZE = 1000;


	/**
	 * Cache key under which isNejakySystemKDispozici keeps its answer; it is public so other code
	 * can refer to the same entry.
	 */
	public static final String CACHE_PREFIX_IS_NEJAKY_SYSTEM = "cpelsyst_nejaky";

	/**
	 * Created lazily by getProceduruProVytvoreniKurzu and reused for the life of this DAO.
	 */
	private ELAktivitaStoredProcedure elAktivitaStoredProcedure;
	/**
	 * Injected through setStaticCache and used only by isNejakySystemKDispozici, which
	 * dereferences it without a null check.
	 */
	private Cache staticCache;

	@Override
	public List<ELAktivita> selectAktivitySystemu(final Long elsyIdno) {
		// "%" is the sentinel that the two-argument overload treats as "no minimum validity year",
		// so this returns activities of any year.
		return selectAktivitySystemu(elsyIdno, "%");
	}

	@Override
	public List<ELAktivita> selectAktivitySystemu(final Long elsyIdno, final String minRokPlatnosti) {
		// The first flag is false when elsyIdno is null and the second is false for "%", so
		// selectAktivitySystemu(null, "%") passes no active filter flags; both values are still
		// bound as parameters either way.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_AKTIVITY_SYSTEMU,
				new boolean[]{ elsyIdno != null, ! "%".equals(minRokPlatnosti) });

		return getNamedParameterJdbcTemplate().query(sql,
				new MapSqlParameterSource("elsyidno", elsyIdno)
						.addValue("rokPlatnosti", minRokPlatnosti),
				aktivitaMapper);
	}

	@Override
	public ELAktivita selectAktivita(final long elakIdno) {
		try {
			// queryForObject throws EmptyResultDataAccessException when no row matches, which is
			// turned into null; more than one row still propagates as an exception.
			return getJdbcTemplate().queryForObject(SQL_SELECT_AKTIVITA, new Object[]{ elakIdno }, aktivitaMapper);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	@Override
	public ELAktivita selectAktivitaByExterniId(String externalActivityIdentifier, ELSystem elSystem) {
		// elSystem is dereferenced here, so it must not be null; the external id is matched within
		// that one system.
		List<ELAktivita> maps = getNamedParameterJdbcTemplate().query(SQL_SELECT_AKTIVITA_BY_IDENTIFIKATOR,
				new MapSqlParameterSource("externiId", externalActivityIdentifier)
						.addValue("elsyidno", elSystem.getElsyIdno()),
				aktivitaMapper);
		// When several rows match, the first in the query's result order wins instead of failing.
		if (maps.size() > 0) {
			return maps.get(0);
		} else {
			return null;
		}
	}

	@Override
	public List<ELAktivita> searchAktivity(final ELSearchBean searchBean) {
		// A subject search needs both the subject abbreviation and the department; either one
		// alone does not count as a filter.
		boolean searchByPredmet = ! HelperFunctionsNoJavax.isEmptySearch(searchBean.getZkrPredm()) &&
				! HelperFunctionsNoJavax.isEmptySearch(searchBean.getKatedra());
		boolean searchByElakIdno = searchBean.getElakidno() != null;
		boolean searchByRoakIdno = searchBean.getRoakIdno() != null;
		boolean searchByStudent = searchBean.getOsCislo() != null;
		boolean searchByUcitel = searchBean.getUcitel() != null;
		// Rejects a search with none of the five key filters; year and semester alone are not
		// enough.
		if (!searchByPredmet && !searchByRoakIdno && !searchByStudent && !searchByUcitel && !searchByElakIdno) {
			throw new IllegalStateException("Nejsou zadany zadne parametry hledani. Bud predmet nebo rozvrhova akce nebo osCislo studenta nebo ID ucitele nebo primo elakIdno aktivity!");
		}
		// Flags are positional and must stay in this order. The seventh is true when either a
		// subject or a timetable action was given, and the year and semester flags depend on
		// non-empty values, not just non-null ones.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_AKTIVITY,
				new boolean[]{ searchByPredmet,
						searchByRoakIdno,
						searchByStudent,
						searchByUcitel,
						! HelperFunctionsNoJavax.isEmpty(searchBean.getRok()),
						! HelperFunctionsNoJavax.isEmpty(searchBean.getSemestr()),
						searchByPredmet || searchByRoakIdno,
						searchByElakIdno
				});

		return getNamedParameterJdbcTemplate()
				.query(sql,
						new BeanPropertySqlParameterSource(searchBean),
						new ResultSetExtractor<List<ELAktivita>>() {
							@Override
							public List<ELAktivita> extractData(ResultSet rs) throws SQLException, DataAccessException {
								// Rows arrive one per activity-link pair; a new ELAktivita starts
								// whenever elakidno differs from the previous row's, so the SQL
								// must return all rows of one activity next to each other. For
								// example elakidno 5, 5, 7 yields two activities, the first with
								// up to two links.
								List<ELAktivita> result = new ArrayList<ELAktivita>(32);
								ELAktivita actAktivita = null;

								while (rs.next()) {
									long elakidno = rs.getLong("elakidno");

									if (actAktivita == null || elakidno != actAktivita.getElakIdno()) {
										actAktivita = new ELAktivita();
										actAktivita.loadFromResultSet(rs);
										actAktivita.setVazby(new ArrayList<ELAktivitaVazba>());
										result.add(actAktivita);
									}
									long elavidno = rs.getLong("elavidno");
									// An elavidno of 0, which getLong also returns for SQL NULL,
									// marks an activity row with no link, so the activity is kept
									// with an empty link list.
									if (elavidno != 0) {
										ELAktivitaVazba elAktivitaVazba = new ELAktivitaVazba().loadFromResultSet(rs);
										actAktivita.getVazby().add(elAktivitaVazba);
									}
								}

								return result;
							}
						});
	}

	@Override
	public void insertAktivita(ELAktivita aktivita) {
		// The database-generated value of column elakidno is captured and written back into the
		// bean; if the driver returns no key the bean keeps its previous id.
		KeyHolder keyHolder = new GeneratedKeyHolder();
		getNamedParameterJdbcTemplate().update(SQL_INSERT_AKTIVITA,
				new BeanPropertySqlParameterSource(aktivita),
				keyHolder,
				new String[]{ "elakidno" });

		Number key = keyHolder.getKey();
		if (key != null) {
			aktivita.setElakIdno(key.longValue());
		}
	}

	@Override
	public void updateAktivita(ELAktivita aktivita) {
		// The single flag is true only when the URL is non-empty, so an update without a URL
		// leaves out the URL part of the statement.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_AKTIVITA,
				new boolean[]{
						! HelperFunctions.isEmpty(aktivita.getUrl())
				});
		getNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(aktivita));
	}

	@Override
	public void deleteAktivita(final long elakIdno) {
		// Deleting the activity does not touch the link, teacher or student rows here; any cascade
		// is up to the database.
		getJdbcTemplate().update(SQL_DELETE_AKTIVITA, new Object[]{ elakIdno });
	}

	@Override
	public void deleteVazbaAktivity(final long elavidno) {
		getJdbcTemplate().update(SQL_DELETE_AKTIVITA_VAZBA, new Object[]{ elavidno });
	}

	@Override
	public void insertAktivitaVazba(ELAktivitaVazba aktivitaVazba) {
		getNamedParameterJdbcTemplate().update(SQL_INSERT_AKTIVITA_VAZBA, new BeanPropertySqlParameterSource(aktivitaVazba));
	}

	@Override
	public ELSystem selectSystem(final long elsyIdno) {
		try {
			// Catching the broader IncorrectResultSizeDataAccessException means both zero rows and
			// several rows give null.
			return getJdbcTemplate().queryForObject(SQL_SELECT_SYSTEM, new Object[]{ elsyIdno }, systemMapper);
		} catch (IncorrectResultSizeDataAccessException e) {
			return null;
		}
	}

	@Override
	public void insertSystem(ELSystem elSystem) {
		// Same generated-key handling as insertAktivita, writing elsyidno back into the passed
		// system.
		KeyHolder keyHolder = new GeneratedKeyHolder();
		getNamedParameterJdbcTemplate().update(SQL_INSERT_SYSTEM,
				new BeanPropertySqlParameterSource(elSystem),
				keyHolder,
				new String[]{ "elsyidno" });

		Number key = keyHolder.getKey();
		if (key != null) {
			elSystem.setElsyIdno(key.longValue());
		}
	}

	@Override
	public void updateSystem(ELSystem elSystem) {
		getNamedParameterJdbcTemplate().update(SQL_UPDATE_SYSTEM, new BeanPropertySqlParameterSource(elSystem));
	}

	@Override
	public void deleteSystem(final long elsyIdno) {
		getJdbcTemplate().update(SQL_DELETE_SYSTEM, new Object[]{ elsyIdno });
	}

	@Override
	public List<ELSystem> selectSystemByKatedra(final String katedra) {
		return getJdbcTemplate().query(SQL_SELECT_SYSTEM_BY_KATEDRA, new Object[]{ katedra }, systemMapper);
	}

	@Override
	public boolean isNejakySystemKDispozici() {
		// The supplier loads every system only to test whether the list is empty; the boolean, not
		// the list, is what the cache holds under the fixed key.
		return staticCache.getOrInsert(CACHE_PREFIX_IS_NEJAKY_SYSTEM, () ->
				! selectSystems().isEmpty());
	}

	@Override
	public List<ELSystem> selectSystems() {
		return getJdbcTemplate().query(SQL_SELECT_SYSTEMS, systemMapper);
	}

	@Override
	public List<ELAktivitaUcitele> selectUciteleAktivity(final long elakIdno) {
		return getJdbcTemplate().query(SQL_SELECT_UCITELE_AKTIVITY,
				new Object[]{ elakIdno },
				aktivitaUciteleMapper);
	}

	@Override
	public void insertUcitelAktivity(ELAktivitaUcitele aktivitaUcitele) {
		getNamedParameterJdbcTemplate().update(SQL_INSERT_UCITEL_AKTIVITY, new BeanPropertySqlParameterSource(aktivitaUcitele));
	}

	@Override
	public void deleteUcitelAktivity(ELAktivitaUcitele aktivitaUcitele) {
		getNamedParameterJdbcTemplate().update(SQL_DELETE_UCITEL_AKTIVITY, new BeanPropertySqlParameterSource(aktivitaUcitele));
	}

	@Override
	public List<ELAktivitaStudenta> selectStudentiNeboUchazeciAktivity(final long elakIdno) {
		return getJdbcTemplate().query(SQL_SELECT_STUDENTI_AKTIVITY,
				new Object[]{ elakIdno },
				aktivitaStudentaMapper);
	}

	@Override
	public void updateStudentNeboUchazecAktivity(ELAktivitaStudenta aktivitaStudenta) {
		// Exactly one of the student number and the applicant id must be set; if both or neither
		// are set the method returns without updating anything.
		boolean isStud = aktivitaStudenta.getOsCislo() != null;
		boolean isUch = aktivitaStudenta.getUchazecIdno() != null;
		if (isStud == isUch) {
			return;
		}

		// Flag order is student then applicant; given the check above, exactly one of them is
		// true.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_STUDENT_AKTIVITY,
				new boolean[]{
						isStud,
						isUch
				});
		getNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(aktivitaStudenta));
	}

	@Override
	public void updateSkupiny(Integer elakidno, String skupiny_zk, String skupiny_ra) {
		// Parameters are bound by these exact names, so they must match the placeholders in
		// SQL_UPDATE_SKUPINY_AKTIVITY.
		Map<String, Object> map = new HashMap<>(8);
		map.put("elakidno", elakidno);
		map.put("skupiny_zk", skupiny_zk);
		map.put("skupiny_ra", skupiny_ra);
		new MapSqlParameterSource(map);
		getNamedParameterJdbcTemplate().update(SQL_UPDATE_SKUPINY_AKTIVITY, map);
	}


	/**
	 * Row mappers shared by several queries; each delegates column reading to the bean's own
	 * loadFromResultSet.
	 */
	private RowMapper<ELAktivita> aktivitaMapper = new RowMapper<>() {
		@Override
		public ELAktivita mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new ELAktivita().loadFromResultSet(rs);
		}
	};

	private RowMapper<ELAktivitaStudenta> aktivitaStudentaMapper = new RowMapper<>() {
		@Override
		public ELAktivitaStudenta mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new ELAktivitaStudenta().loadFromResultSet(rs);
		}
	};

	private RowMapper<ELAktivitaUcitele> aktivitaUciteleMapper = new RowMapper<>() {
		@Override
		public ELAktivitaUcitele mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new ELAktivitaUcitele().loadFromResultSet(rs);
		}
	};



	private RowMapper<ELSystem> systemMapper = new RowMapper<>() {
		@Override
		public ELSystem mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new ELSystem().loadFromResultSet(rs);
		}
	};

	/**
	 * Fills only year variant, department and subject abbreviation, matching the narrow column
	 * list that dohledejPredmet reads.
	 */
	private RowMapper<ELAktivitaVazba> aktivitaVazbaJenPredmetMapper = new RowMapper<>() {
		@Override
		public ELAktivitaVazba mapRow(ResultSet rs, int rowNum) throws SQLException {
			ELAktivitaVazba vazba = new ELAktivitaVazba();
			vazba.setRokVarianty(rs.getString("rok_varianty"));
			vazba.setPracZkr(rs.getString("prac_zkr"));
			vazba.setZkrPredm(rs.getString("zkr_predm"));
			return vazba;
		}
	};

	@Override
	public List selectPredmetyKatedry(final String zkratka, final String katedra, final String rok, final String semestr) {
		// Keys must match the named placeholders of SQL_SELECT_PREDMETY_KATEDRY; the whole map is
		// wrapped in FnCsToUpperSqlParameterSource before binding.
		Map<String, Object> map = new HashMap<>(8);
		map.put("zkr_predm", zkratka);
		map.put("prac_zkr", katedra);
		map.put("rok_varianty", rok);
		map.put("semestr", semestr);

		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PREDMETY_KATEDRY,
				new FnCsToUpperSqlParameterSource(new MapSqlParameterSource(map)));
	}

	@Override
	public List<ELStudentKurzu> selectStudentiKurzu(final Long elakidno) {
		// Delegates with the filter flag off.
		return selectStudentiKurzu(elakidno, false);
	}

	@Override
	public List<ELStudentKurzu> selectStudentiKurzu(final Long elakidno, final boolean jenNepridaniKAktivite) {
		// The boolean is the only conditional flag of the template, and elakidno is bound as the
		// single positional argument.
		return getJdbcTemplate().query(SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENTI_KURZU, new boolean[]{
				jenNepridaniKAktivite }),
	    (RowMapper) (rs, rowNum) -> {
						ELStudentKurzu student = new ELStudentKurzu();
						student.loadFromResultSet(rs);
						return student;
					},
				elakidno);
	}

	@Override
	public Map selectPredmetInfo(final Long elavIdno) {
		try {
			// The same id is bound to two positional placeholders; no row gives null, while
			// several rows make queryForMap throw.
			return getJdbcTemplate().queryForMap(SQL_SELECT_PREDMET_INFO, elavIdno, elavIdno);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	@Override
	public List<ELAktivitaVazba> dohledejPredmet(String pracoviste, String predmet, String rok) {
		Map<String, Object> map = new HashMap<>(8);
		map.put("pracoviste", pracoviste);
		map.put("predmet", predmet);
		map.put("rok", rok);
		// Named parameters pracoviste, predmet and rok must match SQL_DOHLEDEJ_PREDMET_2.
		return getNamedParameterJdbcTemplate().query(SQL_DOHLEDEJ_PREDMET_2, map, aktivitaVazbaJenPredmetMapper);
	}

	private RowMapper<ELAktivitaVazba> aktivitaVazbaRowMapper = new RowMapper<ELAktivitaVazba>() {
		@Override
		public ELAktivitaVazba mapRow(ResultSet resultSet, int i) throws SQLException {
			ELAktivitaVazba elAktivitaVazba = new ELAktivitaVazba();
			elAktivitaVazba.loadFromResultSet(resultSet);
			return elAktivitaVazba;
		}
	};

	@Override
	public List<ELAktivitaPredmet> selectPredmety(final ELSearchBean searchBean) {
		// A teacher id of 0 means no teacher filter. Only teacher searches may exceed
		// MAX_RESULTS_SIZE, so only they can reach the batched branch below.
		final boolean isUcitel = searchBean.getUcitidno() != 0;
		final boolean isPracoviste = ! HelperFunctions.isEmptySearch(searchBean.getKatedra());
		final boolean isPredmet = ! HelperFunctions.isEmptySearch(searchBean.getZkrPredm());
		// Semester matching ignores case; any value other than ZS or LS leaves both flags false
		// and so no semester condition.
		final boolean isSemestrZS = "ZS".equalsIgnoreCase(searchBean.getSemestr());
		final boolean isSemestrLS = "LS".equalsIgnoreCase(searchBean.getSemestr());

		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PREDMETY,
				new boolean[]{ isUcitel, isPracoviste, isPredmet, isSemestrZS, isSemestrLS });

		List<ELAktivitaPredmet> listPredmetu = getNamedParameterJdbcTemplate().query(sql,
				new BeanPropertySqlParameterSource(searchBean),
				(RowMapper) (rs, rowNum) -> new ELAktivitaPredmet().loadFromResultSet(rs));

		// For a non-teacher search, 1001 subjects fail here while 1000 pass.
		if (! isUcitel && listPredmetu.size() > MAX_RESULTS_SIZE) {
			throw new TooManyResultLinesException();
		}

		// Subjects are keyed as department/abbreviation, for example "ABC/XYZ1", and the set drops
		// duplicates before the keys are bound as an IN list.
		Set<String> predmetyPopisySet = listPredmetu
				.stream()
				.map(x -> x.getPracZkr() + "/" + x.getZkrPredm())
				.collect(Collectors.toSet());

		Map<String, Object> params = new HashMap<>(2);
		params.put("elsyidno", searchBean.getElsyidno());

		List<ELAktivityPredmetu> aktivityList;
		List<Map<String, Object>> ucitidnaList;

		// With 2500 distinct keys, ListUtils.partition makes chunks of 1000, 1000 and 500, and
		// each chunk runs both the activity and the teacher query, so six queries in all.
		if (predmetyPopisySet.size() > MAX_RESULTS_SIZE) {
			aktivityList = new ArrayList<>();
			ucitidnaList = new ArrayList<>();

			List<List<String>> partitionPredmetyList = ListUtils.partition(predmetyPopisySet.stream().toList(), MAX_RESULTS_SIZE);
			for (List<String> predmetyList : partitionPredmetyList) {
				params.put("predmety", predmetyList);
				List<ELAktivityPredmetu> aktivity = getNamedParameterJdbcTemplate().query(SQL_SELECT_PREDMETY_AKTIVITY, params,
						(RowMapper) (rs, rowNum) -> new ELAktivityPredmetu().loadFromResultSet(rs));
				aktivityList.addAll(aktivity);
				// The year parameter is needed only by the teacher query; on later chunks the map
				// already holds it and it is overwritten with the same value.
				params.put("rok", searchBean.getRok());
				List<Map<String, Object>> ucitidna = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PREDMETY_VYUCUJICI, params);
				ucitidnaList.addAll(ucitidna);
			}
		} else {
			params.put("predmety", predmetyPopisySet);

			// An empty key set skips both queries and uses immutable empty lists, which are only
			// read below.
			aktivityList = predmetyPopisySet.isEmpty() ? Collections.emptyList() :
					getNamedParameterJdbcTemplate().query(SQL_SELECT_PREDMETY_AKTIVITY, params,
							(RowMapper) (rs, rowNum) -> new ELAktivityPredmetu().loadFromResultSet(rs));

			params.put("rok", searchBean.getRok());

			ucitidnaList = predmetyPopisySet.isEmpty() ? Collections.emptyList() :
					getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PREDMETY_VYUCUJICI, params);
		}

		// Each subject gets every fetched activity and teacher row whose department and
		// abbreviation equal its own; the cost grows with subjects times fetched rows.
		for (ELAktivitaPredmet predmet : listPredmetu) {
			predmet.getAktivity().addAll(aktivityList.stream().filter(
					p -> p.getPracZkr().equals(predmet.getPracZkr()) && p.getZkrPredm().equals(predmet.getZkrPredm())
			).toList());

			predmet.getUcitidna().addAll(ucitidnaList.stream().filter(
					p -> String.valueOf(p.get("prac_zkr")).equals(predmet.getPracZkr()) && String.valueOf(p.get("zkr_predm")).equals(predmet.getZkrPredm())
			).map(p -> new CommonKeyValueLocalized(String.valueOf(p.get("ucitidno")), String.valueOf(p.get("ucitel")), String.valueOf(p.get("ucitel")))
			).toList());
		}
		return listPredmetu;
	}

	@Override
	public List<ELAktivitaRA> selectRA(final ELSearchBean searchBean) {
		// Each non-null field of the search bean turns on its own positional flag; only the
		// department uses the empty-search test, and the teacher id uses 0 as "not set".
		boolean isUcitel = searchBean.getUcitidno() != 0;
		boolean searchUcitel = searchBean.getUcitel() != null;
		boolean searchPredmet = searchBean.getZkrPredm() != null;
		boolean searchBudova = searchBean.getZkrBudovy() != null;
		boolean searchMistnost = searchBean.getCisloMist() != null;
		boolean searchDen = searchBean.getDen() != null;
		boolean searchTyp = searchBean.getTyp() != null;
		boolean searchSemestr = searchBean.getSemestr() != null;
		boolean searchKatedra = ! HelperFunctions.isEmptySearch(searchBean.getKatedra());

		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_RA,
				new boolean[] { isUcitel, searchUcitel, searchPredmet, searchBudova,
						searchMistnost, searchDen, searchTyp, searchSemestr, searchKatedra });
		List<ELAktivitaRA> listRa = getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean),
				(RowMapper) (rs, rowNum) -> new ELAktivitaRA().loadFromResultSet(rs));

		// Same cap as in selectPredmety: over 1000 timetable actions fail unless a teacher id is
		// set.
		if (! isUcitel && listRa.size() > MAX_RESULTS_SIZE) {
			throw new TooManyResultLinesException();
		}

		// Unlike the subject keys these ids are not deduplicated, so repeated ids from the main
		// query appear repeatedly in the IN list.
		List<Long> roakidnoList = listRa.stream().map(ELAktivitaRA::getRoakidno).collect(Collectors.toList());

		Map<String, Object> params = new HashMap<>(2);
		params.put("elsyidno", searchBean.getElsyidno());

		List<ELAktivityRA> raList;
		List<Map<String, Object>> ucitidnaList;

		// Batching mirrors selectPredmety, using lists of at most 1000 ids under the parameter
		// idnoList.
		if (roakidnoList.size() > MAX_RESULTS_SIZE) {
			raList = new ArrayList<>();
			ucitidnaList = new ArrayList<>();

			List<List<Long>> partitionedRoakidnoList = ListUtils.partition(roakidnoList, MAX_RESULTS_SIZE);
			for (List<Long> partitionedList : partitionedRoakidnoList) {
				params.put("idnoList", partitionedList);
				List<ELAktivityRA> aktivity = getNamedParameterJdbcTemplate().query(SQL_SELECT_RA_AKTIVITY, params,
						(RowMapper) (rs, rowNum) -> new ELAktivityRA().loadFromResultSet(rs));
				raList.addAll(aktivity);

				params.put("rok", searchBean.getRok());
				List<Map<String, Object>> ucitidna = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_RA_VYUCUJICI, params);
				ucitidnaList.addAll(ucitidna);
			}
		} else {
			params.put("idnoList", roakidnoList);

			raList = roakidnoList.isEmpty() ? Collections.emptyList() :
					getNamedParameterJdbcTemplate().query(SQL_SELECT_RA_AKTIVITY, params,
							(RowMapper) (rs, rowNum) -> new ELAktivityRA().loadFromResultSet(rs));

			params.put("rok", searchBean.getRok());
			ucitidnaList = roakidnoList.isEmpty() ? Collections.emptyList() :
					getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_RA_VYUCUJICI, params);
		}

		for (ELAktivitaRA ra : listRa) {
			ra.getAktivity().addAll(raList.stream().filter(r -> r.getRoakidno() == ra.getRoakidno()).toList());

			// The roakidno column is converted through its string form, so any numeric type the
			// driver returns compares as a long.
			ra.getUcitidna().addAll(ucitidnaList.stream().filter(
					r -> Long.parseLong(String.valueOf(r.get("roakidno"))) == ra.getRoakidno()
			).map(r -> new CommonKeyValueLocalized(String.valueOf(r.get("ucitidno")), String.valueOf(r.get("ucitel")), String.valueOf(r.get("ucitel")))
			).toList());
		}

		return listRa;
	}

	@Override
	public ELAktivitaStoredProcedure getProceduruProVytvoreniKurzu() {
		// The wrapper is built on the first call from the current JdbcTemplate and the same
		// instance is returned afterwards.
		if (elAktivitaStoredProcedure == null) {
			elAktivitaStoredProcedure = new ELAktivitaStoredProcedure(getJdbcTemplate());
		}
		return elAktivitaStoredProcedure;
	}

	@Override
	public List<ELAktivitaVazba> selectVazby(final ELSearchBean searchBean) {
		boolean isSemestr = searchBean.getSemestr() != null;
		boolean isRok = searchBean.getRok() != null;
		boolean isUcitel = searchBean.getUcitidno() != 0;
		boolean isTypELSystemu = searchBean.getTypELSystemu() != null;

		// Flag order is teacher, semester, year, system type, link id; the last is true only when
		// a specific elavIdno was requested.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VAZBY,
				new boolean[]{isUcitel, isSemestr, isRok, isTypELSystemu, searchBean.getElavIdno() != null});

		return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean),
				(RowMapper) (rs, rowNum) -> {
					ELAktivitaVazba vazba = new ELAktivitaVazba();
					vazba.loadFromResultSet(rs);
					return vazba;
				});
	}

	@Override
	public int deleteStudentaKurzu(final ELStudentKurzu student) {
		// Returns the number of rows the delete affected, so 0 means the student was not linked to
		// the course.
		return getNamedParameterJdbcTemplate().update(SQL_ODSTRANIT_STUDENTA_KURZ, new BeanPropertySqlParameterSource(student));
	}

	@Override
	public Map<String, Object> selectAktivitaAutomatickeNazvy(final String katedraPredmetu, final String zkratkaPredmetu,
															  final String rokVariantyPredmetu, final Long roakIdno,
															  final String formaStudentu, final String semestrZapisuStudentu) {

		// Every value is bound even when null; the SQL receives the nulls as parameters rather
		// than having conditions dropped.
		Map<String, Object> map = new HashMap<>(8);
		map.put("katedraPredmetu", katedraPredmetu);
		map.put("zkratkaPredmetu", zkratkaPredmetu);
		map.put("rokVariantyPredmetu", rokVariantyPredmetu);
		map.put("roakIdno", roakIdno);
		map.put("formaStudentu", formaStudentu);
		map.put("semestrZapisuStudentu", semestrZapisuStudentu);

		List<Map<String, Object>> maps = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_AKTIVITA_AUTOMATICKE_NAZVY, map);
	    // Only the first row is used; no row gives null.
	    return maps.isEmpty() ? null : maps.get(0);
	}

	@Override
	public List<String> selectVsichniAktivniUciteleVRoceOrionLogin(String rokVarianty) {
		// Map.of rejects a null value, so a null rokVarianty throws NullPointerException before
		// any query runs.
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_UCITELE_AKTIVNI_V_ROCE,
				Map.of("rokVarianty", rokVarianty), String.class);
	}

	@Override
	public List<ELSystemAktivita> selectVazbyAktivitySystemu(final ELSearchBean searchBean) {
		boolean isSemestr = searchBean.getSemestr() != null;
		boolean isRok = searchBean.getRok() != null;
		boolean isUcitel = searchBean.getUcitidno() != 0;
		boolean isTypELSystemu = searchBean.getTypELSystemu() != null;
		boolean isPredmet = searchBean.getZkrPredm() != null;

		try {
			// Flag order is teacher, semester, year, system type, subject, each true when the
			// matching bean field is not null (teacher when non-zero).
			String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SYSTEM_AKTIVITY,
					new boolean[]{isUcitel, isSemestr, isRok, isTypELSystemu, isPredmet});

			return getNamedParameterJdbcTemplate().query(sql,
					new BeanPropertySqlParameterSource(searchBean),
					new ResultSetExtractor<List<ELSystemAktivita>>() {
						@Override
						public List<ELSystemAktivita> extractData(ResultSet rs) throws SQLException, DataAccessException {
							// Same adjacent-row grouping as searchAktivity: rows sharing elakidno
							// must come in sequence, and elavidno 0 means an activity without a
							// link.
							List<ELSystemAktivita> result = new ArrayList<>(32);
							ELSystemAktivita actAktivita = null;
							int size = 0;
							while (rs.next()) {
								size++;
								long elakidno = rs.getLong("elakidno");

								if (actAktivita == null || elakidno != actAktivita.getElakidno()) {
									actAktivita = new ELSystemAktivita();
									actAktivita.loadFromResultSet(rs);
									actAktivita.setVazby(new ArrayList<ELAktivitaVazbaSystem>());
									result.add(actAktivita);
								}
								long elavidno = rs.getLong("elavidno");
								if (elavidno != 0) {
									ELAktivitaVazbaSystem elAktivitaVazba = new ELAktivitaVazbaSystem();
									elAktivitaVazba.loadFromResultSet(rs);
									actAktivita.getVazby().add(elAktivitaVazba);
								}
							}

							return result;
						}
					});
		} catch (Exception e) {
			// Any failure, including in the SQL itself, is logged with the search bean and ends as
			// a null return, so callers must tell null apart from an empty list.
			logger.error("E-learning - chyba pri nacitani aktivit systemu na kurzy: " + searchBean, e);
		}
		return null;
	}

	@Override
	public Long selectPocetVazeb(Long elavidno) {
		// Map.of throws NullPointerException for a null elavidno; singleResult gives null for no
		// row and throws when more than one row is returned.
		Map<String, Long> params = Map.of("elavidno", elavidno);
		return DataAccessUtils.singleResult(getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_POCET_VAZEB, params, Long.class));
	}

	@Override
	public void updateStudentPridan(long elakIdno, String rokPlatnosti, String studentOsCislo, boolean success) {
		// The success flag is stored as "A" for true and "N" for false.
		getNamedParameterJdbcTemplate().update(SQL_UPDATE_STUDENT_PRIDAN,
				new MapSqlParameterSource("elakIdno", elakIdno)
						.addValue("rokPlatnosti", rokPlatnosti)
						.addValue("osCislo", studentOsCislo)
						.addValue("pridan", success ? "A" : "N"));
	}

	@Override
	public List<ELSkupinaNaAktivite> selectSkupinyAktivity(long elakIdno, boolean proZkousky, boolean proRa) {
		// With neither kind requested no SQL is run and an immutable empty list is returned.
		if (!proRa && !proZkousky) {
			return Collections.emptyList();
		}
		// When both kinds are requested the two queries are joined with UNION ALL, so their column
		// lists must match and duplicate rows are kept.
		String sql = (proZkousky ? SQL_SELECT_SKUPINY_AKTIVITY_ZK : "") +
				(proZkousky && proRa ? "\nUNION ALL\n" : "") +
				(proRa ? SQL_SELECT_SKUPINY_AKTIVITY_RA : "");

		// BeanPropertyRowMapper maps result columns onto ELSkupinaNaAktivite properties by name,
		// so column aliases must match its property names.
		return getNamedParameterJdbcTemplate().query(sql, Map.of("elakIdno", elakIdno), new BeanPropertyRowMapper<>(ELSkupinaNaAktivite.class));
	}

	//SETTERY + konstanty

	public void setStaticCache(Cache staticCache) {
		// Must be called before isNejakySystemKDispozici is used.
		this.staticCache = staticCache;
	}

	/**
	 * SQL texts read by the methods above; as static non-final fields they are shared by every
	 * instance and must hold the statement text before any corresponding method runs.
	 */
	public static String SQL_SELECT_AKTIVITY_SYSTEMU;

	public static String SQL_SELECT_AKTIVITA;

	public static String SQL_SELECT_AKTIVITA_BY_IDENTIFIKATOR;

	public static String SQL_SELECT_SYSTEM;

	public static String SQL_INSERT_SYSTEM;

	public static String SQL_UPDATE_SYSTEM;

	public static String SQL_DELETE_SYSTEM;

	public static String SQL_SELECT_SYSTEM_BY_KATEDRA;

	public static String SQL_SELECT_SYSTEMS;

	public static String SQL_INSERT_AKTIVITA;

	public static String SQL_INSERT_AKTIVITA_VAZBA;

	public static String SQL_UPDATE_AKTIVITA;

	public static String SQL_SEARCH_AKTIVITY;

	public static String SQL_DELETE_AKTIVITA;

	public static String SQL_DELETE_AKTIVITA_VAZBA;

	public static String SQL_SELECT_UCITELE_AKTIVITY;

	public static String SQL_SELECT_STUDENTI_AKTIVITY;

	public static String SQL_INSERT_UCITEL_AKTIVITY;

	public static String SQL_UPDATE_STUDENT_AKTIVITY;

	public static String SQL_DELETE_UCITEL_AKTIVITY;

	public static String SQL_DOHLEDEJ_PREDMET_2;

	public static String SQL_SELECT_PREDMETY_KATEDRY;

	public static String SQL_SELECT_STUDENTI_KURZU;

	public static String SQL_ODSTRANIT_STUDENTA_KURZ;

	public static String SQL_SELECT_PREDMET_INFO;

	public static String SQL_SELECT_RA;

	public static String SQL_SELECT_PREDMETY;

	/**
	 * Expects the named IN-list parameter predmety of department/abbreviation keys and elsyidno.
	 */
	public static String SQL_SELECT_PREDMETY_AKTIVITY;
	
	/**
	 * Expects the named IN-list parameter idnoList of timetable-action ids and elsyidno.
	 */
	public static String SQL_SELECT_RA_AKTIVITY;

	public static String SQL_SELECT_PREDMETY_VYUCUJICI;

	public static String SQL_SELECT_RA_VYUCUJICI;

	public static String SQL_SELECT_VAZBY;

	public static String SQL_SELECT_SYSTEM_AKTIVITY;

	public static String SQL_SELECT_AKTIVITA_AUTOMATICKE_NAZVY;

	public static String SQL_SELECT_UCITELE_AKTIVNI_V_ROCE;

	public static String SQL_UPDATE_STUDENT_PRIDAN;

	/**
	 * Both group queries must return the same columns, since selectSkupinyAktivity may join them
	 * with UNION ALL.
	 */
	public static String SQL_SELECT_SKUPINY_AKTIVITY_ZK;

	public static String SQL_SELECT_SKUPINY_AKTIVITY_RA;

	public static String SQL_UPDATE_SKUPINY_AKTIVITY;

	public static String SQL_SELECT_POCET_VAZEB;
}
