/*
 * Reads students' bulk grade rows for a course and writes credit and exam results back through a
 * stored procedure, one call per result. The read path fills a named-parameter map, picks the
 * active parts of a conditional query from five flags, and maps each row with the shared row
 * mapper. The write path walks the supplied items in order on one connection and records a result
 * line per outcome in the caller's HUResult. It also updates that object's saved and performed
 * counters. A SQL error stops the loop, is recorded there too, and is rethrown.
 */
package cz.zcu.stag.rwdao.hromadne_operace;

import cz.zcu.stag.hromadne_operace.manager.HUResult;
import cz.zcu.stag.hromadne_operace.manager.HUResultItem;
import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * Gets its connection and JDBC template from the proxy DAO support base class; holds no per-call
 * state, so each method works only on its arguments and the static fields.
 */
public class HromadneZnamkyDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements HromadneZnamkyDAO {
    private static final Logger logger = Logger.getLogger(HromadneZnamkyDAOImpl.class);
    /**
     * Read once when the class loads, so a later change of the logger level does not switch the
     * debug messages on or off.
     */
    private final static boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Public and non-final, so both can be reassigned from outside; the methods read them at call
     * time rather than copying them.
     */
    public static String SQL_SELECT_HROM_ZNAMKY = "";
    public static String SQL_PR_ZAPIS_ZNAMKY = "";

    /**
     * A single stateless mapper instance shared by every query call.
     */
    private final static HromadnaZnamkaMapper hromZnamkaMapper = new HromadnaZnamkaMapper();

    @Override
    public List<HromadnaZnamkaBean> selectHromadneZnamky(String prac_zkr, String zkr_predm,
            String rok_varianty, String semestr, Long roakidno, Long termidno, boolean vracetIUznane) {
        // Delegates with no group and no student number, so the student and group flags passed to
        // the conditional query are both false.
        return selectHromadneZnamky(prac_zkr, zkr_predm, rok_varianty, semestr, roakidno, termidno, null, null, vracetIUznane);
    }

    @Override
    public List<HromadnaZnamkaBean> selectHromadneZnamky(String prac_zkr, String zkr_predm,
            String rok_varianty, String semestr, Long roakidno, Long termidno, String osCislo, boolean vracetIUznane) {
        // Delegates with no group id; the student number alone narrows the query.
        return selectHromadneZnamky(prac_zkr, zkr_predm, rok_varianty, semestr, roakidno, termidno, null, osCislo, vracetIUznane);
    }

