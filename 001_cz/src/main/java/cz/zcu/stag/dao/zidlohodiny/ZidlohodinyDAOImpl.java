/*
 * Runs three report queries through the named-parameter JDBC template inherited from
 * NamedParameterJdbcDaoSupport, so a DataSource or template must be set on the instance before any
 * select runs. Each select method passes the caller's ZidlohodinySearchBean as the parameter
 * source, and one of the three row mappers turns each row into a record object. The SQL texts come
 * from the public static fields, which nothing here assigns. They are shared by every instance and
 * must hold a query before the first call.
 */
package cz.zcu.stag.dao.zidlohodiny;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class ZidlohodinyDAOImpl extends NamedParameterJdbcDaoSupport implements ZidlohodinyDAO {

    /**
     * Named placeholders in these queries, such as :rok, are resolved by
     * BeanPropertySqlParameterSource through the matching getter of the search bean (getRok). Each
     * placeholder name must therefore match a bean property.
     */
    public static String SQL_SELECT_ZIDLOHODINY;

    public static String SQL_SELECT_VYUCTOVANI;

    public static String SQL_SELECT_ZIDLOHODINY_AKCE;

    /**
     * Each column name read here must appear in the SELECT list of SQL_SELECT_ZIDLOHODINY. Numeric
     * columns that are NULL come back as 0 from getInt and getFloat.
     */
    private RowMapper<ZidlohodinyZaznam> zidlohodinyMapper = new RowMapper<ZidlohodinyZaznam>() {

        @Override
        public ZidlohodinyZaznam mapRow(ResultSet rs, int rowNum) throws SQLException {
            ZidlohodinyZaznam zaznam = new ZidlohodinyZaznam();
            zaznam.setFakulta(rs.getString("fakulta"));
            zaznam.setKatedra(rs.getString("katedra"));
            zaznam.setCisloPracoviste(rs.getInt("cislo_prac"));
            zaznam.setFond(rs.getFloat("fond"));
            zaznam.setVlastni(rs.getFloat("vlastni"));
            zaznam.setVenku(rs.getFloat("venku"));
            zaznam.setCizinci(rs.getFloat("cizinci"));
            zaznam.setKomerceVlastni(rs.getFloat("komerce_vlastni"));
            return zaznam;
        }
    };

    /**
     * Maps rows of SQL_SELECT_VYUCTOVANI; cinnost and fond are read with getInt, so a NULL in
     * either becomes 0.
     */
    private RowMapper<VyuctovaniZaznam> vyuctovaniMapper = new RowMapper<VyuctovaniZaznam>() {

        @Override
        public VyuctovaniZaznam mapRow(ResultSet rs, int rowNum) throws SQLException {
            VyuctovaniZaznam zaznam = new VyuctovaniZaznam();
            zaznam.setStredisko(rs.getString("stredisko"));
            zaznam.setZakazka(rs.getString("zakazka"));
            zaznam.setCinnost(rs.getInt("cinnost"));
            zaznam.setFond(rs.getInt("fond"));
            return zaznam;
        }
    };

    private RowMapper<ZidlohodinyAkceZaznam> akceMapper = new RowMapper<ZidlohodinyAkceZaznam>() {

        @Override
        public ZidlohodinyAkceZaznam mapRow(ResultSet rs, int rowNum) throws SQLException {
            ZidlohodinyAkceZaznam zaznam = new ZidlohodinyAkceZaznam();
            zaznam.setFakulta(rs.getString("fakulta"));
            zaznam.setKatedra(rs.getString("katedra"));
            zaznam.setPredmet(rs.getString("predmet"));
            zaznam.setMistnost(rs.getString("mistnost"));
            zaznam.setVlastnik(rs.getString("vlastnik"));
            zaznam.setKapacita(rs.getString("kapacita"));
            zaznam.setDatum(rs.getString("datum"));
            zaznam.setCas(rs.getString("cas"));
            zaznam.setTyp(rs.getString("typ"));
            zaznam.setZidlohodin(rs.getFloat("zidlohodin"));
            zaznam.setCena(rs.getInt("cena"));
            return zaznam;
        }
    };

    @Override
    public List<ZidlohodinyZaznam> selectZidlohodiny(ZidlohodinySearchBean searchBean) {
        // Returns one record per row and an empty list when nothing matches. The mapper is a
        // field, so one instance serves every call and keeps no per-row state.
        return getNamedParameterJdbcTemplate().query(
                SQL_SELECT_ZIDLOHODINY,
                new BeanPropertySqlParameterSource(searchBean),
                zidlohodinyMapper);
    }

    @Override
    public List<VyuctovaniZaznam> selectVyuctovani(ZidlohodinySearchBean searchBean) {
        return getNamedParameterJdbcTemplate().query(
                SQL_SELECT_VYUCTOVANI,
                new BeanPropertySqlParameterSource(searchBean),
                vyuctovaniMapper);
    }

    @Override
    public List<ZidlohodinyAkceZaznam> selectZidlohodinyAkce(ZidlohodinySearchBean searchBean) {
        return getNamedParameterJdbcTemplate().query(
                SQL_SELECT_ZIDLOHODINY_AKCE,
                new BeanPropertySqlParameterSource(searchBean),
                akceMapper);
    }
}
