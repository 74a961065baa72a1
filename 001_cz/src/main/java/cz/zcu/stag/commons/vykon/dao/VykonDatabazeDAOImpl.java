package cz.zcu.stag.commons.vykon.dao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Implementace DAO
 *
 */
public class VykonDatabazeDAOImpl extends NamedParameterJdbcDaoSupport implements VykonDatabazeDAO {

    // nastavuje se externe
    public static String SQL_SELECT_DATA_PREDZ;

    @Override
    public List<MereniPredzapisSetting> selectDataProTestPredzapisu() {
        return getJdbcTemplate().query(SQL_SELECT_DATA_PREDZ, new MereniPredzapisSettingMapper());
    }

    private class MereniPredzapisSettingMapper implements RowMapper<MereniPredzapisSetting> {

        @Override
        public MereniPredzapisSetting mapRow(ResultSet rs, int rowNum) throws SQLException {
            MereniPredzapisSetting item = new MereniPredzapisSetting();
            item.setOsCislo(rs.getString("os_cislo"));
            item.setPracZkr(rs.getString("prac_zkr"));
            item.setZkrPredm(rs.getString("zkr_predm"));
            item.setRok(rs.getString("rok"));
            item.setSemestr(rs.getString("semestr"));
            item.setStatut(rs.getString("statut"));
            item.setStplIdno(rs.getLong("stplidno"));
            item.setRoakIdnoPr(rs.getLong("roakidno_pr"));
            item.setRoakIdnoCv(rs.getLong("roakidno_cv"));
            return item;
        }
    }
    
}
