/*
 * Writes exam terms, term groups and sign-up restrictions through Oracle stored procedures in
 * PG_TERMINY, and describes the colliding events when a procedure reports a time clash. Each
 * public write method first maps the caller's role to a proxy role and takes a connection from
 * spsc. It then binds positional parameters, sending optional values as SQL NULL, executes,
 * commits on success, and closes the statement and connection in a finally block. The five methods
 * that return a Map return null on success. On an SQLException containing ORA-20390 they instead
 * read PG_PORTAL_UCITELE.kolize_terminu() on the same connection and return the grouped details
 * from getDetailyKoliznichAkci. Those details are read through the separate sods DataSource or,
 * for exam terms, through zkouskyDAO, so spsc, sods and zkouskyDAO must all be injected before any
 * method runs.
 */
package cz.zcu.stag.spravaterminu;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.BeanUtils;
import cz.zcu.stag.StagEjbException;
import cz.zcu.stag.dao.zkousky.OmezeniZapisuNaTerminBean;
import cz.zcu.stag.dao.zkousky.OmezeniZapisuNaTerminList;
import cz.zcu.stag.dao.zkousky.ZkouskyDAO;
import cz.zcu.stag.proxy.ProxyConstants;
import cz.zcu.util.spring.SpringProxySessionConnector;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.support.JdbcUtils;

/**
 * DAO (Data Access Object) pro spravu terminu
 *
 */
public class SpravaTerminuDAOImpl implements SpravaTerminuDAO {

    /**
     * Connection source for every write method. getConnection takes the user and a proxy role
     * constant, and each connection it hands out is given back through closeConnection in the
     * method's finally block rather than being closed directly.
     */
    private SpringProxySessionConnector spsc;
    /**
     * Plain DataSource used only by the private collision-detail lookups. Each lookup takes its
     * own connection from it and closes it with JdbcUtils.closeConnection, so these reads run
     * apart from the proxy-session connection that raised the collision.
     */
    private DataSource sods;

    /**
     * Shared static logger; the write methods log BEGIN, the successful procedure call and END at
     * debug level, so a missing END line in the log marks the step that failed.
     */
    private static Logger logger = Logger.getLogger(SpravaTerminuDAOImpl.class);

    /**
     * Role codes compared with equalsIgnoreCase by the write methods. "VY" and "KA" (in any case,
     * e.g. "ka") each select a proxy role; ROLE_FAKULTA, any other value and null are rejected
     * with a StagEjbException before any connection is taken.
     */
    public static final String ROLE_FAKULTA = "FA";
    public static final String ROLE_KATEDRA = "KA";
    public static final String ROLE_VYUCUJICI = "VY";

    /**
     * Message keys passed as the first argument of StagEjbException. In this class
     * EXCEPTION_VLOZENI_TERMINU carries an ORA-20298 failure of vlozNovyTermin, and
     * EXCEPTION_ZMENA_TERMINU_GRUPY marks a missing term or group in zmenTerminGrupy.
     */
    public static String EXCEPTION_ZMENA_TERMINU = "exception.SpravaTerminu.zmenTermin";
    public static String EXCEPTION_ZRUSENI_TERMINU = "exception.SpravaTerminu.zrusTermin";
    public static String EXCEPTION_VLOZENI_TERMINU = "exception.SpravaTerminu.vlozTermin";
    /**
     * EXCEPTION_NOVY_DO_NOVE_GRUPY is the key vlozTerminDoGrupy uses both for a source term that
     * selectInfo does not return and for ORA-20298. It is used regardless of typAkce, so the key
     * alone does not tell which mode failed.
     */
    public static String EXCEPTION_NOVY_DO_GRUPY = "exception.SpravaTerminu.vlozNovyTerminDoGrupy";
    public static String EXCEPTION_NOVY_DO_NOVE_GRUPY = "exception.SpravaTerminu.vlozNovyTerminDoNoveGrupy";
    public static String EXCEPTION_ZMENA_TERMINU_GRUPY = "exception.SpravaTerminu.zmenPredmetGrupy";
    public static String EXCEPTION_KOPIE_NADGRUPY = "exception.SpravaTerminu.vlozKopiiNadgrupy";

    /**
     * Keys for read-side errors. Here only EXCEPTION_DETAIL_AKCE is thrown, by the entrance-exam
     * term lookup, with the SQLException kept as cause.
     */
    public static String EXCEPTION_SEZNAM_TERMINU = "exception.SpravaTerminu.seznamTerminu";
    public static String EXCEPTION_VOLNE_MISTNOSTI_K_TERMINU = "exception.SpravaTerminu.volneMistnostiKTerminu";
    public static String EXCEPTION_VOLNE_MISTNOSTI_KE_GRUPE = "exception.SpravaTerminu.volneMistnostiKeGrupe";
    public static String EXCEPTION_KOLIK_V_GRUPE = "exception.SpravaTerminu.kolikVGrupe";
    public static String EXCEPTION_DRUHY_V_GRUPE = "exception.SpravaTerminu.druhyVGrupe";
    public static String EXCEPTION_TERM_INFO = "exception.SpravaTerminu.termInfo";
    public static String EXCEPTION_ROK_ZKOUSENI = "exception.SpravaTerminu.rokZkouseni";
    public static String EXCEPTION_GET_URES_MAIL = "exception.SpravaTerminu.getUserMail";
    public static String EXCEPTION_GET_STUNENTI_NA_TERMINU = "exception.SpravaTerminu.getStudentiNaTerminu";
    public static String EXCEPTION_POSLI_MAIL_STUDENTUM = "exception.SpravaTerminu.posliMailStudentum";
    public static String EXCEPTION_DETAIL_AKCE = "exception.SpravaTerminu.detailAkce";
    public static String EXCEPTION_GET_USER_NAME_BY_LOGIN = "exception.SpravaTerminu.getUserNameByLogin";
    public static String EXCEPTION_GET_USER_NAME_BY_UCITIDNO = "exception.SpravaTerminu.getUserNameByUcitidno";

    /**
     * Key for generic failures. Most catch blocks rewrap any non-SQL exception, and any failure
     * while reading collision details, under this key. Only the original message text is passed
     * on; the original exception is not kept as a cause.
     */
    public static String CHYBA = "CHYBA";

    public static String EXCEPTION_TEST_PT_PREDMET_NEZADAN = "exception.SpravaTerminu.testPT.predmet.nezadan";
    public static String EXCEPTION_TEST_PT_PREDMET_NEEXISTUJE = "exception.SpravaTerminu.testPT.predmet.neexistuje";
    public static String EXCEPTION_TEST_PT_PREDMET_NEJEDNOZNACNE = "exception.SpravaTerminu.testPT.predmet.nejednoznacne";

    public static String EXCEPTION_TEST_PT_MISTNOST_NEZADANA = "exception.SpravaTerminu.testPT.mistnost.nezadana";
    public static String EXCEPTION_TEST_PT_MISTNOST_NEEXISTUJE = "exception.SpravaTerminu.testPT.mistnost.neexistuje";
    public static String EXCEPTION_TEST_PT_MISTNOST_NEJEDNOZNACNE = "exception.SpravaTerminu.testPT.mistnost.nejednoznacne";

    public static String EXCEPTION_TEST_PT_UCITEL_NEEXISTUJE = "exception.SpravaTerminu.testPT.ucitel.neexistuje";
    public static String EXCEPTION_TEST_PT_UCITEL_NEJEDNOZNACNE = "exception.SpravaTerminu.testPT.ucitel.nejednoznacne";
    /**
     * Thrown when role is null or is neither VY nor KA. The check comes before getConnection, so
     * conn stays null and the finally block skips closeConnection.
     */
    public static String EXCEPTION_NEOPRAVNENA_ROLE = "exception.SpravaTerminu.neopravnena.role";

    public static String EXCEPTION_RESULTSET_IS_NULL = "exception.SpravaTerminu.resultsetisnull";

    public static String EXCEPTION_GET_OPRAVNENI_VYPISOVAT_TERMINY = "exception.SpravaTerminu.ucitel.opravnenivypisovatterminy";

