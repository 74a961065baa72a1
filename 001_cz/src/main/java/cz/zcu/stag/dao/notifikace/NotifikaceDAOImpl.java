/*
 * Reads and writes Notifikace, NotifikaceUserSettings and NotifikaceUserTypSettings rows through
 * Spring's NamedParameterJdbcTemplate, and calls the INSTALL2.PG_NOTIFIKACE stored procedures. The
 * query methods take their SQL from the public static String fields. Some of that SQL is reshaped
 * on each call, either by SQLConditionalQueryUtils.parseConditionalQuery with an array of boolean
 * flags or by putting a clause from NotifikaceUserFilterBean in place of the --<WHERE> marker.
 * Named parameters come from bean properties through BeanPropertySqlParameterSource, joined by
 * CombinedSqlParameterSource when two beans supply them. Single procedure calls go through
 * executeProcedure, which commits on its own connection, while the list variants use the
 * template's batchUpdate.
 */
package cz.zcu.stag.dao.notifikace;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.spring.CombinedSqlParameterSource;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.CallableStatementCreatorFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.util.Assert;

public class NotifikaceDAOImpl extends NamedParameterJdbcDaoSupport implements NotifikaceDAO {

	/**
	 * The SQL fields are public, static and not final, and this class only reads them. Each one
	 * must hold its statement before any method that uses it is called. Because they are static,
	 * every instance of this DAO shares the same statement text.
	 */
	public static String SQL_SELECT_NEODESLANE_NOTIFIKACE;
    public static String SQL_SELECT_OSOBIDNO_FOR_UCHAZECIDNO;
    public static String SQL_SELECT_JAZYK_STPR_FOR_UCHAZECIDNO;
    public static String SQL_UPDATE_NOTIFIKACE_ODESLANA;
	public static String SQL_UPDATE_NOTIFIKACE_PRECTENA;
	public static String SQL_DELETE_STARE_NOTIFIKACE;
    public static String SQL_SELECT_CILOVY_EMAIL;
    public static String SQL_SELECT_USER_SETTINGS;
    public static String SQL_SELECT_USER_TYP_SETTINGS;
    public static String SQL_SAVE_USER_SETTINGS;
    public static String SQL_SAVE_USER_TYP_SETTINGS;

	/**
	 * SQL_SELECT_NOTIFIKACE is a conditional template that selectNotifikace parses with ten flags.
	 * The other three statements here run with the named parameters that their methods put into
	 * maps.
	 */
	public static String SQL_SELECT_NOTIFIKACE;
	public static String SQL_OZNACIT_JAKO_NEPRECTENA;
	public static String SQL_NOTIFIKUJ_EMAILOVE_KONTO;
	public static String SQL_NOTIFIKUJ_REFERENTKU_STUDENTA;


	/**
	 * Marker inside the settings templates, replaced with
	 * NotifikaceUserFilterBean.getWhereClausePart(false). It starts with the SQL line-comment sign
	 * --.
	 */
	public static final String OSOBA_FILTER_REPLACE = "--<WHERE>";


	/**
	 * Orders by insert date, then by notiIdno to break ties. Comparator.comparing throws
	 * NullPointerException on a null key, so both values must be non-null for any list sorted with
	 * this comparator.
	 */
	public static final Comparator<Notifikace> NOTIFIKACE_DATE_ID_COMPARATOR = Comparator.comparing(Notifikace::getDateOfInsert).thenComparing(Notifikace::getNotiIdno);



	@Override
	public List<Notifikace> selectNeodeslaneNotifikace(List<String> typyDoruceni) {
		// A null or empty list returns the immutable empty list without touching the database, so
		// callers must not add to that result.
		if (typyDoruceni == null || typyDoruceni.isEmpty()) {
			return Collections.emptyList();
		}

		List<Notifikace> result = new ArrayList<>(256);

		// Runs one query per delivery type and binds it as :typDoruceni. A row returned for two
		// types is added twice, because nothing removes duplicates.
		for(String typDoruceni: typyDoruceni) {
			Map<String,Object> params = new HashMap<>(2);
			params.put("typDoruceni", typDoruceni);

			result.addAll(getNamedParameterJdbcTemplate().query(SQL_SELECT_NEODESLANE_NOTIFIKACE, params, NOTIFIKACE_ROW_MAPPER));
		}

		// Sorting after the merge interleaves the per-type results into a single date order, for
		// example type A rows at dates 3 and 1 and a type B row at date 2 become 1, 2, 3.
		result.sort(NOTIFIKACE_DATE_ID_COMPARATOR);

		return result;
	}

