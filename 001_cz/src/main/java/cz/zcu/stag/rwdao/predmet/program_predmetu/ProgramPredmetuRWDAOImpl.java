/*
 * Writes a course's syllabus data (literature, goals, prerequisites, competences, content,
 * requirements, teaching and assessment methods, field groups, time load and other settings) and
 * the literature catalogue through SQL templates held in public static fields. Most methods put
 * their arguments into a named-parameter map, resolve the template against the
 * copy-to-newer-variants flag with SQLConditionalQueryUtils, and run one update. The ulozit*
 * methods for text sections first call existujeProgramPredmetu and pick the update template if the
 * pred_programy row exists, or the insert template if it does not. Copying a whole syllabus or one
 * literature item goes through two nested StoredProcedure classes whose "chyba" output is turned
 * into an exception. ulozitOstatni also needs parametryStagu to be set before it runs.
 */
package cz.zcu.stag.rwdao.predmet.program_predmetu;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.util.common.SilentExceptionImpl;
import cz.zcu.util.spring.ProxyJdbcTemplate;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.spring.ProxyStoredProcedure;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;

public class ProgramPredmetuRWDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements ProgramPredmetuRWDAO {

	private static final Logger logger = Logger.getLogger(ProgramPredmetuRWDAOImpl.class);
	/**
	 * Read once when the class loads, so a log level changed later does not turn the debug output
	 * of zmenitLiteraturuCiselnik on or off.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * This and the other SQL_* fields are public, static and not final, and each method reads its
	 * field at call time, so the SQL text must be assigned before the first call and is shared by
	 * every instance.
	 */
	public static String SQL_SMAZAT_LITERATURU_PREDMETU;

	public static String SQL_ZMENIT_LITERATURU_PREDMET;

	public static String SQL_PRIDAT_LITERATURU_PREDMET;

	public static String SQL_PRIDAT_LITERATURU_CISELNIK;

	public static String SQL_ZMENIT_LITERATURU_CISELNIK;

	public static String SQL_ZMENIT_LITERATURU_CISELNIK_BY_OWNER;

	public static String SQL_ZMENIT_CILE;

	public static String SQL_ZMENIT_CILE_VYUCUJICI;

	public static String SQL_ZMENIT_PREDPOKLADY;
	
	public static String SQL_PRIDAT_PREDPOKLADY;

	public static String SQL_ZMENIT_ZPUSOBILOSTI;

	public static String SQL_PRIDAT_ZPUSOBILOSTI;

	public static String SQL_ZMENIT_OBSAH;

	public static String SQL_PRIDAT_OBSAH;

	public static String SQL_ZMENIT_POZADAVKY;

	public static String SQL_PRIDAT_POZADAVKY;

	public static String SQL_PRIDAT_HOD_METODU;

	public static String SQL_PRIDAT_VYUC_METODU;

	public static String SQL_ODSTRANIT_HOD_METODU;

	public static String SQL_ODSTRANIT_VYUC_METODU;

	public static String SQL_PRIDAT_SKUPINU_OBORU;

	public static String SQL_ODSTRANIT_SKUPINU_OBORU;

	public static String SQL_PRIDAT_CASOVOU_NAROCNOST;
	
	public static String SQL_UPRAVIT_CASOVOU_NAROCNOST;

	public static String SQL_ODSTRANIT_CASOVOU_NAROCNOST;
	
	public static String SQL_ZMENIT_DODATKY_METOD;
	
	public static String SQL_PRIDAT_DODATKY_METOD;
	
	public static String SQL_ULOZIT_OSTATNI;
	
	/**
	 * Read only by ulozitOstatni, which looks up the university parameter KDO_MENI_VYUKU_PRED
	 * through it; the setter at the end of the class is its only writer here.
	 */
	private ParametryStaguManager parametryStagu;