    // typy kolizi vracene z PG_PORTAL_UCITELE.kolize_terminu()
    private static final String KOLIZE_TERMIN_ZKOUSKY = "TERMINY";
    /**
     * Each KOLIZE_ value serves three purposes. It is the kol_typ text matched, ignoring case, in
     * the collision rows. It is the key under which getDetailyKoliznichAkci files the matching
     * details. It is also written back into each detail map under "kol_typ".
     */
    private static final String KOLIZE_ROZVRHOVA_AKCE = "ROZVRH_AKCE";
    private static final String KOLIZE_JEDNORAZOVA_AKCE = "JEDAKCE";
    private static final String KOLIZE_TERMIN_PRIJIMACEK = "PR_TERMINY";
    private static final String KOLIZE_ROZPIS_PRIJIMACEK = "PR_TERMINY_ROZPIS";
    private static final String KOLIZE_SEZENI_ST_KOMISE = "ABN_KOMISE_KDY";
    private static final String KOLIZE_ZAPISY_DO_ROCNIKU = "ZAPISY_DO_ROCNIKU";

    /**
     * Term lookup used by getTermInfo. It checks that a source term exists, and supplies its group
     * ids, before the group methods run. It also supplies the details of colliding exam terms.
     */
    private ZkouskyDAO zkouskyDAO = null;

    /**
     * Vytvori novy termin.
     */
    public Map vlozNovyTermin(String user, String role, String p_datum, String p_hod_od, String p_hod_do,
            String p_budova, String p_mistnost, String p_bdatum, String p_bhod, String p_bdatum1, String p_bhod1,
            String p_sdatum, String p_shod, String p_prac_zkr, String p_zkr_predm, String akadRok, String p_semestr,
            String p_poznamka, String p_platnost, int p_limit_terminu, int p_ucitidno, String ucitel,
            String p_opravny_termin, String p_typ_terminu, String p_jen_studenti_ucitele,
            OmezeniZapisuNaTerminList omezeniList, String p_typ_terminu_podmineny, Locale l) throws StagEjbException {
        // Returns null when the term was stored and committed. When the procedure fails with
        // ORA-20390 it returns the collision map instead of throwing, so callers must test the
        // result for null to tell success from a clash.
        Connection conn = null;
        CallableStatement st = null;
        Map kolizniAkce = null;

        logger.debug("vlozTermin - BEGIN");
        try {
            // The role check runs before a connection is requested, so a rejected call opens no
            // proxy session and commits nothing.
            if (role == null) {
                throw new StagEjbException(EXCEPTION_NEOPRAVNENA_ROLE, "Neopravnena role");
            }

            // The proxy role chosen here is the one the procedure runs under. "VY" and "vy" both
            // give ROLE_VYPIS_TERMINU, and "KA" gives ROLE_VYPIS_TERMINU_KATEDRA.
            if (role.equalsIgnoreCase(ROLE_VYUCUJICI)) {
                conn = spsc.getConnection(user, ProxyConstants.ROLE_VYPIS_TERMINU);
            } else if (role.equalsIgnoreCase(ROLE_KATEDRA)) {
                conn = spsc.getConnection(user, ProxyConstants.ROLE_VYPIS_TERMINU_KATEDRA);
            } else {
                throw new StagEjbException(EXCEPTION_NEOPRAVNENA_ROLE, "Neopravnena role");
            }
            // 26 placeholders are bound by position, so the order of the setX calls below must
            // match the procedure's parameter list exactly. zmenTermin calls the same procedure
            // with the same arity and must be kept in step.
            st =
                    conn
                            .prepareCall("{ call pg_terminy.term_i_new(?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) }");

            // Parameter 1 is the term id. Creation binds NULL here, whereas zmenTermin binds an
            // existing id to the same procedure; that id is the only binding by which the two
            // calls differ in kind.
            st.setNull(1, java.sql.Types.INTEGER);
            // Dates and hours are passed through as strings with no parsing or format check here,
            // so a malformed value only fails inside the database call.
            st.setString(2, p_datum);
            st.setString(3, p_hod_od);
            st.setString(4, p_hod_do);
            st.setString(5, p_budova);
            st.setString(6, p_mistnost);
            st.setString(7, p_bdatum);
            st.setString(8, p_bhod);
            st.setString(9, p_bdatum1);
            st.setString(10, p_bhod1);
            st.setString(11, p_sdatum);
            st.setString(12, p_shod);
            st.setString(13, p_prac_zkr);
            st.setString(14, p_zkr_predm);
            st.setString(15, akadRok);
            st.setString(16, p_semestr);
            st.setString(17, p_poznamka);
            st.setString(18, p_platnost);

            // A negative limit is sent as SQL NULL, while zero stays a real value. For example, -1
            // gives NULL, 0 gives 0 and 30 gives 30.
            if (p_limit_terminu >= 0) {
                st.setInt(19, p_limit_terminu);
            } else
                st.setNull(19, java.sql.Types.INTEGER);
            st.setString(20, ucitel);
            // p_ucitidno is a primitive int, so it is always bound as a number; this method has no
            // NULL form for the teacher id.
            st.setInt(21, p_ucitidno);
            st.setString(22, p_opravny_termin);
            st.setString(23, p_typ_terminu);
            st.setString(24, p_jen_studenti_ucitele);
            // A null restriction list is sent as a typed Oracle NULL array, whereas the change
            // methods send an empty list. toSqlArray takes conn because the array object is
            // created on the connection that will use it.
            if (omezeniList != null) {
                st.setArray(25, omezeniList.toSqlArray(conn));
            } else {
                st.setNull(25, oracle.jdbc.OracleTypes.ARRAY);
            }
            st.setString(26, p_typ_terminu_podmineny);
            // commit is reached only after execute returns. Any exception skips it, and the
            // connection goes back through closeConnection without a commit from this method.
            st.execute();

            logger.debug("vlozTermin - call of PG_TERMINY.term_i_new is OK");

            conn.commit();
            logger.debug("vlozTermin - END and OK");
        } catch (SQLException e) {
            // Error kinds are recognised by searching the driver's message text for the ORA code.
            // ORA-20298 is rethrown under EXCEPTION_VLOZENI_TERMINU, with the database text and
            // the original exception as cause.
            if (e.getMessage().indexOf("ORA-20298") >= 0) {
                throw new StagEjbException(EXCEPTION_VLOZENI_TERMINU, e.getMessage(), e);
            } else if (e.getMessage().indexOf("ORA-20390") >= 0) {
                PreparedStatement stPom = null;
                ResultSet rs = null;
                try {
                    // The table function takes no arguments. createTableDTO turns its rows into a
                    // list of row maps, and getDetailyKoliznichAkci reads kol_typ and kol_pk from
                    // each of them.
                    stPom = conn.prepareStatement("SELECT * FROM TABLE(PG_PORTAL_UCITELE.kolize_terminu())");
                    rs = stPom.executeQuery();
                    List result = BeanUtils.createTableDTO(rs);
                    kolizniAkce = getDetailyKoliznichAkci(result, l);

                } catch (Exception e1) {
                    // If reading or describing the collisions fails, the whole result is replaced
                    // by a generic error and no partial map is returned.
                    throw new StagEjbException("Chyba", e1.getMessage());
                } finally {
                    JdbcUtils.closeResultSet(rs);
                    JdbcUtils.closeStatement(stPom);
                }
                return kolizniAkce;
            } else {
                // Any other database error is wrapped whole, so its SQLException stays available
                // to the caller.
                throw new StagEjbException(e);
            }
        } catch (Exception ex) {
            throw new StagEjbException("Chyba", ex.getMessage());
        } finally {
            JdbcUtils.closeStatement(st);
            if (conn != null) {
                spsc.closeConnection(conn);
            }
        }
        // Reached only after a successful commit, where kolizniAkce is still null.
        return kolizniAkce;
    }

