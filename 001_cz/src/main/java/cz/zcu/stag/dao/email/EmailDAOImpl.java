/*
 * Builds lists of message recipients (name, surname, e-mail, notification type and id) for many
 * groups of students, applicants, graduates and teachers by running SQL held in public static
 * string fields. Each select method collects named parameters in a map or MapSqlParameterSource
 * and normalizes some inputs on the way: it upper-cases codes, turns an empty state into "%", maps
 * the arrival choice to a financing range and maps negative citizenship selectors. Most methods
 * also build a boolean array that SQLConditionalQueryUtils.parseConditionalQuery combines with the
 * SQL template. The statement then runs through the Spring JDBC template inherited from
 * NamedParameterJdbcDaoSupport, and every row goes through one shared row mapper. No SQL field is
 * assigned in this class, so each must hold its text before the matching method is called.
 */
package cz.zcu.stag.dao.email;

import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class EmailDAOImpl extends NamedParameterJdbcDaoSupport implements
    EmailDAO {

    private static final Logger logger = Logger.getLogger(
        EmailDAOImpl.class);

    /**
     * Read only once, when the class loads, so a logger level changed at runtime does not switch
     * the debug output in selectAdresyStudentuKatedry on or off.
     */
    private static final boolean isDebugEnabled = logger.
        isDebugEnabled();


    /**
     * Shared by every query in the class. It reads the columns JMENO, PRIJMENI, EMAIL, NOTIF_TYP
     * and NOTIF_IDNO by label, so each SQL template must return all five under exactly these names
     * or mapRow throws SQLException. It keeps no state between rows.
     */
    private static final RowMapper<PrijemceZpravy> PRIJEMCE_ZPRAVY_ROW_MAPPER =
        new RowMapper<PrijemceZpravy>() {
            public PrijemceZpravy mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                return new PrijemceZpravy(
                    rs.getString("JMENO"),
                    rs.getString("PRIJMENI"),
                    rs.getString("EMAIL"),
                    rs.getString("NOTIF_TYP"),
                    rs.getString("NOTIF_IDNO")
                );
            }
        };

    /**
     * This and every SQL_* field below is public, static and non-final, starts as null and is
     * never assigned here, so a value set once is seen by all instances. Where a template goes
     * through parseConditionalQuery, its boolean array is positional, so adding, removing or
     * reordering a flag in a method must be matched in the template text.
     */
    public static String SQL_ADRESY_STUDENTU_PREDMETU;

    public static String SQL_ADRESY_STUDENTU_KATEDRY;

    public static String SQL_ADRESY_STUDENTU_UCITELE;

    public static String SQL_ADRESY_STUDENTU_RO_AKCE;

    public static String SQL_ADRESY_STUDENTU_TERMINU;

    public static String SQL_ADRESY_STUDENTU_PREDMETU_BEZ_HODNOCENI;

    public static String SQL_ADRESY_STUDENTU_OBORU;

    public static String SQL_ADRESY_STUDENTU_KOMBINACE;
    
    public static String SQL_ADRESY_UCITELU_PREDMETU;

    public static String SQL_ADRESY_GARANTU_PREDMETU;

    public static String SQL_ADRESY_UCITELU_KATEDRY;

    public static String SQL_ADRESY_SKUPINY_STUDENTU;

    public static String SQL_ADRESY_STUDENTU_SAMOSTATNE_PRACE;

    public static String SQL_ADRESY_UCHAZECU_OBORU;

    public static String SQL_ADRESY_PRIHLASEK;

    public static String SQL_ADRESY_STUDENTU_FAKULTY;

    public static String SQL_ADRESY_DLUZNIKU;

    public static String SQL_ADRESY_STUDENTU_KVALIFIKACNICH_PRACI_UCITELE;
    
    public static String SQL_ADRESY_STUDENTU_TERMINU_STATNICOVE_KOMISE;
    
    public static String SQL_ADRESY_ABSOLVENTU;
    
    public static String SQL_ADRESY_UCITELU_VSKP_KATEDRY;
    
    public static String SQL_ADRESY_STUDENTU_TEMATU_VSKP;
    
    public static String SQL_ADRESY_STUDENTU_NEKOMPLETNI_OS_UDAJE;
    
    public static String SQL_ADRESY_UCITELU_RO_AKCE;

    public static String SQL_ADRESY_GARANTU_SPECIALIZACE;

    public static String SQL_ADRESY_GARANTU_PROGRAMU;

    public static String SQL_ADRESY_OSOB_TEMATU_VSKP;

    public EmailDAOImpl() {
    }

    /**
     * Has an empty body, so nothing in the class depends on it having been called.
     */
    public void init() {

    }

    /**
     * Selects students of one subject. The department and subject codes are upper-cased before
     * binding, and rok receives the rokVar argument. The isp argument decides both the isp
     * parameter and the last two flags.
     */
    public List<PrijemceZpravy> selectAdresyStudentuPredmetu(String katedra, String predmet, String rokVar, String forma,
        String typ, String fakulta, int rocnik, String mistoVyuky,
        final String statniPrislusnost, String prijezd, String stav, String semestr, String isp) {

        Map<String, Object> pars = new HashMap<String, Object>(8);
        pars.put("katedra", StringUtils.upperCase(katedra));
        pars.put("predmet", StringUtils.upperCase(predmet));
        pars.put("rok", rokVar);
        pars.put("forma", forma);
        pars.put("typ", typ);
        pars.put("rocnik", rocnik);
        pars.put("fakulta", fakulta);
        pars.put("mistoVyuky", mistoVyuky);
        pars.put("stav", StringUtils.defaultIfEmpty(stav, "%"));
        pars.put("semestr", semestr);
        // ispPar stays null when isp is null. Otherwise it is the first character of semestr, so
        // "ZS" gives "Z", or "%" when semestr is null or "%". An empty semestr string makes
        // charAt(0) throw StringIndexOutOfBoundsException.
        String ispPar = null;
        if (isp != null) {
            if (semestr != null && !"%".equals(semestr)) {
                ispPar = "" + semestr.charAt(0);
            } else {
                ispPar = "%";
            }

        }
        pars.put("isp", ispPar);

        // NumberUtils.toInt returns 0 for null or non-numeric text, and 0 leaves both citizenship
        // flags below false.
        int statniPrislusnostI = NumberUtils.toInt(statniPrislusnost);
        pars.put("statniPrislusnost", prepareStatniPrislusnotPar(statniPrislusnost, statniPrislusnostI));

        // The financing range defaults to 0..100. prijezd "1" lowers the upper bound to 50 and "2"
        // raises the lower bound to 50. Any other value, null included, keeps the full range. The
        // same block recurs in most student queries below.
        pars.put("financovaniOd", 0);
        pars.put("financovaniDo", 100);
        if ("1".equals(prijezd)) {
            pars.put("financovaniDo", 50);
        } else if ("2".equals(prijezd)) {
            pars.put("financovaniOd", 50);
        }

        // Flag order is year above 0, faculty given, place given, citizenship positive or -1,
        // citizenship below -1, isp null or "N", isp "A". For example, statniPrislusnost "-2" sets
        // the fourth flag false and the fifth true, with "203" bound. An isp such as "X" sets
        // neither of the last two flags.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ADRESY_STUDENTU_PREDMETU, new boolean[]{
            rocnik > 0,
            fakulta != null,
            mistoVyuky != null,
            statniPrislusnostI > 0 || statniPrislusnostI == -1,
            statniPrislusnostI < -1,
            isp == null || "N".equals(isp),
            "A".equals(isp)
        });
        // The SQL, the parameters and the result are logged at info level on every call.
        // selectAdresyStudentuKatedry logs only when debug was enabled at class load.
        logger.info(sql);
        logger.info(pars);

        List<PrijemceZpravy> list = getNamedParameterJdbcTemplate().query(sql, pars, PRIJEMCE_ZPRAVY_ROW_MAPPER);

        logger.info(list);

        return list;
    }

    /**
     * Handles parameters the same way as selectAdresyStudentuPredmetu but filters by department.
     * Here a mistoVyuky or jazykProgramu of "%" counts as no filter. zdrSpec "A" or "N" turns on
     * one of the last two flags, and any other value, null included, turns on neither.
     */
    public List<PrijemceZpravy> selectAdresyStudentuKatedry(String katedra, String forma, String typ, int rocnik, String rokVar,
        String mistoVyuky, final String statniPrislusnost, String prijezd,
        String jazykProgramu, String stav, String zdrSpec) {

        Map<String, Object> pars = new HashMap<String, Object>(8);
        pars.put("katedra", StringUtils.upperCase(katedra));
        pars.put("rok", rokVar);
        pars.put("forma", forma);
        pars.put("typ", typ);
        pars.put("rocnik", rocnik);
        pars.put("mistoVyuky", mistoVyuky);
        pars.put("jazykProgramu", jazykProgramu);
        pars.put("stav", StringUtils.defaultIfEmpty(stav, "%"));
        int statniPrislusnostI = NumberUtils.toInt(statniPrislusnost);
        pars.put("statniPrislusnost", prepareStatniPrislusnotPar(statniPrislusnost, statniPrislusnostI));

        pars.put("financovaniOd", 0);
        pars.put("financovaniDo", 100);
        if ("1".equals(prijezd)) {
            pars.put("financovaniDo", 50);
        } else if ("2".equals(prijezd)) {
            pars.put("financovaniOd", 50);
        }

        // The trailing comma inside the array initializer is legal Java and adds no element, so
        // the array has seven flags.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ADRESY_STUDENTU_KATEDRY, new boolean[]{
            rocnik > 0,
            mistoVyuky != null && !"%".equals(mistoVyuky),
            statniPrislusnostI > 0 || statniPrislusnostI == -1,
            statniPrislusnostI < -1,
            jazykProgramu != null && !"%".equals(jazykProgramu),
            "A".equals(zdrSpec),
            "N".equals(zdrSpec),
        });

        if (isDebugEnabled) {
            logger.debug(pars);
        }
        if (isDebugEnabled) {
            logger.debug(sql);
        }

        List<PrijemceZpravy> list = getNamedParameterJdbcTemplate().query(sql, pars, PRIJEMCE_ZPRAVY_ROW_MAPPER);

        System.out.println(list);
        return list;
    }

    /**
     * Turns the citizenship selector into the value bound as statniPrislusnost. -1 and -3 give the
     * list ["203","703"], -2 gives the single string "203", and every other number, including 0
     * from unparseable text, returns the original string unchanged. Callers pair it with two
     * flags: -1 falls in the "positive or -1" branch with the list, while -2 and -3 both fall in
     * the "below -1" branch, one with a string and one with a list.
     */
    private Object prepareStatniPrislusnotPar(String statniPrislusnost, int statniPrislusnostI) {
        if (statniPrislusnostI == -1) {
            return Arrays.asList(new String[]{"203", "703"});
        } else if (statniPrislusnostI == -2) {
            return "203";
        } else if (statniPrislusnostI == -3) {
            return Arrays.asList(new String[]{"203", "703"});
        } else {
            return statniPrislusnost;
        }
    }

    /**
     * Selects students tied to one teacher, with rokPlatnosti bound under the name rok. Unlike the
     * department query, its place flag checks only for null, so "%" still turns it on, and there
     * is no zdrSpec flag.
     */
    public List<PrijemceZpravy> selectAdresyStudentuUcitele(Long ucitidno, String rokPlatnosti, String forma, String typ, int rocnik,
        String mistoVyuky, final String statniPrislusnost, String prijezd,
        String jazykProgramu, String stav) {
        Map<String, Object> pars = new HashMap<String, Object>(8);
        pars.put("ucitidno", ucitidno);
        pars.put("rok", rokPlatnosti);
        pars.put("forma", forma);
        pars.put("typ", typ);
        pars.put("rocnik", rocnik);
        pars.put("mistoVyuky", mistoVyuky);
        pars.put("jazykProgramu", jazykProgramu);
        pars.put("stav", StringUtils.defaultIfEmpty(stav, "%"));
        int statniPrislusnostI = NumberUtils.toInt(statniPrislusnost);
        pars.put("statniPrislusnost", prepareStatniPrislusnotPar(statniPrislusnost, statniPrislusnostI));

        pars.put("financovaniOd", 0);
        pars.put("financovaniDo", 100);
        if ("1".equals(prijezd)) {
            pars.put("financovaniDo", 50);
        } else if ("2".equals(prijezd)) {
            pars.put("financovaniOd", 50);
        }

        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ADRESY_STUDENTU_UCITELE, new boolean[]{
            rocnik > 0,
            mistoVyuky != null,
            statniPrislusnostI > 0 || statniPrislusnostI == -1,
            statniPrislusnostI < -1,
            jazykProgramu != null && !"%".equals(jazykProgramu),
        });

        return getNamedParameterJdbcTemplate().query(sql, pars, PRIJEMCE_ZPRAVY_ROW_MAPPER);
    }

    /**
     * Selects students of one schedule event identified by roakidno. It builds the same four
     * common flags and financing range as the other student queries, and no year is bound.
     */
    public List<PrijemceZpravy> selectAdresyStudentuRoAkce(String roakidno, String forma, String typ,
        int rocnik, String mistoVyuky, final String statniPrislusnost,
        String prijezd, String stav) {
        Map<String, Object> pars = new HashMap<String, Object>(8);
        pars.put("roakidno", roakidno);
        pars.put("forma", forma);
        pars.put("typ", typ);
        pars.put("rocnik", rocnik);
        pars.put("mistoVyuky", mistoVyuky);
        pars.put("stav", StringUtils.defaultIfEmpty(stav, "%"));

        int statniPrislusnostI = NumberUtils.toInt(statniPrislusnost);
        pars.put("statniPrislusnost", prepareStatniPrislusnotPar(statniPrislusnost, statniPrislusnostI));

        pars.put("financovaniOd", 0);
        pars.put("financovaniDo", 100);
        if ("1".equals(prijezd)) {
            pars.put("financovaniDo", 50);
        } else if ("2".equals(prijezd)) {
            pars.put("financovaniOd", 50);
        }


        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ADRESY_STUDENTU_RO_AKCE, new boolean[]{
            rocnik > 0,
            mistoVyuky != null,
            statniPrislusnostI > 0 || statniPrislusnostI == -1,
            statniPrislusnostI < -1,
        });

        return getNamedParameterJdbcTemplate().query(sql, pars, PRIJEMCE_ZPRAVY_ROW_MAPPER);
    }

    /**
     * Delegates with hodnoceni 0, which turns on none of the eight grading flags, and stav "S", so
     * the state is fixed rather than defaulting to "%".
     */
    public List<PrijemceZpravy> selectAdresyStudentuNaTerminu(String termidno, String forma, String typ,
        int rocnik, String mistoVyuky, final String statniPrislusnost,
        String prijezd) {

        return selectAdresyStudentuNaTerminu(termidno, forma, typ, rocnik, mistoVyuky, statniPrislusnost, prijezd,
            0, "S");
    }

    /**
     * hodnoceni values 1 to 8 each turn on exactly one of the eight flags that follow the four
     * common ones. Any other value leaves all eight off. For example, hodnoceni 3 makes index 6 of
     * the array true and indexes 4, 5 and 7 to 11 false.
     */
    public List<PrijemceZpravy> selectAdresyStudentuNaTerminu(String termidno, String forma, String typ,
        int rocnik, String mistoVyuky, final String statniPrislusnost,
        String prijezd, int hodnoceni, String stav) {

        Map<String, Object> pars = new HashMap<String, Object>(8);
        pars.put("termidno", termidno);
        pars.put("forma", forma);
        pars.put("typ", typ);
        pars.put("rocnik", rocnik);
        pars.put("mistoVyuky", mistoVyuky);
        pars.put("stav", StringUtils.defaultIfEmpty(stav, "%"));

        int statniPrislusnostI = NumberUtils.toInt(statniPrislusnost);
        pars.put("statniPrislusnost", prepareStatniPrislusnotPar(statniPrislusnost, statniPrislusnostI));

        pars.put("financovaniOd", 0);
        pars.put("financovaniDo", 100);
        if ("1".equals(prijezd)) {
            pars.put("financovaniDo", 50);
        } else if ("2".equals(prijezd)) {
            pars.put("financovaniOd", 50);
        }


        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ADRESY_STUDENTU_TERMINU, new boolean[]{
            rocnik > 0,
            mistoVyuky != null,
            statniPrislusnostI > 0 || statniPrislusnostI == -1,
            statniPrislusnostI < -1,
            hodnoceni == 1,
            hodnoceni == 2,
            hodnoceni == 3,
            hodnoceni == 4,
            hodnoceni == 5,
            hodnoceni == 6,
            hodnoceni == 7,
            hodnoceni == 8,

        });


        return getNamedParameterJdbcTemplate().query(sql, pars, PRIJEMCE_ZPRAVY_ROW_MAPPER);
    }

    /**
     * Selects students of one field of study. The year is bound as rokVarianty rather than rok, so
     * the template must use that name. The zdrSpec flags work as in the department query.
     */
    public List<PrijemceZpravy> selectAdresyStudentuOboru(String oboridno, int rocnik, String rokVarianty,
        String mistoVyuky, final String statniPrislusnost, String prijezd,
        String jazykProgramu, String stav, String zdrSpec) {

        Map<String, Object> pars = new HashMap<String, Object>(8);
        pars.put("oboridno", oboridno);
        pars.put("rokVarianty", rokVarianty);
        pars.put("rocnik", rocnik);
        pars.put("mistoVyuky", mistoVyuky);
        pars.put("jazykProgramu", jazykProgramu);
        pars.put("stav", StringUtils.defaultIfEmpty(stav, "%"));

        int statniPrislusnostI = NumberUtils.toInt(statniPrislusnost);
        pars.put("statniPrislusnost", prepareStatniPrislusnotPar(statniPrislusnost, statniPrislusnostI));

        pars.put("financovaniOd", 0);
        pars.put("financovaniDo", 100);
        if ("1".equals(prijezd)) {
            pars.put("financovaniDo", 50);
        } else if ("2".equals(prijezd)) {
            pars.put("financovaniOd", 50);
        }

        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ADRESY_STUDENTU_OBORU, new boolean[]{
            rocnik > 0,
            mistoVyuky != null,
            statniPrislusnostI > 0 || statniPrislusnostI == -1,
            statniPrislusnostI < -1,
            jazykProgramu != null && !"%".equals(jazykProgramu),
            "A".equals(zdrSpec),
            "N".equals(zdrSpec),
        });

        return getNamedParameterJdbcTemplate().query(sql, pars, PRIJEMCE_ZPRAVY_ROW_MAPPER);
    }
    
    /**
     * Selects teachers of a subject. typVedeneAkce "P", "C", "S" or "G" turns on exactly one of
     * the four flags in that order, and any other value, null included, turns on none. Unlike the
     * student query, the codes here are bound as given, without upper-casing.
     */
    public List<PrijemceZpravy> selectAdresyUciteluPredmetu(String katedra, String predmet, String rokVarianty,
        String pracPomer, String typVedeneAkce) {

        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ADRESY_UCITELU_PREDMETU, new boolean[]{
            "P".equals(typVedeneAkce),
            "C".equals(typVedeneAkce),
            "S".equals(typVedeneAkce),
            "G".equals(typVedeneAkce),
        });

        Map<String, String> pars = new HashMap<String, String>(8);
        pars.put("katedra", katedra);
        pars.put("predmet", predmet);
        pars.put("rok", rokVarianty);
        pars.put("pracPomer", pracPomer);

        return getNamedParameterJdbcTemplate().query(sql, pars, PRIJEMCE_ZPRAVY_ROW_MAPPER);
    }

    /**
     * Uses the plain template without flags. The parameter names carry underscores, zkr_kat and
     * prac_pomer, so the SQL must use those names and not the camelCase ones used elsewhere.
     */
    public List<PrijemceZpravy> selectAdresyUciteluKatedry(String katedra, String pracPomer) {
        Map<String, String> pars = new HashMap<String, String>(2);
        pars.put("zkr_kat", katedra);
        pars.put("prac_pomer", pracPomer);
        return getNamedParameterJdbcTemplate().query(SQL_ADRESY_UCITELU_KATEDRY, pars, PRIJEMCE_ZPRAVY_ROW_MAPPER);
    }

    public List<PrijemceZpravy> selectAdresySkupinyStudentu(String skupinaId) {
        // Binds by position through the plain JdbcTemplate, so the template has a single "?"
        // placeholder rather than named parameters.
        return getJdbcTemplate().query(SQL_ADRESY_SKUPINY_STUDENTU, PRIJEMCE_ZPRAVY_ROW_MAPPER, skupinaId);
    }

    public List<PrijemceZpravy> selectAdresyStudentuSamostatnePrace(long temaPraceId) {
        // The same id fills two positional placeholders, in order, so the template must contain
        // exactly two "?" marks.
        return getJdbcTemplate().query(SQL_ADRESY_STUDENTU_SAMOSTATNE_PRACE, PRIJEMCE_ZPRAVY_ROW_MAPPER,
            temaPraceId, temaPraceId);
    }

    /**
     * Selects applicants to a field of study. kodyRozhodnuti must not be null, because isEmpty is
     * called on it directly and a null list throws NullPointerException.
     */
    public List<PrijemceZpravy> selectAdresyUchazecuOboru(String oboridno, String rok, int stavUchazece,
        List<String> kodyRozhodnuti,
        Date datumRozhodnuti, String prihlaskaKomplenti, String komiseIdno, List stavVyrovnani, String terminPRTyp,
        String terminPRIdno, String elDoruceni, String zdrSpec, String vysledekZapisu) {


        // A list containing "-1" turns all three decision flags off. Otherwise a non-empty list
        // turns on the first flag, and "-2" or "-3" add the second or third: ["10","-2"] gives
        // true, true, false, and ["-1","10"] gives three falses. For terminPRTyp, "1" turns on
        // flags 7 and 9, "2" turns on 8 and 9, and "3" turns on 8, 9 and 10. Any elDoruceni except
        // "X", null included, turns on flag 11. vysledekZapisu is parsed with -5 as the default,
        // so null or text gives false, while "0" or "-4" gives true.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ADRESY_UCHAZECU_OBORU, new boolean[]{
            (!kodyRozhodnuti.isEmpty() && !kodyRozhodnuti.contains("-1")),
            (!kodyRozhodnuti.isEmpty() && !kodyRozhodnuti.contains("-1") && kodyRozhodnuti.contains("-2")),
            (!kodyRozhodnuti.isEmpty() && !kodyRozhodnuti.contains("-1") && kodyRozhodnuti.contains("-3")),
            (datumRozhodnuti != null),
            (!StringUtils.isBlank(komiseIdno)),
            (stavVyrovnani != null && !stavVyrovnani.isEmpty()),
            ("1".equals(terminPRTyp)),
            ("2".equals(terminPRTyp) || "3".equals(terminPRTyp)),
            ("1".equals(terminPRTyp) || "2".equals(terminPRTyp) || "3".equals(terminPRTyp)),
            ("3".equals(terminPRTyp)),
            (!"X".equals(elDoruceni)),
            "A".equals(zdrSpec),
            "N".equals(zdrSpec),
            NumberUtils.toInt(vysledekZapisu, -5) > -5,


        });

        // prihlaskaKomplenti, terminPRIdno and vysledekZapisu are bound as raw strings whatever
        // the flags say. terminPRTyp and zdrSpec only drive flags and are not bound.
        Map<String, Object> pars = new HashMap<String, Object>(10);
        pars.put("stavUchazece", stavUchazece);
        pars.put("oboridno", oboridno);
        pars.put("rok", rok);
        pars.put("kodRozhodnuti", kodyRozhodnuti);
        pars.put("datumRozhodnuti", datumRozhodnuti);
        pars.put("prihlaskaKomplenti", prihlaskaKomplenti);
        pars.put("komiseIdno", komiseIdno);
        pars.put("vyrovnani", stavVyrovnani);
        pars.put("terminPRIdno", terminPRIdno);
        pars.put("elDoruceni", elDoruceni);
        pars.put("vysledekZapisu", vysledekZapisu);

        return getNamedParameterJdbcTemplate().query(sql, pars, PRIJEMCE_ZPRAVY_ROW_MAPPER);
    }

    /**
     * Selects students of one combination by kombidno. It uses the same four common flags, state
     * default and financing range as the event query.
     */
    public List<PrijemceZpravy> selectAdresyStudentuKombinace(String kombidno, int rocnik, String rok,
        String mistoVyuky, final String statniPrislusnost, String prijezd, String stav) {
        Map<String, Object> pars = new HashMap<String, Object>(8);
        pars.put("kombidno", kombidno);
        pars.put("rok", rok);
        pars.put("rocnik", rocnik);
        pars.put("mistoVyuky", mistoVyuky);
        pars.put("stav", StringUtils.defaultIfEmpty(stav, "%"));

        int statniPrislusnostI = NumberUtils.toInt(statniPrislusnost);
        pars.put("statniPrislusnost", prepareStatniPrislusnotPar(statniPrislusnost, statniPrislusnostI));

        pars.put("financovaniOd", 0);
        pars.put("financovaniDo", 100);
        if ("1".equals(prijezd)) {
            pars.put("financovaniDo", 50);
        } else if ("2".equals(prijezd)) {
            pars.put("financovaniOd", 50);
        }

        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ADRESY_STUDENTU_KOMBINACE, new boolean[]{
            rocnik > 0,
            mistoVyuky != null,
            statniPrislusnostI > 0 || statniPrislusnostI == -1,
            statniPrislusnostI < -1,
        });

        return getNamedParameterJdbcTemplate().query(sql, pars, PRIJEMCE_ZPRAVY_ROW_MAPPER);
    }

    /**
     * Selects subject guarantors with the plain template and no flags. The department and subject
     * codes are bound without upper-casing.
     */
    public List<PrijemceZpravy> selectAdresyGarantuPredmetu(String pracZkr, String zkrPredm, String rokVarianty) {

        Map<String, String> pars = new HashMap<String, String>(3);
        pars.put("katedra", pracZkr);
        pars.put("predmet", zkrPredm);
        pars.put("rok", rokVarianty);
        return getNamedParameterJdbcTemplate().query(SQL_ADRESY_GARANTU_PREDMETU, pars, PRIJEMCE_ZPRAVY_ROW_MAPPER);
    }

    /**
     * Selects students of a subject who lack an evaluation. The three booleans go straight into
     * flags two to four after the year flag, so any mix of them can be active at once. The map is
     * typed Serializable so that it holds both the Integer year and the strings.
     */
    public List<PrijemceZpravy> selectAdresyStudentuBezHodnoceni(String pracZkr, String zkrPredm, String rokVarianty,
        boolean bezZapoctu, boolean bezZkousky, boolean bezUspesneZkousky, int rocnik, String stav) {


        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ADRESY_STUDENTU_PREDMETU_BEZ_HODNOCENI, new boolean[]{
            rocnik > 0,
            bezZapoctu,
            bezZkousky,
            bezUspesneZkousky
        });

        Map<String, Serializable> pars = new HashMap<String, Serializable>(6);
        pars.put("katedra", pracZkr);
        pars.put("predmet", zkrPredm);
        pars.put("rok", rokVarianty);
        pars.put("rocnik", rocnik);
        pars.put("stav", StringUtils.defaultIfEmpty(stav, "%"));
        return getNamedParameterJdbcTemplate().query(sql, pars, PRIJEMCE_ZPRAVY_ROW_MAPPER);
    }

    public List<PrijemceZpravy> selectAdresyPrihlasek(String globalidno, String rok, String zaplaceno, String zdrSpec) {
        // zaplaceno "A" or "N" turns on the payment flag. Any other value, null included, leaves
        // it off, although zaplaceno is still bound.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ADRESY_PRIHLASEK, new boolean[]{
            "A".equals(zaplaceno) || "N".equals(zaplaceno),
            "A".equals(zdrSpec),
            "N".equals(zdrSpec),
        });

        Map<String, String> pars = new HashMap<String, String>(3);
        pars.put("rok", rok);
        pars.put("globalidno", globalidno);
        pars.put("zaplaceno", zaplaceno);
        return getNamedParameterJdbcTemplate().query(sql, pars, PRIJEMCE_ZPRAVY_ROW_MAPPER);
    }

    /**
     * Selects students of a faculty, with the faculty code upper-cased. Here isp only acts as "N"
     * or "A", so null turns on neither flag, unlike selectAdresyStudentuPredmetu, where null
     * counts as "N".
     */
    public List<PrijemceZpravy> selectAdresyStudentuFakulty(String fakulta, String forma, String typ,
        int rocnik, String rokVar, String mistoVyuky,
        final String statniPrislusnost, String prijezd,
        String stav, String jazykProgramu,
        String isp, List<String> kraje, List<String> okresy, String zdrSpec) {
        Map<String, Object> pars = new HashMap<String, Object>(8);
        pars.put("fakulta", StringUtils.upperCase(fakulta));
        pars.put("rok", rokVar);
        pars.put("forma", forma);
        pars.put("typ", typ);
        pars.put("stav", StringUtils.defaultIfEmpty(stav, "%"));
        pars.put("rocnik", rocnik);
        pars.put("mistoVyuky", mistoVyuky);
        pars.put("jazykProgramu", jazykProgramu);
        pars.put("okresy", okresy);
        pars.put("kraje", kraje);
        int statniPrislusnostI = NumberUtils.toInt(statniPrislusnost);
        pars.put("statniPrislusnost", prepareStatniPrislusnotPar(statniPrislusnost, statniPrislusnostI));

        pars.put("financovaniOd", 0);
        pars.put("financovaniDo", 100);
        if ("1".equals(prijezd)) {
            pars.put("financovaniDo", 50);
        } else if ("2".equals(prijezd)) {
            pars.put("financovaniOd", 50);
        }

        // Null and empty lists both count as no regional filter. The combined flag is on when
        // either list has entries: okresy ["x"] with kraje null gives true, true, false.
        boolean filtrKraj = kraje != null && !kraje.isEmpty();
        boolean filtrOkres = okresy != null && !okresy.isEmpty();

        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ADRESY_STUDENTU_FAKULTY, new boolean[]{
            rocnik > 0,
            mistoVyuky != null && !"%".equals(mistoVyuky),
            statniPrislusnostI > 0 || statniPrislusnostI == -1,
            statniPrislusnostI < -1,
            jazykProgramu != null && !"%".equals(jazykProgramu),
            "N".equals(isp),
            "A".equals(isp),
            filtrOkres || filtrKraj,
            filtrOkres,
            filtrKraj,
            "A".equals(zdrSpec),
            "N".equals(zdrSpec)
        });
        return getNamedParameterJdbcTemplate().query(sql, pars, PRIJEMCE_ZPRAVY_ROW_MAPPER);
    }

    /**
     * Runs the plain template with a MapSqlParameterSource holding two named values, stavStudia
     * and fakulta. No flag array is built.
     */
    public List<PrijemceZpravy> selectAdresyDluzniku(String stavStudia, String fakulta, String language) {
        // todo Adresy dlufozniku - fakulta?
        return getNamedParameterJdbcTemplate().query(SQL_ADRESY_DLUZNIKU,
            new MapSqlParameterSource("stavStudia", stavStudia).addValue("fakulta", false), PRIJEMCE_ZPRAVY_ROW_MAPPER);
    }

    /**
     * Selects students whose qualification theses involve one teacher. The student state defaults
     * to "%", while stavPrace, vztahKPraci, typPrace and jenAktualniPrace are bound unchanged.
     */
    public List<PrijemceZpravy> selectAdresyStudentuKvalifikacnichPraciUcitele(Long ucitidno, String forma, String typ,
        String akRok, int rocnik, String mistoVyuky,
        final String statniPrislusnost, String prijezd, String stavPrace,
        String vztahKPraci, String typPrace, String jenAktualniPrace, String stavStudenta) {

        Map<String, Object> pars = new HashMap<String, Object>(8);
        pars.put("ucitidno", ucitidno);
        pars.put("forma", forma);
        pars.put("typ", typ);
        pars.put("rocnik", rocnik);
        pars.put("mistoVyuky", mistoVyuky);
        pars.put("akRok", akRok);
        pars.put("stavPrace", stavPrace);
        pars.put("vztahKPraci", vztahKPraci);
        pars.put("jenAktualniPrace", jenAktualniPrace);
        pars.put("typPrace", typPrace);
        pars.put("stavStudenta", StringUtils.defaultIfEmpty(stavStudenta, "%"));
        int statniPrislusnostI = NumberUtils.toInt(statniPrislusnost);
        pars.put("statniPrislusnost", prepareStatniPrislusnotPar(statniPrislusnost, statniPrislusnostI));
        pars.put("financovaniOd", 0);
        pars.put("financovaniDo", 100);
        if ("1".equals(prijezd)) {
            pars.put("financovaniDo", 50);
        } else if ("2".equals(prijezd)) {
            pars.put("financovaniOd", 50);
        }
        // vyjma is true only for a stavPrace beginning with "X", such as "XO". Null or any other
        // prefix gives false. stavPrace itself is still bound as passed.
        boolean vyjma = stavPrace != null && stavPrace.startsWith("X");

        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ADRESY_STUDENTU_KVALIFIKACNICH_PRACI_UCITELE,
            new boolean[]{
                rocnik > 0,
                mistoVyuky != null,
                statniPrislusnostI > 0 || statniPrislusnostI == -1,
                statniPrislusnostI < -1,
                vyjma
            });

        return getNamedParameterJdbcTemplate().query(sql, pars, PRIJEMCE_ZPRAVY_ROW_MAPPER);
    }
    
    /**
     * Selects graduates. studuje and absolvoval feed the first two flags directly, each date turns
     * on its flag only when not null, and only ukonceni "1" turns on the fifth.
     */
    public List<PrijemceZpravy> selectAdresyAbsolventu(String akRok, String kodSP, String forma, boolean studuje,
        boolean absolvoval, String ukonceni, Date datumOd, Date datumDo, String fakulta) {
        
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ADRESY_ABSOLVENTU, new boolean[] {
            studuje,
            absolvoval,
            (datumOd != null),
            (datumDo != null),
            "1".equals(ukonceni),
            (akRok != null)
        });
        
        // addValue returns the same source, so the chain fills one parameter set. A null akRok is
        // still bound under rok, but its flag is off.
        MapSqlParameterSource paramSource = new MapSqlParameterSource("kodSP", kodSP);
        paramSource.addValue("forma", forma).
            addValue("datumOd", datumOd).
            addValue("datumDo", datumDo).
            addValue("rok", akRok).
            addValue("ukonceni", ukonceni).addValue("fakulta", fakulta);
        return getNamedParameterJdbcTemplate().query(sql, paramSource, PRIJEMCE_ZPRAVY_ROW_MAPPER);
        
    }
    
    public List<PrijemceZpravy> selectAdresyStudentuTerminuStatnicoveKomise(String kkdyidno, String kodSP, String forma,
        String typ, String ukonceni, String stav) {
        
        // ukonceni "1" turns on the first flag and "-1" the second. Any other value turns on
        // neither.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ADRESY_STUDENTU_TERMINU_STATNICOVE_KOMISE, new boolean[] {
            "1".equals(ukonceni),
            "-1".equals(ukonceni)
        });
        // kodSP and stav fall back to "%" when null or empty. The committee date id is bound under
        // the name p_kkdyidno.
        MapSqlParameterSource paramSource = new MapSqlParameterSource("kodSP", StringUtils.defaultIfEmpty(kodSP, "%"));
        paramSource.addValue("forma", forma);
        paramSource.addValue("typ", typ);
        paramSource.addValue("p_kkdyidno", kkdyidno);
        paramSource.addValue("stav", StringUtils.defaultIfEmpty(stav, "%"));
        return getNamedParameterJdbcTemplate().query(sql, paramSource, PRIJEMCE_ZPRAVY_ROW_MAPPER);
    }

    /**
     * Mixes underscore names (zkr_kat, prac_pomer) with camelCase ones (vztahKPraci, typPrace) in
     * one parameter set, so the template must use both styles.
     */
    public List<PrijemceZpravy> selectAdresyUciteluVSKPKatedry(String katedra, String pracPomer, String vztahKPraci, String typPrace) {
        MapSqlParameterSource paramSource = new MapSqlParameterSource("zkr_kat", katedra);
        paramSource.addValue("prac_pomer", pracPomer);
        paramSource.addValue("vztahKPraci", vztahKPraci);
        paramSource.addValue("typPrace",typPrace);
        return getNamedParameterJdbcTemplate().query(SQL_ADRESY_UCITELU_VSKP_KATEDRY,
            paramSource, PRIJEMCE_ZPRAVY_ROW_MAPPER);
    }

    /**
     * Selects students of one thesis topic, with the id bound as kppoidno. This query has no
     * financing range and no prijezd argument.
     */
    public List<PrijemceZpravy> selectAdresyStudentuTematuVSKP(long temaPraceId, String forma, int rocnik,
        String mistoVyuky, final String statniPrislusnost, String stavStudia, String stavPrideleni) {

        Map<String, Object> pars = new HashMap<String, Object>(8);
        pars.put("kppoidno", temaPraceId);
        pars.put("forma", forma);
        pars.put("rocnik", rocnik);
        pars.put("mistoVyuky", mistoVyuky);
        // stavPrideleni "R" binds vybran "N", "S" binds "A", and anything else, null included,
        // binds "%".
        if ("R".equals(stavPrideleni)) {
            pars.put("vybran", "N");
        } else if ("S".equals(stavPrideleni)) {
            pars.put("vybran", "A");
        } else {
            pars.put("vybran", "%");
        }
        pars.put("stavStudia", StringUtils.defaultIfEmpty(stavStudia, "%"));
        int statniPrislusnostI = NumberUtils.toInt(statniPrislusnost);
        pars.put("statniPrislusnost", prepareStatniPrislusnotPar(statniPrislusnost, statniPrislusnostI));


        // The first flag is false only for the exact string "%". Null, "R", "S" or any other value
        // turns it on.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ADRESY_STUDENTU_TEMATU_VSKP, new boolean[]{
            !"%".equals(stavPrideleni),
            rocnik > 0,
            mistoVyuky != null,
            statniPrislusnostI > 0 || statniPrislusnostI == -1,
            statniPrislusnostI < -1,
        });

        return getNamedParameterJdbcTemplate().query(sql, pars, PRIJEMCE_ZPRAVY_ROW_MAPPER);
    }

    /**
     * Selects teachers of one schedule event with the plain template and no flags.
     */
    public List<PrijemceZpravy> selectAdresyUciteluRoAkce(String roakidno, String pracPomer) {
        Map<String, String> pars = new HashMap<String, String>(8);
        pars.put("pracPomer", pracPomer);
        pars.put("roakidno", roakidno);

        return getNamedParameterJdbcTemplate().query(SQL_ADRESY_UCITELU_RO_AKCE, pars, PRIJEMCE_ZPRAVY_ROW_MAPPER);
    }

    /**
     * Selects guarantors of a specialization identified by oboridno, filtered by pracPomer.
     */
    public List<PrijemceZpravy> selectAdresyGarantuSpecializace(String oboridno, String pracPomer) {
        Map<String, String> pars = new HashMap<String, String>(3);
        pars.put("oboridno", oboridno);
        pars.put("pracPomer", pracPomer);
        return getNamedParameterJdbcTemplate().query(SQL_ADRESY_GARANTU_SPECIALIZACE, pars, PRIJEMCE_ZPRAVY_ROW_MAPPER);
    }

    /**
     * Selects guarantors of a study program identified by stpridno, filtered by pracPomer.
     */
    public List<PrijemceZpravy> selectAdresyGarantuProgramu(String stpridno, String pracPomer) {
        Map<String, String> pars = new HashMap<String, String>(3);
        pars.put("stpridno", stpridno);
        pars.put("pracPomer", pracPomer);
        return getNamedParameterJdbcTemplate().query(SQL_ADRESY_GARANTU_PROGRAMU, pars, PRIJEMCE_ZPRAVY_ROW_MAPPER);
    }

    /**
     * The four flags follow from the two booleans. Both false gives true, true, false, true. Only
     * nekompletniMatrika gives true, false, false, false. Only nekompletniDiplom gives false,
     * false, false, true. Both true gives true, false, true, true. The state is bound as given,
     * with no "%" default.
     */
    public List<PrijemceZpravy> selectAdresyStudentuNekompletniOsUdaje(String fakulta, String forma, String typ, String stav,
        boolean nekompletniMatrika, boolean nekompletniDiplom, String language) {

        Map<String, String> pars = new HashMap<String, String>(3);
        pars.put("fakulta", fakulta);
        pars.put("forma", forma);
        pars.put("typ", typ);
        pars.put("stav", stav);

        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ADRESY_STUDENTU_NEKOMPLETNI_OS_UDAJE, new boolean[]{
            (nekompletniMatrika || !nekompletniDiplom),
            (!nekompletniDiplom && !nekompletniMatrika),
            (nekompletniDiplom && nekompletniMatrika),
            (nekompletniDiplom || !nekompletniMatrika),
        });

        return getNamedParameterJdbcTemplate().query(sql, pars, PRIJEMCE_ZPRAVY_ROW_MAPPER);


    }

    /**
     * Selects people linked to thesis topics with the plain template. The department argument is
     * bound under the name pracZkr, and both years are bound as passed strings.
     */
    public List<PrijemceZpravy> selectAdresyOsobTematuVSKP(String katedra, String pracPomer, String vztahKPraci, String typPrace, String rokZadani, String rokObhajoby, String language) {

        Map<String, Object> pars = new HashMap<String, Object>(8);
        pars.put("pracZkr", katedra);
        pars.put("pracPomer", pracPomer);
        pars.put("vztahKPraci", vztahKPraci);
        pars.put("typPrace", typPrace);
        pars.put("rokZadani", rokZadani);
        pars.put("rokObhajoby", rokObhajoby);

        return getNamedParameterJdbcTemplate().query(SQL_ADRESY_OSOB_TEMATU_VSKP, pars, PRIJEMCE_ZPRAVY_ROW_MAPPER);
    }
}
