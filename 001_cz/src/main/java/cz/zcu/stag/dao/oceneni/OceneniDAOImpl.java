/*
 * Data access for student awards and their types, built on Spring's NamedParameterJdbcTemplate.
 * Writes bind the bean properties of an award, a type or a filter by name into SQL held in public
 * static strings. Nothing in this class assigns those strings, so they must be set before any
 * method runs. Searches first pass one flag per filter field to SQLConditionalQueryUtils, which
 * turns the raw SQL into the final query, and then map each row through a private RowMapper.
 * Inserts return the key the database generates. Deletes return -1 without touching the database
 * when the filter lacks an identifying field.
 */
package cz.zcu.stag.dao.oceneni;

import cz.zcu.logging.Logger;
import cz.zcu.util.spring.FnCsToUpperSqlParameterSource;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.util.Assert;

import static cz.zcu.portlets.HelperFunctions.isEmpty;
import static java.util.Objects.requireNonNull;

public class OceneniDAOImpl extends NamedParameterJdbcDaoSupport implements OceneniDAO {

    private static final Logger LOGGER = Logger.getLogger(OceneniDAOImpl.class);
    /**
     * Read once when the class loads, so a later change to the logger level does not affect these
     * guarded debug calls.
     */
    private final static boolean DEBUG_ENABLED = LOGGER.isDebugEnabled();

    /**
     * Only rejects null, and does so with the IllegalArgumentException thrown by Assert.notNull;
     * field contents are left for the database to check.
     */
    private static void validateStudentAward(Oceneni studentAward) throws IllegalArgumentException {
        Assert.notNull(studentAward, "Oceneni nesmi byt null");
    }

	/**
	 * Every named parameter in SQL_INSERT_STUDENT_AWARD must match a bean property of Oceneni. The
	 * key holder asks the driver to return column ocenidno, and that value is the method's result.
	 */
	@Override
	public Number insertStudentAward(Oceneni studentAward) throws IllegalArgumentException {
        validateStudentAward(studentAward);

        if (DEBUG_ENABLED) {
            LOGGER.debug(MessageFormat.format("Insertuji studentské ocenění {0}...", studentAward));
        }

        KeyHolder keyHolder = new GeneratedKeyHolder();
        // Fails with NullPointerException when no DataSource, and therefore no template, has been
        // configured on this DAO support class.
        requireNonNull(getNamedParameterJdbcTemplate(), "JDBC template je null").update(
                SQL_INSERT_STUDENT_AWARD,
                new BeanPropertySqlParameterSource(studentAward),
                keyHolder,
                new String[]{"ocenidno"}
        );

        return keyHolder.getKey();
	}

    /**
     * Static and not final, so each value is shared by every instance and can be replaced at
     * runtime; a query run while its string is still null fails inside Spring.
     */
    public static String SQL_INSERT_STUDENT_AWARD;
    public static String SQL_UPDATE_STUDENT_AWARD;
    public static String SQL_FILTER_STUDENT_AWARDS;
    public static String SQL_DELETE_STUDENT_AWARD;
    public static String SQL_SELECT_STUDENT_AWARD_TYPES;

    public static String SQL_INSERT_STUDENT_AWARD_TYPE;

    /**
     * Returns the affected row count from the JDBC update. This is 0 when no row matches the
     * award's key properties, and nothing is inserted in that case.
     */
    @Override
	public int updateStudentAward(Oceneni studentAward) throws IllegalArgumentException {
        validateStudentAward(studentAward);

        return requireNonNull(getNamedParameterJdbcTemplate(), "JDBC template je null").update(
                SQL_UPDATE_STUDENT_AWARD,
                new BeanPropertySqlParameterSource(studentAward)
        );
	}

	@Override
	public List<Oceneni> selectLikeStudentAwards(OceneniFilterBean filter) {
        return selectWithFilter(filter, SQL_FILTER_STUDENT_AWARDS);
	}

    /**
     * Deletes one award by its id. Without ocenidno it logs a warning and returns -1, so callers
     * can tell a rejected filter apart from a delete that matched 0 rows.
     */
    @Override
    public int deleteStudentAward(OceneniFilterBean filter) throws IllegalArgumentException {
        if (filter == null) {
            throw new IllegalArgumentException("Filtr nesmí být null při mazání studentského ocenění.");
        }

        if (filter.getOcenidno() == null) {
            LOGGER.warn(MessageFormat.format("Nepodařilo se smazat ocenění ''{0}'', protože ve filtru chybí nastavené OCENIDNO", filter));
            return -1;
        }

        return deleteStudentAwards(filter);
    }