    /**
     * Prida omezeni zapisu k terminu.
     */
    public void pridejOmezeniKTerminu(String user, String role, OmezeniZapisuNaTerminBean omezeni, Locale l)
            throws StagEjbException {
        // Inserts one sign-up restriction for an existing term through omezeni_prihlasovani_i.
        // Nothing is returned, and there is no collision branch, so every SQL failure is rethrown.
        Connection conn = null;
        CallableStatement st = null;
        Map kolizniAkce = null;

        logger.debug("pridejOmezeniKTerminu - BEGIN");
        try {

            if (role == null) {
                throw new StagEjbException(EXCEPTION_NEOPRAVNENA_ROLE, "Neopravnena role");
            }
            if (role.equalsIgnoreCase(ROLE_VYUCUJICI)) {
                conn = spsc.getConnection(user, ProxyConstants.ROLE_VYPIS_TERMINU);
            } else if (role.equalsIgnoreCase(ROLE_KATEDRA)) {
                conn = spsc.getConnection(user, ProxyConstants.ROLE_VYPIS_TERMINU_KATEDRA);
            } else {
                throw new StagEjbException(EXCEPTION_NEOPRAVNENA_ROLE, "Neopravnena role");
            }
            st =
                    conn
                            .prepareCall("{ call pg_terminy.omezeni_prihlasovani_i(?, ?, ?, ?, ?, ?, ?, ?, ?, ?) }");
            // The term id is required. It is parsed with no empty check, so a blank or non-numeric
            // value throws NumberFormatException, which the generic catch rewraps.
            st.setInt(1, Integer.parseInt(omezeni.getTermidno()));
            // Faculty, study type and study form are bound as the bean holds them, with no check
            // here.
            st.setString(2, omezeni.getFakulta());
            st.setString(3, omezeni.getTypStudia());
            st.setString(4, omezeni.getFormaStudia());
            // The optional numeric ids follow one rule: a value that isEmptyTrim reports as empty
            // becomes SQL NULL, and anything else must parse as an int. For example, " " gives
            // NULL, "125" gives 125, and "12a" fails the whole call.
            if (!HelperFunctions.isEmptyTrim(omezeni.getStpridno())) {
                st.setInt(5, Integer.parseInt(omezeni.getStpridno()));
            } else
                st.setNull(5, java.sql.Types.INTEGER);
            if (!HelperFunctions.isEmptyTrim(omezeni.getOboridno())) {
                st.setInt(6, Integer.parseInt(omezeni.getOboridno()));
            } else
                st.setNull(6, java.sql.Types.INTEGER);
            if (!HelperFunctions.isEmptyTrim(omezeni.getKombidno())) {
                st.setInt(7, Integer.parseInt(omezeni.getKombidno()));
            } else
                st.setNull(7, java.sql.Types.INTEGER);
            // The teaching place is a string and is bound unchanged, between the two numeric
            // groups; it keeps position 8 in the procedure's list.
            st.setString(8, omezeni.getMistoVyuky());
            if (!HelperFunctions.isEmptyTrim(omezeni.getRocnikOd())) {
                st.setInt(9, Integer.parseInt(omezeni.getRocnikOd()));
            } else
                st.setNull(9, java.sql.Types.INTEGER);
            if (!HelperFunctions.isEmptyTrim(omezeni.getRoakidno())) {
                st.setInt(10, Integer.parseInt(omezeni.getRoakidno()));
            } else
                st.setNull(10, java.sql.Types.INTEGER);
            st.execute();

            logger.debug("pridejOmezeniKTerminu - call of PG_TERMINY.omezeni_prihlasovani_i is OK");

            // The insert becomes durable only at this commit; a failed execute leaves nothing
            // committed by this method.
            conn.commit();
            logger.debug("pridejOmezeniKTerminu - END and OK");
        } catch (SQLException e) {
            throw new StagEjbException(e);
        } catch (Exception ex) {
            throw new StagEjbException("Chyba", ex.getMessage());
        } finally {
            JdbcUtils.closeStatement(st);
            if (conn != null) {
                spsc.closeConnection(conn);
            }
        }
    }

    /**
     * Odebere omezeni zapisu od terminu.
     */
    public void odeberOmezeniOdTerminu(String user, String role, int tespidno, Locale l) throws StagEjbException {
        // Deletes one restriction by its id through omezeni_prihlasovani_d. It uses the same role
        // mapping, commit and cleanup as the insert, and has no return value.
        Connection conn = null;
        CallableStatement st = null;
        Map kolizniAkce = null;

        logger.debug("odeberOmezeniOdTerminu - BEGIN");
        try {

            if (role == null) {
                throw new StagEjbException(EXCEPTION_NEOPRAVNENA_ROLE, "Neopravnena role");
            }
            if (role.equalsIgnoreCase(ROLE_VYUCUJICI)) {
                conn = spsc.getConnection(user, ProxyConstants.ROLE_VYPIS_TERMINU);
            } else if (role.equalsIgnoreCase(ROLE_KATEDRA)) {
                conn = spsc.getConnection(user, ProxyConstants.ROLE_VYPIS_TERMINU_KATEDRA);
            } else {
                throw new StagEjbException(EXCEPTION_NEOPRAVNENA_ROLE, "Neopravnena role");
            }
            st =
                    conn
                            .prepareCall("{ call pg_terminy.omezeni_prihlasovani_d(?) }");
            // tespidno is bound exactly as given, with no range check. Whether an unknown id is an
            // error is decided by the procedure.
            st.setInt(1, tespidno);
            st.execute();

            logger.debug("odeberOmezeniOdTerminu - call of PG_TERMINY.omezeni_prihlasovani_d is OK");

            conn.commit();
            logger.debug("odeberOmezeniOdTerminu - END and OK");
        } catch (SQLException e) {
            throw new StagEjbException(e);
        } catch (Exception ex) {
            throw new StagEjbException("Chyba", ex.getMessage());
        } finally {
            JdbcUtils.closeStatement(st);
            if (conn != null) {
                spsc.closeConnection(conn);
            }
        }
    }

    /**
     * Zmeni termin, pri kolizi vraci kolidujici akce
     */
    public Map zmenTermin(String user, String role, int p_termidno, String p_datum, String p_hod_od, String p_hod_do,
            String p_budova, String p_mistnost, String p_bdatum, String p_bhod, String p_bdatum1, String p_bhod1,
            String p_sdatum, String p_shod, String p_prac_zkr, String p_zkr_predm, String akadRok, String p_semestr,
            String p_poznamka, String p_platnost, int p_limit_terminu, int p_ucitidno, String ucitel,
            String p_opravny_termin, String p_typ_terminu, String p_jen_studenti_ucitele,
            String p_typ_terminu_podmineny, Locale l) throws StagEjbException {
        // Changes an existing term through the same term_i_new procedure used for creation, told
        // apart by the non-null id in parameter 1. Unlike vlozNovyTermin it has no ORA-20298
        // branch, so that error reaches the caller as a wrapped SQLException.
        Connection conn = null;
        CallableStatement st = null;
        Map kolizniAkce = null;

        logger.debug("zmenTermin - BEGIN");
        try {

            if (role == null) {
                throw new StagEjbException(EXCEPTION_NEOPRAVNENA_ROLE, "Neopravnena role");
            }
            if (role.equalsIgnoreCase(ROLE_VYUCUJICI)) {
                conn = spsc.getConnection(user, ProxyConstants.ROLE_VYPIS_TERMINU);
            } else if (role.equalsIgnoreCase(ROLE_KATEDRA)) {
                conn = spsc.getConnection(user, ProxyConstants.ROLE_VYPIS_TERMINU_KATEDRA);
            } else {
                throw new StagEjbException(EXCEPTION_NEOPRAVNENA_ROLE, "Neopravnena role");
            }
            st =
                    conn
                            .prepareCall("{ call PG_TERMINY.term_i_new(?, ?, ?, ?, ?, ?, ?,?,?,?,?, ?,?,?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) }");

            // p_termidno selects the term to change and is bound without any check that the term
            // exists.
            st.setInt(1, p_termidno);
            st.setString(2, p_datum);
            st.setString(3, p_hod_od);
            st.setString(4, p_hod_do);
            st.setString(5, p_budova);
            st.setString(6, p_mistnost);
            st.setString(7, p_bdatum);
            st.setString(8, p_bhod);
            st.setString(9, p_bdatum1);
            st.setString(10, p_bhod1);
            st.setString(11, p_sdatum);
            st.setString(12, p_shod);
            st.setString(13, p_prac_zkr);
            st.setString(14, p_zkr_predm);
            st.setString(15, akadRok);
            st.setString(16, p_semestr);
            st.setString(17, p_poznamka);
            st.setString(18, p_platnost);

            // Same limit rule as in creation: a negative value becomes NULL and zero is kept.
            if (p_limit_terminu >= 0) {
                st.setInt(19, p_limit_terminu);
            } else
                st.setNull(19, java.sql.Types.INTEGER);
            st.setString(20, ucitel);
            // Parameters 20 to 24 are bound in the same order as in vlozNovyTermin, because both
            // methods target the one procedure signature.
            st.setInt(21, p_ucitidno);
            st.setString(22, p_opravny_termin);
            st.setString(23, p_typ_terminu);
            st.setString(24, p_jen_studenti_ucitele);

            // Pri zmene terminu se predava prazdny seznam omezeni
            st.setArray(25, new OmezeniZapisuNaTerminList().toSqlArray(conn));

            // The last parameter follows the restriction array, so the position of the array at 25
            // must not change.
            st.setString(26, p_typ_terminu_podmineny);
            st.execute();

            logger.debug("zmenTermin - call of PG_TERMINY.term_i_new is OK");

            conn.commit();
            logger.debug("zmenTermin - END and OK");
        } catch (SQLException e) {
            // Only the collision code is handled specially here; the lookup and the grouped result
            // are built exactly as in vlozNovyTermin.
            if (e.getMessage().indexOf("ORA-20390") >= 0) {
                PreparedStatement stPom = null;
                ResultSet rs = null;
                try {
                    stPom = conn.prepareStatement("SELECT * FROM TABLE(PG_PORTAL_UCITELE.kolize_terminu())");
                    rs = stPom.executeQuery();
                    ArrayList result = BeanUtils.createTableDTO(rs);
                    kolizniAkce = getDetailyKoliznichAkci(result, l);

                } catch (Exception e1) {
                    throw new StagEjbException(CHYBA, e1.getMessage());
                } finally {
                    JdbcUtils.closeResultSet(rs);
                    JdbcUtils.closeStatement(stPom);
                }
                return kolizniAkce;

            } else
                throw new StagEjbException(e);
        } catch (Exception ex) {
            throw new StagEjbException(CHYBA, ex.getMessage());
        } finally {
            JdbcUtils.closeStatement(st);
            if (conn != null) {
                spsc.closeConnection(conn);
            }
        }
        // Success path; the method returns null.
        return kolizniAkce;
    }