	@Override
	public void smazatLiteraturuPredmet(String katedra, String predmet, String rokVarianty, String liteidno,
			boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole) {

		// The template is resolved against the flag first, and the result is run with positional
		// parameters, so its four placeholders must come in the order department, course, variant
		// year, liteidno.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SMAZAT_LITERATURU_PREDMETU,
				kopirovatDoNovejsichVariant);
		try {
			getProxyJdbcTemplate().update(sql,
					new Object[] { katedra, predmet, rokVarianty, liteidno });
		} catch (DataAccessException e) {
			logger.error(e, e);
			throw e;
		}
	}

	@Override
	public void zmenitLiteraturuCiselnik(String liteidno, String autor, String nazev, String isbn, String issn,
			String typ, String url, String rok, String misto, String vydavatel, String identVSyst, String zdrojDok, String doi,
			String stagUserName, String idRole) {

		// The key "rokVydani" carries the publication year passed as rok, and the key "updator"
		// carries the user name, so the template must use these names and not the argument names.
		Map<String, String> pars = new HashMap<String, String>(12);
		pars.put("autor", autor);
		pars.put("isbn", isbn);
		pars.put("issn", issn);
		pars.put("nazev", nazev);
		pars.put("typ", typ);
		pars.put("url", url);
		pars.put("rokVydani", rok);
		pars.put("misto", misto);
		pars.put("vydavatel", vydavatel);
		pars.put("identVSyst", identVSyst);
		pars.put("zdrojDok", zdrojDok);
		pars.put("updator", stagUserName);
		pars.put("liteidno", liteidno);
		pars.put("doi", doi);
		// Uses the flag cached at class load, so building the map's string form is skipped when
		// debug output is off.
		if (isDebugEnabled) {
			logger.debug(pars);
		}
		getProxyNamedParameterJdbcTemplate().update(SQL_ZMENIT_LITERATURU_CISELNIK, pars);
	}

	@Override
	public void zmenitLiteraturuPredmet(String katedra, String predmet, String rokVarianty, String liteidno,
			String dulezitost, String poznamka, String jazyk, String citace, boolean kopirovatDoNovejsichVariant,
			String stagUserName, String idRole) {

		Map<String, String> pars = new HashMap<String, String>(9);
		pars.put("katedra", katedra);
		pars.put("predmet", predmet);
		pars.put("rokVarianty", rokVarianty);
		pars.put("liteidno", liteidno);
		pars.put("dulezitost", dulezitost);
		pars.put("poznamka", poznamka);
		pars.put("jazyk", jazyk);
		pars.put("citace", citace);
		pars.put("updator", stagUserName);
		// The same user name goes under both "updator" and "owner", because the same map may feed
		// either the insert or the update template chosen below.
		pars.put("owner", stagUserName);

		String sql;
		// Looks for an existing link between this course variant and the literature item; a count
		// of 0 selects the insert template, and any higher count selects the update template.
		String testSql = "SELECT count(*) FROM pred_liter where PRAC_ZKR = ? AND ZKR_PREDM = ? AND ROK_VARIANTY = ? AND LITEIDNO = ?";
		// The positional arguments must match the four placeholders in the order department,
		// course, variant year, liteidno.
		int cnt = getJdbcTemplate().queryForObject(testSql, Integer.class, new Object[] { katedra, predmet, rokVarianty,
				liteidno });
		if (cnt == 0) {
			sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRIDAT_LITERATURU_PREDMET,
					kopirovatDoNovejsichVariant);
		} else {
			sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ZMENIT_LITERATURU_PREDMET,
					kopirovatDoNovejsichVariant);
		}
		getProxyNamedParameterJdbcTemplate().update(sql, pars);
	}

	@Override
	public String pridatLiteraturuCiselnik(String autor, String nazev, String isbn, String issn, String typ, String url,
			String rok, String misto, String vydavatel, String identVSyst, String zdrojDok, String doi, String stagUsername,
			String idRole) {
		// The new catalogue key is taken from CISL_SEQ before the insert and is passed to the
		// insert as "liteidno", so the method knows the key without reading the row back.
		String liteidno = getJdbcTemplate().queryForObject("SELECT CISL_SEQ.NEXTVAL  FROM DUAL", String.class);
		Map<String, String> pars = new HashMap<String, String>(12);
		pars.put("autor", autor);
		pars.put("isbn", isbn);
		pars.put("issn", issn);
		pars.put("nazev", nazev);
		pars.put("typ", typ);
		pars.put("doi", doi);
		pars.put("url", url);
		pars.put("rokVydani", rok);
		pars.put("misto", misto);
		pars.put("vydavatel", vydavatel);
		pars.put("identVSyst", identVSyst);
		pars.put("zdrojDok", zdrojDok);
		// For a new record the user name is stored under "owner", not "updator" as in the update
		// methods.
		pars.put("owner", stagUsername);
		pars.put("liteidno", liteidno);
		String sql = SQL_PRIDAT_LITERATURU_CISELNIK;
		getProxyNamedParameterJdbcTemplate().update(sql, pars);

		// Returns the key taken from the sequence, so the caller can then attach the new item to a
		// course, for example through zmenitLiteraturuPredmet with this liteidno.
		return liteidno;
	}

	@Override
	public void ulozitZpusobilosti(String katedra, String predmet, String rok, String cz, String en, String j3,
			String j4, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole) {
		Map<String, String> pars = new HashMap<String, String>(8);
		pars.put("katedra", katedra);
		pars.put("predmet", predmet);
		pars.put("rok", rok);
		pars.put("cz", cz);
		pars.put("en", en);
		pars.put("j3", j3);
		pars.put("j4", j4);
		pars.put("updator", stagUserName);
		// Chooses the update template when a pred_programy row exists for this department, course
		// and year, and the insert template otherwise, then resolves the chosen template against
		// the copy flag.
		String sql = existujeProgramPredmetu(katedra, predmet, rok) ? SQL_ZMENIT_ZPUSOBILOSTI : SQL_PRIDAT_ZPUSOBILOSTI;
		sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, kopirovatDoNovejsichVariant);
		getProxyNamedParameterJdbcTemplate().update(sql, pars);
	}

	@Override
	public void ulozitPredpoklady(String katedra, String predmet, String rok, String cz, String en, String j3, String j4,
			boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole) {

		Map<String, String> pars = new HashMap<String, String>(8);
		pars.put("katedra", katedra);
		pars.put("predmet", predmet);
		pars.put("rok", rok);
		pars.put("cz", cz);
		pars.put("en", en);
		pars.put("j3", j3);
		pars.put("j4", j4);
		pars.put("updator", stagUserName);
		// Same choice as in ulozitZpusobilosti: update if the syllabus row exists, insert if it
		// does not.
		String sql = existujeProgramPredmetu(katedra, predmet, rok) ? SQL_ZMENIT_PREDPOKLADY : SQL_PRIDAT_PREDPOKLADY;
		sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, kopirovatDoNovejsichVariant);
		getProxyNamedParameterJdbcTemplate().update(sql, pars);
	}

	@Override
	public void ulozitPozadavky(String katedra, String predmet, String rok, String cz, String en, String j3, String j4,
			boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole) {

		Map<String, String> pars = new HashMap<String, String>(8);
		pars.put("katedra", katedra);
		pars.put("predmet", predmet);
		pars.put("rok", rok);
		pars.put("cz", cz);
		pars.put("en", en);
		pars.put("j3", j3);
		pars.put("j4", j4);
		pars.put("updator", stagUserName);

		// The parameter names match ulozitPredpoklady, so the requirement templates must use the
		// same keys cz, en, j3, j4 and updator.
		String sql = existujeProgramPredmetu(katedra, predmet, rok) ? SQL_ZMENIT_POZADAVKY : SQL_PRIDAT_POZADAVKY;
		sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, kopirovatDoNovejsichVariant);
		getProxyNamedParameterJdbcTemplate().update(sql, pars);
	}

	@Override
	public void ulozitObsah(String katedra, String predmet, String rok, String cz, String en, String j3, String j4,
			String url, String studijniOpory, String flexiFormy, boolean kopirovatDoNovejsichVariant, String stagUserName,
			String idRole) {

		// Besides the four language texts, this map carries url, studijniOpory and flexiFormy, so
		// both content templates must bind these names.
		Map<String, String> pars = new HashMap<String, String>(9);
		pars.put("katedra", katedra);
		pars.put("predmet", predmet);
		pars.put("rok", rok);
		pars.put("cz", cz);
		pars.put("en", en);
		pars.put("j3", j3);
		pars.put("j4", j4);
		pars.put("url", url);
		pars.put("studijniOpory", studijniOpory);
		pars.put("flexiFormy", flexiFormy);
		pars.put("updator", stagUserName);

		// Same existence check as the other text sections, so the first save of any section for a
		// new variant goes through the insert template.
		String sql = existujeProgramPredmetu(katedra, predmet, rok) ? SQL_ZMENIT_OBSAH : SQL_PRIDAT_OBSAH;
		sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, kopirovatDoNovejsichVariant);
		getProxyNamedParameterJdbcTemplate().update(sql, pars);
	}

	/**
	 * Counts rows in pred_programy for the department, course and variant year; any count above 0
	 * means the syllabus row exists and the callers choose their update template.
	 */
	private boolean existujeProgramPredmetu(String katedra, String predmet, String rok) {
		int count = this.getJdbcTemplate().queryForObject(
				"SELECT count(*) FROM pred_programy WHERE prac_zkr = ? AND zkr_predm = ? AND rok_varianty = ?",
				Integer.class, new Object[] { katedra, predmet, rok });
		return count > 0;
	}

	@Override
	public void ulozitCile(String katedra, String predmet, String rok, String cz, String en, String j3, String j4,
			boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole) {
		Map<String, String> pars = new HashMap<String, String>(8);
		pars.put("katedra", katedra);
		pars.put("predmet", predmet);
		pars.put("rok", rok);
		pars.put("cz", cz);
		pars.put("en", en);
		pars.put("j3", j3);
		pars.put("j4", j4);
		pars.put("updator", stagUserName);

		// Unlike the other text sections this runs no existence check, so one template serves
		// every call whether or not the syllabus row exists.
		getProxyNamedParameterJdbcTemplate().update(
				SQLConditionalQueryUtils.parseConditionalQuery(SQL_ZMENIT_CILE_VYUCUJICI, kopirovatDoNovejsichVariant),
				pars);
	}

	@Override
	public void pridatHodnoticiMetodu(String katedra, String predmet, String rok, String metoda,
			boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole) {
		// The four keys katedra, predmet, rok and metoda are shared by all four method add and
		// remove calls, and the user name and role are not put into the map.
		Map<String, String> pars = new HashMap<String, String>(4);
		pars.put("katedra", katedra);
		pars.put("predmet", predmet);
		pars.put("rok", rok);
		pars.put("metoda", metoda);
		// The copy flag is resolved into the template before execution, so the same call can
		// affect only this variant or also newer ones, as the template text defines.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRIDAT_HOD_METODU, kopirovatDoNovejsichVariant);
		getProxyNamedParameterJdbcTemplate().update(sql, pars);
	}

	@Override
	public void pridatVyucovaciMetodu(String katedra, String predmet, String rok, String metoda,
			boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole) {
		Map<String, String> pars = new HashMap<String, String>(4);
		pars.put("katedra", katedra);
		pars.put("predmet", predmet);
		pars.put("rok", rok);
		pars.put("metoda", metoda);
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRIDAT_VYUC_METODU, kopirovatDoNovejsichVariant);
		getProxyNamedParameterJdbcTemplate().update(sql, pars);
	}

	@Override
	public void odstranitHodnoticiMetodu(String katedra, String predmet, String rok, String metoda,
			boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole) {
		Map<String, String> pars = new HashMap<String, String>(4);
		pars.put("katedra", katedra);
		pars.put("predmet", predmet);
		pars.put("rok", rok);
		pars.put("metoda", metoda);
		// Removal uses the same four keys as the add calls, so the remove template must locate the
		// row by department, course, year and method.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ODSTRANIT_HOD_METODU,
				kopirovatDoNovejsichVariant);
		getProxyNamedParameterJdbcTemplate().update(sql, pars);
	}

	@Override
	public void odstranitVyucovaciMetodu(String katedra, String predmet, String rok, String metoda,
			boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole) {
		Map<String, String> pars = new HashMap<String, String>(4);
		pars.put("katedra", katedra);
		pars.put("predmet", predmet);
		pars.put("rok", rok);
		pars.put("metoda", metoda);
		// Mirrors odstranitHodnoticiMetodu with the teaching method template.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ODSTRANIT_VYUC_METODU,
				kopirovatDoNovejsichVariant);
		getProxyNamedParameterJdbcTemplate().update(sql, pars);
	}

	@Override
	public void kopirovatProgramPredmetu(String stagUserName, String idRole, String zKatedra, String zPredmet,
			String zRok, String naKatedra, String naPredmet, String naRok,
			ProgramPredmetuNastaveniKopirovani nastaveniKopirovani) throws SilentExceptionImpl {

		Map out = null;
		// The map keys must equal the parameter names declared in
		// KopirovatProgramPredmetuStoredProc, because execute binds input values by name.
		Map<String, String> pars = new HashMap<String, String>(12);
		pars.put("p_prac_zkr", zKatedra);
		pars.put("p_zkr_predm", zPredmet);
		pars.put("p_rok_varianty", zRok);
		pars.put("n_prac_zkr", naKatedra);
		pars.put("n_zkr_predm", naPredmet);
		pars.put("n_rok_varianty", naRok);
		// Each flag becomes "A" or "N"; where two options map to one flag, "N" is sent only if
		// both are off. For example, isKopirovatPredpoklady false and isKopirovatQramPredpoklady
		// true give "A".
		pars.put("p_predp", !nastaveniKopirovani.isKopirovatPredpoklady()
				&& !nastaveniKopirovani.isKopirovatQramPredpoklady() ? "N" : "A");
		pars.put("p_zpusob",
				!nastaveniKopirovani.isKopirovatZpusobilosti() && !nastaveniKopirovani.isKopirovatQramVysledkyUceni() ? "N"
						: "A");
		// Single-option flags map directly: true gives "A" and false gives "N".
		pars.put("p_obsah", nastaveniKopirovani.isKopirovatObsah() ? "A" : "N");
		pars.put("p_zarazeni", nastaveniKopirovani.isKopirovatOboryVzdelavani() ? "A" : "N");
		pars.put("p_pozad", nastaveniKopirovani.isKopirovatPozadavky() ? "A" : "N");
		pars.put("p_vyuc", !nastaveniKopirovani.isKopirovatVMetody() && !nastaveniKopirovani.isKopirovatQramVMetody() ? "N"
				: "A");
		pars.put("p_hodn", !nastaveniKopirovani.isKopirovatHMetody() && !nastaveniKopirovani.isKopirovatQramHMetody() ? "N"
				: "A");
		pars.put("p_cas", nastaveniKopirovani.isKopirovatCasNarocnosti() ? "A" : "N");
		pars.put("p_zp_vyuky", nastaveniKopirovani.isKopirovatZpusobyVyuky() ? "A" : "N");
		pars.put("p_staze", nastaveniKopirovani.isKopirovatCasNarocnosti() ? "A" : "N");
		// "A" here asks the procedure to remove the source data after copying, as its parameter
		// name p_odmazat suggests.
		pars.put("p_odmazat", nastaveniKopirovani.isSmazatPuvodni() ? "A" : "N");
		
		System.out.println("Budu mazat: "+nastaveniKopirovani.isSmazatPuvodni());

		// A new procedure object is built and compiled on every call, and it uses the data source
		// of this DAO's proxy template.
		final KopirovatProgramPredmetuStoredProc kopie = new KopirovatProgramPredmetuStoredProc(getProxyJdbcTemplate());
		out = kopie.execute(pars);

		// procedura vraci text chyby ve vystupnim parametru "chyba"
		if (out != null) {
			// The procedure reports failure as text in the "chyba" output instead of an SQL error,
			// so a non-null value is rethrown as SilentExceptionImpl with that text, and a null
			// value or a null map counts as success.
			if (out.get("chyba") != null) {
				throw new SilentExceptionImpl((String) out.get("chyba"));
			}
		}
	}

	/**
	 * Inner class, so its constructor can reach the outer DAO's proxy template to set the data
	 * source.
	 */
	private class KopirovatProgramPredmetuStoredProc extends ProxyStoredProcedure {
		private KopirovatProgramPredmetuStoredProc(ProxyJdbcTemplate jdbcTemplate) {
			// Names INSTALL2.PR_KOPIE_PROGRAMU and, with setFunction(false), calls it as a
			// procedure, so no return value is expected beyond the declared output.
			super(jdbcTemplate, "INSTALL2.PR_KOPIE_PROGRAMU");
			setFunction(false);
			setDataSource(ProgramPredmetuRWDAOImpl.this.getProxyJdbcTemplate().getProxyDatasourceDelegate());
			// Spring builds the call from the declared parameters in declaration order, so the
			// "chyba" output declared first and the inputs after it must follow the procedure's
			// own parameter order.
			declareParameter(new SqlOutParameter("chyba", Types.VARCHAR));
			declareParameter(new SqlParameter("p_prac_zkr", Types.VARCHAR));
			declareParameter(new SqlParameter("p_zkr_predm", Types.VARCHAR));
			declareParameter(new SqlParameter("p_rok_varianty", Types.VARCHAR));
			declareParameter(new SqlParameter("n_prac_zkr", Types.VARCHAR));
			declareParameter(new SqlParameter("n_zkr_predm", Types.VARCHAR));
			declareParameter(new SqlParameter("n_rok_varianty", Types.VARCHAR));

			declareParameter(new SqlParameter("p_predp", Types.VARCHAR));
			declareParameter(new SqlParameter("p_zpusob", Types.VARCHAR));
			declareParameter(new SqlParameter("p_obsah", Types.VARCHAR));
			declareParameter(new SqlParameter("p_zarazeni", Types.VARCHAR));
			declareParameter(new SqlParameter("p_pozad", Types.VARCHAR));
			declareParameter(new SqlParameter("p_vyuc", Types.VARCHAR));
			declareParameter(new SqlParameter("p_hodn", Types.VARCHAR));
			declareParameter(new SqlParameter("p_cas", Types.VARCHAR));
			declareParameter(new SqlParameter("p_zp_vyuky", Types.VARCHAR));
			declareParameter(new SqlParameter("p_staze", Types.VARCHAR));
			declareParameter(new SqlParameter("p_odmazat", Types.VARCHAR));
			// compile() must come after all declareParameter calls, because a compiled
			// StoredProcedure takes no further declarations.
			compile();
		}
	}

	@Override
	public void kopirovatLiteraturuPredmetu(String stagUserName, String idRole, String zKatedra, String zPredmet,
			String zRok, String naKatedra, String naPredmet, String naRok, Integer liteidno) {
		Map<String, Object> out = null;
		// The map holds Object values because p_liteidno is an Integer sent as NUMERIC, while the
		// other six are strings.
		Map<String, Object> pars = new HashMap<String, Object>(7);
		pars.put("p_prac_zkr", zKatedra);
		pars.put("p_zkr_predm", zPredmet);
		pars.put("p_rok_varianty", zRok);
		pars.put("n_prac_zkr", naKatedra);
		pars.put("n_zkr_predm", naPredmet);
		pars.put("n_rok_varianty", naRok);
		pars.put("p_liteidno", liteidno);
		final KopirovatLiteraturuPredmetuStoredProc kopie = new KopirovatLiteraturuPredmetuStoredProc(
				getProxyJdbcTemplate());
		// A non-null "chyba" output of this procedure is passed to the caller as an exception.
		out = kopie.execute(pars);
		if (out != null && out.get("chyba") != null) {
			throw new IllegalStateException((String) out.get("chyba"));
		}
	}

	private class KopirovatLiteraturuPredmetuStoredProc extends ProxyStoredProcedure {
		private KopirovatLiteraturuPredmetuStoredProc(ProxyJdbcTemplate proxyJdbcTemplate) {
			// Calls INSTALL2.PR_KOPIE_LITER as a procedure on the outer DAO's proxy data source.
			super(proxyJdbcTemplate, "INSTALL2.PR_KOPIE_LITER");
			setFunction(false);
			setDataSource(ProgramPredmetuRWDAOImpl.this.getProxyJdbcTemplate().getProxyDatasourceDelegate());
			declareParameter(new SqlParameter("p_prac_zkr", Types.VARCHAR));
			declareParameter(new SqlParameter("p_zkr_predm", Types.VARCHAR));
			declareParameter(new SqlParameter("p_rok_varianty", Types.VARCHAR));
			declareParameter(new SqlParameter("n_prac_zkr", Types.VARCHAR));
			declareParameter(new SqlParameter("n_zkr_predm", Types.VARCHAR));
			declareParameter(new SqlParameter("n_rok_varianty", Types.VARCHAR));
			// The literature key is declared as NUMERIC to match the Integer placed in the map.
			declareParameter(new SqlParameter("p_liteidno", Types.NUMERIC));
			// Here "chyba" is declared last, after the seven inputs, the reverse of the
			// whole-syllabus procedure, so each declaration order follows its own procedure.
			declareParameter(new SqlOutParameter("chyba", Types.VARCHAR));
			compile();
		}
	}

	@Override
	public void pridatSkupinuOboru(String katedra, String predmet, String rok, String idSkupinyOboru,
			boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole) {
		// The group is identified by idSkupinyOboru, the same key used by smazatSkupinuOboru, so
		// the add and remove templates must share that name.
		Map<String, String> pars = new HashMap<String, String>(4);
		pars.put("katedra", katedra);
		pars.put("predmet", predmet);
		pars.put("rok", rok);
		pars.put("idSkupinyOboru", idSkupinyOboru);
		String sql = SQLConditionalQueryUtils
				.parseConditionalQuery(SQL_PRIDAT_SKUPINU_OBORU, kopirovatDoNovejsichVariant);
		getProxyNamedParameterJdbcTemplate().update(sql, pars);
	}

	@Override
	public void smazatSkupinuOboru(String katedra, String predmet, String rok, String idSkupinyOboru,
			boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole) {
		Map<String, String> pars = new HashMap<String, String>(4);
		pars.put("katedra", katedra);
		pars.put("predmet", predmet);
		pars.put("rok", rok);
		pars.put("idSkupinyOboru", idSkupinyOboru);
		// The copy flag goes into the removal template too, so the removal can reach newer
		// variants in the same way the add can.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ODSTRANIT_SKUPINU_OBORU,
				kopirovatDoNovejsichVariant);
		getProxyNamedParameterJdbcTemplate().update(sql, pars);
	}

	@Override
	public void pridatCasovouNarocnost(String katedra, String predmet, String rok, String narocnostAktivita,
			float narocnostCas, String forma, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole) {
		// The map is typed Object because narocnostCas is a float and is boxed to Float when put.
		Map<String, Object> pars = new HashMap<String, Object>(4);
		pars.put("katedra", katedra);
		pars.put("predmet", predmet);
		pars.put("rok", rok);
		// The form goes under "narocnostForma", not "forma", so the template must bind that name.
		pars.put("narocnostAktivita", narocnostAktivita);
		pars.put("narocnostCas", narocnostCas);
		pars.put("narocnostForma", forma);
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRIDAT_CASOVOU_NAROCNOST,
				kopirovatDoNovejsichVariant);
		getProxyNamedParameterJdbcTemplate().update(sql, pars);
	}

	@Override
	public void smazatCasovouNarocnost(String katedra, String predmet, String rok, String narocnostAktivita,
			String forma, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole) {
		// Removal needs no time value, so the key is aktivita together with form, and the map
		// holds strings only.
		Map<String, String> pars = new HashMap<String, String>(4);
		pars.put("katedra", katedra);
		pars.put("predmet", predmet);
		pars.put("rok", rok);
		pars.put("narocnostAktivita", narocnostAktivita);
		pars.put("narocnostForma", forma);
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ODSTRANIT_CASOVOU_NAROCNOST,
				kopirovatDoNovejsichVariant);
		getProxyNamedParameterJdbcTemplate().update(sql, pars);

	}

	@Override
	public void ulozitOstatni(String katedra, String predmet, String rok, 
				String zpusobVyuky, String pracovniStaze, String url, 
				Integer bodyMin, Integer bodyMax,Integer minStudentu, boolean kopirovatDoNovejsichVariant, 
				StagUser stagUser,boolean automatickyUznavatZppZk, String omluvit) {
		// bodyMin, bodyMax and minStudentu are Integer and may be null, so the map is typed
		// Object.
		Map<String, Object> pars = new HashMap<String, Object>(6);
		pars.put("katedra", katedra);
		pars.put("predmet", predmet);
		pars.put("rok", rok);
		pars.put("zpusobVyuky", zpusobVyuky);
		pars.put("pracovniStaze", pracovniStaze);
		pars.put("bodyMin", bodyMin);
		pars.put("bodyMax", bodyMax);
		pars.put("minStudentu", minStudentu);
		pars.put("url", url);
		// The boolean is stored as "A" or "N", the same encoding the copy procedure flags use.
		pars.put("automatickyUznavatZppZk",automatickyUznavatZppZk ? "A" : "N");
		pars.put("omluvit",omluvit);
		// The user may change course teaching if acting in the faculty role, or as a teacher when
		// KDO_MENI_VYUKU_PRED is "UCITEL", or as a department when it is "KATEDRA". For example, a
		// teacher with the parameter set to "KATEDRA" gets false unless isActualFakulta is also
		// true.
		boolean muzeMenitVyukuPredmetu = false;
		// Because || stops at the first true operand, the university parameter is not read for a
		// faculty user and may be read up to twice for others.
		if (stagUser.isActualFakulta() 
				|| (stagUser.isActualVyucujici() && "UCITEL".equals(parametryStagu.selectTextovyParametrUniv("KDO_MENI_VYUKU_PRED")))
				|| (stagUser.isActualKatedra() && "KATEDRA".equals(parametryStagu.selectTextovyParametrUniv("KDO_MENI_VYUKU_PRED")))) {
			muzeMenitVyukuPredmetu = true;
		}
		// Two flags are resolved into this template, the copy flag and the teaching-change
		// permission, so their order must match the template's conditional parts.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ULOZIT_OSTATNI,
				kopirovatDoNovejsichVariant, muzeMenitVyukuPredmetu);
		getProxyNamedParameterJdbcTemplate().update(sql, pars);		
	}

	@Override
	public void ulozitDodatkyMetod(String katedra, String predmet, String rok, String cz, String en,
			boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole) {

		// Only the Czech and English texts are kept for method supplements, with no j3, j4 or
		// updator keys.
		Map<String, String> pars = new HashMap<String, String>(5);
		pars.put("katedra", katedra);
		pars.put("predmet", predmet);
		pars.put("rok", rok);
		pars.put("cz", cz);
		pars.put("en", en);

		// Uses the same existence check as the other syllabus sections to choose between update
		// and insert.
		String sql = existujeProgramPredmetu(katedra, predmet, rok) ? SQL_ZMENIT_DODATKY_METOD : SQL_PRIDAT_DODATKY_METOD;
		sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, kopirovatDoNovejsichVariant);
		
		
		getProxyNamedParameterJdbcTemplate().update(sql, pars);

	}

	@Override
	public void zmenitLiteraturuCiselnikByOwner(String stagUserName, String liteidno, String autor, String nazev,
			String isbn, String issn, String typ, String url, String rok, String misto, String vydavatel,
			String identVSyst, String zdrojDok, String dulezitost, String poznamka, String jazyk, String citace,
			String doi) {
		// The user name is stored under "stag_username" instead of "updator", so this template
		// must use that key. The arguments dulezitost, poznamka, jazyk and citace are not put into
		// the map.
		Map<String, String> pars = new HashMap<>();
		pars.put("autor", autor);
		pars.put("isbn", isbn);
		pars.put("issn", issn);
		pars.put("nazev", nazev);
		pars.put("typ", typ);
		pars.put("url", url);
		pars.put("rokVydani", rok);
		pars.put("misto", misto);
		pars.put("vydavatel", vydavatel);
		pars.put("identVSyst", identVSyst);
		pars.put("zdrojDok", zdrojDok);
		pars.put("stag_username", stagUserName);
		pars.put("liteidno", liteidno);
		pars.put("doi", doi);

		getProxyNamedParameterJdbcTemplate().update(SQL_ZMENIT_LITERATURU_CISELNIK_BY_OWNER, pars);

	}

	@Override
	public void upravitCasovouNarocnost(String katedra, String predmet, String rok, String narocnostAktivita,
			float narocnostCas, String forma, boolean kopirovatDoNovejsichVariant, String actualStagUserName,
			String actualIdRole) {
		// Uses the same keys as pridatCasovouNarocnost, so the add and update templates bind the
		// same names.
		Map<String, Object> pars = new HashMap<String, Object>(4);
		pars.put("katedra", katedra);
		pars.put("predmet", predmet);
		pars.put("rok", rok);
		pars.put("narocnostAktivita", narocnostAktivita);
		pars.put("narocnostCas", narocnostCas);
		pars.put("narocnostForma", forma);
		
		// Resolved against the copy flag, like the add and remove forms of the time load.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPRAVIT_CASOVOU_NAROCNOST,
				kopirovatDoNovejsichVariant);
		getProxyNamedParameterJdbcTemplate().update(sql, pars);

	}
	

	/**
	 * Setter for the parameter manager read by ulozitOstatni; without it that method cannot check
	 * KDO_MENI_VYUKU_PRED for non-faculty users.
	 */
	public void setParametryStagu(ParametryStaguManager parametryStagu) {
		this.parametryStagu = parametryStagu;
	}
}
