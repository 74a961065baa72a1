/*
 * Reads the calendar table through Spring JDBC templates. Most statements come from public String
 * fields that must be filled before their methods run; getSemestr, getAktualniRok and
 * selectRokPredzapisu carry their SQL inline. Several lookups use named parameters through
 * MapSqlParameterSource or HashMap, and the rest pass positional arrays.
 * selectCasoveObdobiInteligetne post-processes its row into semester and year values, and
 * selectPocetTydnuSemestru substitutes 13 weeks on failure. The remaining methods return query
 * results unchanged.
 */
package cz.zcu.stag.dao.kalendar;

import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.joda.time.DateMidnight;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 *      Tato třída implementuje DAO rozhraní k databázi
 */
public class KalendarDAOImpl extends NamedParameterJdbcDaoSupport implements KalendarDAO {

    private static final Logger logger = Logger.getLogger(KalendarDAOImpl.class);
    /**
     * Evaluated once when the class loads, so later changes to the logger level do not change it.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Instance fields: each object needs its own values, and a method run while its field is still
     * null passes null to the template instead of SQL.
     */
    public String SQL_VOLNE_DNY;
    public String SQL_PRECHODY_AKCI_AK_ROKU;
    public String SQL_SELECT_SEMESTR_DETAIL;
    public String SQL_SELECT_ROK_DETAIL;
    public String SQL_SELECT_ROK;
    
    public String SQL_SELECT_KALENDAR_ROKU;
    public String SQL_SELECT_OBDOBI_EXAKTNE;
	public String SQL_SELECT_OBDOBI_INTELIGENTNE;

	/**
	 * Static fields are shared by every instance, so assigning one through any instance changes it
	 * for all.
	 */
	public static String SQL_SELECT_ROZDIL_KALENDAR_ROZVRH;
	public static String SQL_SELECT_POCET_TYDNU_SEMESTRU;
	public static String SQL_SELECT_PRESUNUTE_DNY;
	public static String SQL_SELECT_KALENDAR_OD_DO;
	public static String SQL_SELECT_VSECHNY_ROKY;
	public static String SQL_SELECT_POSLEDNI_VYUCOVACI_DEN_ROKU;
	public static String SQL_SELECT_POSLEDNI_DEN_AKTUALNIHO_OBDOBI;
	public static String SQL_SELECT_POSLEDNI_DEN_ZVOLENEHO_OBDOBI;
	public static String SQL_SELECT_OBDOBI_TYDNU_SEMESTRU;
	public static String SQL_SELECT_DNY_FILTR;