	@Override
	public List<Notifikace> selectNotifikace(NotifikaceUserFilterBean notifikaceUserFilterBean, NotifikaceSearchBean notifikaceSearchBean) {

		// Each flag records whether the filter names one kind of person. The flags switch parts of
		// the query on or off.
		boolean osobaStudenta = notifikaceUserFilterBean.getOsobIdno() != null;
		boolean osobaUzivatele = notifikaceUserFilterBean.getUcitIdno() != null;
		boolean osobaPrijezdova = notifikaceUserFilterBean.getStpoIdno() != null;
		boolean osobaAbsolvent = notifikaceUserFilterBean.getAbsIdno() != null;
		boolean osobaUchazec = notifikaceUserFilterBean.getOsobIdnoUch() != null;

		boolean identifikator = notifikaceUserFilterBean.getIdentifikator() != null;

		// The identifikator adds 10 instead of 1, so that it alone pushes the count above 1. For
		// example osobIdno alone gives 1, so the multi-person flag is false. osobIdno with
		// ucitIdno gives 2, and identifikator alone gives 10, so the flag is true in both cases.
		int pocetOsobNajednou = (osobaStudenta ?1:0) + (osobaUzivatele?1:0)+(osobaPrijezdova?1:0)+ (osobaAbsolvent?1:0)+(osobaUchazec?1:0) + (identifikator ? 10 : 0);

		// With no person and no identifikator there is nothing to filter on, so an empty immutable
		// list is returned and no query runs.
		if (pocetOsobNajednou == 0) return Collections.emptyList();

		// podminky pro jednotlive podminene casti dotazu
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_NOTIFIKACE, new boolean[] {
            osobaStudenta,
            osobaUzivatele,
            osobaPrijezdova,
            osobaAbsolvent,
            osobaUchazec,
            pocetOsobNajednou > 1,
            notifikaceSearchBean.isJenNeprectene(),
            notifikaceSearchBean.getNotiIdno() != null,
            notifikaceSearchBean.getDateFromDate() != null,
            identifikator
        });

        // odstrani prvni "union all" z vysledneho dotazu
        String union_all = "union all";
        // Only the first exact, case-sensitive occurrence is cut out. For example "A union all B
        // union all C" becomes "A  B union all C". The enabled parts can then each begin with
        // "union all" and still join into valid SQL.
        int i = StringUtils.indexOf(sql, union_all);
        if (i >= 0) {
            sql = StringUtils.substring(sql, 0, i) + StringUtils.substring(sql, i + union_all.length(), sql.length());
        }

		// Parameter names are looked up in both beans: the filter bean supplies the person
		// identifiers and the search bean supplies values such as notiIdno and the start date.
		List<Notifikace> result = getNamedParameterJdbcTemplate().query(sql , new CombinedSqlParameterSource(new BeanPropertySqlParameterSource(notifikaceUserFilterBean), new BeanPropertySqlParameterSource(notifikaceSearchBean)), NOTIFIKACE_ROW_MAPPER);

		// The result is sorted by Notifikace.SHOW_COMPARATOR, not by the date/id comparator used
		// for unsent rows.
		result.sort(Notifikace.SHOW_COMPARATOR);

