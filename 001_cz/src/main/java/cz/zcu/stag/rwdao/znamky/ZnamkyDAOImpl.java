/*
 * Reads and writes student grades through JDBC. Each select method fills a named-parameter map,
 * turns optional sections of a static SQL template on or off with
 * SQLConditionalQueryUtils.parseConditionalQuery and a boolean array, and returns the rows. Each
 * write method opens a connection with getProxyConnection, turns autocommit off, calls a stored
 * procedure with a 90-second timeout, commits, and rethrows any SQLException as the exception
 * DAOUtils.translate builds. zapisZnamkyPrRA walks a ZnamkyPrRABeanList row by row and gathers
 * counters and error text into a ZnamkyVysledkyZapisuBean. The only shared state is the static SQL
 * template fields, which the select methods read on each call.
 */
package cz.zcu.stag.rwdao.znamky;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rwdao.hromadne_operace.manager.HromadneZnamkyXMLConvertor;
import cz.zcu.stag.rwdao.zapisnazkousku.ZapisZkouskyDAOImpl;
import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.support.JdbcUtils;

public class ZnamkyDAOImpl  extends ProxyNamedParameterJdbcDaoSupport implements ZnamkyDAO {

    /**
     * Message key for the RuntimeException thrown when a points value cannot be parsed in
     * zapisZnamkyPrRA.
     */
    private static final String EXCEPTION_GET_HODNOCENI = "exception.Znamky.zapisZnamky";
    private static final String EXCEPTION_GET_HODNOCENI_NEDOSTATECNA_PRAVA = "exception.Znamky.zapisZnamky.nedostatecnaprava";
    /**
     * These templates are public and not final, and each select method reads its template at the
     * moment it is called, so a template must hold its SQL before the matching method runs, and a
     * reassignment affects every instance.
     */
    public static String SQL_SELECT_ZNAMKY_PR;
    public static String SQL_SELECT_ZNAMKY_RA;
    public static String SQL_SELECT_ZNAMKY_TERMIN;
    public static String SQL_SELECT_ZNAMKY_KURZ;
    public static String SQL_SELECT_ZNAMKA_STUDENTA_PREDMETU_NOVE;

    /*
	 * Vytahne znamky pro konkretni predmet
	 *
	 * @param prac_zkr - zkratka pracoviste
	 * @param zkr_predm - zkratka predmetu
	 * @param rok_varianty - rok varianty
	 * @param semestr - semestr, pro ktery hledame znamky
	 * @return seznam studentu, odpovidajici pozadavku vcetne znamek.
	 */
    @Override
    public List selectZnamkyPr(String prac_zkr, String zkr_predm, String rok_varianty, String semestr,
                             String castPrijmeni, String castOsCisla, boolean[] filtry,
                             String hodnoceniFiltr, String termidnoFiltr, String formaStudia, String typStudia,
                             String iSUkoncenymStudiem, String lang) {
        List result = null;

        // Keys must match the named parameters in SQL_SELECT_ZNAMKY_PR; 15 is only the initial
        // capacity.
        Map param = new HashMap(15);
        param.put("par_prac_zkr", prac_zkr);
        param.put("par_zkr_predm", zkr_predm);
        param.put("par_rok_varianty", rok_varianty);
        param.put("par_semestr", semestr);
        // Only the surname prefix is passed through HelperFunctions.fnCsToUpperAsc before binding;
        // the other filters, null included, are bound unchanged.
        param.put("par_cast_prijmeni", HelperFunctions.fnCsToUpperAsc(castPrijmeni));
        param.put("par_cast_os_cisla", castOsCisla);
        param.put("par_hodnoceni", hodnoceniFiltr);
        param.put("par_termidno", termidnoFiltr);
        param.put("par_forma_studia", formaStudia);
        param.put("par_typ_studia", typStudia);
        param.put("par_i_s_ukoncenym_studiem", iSUkoncenymStudiem);

        // Builds ten flags: the first nine are copied from filtry, so filtry needs at least nine
        // entries, and the tenth is true only for a non-null, non-blank termidnoFiltr; e.g. "  "
        // trims to empty and gives false, which keeps the term section of the template switched
        // off.
        boolean[] pomFiltry = { filtry[0], filtry[1], filtry[2], filtry[3], filtry[4], filtry[5], filtry[6], filtry[7], filtry[8],
                (termidnoFiltr != null && !termidnoFiltr.trim().equals(""))  ? true : false};
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZNAMKY_PR, pomFiltry);
        // Every row comes back as a map from column name to value; no matching rows gives an empty
        // list, not null.
        result = getProxyNamedParameterJdbcTemplate().queryForList(sql, param);