    /**
     * Needs the columns tyden_od, tyden_do, NEJ_CISLO_TYDNE, datum_od and datum_do; the two dates
     * are truncated to midnight as DateMidnight.
     */
    public static final RowMapper obdobiMapper = new RowMapper() {
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            return new ObdobiTydnuSemestru(rs.getInt("tyden_od"), rs.getInt("tyden_do"), rs.getInt("NEJ_CISLO_TYDNE"), new DateMidnight(rs.getDate("datum_od")), new DateMidnight(rs.getDate("datum_do")));
        }
    };


    public String getSemestr() {
        // queryForObject expects exactly one row, so a day missing from kalendar makes Spring
        // throw instead of returning null.
        return (String) getJdbcTemplate().queryForObject( "SELECT " +
                                                            " typ_rozvrh_dne AS semestr "+
                                                            "FROM " +
                                                            " kalendar "+
                                                            "WHERE " +
                                                            " datum = TRUNC(SYSDATE)", String.class);
    }

    public String getAktualniRok() {
        return (String) getJdbcTemplate().queryForObject("select ROK_PLATNOSTI from KALENDAR where datum = trunc(SYSDATE)", String.class);
    }

    public List selectRozdilKalendarRozvrh(String rokPlatnosti, String lang) {
        MapSqlParameterSource map = new MapSqlParameterSource();
        map.addValue("rokPlatnosti", rokPlatnosti);
        // Only rokPlatnosti is bound, as :rokPlatnosti; lang does not reach the query. The same
        // holds for the next two methods.
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ROZDIL_KALENDAR_ROZVRH, map);
    }

    public List selectVolneDny(String rokPlatnosti, String lang) {
        MapSqlParameterSource map = new MapSqlParameterSource();
        map.addValue("rokPlatnosti", rokPlatnosti);
        return getNamedParameterJdbcTemplate().queryForList(SQL_VOLNE_DNY, map);
    }

    public List selectPrechodyAkciAkRoku(String rokPlatnosti, String lang) {
        MapSqlParameterSource map = new MapSqlParameterSource();
        map.addValue("rokPlatnosti", rokPlatnosti);
        return getNamedParameterJdbcTemplate().queryForList(SQL_PRECHODY_AKCI_AK_ROKU, map);
    }

    public Map selectSemestrDetail() {
        // queryForMap expects exactly one row and throws when there is none.
        return getJdbcTemplate().queryForMap(SQL_SELECT_SEMESTR_DETAIL);
    }

    /**
     * Metoda v závislosti na situaci v kalendáři vrátí kalendářní rok.
     * @return kalendáří rok
     */
    public Map selectRokDetail() {
    	return getJdbcTemplate().queryForMap(SQL_SELECT_ROK_DETAIL);
    }

    /**
     * Metoda v závislosti na situaci v kalendáři vrátí kalendářní rok.
     * default pro detail na stag - select s EXISTS nedostatecne rychly
     * @return kalendáří rok
     */
    public String selectRok() {
        // Runs SQL_SELECT_ROK_DETAIL, the statement selectRokDetail also uses, and reads it as a
        // single String column, so that statement must return exactly one column.
        return (String) getJdbcTemplate().queryForObject( SQL_SELECT_ROK_DETAIL, String.class);
    }

    public Map selectCasoveObdobiExaktne() {
        return getJdbcTemplate().queryForMap(SQL_SELECT_OBDOBI_EXAKTNE);
    }

    /**
     * Metoda v závislosti na kalendáři nastaví platné hodnoty pro rok a semestr.
     * Tyto hodnoty musí být vzdy nastaveny - VZOR z jinych value z domeny, kvuli flash filtru dole na portletu
     * @return mapa se semestrem a rokem
     */
    public Map selectCasoveObdobiInteligetne() {
        Map result = null;
        Map vysledek = null;
        String pomocnySemestr = null;
        String neprepoctenyRok = null;
        String pom_mesic = null;
        int strednik = -1;
        
        // The row must contain keys semestr and rok; rok is parsed before the semester check, so a
        // null or non-numeric rok throws NumberFormatException.
        result = getJdbcTemplate().queryForMap(SQL_SELECT_OBDOBI_INTELIGENTNE);
        if (result != null) {
        	pomocnySemestr = (String) result.get("semestr");
        	neprepoctenyRok = (String) result.get("rok");
        	String semestr = "ZS";
        	int rok = Integer.parseInt(neprepoctenyRok);
        	vysledek = new HashMap();
        	if  (pomocnySemestr != null) {      		
        		// semestr holds either a bare value or a value, a semicolon and options. For
        		// example, with semestr "LS;rok_plus" and rok "100", semestr becomes "LS" and rok
        		// 101, giving rok1 101, rok2 102 and rok_komplet "101/102". rok_plus is only
        		// checked after a semicolon.
        		strednik = pomocnySemestr.indexOf(';');
        		if (strednik == -1) {
        			semestr = pomocnySemestr;
        			rok = Integer.parseInt(neprepoctenyRok);
        		}
        		else {
        			semestr = pomocnySemestr.substring(0,strednik);
        			rok = Integer.parseInt(neprepoctenyRok);
        			if (pomocnySemestr.indexOf("rok_plus") != -1) {rok++;}
        		}
        	} else {
        		// With no semester value the defaults stand: semestr "ZS" and rok unchanged.
        		logger.warn("POZOR: Nejsou nastaveny hodnoty sloupce pom_hodnota "
						+ "v CG_REF_CODES pro RV_DOMAIN = 'TYP_ROZVRH_DNE' . "
						+ "Pokud nejsou tyto hodnoty nastaveny, budou filtry semestru a roku u STAG portletu "
						+ "nastaveny defaultne na ZS a aktualni ak. rok.");
        	}
        	vysledek.put("semestr", semestr);
        	vysledek.put("rok1", new Integer(rok));
        	vysledek.put("rok2", new Integer(rok+1));
        	vysledek.put("rok_komplet", new StringBuffer().append(Integer.toString(rok)).append("/").append(Integer.toString(rok+1)).toString());
        }
        return vysledek;
    }

    public String selectRokPredzapisu() {
        return (String) getJdbcTemplate().queryForObject( "select fn_rok_predzapisu AS rok_prezapisu from dual", String.class);
    }


    /**
     * Vrati pocet tydnu zadaneho roku a semestru
     * Pokud nastane chyba, napr. rok nema dokoncene nastaveni kal. roku, vrati pocet tydnu=13
     * @param rok akademicky rok
     * @param typRozvrhuDne typ rozvrhu dne
     * @return pocet tydnu semestru
     */
    public int selectPocetTydnuSemestru(String rok, String typRozvrhuDne) {
        int pocetTydnu;
        try {
        	// Positional binding: rok fills the first placeholder and typRozvrhuDne the second.
        	pocetTydnu = getJdbcTemplate().queryForInt(SQL_SELECT_POCET_TYDNU_SEMESTRU,new Object[]{rok, typRozvrhuDne});
        }
        catch (DataAccessException e) {
        	logger.error("selectPocetTydnuSemestru",e);
            //Pokud nastane chyba, napr. rok nema dokoncene nastaveni kal. roku, vrati pocet tydnu=13
        	pocetTydnu=13;
        }
        return pocetTydnu;
    }


    public List selectPresunuteDny(String rok) {
        HashMap m = new HashMap(1); //1 = pocet parametru, ktere posilam
        m.put("rok", rok);
        // The statement must use the named parameter :rok.
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PRESUNUTE_DNY,m);
    }

    public List selectKalendarOdDo(Date from, Date to) {
        // The two dates bind positionally, from then to.
        return getJdbcTemplate().queryForList(SQL_SELECT_KALENDAR_OD_DO,new Date[]{from, to});
    }

    public List selectVsechnyRokyVKalendari() {
        // Each row must have exactly one column, returned as a String.
        return getJdbcTemplate().queryForList(SQL_SELECT_VSECHNY_ROKY,String.class);
    }


    /**
     * Zjisti posledni datum výuky v akademickem roce
     *
     * @return posledni datum výuky v akademickem roce
     */
    public Date selectPosledniVyucovaciDenRoku() {
    	Date date = (Date) getJdbcTemplate().queryForObject( SQL_SELECT_POSLEDNI_VYUCOVACI_DEN_ROKU,Date.class);
    	return date;
    }

	public Date selectPosledniDenZvolenehoObdobi(String rok, String typRozvrhuDne) {
    	// rok binds to the first placeholder, typRozvrhuDne to the second.
    	Date date = (Date) getJdbcTemplate().queryForObject( SQL_SELECT_POSLEDNI_DEN_ZVOLENEHO_OBDOBI, new Object[]{rok, typRozvrhuDne},Date.class);
    	return date;

	}

	public Date selectPosledniDenAktualnihoObdobi() {
    	Date date = (Date) getJdbcTemplate().queryForObject(SQL_SELECT_POSLEDNI_DEN_AKTUALNIHO_OBDOBI,Date.class);
    	return date;
	}


	public List selectKalendarRoku(String rok) {
		return getJdbcTemplate().queryForList(SQL_SELECT_KALENDAR_ROKU, new Object[]{rok});
	}

	public ObdobiTydnuSemestru getObdobiTydnuSemestru (String rok, String typRozvrhuDne) {
		// The mapper builds the result from the single row; no row, or more than one, makes
		// queryForObject throw.
		ObdobiTydnuSemestru obdobiTydnu = (ObdobiTydnuSemestru) getJdbcTemplate().queryForObject (SQL_SELECT_OBDOBI_TYDNU_SEMESTRU, new Object[]{rok, typRozvrhuDne}, obdobiMapper);
		return obdobiTydnu;
	}
	
	public List getDnyDleFiltru(String rok, String typRozvrhuDne, String typTydne, int tydenOd, int tydenDo, DenVTydnu den) {
		// The bind order differs from the method's parameter order: rok, typRozvrhuDne, the day,
		// typTydne, tydenOd, tydenDo. The day goes third, as den.getDen(), or SQL NULL when den is
		// null.
		return getJdbcTemplate().queryForList(SQL_SELECT_DNY_FILTR, new Object[]{rok, typRozvrhuDne, den == null ? null : den.getDen(), typTydne, new Integer(tydenOd), new Integer(tydenDo)});
	}

}