		return result;
	}

	@Override
	public void updateNotifikaceOdeslana(List<Notifikace> notifikace) {
		// Builds one parameter source per Notifikace, so each batch entry binds that object's bean
		// properties by name.
		SqlParameterSource[] notiArray = notifikace.stream().map(BeanPropertySqlParameterSource::new).toArray(BeanPropertySqlParameterSource[]::new);
		getNamedParameterJdbcTemplate().batchUpdate(SQL_UPDATE_NOTIFIKACE_ODESLANA, notiArray);
	}

	@Override
	public void updateNotifikacePrectena(long notiIdno) {
		// Map.of boxes the primitive id, so :notiIdno is never null here.
		getNamedParameterJdbcTemplate().update(SQL_UPDATE_NOTIFIKACE_PRECTENA, Map.of("notiIdno", notiIdno));
	}

	@Override
	public void deleteStareNotifikace(DateTime starsiNezTentoDatum) {
		logger.info("Mazu vsechny notifikace starsi nez "+starsiNezTentoDatum);
		// Binds the cutoff positionally as a java.util.Date through the plain JdbcTemplate. A null
		// argument still logs, but then fails in toDate().
		getJdbcTemplate().update(SQL_DELETE_STARE_NOTIFIKACE, new Object[]{starsiNezTentoDatum.toDate()});
	}

	@Override
	public String selectCilovyEmail(Notifikace notifikace) {
        // Each flag marks one way of finding the address. The array is passed in this order to
        // parseConditionalQuery, so the order must match the conditional parts of
        // SQL_SELECT_CILOVY_EMAIL.
        boolean[] conditions = {
            !HelperFunctions.isEmpty(notifikace.getOsCislo()),
            notifikace.getUcitIdno() != null,
            notifikace.getStpoIdno() != null,
            notifikace.getOsobIdnoUch() != null,
            notifikace.getAbsIdno() != null,
            notifikace.getKontIdno() != null
        };

        int pocet = 0;
        for(boolean condition : conditions) {
            if (condition) pocet++;
        }

        // With no identifier set, an explicit emailTo is used directly. trimToNull turns an
        // address made only of spaces into null.
        if (pocet == 0 && !HelperFunctions.isEmpty(notifikace.getEmailTo())) {
            return StringUtils.trimToNull(notifikace.getEmailTo());
        }

        // Exactly one identifier is allowed. For example osCislo plus ucitIdno gives pocet=2, and
        // nothing set with an empty emailTo gives pocet=0. Both throw IllegalArgumentException
        // from Assert.isTrue.
        Assert.isTrue(pocet == 1, "Spatne podminky pro ziskani ciloveho emailu pro notifikaci - je vice moznosti nebo zadna (pocet="+pocet+")! Notifikace: "+notifikace);

        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_CILOVY_EMAIL, conditions);

		// No matching row yields null. More than one row still makes queryForObject throw
		// IncorrectResultSizeDataAccessException, which is not caught.
		try {
			return getNamedParameterJdbcTemplate().queryForObject(sql,	new BeanPropertySqlParameterSource(notifikace), String.class);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	@Override
	public NotifikaceUserSettings selectUserSettings(NotifikaceUserFilterBean userFilterBean) {

        // Fails with IllegalArgumentException unless isPraveStudentNeboPraveUzivatel() returns
        // true, before any SQL is built.
        Assert.isTrue(userFilterBean.isPraveStudentNeboPraveUzivatel(), "Prave jeden z parametru osobIdno, ucitIdno musi byt null!");

        // String.replace swaps every occurrence of the marker. A template without the marker runs
        // unchanged.
        String sql = SQL_SELECT_USER_SETTINGS.replace(OSOBA_FILTER_REPLACE, userFilterBean.getWhereClausePart(false));

		try {
			// A missing row returns null rather than a default settings object, so callers must
			// handle null.
			return getNamedParameterJdbcTemplate().queryForObject(sql, new BeanPropertySqlParameterSource(userFilterBean), NOTIFIKACE_USER_SETTINGS_ROW_MAPPER);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	@Override
	public List<NotifikaceUserTypSettings> selectUserTypSettings(NotifikaceUserFilterBean userFilterBean) {

        Assert.isTrue(userFilterBean.isPraveStudentNeboPraveUzivatel(), "Prave jeden z parametru osobIdno, ucitIdno musi byt null!");

        String sql = SQL_SELECT_USER_TYP_SETTINGS.replace(OSOBA_FILTER_REPLACE, userFilterBean.getWhereClausePart(false));

		// An empty list, not null, is returned when no rows match.
		return getNamedParameterJdbcTemplate().query(sql,new BeanPropertySqlParameterSource(userFilterBean), NOTIFIKACE_USER_TYP_SETTINGS_ROW_MAPPER);
	}

	@Override
	public void saveUserSettings(NotifikaceUserFilterBean userFilterBean, NotifikaceUserSettings settings) {
        Assert.isTrue(userFilterBean.isPraveStudentNeboPraveUzivatel(), "Prave jeden z parametru osobIdno, ucitIdno musi byt null!");

        // The same person filter is put into the save statement, so the update targets the row
        // that selectUserSettings would read.
        String sql = SQL_SAVE_USER_SETTINGS.replace(OSOBA_FILTER_REPLACE, userFilterBean.getWhereClausePart(false));

		// Parameters are looked up in both the filter bean and the settings bean, so the statement
		// can bind the person identifiers and the setting values together.
		getNamedParameterJdbcTemplate().update(sql, new CombinedSqlParameterSource(new BeanPropertySqlParameterSource(userFilterBean),new BeanPropertySqlParameterSource(settings)));
	}

	@Override
	public void saveUserTypSettings(NotifikaceUserFilterBean userFilterBean, NotifikaceUserTypSettings settings) {
        Assert.isTrue(userFilterBean.isPraveStudentNeboPraveUzivatel(), "Prave jeden z parametru osobIdno, ucitIdno musi byt null!");

        String sql = SQL_SAVE_USER_TYP_SETTINGS.replace(OSOBA_FILTER_REPLACE, userFilterBean.getWhereClausePart(false));

        getNamedParameterJdbcTemplate().update(sql,new CombinedSqlParameterSource(new BeanPropertySqlParameterSource(userFilterBean),new BeanPropertySqlParameterSource(settings)));
	}

	@Override
	public void updateNotifikaceNeprectena(long notiIdno) {
		getNamedParameterJdbcTemplate().update(SQL_OZNACIT_JAKO_NEPRECTENA, Map.of("notiIdno",notiIdno));
	}

	/**
	 * Each mapper builds a fresh object per row and lets it fill itself through loadFromResultSet.
	 * These fields are used only inside instance methods, so their position after those methods
	 * does not affect static initialization.
	 */
	public static final RowMapper<Notifikace> NOTIFIKACE_ROW_MAPPER = (rs, rowNum) -> new Notifikace().loadFromResultSet(rs);
	public static final RowMapper<NotifikaceUserTypSettings> NOTIFIKACE_USER_TYP_SETTINGS_ROW_MAPPER = (rs, rowNum) -> new NotifikaceUserTypSettings().loadFromResultSet(rs);
	public static final RowMapper<NotifikaceUserSettings> NOTIFIKACE_USER_SETTINGS_ROW_MAPPER = (rs, rowNum) -> new NotifikaceUserSettings().loadFromResultSet(rs);

    @Override
    public void notifikujUchazece(String typ, Long osobidno, String zpravaCz, String urlTemplate, String predmetCz, String zpravaEn, String predmetEn) {
        // Delegates with a null identifikator and a null jazyk.
        notifikujUchazece(typ, osobidno, zpravaCz, urlTemplate, predmetCz, zpravaEn, predmetEn, null, null);
    }

    @Override
    public void notifikujUchazece(String typ, Long osobidno, String zpravaCz, String urlTemplate, String predmetCz, String zpravaEn, String predmetEn, String identifikator, String jazyk) {
        // The setters return the Notifikace, which lets the chain build it in one expression.
        // emailFrom is never set on this path, so it is bound as NULL.
        notifikujUchazece(new Notifikace().setTyp(typ).setOsobIdnoUch(osobidno).setZpravaCz(zpravaCz).setUrlTemplate(urlTemplate).setPredmetCz(predmetCz).setZpravaEn(zpravaEn).setPredmetEn(predmetEn).setIdentifikator(identifikator).setJazyk(jazyk));
    }

	@Override
	public void notifikujUchazece(Notifikace notifikace) {
        // The map keys must equal the names in the SqlParameter list, because the statement
        // creator looks up each declared parameter's value by its name.
        Map<String, Object> params = new HashMap<>(7);
        params.put("typ", notifikace.getTyp());
        params.put("osobidno", notifikace.getOsobIdnoUch());
        params.put("zpravaCz", notifikace.getZpravaCz());
        params.put("urlTemplate", notifikace.getUrlTemplate());
        params.put("predmetCz", notifikace.getPredmetCz());
        params.put("zpravaEn", notifikace.getZpravaEn());
        params.put("predmetEn", notifikace.getPredmetEn());
        params.put("identifikator", notifikace.getIdentifikator());
        params.put("p_EMAIL_FROM",notifikace.getEmailFrom());
        params.put("p_jazyk",notifikace.getJazyk());

        // The list order is the binding order for the ten ? placeholders, so reordering these
        // lines changes which procedure argument gets which value. Optional values that are null
        // are declared as Types.NULL, so the driver is given an explicit null type.
        List<SqlParameter> paramList = new ArrayList<>(params.size());
        paramList.add(new SqlParameter("typ", Types.VARCHAR));
        paramList.add(new SqlParameter("osobidno", Types.NUMERIC));
        paramList.add(new SqlParameter("zpravaCz", Types.VARCHAR));
        // Optional text values are declared as VARCHAR only when present. typ, osobidno and
        // zpravaCz are always declared with a concrete type.
        paramList.add(new SqlParameter("urlTemplate", notifikace.getUrlTemplate() != null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("predmetCz", notifikace.getPredmetCz() != null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("zpravaEn", notifikace.getZpravaEn() !=  null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("predmetEn",  notifikace.getPredmetEn() !=  null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("identifikator", notifikace.getIdentifikator() !=  null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("p_EMAIL_FROM", notifikace.getEmailFrom() != null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("p_jazyk", notifikace.getJazyk() != null ? Types.VARCHAR : Types.NULL));

        String procedure = "BEGIN INSTALL2.PG_NOTIFIKACE.NOTIFIKUJ_UCHAZECE(?,?,?,?,?,?,?,?,?,?); END;";

        // Runs on a separate connection with a 90-second timeout and commits before returning.
        executeProcedure(procedure, paramList, params);
	}

    @Override
    public void notifikujStudenta(String typ, String osCislo, String zpravaCz, String urlTemplate, String predmetCz, String zpravaEn, String predmetEn) {
        // Delegates with a null identifikator. The student variant has no language parameter.
        notifikujStudenta(typ, osCislo, zpravaCz, urlTemplate, predmetCz, zpravaEn, predmetEn, null);
    }

    @Override
    public void notifikujStudenta(String typ, String osCislo, String zpravaCz, String urlTemplate, String predmetCz, String zpravaEn, String predmetEn, String identifikator) {
        notifikujStudenta(new Notifikace().setTyp(typ).setOsCislo(osCislo).setZpravaCz(zpravaCz).setUrlTemplate(urlTemplate).setPredmetCz(predmetCz).setZpravaEn(zpravaEn).setPredmetEn(predmetEn).setIdentifikator(identifikator));
    }

	@Override
	public void notifikujStudenta(Notifikace notifikace) {
        // osCislo replaces the numeric id of the previous variant and is bound as VARCHAR. This
        // gives nine parameters in all.
        Map<String, Object> params = new HashMap<>(7);
        params.put("typ", notifikace.getTyp());
        params.put("osCislo", notifikace.getOsCislo());
        params.put("zpravaCz", notifikace.getZpravaCz());
        params.put("urlTemplate", notifikace.getUrlTemplate());
        params.put("predmetCz", notifikace.getPredmetCz());
        params.put("zpravaEn", notifikace.getZpravaEn());
        params.put("predmetEn", notifikace.getPredmetEn());
        params.put("identifikator", notifikace.getIdentifikator());
        params.put("p_EMAIL_FROM",notifikace.getEmailFrom());

        List<SqlParameter> paramList = new ArrayList<>(params.size());
        paramList.add(new SqlParameter("typ", Types.VARCHAR));
        paramList.add(new SqlParameter("osCislo", Types.VARCHAR));
        paramList.add(new SqlParameter("zpravaCz", Types.VARCHAR));
        paramList.add(new SqlParameter("urlTemplate", notifikace.getUrlTemplate() != null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("predmetCz", notifikace.getPredmetCz() != null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("zpravaEn", notifikace.getZpravaEn() !=  null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("predmetEn",  notifikace.getPredmetEn() !=  null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("identifikator", notifikace.getIdentifikator() !=  null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("p_EMAIL_FROM", notifikace.getEmailFrom() != null ? Types.VARCHAR : Types.NULL));

        // Nine placeholders, matching the nine entries declared above in the same order.
        String procedure = "BEGIN INSTALL2.PG_NOTIFIKACE.NOTIFIKUJ_STUDENTA(?,?,?,?,?,?,?,?,?); END;";

        executeProcedure(procedure, paramList, params);
	}

	@Override
	public void notifikujStudenty(List<Notifikace> seznamNotifikaci) {
		// Builds one named-parameter map per notification for a single batch. Map[]::new creates a
		// raw array, which is why the assignment to the generic array type compiles only as
		// unchecked.
		Map<String, Object>[] allParams = seznamNotifikaci.stream()
				.map(notifikace -> {
					Map<String, Object> params = new HashMap<>();
					params.put("typ", notifikace.getTyp());
					params.put("osCislo", notifikace.getOsCislo());
					params.put("zpravaCz", notifikace.getZpravaCz());
					params.put("urlTemplate", notifikace.getUrlTemplate());
					params.put("predmetCz", notifikace.getPredmetCz());
					params.put("zpravaEn", notifikace.getZpravaEn());
					params.put("predmetEn", notifikace.getPredmetEn());
					params.put("identifikator", notifikace.getIdentifikator());
					params.put("p_EMAIL_FROM",notifikace.getEmailFrom());
				return params;
		}).toArray(Map[]::new);

		// Named placeholders are used here instead of ?, so the template resolves them from each
		// map. No SqlParameter types are declared, so null values are bound without a declared
		// type. The call runs with the template's usual connection handling, without the explicit
		// commit and timeout of executeProcedure.
		String sql = "BEGIN\n" +
				"    INSTALL2.PG_NOTIFIKACE.NOTIFIKUJ_STUDENTA(:typ,:osCislo,:zpravaCz,:urlTemplate,:predmetCz,:zpravaEn,:predmetEn,:identifikator,:p_EMAIL_FROM);\n" +
				"END;\n";

		// Each map becomes one execution of the block within one batch. An empty list gives an
		// empty batch.
		getNamedParameterJdbcTemplate().batchUpdate(sql, allParams);
	}

    @Override
    public void notifikujUzivatele(String typ, Long ucitidno, String stagUsername, String zpravaCz, String urlTemplate, String predmetCz, String zpravaEn, String predmetEn) {
        // Delegates with a null identifikator.
        notifikujUzivatele(typ, ucitidno, stagUsername, zpravaCz, urlTemplate, predmetCz, zpravaEn, predmetEn, null);
    }

    @Override
    public void notifikujUzivatele(String typ, Long ucitidno, String stagUsername, String zpravaCz, String urlTemplate, String predmetCz, String zpravaEn, String predmetEn, String identifikator) {
        notifikujUzivatele(new Notifikace().setTyp(typ).setUcitIdno(ucitidno).setStagUserName(stagUsername).setZpravaCz(zpravaCz).setUrlTemplate(urlTemplate).setPredmetCz(predmetCz).setZpravaEn(zpravaEn).setPredmetEn(predmetEn).setIdentifikator(identifikator));
    }

	@Override
	public void notifikujUzivatele(Notifikace notifikace) {
        // This variant binds both ucitidno and stagUsername, for ten parameters in all.
        Map<String, Object> params = new HashMap<>(8);
        params.put("typ", notifikace.getTyp());
        params.put("ucitidno", notifikace.getUcitIdno());
        params.put("stagUsername", notifikace.getStagUserName());
        params.put("zpravaCz", notifikace.getZpravaCz());
        params.put("urlTemplate", notifikace.getUrlTemplate());
        params.put("predmetCz", notifikace.getPredmetCz());
        params.put("zpravaEn", notifikace.getZpravaEn());
        params.put("predmetEn", notifikace.getPredmetEn());
        params.put("identifikator", notifikace.getIdentifikator());
        params.put("p_EMAIL_FROM",notifikace.getEmailFrom());

        List<SqlParameter> paramList = new ArrayList<>(params.size());
        paramList.add(new SqlParameter("typ", Types.VARCHAR));
        // ucitidno is declared INTEGER and always has a concrete type, while the value is a Long
        // taken from getUcitIdno().
        paramList.add(new SqlParameter("ucitidno", Types.INTEGER));
        paramList.add(new SqlParameter("stagUsername", notifikace.getStagUserName() != null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("zpravaCz", Types.VARCHAR));
        paramList.add(new SqlParameter("urlTemplate", notifikace.getUrlTemplate() != null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("predmetCz", notifikace.getPredmetCz() != null ?Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("zpravaEn", notifikace.getZpravaEn() !=  null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("predmetEn",  notifikace.getPredmetEn() !=  null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("identifikator", notifikace.getIdentifikator() !=  null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("p_EMAIL_FROM", notifikace.getEmailFrom() != null ? Types.VARCHAR : Types.NULL));

        String procedure = "BEGIN INSTALL2.PG_NOTIFIKACE.NOTIFIKUJ_UZIVATELE(?,?,?,?,?,?,?,?,?,?); END;";

        executeProcedure(procedure, paramList, params);
	}

	@Override
	public void notifikujUzivatele(List<Notifikace> seznamNotifikaci) {
		// Batch form of the single-user call above. It builds the same ten keys per notification
		// and runs them as one batchUpdate with named placeholders.
		Map<String, Object>[] allParams = seznamNotifikaci.stream()
				.map(notifikace -> {
					Map<String, Object> params = new HashMap<>();
					params.put("typ", notifikace.getTyp());
					params.put("ucitidno", notifikace.getUcitIdno());
					params.put("stagUsername", notifikace.getStagUserName());
					params.put("zpravaCz", notifikace.getZpravaCz());
					params.put("urlTemplate", notifikace.getUrlTemplate());
					params.put("predmetCz", notifikace.getPredmetCz());
					params.put("zpravaEn", notifikace.getZpravaEn());
					params.put("predmetEn", notifikace.getPredmetEn());
					params.put("identifikator", notifikace.getIdentifikator());
					params.put("p_EMAIL_FROM",notifikace.getEmailFrom());
				return params;
			}).toArray(Map[]::new);

		// Parameter names in the block must match the map keys exactly, including the lower-case
		// ucitidno and stagUsername.
		String sql = "BEGIN\n" +
			"    INSTALL2.PG_NOTIFIKACE.NOTIFIKUJ_UZIVATELE(:typ,:ucitidno,:stagUsername,:zpravaCz,:urlTemplate,:predmetCz,:zpravaEn,:predmetEn,:identifikator,:p_EMAIL_FROM);\n" +
			"END;\n";

		getNamedParameterJdbcTemplate().batchUpdate(sql, allParams);
	}

	@Override
	public void notifikujUzivatelePracoviste(String typ, String idRole, String pracoviste, String zpravaCz, String urlTemplate, String predmetCz, String zpravaEn, String predmetEn) {
        // Delegates with a null identifikator.
        notifikujUzivatelePracoviste(typ, idRole, pracoviste, zpravaCz, urlTemplate, predmetCz, zpravaEn, predmetEn, null);
    }

    @Override
    public void notifikujUzivatelePracoviste(String typ, String idRole, String pracoviste, String zpravaCz, String urlTemplate, String predmetCz, String zpravaEn, String predmetEn, String identifikator) {
        // Values come straight from the arguments, without a Notifikace object, so there is no
        // emailFrom in this call.
        Map<String, Object> params = new HashMap<>(8);
        params.put("typ", typ);
        params.put("idRole", idRole);
        params.put("pracoviste", pracoviste);
        params.put("zpravaCz", zpravaCz);
        params.put("urlTemplate", urlTemplate);
        params.put("predmetCz", predmetCz);
        params.put("zpravaEn", zpravaEn);
        params.put("predmetEn", predmetEn);
        params.put("identifikator", identifikator);

        List<SqlParameter> paramList = new ArrayList<>(params.size());
        paramList.add(new SqlParameter("typ", Types.VARCHAR));
        // idRole and pracoviste are always declared VARCHAR, like typ and zpravaCz.
        paramList.add(new SqlParameter("idRole", Types.VARCHAR));
        paramList.add(new SqlParameter("pracoviste", Types.VARCHAR));
        paramList.add(new SqlParameter("zpravaCz", Types.VARCHAR));
        paramList.add(new SqlParameter("urlTemplate", urlTemplate != null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("predmetCz",  predmetCz != null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("zpravaEn", zpravaEn !=  null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("predmetEn",  predmetEn !=  null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("identifikator", identifikator !=  null ? Types.VARCHAR : Types.NULL));

        // Nine placeholders, bound in the order of paramList.
        String procedure = "BEGIN INSTALL2.PG_NOTIFIKACE.NOTIFIKUJ_UZIVATELE_PRACOVISTE(?,?,?,?,?,?,?,?,?); END;";

        executeProcedure(procedure, paramList, params);
    }

    @Override
	public void notifikujObecne(String typ, String osCislo, Long osobidno, Long ucitidno, String stagUsername, Long osobidnoUch, Long stpoidno, Long absidno, Long kontidno, String predmetCz, String predmetEn, String zpravaCz, String zpravaEn, String urlTemplate, String identifikator, String jazyk, String emailFrom, String emailTo)
	{
        // All eighteen values are put in the map, and any of them may be null.
        Map<String, Object> params = new HashMap<>(8);
        params.put("typ", typ);
        params.put("urlTemplate", urlTemplate);
        params.put("predmetCz", predmetCz);
        params.put("zpravaCz", zpravaCz);
        params.put("predmetEn", predmetEn);
        params.put("zpravaEn", zpravaEn);

        params.put("osobidno", osobidno);
        params.put("osCislo", osCislo);
        params.put("ucitidno", ucitidno);
        params.put("stagUsername", stagUsername);
        params.put("osobidnoUch", osobidnoUch);
        params.put("stpoidno", stpoidno);
        params.put("absidno", absidno);

        params.put("identifikator", identifikator);
        params.put("kontidno", kontidno);
        params.put("jazyk", jazyk);

        params.put("emailFrom", emailFrom);
        params.put("emailTo", emailTo);

        // The procedure arguments follow this list order, not the method's argument order. For
        // example urlTemplate is bound second here, though it is the fourteenth method argument.
        // Every value except typ is declared as Types.NULL when absent.
        List<SqlParameter> paramList = new ArrayList<>(params.size());
        paramList.add(new SqlParameter("typ", Types.VARCHAR));
        paramList.add(new SqlParameter("urlTemplate", urlTemplate != null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("predmetCz",  predmetCz != null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("zpravaCz", zpravaCz != null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("predmetEn",  predmetEn !=  null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("zpravaEn",  zpravaEn !=  null ? Types.VARCHAR : Types.NULL));

        // Numeric identifiers are declared NUMERIC when present. osCislo and stagUsername are
        // text.
        paramList.add(new SqlParameter("osobidno", osobidno != null ? Types.NUMERIC : Types.NULL));
        paramList.add(new SqlParameter("osCislo", osCislo != null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("ucitidno", ucitidno != null ? Types.NUMERIC : Types.NULL));
        paramList.add(new SqlParameter("stagUsername", stagUsername != null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("osobidnoUch", osobidnoUch != null ? Types.NUMERIC : Types.NULL));
        paramList.add(new SqlParameter("stpoidno", stpoidno != null ? Types.NUMERIC : Types.NULL));
        paramList.add(new SqlParameter("absidno", absidno != null ? Types.NUMERIC : Types.NULL));

        paramList.add(new SqlParameter("identifikator",  identifikator !=  null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("kontidno", kontidno !=  null ? Types.NUMERIC : Types.NULL));
        paramList.add(new SqlParameter("jazyk", jazyk != null ? Types.VARCHAR : Types.NULL));

        paramList.add(new SqlParameter("emailFrom",  emailFrom !=  null ? Types.VARCHAR : Types.NULL));
        paramList.add(new SqlParameter("emailTo",  emailTo !=  null ? Types.VARCHAR : Types.NULL));

        // Eighteen placeholders, one per declared parameter.
        String procedure = "BEGIN INSTALL2.PG_NOTIFIKACE.notifikuj_obecne(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?); END;";

        executeProcedure(procedure, paramList, params);
	}

	@Override
	public Long selectOsobIdnoForUchazecIdno(long uchazecIdno) {
		// queryForList avoids the exception that queryForObject throws for zero or several rows.
		// Only the first row is used, and its order depends on the SQL.
		List<Long> list = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_OSOBIDNO_FOR_UCHAZECIDNO, Map.of("uchazecIdno", uchazecIdno), Long.class);
		return list.isEmpty() ? null : list.get(0); // jen prvni
	}

	@Override
	public String selectJazykStprForUchazecIdno(long uchazecIdno) {
		// Same first-row-or-null rule as above, for a text column.
		List<String> list = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_JAZYK_STPR_FOR_UCHAZECIDNO, Map.of("uchazecIdno", uchazecIdno), String.class);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public void notifikujEmailoveKonto(String typ, long kontIdno, String zpravaCz, String urlTemplate, String predmetCz, String zpravaEn, String predmetEn, String jazyk) {

		// kontIdno is a primitive long, so it is always bound as a number, never as null.
		Map<String, Object> params = new HashMap<>(8);
		params.put("typ", typ);
		params.put("kontIdno", kontIdno);
		params.put("zpravaCz", zpravaCz);
		params.put("urlTemplate", urlTemplate);
		params.put("predmetCz", predmetCz);
		params.put("zpravaEn", zpravaEn);
		params.put("predmetEn", predmetEn);
		params.put("jazyk", jazyk);

		// Runs through the template as a plain update, without the explicit commit or timeout used
		// by executeProcedure.
		getNamedParameterJdbcTemplate().update(SQL_NOTIFIKUJ_EMAILOVE_KONTO, params);

	}

    @Override
    public void notifikujReferentkuStudenta(String typ, String osCislo, String zpravaCz, String urlTemplate, String predmetCz, String zpravaEn, String predmetEn) {
		// Delegates with a null identifikator and a null emailFrom.
		notifikujReferentkuStudenta(typ, osCislo, zpravaCz, urlTemplate, predmetCz, zpravaEn, predmetEn, null, null);
	}

    @Override
    public void notifikujReferentkuStudenta(String typ, String osCislo, String zpravaCz, String urlTemplate, String predmetCz, String zpravaEn, String predmetEn, String identifikator, String emailFrom) {
		Map<String, Object> params = new HashMap<>(9);
		params.put("typ", typ);
		params.put("osCislo", osCislo);
		params.put("zpravaCz", zpravaCz);
		params.put("urlTemplate", urlTemplate);
		params.put("predmetCz", predmetCz);
		params.put("zpravaEn", zpravaEn);
		params.put("predmetEn", predmetEn);
		params.put("identifikator", identifikator);
		params.put("emailFrom", emailFrom);

		// This assert runs only when assertions are enabled with -ea. Without them, a null
		// template fails at the next line instead.
		assert getNamedParameterJdbcTemplate() != null;

		getNamedParameterJdbcTemplate().update(SQL_NOTIFIKUJ_REFERENTKU_STUDENTA, params);
	}

    private void executeProcedure(String procedure, List<SqlParameter> paramList, Map<String, Object> params) {
        // errorCode and errorMessage are passed unchanged to DAOUtils.translate for every
        // procedure call.
        String errorCode = "novaNotifikace";
        String errorMessage = "";

        // The statement and the connection are closed in reverse order when the block ends, even
        // if execution fails.
        try (Connection connection = prepareConnection();
             CallableStatement statement = prepareCallableStatement(connection, procedure, paramList, params);
        ) {
            // Limits the procedure call to 90 seconds, in line with JDBC setQueryTimeout.
            statement.setQueryTimeout(90);
            statement.executeUpdate();
            // The commit is needed because prepareConnection turned autocommit off. Without it the
            // procedure's changes would not be committed by this method.
            connection.commit();
        } catch (SQLException e) {
            // translate's result is thrown directly. Since this method declares no checked
            // exception, that result is unchecked.
            throw DAOUtils.translate(errorCode, errorMessage, e);
        }
    }

    private Connection prepareConnection() throws SQLException {
        // getConnection() comes from JdbcDaoSupport and uses the DAO's configured DataSource.
        Connection connection = getConnection();
        // Autocommit is turned off, so executeProcedure controls the commit itself.
        connection.setAutoCommit(false);
        return connection;
    }

    /**
     * Helper method that uses {@link CallableStatementCreatorFactory#newCallableStatementCreator(Map)} to create a
     * {@link CallableStatement} from supplied arguments.
     *
     * @param connection  Connection with autocommit turned off.
     * @param procedure   Procedure call with {@code ?} placeholders for the parameters.
     * @param declaredIn  Types of declared parameters.
     * @param parameterIn Mapping of parameters to their values.
     */
    private CallableStatement prepareCallableStatement(Connection connection, String procedure, List<SqlParameter> declaredIn, Map<String, Object> parameterIn) throws SQLException {
        // The factory keeps the declared parameter list. The creator below binds each declared
        // parameter in list order, taking its value from the map by the same name.
        CallableStatementCreatorFactory f = new CallableStatementCreatorFactory(procedure, declaredIn);
        // The statement is created on the given connection, so it runs in that connection's
        // non-autocommit transaction.
        return f.newCallableStatementCreator(parameterIn).createCallableStatement(connection);
    }
}