    /**
     * Zrusi termin
     */
    public void zrusTermin(String user, String role, int p_termidno, int p_grteidno, Locale l) throws StagEjbException {
        // Deletes a term through term_d. No value is returned, there is no collision handling, and
        // every SQL failure is wrapped whole.
        Connection conn = null;
        CallableStatement st = null;

        try {
            logger.debug("zrusTermin - BEGIN");

            if (role == null) {
                throw new StagEjbException(EXCEPTION_NEOPRAVNENA_ROLE, "Neopravnena role");
            }
            if (role.equalsIgnoreCase(ROLE_VYUCUJICI)) {
                conn = spsc.getConnection(user, ProxyConstants.ROLE_VYPIS_TERMINU);
            } else if (role.equalsIgnoreCase(ROLE_KATEDRA)) {
                conn = spsc.getConnection(user, ProxyConstants.ROLE_VYPIS_TERMINU_KATEDRA);
            } else {
                throw new StagEjbException(EXCEPTION_NEOPRAVNENA_ROLE, "Neopravnena role");
            }

            st = conn.prepareCall("{ call PG_TERMINY.term_d(?, ?) }");
            st.setInt(1, p_termidno);
            // A negative group id is sent as NULL and any other value as given. For example, -1
            // gives NULL and 5 gives 5.
            if (p_grteidno >= 0) {
                st.setInt(2, p_grteidno);
            } else {
                st.setNull(2, java.sql.Types.INTEGER);
            }
            st.execute();

            logger.debug("zrusTermin - call of PG_TERMINY.term_d is OK");

            // Committed only when term_d returned without an exception.
            conn.commit();
            logger.debug("zrusTermin - END and OK");
        } catch (SQLException e) {
            throw new StagEjbException(e);
        } catch (Exception ex) {
            throw new StagEjbException("Chyba", ex.getMessage());
        } finally {
            JdbcUtils.closeStatement(st);
            if (conn != null) {
                spsc.closeConnection(conn);
            }
        }
    }

