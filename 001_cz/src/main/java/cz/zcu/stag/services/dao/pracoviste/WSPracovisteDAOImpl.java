/*
 * Runs two JDBC queries through the Spring JdbcTemplate inherited from JdbcDaoSupport, so the
 * object needs a DataSource or JdbcTemplate set before either method is called. Each method takes
 * its SQL text from one of the two public static fields. It wraps the resulting rows in a new
 * WSPracovisteListBean. Both queries share one row mapper that turns each row into a
 * WSPracovisteBean, so both statements must return the same set of column names.
 */
package cz.zcu.stag.services.dao.pracoviste;

import cz.zcu.stag.services.types.pracoviste.WSPracovisteBean;
import cz.zcu.stag.services.types.pracoviste.WSPracovisteListBean;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class WSPracovisteDAOImpl extends JdbcDaoSupport implements WSPracovisteDAO {
    public static String SQL_SELECT_PRACOVISTE = "";
    public static String SQL_SELECT_PRACOVISTE_HIERARCHIE = "";

    @Override
    public WSPracovisteListBean selectPracoviste(String zkratka, String nadrazenePracoviste, String typPracoviste) {
        final WSPracovisteListBean res = new WSPracovisteListBean();

        // The three arguments are bound by position to the statement's ? placeholders in the order
        // zkratka, nadrazenePracoviste, typPracoviste. The SQL must list its placeholders in that
        // order, and a null argument is bound as SQL NULL.
        res.setPracoviste(getJdbcTemplate().query(SQL_SELECT_PRACOVISTE,
                new Object[] {zkratka, nadrazenePracoviste, typPracoviste}, pracovisteMapper));
        return res;
    }

    @Override
    public WSPracovisteListBean selectPracovisteHierarchie() {
        final WSPracovisteListBean res = new WSPracovisteListBean();

        res.setPracoviste(getJdbcTemplate().query(SQL_SELECT_PRACOVISTE_HIERARCHIE, pracovisteMapper));
        return res;
    }

    /**
     * The RowMapper is raw, so query returns a raw List that goes straight to setPracoviste. Each
     * mapRow call builds a fresh bean. A column named here but absent from the result set makes
     * the getter throw SQLException.
     */
    public final RowMapper pracovisteMapper = new RowMapper() {
        @Override
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            WSPracovisteBean bean = new WSPracovisteBean();
            bean.setLevel(resultSet.getString("prac_level"));
            bean.setCisloPracoviste(resultSet.getString("cislo_prac"));
            bean.setNadrazenePracoviste(resultSet.getString("nadrazene_pracoviste"));
            bean.setTypPracoviste(resultSet.getString("typ_pracoviste"));
            bean.setTypPracovisteTxt(resultSet.getString("typ_pracoviste_txt"));
            bean.setPlatnostOd(resultSet.getDate("platnost_od"));
            bean.setPlatnostDo(resultSet.getDate("platnost_do"));
            bean.setTypVedouciho(resultSet.getString("typ_vedouciho"));
            bean.setTypVedoucihoTxt(resultSet.getString("typ_vedouciho_txt"));
            bean.setNazev(resultSet.getString("nazev"));
            bean.setAnNazev(resultSet.getString("an_nazev"));
            bean.setZkratka(resultSet.getString("zkratka"));
            // getLong yields 0, not null, when vedouci_ucitidno is SQL NULL, so a row without a
            // value arrives as 0.
            bean.setVedouciUcitIdno(resultSet.getLong("vedouci_ucitidno"));
            bean.setVedouciJmeno(resultSet.getString("vedouci_jmeno"));
            bean.setVedouciPrijmeni(resultSet.getString("vedouci_prijmeni"));
            bean.setCisloPracovisteInterni(resultSet.getString("cislo_prac_int"));
            bean.setIdentifikator(resultSet.getString("identifikator"));
            return bean;
        }
    };
}
