/*
 * Reads study programmes, fields, plans, year groups, combinations and plan-to-course links from
 * the database through Spring JDBC and turns each row into a domain bean. The SQL texts are shared
 * static fields read at every call, so they must be assigned before any query runs. The search
 * methods first make the plan and code-list managers fill their caches. Their cached row mappers
 * then return the manager's existing instance for each row's id and build a fresh object only when
 * the lookup misses. The managers and the common settings come in through setters and are used
 * while rows are mapped, so they must be set before querying.
 */
package cz.zcu.stag.rozvrheditor.dao.plan;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.dao.roakce.CommonsSearchPropertySource;
import cz.zcu.stag.rozvrheditor.logic.beans.search.KombinaceSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.OborSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.PlanSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.ProgramSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RocnikSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Kombinace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Obor;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Rocnik;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniProgram;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPlanManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPredmetManager;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class REPlanDAOImpl extends NamedParameterJdbcDaoSupport implements REPlanDAO {

	private static final Logger logger = Logger.getLogger(REPlanDAOImpl.class);

	/**
	 * Read once at class load, so a logging level changed at runtime does not switch the "not
	 * cached" debug messages on or off.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Public, static and non-final, so every instance shares one set of statements and a
	 * reassignment affects later calls of all of them.
	 */
	public static String SQL_SELECT_VSECHNY_PROGRAMY;
	public static String SQL_SELECT_PROGRAM;
	public static String SQL_SEARCH_FOR_PROGRAM;
	public static String SQL_SELECT_VSECHNY_OBORY;
	public static String SQL_SEARCH_FOR_OBOR;
    public static String SQL_SELECT_OBOR;
	public static String SQL_SELECT_VSECHNY_PLANY;
	public static String SQL_SEARCH_FOR_PLAN;
	public static String SQL_SEARCH_FOR_ROCNIK;
	public static String SQL_SELECT_VSECHNY_KOMBINACE;
	public static String SQL_SEARCH_FOR_KOMBINACE;
	public static String SQL_SELECT_KOMBINACE;
	public static String SQL_SELECT_PLANY_ROAKCI;
	public static String SQL_SELECT_PLANY_PREDMETU;

	/**
	 * Used inside the row mappers during result iteration, not only in the DAO methods.
	 */
	private RECiselnikManager reCiselnikManager;
	private CommonProgramSettings commonProgramSettings;
	private REPlanManager rePlanManager;
	private REPredmetManager rePredmetManager;

    @Override
    public List<StudijniProgram> selectVsechnyProgramy() {
        // Uses the plain mapper, so each row becomes a new object even when the plan manager
        // already holds that programme.
        return getJdbcTemplate().query(SQL_SELECT_VSECHNY_PROGRAMY, programMapper);
    }

    @Override
    public List<StudijniProgram> searchForProgram(ProgramSearchBean searchBean) {
		// The caches are filled before the query so that cachedProgramMapper finds existing
		// instances. The code-list cache also serves programMapper when the lookup misses.
		rePlanManager.ensureCacheFilled();
		reCiselnikManager.ensureCacheFilled();

		// The single flag from the search bean is passed by position and decides the final SQL
		// text produced from the template.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_FOR_PROGRAM, new boolean[]{searchBean.isJenPlatneProgramy()});

		// Named parameters are resolved from the search bean together with the common program
		// settings.
		return getNamedParameterJdbcTemplate().query(sql, new CommonsSearchPropertySource(searchBean, commonProgramSettings), cachedProgramMapper);
    }

	@Override
	public StudijniProgram selectProgram(long stprIdno) {
		// Spring's queryForObject throws if the id matches no row or more than one, so the caller
		// never receives null here.
		return (StudijniProgram) getJdbcTemplate().queryForObject(SQL_SELECT_PROGRAM, new Object[]{stprIdno}, programMapper);
	}


	@Override
	public List<Obor> selectVsechnyOboryProRok(String rokPlatnosti) {
		// The same year is bound twice because the statement uses two positional placeholders for
		// it.
		return getJdbcTemplate().query(SQL_SELECT_VSECHNY_OBORY, new Object[]{rokPlatnosti, rokPlatnosti}, oborMapper);
	}

	@Override
	public List<Obor> searchForObor(OborSearchBean searchBean) {
		rePlanManager.ensureCacheFilled();
		reCiselnikManager.ensureCacheFilled();

		// Two flags are passed in a fixed order: valid programmes first, then valid fields.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_FOR_OBOR, new boolean[]{searchBean.isJenPlatneProgramy(), searchBean.isJenPlatneObory()});

		return getNamedParameterJdbcTemplate().query(sql, new CommonsSearchPropertySource(searchBean, commonProgramSettings), cachedOborMapper);
	}

    @Override
    public Obor selectObor(long oborIdno) {
        return (Obor) getJdbcTemplate().queryForObject(SQL_SELECT_OBOR, new Object[]{oborIdno}, oborMapper);
    }

	@Override
	public List<StudijniPlan> selectVsechnyPlanyProRok(String rokPlatnosti) {
		return getJdbcTemplate().query(SQL_SELECT_VSECHNY_PLANY, new Object[]{rokPlatnosti}, planMapper);
	}

    @Override
    public List<Kombinace> selectVsechnyKombinaceProRok(String rokPlatnosti) {
        return getJdbcTemplate().query(SQL_SELECT_VSECHNY_KOMBINACE, new Object[]{rokPlatnosti}, kombinaceMapper);
    }

	@Override
	public List<Kombinace> searchForKombinace(KombinaceSearchBean searchBean) {
		// Unlike the other searches, no cache is filled first, so any combination missing from the
		// plan manager is built anew by kombinaceMapper.
		return getNamedParameterJdbcTemplate().query(SQL_SEARCH_FOR_KOMBINACE, new CommonsSearchPropertySource(searchBean, commonProgramSettings), cachedKombinaceMapper);
	}

    @Override
    public Kombinace selectKombinace(long kombIdno) {
        return (Kombinace) getJdbcTemplate().queryForObject(SQL_SELECT_KOMBINACE, new Object[]{kombIdno}, kombinaceMapper);
    }

    @Override
	public List<PredmetPlanu> selectPlanyPredmetu(PredmetVarianta predmet) {
		// A new mapper per call carries the given course into every row, and the course's own
		// properties supply the query's named parameters.
		return getNamedParameterJdbcTemplate().query(SQL_SELECT_PLANY_PREDMETU, new CommonsSearchPropertySource(predmet, commonProgramSettings), new PlanyPredmetuMapper(predmet));
	}

	@Override
	public List<PredmetPlanu> selectPlanyRoakci(List<Long> roakIdna) {
		// A null or empty id list returns an empty list at once, without running the statement.
		if (roakIdna == null || roakIdna.size() == 0) {
			return new ArrayList<PredmetPlanu>(0);
		}
		HashMap<String, Object> m = new HashMap<String, Object>(4);
		// Uses the year currently selected in the settings. The id list is expanded by the
		// named-parameter template into one placeholder per element.
		m.put("rokPlatnosti", commonProgramSettings.getVybranyRok());
		m.put("roakIdno", roakIdna);
		return getNamedParameterJdbcTemplate().query(SQL_SELECT_PLANY_ROAKCI, m, planyRoakciMapper);
	}

	@Override
	public List<Rocnik> searchForRocnik(RocnikSearchBean searchBean) {
		// The query text is built before the code-list cache is filled, because building it needs
		// only the bean's flag. The cache must be filled before the query runs, since RocnikMapper
		// reads it.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_FOR_ROCNIK, new boolean[]{searchBean.isJenPlatne()});

        reCiselnikManager.ensureCacheFilled();

		return getNamedParameterJdbcTemplate().query(sql, new CommonsSearchPropertySource(searchBean, commonProgramSettings), new RocnikMapper(searchBean));
	}

	@Override
	public List<StudijniPlan> searchForPlan(PlanSearchBean searchBean) {
		rePlanManager.ensureCacheFilled();
		reCiselnikManager.ensureCacheFilled();

		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_FOR_PLAN, new boolean[]{searchBean.isJenPlatneObory()});

		return getNamedParameterJdbcTemplate().query(sql, new CommonsSearchPropertySource(searchBean, commonProgramSettings), cachedPlanMapper);
	}



    /**
     * Creates a new plan from the row and passes the plan manager to the plan's loading code.
     */
    public final RowMapper planMapper = new RowMapper() {
        @Override
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            StudijniPlan result = new StudijniPlan();
            result.loadFromResultSet(rs, rePlanManager);
            return result;
        }
    };

	/**
	 * Looks the plan up in the manager by the row's stplidno. On a miss it builds one through
	 * planMapper and returns it without adding it to the manager.
	 */
	public final RowMapper cachedPlanMapper = new RowMapper() {
        @Override
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			StudijniPlan result = rePlanManager.getPlan(rs.getLong("stplidno"));
			if (result == null) {
				result = (StudijniPlan) planMapper.mapRow(rs, rowNum);
				if (isDebugEnabled)
					logger.debug("Plán neni nacachovan! " + result);
			}
            return result;
        }
    };

    public final RowMapper programMapper = new RowMapper() {
        @Override
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            StudijniProgram result = new StudijniProgram();
            result.loadFromResultSet(rs, reCiselnikManager.getCiselniky());
            return result;
        }
    };

	public final RowMapper cachedProgramMapper = new RowMapper() {
        @Override
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			// Same lookup-then-fallback scheme as for plans, keyed by stpridno.
			StudijniProgram result = rePlanManager.getStudijniProgram(rs.getLong("stpridno"));
			if (result == null) {
				result = (StudijniProgram) programMapper.mapRow(rs, rowNum);
				if (isDebugEnabled)
					logger.debug("Program neni nacachovan! " + result);
			}
            return result;
        }
    };

    public final RowMapper oborMapper = new RowMapper() {
        @Override
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            Obor result = new Obor();
            result.loadFromResultSet(rs, rePlanManager);
            return result;
        }
    };

	public final RowMapper cachedOborMapper = new RowMapper() {
        @Override
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			// Same lookup-then-fallback scheme, keyed by oboridno.
			Obor result = rePlanManager.getObor(rs.getLong("oboridno"));
			if (result == null) {
				result = (Obor) oborMapper.mapRow(rs, rowNum);
				if (isDebugEnabled)
					logger.debug("Obor neni nacachovan! " + result);
			}
            return result;
        }
    };

    public final RowMapper kombinaceMapper = new RowMapper() {
        @Override
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            Kombinace result = new Kombinace();
            result.loadFromResultSet(rs, reCiselnikManager.getCiselniky());
            return result;
        }
    };

	public final RowMapper cachedKombinaceMapper = new RowMapper() {
        @Override
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			// Same lookup-then-fallback scheme, keyed by kombidno.
			Kombinace result = rePlanManager.getKombinace(rs.getLong("kombidno"));
			if (result == null) {
				result = (Kombinace) kombinaceMapper.mapRow(rs, rowNum);
				if (isDebugEnabled)
					logger.debug("Kombinace neni nacachovana! " + result);
			}
            return result;
        }
    };

    /**
     * Maps one plan-course link; the course and the plan are both resolved through the managers
     * rather than from columns of this row.
     */
    public final RowMapper planyRoakciMapper = new RowMapper() {
        @Override
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            // Only the first character of STATUT is kept. A null value or empty string here raises
            // an exception instead of yielding a row.
            char statut = rs.getString("STATUT").charAt(0);
            // getInt returns 0 for SQL NULL, so getObject is checked first to keep a missing
            // recommended year as null rather than 0.
            Integer doporroc = (rs.getObject("DOPORROC") == null) ? null : rs.getInt("DOPORROC");
            String doporsem = rs.getString("DOPORSEM");
            // The course is found by its department abbreviation and course abbreviation.
            PredmetVarianta predmet = rePredmetManager.getPredmet(rs.getString("PRAC_ZKR"), rs.getString("ZKR_PREDM"));
            StudijniPlan plan = rePlanManager.getPlan(rs.getLong("stplidno"));

            // When the plan is not in the manager's cache, the row maps to null and the returned
            // list holds a null element at that position; callers must skip such entries.
            if (plan == null) {
                logger.error("Nelze najit plan v planech predmetu: stplidno: " + rs.getLong("stplidno"));
                return null;
            }
            return new PredmetPlanu(predmet, plan, statut, doporroc, doporsem);
        }
    };

    /**
     * Works like planyRoakciMapper, except that the course is fixed at construction instead of
     * being looked up per row.
     */
    public class PlanyPredmetuMapper implements RowMapper {
        private PredmetVarianta predmet;

        public PlanyPredmetuMapper(PredmetVarianta predmet) {
            this.predmet = predmet;
        }

        @Override
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            // The STATUT and DOPORROC handling matches planyRoakciMapper, including the
            // null-versus-zero check.
            char statut = rs.getString("STATUT").charAt(0);
            Integer doporroc = (rs.getObject("DOPORROC") == null) ? null : rs.getInt("DOPORROC");
            String doporsem = rs.getString("DOPORSEM");
            StudijniPlan plan = rePlanManager.getPlan(rs.getLong("stplidno"));

            if (plan == null) {
                logger.error("Nelze najit plan v planech predmetu: stplidno: " + rs.getLong("stplidno"));
                return null;
            }
            return new PredmetPlanu(predmet, plan, statut, doporroc, doporsem);
        }
    }

	/**
	 * Copies the validity flag and plan version from the search bean onto each year group before
	 * it loads the row, so every result keeps the filter it was found with.
	 */
	private class RocnikMapper implements RowMapper {
		private RocnikSearchBean rocnikSearchBean;

		private RocnikMapper(RocnikSearchBean rocnikSearchBean) {
			this.rocnikSearchBean = rocnikSearchBean;
		}

		@Override
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			Rocnik result = new Rocnik();
			result.setJenPlatne(rocnikSearchBean.isJenPlatne());
			result.setVerzePlanu(rocnikSearchBean.getVerzePlanu());
			// The code lists come from the cache filled in searchForRocnik before the query.
			result.loadFromResultSet(rs, reCiselnikManager.getCiselniky());
			return result;
		}
	}

	/**
	 * The setters below are the only way the collaborators are supplied; the DAO never creates
	 * them itself.
	 */
	public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
		this.reCiselnikManager = reCiselnikManager;
	}

	public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
		this.commonProgramSettings = commonProgramSettings;
	}

	public void setRePlanManager(REPlanManager rePlanManager) {
		this.rePlanManager = rePlanManager;
	}

	public void setRePredmetManager(REPredmetManager rePredmetManager) {
		this.rePredmetManager = rePredmetManager;
	}
}