    /**
     * Vytvari novy termin v existujici grupe
     */
    public Map vlozTerminDoGrupy(int typAkce, String user, String role, String p_datum, String p_hod_od, String p_hod_do,
            String p_budova, String p_mistnost, String p_zkr_predm, String p_semestr, String p_poznamka,
            String p_platnost, int p_limit_predmetu, int p_ucitidno, String ucitel, String p_typ_terminu,
            String p_bdatum_prihlaseni, String p_bhod_prihlaseni, String p_bdatum, String p_bhod, String p_datum_start,
            String p_hod_start, String p_prac_zkr, String akadRok, String p_opravny_termin,
            String p_jen_studenti_ucitele, int p_termidno, int p_limit_skupiny, int p_limit_terminu,
            OmezeniZapisuNaTerminList omezeniList, String p_typ_terminu_podmineny, Locale l) throws StagEjbException {
        // Creates a new term modelled on an existing one, p_termidno, whose group ids are read
        // from zkouskyDAO. typAkce 1 sends NULL in parameter 24 and flag 1 in parameter 28; any
        // other value copies the source term's fk_grteidno into 24 and sends flag 0.
        Map kolizniAkce = null;
        Map hm = null;
        Connection conn = null;
        CallableStatement st = null;

        try {
            logger.debug("vlozTerminDoGrupy - BEGIN");

            // The source term is looked up before the role check and before any proxy connection
            // is taken. A null result ends the call with an exception before anything is written.
            hm = getTermInfo(p_termidno, l);
            if (hm == null) {
                throw new StagEjbException(EXCEPTION_NOVY_DO_NOVE_GRUPY, "Termin se zadanym termidno= " + p_termidno
                        + " neexistuje");
            }

            if (role == null) {
                throw new StagEjbException(EXCEPTION_NEOPRAVNENA_ROLE, "Neopravnena role");
            }
            if (role.equalsIgnoreCase(ROLE_VYUCUJICI)) {
                conn = spsc.getConnection(user, ProxyConstants.ROLE_VYPIS_TERMINU);
            } else if (role.equalsIgnoreCase(ROLE_KATEDRA)) {
                conn = spsc.getConnection(user, ProxyConstants.ROLE_VYPIS_TERMINU_KATEDRA);
            } else {
                throw new StagEjbException(EXCEPTION_NEOPRAVNENA_ROLE, "Neopravnena role");
            }

            // 33 placeholders. grupa_term_i_new is shared with zmenTerminGrupy, so the positions
            // here must stay in step with that method.
            st =
                    conn
                            .prepareCall("{ call PG_TERMINY.grupa_term_i_new(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) }");

            st.setString(1, p_datum);
            st.setString(2, p_hod_od);
            st.setString(3, p_hod_do);
            st.setString(4, p_budova);
            st.setString(5, p_mistnost);
            // Parameter 6 is the id of the term being changed. Creation sends NULL here, while
            // zmenTerminGrupy sends p_termidno.
            st.setNull(6, java.sql.Types.INTEGER);
            st.setString(7, p_zkr_predm);
            st.setString(8, akadRok);
            st.setString(9, p_semestr);
            st.setString(10, p_poznamka);
            st.setString(11, p_platnost);

            // A negative subject limit becomes NULL and zero is kept; the group and term limits at
            // 26 and 27 follow the same rule.
            if (p_limit_predmetu >= 0) {
                st.setInt(12, p_limit_predmetu);
            } else {
                st.setNull(12, java.sql.Types.INTEGER);
            }
            st.setString(13, ucitel);
            st.setInt(14, p_ucitidno);
            st.setString(15, p_typ_terminu);
            st.setString(16, p_bdatum_prihlaseni);
            st.setString(17, p_bhod_prihlaseni);
            st.setString(18, p_bdatum);
            st.setString(19, p_bhod);
            st.setString(20, p_datum_start);
            st.setString(21, p_hod_start);
            st.setString(22, p_prac_zkr);
            st.setString(23, p_opravny_termin);
            // Worked example with a source term whose fk_grteidno is 17. With typAkce 1 the result
            // is 24 = NULL, 28 = 1 and 30 = 17. With typAkce 2 it is 24 = 17, 28 = 0 and 30 = 17.
            if (typAkce == 1) {
                st.setNull(24, java.sql.Types.INTEGER);
            } else {
                if (hm.get("fk_grteidno") != null) {
                    // Map values are read through toString and then parseInt, so any value whose
                    // text is a plain integer works. A BigDecimal 17 gives "17", which parses to
                    // 17.
                    st.setInt(24, Integer.parseInt(hm.get("fk_grteidno").toString()));
                } else {
                    st.setNull(24, java.sql.Types.INTEGER);
                }
            }
            // fk_nateidno is copied from the source term in both modes, or sent as NULL when the
            // term has none.
            if (hm.get("fk_nateidno") != null) { // p_nateidno
                st.setInt(25, Integer.parseInt(hm.get("fk_nateidno").toString()));
            } else {
                st.setNull(25, java.sql.Types.INTEGER);
            }

            if (p_limit_skupiny >= 0) {
                st.setInt(26, p_limit_skupiny);
            } else {
                st.setNull(26, java.sql.Types.INTEGER);
            }

            if (p_limit_terminu >= 0) {
                st.setInt(27, p_limit_terminu);
            } else {
                st.setNull(27, java.sql.Types.INTEGER);
            }

            // Flag 28 is 1 exactly when typAkce is 1; every other value, including 0 and
            // negatives, gives 0.
            if (typAkce == 1) {
                st.setInt(28, 1);
            } else {
                st.setInt(28, 0);
            }

            // Parameters 29 and 30 always carry the source term id and its group id, whatever
            // typAkce is. With typAkce 1 the group id is therefore still sent, but only in 30.
            st.setInt(29, p_termidno);
            if (hm.get("fk_grteidno") != null) {
                st.setInt(30, Integer.parseInt(hm.get("fk_grteidno").toString()));
            } else {
                st.setNull(30, java.sql.Types.INTEGER);
            }
            st.setString(31, p_jen_studenti_ucitele);
            // As in vlozNovyTermin, a null restriction list is sent as a typed NULL array rather
            // than an empty one.
            if (omezeniList != null) {
                st.setArray(32, omezeniList.toSqlArray(conn));
            } else {
                st.setNull(32, oracle.jdbc.OracleTypes.ARRAY);
            }
            st.setString(33, p_typ_terminu_podmineny);

            st.execute();
            conn.commit();
            logger.debug("vlozTerminDoGrupy - END and OK");
        } catch (SQLException e) {
            // ORA-20298 is reported under EXCEPTION_NOVY_DO_NOVE_GRUPY, and ORA-20390 yields the
            // collision map as in the other methods.
            if (e.getMessage().indexOf("ORA-20298") >= 0) {
                throw new StagEjbException(EXCEPTION_NOVY_DO_NOVE_GRUPY, e.getMessage(), e);
            } else if (e.getMessage().indexOf("ORA-20390") >= 0) {
                PreparedStatement stPom = null;
                ResultSet rs = null;
                try {
                    stPom = conn.prepareStatement("SELECT * FROM TABLE(PG_PORTAL_UCITELE.kolize_terminu())");
                    rs = stPom.executeQuery();
                    List result = BeanUtils.createTableDTO(rs);
                    kolizniAkce = getDetailyKoliznichAkci(result, l);

                } catch (Exception e1) {
                    throw new StagEjbException(CHYBA, e1.getMessage());
                } finally {
                    JdbcUtils.closeResultSet(rs);
                    JdbcUtils.closeStatement(stPom);
                }
                return kolizniAkce;
            } else {
                throw new StagEjbException(e);
            }
        } catch (Exception ex) {
            throw new StagEjbException(CHYBA, ex.getMessage());
        } finally {
            JdbcUtils.closeStatement(st);
            if (conn != null) {
                spsc.closeConnection(conn);
            }
        }
        // Success path; kolizniAkce is still null.
        return kolizniAkce;
    }

    /**
     * Zmeni termin v ramci existujici grupy
     */
    public Map zmenTerminGrupy(String user, String role, String p_datum, String p_hod_od, String p_hod_do,
            String p_budova, String p_mistnost, int p_termidno, String p_zkr_predm, String p_semestr,
            String p_poznamka, String p_platnost, int p_limit_predmetu, int p_ucitidno, String ucitel,
            String p_typ_terminu, String p_bdatum_prihlaseni, String p_bhod_prihlaseni, String p_bdatum,
            String p_bhod, String p_datum_start, String p_hod_start, String p_prac_zkr, String akadRok,
            String p_opravny_termin, String p_jen_studenti_ucitele, int p_limit_skupiny, int p_limit_terminu,
            String p_typ_terminu_podmineny, Locale l) throws StagEjbException {
        // Changes a term that belongs to a group through grupa_term_i_new. The term id goes in
        // parameter 6 and its existing group ids in 24, 25 and 30. Returns null on success or the
        // collision map on ORA-20390.
        Map kolizniAkce = null;
        Map hm = null;

        Connection conn = null;
        CallableStatement st = null;
        try {
            logger.debug("zmenTerminGrupy - BEGIN");

            // Kontrola, zda takovy termin existuje
            hm = getTermInfo(p_termidno, l);
            // The term must be found by zkouskyDAO before any connection is opened. A missing term
            // stops the call before any write.
            if (hm == null) {
                throw new StagEjbException(EXCEPTION_ZMENA_TERMINU_GRUPY, "Predmet se zadanym termidno neexistuje");
            }

            if (role == null) {
                throw new StagEjbException(EXCEPTION_NEOPRAVNENA_ROLE, "Neopravnena role");
            }

            if (role.equalsIgnoreCase(ROLE_VYUCUJICI)) {
                conn = spsc.getConnection(user, ProxyConstants.ROLE_VYPIS_TERMINU);
            } else if (role.equalsIgnoreCase(ROLE_KATEDRA)) {
                conn = spsc.getConnection(user, ProxyConstants.ROLE_VYPIS_TERMINU_KATEDRA);
            } else {
                throw new StagEjbException(EXCEPTION_NEOPRAVNENA_ROLE, "Neopravnena role");
            }

            st =
                    conn
                            .prepareCall("{ call PG_TERMINY.grupa_term_i_new(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) }");

            st.setString(1, p_datum);
            st.setString(2, p_hod_od);
            st.setString(3, p_hod_do);
            st.setString(4, p_budova);
            st.setString(5, p_mistnost);
            st.setInt(6, p_termidno);
            st.setString(7, p_zkr_predm);
            st.setString(8, akadRok);
            st.setString(9, p_semestr);
            st.setString(10, p_poznamka);
            st.setString(11, p_platnost);

            if (p_limit_predmetu >= 0) {
                st.setInt(12, p_limit_predmetu);
            } else
                st.setNull(12, java.sql.Types.INTEGER);

            st.setString(13, ucitel);
            st.setInt(14, p_ucitidno);
            st.setString(15, p_typ_terminu);
            st.setString(16, p_bdatum_prihlaseni);
            st.setString(17, p_bhod_prihlaseni);
            st.setString(18, p_bdatum);
            st.setString(19, p_bhod);
            st.setString(20, p_datum_start);
            st.setString(21, p_hod_start);
            st.setString(22, p_prac_zkr);
            st.setString(23, p_opravny_termin);

            // Both group ids must be present, so a term missing either one is refused before
            // execute and cannot be changed through this method.
            if (hm.get("fk_grteidno") != null && hm.get("fk_nateidno") != null) {
                st.setInt(24, Integer.parseInt(hm.get("fk_grteidno").toString()));
                st.setInt(25, Integer.parseInt(hm.get("fk_nateidno").toString()));
            } else {
                throw new StagEjbException(EXCEPTION_ZMENA_TERMINU_GRUPY, "Predmet nema grupu.");
            }

            if (p_limit_skupiny >= 0) {
                st.setInt(26, p_limit_skupiny);
            } else {
                st.setNull(26, java.sql.Types.INTEGER);
            }
            if (p_limit_terminu >= 0) {
                st.setInt(27, p_limit_terminu);
            } else {
                st.setNull(27, java.sql.Types.INTEGER);
            }

            // Flag 28 is always 0 here and 29 repeats p_termidno. Parameter 30 reuses fk_grteidno,
            // which the check above has already proven non-null.
            st.setInt(28, 0);
            st.setInt(29, p_termidno);
            st.setInt(30, Integer.parseInt(hm.get("fk_grteidno").toString()));
            // Like zmenTermin, this method takes no restriction list; existing restrictions are
            // handled by pridejOmezeniKTerminu and odeberOmezeniOdTerminu.
            st.setString(31, p_jen_studenti_ucitele);

            // Pri zmene terminu se predava prazdny seznam omezeni
            st.setArray(32, new OmezeniZapisuNaTerminList().toSqlArray(conn));

            st.setString(33, p_typ_terminu_podmineny);
            st.execute();

            conn.commit();
            logger.debug("zmenTerminGrupy - END and OK");
        } catch (SQLException e) {
            // Only ORA-20390 is handled specially; ORA-20298 and all other codes are wrapped
            // whole.
            if (e.getMessage().indexOf("ORA-20390") >= 0) {
                PreparedStatement stPom = null;
                ResultSet rs = null;
                try {
                    stPom = conn.prepareStatement("SELECT * FROM TABLE(PG_PORTAL_UCITELE.kolize_terminu())");
                    rs = stPom.executeQuery();
                    List result = BeanUtils.createTableDTO(rs);
                    kolizniAkce = getDetailyKoliznichAkci(result, l);

                } catch (Exception e1) {
                    throw new StagEjbException(CHYBA, e1.getMessage());
                } finally {
                    JdbcUtils.closeResultSet(rs);
                    JdbcUtils.closeStatement(stPom);
                }
                return kolizniAkce;
            } else
                throw new StagEjbException(e);
        } catch (Exception ex) {
            throw new StagEjbException(CHYBA, ex.getMessage());
        } finally {
            JdbcUtils.closeStatement(st);
            if (conn != null) {
                spsc.closeConnection(conn);
            }
        }
        return kolizniAkce;
    }

