/*
 * Writes course-program records keyed by department, course and variant year, and copies them
 * between variants. Each public method packs its arguments into a parameter map or array, resolves
 * its SQL text from one of the static SQL_ fields, and runs it through the inherited proxy
 * template with the user name and a ProxyConstants role picked by idRole "VY" or "KA". Most
 * methods pass the text through SQLConditionalQueryUtils.parseConditionalQuery with the
 * kopirovatDoNovejsichVariant flag. Several save methods first run a count query to choose between
 * a PRIDAT and a ZMENIT statement. Two copy methods call stored procedures through inner
 * StoredProcedure subclasses and raise their chyba output as an exception.
 */
package cz.zcu.stag.predmet.program_predmetu;

import cz.zcu.stag.proxy.ProxyConstants;
import cz.zcu.util.spring.ProxyJdbcTemplate;
import cz.zcu.util.spring.StagProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.spring.ProxyStoredProcedure;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.UncategorizedSQLException;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;


/**
 * Holds no instance fields. Every call works only from its arguments, the static SQL strings, and
 * the templates and data source inherited from StagProxyNamedParameterJdbcDaoSupport.
 */
public class ProgramPredmetuRWDAOImpl
    extends StagProxyNamedParameterJdbcDaoSupport
    implements ProgramPredmetuRWDAO
{
    private static final Logger logger = Logger.getLogger(ProgramPredmetuRWDAOImpl.class);

    /**
     * Read once when the class loads. A log level changed at run time therefore does not switch
     * the parameter dump in zmenitLiteraturuCiselnik on or off.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * These SQL_ fields have no initializer here and are public, static and not final. Each must
     * be assigned from outside before the method that reads it is called, and the value is shared
     * by every instance. Named-parameter statements must use exactly the keys their method puts
     * into its map.
     */
    public static String SQL_SMAZAT_LITERATURU_PREDMETU;
    public static String SQL_ZMENIT_LITERATURU_PREDMET;
    public static String SQL_PRIDAT_LITERATURU_PREDMET;
    public static String SQL_PRIDAT_LITERATURU_CISELNIK;
    public static String SQL_ZMENIT_LITERATURU_CISELNIK;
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
    public static String SQL_ODSTRANIT_CASOVOU_NAROCNOST;
    /**
     * ulozitDodatkyMetod chooses between this pair with the same pred_programy existence check
     * that the other section savers use.
     */
    public static String SQL_ZMENIT_DODATKY_METOD;
    public static String SQL_PRIDAT_DODATKY_METOD;
    public static String SQL_ULOZIT_OSTATNI;

    /**
     * Runs SQL_SMAZAT_LITERATURU_PREDMETU for one literature link keyed by department, course,
     * variant year and liteidno. It is the only method here that binds positional values instead
     * of a named map. The array order katedra, predmet, rokVarianty, liteidno must therefore match
     * the order of the ? placeholders in the statement.
     */
    @Override
    public void smazatLiteraturuPredmet(String katedra, String predmet, String rokVarianty,
        String liteidno, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole)
    {
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(
            SQL_SMAZAT_LITERATURU_PREDMETU, kopirovatDoNovejsichVariant);

        // This is the only method that catches DataAccessException. A failed delete is logged and
        // then rethrown to the caller. The other methods let the exception propagate.
        try {
            // If idRole is neither "VY" nor "KA", no statement runs and the method returns
            // normally. The same holds for every role branch in this class.
            if ("VY".equals(idRole)) {
                getProxyJdbcTemplate()
                    .update(sql, new String[] { katedra, predmet, rokVarianty, liteidno },
                        stagUserName, ProxyConstants.ROLE_PROGRAM_PREDMETU);
            }
            else if ("KA".equals(idRole)) {
                getProxyJdbcTemplate()
                    .update(sql, new String[] { katedra, predmet, rokVarianty, liteidno },
                        stagUserName, ProxyConstants.ROLE_PROGRAM_PREDMETU_KATEDRA);
            }
        }
        catch (DataAccessException e) {
            // Passing e as both message and throwable logs its text plus stack trace. The same
            // exception object is then rethrown unchanged.
            logger.error(e, e);
            throw e;
        }
    }

    /**
     * Runs SQL_ZMENIT_LITERATURU_CISELNIK for a catalogue entry keyed by liteidno. There is no
     * existence check and no variant flag, so the statement text is used exactly as stored. The
     * year argument rok goes in under the key "rokVydani" and the user under "updator". Both keys
     * must match the named parameters in the SQL.
     */
    @Override
    public void zmenitLiteraturuCiselnik(String liteidno, String autor, String nazev, String isbn,
        String issn, String typ, String url, String rok, String misto, String identVSyst,
        String zdrojDok, String stagUserName, String idRole)
    {
        Map<String, String> pars = new HashMap<String, String>(12);
        pars.put("autor", autor);
        pars.put("isbn", isbn);
        pars.put("issn", issn);
        pars.put("nazev", nazev);
        pars.put("typ", typ);
        pars.put("url", url);
        pars.put("rokVydani", rok);
        pars.put("misto", misto);
        pars.put("identVSyst", identVSyst);
        pars.put("zdrojDok", zdrojDok);
        pars.put("updator", stagUserName);
        pars.put("liteidno", liteidno);

        // Dumps the whole map, including the user name, at debug level. The dump is gated by the
        // flag cached at class load.
        if (isDebugEnabled) {
            logger.debug(pars);
        }

        if ("VY".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(SQL_ZMENIT_LITERATURU_CISELNIK, pars,
                stagUserName, ProxyConstants.ROLE_PROGRAM_PREDMETU);
        }
        else if ("KA".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(SQL_ZMENIT_LITERATURU_CISELNIK, pars,
                stagUserName, ProxyConstants.ROLE_PROGRAM_PREDMETU_KATEDRA);
        }
    }

    /**
     * Saves the link between a course variant and a literature entry, picking the statement by
     * whether the link row already exists. The map carries both "updator" and "owner" set to the
     * user. Whichever of the two statements is chosen can therefore reference either name.
     */
    @Override
    public void zmenitLiteraturuPredmet(String katedra, String predmet, String rokVarianty,
        String liteidno, String dulezitost, String poznamka, String jazyk, String citace,
        boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole)
    {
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
        pars.put("owner", stagUserName);

        // Counts pred_liter rows for the four key values through the plain getJdbcTemplate, so
        // this read carries no user name or role. Example: no row for (katedra, predmet,
        // rokVarianty, liteidno) gives cnt 0 and selects SQL_PRIDAT_LITERATURU_PREDMET; one or
        // more rows select SQL_ZMENIT_LITERATURU_PREDMET. The count and the later write are
        // separate calls, so the choice reflects the table at the moment of the count.
        int cnt =
            getJdbcTemplate()
                .queryForObject(
                    "SELECT count(*) FROM pred_liter where PRAC_ZKR = ? AND ZKR_PREDM = ? AND ROK_VARIANTY = ? AND LITEIDNO = ?",
                    new Object[] { katedra, predmet, rokVarianty, liteidno }, Integer.class);

        String sql;
        if (cnt == 0) {
            sql =
                SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRIDAT_LITERATURU_PREDMET,
                    kopirovatDoNovejsichVariant);
        }
        else {
            sql =
                SQLConditionalQueryUtils.parseConditionalQuery(SQL_ZMENIT_LITERATURU_PREDMET,
                    kopirovatDoNovejsichVariant);
        }

        if ("VY".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU);
        }
        else if ("KA".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU_KATEDRA);
        }
    }

    /**
     * Inserts a catalogue literature entry and returns its id. The id is drawn from
     * CISL_SEQ.NEXTVAL before the insert and placed in the map as "liteidno". The caller thus
     * learns the new key without a second query.
     */
    @Override
    public String pridatLiteraturuCiselnik(String autor, String nazev, String isbn, String issn,
        String typ, String url, String rok, String misto, String identVSyst, String zdrojDok,
        String stagUsername, String idRole)
    {
        // The value is read as a String so it fits the String-typed map. A sequence value is drawn
        // on every call. It is returned even when idRole matches neither role and nothing is
        // inserted.
        String liteidno =
            getJdbcTemplate().queryForObject("SELECT CISL_SEQ.NEXTVAL  FROM DUAL",
                String.class);

        Map<String, String> pars = new HashMap<String, String>(12);
        pars.put("autor", autor);
        pars.put("isbn", isbn);
        pars.put("issn", issn);
        pars.put("nazev", nazev);
        pars.put("typ", typ);
        pars.put("url", url);
        pars.put("rokVydani", rok);
        pars.put("misto", misto);
        pars.put("identVSyst", identVSyst);
        pars.put("zdrojDok", zdrojDok);
        // The insert records the user as "owner", whereas zmenitLiteraturuCiselnik passes the user
        // as "updator".
        pars.put("owner", stagUsername);
        pars.put("liteidno", liteidno);

        String sql = SQL_PRIDAT_LITERATURU_CISELNIK;

        if ("VY".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUsername,
                ProxyConstants.ROLE_PROGRAM_PREDMETU);
        }
        else if ("KA".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUsername,
                ProxyConstants.ROLE_PROGRAM_PREDMETU_KATEDRA);
        }

        return liteidno;
    }

    /**
     * Stores the cz, en, j3 and j4 values for one course variant. ulozitPredpoklady,
     * ulozitPozadavky and ulozitObsah follow the same steps with their own statement pair;
     * ulozitObsah adds a "url" key.
     */
    @Override
    public void ulozitZpusobilosti(String katedra, String predmet, String rok, String cz,
        String en, String j3, String j4, boolean kopirovatDoNovejsichVariant, String stagUserName,
        String idRole)
    {
        Map<String, String> pars = new HashMap<String, String>(8);
        pars.put("katedra", katedra);
        pars.put("predmet", predmet);
        pars.put("rok", rok);
        pars.put("cz", cz);
        pars.put("en", en);
        pars.put("j3", j3);
        pars.put("j4", j4);
        pars.put("updator", stagUserName);

        // existujeProgramPredmetu decides the statement: a pred_programy row for (katedra,
        // predmet, rok) selects SQL_ZMENIT_ZPUSOBILOSTI, and no row selects
        // SQL_PRIDAT_ZPUSOBILOSTI. The chosen text then goes through parseConditionalQuery with
        // the flag. Both statements of the pair must be written in the form that utility reads.
        String sql = existujeProgramPredmetu(katedra, predmet, rok) ? SQL_ZMENIT_ZPUSOBILOSTI
            : SQL_PRIDAT_ZPUSOBILOSTI;
        sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, kopirovatDoNovejsichVariant);

        if ("VY".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU);
        }
        else if ("KA".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU_KATEDRA);
        }
    }

    /**
     * Same flow as ulozitZpusobilosti, using the SQL_ZMENIT_PREDPOKLADY / SQL_PRIDAT_PREDPOKLADY
     * pair. The existence check runs against the same pred_programy table.
     */
    @Override
    public void ulozitPredpoklady(String katedra, String predmet, String rok, String cz, String en,
        String j3, String j4, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole)
    {
        Map<String, String> pars = new HashMap<String, String>(8);
        pars.put("katedra", katedra);
        pars.put("predmet", predmet);
        pars.put("rok", rok);
        pars.put("cz", cz);
        pars.put("en", en);
        pars.put("j3", j3);
        pars.put("j4", j4);
        pars.put("updator", stagUserName);

        String sql = existujeProgramPredmetu(katedra, predmet, rok) ? SQL_ZMENIT_PREDPOKLADY
            : SQL_PRIDAT_PREDPOKLADY;
        sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, kopirovatDoNovejsichVariant);

        if ("VY".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU);
        }
        else if ("KA".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU_KATEDRA);
        }
    }

    /**
     * Same flow as ulozitZpusobilosti, using the SQL_ZMENIT_POZADAVKY / SQL_PRIDAT_POZADAVKY pair.
     */
    @Override
    public void ulozitPozadavky(String katedra, String predmet, String rok, String cz, String en,
        String j3, String j4, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole)
    {
        Map<String, String> pars = new HashMap<String, String>(8);
        pars.put("katedra", katedra);
        pars.put("predmet", predmet);
        pars.put("rok", rok);
        pars.put("cz", cz);
        pars.put("en", en);
        pars.put("j3", j3);
        pars.put("j4", j4);
        pars.put("updator", stagUserName);

        String sql =
            existujeProgramPredmetu(katedra, predmet, rok) ? SQL_ZMENIT_POZADAVKY
                : SQL_PRIDAT_POZADAVKY;
        sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, kopirovatDoNovejsichVariant);

        if ("VY".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU);
        }
        else if ("KA".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU_KATEDRA);
        }
    }

    /**
     * Same flow as ulozitZpusobilosti plus a "url" key, for nine map entries.
     */
    @Override
    public void ulozitObsah(String katedra, String predmet, String rok, String cz, String en,
        String j3, String j4, String url, boolean kopirovatDoNovejsichVariant, String stagUserName,
        String idRole)
    {
        Map<String, String> pars = new HashMap<String, String>(9);
        pars.put("katedra", katedra);
        pars.put("predmet", predmet);
        pars.put("rok", rok);
        pars.put("cz", cz);
        pars.put("en", en);
        pars.put("j3", j3);
        pars.put("j4", j4);
        pars.put("url", url);
        pars.put("updator", stagUserName);

        // Example: with no pred_programy row for the key, the call runs SQL_PRIDAT_OBSAH. If a row
        // for that key exists by the time of a later call, the same call runs SQL_ZMENIT_OBSAH
        // instead.
        String sql = existujeProgramPredmetu(katedra, predmet, rok) ? SQL_ZMENIT_OBSAH : SQL_PRIDAT_OBSAH;
        sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, kopirovatDoNovejsichVariant);

        if ("VY".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU);
        }
        else if ("KA".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU_KATEDRA);
        }
    }

    /**
     * Returns true when count(*) of pred_programy rows matching department, course and variant
     * year is above zero: a count of 1 gives true, 0 gives false. The query goes through the plain
     * getJdbcTemplate without user or role and runs separately from the caller's later write. Five
     * save methods use it to pick their statement.
     */
    private boolean existujeProgramPredmetu(String katedra, String predmet, String rok)
    {
        return getJdbcTemplate().queryForObject(
            "SELECT count(*) FROM pred_programy WHERE prac_zkr = ? AND zkr_predm = ? AND rok_varianty = ?",
            new Object[] { katedra, predmet, rok }, Integer.class) > 0;
    }

    /**
     * Unlike the other section savers, this method has no kopirovatDoNovejsichVariant parameter,
     * no existence check and no parseConditionalQuery step. It always runs a ZMENIT statement
     * chosen by role. "VY" runs SQL_ZMENIT_CILE_VYUCUJICI with ROLE_VARIANTA_PREDMETU; "KA" runs
     * SQL_ZMENIT_CILE with ROLE_VARIANTA_PREDMETU_KATEDRA.
     */
    @Override
    public void ulozitCile(String katedra, String predmet, String rok, String cz, String en,
        String j3, String j4, String stagUserName, String idRole)
    {
        Map<String, String> pars = new HashMap<String, String>(8);
        pars.put("katedra", katedra);
        pars.put("predmet", predmet);
        pars.put("rok", rok);
        pars.put("cz", cz);
        pars.put("en", en);
        pars.put("j3", j3);
        pars.put("j4", j4);
        pars.put("updator", stagUserName);


        if ("VY".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(SQL_ZMENIT_CILE_VYUCUJICI, pars, stagUserName,
                ProxyConstants.ROLE_VARIANTA_PREDMETU);
        }
        else if ("KA".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(SQL_ZMENIT_CILE, pars, stagUserName,
                ProxyConstants.ROLE_VARIANTA_PREDMETU_KATEDRA);
        }
    }

    /**
     * Runs SQL_PRIDAT_HOD_METODU for one method code on a course variant. The map holds only the
     * four key values and no user name, so the statement gets no updator parameter. The user still
     * travels with the proxy call. There is no check for an existing entry, so a repeated add is
     * handled by the statement and the database.
     */
    @Override
    public void pridatHodnoticiMetodu(String katedra, String predmet, String rok, String metoda,
        boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole)
    {
        Map<String, String> pars = new HashMap<String, String>(4);
        pars.put("katedra", katedra);
        pars.put("predmet", predmet);
        pars.put("rok", rok);
        pars.put("metoda", metoda);

        String sql =
            SQLConditionalQueryUtils
                .parseConditionalQuery(SQL_PRIDAT_HOD_METODU, kopirovatDoNovejsichVariant);

        if ("VY".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU);
        }
        else if ("KA".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU_KATEDRA);
        }
    }

    /**
     * Same as pridatHodnoticiMetodu, using SQL_PRIDAT_VYUC_METODU and the same four map keys.
     */
    @Override
    public void pridatVyucovaciMetodu(String katedra, String predmet, String rok, String metoda,
        boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole)
    {
        Map<String, String> pars = new HashMap<String, String>(4);
        pars.put("katedra", katedra);
        pars.put("predmet", predmet);
        pars.put("rok", rok);
        pars.put("metoda", metoda);

        String sql =
            SQLConditionalQueryUtils
                .parseConditionalQuery(SQL_PRIDAT_VYUC_METODU, kopirovatDoNovejsichVariant);

        if ("VY".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU);
        }
        else if ("KA".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU_KATEDRA);
        }
    }

    /**
     * Runs SQL_ODSTRANIT_HOD_METODU with the same four keys as pridatHodnoticiMetodu. The method
     * code must match the stored value for any row to be affected.
     */
    @Override
    public void odstranitHodnoticiMetodu(String katedra, String predmet, String rok, String metoda,
        boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole)
    {
        Map<String, String> pars = new HashMap<String, String>(4);
        pars.put("katedra", katedra);
        pars.put("predmet", predmet);
        pars.put("rok", rok);
        pars.put("metoda", metoda);

        String sql =
            SQLConditionalQueryUtils.parseConditionalQuery(SQL_ODSTRANIT_HOD_METODU,
                kopirovatDoNovejsichVariant);

        if ("VY".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU);
        }
        else if ("KA".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU_KATEDRA);
        }
    }

    /**
     * Same as odstranitHodnoticiMetodu, using SQL_ODSTRANIT_VYUC_METODU.
     */
    @Override
    public void odstranitVyucovaciMetodu(String katedra, String predmet, String rok, String metoda,
        boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole)
    {
        Map<String, String> pars = new HashMap<String, String>(4);
        pars.put("katedra", katedra);
        pars.put("predmet", predmet);
        pars.put("rok", rok);
        pars.put("metoda", metoda);

        String sql =
            SQLConditionalQueryUtils.parseConditionalQuery(SQL_ODSTRANIT_VYUC_METODU,
                kopirovatDoNovejsichVariant);

        if ("VY".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU);
        }
        else if ("KA".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU_KATEDRA);
        }
    }

    /**
     * Calls INSTALL2.PR_KOPIE_PROGRAMU with the z* variant as source and the na* variant as
     * target. Each boolean becomes "A" when true and "N" when false. Example: kopirovatObsah=true
     * and kopirovatCasNarocnosti=false give p_obsah "A" and p_cas "N". A non-null chyba output is
     * thrown as a checked SQLException carrying that text.
     */
    @SuppressWarnings({"unchecked"})
    @Override
    public void kopirovatProgramPredmetu(String stagUserName, String idRole, String zKatedra,
        String zPredmet, String zRok, String naKatedra, String naPredmet, String naRok,
        boolean kopirovatPredpoklady, boolean kopirovatZpusobilosti, boolean kopirovatObsah,
        boolean kopirovatPozadavky, boolean kopirovatHMetody, boolean kopirovatVMetody,
        boolean kopirovatCasNarocnosti, boolean kopirovatOboryVzdelavani)
        throws SQLException
    {
        Map out = null;

        // Every key must equal a parameter name declared in KopirovatProgramPredmetuStoredProc.
        // The fourteen input names here match its fourteen input declarations.
        Map<String, String> pars = new HashMap<String, String>(12);
        pars.put("p_prac_zkr", zKatedra);
        pars.put("p_zkr_predm", zPredmet);
        pars.put("p_rok_varianty", zRok);
        pars.put("n_prac_zkr", naKatedra);
        pars.put("n_zkr_predm", naPredmet);
        pars.put("n_rok_varianty", naRok);
        pars.put("p_predp", kopirovatPredpoklady ? "A" : "N");
        pars.put("p_zpusob", kopirovatZpusobilosti ? "A" : "N");
        pars.put("p_obsah", kopirovatObsah ? "A" : "N");
        pars.put("p_zarazeni", kopirovatOboryVzdelavani ? "A" : "N");
        pars.put("p_pozad", kopirovatPozadavky ? "A" : "N");
        pars.put("p_vyuc", kopirovatVMetody ? "A" : "N");
        pars.put("p_hodn", kopirovatHMetody ? "A" : "N");
        pars.put("p_cas", kopirovatCasNarocnosti ? "A" : "N");

        // A new procedure object is built and compiled on every call. It is bound to this DAO's
        // proxy template and data source.
        KopirovatProgramPredmetuStoredProc kopie =
            new KopirovatProgramPredmetuStoredProc(getProxyJdbcTemplate());

        if ("VY".equals(idRole)) {
            out = kopie.execute(pars, stagUserName, ProxyConstants.ROLE_PROGRAM_PREDMETU);
        }
        else if ("KA".equals(idRole)) {
            out = kopie.execute(pars, stagUserName, ProxyConstants.ROLE_PROGRAM_PREDMETU_KATEDRA);
        }

        // Only chyba is inspected, and null means success. When idRole matches neither role, out
        // stays null, so the method returns without calling the procedure and without error.
        if (out != null && out.get("chyba") != null) {
            throw new SQLException((String) out.get("chyba"));
        }
    }

    /**
     * Calls INSTALL2.PR_KOPIE_LITER for one literature id from the source to the target variant.
     * Here chyba is wrapped in Spring's unchecked UncategorizedSQLException with a null SQL
     * string, so callers need no throws clause. kopirovatProgramPredmetu, by contrast, throws a
     * checked SQLException.
     */
    @Override
    public void kopirovatLiteraturuPredmetu(String stagUserName, String idRole, String zKatedra,
        String zPredmet, String zRok, String naKatedra, String naPredmet, String naRok,
        Integer liteidno)
    {
        // The procedure's "chyba" output is collected into out and, when set, is raised to the
        // caller as an exception.
        Map<String, Object> out = null;

        // The map is Object-typed so liteidno stays an Integer, matching the NUMERIC declaration
        // of p_liteidno.
        Map<String, Object> pars = new HashMap<String, Object>(7);
        pars.put("p_prac_zkr", zKatedra);
        pars.put("p_zkr_predm", zPredmet);
        pars.put("p_rok_varianty", zRok);
        pars.put("n_prac_zkr", naKatedra);
        pars.put("n_zkr_predm", naPredmet);
        pars.put("n_rok_varianty", naRok);
        pars.put("p_liteidno", liteidno);

        KopirovatLiteraturuPredmetuStoredProc kopie =
            new KopirovatLiteraturuPredmetuStoredProc(getProxyJdbcTemplate());

        if ("VY".equals(idRole)) {
            out = kopie.execute(pars, stagUserName, ProxyConstants.ROLE_PROGRAM_PREDMETU);
        }
        else if ("KA".equals(idRole)) {
            out = kopie.execute(pars, stagUserName, ProxyConstants.ROLE_PROGRAM_PREDMETU_KATEDRA);
        }

        if (out != null && out.get("chyba") != null) {
            throw new UncategorizedSQLException("kopirovatLiteraturuPredmetu", null,
                new SQLException((String) out.get("chyba")));
        }
    }

    /**
     * Runs SQL_PRIDAT_SKUPINU_OBORU with the variant key and idSkupinyOboru. Like the method
     * add/remove calls, it passes no user name in the map and does no existence check.
     */
    @Override
    public void pridatSkupinuOboru(String katedra, String predmet, String rok,
        String idSkupinyOboru, boolean kopirovatDoNovejsichVariant, String stagUserName,
        String idRole)
    {
        Map<String, String> pars = new HashMap<String, String>(4);
        pars.put("katedra", katedra);
        pars.put("predmet", predmet);
        pars.put("rok", rok);
        pars.put("idSkupinyOboru", idSkupinyOboru);

        String sql =
            SQLConditionalQueryUtils
                .parseConditionalQuery(SQL_PRIDAT_SKUPINU_OBORU, kopirovatDoNovejsichVariant);

        if ("VY".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU);
        }
        else if ("KA".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU_KATEDRA);
        }
    }

    /**
     * Runs SQL_ODSTRANIT_SKUPINU_OBORU with the same four keys as pridatSkupinuOboru.
     */
    @Override
    public void smazatSkupinuOboru(String katedra, String predmet, String rok,
        String idSkupinyOboru, boolean kopirovatDoNovejsichVariant, String stagUserName,
        String idRole)
    {
        Map<String, String> pars = new HashMap<String, String>(4);
        pars.put("katedra", katedra);
        pars.put("predmet", predmet);
        pars.put("rok", rok);
        pars.put("idSkupinyOboru", idSkupinyOboru);

        String sql =
            SQLConditionalQueryUtils.parseConditionalQuery(SQL_ODSTRANIT_SKUPINU_OBORU,
                kopirovatDoNovejsichVariant);

        if ("VY".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU);
        }
        else if ("KA".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU_KATEDRA);
        }
    }

    /**
     * narocnostCas is a primitive float, boxed to Float in the Object-typed map, so it is never
     * null. The map holds five entries: the variant key, the activity and the time value.
     */
    @Override
    public void pridatCasovouNarocnost(String katedra, String predmet, String rok,
        String narocnostAktivita, float narocnostCas, boolean kopirovatDoNovejsichVariant,
        String stagUserName, String idRole)
    {
        Map<String, Object> pars = new HashMap<String, Object>(4);
        pars.put("katedra", katedra);
        pars.put("predmet", predmet);
        pars.put("rok", rok);
        pars.put("narocnostAktivita", narocnostAktivita);
        pars.put("narocnostCas", narocnostCas);

        String sql =
            SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRIDAT_CASOVOU_NAROCNOST,
                kopirovatDoNovejsichVariant);

        if ("VY".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU);
        }
        else if ("KA".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU_KATEDRA);
        }
    }

    /**
     * Runs SQL_ODSTRANIT_CASOVOU_NAROCNOST keyed by the variant and narocnostAktivita alone,
     * without a time value.
     */
    @Override
    public void smazatCasovouNarocnost(String katedra, String predmet, String rok,
        String narocnostAktivita, boolean kopirovatDoNovejsichVariant, String stagUserName,
        String idRole)
    {
        Map<String, String> pars = new HashMap<String, String>(4);
        pars.put("katedra", katedra);
        pars.put("predmet", predmet);
        pars.put("rok", rok);
        pars.put("narocnostAktivita", narocnostAktivita);

        String sql =
            SQLConditionalQueryUtils.parseConditionalQuery(SQL_ODSTRANIT_CASOVOU_NAROCNOST,
                kopirovatDoNovejsichVariant);

        if ("VY".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU);
        }
        else if ("KA".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU_KATEDRA);
        }
    }

    /**
     * No existence check here: SQL_ULOZIT_OSTATNI is always used, resolved with the flag. bodyMin,
     * bodyMax and minStudentu are Integer objects that may be null, and they go into the map as
     * given.
     */
    @Override
    public void ulozitOstatni(String katedra, String predmet, String rok, String zpusobVyuky,
        String pracovniStaze, String url, Integer bodyMin, Integer bodyMax, Integer minStudentu,
        boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole)
    {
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

        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ULOZIT_OSTATNI, kopirovatDoNovejsichVariant);

        if ("VY".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU);
        }
        else if ("KA".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU_KATEDRA);
        }
    }

    /**
     * Takes only cz and en values and puts no "updator" key, unlike the four-slot section savers.
     * The statement is still picked by the pred_programy existence check.
     */
    @Override
    public void ulozitDodatkyMetod(String katedra, String predmet, String rok, String cz,
        String en, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole)
    {
        Map<String, String> pars = new HashMap<String, String>(5);
        pars.put("katedra", katedra);
        pars.put("predmet", predmet);
        pars.put("rok", rok);
        pars.put("cz", cz);
        pars.put("en", en);

        String sql = existujeProgramPredmetu(katedra, predmet, rok) ? SQL_ZMENIT_DODATKY_METOD : SQL_PRIDAT_DODATKY_METOD;
        sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, kopirovatDoNovejsichVariant);

        if ("VY".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU);
        }
        else if ("KA".equals(idRole)) {
            getProxyNamedParameterJdbcTemplate().update(sql, pars, stagUserName,
                ProxyConstants.ROLE_PROGRAM_PREDMETU_KATEDRA);
        }
    }

    /**
     * An inner, non-static class, so the constructor can reach the outer DAO's getDataSource.
     * Parameters are declared in the order the generated call binds them, with chyba first here.
     * compile() comes last because Spring's StoredProcedure rejects declarations once compiled.
     */
    private class KopirovatProgramPredmetuStoredProc
        extends ProxyStoredProcedure
    {
        private KopirovatProgramPredmetuStoredProc(ProxyJdbcTemplate jdbcTemplate)
        {
            super(jdbcTemplate, "INSTALL2.PR_KOPIE_PROGRAMU");
            // Marks the call as a procedure, so no return-value placeholder is added to the call.
            setFunction(false);
            setDataSource(ProgramPredmetuRWDAOImpl.this.getDataSource());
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
            compile();
        }
    }

    /**
     * Built the same way as KopirovatProgramPredmetuStoredProc, but chyba is declared last, after
     * the seven inputs, so its position in the call differs. p_liteidno is declared NUMERIC to
     * carry the Integer id.
     */
    private class KopirovatLiteraturuPredmetuStoredProc
        extends ProxyStoredProcedure
    {
        private KopirovatLiteraturuPredmetuStoredProc(ProxyJdbcTemplate proxyJdbcTemplate)
        {
            super(proxyJdbcTemplate, "INSTALL2.PR_KOPIE_LITER");
            setFunction(false);
            setDataSource(ProgramPredmetuRWDAOImpl.this.getDataSource());
            declareParameter(new SqlParameter("p_prac_zkr", Types.VARCHAR));
            declareParameter(new SqlParameter("p_zkr_predm", Types.VARCHAR));
            declareParameter(new SqlParameter("p_rok_varianty", Types.VARCHAR));
            declareParameter(new SqlParameter("n_prac_zkr", Types.VARCHAR));
            declareParameter(new SqlParameter("n_zkr_predm", Types.VARCHAR));
            declareParameter(new SqlParameter("n_rok_varianty", Types.VARCHAR));
            declareParameter(new SqlParameter("p_liteidno", Types.NUMERIC));
            declareParameter(new SqlOutParameter("chyba", Types.VARCHAR));
            compile();

        }
    }
}