    @Override
    public int deleteStudentAwards(OceneniFilterBean filter) throws IllegalArgumentException {
        if (filter == null) {
            throw new IllegalArgumentException("Filtr nesmí být null při mazání studentského ocenění.");
        }

        // At least one identifier is required. A filter with a null ocenidno and an osCislo of "
        // " is blank on both, so the method returns -1 before any SQL runs.
        if (filter.getOcenidno() == null && StringUtils.isBlank(filter.getOsCislo())) {
            LOGGER.warn(MessageFormat.format("Nepodařilo se smazat ocenění ''{0}'', protože ve filtru musí " +
                    "alespoň být OCENIDNO nebo osobní číslo", filter));
            return -1;
        }

        if (DEBUG_ENABLED) {
            LOGGER.debug("Mažu studentská ocenění s filtrem: " + filter);
        }

        // Unlike the searches, the filter is bound here without the FnCsToUpperSqlParameterSource
        // wrapper.
        return requireNonNull(getNamedParameterJdbcTemplate(), "JDBC template je null").update(
               SQL_DELETE_STUDENT_AWARD,
               new BeanPropertySqlParameterSource(filter)
        );
    }

	/**
	 * Shared by award searches. rawSql holds conditional sections that the flags below switch on
	 * or off.
	 */
	private List<Oceneni> selectWithFilter(OceneniFilterBean filter, String rawSql) {
        if (filter == null) {
            if (DEBUG_ENABLED) {
                LOGGER.debug("Filtr na vyhledavani studentskych oceneni byl null, pouzivam prazdny filtr");
            }
            // An empty filter sets every flag below to false, so the query runs with no optional
            // conditions.
            filter = new OceneniFilterBean();
        }

        // The flags are positional, and their order must match the order of the conditional
        // sections in rawSql. Adding a filter field means adding its flag at the matching
        // position. Text and collection fields use isEmpty, while ids, dates and the limit use a
        // null check.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(
                rawSql,
                /* osCisloNotNull */ !isEmpty(filter.getOsCislo()),
                /* awardNameNotNull */ !isEmpty(filter.getAwardName()),
                /* ocenidnoNotNull */ filter.getOcenidno() != null,
                /* startNotNull */ filter.getStart() != null,
                /* endNotNull */ filter.getEnd() != null,
                /* studentNameNotNull */ !isEmpty(filter.getStudentName()),
                /* studentSurnameNotNull */ !isEmpty(filter.getStudentSurname()),
                /* resultsLimitNotNull */ filter.getResultsLimit() != null,
                /* facultiesNotNull */ !isEmpty(filter.getFaculties()),
                /* awardTypesNotNull */ !isEmpty(filter.getAwardTypes()),
                /* evaluationNotNull */ !isEmpty(filter.getEvaluations()),
                /* bindingsNotNull */ !isEmpty(filter.getBindings()),
                /* adipidnoNotNull */ filter.getAdipidno() != null
        );

