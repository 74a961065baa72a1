/*
 * Loads grading scales and their grades with JDBC, using SQL from the public SQL_ fields. One
 * shared row mapper turns every grade query into Hodnoceni objects, so all grade queries must
 * return the same column names. The type query fills only the type's id and names and leaves its
 * grade list empty.
 */
package cz.zcu.stag.dao.hodnoceni;

import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;

/**
 * Dotazy jsou v polich SQL_X, ktera plni SQLQueryLoader ze souboru x.sql. Dotazy na stupne vraci
 * sloupce hodnidno, tyhoidno, zkratka_cs, zkratka_en, nazev_cs, nazev_en, poradi; dotaz na typy
 * tyhoidno, nazev_cs, nazev_en.
 */
public class HodnoceniDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements HodnoceniDAO {

	public String SQL_SELECT_VSECHNA_HODNOCENI;
	public String SQL_SELECT_TYPY_HODNOCENI;
	/** Parametry :tyhoidno a :akadRok. */
	public String SQL_SELECT_PLATNA_HODNOCENI_TYPU;

	/**
	 * The mapper is stateless, so one static instance serves all calls. A NULL poradi is read as 0
	 * by getInt.
	 */
	private static final RowMapper<Hodnoceni> HODNOCENI_MAPPER = (rs, rowNum) -> {
		Hodnoceni hodnoceni = new Hodnoceni();
		hodnoceni.setHodnidno(rs.getLong("hodnidno"));
		hodnoceni.setTyhoidno(rs.getLong("tyhoidno"));
		hodnoceni.setZkratkaCs(rs.getString("zkratka_cs"));
		hodnoceni.setZkratkaEn(rs.getString("zkratka_en"));
		hodnoceni.setNazevCs(rs.getString("nazev_cs"));
		hodnoceni.setNazevEn(rs.getString("nazev_en"));
		hodnoceni.setPoradi(rs.getInt("poradi"));
		return hodnoceni;
	};

	@Override
	public List<Hodnoceni> selectVsechnaHodnoceni() {
		// This query has no parameters, so the plain JdbcTemplate is enough.
		return getJdbcTemplate().query(SQL_SELECT_VSECHNA_HODNOCENI, HODNOCENI_MAPPER);
	}

	@Override
	public List<TypHodnoceni> selectTypyHodnoceni() {
		return getJdbcTemplate().query(SQL_SELECT_TYPY_HODNOCENI, (rs, rowNum) -> {
			TypHodnoceni typ = new TypHodnoceni();
			typ.setTyhoidno(rs.getLong("tyhoidno"));
			typ.setNazevCs(rs.getString("nazev_cs"));
			typ.setNazevEn(rs.getString("nazev_en"));
			return typ;
		});
	}

	@Override
	public List<Hodnoceni> selectPlatnaHodnoceniTypu(long tyhoidno, String akadRok) {
		// Map.of rejects null values, so akadRok must not be null.
		return getNamedParameterJdbcTemplate().query(SQL_SELECT_PLATNA_HODNOCENI_TYPU,
				Map.of("tyhoidno", tyhoidno, "akadRok", akadRok), HODNOCENI_MAPPER);
	}
}
