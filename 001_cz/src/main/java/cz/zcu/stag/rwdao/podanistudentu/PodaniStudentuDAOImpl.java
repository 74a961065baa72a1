/*
 * Reads student submissions and the people who handle them from the database, using the proxy
 * named-parameter JDBC template that the parent class supplies. The general search turns each
 * filled criterion of the search bean into a flag. SQLConditionalQueryUtils then shapes the stored
 * SQL text from those flags, and the same bean's properties are bound as named parameters. The
 * podeidno lookup and the handler list run their stored SQL unchanged. Two row mappers, held as
 * fields, turn rows into beans.
 */
package cz.zcu.stag.rwdao.podanistudentu;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rwdao.podanistudentu.bean.PisemnostStudentaBean;
import cz.zcu.stag.rwdao.podanistudentu.bean.PisemnostiZpracovatelBean;
import cz.zcu.stag.rwdao.podanistudentu.bean.PodaniStudentuSearchBean;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

public class PodaniStudentuDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements PodaniStudentuDAO {
    /**
     * Each query method reads its SQL text from these fields at call time, so a field must hold
     * its query before the method that uses it is called.
     */
    public static String SQL_SELECT_PISEMNOSTI_STUDENTU;
    public static String SQL_SELECT_PISEMNOST_PODEIDNO;
    public static String SQL_SELECT_ZPRACOVATELE_K_PREPNUTI;
    
