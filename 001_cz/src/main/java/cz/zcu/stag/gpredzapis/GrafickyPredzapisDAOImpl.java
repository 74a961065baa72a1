/*
 * Reads and writes a student's selected courses and timetable actions through Spring JDBC, sending
 * each call to one of the public static SQL strings declared below. Selected-course rows travel as
 * VybranyPredmet beans: the insert reads their properties by name, and the select builds them from
 * result columns. Other queries return raw column maps. The action update exists both as a single
 * statement and as a batch over a list of ids.
 */
package cz.zcu.stag.gpredzapis;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.incrementer.OracleSequenceMaxValueIncrementer;

public class GrafickyPredzapisDAOImpl extends NamedParameterJdbcDaoSupport implements GrafickyPredzapisDAO {

    /**
     * None of these statements has a value here, and each method hands its string straight to the
     * template, so it has to be assigned before that method is called. The positional ones take
     * their ? arguments in the order of the arrays passed below.
     */
    public static String SQL_INSERT_VYBRANY_PREDMET = null;
    public static String SQL_UPDATE_VYBRANY_PREDMET_SEMESTR = null;
    public static String SQL_DELETE_VYBRANY_PREDMET = null;
    public static String SQL_SELECT_VYBRANE_PREDMETY = null;
    public static String SQL_SELECT_PREDMETY_BY_ZKR = null;
    public static String SQL_SELECT_ROZVRHOVE_AKCE = null;
    public static String SQL_UPDATE_VYBRANA_AKCE = null;
    public static String SQL_SELECT_VYSLEDKY_ZAPISU = null;

    public long getNextSvpridno()
    {
        // A new incrementer is built on every call, and each call draws one new value from the
        // Oracle sequence svpridno_seq.
        OracleSequenceMaxValueIncrementer incrementer = new OracleSequenceMaxValueIncrementer(getDataSource(), "svpridno_seq");
        return incrementer.nextLongValue();
    }

    public void insertVybranyPredmet(final VybranyPredmet vybranePredmety)
    {
        // Named parameters in the insert are resolved against the bean's getters, so :svpridno
        // reads getSvpridno() and :os_cislo reads getOs_cislo(). Renaming a VybranyPredmet
        // property therefore changes which parameters the insert can bind.
        BeanPropertySqlParameterSource parameterSource = new BeanPropertySqlParameterSource(vybranePredmety);
        getNamedParameterJdbcTemplate().update(SQL_INSERT_VYBRANY_PREDMET, parameterSource);
    }

    public List selectVybranePredmety(String osCislo, String rok_platnosti) {
        return getJdbcTemplate().query(SQL_SELECT_VYBRANE_PREDMETY,
                new Object[]{osCislo, rok_platnosti}, new RowMapper() {
            // Builds one bean per row. For SQL NULL in the numeric id columns getLong yields 0,
            // and priorita is not read, so it keeps its default 0.
            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                VybranyPredmet vybranePredmety = new VybranyPredmet();

                vybranePredmety.setBlokidno(rs.getLong("blokidno"));
                vybranePredmety.setStplidno(rs.getLong("stplidno"));
                vybranePredmety.setSvpridno(rs.getLong("svpridno"));
                vybranePredmety.setOs_cislo(rs.getString("os_cislo"));
                vybranePredmety.setPrac_zkr(rs.getString("prac_zkr"));
                vybranePredmety.setZkr_predm(rs.getString("zkr_predm"));
                vybranePredmety.setRok_platnosti(rs.getString("rok_platnosti"));
                vybranePredmety.setRok_varianty(rs.getString("rok_varianty"));
                vybranePredmety.setSemestr(rs.getString("semestr"));
                vybranePredmety.setSemestry(rs.getString("semestry"));
                // ls and zs are filled from columns named vyuka_ls and vyuka_zs, not from columns
                // matching the property names.
                vybranePredmety.setLs(rs.getString("vyuka_ls"));
                vybranePredmety.setZs(rs.getString("vyuka_zs"));
                vybranePredmety.setStatut(rs.getString("statut"));
                vybranePredmety.setZapsano(rs.getString("zapsano"));
                return vybranePredmety;
            }
        });
    }

    public void delete(long svpridno, String os_cislo) {
        getJdbcTemplate().update(SQL_DELETE_VYBRANY_PREDMET, new Object[]{new Long(svpridno), os_cislo});
    }

    public int updateSemestr(long svpridno, String semestr, String os_cislo){
        // Returns the number of rows changed, for example 0 when no row matches both svpridno and
        // os_cislo. semestr is bound to the first ?, ahead of the two key values.
        return getJdbcTemplate().update(SQL_UPDATE_VYBRANY_PREDMET_SEMESTR, new Object[]{semestr, new Long(svpridno), os_cislo});
    }

    public List selectPredmetyByZkr(String osCislo, String katedra, String zkrPredmetu, String nazevPredmetu, String rok, String jazyk){
        // Ten positional values: jazyk goes at positions 1, 5 and 9, and osCislo at 2, 8 and 10.
        // Each row comes back as a column-name-to-value map rather than a bean.
        return getJdbcTemplate().queryForList(SQL_SELECT_PREDMETY_BY_ZKR,
                new Object[]{jazyk, osCislo, katedra, zkrPredmetu, jazyk, nazevPredmetu, rok, osCislo, jazyk, osCislo});
    }

    public List selectRozvrhoveAkce(String osCislo, String semestr, String jazyk) {
        return getJdbcTemplate().queryForList(SQL_SELECT_ROZVRHOVE_AKCE,
                new Object[]{osCislo, osCislo, jazyk, osCislo, semestr});
    }

    public void updateVybranaAkce(long roakidno, String vybrano) {
        getJdbcTemplate().update(SQL_UPDATE_VYBRANA_AKCE, new Object[]{vybrano, new Long(roakidno)});
    }

    public void hromadnyUpdateAkci(final List akce)
    {
        // Batch form of updateVybranaAkce with vybrano fixed to "A", run once per list element, so
        // an empty list sends no updates. Each element has to be a Long, or the cast in setValues
        // throws ClassCastException.
        getJdbcTemplate().batchUpdate(SQL_UPDATE_VYBRANA_AKCE, new BatchPreparedStatementSetter(){

            public int getBatchSize() {
                return akce.size();
            }

            public void setValues(PreparedStatement ps, int i) throws SQLException {
                ps.setString(1, "A");
                long roakidno = ((Long)akce.get(i)).longValue();
                System.out.println("roakidno: " + roakidno);
                ps.setLong(2, roakidno);
            }
        });
    }

    public List selectVyslekdyZapisu(String osCislo, String semestr)
    {
        // osCislo and semestr bind to the first and second ? in that order, and each result row is
        // returned as a column map.
        return getJdbcTemplate().queryForList(SQL_SELECT_VYSLEDKY_ZAPISU, new Object[]{osCislo, semestr});
    }

}
