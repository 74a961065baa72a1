/*
 * Implements segment data access over Spring's JDBC templates. Most writes bind a bean's
 * properties to named parameters, while the deletes pass positional arguments to the plain
 * JdbcTemplate. The two key-generating inserts write the database-generated id back into the bean,
 * so callers see the new id on the object they passed in. insertSkupinaSegmentu writes one row per
 * segment of a group and reuses the group id obtained from the first row. The static SQL strings
 * are never assigned here and must hold their text before use.
 */
package cz.zcu.stag.planeditor.dao.segment;

import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.search.SegmentSearchBean;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.transaction.annotation.Transactional;

public class SPESegmentDAOImpl extends NamedParameterJdbcDaoSupport implements SPESegmentDAO {

	private Logger logger = Logger.getLogger(SPESegmentDAOImpl.class);
	/**
	 * This flag is read once at construction, so later changes to the logger level are not seen.
	 */
	private boolean isDebugEnabled = logger.isDebugEnabled();

        public static String SQL_INSERT_SEGMENT;
        public static String SQL_UPDATE_SEGMENT;
        public static String SQL_DELETE_SEGMENT_BY_IDNO;
        public static String SQL_INSERT_SKUPINA_SEGMENTU;
        public static String SQL_UPDATE_SKUPINA_SEGMENTU;
        public static String SQL_UPDATE_PORADI_SEGMENTU;
        public static String SQL_INSERT_PORADI_SEGMENTU;
        public static String SQL_DELETE_PORADI_SEGMENTU;
        public static String SQL_SEGMENT_SEARCH;
        public static String SQL_DELETE_SKUPINA_SEGMENTU;

    public int deleteSkupinaSegmentu(Integer oridno) {
        // Binding is positional: the statement must have exactly one ? placeholder, which is
        // filled with the group id.
        return getJdbcTemplate().update(SQL_DELETE_SKUPINA_SEGMENTU, oridno);
    }

    /**
     * Segment z vysledku vyhledavani (stejne sloupce jako segment ve vizualizaci planu).
     */
    private static final RowMapper<SPESegment> SEGMENT_MAPPER = new RowMapper<SPESegment>() {
        // Column labels in the search query must match these names, including the CZ_ and AN_
        // module name columns. The credit and count minima are read as BigDecimal, so SQL NULL
        // stays null.
        public SPESegment mapRow(ResultSet rs, int rowNum) throws SQLException {
            SPESegment segment = new SPESegment();
            segment.setSespidno(rs.getString("SESPIDNO"));
            segment.setNazev(rs.getString("NAZEV_SEGMENTU"));
            segment.setZkratka(rs.getString("ZKRATKA"));
            segment.setNazevModuluCz(rs.getString("CZ_NAZEV_MODULU"));
            segment.setNazevModuluEn(rs.getString("AN_NAZEV_MODULU"));
            segment.setMinCredBBloku(rs.getBigDecimal("MIN_CRD_B_BLOKU"));
            segment.setMinAbsBBloku(rs.getBigDecimal("MIN_POCET_ABS_B_BLOKU"));
            return segment;
        }
    };

    public List<SPESegment> segmentSearch(SegmentSearchBean searchBean) {
        // Named parameters are taken from the search bean's properties of the same name.
        return getNamedParameterJdbcTemplate().query(SQL_SEGMENT_SEARCH, new BeanPropertySqlParameterSource(searchBean), SEGMENT_MAPPER);
    }
        
    @Override
    public int updateSegment(SPESegment formBean) {
        if(isDebugEnabled)logger.debug("updating segment "+formBean);
        return getNamedParameterJdbcTemplate().update(SQL_UPDATE_SEGMENT, new BeanPropertySqlParameterSource(formBean));
    }

    @Override
    @Transactional
    public int insertSegment(SPESegment formBean) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // The driver is asked to return the SESPIDNO column as the generated key, which is then
        // stored on the bean as a string (key 57 becomes "57"). The method returns the new id, not
        // the row count.
        getNamedParameterJdbcTemplate().update(SQL_INSERT_SEGMENT, new BeanPropertySqlParameterSource(formBean), keyHolder,new String[]{"SESPIDNO"});
        formBean.setSespidno(keyHolder.getKey().intValue()+"");
        return keyHolder.getKey().intValue();
    }

    @Override
    public void pridatBlok(SPEBlok blok, SPESegment predmet) {
    }

    @Override
    public int updateSkupinaSegmentu(SPESkupinaSegmentu formBean) {
        return getNamedParameterJdbcTemplate().update(SQL_UPDATE_SKUPINA_SEGMENTU, new BeanPropertySqlParameterSource(formBean));
    }

    @Override
    public void insertSkupinaSegmentu(SPESkupinaSegmentu formBean) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        
        // With an empty segment list nothing is written and oridno stays as given.
        for (SPESegment s : formBean.getSpeSegmenty()) {
            MapSqlParameterSource paramSource = new MapSqlParameterSource();
            paramSource.addValue("oridno",formBean.getOridno()).addValue("stplidno", formBean.getSpePlan().getStplidno())
                    .addValue("sespidno", s.getSespidno()).addValue("czNazev", formBean.getCzNazev())
                    .addValue("enNazev", formBean.getEnNazev());
            // The flag tells the conditional query whether the group id is still unknown. For a
            // new group of three segments, the first row passes true, gets generated key 42 and
            // stores it; the next two rows pass false and bind oridno 42.
            String sql_insert_skupina_segmentu = SQLConditionalQueryUtils.parseConditionalQuery(SQL_INSERT_SKUPINA_SEGMENTU, formBean.getOridno()==null);
            // One key holder is reused across all rows, and its key is read only while the group
            // id is still null.
            getNamedParameterJdbcTemplate().update(sql_insert_skupina_segmentu, paramSource, keyHolder,new String[]{"ORIDNO"});
            if(formBean.getOridno()==null) {
                formBean.setOridno(keyHolder.getKey().intValue());
            }
        }
        if(isDebugEnabled)logger.debug( formBean);
    }

    @Override
    public int updatePoradiSegmentu(SPESegment formBean) {
        return getNamedParameterJdbcTemplate().update(SQL_UPDATE_PORADI_SEGMENTU, new BeanPropertySqlParameterSource(formBean));
    }
    
    @Override
    @Transactional
    public void insertPoradiSegmentu(SPESegment speSegment) {
        // This method takes the whole segment bean, so the statement's placeholders must match
        // SPESegment property names.
        getNamedParameterJdbcTemplate().update(SQL_INSERT_PORADI_SEGMENTU, new BeanPropertySqlParameterSource(speSegment));
    }

    @Override
    public int deleteSegment(String sespidno) {
        return getJdbcTemplate().update(SQL_DELETE_SEGMENT_BY_IDNO, sespidno);
    }

    @Override
    public int deletePoradiSegmentu(String sespidno, Integer stplidno) {
        // Arguments bind in order, segment id first and then plan id, matching the ? order in the
        // statement.
        return getJdbcTemplate().update(SQL_DELETE_PORADI_SEGMENTU, sespidno, stplidno);
    }

    

}