    /** {@inheritDoc} */
    @Override
    public List<PisemnostStudentaBean> selectPodaniStudentu(final PodaniStudentuSearchBean podaniStudentuSearchBean) {
        // Text criteria count only when HelperFunctions.isEmpty says they are not empty.
        // typDokumentu and zpracovatel count whenever they are non-null. The three boolean
        // criteria are taken as they stand.
        boolean hledatDlePodeidno = !HelperFunctions.isEmpty(podaniStudentuSearchBean.getPodeidno());
        boolean hledatVyrizene = podaniStudentuSearchBean.isVyrizeno();
        boolean hledatPouzeOdvolani = podaniStudentuSearchBean.isOdvolani();
        boolean hledatDleJmena = !HelperFunctions.isEmpty(podaniStudentuSearchBean.getJmeno());
        boolean hledatDlePrijmeni = !HelperFunctions.isEmpty(podaniStudentuSearchBean.getPrijmeni());
        boolean hledatDleCislaStudenta = !HelperFunctions.isEmpty(podaniStudentuSearchBean.getCisloStudenta());
        boolean hledatDleZrkSpecializace = !HelperFunctions.isEmpty(podaniStudentuSearchBean.getZkrSpec());
        boolean hledatDleVec = !HelperFunctions.isEmpty(podaniStudentuSearchBean.getVec());
        boolean hledatDleTypDokumentu = podaniStudentuSearchBean.getTypDokumentu() != null;
        boolean hleadtDleCislaJednaci = !HelperFunctions.isEmpty(podaniStudentuSearchBean.getCisloJednaci());
        boolean hledatDleDatumuOd = !HelperFunctions.isEmpty(podaniStudentuSearchBean.getDatumOd());
        boolean hledatDleDatumuDo = !HelperFunctions.isEmpty(podaniStudentuSearchBean.getDatumDo());
        boolean hledatDleZpracovano = !HelperFunctions.isEmpty(podaniStudentuSearchBean.getZpracovano());
        boolean hledatDleDokumentZpracovan = podaniStudentuSearchBean.isDokumentZpracovan();
        boolean hledatDleZpracovatel = podaniStudentuSearchBean.getZpracovatel() != null;

        // The flags are passed as an array, so each one is tied to the SQL text by its position,
        // not by its variable name. Adding or reordering a criterion means changing this array and
        // the query together.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PISEMNOSTI_STUDENTU, new boolean[] {
                hledatDlePodeidno,
                hledatVyrizene,
                hledatPouzeOdvolani,
                hledatDleJmena,
                hledatDlePrijmeni,
                hledatDleCislaStudenta,
                hledatDleZrkSpecializace,
                hledatDleVec,
                hledatDleTypDokumentu,
                hleadtDleCislaJednaci,
                hledatDleDatumuOd,
                hledatDleDatumuDo,
                hledatDleZpracovano,
                hledatDleDokumentZpracovan,
                hledatDleZpracovatel
        });

        // BeanPropertySqlParameterSource reads values through the bean's getters, so a named
        // parameter such as :podeidno resolves to getPodeidno().
        final BeanPropertySqlParameterSource sqlParameterSource = new BeanPropertySqlParameterSource(podaniStudentuSearchBean);

        return getProxyNamedParameterJdbcTemplate().query(sql, sqlParameterSource, pisemnostStudentaBeanRowMapper);
    }

    /** {@inheritDoc} */
    @Override
    public List<PisemnostStudentaBean> selectPodaniStudentuPodeidno(final PodaniStudentuSearchBean podaniStudentuSearchBean) {
        // The stored text runs without conditional shaping, and the interface asks only for
        // podeidno to be set.
        return getProxyNamedParameterJdbcTemplate().query(
                SQL_SELECT_PISEMNOST_PODEIDNO,
                new BeanPropertySqlParameterSource(podaniStudentuSearchBean),
                pisemnostStudentaBeanRowMapper
        );
    }

    /** {@inheritDoc} */
    @Override
    public List<PisemnostiZpracovatelBean> selectZpracovateleKPrepnuti() {
        // The handler query takes no named parameters, so an empty map is passed.
        Map<String, String> param = new HashMap<>();
        
        return getProxyNamedParameterJdbcTemplate().query(
                SQL_SELECT_ZPRACOVATELE_K_PREPNUTI,
                param,
                zpracovatelRowMapper
        );
    }

    /** Mapovací rozhraní */
    private final RowMapper<PisemnostStudentaBean> pisemnostStudentaBeanRowMapper = (rs, rowNum) -> {
        PisemnostStudentaBean data = new PisemnostStudentaBean();

        data.setOsCislo(rs.getString("os_cislo"));
        data.setUchazec(rs.getString("uchazec_idno_prri"));
        data.setUchazecwww(rs.getString("uchazec_idno_prrw"));
        data.setCisloPisemnosti(rs.getString("cislo_pisemnosti"));
        data.setJmeno(rs.getString("jmeno"));
        data.setPrijmeni(rs.getString("prijmeni"));
        // Under JDBC, getInt and getLong return 0 for SQL NULL, so a missing TYDOIDNO or
        // zpracovavaUcitidno arrives as 0, not null, even though the bean fields are boxed.
        data.setTydoidno(rs.getInt("TYDOIDNO"));
        data.setCisloJednaci(rs.getString("CISLO_JEDNACI"));
        data.setPodeidno(rs.getString("podeidno"));
        // The vec column fills typDokumentuNazev, the readable document-type name.
        data.setTypDokumentuNazev(rs.getString("vec"));
        // getDate gives null for SQL NULL, and getFormatovanyDatum later formats this value.
        data.setDatumPodani(rs.getDate("datum_vzniku_pisemnosti"));
        data.setZpracovano(rs.getString("zpracovano"));
        data.setZpracovava(rs.getString("zpracovava"));
        data.setZkrSpec(rs.getString("zkr_spec"));
        data.setZpracovavaJmeno(rs.getString("zpracovavaJmeno"));
        data.setZpracovavaPrijmeni(rs.getString("zpracovavaPrijmeni"));
        data.setZpracovavaUcitidno(rs.getLong("zpracovavaUcitidno"));

        return data;
    };

    /** Mapovací rozhraní */
    private final RowMapper<PisemnostiZpracovatelBean> zpracovatelRowMapper = (rs, rowNum) -> {
        // ucitidno is read as text here, while the other mapper reads zpracovavaUcitidno as a
        // long.
        String ucitidno = rs.getString("ucitidno");
        String jmeno = rs.getString("jmeno");
        String prijmeni = rs.getString("prijmeni");

        
        PisemnostiZpracovatelBean data = new PisemnostiZpracovatelBean();
        data.setJmeno(jmeno);
        data.setPrijmeni(prijmeni);
        data.setUcitidno(ucitidno);
        
        return data;
    };
}
