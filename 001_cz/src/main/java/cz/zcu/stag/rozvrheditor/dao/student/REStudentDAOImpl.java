/*
 * Loads students through Spring JDBC in two ways: a criteria search whose SQL is assembled from a
 * conditional template, and a single-student lookup by personal number for the selected year. Both
 * send their rows through cachedStudentMapper, which asks the student manager's cache by os_cislo
 * first. It builds and stores a new Student only on a cache miss. The code-list, plan, settings
 * and student managers arrive through setters and must be set before any query runs.
 */
package cz.zcu.stag.rozvrheditor.dao.student;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.dao.roakce.CommonsSearchPropertySource;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StudentSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Student;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPlanManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStudentManager;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class REStudentDAOImpl extends NamedParameterJdbcDaoSupport implements REStudentDAO {

    private final static Logger logger = Logger
            .getLogger(REStudentDAOImpl.class);

    private final static boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Both default to empty text and are meant to be replaced with real SQL from outside before
     * use.
     */
    public static String SQL_SEARCH_FOR_STUDENT = "";
    public static String SQL_SELECT_STUDENT = "";

    private RECiselnikManager reCiselnikManager;
    private REPlanManager rePlanManager;
    private CommonProgramSettings commonProgramSettings;
    private REStudentManager reStudentManager;

    @Override
    public List<Student> searchForStudent(StudentSearchBean searchBean) {
        // The mapper reads reCiselnikManager.getCiselniky() for every new student, so the code
        // lists are loaded before the search runs.
        reCiselnikManager.ensureCacheFilled();

        // Eleven positional flags, one per search field, are each true when that field is filled:
        // text fields are tested with isEmptySearch, the others with a non-null check. For a bean
        // with only prijmeni set, the array is {false, true, false, …, false}. A new criterion
        // needs its own flag at the matching position.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_FOR_STUDENT, new boolean[]{
                // PODLE OSCISLA
                !StringUtils.isEmptySearch(searchBean.getOsCislo()),
                !StringUtils.isEmptySearch(searchBean.getPrijmeni()),
                !StringUtils.isEmptySearch(searchBean.getJmeno()),
                !StringUtils.isEmptySearch(searchBean.getStav()),
                searchBean.getStprIdno() != null,
                searchBean.getOborIdno() != null,
                searchBean.getKombIdno() != null,
                searchBean.getRocnik() != null,
                searchBean.getMisto() != null,
                !StringUtils.isEmptySearch(searchBean.getFakulta()),
                searchBean.getRoakIdno() != null
        });

        // Named parameters are resolved from the search bean together with the program settings by
        // CommonsSearchPropertySource.
        return getNamedParameterJdbcTemplate().query(sql, new CommonsSearchPropertySource(searchBean, commonProgramSettings), cachedStudentMapper);
    }


    @Override
    public Student selectStudent(String osCislo) {
        // An empty personal number returns null without any database call.
        if (HelperFunctions.isEmpty(osCislo))
            return null;
        if (isDebugEnabled)
            logger.debug("Select na jednoho studenta: " + osCislo);
        try {
            // The positional order is the selected year, then the personal number, so the student
            // is read in the context of the currently chosen year.
            return getJdbcTemplate().queryForObject(
                    SQL_SELECT_STUDENT,
                    new Object[]{
                            commonProgramSettings.getVybranyRok(),
                            osCislo},
                    cachedStudentMapper
            );
        } catch (EmptyResultDataAccessException e) {
            // A missing student is reported as null. Several matching rows would still throw.
            return null;
        }
    }

    public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
        this.reCiselnikManager = reCiselnikManager;
    }

    public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
        this.commonProgramSettings = commonProgramSettings;
    }

    public void setReStudentManager(REStudentManager reStudentManager) {
        this.reStudentManager = reStudentManager;
    }

    public void setRePlanManager(REPlanManager rePlanManager) {
        this.rePlanManager = rePlanManager;
    }

    /**
     * Always builds a fresh Student from the row, using the code lists and the plan manager. It
     * never consults the cache.
     */
    final public RowMapper<Student> mapper = new RowMapper<Student>() {
        @Override
        public Student mapRow(ResultSet resultSet, int i) throws SQLException {
            Student student = new Student();
            student.loadFromResultSet(resultSet, reCiselnikManager.getCiselniky(), rePlanManager);
            return student;
        }
    };

    final public RowMapper<Student> cachedStudentMapper = new RowMapper<Student>() {
        @Override
        public Student mapRow(ResultSet resultSet, int i) throws SQLException {
            // Looks the row up in the cache by its os_cislo column, so every query using this
            // mapper must select os_cislo.
            Student student = reStudentManager.getStudentJenZCache(resultSet.getString("os_cislo"));

            if (student == null) {
                // On a miss the full student is built and cached. A later row with the same number
                // returns the cached instance and ignores the values in that new row.
                student = mapper.mapRow(resultSet, i);
                reStudentManager.ulozStudentaDoCache(student);
            }
            return student;
        }
    };
}