    /**
     * Vytvori novou instanci nadgrupy (kopii existující skupiny předmětů)
     */
    public Map vlozKopiiNadgrupy(String user, String role, long p_nateidno, String p_datum, String p_cas_od,
            String p_cas_do, String p_budova, String p_mistnost, int p_plan_terminu, PortalMetodyDopDeadlineList pmddl,
            String metodaUrceniStartDatumu, String novyStartDatumCas, String novyRokKopieSkupiny, Locale l)
            throws StagEjbException {

        // Copies an existing group (p_nateidno) into a new instance through kopie_nadgrupy_new.
        // Returns null on success or the collision map on ORA-20390.
        Connection conn = null;
        CallableStatement st = null;
        Map kolizniAkce = null;

        logger.debug("vlozKopiiNadgrupy - BEGIN");
        try {
            if (role == null) {
                throw new StagEjbException(EXCEPTION_NEOPRAVNENA_ROLE, "Neopravnena role");
            }
            if (role.equalsIgnoreCase(ROLE_VYUCUJICI)) {
                conn = spsc.getConnection(user, ProxyConstants.ROLE_VYPIS_TERMINU);
            } else if (role.equalsIgnoreCase(ROLE_KATEDRA)) {
                conn = spsc.getConnection(user, ProxyConstants.ROLE_VYPIS_TERMINU_KATEDRA);
            } else {
                throw new StagEjbException(EXCEPTION_NEOPRAVNENA_ROLE, "Neopravnena role");
            }

            // Namapuj typy metod dopoctu na spojeni
            PortalMetodyDopoctuDeadline.mapType(conn);
            // Auto-commit is switched off explicitly here, so the commit below is the single point
            // at which the copy is stored. The other write methods call commit without setting it.
            conn.setAutoCommit(false);

            // 11 placeholders are bound by position; p_nateidno is bound as a long, while the term
            // ids elsewhere are ints.
            st =
                    conn
                            .prepareCall("{ call PG_TERMINY.kopie_nadgrupy_new(?, ?, ?, ?, ?,?, ?, ?, ?, ?,?) }");

            st.setLong(1, p_nateidno);
            st.setString(2, p_datum);
            st.setString(3, p_cas_od);
            st.setString(4, p_cas_do);
            st.setString(5, p_budova);
            st.setString(6, p_mistnost);
            // The planned term count must be positive to be sent, so zero and negatives become
            // NULL, unlike the limits elsewhere where 0 is kept. For example, 0 gives NULL and 3
            // gives 3.
            if (p_plan_terminu > 0) {
                st.setInt(7, p_plan_terminu);
            } else {
                st.setNull(7, java.sql.Types.INTEGER);
            }
            // pmddl is required, since it is converted with no null check. The conversion happens
            // after mapType has run on this same connection.
            st.setArray(8, pmddl.toSqlArray(conn));
            st.setString(9, metodaUrceniStartDatumu);

            // Null strings are bound as explicit VARCHAR NULL; any non-null value, including "",
            // is sent as text.
            if (novyStartDatumCas != null) {
                st.setString(10, novyStartDatumCas);
            } else {
                st.setNull(10, java.sql.Types.VARCHAR);
            }
            if (novyRokKopieSkupiny != null) {
                st.setString(11, novyRokKopieSkupiny);
            } else {
                st.setNull(11, java.sql.Types.VARCHAR);
            }

            st.execute();
            logger.debug("vlozKopiiNadgrupy - call of PG_TERMINY.kopie_nadgrupy is OK");

            conn.commit();
            logger.debug("vlozKopiiNadgrupy - END and OK");
        } catch (SQLException e) {
            // Only ORA-20390 is handled specially; the collision map is built as in the other
            // methods.
            if (e.getMessage().indexOf("ORA-20390") >= 0) {
                PreparedStatement stPom = null;
                ResultSet rs = null;
                try {
                    stPom = conn.prepareStatement("SELECT * FROM TABLE(PG_PORTAL_UCITELE.kolize_terminu())");
                    rs = stPom.executeQuery();
                    ArrayList result = BeanUtils.createTableDTO(rs);
                    kolizniAkce = getDetailyKoliznichAkci(result, l);

                } catch (Exception e1) {
                    throw new StagEjbException(CHYBA, e1.getMessage());
                } finally {
                    JdbcUtils.closeResultSet(rs);
                    JdbcUtils.closeStatement(stPom);
                }
                return kolizniAkce;

            } else
                throw new StagEjbException(e);
        } catch (Exception ex) {
            throw new StagEjbException(CHYBA, ex.getMessage());
        } finally {
            JdbcUtils.closeStatement(st);
            if (conn != null) {
                spsc.closeConnection(conn);
            }
        }
        return kolizniAkce;
    }

