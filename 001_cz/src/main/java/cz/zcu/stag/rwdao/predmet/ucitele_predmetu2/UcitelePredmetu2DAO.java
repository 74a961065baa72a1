/*
 * Declares the data-access contract over UcitelData and UcitelePredmetu2Data: one list query
 * driven by UcitelePredmetu2SearchBean, one single-row lookup, and four writes that each return an
 * int. It also holds UCITEL_DATA_ROW_MAPPER, a shared mapper that the implementation uses for the
 * single-row lookup.
 */
package cz.zcu.stag.rwdao.predmet.ucitele_predmetu2;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public interface UcitelePredmetu2DAO {

    List<UcitelePredmetu2Data> selectUcitelePredmetu(UcitelePredmetu2SearchBean searchBean);

    UcitelData selectKonkretniUcitelPredmetu(UcitelData ucitelData);

    /**
     * Interface fields are implicitly public static final, so this anonymous mapper is one shared
     * instance, and it keeps no state between rows.
     */
    RowMapper<UcitelData> UCITEL_DATA_ROW_MAPPER = new RowMapper<UcitelData>() {
        public UcitelData mapRow(ResultSet rs, int rowNum) throws SQLException {
            UcitelData ucitelData = new UcitelData();
            ucitelData.setKatedra(rs.getString("prac_zkr"));
            ucitelData.setPredmet(rs.getString("zkr_predm"));
            ucitelData.setRok(rs.getString("rok_varianty"));
            ucitelData.setUcitidno(rs.getInt("ucitidno"));
            ucitelData.setGarant(rs.getString("garant"));
            ucitelData.setPrednasejici(rs.getString("prednasejici"));
            ucitelData.setCvicici(rs.getString("cvicici"));
            ucitelData.setSeminarici(rs.getString("seminarici"));
            ucitelData.setExaminator(rs.getString("examinator"));
            ucitelData.setSchvalujiciZadost(rs.getString("schvalujici_zadost"));
            // getInt returns 0 for SQL NULL, so all three percentages come back as 0, never null.
            ucitelData.setPrednasejiciProcent(rs.getInt("prednasejici_procent"));
            ucitelData.setCviciciProcent(rs.getInt("cvicici_procent"));
            ucitelData.setSeminariciProcent(rs.getInt("seminarici_procent"));

            return ucitelData;
        }
    };

    /**
     * The implementation returns the affected-row count, or 0 after logging a DataAccessException.
     */
    int insertUcitelePredmetu(UcitelData ucitelData);

    int updateUcitelePredmetu(UcitelData ucitelData);

    int deleteUcitelePredmetu(UcitelData ucitelData);

    int updateSchvalujeZadost(UcitelData ucitelData);
}
