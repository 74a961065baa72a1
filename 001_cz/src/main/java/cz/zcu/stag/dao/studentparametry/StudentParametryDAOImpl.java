/*
 * Loads all rows of a configured query and returns them as a list of groups, where each group is a
 * run of consecutive rows with the same domena. The query string comes from the static field, the
 * row mapper turns each row into a Polozka, and rozdelPolozky does the grouping, so the query's
 * ORDER decides which rows end up together.
 */
package cz.zcu.stag.dao.studentparametry;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class StudentParametryDAOImpl extends NamedParameterJdbcDaoSupport implements StudentParametryDAO {

    /**
     * Static and non-final, so it must be assigned before selectKategoriePodminek runs; the query
     * must return columns named domena, text and pocet for the row mapper.
     */
    public static String SQL_SELECT_POLOZKY;

    @Override
    public List<List<Polozka>> selectKategoriePodminek() {
        List<Polozka> listPolozek = getPolozka();
        return rozdelPolozky(listPolozek);
    }

    private List<Polozka> getPolozka() {
        return getJdbcTemplate().query(SQL_SELECT_POLOZKY, rowMapper);
    }

    private RowMapper<Polozka> rowMapper = new RowMapper<Polozka>() {
        @Override
        public Polozka mapRow(ResultSet rs, int rowNum) throws SQLException {
            Polozka polozka = new Polozka();
            polozka.setDomena(rs.getString("domena"));
            polozka.setText(rs.getString("text"));
            polozka.setPocet(rs.getString("pocet"));
            return polozka;
        }
    };

    /**
     * Rozdeli po sobe jdouci polozky do skupin podle domeny.
     */
    private List<List<Polozka>> rozdelPolozky(List<Polozka> listPolozek) {
        List<List<Polozka>> listPolozekDomen = new ArrayList<>();
        List<Polozka> temp = new ArrayList<>();
        int indexPolozky = 0;
        int indexDomeny = 0;
        for (int i = 0; i < listPolozek.size(); i++) {
            String nazevPolozky = listPolozek.get(i).getDomena();
            if (indexPolozky == 0) { // pro i=0
                temp.add(indexPolozky, listPolozek.get(i));
                indexPolozky++;
            } else {
                if (nazevPolozky.equals(temp.get(indexPolozky - 1).getDomena())) {
                    temp.add(indexPolozky, listPolozek.get(i));
                    indexPolozky++;
                } else {
                    listPolozekDomen.add(indexDomeny, temp);
                    indexDomeny++;
                    temp = new ArrayList<>();
                    indexPolozky = 0;
                    temp.add(indexPolozky, listPolozek.get(i));
                    indexPolozky++;
                }
            }
        }
        // Flushes the last open group; on empty input this adds the empty temp list, so the result
        // is one empty group rather than an empty list.
        listPolozekDomen.add(indexDomeny, temp);
        return listPolozekDomen;
    }
}