    @Override
    public List<HromadnaZnamkaBean> selectHromadneZnamky(String prac_zkr, String zkr_predm,
            String rok_varianty, String semestr, Long roakidno, Long termidno, Long skupIdno, String osCislo, boolean vracetIUznane) {
        // Null arguments still go into the map, so every named parameter is bound even when its
        // condition is switched off.
        Map<String, Object> map = new HashMap<>(6);
        map.put("par_prac_zkr", prac_zkr);
        map.put("par_zkr_predm", zkr_predm);
        map.put("par_rok_varianty", rok_varianty);
        map.put("par_semestr", semestr);
        map.put("par_roakidno", roakidno);
        map.put("par_termidno", termidno);
        map.put("par_skupidno", skupIdno);
        map.put("par_os_cislo", osCislo);
        try {
            // The flags are positional: the student number, group, roakidno, termidno, then the
            // inverted "return recognised too" option. Reordering them changes which conditions
            // the call sees. An empty student number counts like null here, because isEmpty is
            // true for both.
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_HROM_ZNAMKY, new boolean[] {
                !StringUtils.isEmpty(osCislo),
                skupIdno != null,
                roakidno != null,
                termidno != null,
                !vracetIUznane
            });
            // Each row becomes one HromadnaZnamkaBean through the mapper below, in the order the
            // database returns them.
            return getNamedParameterJdbcTemplate().query(sql, map, hromZnamkaMapper);
        } catch (DataAccessException e) {
            // The failure is only logged, so a caller gets the same empty list for a database
            // error as for no matching rows.
            logger.error("Pri ziskavani hromadneho seznamu znamek", e);
            return Collections.emptyList();
        }
    }

    @Override
    public void zapisZnamky(long ucitIdno, List hromadneZnamky, HUResult huResult) {
        // Kept outside the try so the finally block can close whatever was opened, including a
        // statement left open when a call throws mid-item.
        Connection conn = null;
        CallableStatement cs = null;
        String sql = SQL_PR_ZAPIS_ZNAMKY;
        final String DATE_FORMAT = "dd.MM.yyyy";
        // Dates go to the procedure as text in day.month.four-digit-year form. A missing date is
        // bound as a typed DATE null instead.
        final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);

        if (isDebugEnabled) {
            logger.debug("Zapis hromadnych znamek - BEGIN:");
        }

        // A null or empty list returns before any connection is taken and leaves huResult
        // untouched; the BEGIN debug line has already been logged by then.
        if (hromadneZnamky == null || hromadneZnamky.isEmpty()) {
            return;
        }
        try {
            // One connection serves every item; a new statement is prepared for each procedure
            // call.
            conn = getProxyConnection();
            int index = 0;
            for (Iterator iteratorZzpr = hromadneZnamky.iterator(); iteratorZzpr.hasNext();) {
                HromadnaZnamkaBean znamka = (HromadnaZnamkaBean)iteratorZzpr.next();
                
                if (isDebugEnabled) {
                    logger.debug("Zapis znamky: " + znamka);
                }

                // Becomes false only when a procedure reply is not recognised. In that case the
                // item is not added to the performed count, although its other part may still have
                // been saved.
                boolean zpracovanaOk = true;
                index++;

                // The credit part runs before the exam part for the same item, and both may run
                // for one item.
                if (znamka.isNastavovatZapocet()) {
                    String prefix = "Položka číslo " + index + " (student " + znamka.getOs_cislo() + ") - Zápočet před zkouškou";
                    HUResultItem res = new HUResultItem(znamka.getIdentifikatorZppZk(), 0, prefix + ": Uloženo");
                    
                    // Parameter 1 picks the record kind, parameter 2 is always null, and 15 is a
                    // constant. Parameters 9–13 identify the student and course for the procedure,
                    // and 14 carries its reply.
                    cs = conn.prepareCall(sql);
                    cs.setQueryTimeout(90);
                    cs.setString(1, "ZppZk"); // p_typ
                    cs.setNull(2, Types.INTEGER); // p_idno
                    cs.setString(3, znamka.getZapocet_hodnoceni()); // p_hodnoceni
                    cs.setNull(4, Types.DOUBLE); // p_body
                    // Zero or negative attempt and teacher ids below are bound as NULL. The mapper
                    // reads these columns with getInt and getLong, which turn SQL NULL into 0, so
                    // a NULL read in is sent back as NULL.
                    if (znamka.getZapocet_datum() != null) {
                        cs.setString(5, dateFormat.format(znamka.getZapocet_datum())); // p_datum_zapisu                    
                    } else {
                        cs.setNull(5, Types.DATE); // p_datum_zapisu
                    }
                    if (znamka.getZapocet_pokus() > 0) {
                        cs.setLong(6, znamka.getZapocet_pokus()); // p_pokus
                    } else {
                        cs.setNull(6, Types.INTEGER); // p_pokus
                    }
                    if (znamka.getZapocet_ucitidno() > 0) {
                        cs.setLong(7, znamka.getZapocet_ucitidno()); // p_ucitidno
                    } else {
                        cs.setNull(7, Types.INTEGER); // p_ucitidno
                    }
                    // The credit call never sends a language, and it sends no points; only the
                    // exam call sets these.
                    cs.setString(8, null); // p_prijazyk
                    cs.setString(9, znamka.getOs_cislo()); // p_os_cislo
                    cs.setString(10, znamka.getPrac_zkr()); // p_prac_zkr
                    cs.setString(11, znamka.getZkr_predm()); // p_zkr_predm
                    cs.setString(12, znamka.getRok_varianty()); // p_rok_varianty
                    cs.setString(13, znamka.getSemestr()); // p_semestr
                    cs.registerOutParameter(14, Types.VARCHAR); // p_error_output
                    cs.setString(15, "WS"); // p_docuid

                    cs.execute();

                    // An "OK" reply in any letter case is turned into null, the same as a null
                    // reply, so both count as saved with the default "Uloženo" text.
                    String returned = cs.getString(14);
                    if ("OK".equalsIgnoreCase(returned)) {
                        // očekávaný návrat byl 'OK'
                        returned = null;
                    }
                    logger.info("Hromadny zapis zapoctu pred zkouskou, vysledek: '" + ((returned == null) ? "OK" : returned) + ", znamka: " + znamka.toString());
                    // Replies fall into three cases. "NO_CHANGE" (any case) gets level 1 and is
                    // not counted as saved. A reply starting with "OK:" plus more text gets level
                    // 0, counts as saved, and shows the text after the colon; "OK:done" shows
                    // "done". Anything else, including a bare "OK:" or a lowercase "ok:x", gets
                    // level 3 and marks the item as failed.
                    if (returned != null) {
                        // nejspíše se nejedná o fatální chybu...
                        if ("NO_CHANGE".equalsIgnoreCase(returned)) {
                            res.setLevel(1);
                            res.setText(prefix + ": Nebylo třeba měnit, záznam již je v databázi uložen");
                        } else if (returned.startsWith("OK:") && returned.length() > 3) {
                            res.setLevel(0);
                            res.setText(prefix + ": Uloženo v pořádku. " + returned.substring(3));
                            huResult.setItemsZpSaved(huResult.getItemsZpSaved() + 1);
                        } else {
                            res.setLevel(3);
                            res.setText(prefix + ": " + returned);
                            zpracovanaOk = false;
                        }
                    } else {
                        huResult.setItemsZpSaved(huResult.getItemsZpSaved() + 1);
                    }
                    huResult.addItem(res);

                    // Closing here and setting the field to null keeps the finally block from
                    // closing the same statement a second time.
                    JdbcUtils.closeStatement(cs);
                    cs = null;
                } else if (znamka.isZapomenutoHodnoceniZapocet()) {
                    String prefix = "Položka číslo " + index + " (student " + znamka.getOs_cislo() + ") - Zápočet před zkouškou";
                    HUResultItem res = new HUResultItem(znamka.getIdentifikatorZppZk(), 2, prefix + ": Nic neuloženo - ve zdrojovém souboru bylo vyplněno datum, chybělo však hodnocení - nejedná se o omyl?");
                    huResult.addItem(res);
                }

                // Checked independently of the credit branch, so an item can produce up to two
                // procedure calls and two result lines.
                if (znamka.isNastavovatZkousku()) {
                    String prefix = "Položka číslo " + index + " (student " + znamka.getOs_cislo() + ") - Zkouška";
                    HUResultItem res = new HUResultItem(znamka.getIdentifikatorZk(), 0, prefix + ": " + "Uloženo");

                    cs = conn.prepareCall(sql);
                    cs.setQueryTimeout(90);
                    cs.setString(1, "Zk"); // p_typ
                    cs.setNull(2, Types.INTEGER); // p_idno
                    cs.setString(3, znamka.getZkouska_hodnoceni()); // p_hodnoceni
                    // Points are optional: a null Double is bound as a typed DOUBLE null, not as
                    // 0.
                    if (znamka.getZkouska_body() != null) {
                        cs.setDouble(4, znamka.getZkouska_body()); // p_body
                    } else {
                        cs.setNull(4, Types.DOUBLE); // p_body
                    }
                    if (znamka.getZkouska_datum() != null) {
                        cs.setString(5, dateFormat.format(znamka.getZkouska_datum())); // p_datum_zapisu
                    } else {
                        cs.setNull(5, Types.DATE); // p_datum_zapisu
                    }
                    if (znamka.getZkouska_pokus() > 0) {
                        cs.setLong(6, znamka.getZkouska_pokus()); // p_pokus
                    } else {
                        cs.setNull(6, Types.INTEGER); // p_pokus
                    }
                    if (znamka.getZkouska_ucitidno() > 0) {
                        cs.setLong(7, znamka.getZkouska_ucitidno()); // p_ucitidno
                    } else {
                        cs.setNull(7, Types.INTEGER); // p_ucitidno
                    }
                    // Unlike the credit call, the exam call sends the language read by the mapper
                    // from the "jazyk" column.
                    cs.setString(8, znamka.getZkouska_jazyk()); // p_prijazyk
                    cs.setString(9, znamka.getOs_cislo()); // p_os_cislo
                    cs.setString(10, znamka.getPrac_zkr()); // p_prac_zkr
                    cs.setString(11, znamka.getZkr_predm()); // p_zkr_predm
                    cs.setString(12, znamka.getRok_varianty()); // p_rok_varianty
                    cs.setString(13, znamka.getSemestr()); // p_semestr
                    cs.registerOutParameter(14, Types.VARCHAR); // p_error_output
                    cs.setString(15, "WS"); // p_docuid

                    cs.execute();

                    // The exam reply is handled by the same three-way rule as the credit reply,
                    // but saved exams increase the exam counter instead of the credit one.
                    String returned = cs.getString(14);
                    if ("OK".equalsIgnoreCase(returned)) {
                        // očekávaný návrat byl 'OK'
                        returned = null;
                    }
                    logger.info("Hromadny zapis zkousky, vysledek: '" + ((returned == null) ? "OK" : returned) + ", znamka: " + znamka.toString());
                    if (returned != null) {
                        // vygenerovalo to nějakou chybu, načti ji a je třeba ji vypsat
                        // nejspíše se nejedná o fatální chybu...
                        if ("NO_CHANGE".equalsIgnoreCase(returned)) {
                            res.setLevel(1);
                            res.setText(prefix + ": Nebylo třeba měnit, záznam již je v databázi uložen");
                        } else if (returned.startsWith("OK:") && returned.length() > 3) {
                            res.setLevel(0);
                            res.setText(prefix + ": Uloženo v pořádku. " + returned.substring(3));
                            huResult.setItemsZkSaved(huResult.getItemsZkSaved() + 1);
                        } else {
                            res.setLevel(3);
                            res.setText(prefix + ": " + returned);
                            zpracovanaOk = false;
                        }
                    } else {
                        huResult.setItemsZkSaved(huResult.getItemsZkSaved() + 1);
                    }
                    huResult.addItem(res);

                    JdbcUtils.closeStatement(cs);
                    cs = null;
                } else if (znamka.isZapomenutoHodnoceniZkouska()) {
                    String prefix = "Položka číslo " + index + " (student " + znamka.getOs_cislo() + ") - Zkouška";
                    HUResultItem res = new HUResultItem(znamka.getIdentifikatorZk(), 2, prefix + ": Nic neuloženo - ve zdrojovém souboru bylo vyplněno datum, chybělo však hodnocení a/nebo body - nejedná se o omyl?");
                    huResult.addItem(res);
                }

                // This can be added on top of a level-2 warning from the branches above. The item
                // still counts as performed, because zpracovanaOk stays true when no call was
                // made.
                if (!znamka.isNastavovatZapocet() && !znamka.isNastavovatZkousku()) {
                    String prefix = "Položka číslo " + index + " (student " + znamka.getOs_cislo() + ")";
                    HUResultItem res = new HUResultItem(znamka.getIdentifikator(), 1, prefix + ": Ve vstupním souboru nebyly žádné informace o zkoušce či zápočtu k importu");
                    huResult.addItem(res);
                }
                // For example, a credit reply of "NO_CHANGE" and an exam reply of "OK" leave the
                // credit counter unchanged and add one to the exam counter. The item still counts
                // as performed.
                if (zpracovanaOk) {
                    huResult.setItemsPerformed(huResult.getItemsPerformed() + 1);
                }
                
            } // end for
        } catch (SQLException e) {
            // Items before the failing one keep their result lines and counters; the remaining
            // items are not processed.
            DataAccessException accessException = DAOUtils.translate("zapisZnamky", sql, e);
            huResult.addExceptionItem(null, accessException);
            
            throw accessException;
        } finally {
            // Runs on both normal completion and failure; cs is non-null here only if a statement
            // was still open when the exception was thrown.
            JdbcUtils.closeStatement(cs);
            JdbcUtils.closeConnection(conn);
        }
    }

    /**
     * Copies one result row into a bean by column name; any missing column makes the query fail
     * with a SQLException.
     */
    private static class HromadnaZnamkaMapper implements RowMapper<HromadnaZnamkaBean> {

        @Override
        public HromadnaZnamkaBean mapRow(ResultSet resultSet, int i) throws SQLException {
            HromadnaZnamkaBean bean = new HromadnaZnamkaBean();
            bean.setPrac_zkr(resultSet.getString("prac_zkr"));
            bean.setZkr_predm(resultSet.getString("zkr_predm"));
            bean.setRok_varianty(resultSet.getString("rok_varianty"));
            bean.setSemestr(resultSet.getString("semestr"));
            bean.setOs_cislo(resultSet.getString("os_cislo"));
            bean.setJmeno(resultSet.getString("jmeno"));
            bean.setPrijmeni(resultSet.getString("prijmeni"));
            bean.setTitul(resultSet.getString("titul"));
            bean.setZkouska_jazyk(resultSet.getString("jazyk"));
            bean.setPrerekvizity(resultSet.getString("prerekvizity"));
            bean.setPredmetUznany(resultSet.getString("predmet_uznany"));
            // The getObject check keeps SQL NULL as a null Integer instead of the 0 that getInt
            // would return.
            bean.setZapocet_tyhoidno(resultSet.getObject("ZAPOCET_TYHOIDNO") == null ? null : resultSet.getInt("ZAPOCET_TYHOIDNO"));
            bean.setZapocet_hodnidno(resultSet.getObject("ZAPOCET_HODNIDNO") == null ? null : resultSet.getInt("ZAPOCET_HODNIDNO"));
            bean.setZapocet_datum(resultSet.getDate("zapocet_datum"));
            bean.setZapocet_hodnoceni(resultSet.getString("zapocet_hodnoceni"));
            // Unlike the id columns above, attempt and teacher id are read as primitives, so NULL
            // arrives as 0; the write path treats 0 as "not given".
            bean.setZapocet_pokus(resultSet.getInt("zapocet_pokus"));
            bean.setZapocet_ucitidno(resultSet.getLong("zapocet_ucitidno"));
            bean.setZapocet_ucitel_jmeno(resultSet.getString("zapocet_ucitel"));
            bean.setZapocet_uznan(resultSet.getString("zapocet_uznano"));

            bean.setZkouska_tyhoidno(resultSet.getObject("ZKOUSKA_TYHOIDNO") == null ? null : resultSet.getInt("ZKOUSKA_TYHOIDNO"));
            bean.setZkouska_hodnidno(resultSet.getObject("ZKOUSKA_HODNIDNO") == null ? null : resultSet.getInt("ZKOUSKA_HODNIDNO"));
            bean.setZkouska_datum(resultSet.getDate("zkouska_datum"));
            bean.setZkouska_hodnoceni(resultSet.getString("zkouska_hodnoceni"));
            // Points keep NULL as a null Double, which the write path binds back as a typed DOUBLE
            // null.
            bean.setZkouska_body(resultSet.getObject("zkouska_body") == null ? null : resultSet.getDouble("zkouska_body"));
            bean.setZkouska_pokus(resultSet.getInt("zkouska_pokus"));
            bean.setZkouska_typ_hodnoceni(resultSet.getString("zkouska_typ_hodnoceni"));
            bean.setZkouska_ucitidno(resultSet.getLong("zkouska_ucitidno"));
            bean.setZkouska_ucitel_jmeno(resultSet.getString("zkouska_ucitel"));
            // Only "A" in either case gives true; null or any other value gives false.
            bean.setMaZapocetPredZk("A".equalsIgnoreCase(resultSet.getString("ma_zp_pred_zk")));
            bean.setLicence_isic(resultSet.getString("LICENCE_ISIC"));
            bean.setVizualni_id(resultSet.getString("VIZUALNI_ID"));
            
            bean.setStavAbsolvovani(resultSet.getString("stav_absolvovani"));
            
            return bean;
        }
    }

}
