/*
 * Reads arrivals of academic staff for the Erasmus web service from the database through Spring's
 * named-parameter JDBC support. selectPrijezdy binds the given zastIdno under the name zastIdno,
 * runs the SQL held in the static SQL_SELECT_PRIJEZDY, and passes each result row to
 * prijezdyMapper, which builds one WSPrijezdBean per row. The resulting list is wrapped in a
 * WSPrijezdListBean, and SQL_SELECT_PRIJEZDY must be assigned before the first call.
 */
package cz.zcu.stag.services.dao.ects;

import cz.zcu.stag.services.types.ects.WSPrijezdBean;
import cz.zcu.stag.services.types.ects.WSPrijezdListBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Implementace rozhraní WSEctsDAO
 *
 */

public class WSEctsDAOImpl extends NamedParameterJdbcDaoSupport implements WSEctsDAO {

    /*  dotaz vrací údaje pro webovou službu Erasmus - Příjezdy akademických pracovníků - list bean */
    public static String SQL_SELECT_PRIJEZDY;

    /**
     * Rows come back in result-set order, and with no matching rows the template yields an empty
     * list, so the wrapper holds an empty list rather than null.
     */
    @Override
    public WSPrijezdListBean selectPrijezdy(Integer zastIdno) {
        Map<String,Object> params = new HashMap<>(1);
        // The key must match the named parameter in SQL_SELECT_PRIJEZDY, and a null zastIdno is
        // bound as SQL NULL.
        params.put("zastIdno", zastIdno);
        return new WSPrijezdListBean(getNamedParameterJdbcTemplate().query(SQL_SELECT_PRIJEZDY, params, prijezdyMapper));
    }


    /* mapper vracející příjezdy akademických pracovníků */
    private RowMapper<WSPrijezdBean> prijezdyMapper = new RowMapper<WSPrijezdBean>() {
        // The template calls this once per row, rowNum is not used, and each bean depends only on
        // the current row.
        @Override
        public WSPrijezdBean mapRow(ResultSet rs, int rowNum) throws SQLException {

            // maper vracející detail příjezdového pracovníka
            WSPrijezdBean bean = new WSPrijezdBean();
            // These column labels must match the aliases the query returns, or getString throws
            // SQLException for an unknown column.
            bean.setJmeno(rs.getString("jmeno"));
            bean.setPrijmeni(rs.getString("prijmeni"));
            bean.setRodneCislo(rs.getString("rod_cislo"));
            bean.setPohlavi(rs.getString("pohlavi"));
            bean.setCisloPasu(rs.getString("cislo_pasu"));
            bean.setStatniPrislusnost(rs.getString("statni_prislusnost"));
            bean.setTrvaleBydlisteStat(rs.getString("trvala_stat"));
            bean.setTrvaleBydlisteObec(rs.getString("trvala_obec"));
            bean.setTrvaleBydlistePSC(rs.getString("trvala_psc"));
            bean.setTrvaleBydlisteUlice(rs.getString("trvala_ulice"));
            bean.setTrvaleBydlisteCisloDomu(rs.getString("trvala_cislo_domu"));
            bean.setEmail(rs.getString("email"));
            // Dates arrive as java.sql.Date values and stay null when the column is SQL NULL.
            bean.setDatumNarozeni(rs.getDate("datum_naroz"));
            bean.setNarozeniStat(rs.getString("narozeni_stat"));
            bean.setVysilajiciSkola(rs.getString("vysilajici_skola"));
            bean.setStudijniProgram(rs.getString("studijni_program"));
            bean.setTypProgramu(rs.getString("typ_programu"));
            bean.setDatumPredpokladanehoPrijezdu(rs.getDate("datum_predpokladaneho_prijezdu"));
            bean.setDatumPredpokladanehoOdjezdu(rs.getDate("datum_predpokladaneho_odjezdu"));
            bean.setDatumPrijezdu(rs.getDate("datum_prijezdu"));
            bean.setDatumOdjezdu(rs.getDate("datum_odjezdu"));
            bean.setFinancovani(rs.getString("financovani"));
            bean.setZadostOKolej(rs.getString("zada_o_kolej"));
            // getInt yields 0 for SQL NULL, so a missing zastIdno becomes 0 here, unlike the four
            // IDNO columns below.
            bean.setZastIdno(rs.getInt("zastIdno"));
            bean.setStavMobility(rs.getString("stav_mobility"));
            // Checking getObject first keeps SQL NULL as null instead of getInt's 0, so a row with
            // no value in this column leaves the field null.
            bean.setUcitIdnoDcAdministrace(rs.getObject("ucitidno_dc_administrace") == null ? null : rs.getInt("ucitidno_dc_administrace"));
            bean.setUcitIdnoDcPodpis(rs.getObject("ucitidno_dc_podpis") == null ? null : rs.getInt("ucitidno_dc_podpis"));
            bean.setUcitIdnoIcAdministrace(rs.getObject("ucitidno_ic_administrace") == null ? null : rs.getInt("ucitidno_ic_administrace"));
            bean.setUcitIdnoIcPodpis(rs.getObject("ucitidno_ic_podpis") == null ? null : rs.getInt("ucitidno_ic_podpis"));
            bean.setJmenoDcAdministrace(rs.getString("jmeno_dc_administrace"));
            bean.setJmenoDcPodpis(rs.getString("jmeno_dc_podpis"));
            bean.setJmenoIcAdministrace(rs.getString("jmeno_ic_administrace"));
            bean.setJmenoIcPodpis(rs.getString("jmeno_ic_podpis"));
            bean.setPrihlaskaVlozena(rs.getDate("date_of_insert"));

            return bean;
        }
    };
}