		// The same filter bean that produced the flags also supplies the named parameter values,
		// wrapped in FnCsToUpperSqlParameterSource.
		return requireNonNull(getNamedParameterJdbcTemplate(), "JDBC template je null").query(
                sql,
                new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filter)),
                new OceneniMapper()
        );
	}

	private static class OceneniMapper implements RowMapper<Oceneni> {

		@Override
		public Oceneni mapRow(ResultSet rs, int rowNum) throws SQLException {
			// ResultSet.getLong returns 0 for SQL NULL, so a missing OCENIDNO, TYOCIDNO, VAZBA or
			// HODNIDNO reaches the builder as 0L rather than null.
			Long ocenidno = rs.getLong("OCENIDNO");
			// getDate returns java.sql.Date, which is a subclass of java.util.Date and can be
			// stored directly.
			Date dateOfAward = rs.getDate("DATUM");
			String description = rs.getString("POPIS");
			String name = rs.getString("NAZEV");
			String osCislo = rs.getString("OS_CISLO");
			String studentName = rs.getString("JMENO");
			String studentSurname = rs.getString("PRIJMENI");
			String faculty = rs.getString("FAKULTA_SP");
			Long tyocidno = rs.getLong("TYOCIDNO");
			Long bindingId = rs.getLong("VAZBA");
			String bindingName = rs.getString("RV_MEANING");

            String evaluation = rs.getString("CZ_NAZEV");
			String studentAwardTypeName = rs.getString("STUDENTAWARDTYPENAME");
			Long hodnidno = rs.getLong("HODNIDNO");

			return Oceneni.builder()
					.ocenidno(ocenidno)
					.dateOfAward(dateOfAward)
					.description(description)
					.name(name)
					.osCislo(osCislo)
					.studentName(studentName)
					.studentSurname(studentSurname)
					.faculty(faculty)
					.tyocidno(tyocidno)
					.studentAwardTypeName(studentAwardTypeName)
					.bindingId(bindingId)
					.bindingName(bindingName)
                    .hodnidno(hodnidno)
                    .evaluation(evaluation)
					.build();
		}
	}

    private static class OceneniTypMapper implements RowMapper<OceneniTyp> {

        @Override
        public OceneniTyp mapRow(ResultSet rs, int rowNum) throws SQLException {
            Long tyocidno = rs.getLong("TYOCIDNO");
            String activityName = rs.getString("NAZEV");
            String internalDescription = rs.getString("POZNAMKA_INTERNI");
            // True only for the exact string "A". A null column or any other value gives false.
            boolean mandatoryName = StringUtils.equals(rs.getString("POVINNOST_NAZEV"), "A");
            boolean mandatoryDescription = StringUtils.equals(rs.getString("POVINNOST_POPIS"), "A");
            // VYCHOZI_VAZBA is read twice: as text here and as a number below. A value of 0 gives
            // mandatoryBinding true and bindingId 0. NULL gives false, while getLong still yields
            // 0.
            boolean mandatoryBinding = StringUtils.equals(rs.getString("VYCHOZI_VAZBA"), "0");
            String evaluationType = rs.getString("TYP_HODNOCENI");
            Long bindingId = rs.getLong("VYCHOZI_VAZBA");
            String bindingName = rs.getString("RV_MEANING");
            Long tyhoidno = rs.getLong("TYHO");

            return OceneniTyp.builder()
                    .tyocidno(tyocidno)
                    .activityName(activityName)
                    .internalDescription(internalDescription)
                    .mandatoryName(mandatoryName)
                    .mandatoryDescription(mandatoryDescription)
                    .mandatoryBinding(mandatoryBinding)
                    .tyhoidno(tyhoidno)
                    .evaluationType(evaluationType)
                    .bindingId(bindingId)
                    .bindingName(bindingName)
                    .build();
        }
    }

    /**
     * Searches by id alone and returns the first row, or null when there are none. If several rows
     * match, the query's row order decides which one is returned.
     */
    @Override
    public OceneniTyp selectStudentAwardType(long tyocidno) {
        OceneniTypSearchBean otsb = new OceneniTypSearchBean();
        otsb.setTyocidno(tyocidno);
        List<OceneniTyp> result = selectStudentAwardTypes(otsb);

        if (!result.isEmpty()) {
            return result.get(0);
        } else {
            return null;
        }
    }

    @Override
    public List<OceneniTyp> selectStudentAwardTypes(String vazba) {
        OceneniTypSearchBean otsb = new OceneniTypSearchBean();
        List<String> bindings = new ArrayList<>(1);
        bindings.add(vazba);
        otsb.setBindings(bindings);
        return selectStudentAwardTypes(otsb);
    }

    @Override
    public List<OceneniTyp> selectStudentAwardTypes(OceneniTypSearchBean filter) {
        // A null filter is replaced by an empty one, which turns every optional condition off.
        if (filter == null) {
            LOGGER.debug("Filtr na vyhledavani typu studentskych oceneni byl null, pouzivam prazdny filtr");
            filter = new OceneniTypSearchBean();
        }

        // Eight positional flags. Their order must match the conditional sections in
        // SQL_SELECT_STUDENT_AWARD_TYPES.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(
                SQL_SELECT_STUDENT_AWARD_TYPES,
                /* tyocidnoNotNull */ filter.getTyocidno() != null,
                /* activityNameNotNull */ !isEmpty(filter.getActivityName()),
                /* internalDescriptionNotNull */ !isEmpty(filter.getInternalDescription()),
                /* bindingsNotNull */ !isEmpty(filter.getBindings()),
                /* mandatoryNameNotNull */ !isEmpty(filter.getMandatoryName()),
                /* mandatoryDescriptionNotNull */ !isEmpty(filter.getMandatoryDescription()),
                /* mandatoryBindingNotNull */ !isEmpty(filter.getMandatoryBinding()),
                /* evaluationTypesNotNull */ !isEmpty(filter.getEvaluationTypes())
        );

        return requireNonNull(getNamedParameterJdbcTemplate(), "JDBC template je null").query(
                sql,
                new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filter)),
                new OceneniTypMapper()
        );
    }

    /**
     * Returns the generated tyocidno. Unlike the award insert, the parameters here go through
     * FnCsToUpperSqlParameterSource.
     */
    @Override
    public Number insertStudentAwardType(OceneniTyp studentAwardType) throws IllegalArgumentException {
        validateStudentAwardType(studentAwardType);

        if (DEBUG_ENABLED) {
            LOGGER.debug(MessageFormat.format("Insertuji typ studentského ocenění {0}...", studentAwardType));
        }

        KeyHolder keyHolder = new GeneratedKeyHolder();
        requireNonNull(getNamedParameterJdbcTemplate(), "JDBC template je null").update(
                SQL_INSERT_STUDENT_AWARD_TYPE,
                new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(studentAwardType)),
                keyHolder,
                new String[]{"tyocidno"}
        );

        return keyHolder.getKey();
    }

    /**
     * A null type fails with the NullPointerException from requireNonNull, not the
     * IllegalArgumentException the award check throws.
     */
    private void validateStudentAwardType(OceneniTyp studentAwardType) {
        requireNonNull(studentAwardType);
    }
}