    /**
     * Metoda pro extrahovani detailu o kolidujicich akcich
     * 
     * @param kolize
     * @return detaily o kolidujicich akcich
     */
    private Map getDetailyKoliznichAkci(List kolize, Locale l) throws StagEjbException {
        // Groups raw collision rows by kind. The result always holds all seven KOLIZE_ keys, each
        // mapped either to a list of detail maps in row order or to null when that kind had no
        // rows, never to an empty list.
        Map kolizniAkceHashMap = new HashMap();
        List kolizeRozvhovychAkci = new ArrayList(5);
        List kolizeZkousek = new ArrayList(5);
        List kolizeJednorazovychAkci = new ArrayList(5);
        List kolizeTerminuPrijimacek = new ArrayList(5);
        List kolizeRozpisuPrijimacek = new ArrayList(5);
        List kolizeSezeniStatnicoveKomise = new ArrayList(5);
        List kolizeZapisyDoRocniku = new ArrayList(5);

        // Rows are read as maps with kol_typ and kol_pk. String.valueOf turns a missing key into
        // "null", which matches no kind, so such rows are dropped silently, as are rows whose
        // kol_typ is unknown.
        Iterator i = kolize.iterator();
        while (i.hasNext()) {
            // Získej kolizní akci
            Map hmKolize = (Map) i.next();
            if (String.valueOf(hmKolize.get("kol_typ")).equalsIgnoreCase(KOLIZE_ROZVRHOVA_AKCE)) {
                // kol_pk is passed on as text and parsed to int by the detail method. Each matched
                // row costs one separate lookup and connection, and any failing lookup aborts the
                // whole grouping.
                String roakidno = String.valueOf(hmKolize.get("kol_pk"));
                kolizeRozvhovychAkci.add(getDetailKolidujiciRozvrhoveAkce(roakidno, l));
            } else if (String.valueOf(hmKolize.get("kol_typ")).equalsIgnoreCase(KOLIZE_TERMIN_ZKOUSKY)) {
                String termidno = String.valueOf(hmKolize.get("kol_pk"));
                kolizeZkousek.add(getDetailKolidujiciZkouskoveAkce(termidno, l));
            } else if (String.valueOf(hmKolize.get("kol_typ")).equalsIgnoreCase(KOLIZE_JEDNORAZOVA_AKCE)) {
                String jedaidno = String.valueOf(hmKolize.get("kol_pk"));
                kolizeJednorazovychAkci.add(getDetailKolidujiciJednorazoveAkce(jedaidno, l));
            } else if (String.valueOf(hmKolize.get("kol_typ")).equalsIgnoreCase(KOLIZE_TERMIN_PRIJIMACEK)) {
                String termin_idno = String.valueOf(hmKolize.get("kol_pk"));
                kolizeTerminuPrijimacek.add(getDetailKolidujicihoTerminuPrijimacek(termin_idno, l));
            } else if (String.valueOf(hmKolize.get("kol_typ")).equalsIgnoreCase(KOLIZE_ROZPIS_PRIJIMACEK)) {
                String terroz_idno = String.valueOf(hmKolize.get("kol_pk"));
                kolizeRozpisuPrijimacek.add(getDetailKolidujicihoRozpisuPrijimacek(terroz_idno, l));
            } else if (String.valueOf(hmKolize.get("kol_typ")).equalsIgnoreCase(KOLIZE_SEZENI_ST_KOMISE)) {
                String kkdyidno = String.valueOf(hmKolize.get("kol_pk"));
                kolizeSezeniStatnicoveKomise.add(getDetailSezeniStatnicoveKomise(kkdyidno, l));
            } else if (String.valueOf(hmKolize.get("kol_typ")).equalsIgnoreCase(KOLIZE_ZAPISY_DO_ROCNIKU)) {
                String zapisidno = String.valueOf(hmKolize.get("kol_pk"));
                kolizeZapisyDoRocniku.add(getDetailZapisuDoRocniku(zapisidno, l));
            }

        } // konec cyklu

        // Worked example: rows {kol_typ "rozvrh_akce", kol_pk 10} and {kol_typ "ROZVRH_AKCE",
        // kol_pk 11} both match, ignoring case. ROZVRH_AKCE then maps to a two-element list, and
        // the other six keys map to null.
        if (kolizeRozvhovychAkci.size() == 0)
            kolizniAkceHashMap.put(KOLIZE_ROZVRHOVA_AKCE, null);
        else
            kolizniAkceHashMap.put(KOLIZE_ROZVRHOVA_AKCE, kolizeRozvhovychAkci);

        if (kolizeZkousek.size() == 0)
            kolizniAkceHashMap.put(KOLIZE_TERMIN_ZKOUSKY, null);
        else
            kolizniAkceHashMap.put(KOLIZE_TERMIN_ZKOUSKY, kolizeZkousek);

        if (kolizeJednorazovychAkci.size() == 0)
            kolizniAkceHashMap.put(KOLIZE_JEDNORAZOVA_AKCE, null);
        else
            kolizniAkceHashMap.put(KOLIZE_JEDNORAZOVA_AKCE, kolizeJednorazovychAkci);

        if (kolizeTerminuPrijimacek.size() == 0)
            kolizniAkceHashMap.put(KOLIZE_TERMIN_PRIJIMACEK, null);
        else
            kolizniAkceHashMap.put(KOLIZE_TERMIN_PRIJIMACEK, kolizeTerminuPrijimacek);

        if (kolizeRozpisuPrijimacek.size() == 0)
            kolizniAkceHashMap.put(KOLIZE_ROZPIS_PRIJIMACEK, null);
        else
            kolizniAkceHashMap.put(KOLIZE_ROZPIS_PRIJIMACEK, kolizeRozpisuPrijimacek);

        if (kolizeSezeniStatnicoveKomise.size() == 0)
            kolizniAkceHashMap.put(KOLIZE_SEZENI_ST_KOMISE, null);
        else
            kolizniAkceHashMap.put(KOLIZE_SEZENI_ST_KOMISE, kolizeSezeniStatnicoveKomise);

        if (kolizeZapisyDoRocniku.size() == 0)
            kolizniAkceHashMap.put(KOLIZE_ZAPISY_DO_ROCNIKU, null);
        else
            kolizniAkceHashMap.put(KOLIZE_ZAPISY_DO_ROCNIKU, kolizeZapisyDoRocniku);

        // Callers return this map directly, so its keys are the KOLIZE_ strings themselves.
        return kolizniAkceHashMap;
    }