        return result;
    }

    /**
     * Vytáhne známky pro rozeširující aktivitu
     * @param roakidno idno rozšiřující aktivity
     * @param castPrijmeni filtr podle řetězce v příjmení
     * @param castOsCisla filtr podle řetězce v osobním čísle
     * @param filtry filtry s informacemi, které jsou zaškrtnuty a odškrtnuty
     * @param hodnoceniFiltr filtr na hodnocení
     * @param termidnoFiltr filtr na termín
     * @param lang informace o jazyce aplikace
     * @return seznam známek pro rozš. aktivitu
     */
    @Override
    public List selectZnamkyRA(Long roakidno, String castPrijmeni, String castOsCisla, boolean[] filtry, String hodnoceniFiltr,
                               String termidnoFiltr, String formaStudia, String typStudia, String iSUkoncenymStudiem, String lang) {
        List result = null;

        Map param = new HashMap(15);
        // Here the activity is identified by its Long key, where selectZnamkyPr uses workplace,
        // subject, year and semester.
        param.put("par_roakidno", roakidno);
        param.put("par_cast_prijmeni", HelperFunctions.fnCsToUpperAsc(castPrijmeni));
        param.put("par_cast_os_cisla", castOsCisla);
        param.put("par_hodnoceni", hodnoceniFiltr);
        param.put("par_termidno", termidnoFiltr);
        param.put("par_forma_studia", formaStudia);
        param.put("par_typ_studia", typStudia);
        param.put("par_i_s_ukoncenym_studiem", iSUkoncenymStudiem);

        // Same ten-flag layout as in selectZnamkyPr: nine flags from filtry plus whether a term
        // filter was given.
        boolean[] pomFiltry = { filtry[0], filtry[1], filtry[2], filtry[3], filtry[4], filtry[5], filtry[6], filtry[7], filtry[8],
                (termidnoFiltr != null && !termidnoFiltr.trim().equals(""))  ? true : false};
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZNAMKY_RA, pomFiltry);
        result = getProxyNamedParameterJdbcTemplate().queryForList(sql, param);

        return result;
    }

    /**
     * Nacte znamky pro daný termín zkoušky
     *
     * @param idno - PK terminu ke zkousce
     * @param filtry filtry s informacemi, které filtry jsou zaškrtnuty a odškrtnuty
     * @return seznam znamek, nebo null, pokud neni zadna
     */
    @Override
    @SuppressWarnings("unchecked")
    public List selectZnamkyTermin(String idno, String castPrijmeni, String castOsCisla, boolean[] filtry, String hodnoceniFiltr,
                                   String formaStudia, String typStudia, String iSUkoncenymStudiem, String lang) {
        List result = null;
        Map param = new HashMap(15);
        // The term key is bound as "idno", and "lang" is also bound, which the other two list
        // queries do not bind.
        param.put("idno", idno);
        param.put("par_cast_prijmeni", HelperFunctions.fnCsToUpperAsc(castPrijmeni));
        param.put("par_cast_os_cisla", castOsCisla);
        param.put("par_hodnoceni", hodnoceniFiltr);
        param.put("par_forma_studia", formaStudia);
        param.put("par_typ_studia", typStudia);
        param.put("par_i_s_ukoncenym_studiem", iSUkoncenymStudiem);
        param.put("lang", lang);

        // filtry is passed as given, without the extra term flag that the other list queries
        // append.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZNAMKY_TERMIN, filtry);

        result = getProxyNamedParameterJdbcTemplate().queryForList(sql, param);
        // Date values in the rows pass through DAOUtils.convertDateToCalendar before the size
        // check.
        result = DAOUtils.convertDateToCalendar(result);

        // An empty result is returned as null rather than as an empty list, so callers must check
        // for null.
        if (result.size() > 0)
            return result;
        else
            return null;
    }

    /**
     * Only two template sections can be switched here, by zpAll and zkAll in that order; the
     * course key, the semester and the finished-study filter are always bound.
     */
    @Override
    public List selectZnamkyKurz(Long elakidno, String semestr, String ukonceneStudium, boolean zpAll, boolean zkAll, boolean ucitel) {
        String sql = SQLConditionalQueryUtils.parseConditionalQuery( SQL_SELECT_ZNAMKY_KURZ, new boolean[]{ zpAll, zkAll } );
        Map param = new HashMap(15);
        param.put("elakidno", elakidno);
        param.put("par_semestr", semestr);
        param.put("par_i_s_ukoncenym_studiem", ukonceneStudium);
        return getProxyNamedParameterJdbcTemplate().queryForList(sql, param);
    }

    /**
     * Sets the excused flag for one student on one term via
     * pg_portal_ucitele.nastav_omluveni_z_terminu. If osCislo, user or role is null, the method
     * returns without touching the database; user and role are only checked, never sent to the
     * procedure.
     */
    @Override
    public void setOmluveniZTerminu(String osCislo, String termidno,
                                    String semestr, String omluven, String user, String role) {
        Connection conn = null;
        CallableStatement cs = null;
        logger.debug("ZnamkyBean: setOmluveniZTerminu() - BEGIN");
        if (osCislo!=null && user!=null && role!=null) {
            try {
                conn = getProxyConnection();
                // With autocommit off, the procedure's changes persist only through the commit
                // below, which is skipped if execute throws.
                conn.setAutoCommit(false);
                logger.debug("ZnamkyBean: setOmluveniZTerminu() - openProxySession is OK");

                cs = conn.prepareCall("{ call pg_portal_ucitele.nastav_omluveni_z_terminu(?,?,?,?) }");
                // The JDBC timeout is in seconds, so a call that runs longer than 90 s ends in an
                // SQLException.
                cs.setQueryTimeout(90);

                cs.setString(1, osCislo);
                cs.setString(2, termidno);
                cs.setString(3, semestr);
                cs.setString(4, omluven);
                cs.execute();

                conn.commit();
                logger.debug("ZnamkyBean: setOmluveniZTerminu() - END");
            }
            catch (SQLException sqlExc) {
                // The SQLException is rethrown as the exception DAOUtils.translate returns, tagged
                // with the method name.
                throw DAOUtils.translate("setOmluveniZTerminu", "setOmluveniZTerminu", sqlExc);
            } finally {
                // Statement and connection are closed on every path; either can still be null if
                // getProxyConnection or prepareCall failed, and JdbcUtils accepts null.
                JdbcUtils.closeStatement(cs);
                JdbcUtils.closeConnection(conn);
            }
        }
    }

    /**
     * Same guard, commit and close pattern as setOmluveniZTerminu, but it calls
     * pg_portal_ucitele.nastav_uspesne_abs_term with the success flag passed through unchanged.
     */
    @Override
    public void setPriznakUspesneAbsolvovalTermin(String osCislo, String termidno,
                                                  String semestr, String uspesneAbsolvoval, String user, String role) {
        Connection conn = null;
        CallableStatement cs = null;
        logger.debug("ZnamkyBean: setPriznakUspesneAbsolvovalTermin() - BEGIN");
        if (osCislo!=null && user!=null && role!=null) {
            try {
                conn = getProxyConnection();
                conn.setAutoCommit(false);
                logger.debug("ZnamkyBean: setPriznakUspesneAbsolvovalTermin() - openProxySession is OK");

                cs = conn.prepareCall("{ call pg_portal_ucitele.nastav_uspesne_abs_term(?,?,?,?) }");
                cs.setQueryTimeout(90);

                cs.setString(1, osCislo);
                cs.setString(2, termidno);
                cs.setString(3, semestr);
                cs.setString(4, uspesneAbsolvoval);
                cs.execute();

                conn.commit();
                logger.debug("ZnamkyBean: setPriznakUspesneAbsolvovalTermin() - END");
            }
            catch (SQLException sqlExc) {
                throw DAOUtils.translate("setPriznakUspesneAbsolvovalTermin", "setPriznakUspesneAbsolvovalTermin",sqlExc);
            } finally {
                JdbcUtils.closeStatement(cs);
                JdbcUtils.closeConnection(conn);
            }
        }
    }

    /**
     * Shared by all methods for BEGIN and END tracing and for the error logged in
     * selectZnamkaStudentaNove.
     */
    private static Logger logger = Logger.getLogger(ZapisZkouskyDAOImpl.class);

    /**
     * Uses "PP" as the application code and passes no term.
     */
    @Override
    public ZnamkyVysledkyZapisuBean zapisZnamkyPrRA(ZnamkyPrRABeanList znamkyPrRABeanList) {
        return zapisZnamkyPrRA(znamkyPrRABeanList, "PP", null);
    }

    /**
     * Zapise znamky ze seznamu
     * @param znamkyPrRABeanList zapisovane znamky
     * @param aplikace aplikace, ze ktere se zapisuje
     */
    @Override
    public ZnamkyVysledkyZapisuBean zapisZnamkyPrRA(ZnamkyPrRABeanList znamkyPrRABeanList, String aplikace) {
        // Passes no term, so procedure parameter 16 is bound as NULL.
        return zapisZnamkyPrRA(znamkyPrRABeanList, aplikace, null);
    }

    /**
     * Writes each row of the list with INSTALL2.PR_ZAPIS_ZNAMKY_PR_RA_NEW2 and commits after each
     * row, so if a later row fails, the earlier rows stay stored. A null or empty list returns
     * null; otherwise the result carries the joined error text and four counters.
     */
    @Override
    public ZnamkyVysledkyZapisuBean zapisZnamkyPrRA(ZnamkyPrRABeanList znamkyPrRABeanList, String aplikace, String termidno) {
        Connection conn = null;
        ZnamkyPrRABean znamkyPrRABean = null;
        String outError = null;
        // Counters: [0] successes of type Zk or BodyPriZppZk, [1] all other successes, [2] errors
        // of type Zk, [3] all other errors.
        int[] vysledky = new int[]{ 0, 0, 0, 0 };

        logger.debug("ZnamkyBean: zapisZnamkyPrRA() - BEGIN");

        if (znamkyPrRABeanList!=null && !znamkyPrRABeanList.isEmpty()) {
            try {
                conn = getProxyConnection();
                conn.setAutoCommit(false);
                logger.debug("ZnamkyBean: zapisZnamkyPrRA() - openProxySession is OK");

                // One connection serves the whole loop; each row gets its own CallableStatement,
                // which is prepared, executed and closed.
                for (int i=0; i<znamkyPrRABeanList.size(); i++) {
                    CallableStatement cs = null;
                    try {
                        znamkyPrRABean = (ZnamkyPrRABean)znamkyPrRABeanList.get(i);
                        cs = conn.prepareCall("{ call INSTALL2.PR_ZAPIS_ZNAMKY_PR_RA_NEW2(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) }");
                        cs.setQueryTimeout(90);
                        cs.setString(1, znamkyPrRABean.getTyp());
                        cs.setString(2, znamkyPrRABean.getHodnidno());
                        // Parameter 3 is always bound as NULL.
                        cs.setNull(3, Types.VARCHAR);

                        // A null or blank points value becomes SQL NULL; otherwise
                        // HromadneZnamkyXMLConvertor.stringToBody parses it, and its
                        // ParseException ends the whole call as a RuntimeException after the
                        // earlier rows were committed.
                        if (znamkyPrRABean.getBody()!=null && znamkyPrRABean.getBody().trim().length()>0)
                            cs.setDouble(4, HromadneZnamkyXMLConvertor.stringToBody(znamkyPrRABean.getBody()).doubleValue());
                        else
                            cs.setNull(4, Types.DOUBLE);

                        cs.setString(5, znamkyPrRABean.getDatum());

                        // The attempt number, and the teacher key below, are parsed with
                        // Long.parseLong when non-empty; a non-numeric value throws
                        // NumberFormatException, which propagates out of the method.
                        if (znamkyPrRABean.getPokus()!=null&&znamkyPrRABean.getPokus().length()>0)
                            cs.setLong(6, Long.parseLong(znamkyPrRABean.getPokus()));
                        else
                            cs.setNull(6, Types.INTEGER);

                        if (znamkyPrRABean.getUcitidno()!=null&&znamkyPrRABean.getUcitidno().length()>0)
                            cs.setLong(7, Long.parseLong(znamkyPrRABean.getUcitidno()));
                        else
                            cs.setNull(7, Types.INTEGER);

                        cs.setString(8, znamkyPrRABean.getJazyk());
                        cs.setString(9, znamkyPrRABean.getOscislo());
                        cs.setString(10, znamkyPrRABean.getPracZkr());
                        cs.setString(11, znamkyPrRABean.getZkrPredm());
                        cs.setString(12, znamkyPrRABean.getRokPlatnosti());
                        cs.setString(13, znamkyPrRABean.getSemestr());
                        // Parameter 14 returns the procedure's status text, read after execute.
                        cs.registerOutParameter(14, Types.VARCHAR);
                        cs.setString(15, aplikace);
                        // The same termidno is bound for every row; a non-empty, non-numeric value
                        // throws NumberFormatException.
                        if(!HelperFunctions.isEmpty(termidno)) {
                            cs.setLong(16, Long.parseLong(termidno));
                        } else {
                            cs.setNull(16, Types.INTEGER);
                        }

                        cs.execute();
                        // Committing per row makes each grade persist whatever happens to later
                        // rows.
                        conn.commit();

                        String vystup = cs.getString(14);

                        // Example: status null or "OK: ..." counts as a success, so a ZppZk row
                        // goes to vysledky[1] and a Zk row to vysledky[0]; "NO_CHANGE" is neither
                        // null nor "OK:", and it is cleared below, so it is counted nowhere.
                        if (vystup==null || vystup.startsWith("OK:")) {
                            if (!ZnamkyPrRABean.TYP_ZKOUSKA_ZAPOCET.equals(znamkyPrRABean.getTyp()) && !ZnamkyPrRABean.TYP_BODY_PRI_ZAPOCTU_PRED_ZKOUSKOU.equals(znamkyPrRABean.getTyp()))
                                vysledky[1]++; // uspesne zapocty
                            else
                                vysledky[0]++; // uspesne zkousky
                        }
                        // "NO_CHANGE" in any letter case, like an "OK:" status, is cleared so that
                        // only real error text reaches outError.
                        if("NO_CHANGE".equalsIgnoreCase(vystup))
                            vystup = null;
                        if (vystup != null && vystup.startsWith("OK:"))
                            vystup = null; // status OK se neresi

                        if (vystup!=null) {
                            // Errors are joined as "oscislo - status" with "<br/>" between them,
                            // e.g. "A01 - msgA<br/>B02 - msgB".
                            if (outError==null) outError = znamkyPrRABean.getOscislo() + " - "  + vystup;
                            else outError+= "<br/>" + znamkyPrRABean.getOscislo() + " - "  + vystup;

                            // Only type Zk counts into vysledky[2]; a BodyPriZppZk error goes to
                            // vysledky[3], although its successes go to vysledky[0].
                            if (ZnamkyPrRABean.TYP_ZKOUSKA_ZAPOCET.equals(znamkyPrRABean.getTyp()))
                                vysledky[2]++;  // chybne body ze zkousky / zapoctu
                            else
                                vysledky[3]++;  // chybne body z cvicene casti
                        }
                    } finally {
                        // Closes this row's statement even when parsing or execute throws.
                        JdbcUtils.closeStatement(cs);
                    }
                    logger.debug("ZnamkyBean: zapisZnamkyPrRA() - execute is OK");
                }

                logger.debug("ZnamkyBean: zapisZnamkyPrRA() - END");
            } catch (SQLException e) {
                // Covers SQLExceptions from opening the connection and from any row; rows
                // committed before the failure stay stored.
                throw DAOUtils.translate("zapisZnamkyPrRA", "zapisZnamkyPrRA", e);
            } catch (ParseException pe) {
                throw new RuntimeException(EXCEPTION_GET_HODNOCENI, pe);
            } finally {
                JdbcUtils.closeConnection(conn);
            }

            // Reached only after every row was processed; outError stays null when no row reported
            // an error.
            return new ZnamkyVysledkyZapisuBean(outError, vysledky);
        }
        else return null;
    }

    /**
     * Registers a student on a term via PG_ZKOUSKY.prihlas_zkousku_ucitel, with the same null
     * guard, commit and close pattern as setOmluveniZTerminu.
     */
    @Override
    public void pridatStudentaNaTermin(String termidno, String osCislo, String semestr, String user, String role) {
        Connection conn = null;
        CallableStatement cs = null;
        logger.debug("ZnamkyBean: pridatStudentaNaTermin() - BEGIN");
        if (osCislo!=null && user!=null && role!=null) {
            try {
                conn = getProxyConnection();
                conn.setAutoCommit(false);
                logger.debug("ZnamkyBean: pridatStudentaNaTermin() - openProxySession is OK");

                cs = conn.prepareCall("{ call PG_ZKOUSKY.prihlas_zkousku_ucitel(?,?,?) }");
                cs.setQueryTimeout(90);

                cs.setString(1, termidno);
                cs.setString(2, osCislo);
                cs.setString(3, semestr);
                cs.execute();

                conn.commit();
                logger.debug("ZnamkyBean: pridatStudentaNaTermin() - END");
            }
            catch (SQLException sqlExc) {
                throw DAOUtils.translate("pridatStudentaNaTermin", "pridatStudentaNaTermin", sqlExc);
            } finally {
                JdbcUtils.closeStatement(cs);
                JdbcUtils.closeConnection(conn);
            }
        }
    }

    /**
     * Reads a single grade for one student and subject; the semester section of the template is
     * switched on only when semestr is non-null.
     */
    @Override
    public Znamka selectZnamkaStudentaNove(String osCislo, String pracovisteZkr, String predmetZkr,
                                           String rokPlatnosti, String semestr, String lang) {
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZNAMKA_STUDENTA_PREDMETU_NOVE,
                new boolean[] {(semestr != null)});
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue("osCislo", osCislo);
        params.addValue("pracovisteZkr", pracovisteZkr);
        params.addValue("predmetZkr", predmetZkr);
        params.addValue("rokPlatnosti", rokPlatnosti);
        params.addValue("semestr", semestr);
        params.addValue("lang", lang);

        try {
            // Uses the plain named-parameter template, not the proxy template the other selects
            // use; the row is mapped by the Znamka constructor from the ResultSet.
            return getNamedParameterJdbcTemplate().queryForObject(sql, params, (resultSet, i) -> new Znamka(resultSet));
        } catch (DataAccessException e){
            logger.error(e);
            return null;
        }
    }

}