    /**
     * Metoda pro ziskani detailu zapisu do rocniku
     * 
     * @param zapisidno
     * @return detail ke kolizi
     * @throws StagEjbException
     */
    private Map getDetailZapisuDoRocniku(String zapisidno, Locale l) throws StagEjbException {
        // Reads one row of zapisy_do_rocniku by id on its own sods connection. createRowDTO builds
        // the map, and kol_typ is added so that each detail still names its kind after grouping.
        Map detailAkce = null;
        Connection conn = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            conn = sods.getConnection();
            String dotaz = "  select * " + "\t\tfrom zapisy_do_rocniku " + "\t\t\twhere zapisidno = ? ";

            st = conn.prepareStatement(dotaz);
            // The id text is parsed here. A non-numeric value throws NumberFormatException, which
            // is rewrapped under CHYBA.
            st.setInt(1, Integer.parseInt(zapisidno));
            rs = st.executeQuery();

            detailAkce = BeanUtils.createRowDTO(rs);
            detailAkce.put("kol_typ", KOLIZE_ZAPISY_DO_ROCNIKU);

        } catch (SQLException se) {
            throw new StagEjbException(se);
        } catch (Exception ex) {
            throw new StagEjbException(CHYBA, ex.getMessage());
        } finally {
            // Closing the statement also closes its current result set under JDBC. Spring's
            // JdbcUtils close methods accept null and log rather than throw on errors, so an early
            // failure still releases the connection.
            JdbcUtils.closeStatement(st);
            JdbcUtils.closeResultSet(rs);
            JdbcUtils.closeConnection(conn);
        }
        return detailAkce;
    }

    /**
     * Metoda pro ziskani detailu sezeni statnicove komise
     * 
     * @param kkdyidno
     * @return detail ke kolizi
     * @throws StagEjbException
     */
    private Map getDetailSezeniStatnicoveKomise(String kkdyidno, Locale l) throws StagEjbException {
        // Reads one state-exam committee session and adds the committee name from abn_komise as
        // nazev_komise.
        Map detailAkce = null;
        Connection conn = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            conn = sods.getConnection();
            // An inner join on komiidno, so a session whose committee row is missing yields no row
            // at all.
            String dotaz =
                    "  select abkk.*, abk.nazev as nazev_komise "
                            + "\t\tfrom abn_komise_kdy abkk, abn_komise abk "
                            + "\t\t\twhere abkk.kkdyidno = ? " + "\t\t\t  and abkk.komiidno = abk.komiidno ";

            st = conn.prepareStatement(dotaz);
            st.setInt(1, Integer.parseInt(kkdyidno));
            rs = st.executeQuery();

            detailAkce = BeanUtils.createRowDTO(rs);
            detailAkce.put("kol_typ", KOLIZE_SEZENI_ST_KOMISE);

        } catch (SQLException se) {
            throw new StagEjbException(se);
        } catch (Exception ex) {
            throw new StagEjbException(CHYBA, ex.getMessage());
        } finally {
            JdbcUtils.closeStatement(st);
            JdbcUtils.closeResultSet(rs);
            JdbcUtils.closeConnection(conn);
        }
        return detailAkce;
    }

    /**
     * Metoda pro ziskani detailu rozvrhove akce
     * 
     * @param roakidno
     * @return detail ke kolizi
     * @throws StagEjbException
     */
    private Map getDetailKolidujiciRozvrhoveAkce(String roakidno, Locale l) throws StagEjbException {
        // Reads one timetable event from rozvrh_akce by roakidno, following the same lookup,
        // tagging and cleanup pattern.
        Map detailAkce = null;
        Connection conn = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            conn = sods.getConnection();
            String dotaz = "  select * " + "\t\tfrom rozvrh_akce ra " + "\t\t\twhere ra.roakidno = ? ";

            st = conn.prepareStatement(dotaz);
            st.setInt(1, Integer.parseInt(roakidno));
            rs = st.executeQuery();

            detailAkce = BeanUtils.createRowDTO(rs);
            detailAkce.put("kol_typ", KOLIZE_ROZVRHOVA_AKCE);

        } catch (SQLException se) {
            throw new StagEjbException(se);
        } catch (Exception ex) {
            throw new StagEjbException(CHYBA, ex.getMessage());
        } finally {
            JdbcUtils.closeStatement(st);
            JdbcUtils.closeResultSet(rs);
            JdbcUtils.closeConnection(conn);
        }
        return detailAkce;
    }

    /**
     * Ziska info o terminu
     * 
     * @param termidno -
     *            identifikator terminu
     * @param l -
     *            locale, urcuje jazyk
     * @return info o terminu
     * @throws StagEjbException
     */
    private Map getTermInfo(int termidno, Locale l) throws StagEjbException {
        // Delegates to zkouskyDAO.selectInfo with the id as decimal text and the locale's language
        // code; for example, 1234 and Locale("cs") give "1234" and "cs". l must not be null, and
        // callers treat a null result as a term that does not exist.
        Map hm = null;

        hm = zkouskyDAO.selectInfo(String.valueOf(termidno), l.getLanguage());

        return hm;
    }

    /**
     * Metoda pro ziskani detailu zkouskove akce
     * 
     * @param p_termidno
     * @return detail ke kolizi
     * @throws StagEjbException
     */
    private Map getDetailKolidujiciZkouskoveAkce(String p_termidno, Locale l) throws StagEjbException {
        // Reuses getTermInfo instead of querying sods, so exam-term details come from zkouskyDAO.
        // The put writes kol_typ into the map that selectInfo returned.
        Map detailAkce = null;

        detailAkce = getTermInfo(Integer.parseInt(p_termidno), l);
        detailAkce.put("kol_typ", KOLIZE_TERMIN_ZKOUSKY);

        return detailAkce;
    }

    /**
     * Metoda pro ziskani detailu jednorazove akce
     * 
     * @param jedaidno
     * @return detail ke kolizi
     * @throws StagEjbException
     */
    private Map getDetailKolidujiciJednorazoveAkce(String jedaidno, Locale l) throws StagEjbException {

        // Reads one one-off event from jedakce by jedaidno, following the same pattern as the
        // other lookups.
        Map detailAkce = null;
        Connection conn = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            conn = sods.getConnection();
            String dotaz = " select * " + " from  jedakce j " + " where j.jedaidno = ? ";

            st = conn.prepareStatement(dotaz);
            st.setInt(1, Integer.parseInt(jedaidno));
            rs = st.executeQuery();

            detailAkce = BeanUtils.createRowDTO(rs);
            detailAkce.put("kol_typ", KOLIZE_JEDNORAZOVA_AKCE);
            // On success these explicit closes come before the finally block, which closes the
            // same objects again. Under JDBC, closing an already closed object has no effect.
            rs.close();
            st.close();
            conn.close();

        } catch (SQLException se) {
            throw new StagEjbException(se);
        } catch (Exception ex) {
            throw new StagEjbException(CHYBA, ex.getMessage());
        } finally {
            JdbcUtils.closeStatement(st);
            JdbcUtils.closeResultSet(rs);
            JdbcUtils.closeConnection(conn);
        }
        return detailAkce;
    }

    /**
     * Metoda pro ziskani detailu kolidujiciho terminu prijimacek
     * 
     * @param termin_idno
     * @return detail ke kolizi
     * @throws StagEjbException
     */
    private Map getDetailKolidujicihoTerminuPrijimacek(String termin_idno, Locale l) throws StagEjbException {
        // Reads from casoprostor by termin_idno. Database errors here carry EXCEPTION_DETAIL_AKCE
        // with the SQLException as cause, while the other detail lookups wrap the SQLException
        // alone.
        Map detailAkce = null;
        Connection conn = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            conn = sods.getConnection();
            String dotaz = " select * " + " from  casoprostor j " + " where j.termin_idno = ? ";

            st = conn.prepareStatement(dotaz);
            st.setInt(1, Integer.parseInt(termin_idno));
            rs = st.executeQuery();

            detailAkce = BeanUtils.createRowDTO(rs);
            detailAkce.put("kol_typ", KOLIZE_TERMIN_PRIJIMACEK);
            rs.close();
            st.close();
            conn.close();

        } catch (SQLException se) {
            throw new StagEjbException(EXCEPTION_DETAIL_AKCE, "detail terminu prijimacek akce - Database exception.", se);
        } catch (Exception ex) {
            throw new StagEjbException(CHYBA, ex.getMessage());
        } finally {
            JdbcUtils.closeStatement(st);
            JdbcUtils.closeResultSet(rs);
            JdbcUtils.closeConnection(conn);
        }
        return detailAkce;
    }

    /**
     * Metoda pro ziskani detailu kolidujiciho rozpisu prijimacek
     * 
     * @param terroz_idno
     * @return detail ke kolizi
     * @throws StagEjbException
     */
    private Map getDetailKolidujicihoRozpisuPrijimacek(String terroz_idno, Locale l) throws StagEjbException {
        // Reads from the same casoprostor table but by terroz_idno, so an entrance-exam slot and
        // an entrance-exam term are told apart only by the column used.
        Map detailAkce = null;
        Connection conn = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            conn = sods.getConnection();
            String dotaz =
                    " select *   "
                            + " from  casoprostor j     "
                            + " where j.terroz_idno = ? ";

            st = conn.prepareStatement(dotaz);
            st.setInt(1, Integer.parseInt(terroz_idno));
            rs = st.executeQuery();

            detailAkce = BeanUtils.createRowDTO(rs);
            detailAkce.put("kol_typ", KOLIZE_ROZPIS_PRIJIMACEK);
            rs.close();
            st.close();
            conn.close();

        } catch (SQLException se) {
            throw new StagEjbException(se);
        } catch (Exception ex) {
            throw new StagEjbException(CHYBA, ex.getMessage());
        } finally {
            JdbcUtils.closeStatement(st);
            JdbcUtils.closeResultSet(rs);
            JdbcUtils.closeConnection(conn);
        }
        return detailAkce;
    }

    /**
     * Returns the injected connector unchanged.
     */
    public SpringProxySessionConnector getSpsc() {
        return spsc;
    }

    /**
     * No method checks spsc for null, so it must be set before any write method runs.
     */
    public void setSpsc(SpringProxySessionConnector spsc) {
        this.spsc = spsc;
    }

    public DataSource getSods() {
        return sods;
    }

    /**
     * Needed by every collision-detail lookup except the exam-term one, which goes through
     * zkouskyDAO.
     */
    public void setSods(DataSource sods) {
        this.sods = sods;
    }

    /**
     * @return the zkouskyDAO
     */
    public ZkouskyDAO getZkouskyDAO() {
        return zkouskyDAO;
    }

    /**
     * @param zkouskyDAO
     *            the zkouskyDAO to set
     */
    public void setZkouskyDAO(ZkouskyDAO zkouskyDAO) {
        // Needed by vlozTerminDoGrupy, zmenTerminGrupy and the exam-term collision details, all
        // through getTermInfo.
        this.zkouskyDAO = zkouskyDAO;
    }

}
