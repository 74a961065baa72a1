/*
 * Reads and writes a student's outgoing exchange stay and the data hanging off it through Spring
 * JDBC templates: the stay itself, its signature timestamps, its virtual segments, its funding
 * sources, the foreign courses chosen for it and the home courses that replace them. Each method
 * binds its arguments to one of the static SQL strings, either from a map of named parameters,
 * from a bean's properties or by position, and runs it on the plain or the proxy template. Result
 * rows are turned into beans by the shared static row mappers at the end of the class. Searches
 * build their SQL at call time by enabling optional parts of a template from a boolean array and
 * by splicing coordinator filters and an ORDER BY clause into marker comments.
 */
package cz.zcu.stag.dao.ects;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.spring.FnCsToUpperSqlParameterSource;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * DAO pro vc. zdroje financovani vyjezdu.
 */
public class VyjezdyStudentaDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements VyjezdyStudentaDAO {

	/**
	 * Shared by every method for the debug messages written after successful inserts, updates and
	 * deletes.
	 */
	private static final Logger logger = Logger
    		.getLogger(VyjezdyStudentaDAOImpl.class);

    /**
     * Read once when the class loads, so raising the logger to DEBUG later at runtime does not
     * turn these messages on until the class is loaded again.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Nothing in this class assigns these statement strings, so each method runs whatever text the
     * field holds at the moment of the call.
     */
    public static String SQL_INSERT_VYJEZD_STUDENTA;
    public static String SQL_UPDATE_VYJEZD_STUDENTA;
    public static String SQL_DELETE_VYJEZD_STUDENTA;

    /**
     * Template for searchVyjezdy; it is passed through the conditional-query parser and still
     * holds the --KOORDCONDITIONS and --RAZENIVYSLEDKU markers that the search replaces.
     */
    public static String SQL_SEARCH_VYJEZDY;

    /**
     * Expected to yield a single integer count, read by isMaStudentNejakyAktualniVyjezd with
     * osCislo as the only named parameter.
     */
    public static String SQL_MA_STUDENT_AKTUALNI_VYJEZD;

    /**
     * Bound with the named parameters p_stvyidno and p_zastidno by updateStavVyjezdu.
     */
    public static String SQL_UPDATE_STAV_VYJEZDU;

    /**
     * Statements for chosen foreign courses and for the home courses that replace them; the two
     * SQL_SEARCH_PREDMETY_PRO_NAHRAZENI variants are alternatives picked by a flag.
     */
    public static String SQL_INSERT_VYBRANY_PREDMET;
    public static String SQL_UPDATE_VYBRANY_PREDMET;
    public static String SQL_DELETE_VYBRANY_PREDMET;
    public static String SQL_SELECT_VYBRANY_PREDMET;
    public static String SQL_SELECT_VYBRANE_PREDMETY_VYJEZDU;
    public static String SQL_SELECT_USEKY_KONTAKTNI_VYUKY;
    public static String SQL_SELECT_NASE_NAHRAZUJICI_PREDMETY;
    public static String SQL_SELECT_NAS_NAHRAZUJICI_PREDMET;
    public static String SQL_UPDATE_NAS_NAHRAZUJICI_PREDMET;
    public static String SQL_INSERT_NAS_NAHRAZUJICI_PREDMET;
    public static String SQL_DELETE_NAS_NAHRAZUJICI_PREDMET;
    public static String SQL_SELECT_PREDMETY_SKOLY;
    public static String SQL_SEARCH_PREDMETY_PRO_NAHRAZENI;
    public static String SQL_SEARCH_PREDMETY_PRO_NAHRAZENI_PLAN;
    public static String SQL_SEARCH_DOMACI_PREDMETY_K_PRESUNU;

    /**
     * Conditional template: the mozdidno and stvyidno filters are switched on separately by
     * selectVyjezdZdrojAllInterni.
     */
    public static String SQL_SELECT_ZDROJE_U_VYJEZDU_ALL;
    public static String SQL_DELETE_ZDROJ_VYJEZDU;
    public static String SQL_INSERT_ZDROJ_VYJEZDU;
    public static String SQL_UPDATE_ZDROJ_VYJEZDU;

    /**
     * Single-row query returned to the caller as a column-name-to-value map.
     */
    public static String SQL_SELECT_DOBY_A_CASTKY_VYJEZDU;
    
    /**
     * Statements for the virtual segments of a stay, keyed by stvvidno for delete and by stvyidno
     * for the list query.
     */
    public static String SQL_DELETE_VYJEZD_VIRTUALNI_CAST;
    public static String SQL_UPDATE_VYJEZD_VIRTUALNI_CAST;
    public static String SQL_INSERT_VYJEZD_VIRTUALNI_CAST;
    public static String SQL_SELECT_VYJEZD_VIRTUALNI_CASTI;
    

    
    
    /**
     * Binds stvyidno positionally and maps each row through virtualniCastVyjezduMapper; the list
     * is empty, not null, when the stay has no segments.
     */
    @Override
    public List<VyjezdVirtualniUsek> selectVirtualniCastiVyjezdu(long stvyidno) {
		return getJdbcTemplate().query(SQL_SELECT_VYJEZD_VIRTUALNI_CASTI, new Object[]{stvyidno}, virtualniCastVyjezduMapper);
	}
    
    /**
     * Parameters come from the bean's getters by property name, so the named parameters in the SQL
     * must match property names of VyjezdVirtualniUsek.
     */
    @Override
    public void insertVirtualniUsekVyjezdu(VyjezdVirtualniUsek vyjezdVirtualniUsek) {
    	getProxyNamedParameterJdbcTemplate().update(
  				SQL_INSERT_VYJEZD_VIRTUALNI_CAST,
                new BeanPropertySqlParameterSource(vyjezdVirtualniUsek));
  		if (isDebugEnabled) {
  			logger.debug("Uspesne pridano: VyjezdVirtualniUsek: " + vyjezdVirtualniUsek);
  		}
	}
    
    @Override
    public void updateVirtualniUsekVyjezdu(VyjezdVirtualniUsek vyjezdVirtualniUsek) {
    	getProxyNamedParameterJdbcTemplate().update(
  				SQL_UPDATE_VYJEZD_VIRTUALNI_CAST,
                new BeanPropertySqlParameterSource(vyjezdVirtualniUsek));
  		if (isDebugEnabled) {
  			logger.debug("Uspesne updatovano: VyjezdVirtualniUsek" + vyjezdVirtualniUsek);
  		}
	}
    
    /**
     * Binds only p_stvvidno; the number of deleted rows is not checked, so deleting an unknown id
     * passes silently.
     */
    @Override
    public void deleteVirtualniUsekVyjezdu(long stvvidno) {
    	Map m =  new HashMap(2);
    	m.put("p_stvvidno", stvvidno);
        getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_VYJEZD_VIRTUALNI_CAST, m);
        if (isDebugEnabled) {
            logger.debug("Uspesne smazano: deleteVirtualniUsekVyjezdu");
        }
	}
    
    /**
     * The row count is not checked, so an unknown stvyidno changes nothing and raises no error.
     */
    @Override
    public void updateStavVyjezdu(long zastidno, long stvyidno) {
    	Map params =  new HashMap(2);
    	params.put("p_stvyidno", Long.valueOf(stvyidno));
    	params.put("p_zastidno", Long.valueOf(zastidno));
    	
    	getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_STAV_VYJEZDU, params);
	}
  
    /**
     * Returns a single row as a map keyed by column label, with the amounts and periods of the
     * stay in the language given by lang.
     */
    @Override
    @SuppressWarnings("unchecked")
	public Map<String,Object> selectDobyACastkyVyjezdu(long stvyidno, String lang) {
    	try {
    		Map m =  new HashMap(2);
    		m.put("p_stvyidno", Long.valueOf(stvyidno));
    		m.put("p_lang", lang);
    		
    		// queryForMap expects exactly one row; more than one row makes Spring throw an
    		// incorrect-result-size exception, which is not caught here.
    		return getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_DOBY_A_CASTKY_VYJEZDU, m);
    	} catch (EmptyResultDataAccessException e) {
    		return null;
    	}
	}
	
	/**
	 * All named parameters are read from the VyjezdStudenta bean's properties.
	 */
	@Override
	public void updateVyjezdStudenta(VyjezdStudenta vyjezdStudenta) {
		getProxyNamedParameterJdbcTemplate().update(
  				SQL_UPDATE_VYJEZD_STUDENTA,
                new BeanPropertySqlParameterSource(vyjezdStudenta));
  		if (isDebugEnabled) {
  			logger.debug("Uspesne updatovano: VyjezdStudenta" + vyjezdStudenta);
  		}
	}

	/**
	 * The parameter name is stvyIdno in camel case, unlike the p_ prefixed names used by the
	 * virtual-segment statements, so the delete SQL must use that exact name.
	 */
	@Override
	public void deleteVyjezdStudenta(long stvyIdno) {
		Map m =  new HashMap(2);
    	m.put("stvyIdno", stvyIdno);
        getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_VYJEZD_STUDENTA, m);
        if (isDebugEnabled) {
            logger.debug("Uspesne smazano: VyjezdStudenta");
        }
	}

	/**
	 * Parameters come from the bean; the insert does not ask for a generated key, so the bean is
	 * left unchanged.
	 */
	@Override
	public void insertNasNahrazujiciPredmet(NasNahrazujiciPredmet nasNahrazujiciPredmet) {
  		getProxyNamedParameterJdbcTemplate().update(
  				SQL_INSERT_NAS_NAHRAZUJICI_PREDMET,
                new BeanPropertySqlParameterSource(nasNahrazujiciPredmet));
  		if (isDebugEnabled) {
  			logger.debug("Uspesne pridano: NasNahrazujiciPredmet: " + nasNahrazujiciPredmet);
  		}
	}

	@Override
	public void updateNasNahrazujiciPredmet(NasNahrazujiciPredmet nasNahrazujiciPredmet) {
		getProxyNamedParameterJdbcTemplate().update(
  				SQL_UPDATE_NAS_NAHRAZUJICI_PREDMET,
                new BeanPropertySqlParameterSource(nasNahrazujiciPredmet));
  		if (isDebugEnabled) {
  			logger.debug("Uspesne updatovano: NasNahrazujiciPredmet" + nasNahrazujiciPredmet);
  		}
	}

	/**
	 * The whole bean is bound, so the delete SQL picks whatever properties it needs as its key.
	 */
	@Override
	public void deleteNasNahrazujiciPredmet(NasNahrazujiciPredmet nasNahrazujiciPredmet) {
  		getProxyNamedParameterJdbcTemplate().update(
  				SQL_DELETE_NAS_NAHRAZUJICI_PREDMET,
                new BeanPropertySqlParameterSource(nasNahrazujiciPredmet));
  		if (isDebugEnabled) {
  			logger.debug("Uspesne smazano: NasNahrazujiciPredmet");
  		}
	}
    
    /**
     * Stamps the database time into one signature column of studenti_vyjezdy, chosen by who signs
     * (ST, DC or DCCIZI) and which document (LA, CHLA or CHLAX).
     */
    @Override
    public void provedPodpisUVyjezdu(String podpisKdo, String typDokumentu, long stvyidno) {
    	String sql = null;
    	// Only eight pairs have a column: DCCIZI with CHLAX and any other code leave sql null, and
    	// then nothing is written and no error is raised.
    	if ("ST".equals(podpisKdo) && "LA".equals(typDokumentu)) {
    		sql = "update studenti_vyjezdy sv set sv.TIMESTAMP_PODPIS_STUDENT_LA = sysdate where sv.stvyidno = ?";
        } else if ("ST".equals(podpisKdo) && "CHLA".equals(typDokumentu)) {
			sql = "update studenti_vyjezdy sv set sv.TIMESTAMP_PODPIS_STUDENT_CHLA = sysdate where sv.stvyidno = ?";
		} else if ("ST".equals(podpisKdo) && "CHLAX".equals(typDokumentu)) {
			sql = "update studenti_vyjezdy sv set sv.TIMESTAMP_PODPIS_STUDENT_CHLAX = sysdate where sv.stvyidno = ?";
	    } else if ("DC".equals(podpisKdo) && "LA".equals(typDokumentu)) {
        	sql = "update studenti_vyjezdy sv set sv.TIMESTAMP_PODPIS_DC_LA = sysdate where sv.stvyidno = ?";
        } else if ("DC".equals(podpisKdo) && "CHLA".equals(typDokumentu)) {
			sql = "update studenti_vyjezdy sv set sv.TIMESTAMP_PODPIS_DC_CHLA = sysdate where sv.stvyidno = ?";
		} else if ("DC".equals(podpisKdo) && "CHLAX".equals(typDokumentu)) {
			sql = "update studenti_vyjezdy sv set sv.TIMESTAMP_PODPIS_DC_CHLAX = sysdate where sv.stvyidno = ?";
	    } else if ("DCCIZI".equals(podpisKdo) && "LA".equals(typDokumentu)) {
	    	sql = "update studenti_vyjezdy sv set sv.TIMESTAMP_PODPIS_DC_CIZI_LA = sysdate where sv.stvyidno = ?";
    	} else if ("DCCIZI".equals(podpisKdo) && "CHLA".equals(typDokumentu)) {
    		sql = "update studenti_vyjezdy sv set sv.TIMESTAMP_PODPIS_DC_CIZI_CHLA = sysdate where sv.stvyidno = ?";
		}

    	// Runs through the proxy template with stvyidno as the only positional parameter.
    	if (sql != null) {
    		getProxyJdbcTemplate().update(sql, new Object[] {stvyidno});
    	}
    }
    
    /**
     * Reuses the general search with only the stay id set, so the same SQL template and mapper
     * serve single lookups.
     */
    @Override
    public VyjezdStudenta selectVyjezdStudenta(long stvyIdno) {
    	List<VyjezdStudenta> list = searchVyjezdy(new VyjezdSearchBean(Long.valueOf(stvyIdno)));
    	// Returns null both when nothing is found and when the search yields more than one row.
    	return (list.size() == 1 ? list.get(0) : null);
    }

    /**
     * Searches by personal number, then drops stays whose platnost is Z.
     */
    @Override
    public List<VyjezdStudenta> selectVyjezdyByOscislo(String osCislo) {
    	List<VyjezdStudenta> list = searchVyjezdy(new VyjezdSearchBean(osCislo));
    	if (list != null) {
    		List<VyjezdStudenta> list2 = new ArrayList<VyjezdStudenta>(list.size());
    		for (VyjezdStudenta vyjezdStudenta : list) {
				// A null platnost is kept, because "Z".equals(null) is false.
				if (!"Z".equals(vyjezdStudenta.getPlatnostVyjezdu())) {
					list2.add(vyjezdStudenta);
				}
			}
    		list = list2;
    	}
    	return list;
    }
    
	/**
	 * Asks the driver for the generated value of column jznwidno and writes it back into the bean,
	 * so the caller can use the new id straight after the insert.
	 */
	@Override
	public void insertVybranyPredmet(VybranyPredmet vybranyPredmet) {
		KeyHolder keyHolder = new GeneratedKeyHolder();
  		getProxyNamedParameterJdbcTemplate().update(
  				SQL_INSERT_VYBRANY_PREDMET,
                new BeanPropertySqlParameterSource(vybranyPredmet),
                keyHolder,
                new String[] { "jznwidno" });
  		// If the driver returns no key, the bean keeps whatever jznwIdno it had before.
  		Number key = keyHolder.getKey();
  		if (key != null) {
  			vybranyPredmet.setJznwIdno(key.longValue());
  		}
  		if (isDebugEnabled) {
  			logger.debug("Uspesne pridano: VybranyPredmet: " + vybranyPredmet);
  		}
	}

	@Override
	public void updateVybranyPredmet(VybranyPredmet vybranyPredmet) {
		getProxyNamedParameterJdbcTemplate().update(
  				SQL_UPDATE_VYBRANY_PREDMET,
                new BeanPropertySqlParameterSource(vybranyPredmet));
  		if (isDebugEnabled) {
  			logger.debug("Uspesne updatovano: VybranyPredmet" + vybranyPredmet);
  		}
	}

	/**
	 * Binds jznwIdno as the only named parameter; a missing row is not reported.
	 */
	@Override
	public void deleteVybranyPredmet(long jznwIdno) {
		Map m =  new HashMap(2);
    	m.put("jznwIdno", jznwIdno);
        getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_VYBRANY_PREDMET, m);
        if (isDebugEnabled) {
            logger.debug("Uspesne smazano: VybranyPredmet");
        }
	}

	/**
	 * queryForObject throws when no row matches; that case is turned into null, while more than
	 * one row still throws.
	 */
	@Override
	public VybranyPredmet selectVybranyPredmet(long jznwIdno) {
		try {
			return getJdbcTemplate().queryForObject(
					SQL_SELECT_VYBRANY_PREDMET,
					new Object[] { Long.valueOf(jznwIdno) },
					vybranyPredmetMapper);
		} catch (EmptyResultDataAccessException e) {
            return null;
        }
	}
	
	/**
	 * All chosen courses of one stay, in the order the SQL returns them.
	 */
	@Override
	public List<VybranyPredmet> selectVybranePredmetyVyjezdu(long stvyIdno) {
		return getJdbcTemplate().query(SQL_SELECT_VYBRANE_PREDMETY_VYJEZDU, new Object[] { Long.valueOf(stvyIdno) }, vybranyPredmetMapper);
	}
	
	/**
	 * Passes null for the source id, which switches that filter off, so every source of the stay
	 * is returned.
	 */
	@Override
	public List<VyjezdZdroj> selectZdrojeVyjezdu(long stvyidno) {
		return selectVyjezdZdrojAllInterni(null, stvyidno);
	}
	
	/**
	 * Returns null unless the filtered query yields exactly one row.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public VyjezdZdroj selectZdrojVyjezdu(long mozdidno, long stvyidno) {
		List<VyjezdZdroj> vyjezdZdrojList = selectVyjezdZdrojAllInterni(Long.valueOf(mozdidno), Long.valueOf(stvyidno));
		if (vyjezdZdrojList != null && vyjezdZdrojList.size() == 1) {
			return vyjezdZdrojList.get(0);
		}
		return null;
	}
	
	/**
	 * Passes null for the stay id, so all stays that use the given source are returned.
	 */
	@Override
	public List<VyjezdZdroj> selectVyjezdySeZdrojem(long mozdidno) {
		return selectVyjezdZdrojAllInterni(Long.valueOf(mozdidno), null);
	}
	
	/**
	 * Shared worker for the three funding-source lookups; a null id disables its condition in the
	 * template.
	 */
	@SuppressWarnings("unchecked")
	private List<VyjezdZdroj> selectVyjezdZdrojAllInterni(Long mozdidno, Long stvyidno) {
		// The flags are passed by position: the first enables the source filter and the second the
		// stay filter, so both null means no filtering at all.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(
				SQL_SELECT_ZDROJE_U_VYJEZDU_ALL, 
				new boolean[] {
						mozdidno != null,
						stvyidno != null
					}
			);
		
		// Both keys are always put, even with null values, so the named parameters resolve
		// whichever parts of the template were kept.
		Map params =  new HashMap(2);
		params.put("mozdidno", mozdidno);
		params.put("stvyidno", stvyidno);
				
		return getNamedParameterJdbcTemplate().query(sql, params, vyjezdZdrojMapper);
	}

	/**
	 * Deletes by the pair of source id and stay id bound as named parameters.
	 */
	@Override
	public void deleteZdrojVyjezdu(long mozdidno, long stvyidno) {
		Map m =  new HashMap(2);
		m.put("mozdidno", mozdidno);
		m.put("stvyidno", stvyidno);
        getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_ZDROJ_VYJEZDU, m);
        if (isDebugEnabled) {
            logger.debug("Uspesne smazano: deleteZdrojVyjezdu");
        }
	}

	@Override
	public void insertZdrojVyjezdu(VyjezdZdroj vyjezdZdroj) {
		getProxyNamedParameterJdbcTemplate().update(
  				SQL_INSERT_ZDROJ_VYJEZDU,
                new BeanPropertySqlParameterSource(vyjezdZdroj));
  		if (isDebugEnabled) {
  			logger.debug("Uspesne pridano: insertZdrojVyjezdu: " + vyjezdZdroj);
  		}
	}

	@Override
	public void updateZdrojVyjezdu(VyjezdZdroj vyjezdZdroj) {
		getProxyNamedParameterJdbcTemplate().update(
  				SQL_UPDATE_ZDROJ_VYJEZDU,
                new BeanPropertySqlParameterSource(vyjezdZdroj));
  		if (isDebugEnabled) {
  			logger.debug("Uspesne updatovano: updateZdrojVyjezdu" + vyjezdZdroj);
  		}
	}
	
	/**
	 * The bean serves both as the key source for the named parameters and as the shape of the
	 * result; no match gives null.
	 */
	@Override
	public NasNahrazujiciPredmet selectNasNahrazujiciPredmet(NasNahrazujiciPredmet predmet) {
		try {
			return getNamedParameterJdbcTemplate().queryForObject(
					SQL_SELECT_NAS_NAHRAZUJICI_PREDMET,
					new BeanPropertySqlParameterSource(predmet),
					nasNahrazujiciPredmetMapper);
		} catch (EmptyResultDataAccessException e) {
            return null;
        }
	}
	
	/**
	 * Binds jznwIdno positionally and returns every home course linked to that chosen foreign
	 * course.
	 */
	@Override
	public List<NasNahrazujiciPredmet> selectNaseNahrazujiciPredmety(long jznwIdno) {
		return getJdbcTemplate().query(
					SQL_SELECT_NASE_NAHRAZUJICI_PREDMETY,
					new Object[] { Long.valueOf(jznwIdno) },
					nasNahrazujiciPredmetMapper);
	}
	
	/**
	 * Runs the "to move" search with jznwIdno bound as p_jznwidno and maps rows with the same
	 * mapper as the other home-course queries.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<NasNahrazujiciPredmet> selectNaseNahrazujiciPredmetyKPresunu(long jznwIdno) {
		Map m =  new HashMap(1);
    	m.put("p_jznwidno", jznwIdno);

		return getNamedParameterJdbcTemplate().query(SQL_SEARCH_DOMACI_PREDMETY_K_PRESUNU, m, nasNahrazujiciPredmetMapper);
	}

	/**
	 * Calls a stored procedure with five positional arguments in the order new id, old id,
	 * department, course code and credits, and returns the count the driver reports for the call.
	 */
	@Override
	public int presunDomacihoPredmetuKjinemuCizimuPredmetu(long jznwidnoNew, long jznwidnoOld, String pracZkr, String zkrPredm,
			Double pocetKredituKPresunu) {
		return getProxyJdbcTemplate().update(
				"{ call install2.PR_PRESUN_DOM_PREDM_U_VYJEZDU(?,?,?,?,?) }",
				new Object[] {
					Long.valueOf(jznwidnoNew), Long.valueOf(jznwidnoOld), pracZkr, zkrPredm, pocetKredituKPresunu
				});
	}

	/**
	 * Three positional parameters in this order: school id, course code, semester.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<PredmetCiziSkoly> selectPredmetyCiziSkoly(long skolaIdno, String zkratka, String semestr) {
		return getJdbcTemplate().query(SQL_SELECT_PREDMETY_SKOLY, new Object[] {Long.valueOf(skolaIdno), zkratka, semestr}, predmetSkolyMapper);
	}

	/**
	 * Returns raw rows as column-name maps rather than beans.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> searchNasePredmetyProNahrazeni(String pracZkr, String zkrPredm, String rok, String osCislo, boolean jenPredmetyStPlanuStudenta, Locale locale) {
		// The flag picks the template limited to the student's study plan; otherwise the broader
		// search runs.
		String sql = (jenPredmetyStPlanuStudenta ? SQL_SEARCH_PREDMETY_PRO_NAHRAZENI_PLAN : SQL_SEARCH_PREDMETY_PRO_NAHRAZENI);
		
		Map m =  new HashMap(2);
		// Department and course code are normalized through HelperFunctions.fnCsToUpperAsc before
		// binding; year, personal number and language are bound as given.
		m.put("pracZkr", HelperFunctions.fnCsToUpperAsc(pracZkr));
		m.put("zkrPredm", HelperFunctions.fnCsToUpperAsc(zkrPredm));
		m.put("rokVarianty", rok);
		m.put("osCislo", osCislo);
		// The language code comes from the locale, for example "cs" for a Czech locale; a null
		// locale throws a NullPointerException here.
		m.put("lang", locale.getLanguage());
		return getNamedParameterJdbcTemplate().queryForList(sql, m);
	}

	/**
	 * Builds the search SQL from the bean in three steps: enable template parts, splice in
	 * coordinator filters, then add ordering.
	 */
	@Override
	public List<VyjezdStudenta> searchVyjezdy(VyjezdSearchBean vyjezdSearchBean) {
    	// Compared case-insensitively; a null or any other state value sets none of the three
    	// flags, so no state filter is applied.
    	boolean stavPred = "1".equalsIgnoreCase(vyjezdSearchBean.getAktualnostStavu());	// od vybrani do odjezdu
    	boolean stavPo = "3".equalsIgnoreCase(vyjezdSearchBean.getAktualnostStavu());	// po navratu
    	boolean stavPri = "2".equalsIgnoreCase(vyjezdSearchBean.getAktualnostStavu());	// pri vyjezdu = zbyle
    	
    	// The flags are passed by position, so inserting or removing one shifts the meaning of
    	// every later flag; the first flag is also set by a personal number without a % wildcard,
    	// for example 123 sets it and 12% does not.
    	String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_VYJEZDY, new boolean[] {
            vyjezdSearchBean.getStvyIdno() != null ||  (!HelperFunctions.isEmpty(vyjezdSearchBean.getOsCislo()) && !vyjezdSearchBean.getOsCislo().contains("%")),
            !HelperFunctions.isEmptySearch(vyjezdSearchBean.getOsCislo()),
            !HelperFunctions.isEmptySearch(vyjezdSearchBean.getPrijmeni()),
            stavPred,
            stavPo,
            stavPri,
            vyjezdSearchBean.getZastIdno() != null,
            !HelperFunctions.isEmptySearch(vyjezdSearchBean.getFinancovani()),
            !HelperFunctions.isEmptySearch(vyjezdSearchBean.getRokVyjezdu()),
            !HelperFunctions.isEmptySearch(vyjezdSearchBean.getTypVyjezdu()),
            !HelperFunctions.isEmptySearch(vyjezdSearchBean.getTypStudia()),
            !HelperFunctions.isEmptySearch(vyjezdSearchBean.getJmeno()),
            !HelperFunctions.isEmptySearch(vyjezdSearchBean.getSemestrPredmetu()),
            vyjezdSearchBean.getStatIdno() != null,
            vyjezdSearchBean.getSkolaIdno() != null,
            vyjezdSearchBean.getObdobiOd() != null && vyjezdSearchBean.getObdobiDo() != null,
            vyjezdSearchBean.getObdobiOd() != null && vyjezdSearchBean.getObdobiDo() == null,
            vyjezdSearchBean.getObdobiOd() == null && vyjezdSearchBean.getObdobiDo() != null,
            !HelperFunctions.isEmpty(vyjezdSearchBean.getPlatnostVyjezdu()),
            !HelperFunctions.isEmptySearch(vyjezdSearchBean.getPrvniSemestrVyjezdu()),
            vyjezdSearchBean.isJenProdlouzeneVyjezdy(),
            vyjezdSearchBean.getStvyIdno() != null,
            !HelperFunctions.isEmptySearch(vyjezdSearchBean.getDelkaVyjezdu()) && "V".equalsIgnoreCase(vyjezdSearchBean.getDelkaVyjezdu()),
            !HelperFunctions.isEmptySearch(vyjezdSearchBean.getDelkaVyjezdu()) && "J".equalsIgnoreCase(vyjezdSearchBean.getDelkaVyjezdu()),
            vyjezdSearchBean.getStpridno() != null,
            vyjezdSearchBean.getOboridno() != null,
            vyjezdSearchBean.getUcitidnoStudReferentka() != null,
            vyjezdSearchBean.getVirtualniMobilita() != null,
            vyjezdSearchBean.getPredchoziVyjezdyProStvyidno() != null,
            vyjezdSearchBean.getPredchoziVyjezdyProMorpidno() != null,
            vyjezdSearchBean.getMopfidno() != null,
            !HelperFunctions.isEmpty(vyjezdSearchBean.getPodepsaneLA()) && "A".equals(vyjezdSearchBean.getPodepsaneLA()),
            !HelperFunctions.isEmpty(vyjezdSearchBean.getPodepsaneCHLA()) && "A".equals(vyjezdSearchBean.getPodepsaneCHLA()),
            !HelperFunctions.isEmpty(vyjezdSearchBean.getPodepsaneLA()) && "N".equals(vyjezdSearchBean.getPodepsaneLA()),
            !HelperFunctions.isEmpty(vyjezdSearchBean.getPodepsaneCHLA()) && "N".equals(vyjezdSearchBean.getPodepsaneCHLA()),
            !HelperFunctions.isEmpty(vyjezdSearchBean.getTypMobility()),
            !HelperFunctions.isEmpty(vyjezdSearchBean.getSoucastiEWP()),
            "LAS".equals(vyjezdSearchBean.getStavLAaCHLAuEWPVyjezdu()),
            "LADC".equals(vyjezdSearchBean.getStavLAaCHLAuEWPVyjezdu()),
            "LACDC".equals(vyjezdSearchBean.getStavLAaCHLAuEWPVyjezdu()),
            "LAPODEPSANO".equals(vyjezdSearchBean.getStavLAaCHLAuEWPVyjezdu()),
            "CHLAS".equals(vyjezdSearchBean.getStavLAaCHLAuEWPVyjezdu()),
            "CHLADC".equals(vyjezdSearchBean.getStavLAaCHLAuEWPVyjezdu()),
            "CHLACDC".equals(vyjezdSearchBean.getStavLAaCHLAuEWPVyjezdu()),
            "CHLAPODEPSANO".equals(vyjezdSearchBean.getStavLAaCHLAuEWPVyjezdu()),
            "CHLAPODEPSANOST".equals(vyjezdSearchBean.getStavLAaCHLAuEWPVyjezdu()),
            "CHLAPODEPSANODC".equals(vyjezdSearchBean.getStavLAaCHLAuEWPVyjezdu()),
            !HelperFunctions.isEmptySearch(vyjezdSearchBean.getDruhMobility())
            
        });

    	// Holds extra AND conditions for the foreign and home coordinators; it stays empty when
    	// both modes are 0.
    	String podminkyProKoordinatory = "";
    	
    	// Mode 1 keeps stays where the coordinator administers or signs, mode 2 keeps those where
    	// they do neither, and any other value, null included, keeps stays with one of the two
    	// coordinators unset.
    	if (!"0".equals(vyjezdSearchBean.getiCoord())) {
    		podminkyProKoordinatory += "\n and " + (
    			"1".equals(vyjezdSearchBean.getiCoord()) ? " (v.UCITIDNO_IC_ADMINISTRACE = :koordinatorUcitIdno OR v.UCITIDNO_IC_PODPIS = :koordinatorUcitIdno)"
    			: ("2".equals(vyjezdSearchBean.getiCoord()) ? "(v.UCITIDNO_IC_ADMINISTRACE <> :koordinatorUcitIdno AND v.UCITIDNO_IC_PODPIS <> :koordinatorUcitIdno)"
    					: "(v.UCITIDNO_IC_ADMINISTRACE IS NULL OR v.UCITIDNO_IC_PODPIS IS NULL)")
    			);
    	}
    	
    	// Same three modes as above, applied to the home coordinator columns and sharing the
    	// single koordinatorUcitIdno parameter.
    	if (!"0".equals(vyjezdSearchBean.getdCoord())) {
    		podminkyProKoordinatory += "\n and " + (
    			"1".equals(vyjezdSearchBean.getdCoord()) ? " (v.UCITIDNO_DC_ADMINISTRACE = :koordinatorUcitIdno OR v.UCITIDNO_DC_PODPIS = :koordinatorUcitIdno)"
    			: ("2".equals(vyjezdSearchBean.getdCoord()) ? "(v.UCITIDNO_DC_ADMINISTRACE <> :koordinatorUcitIdno AND v.UCITIDNO_DC_PODPIS <> :koordinatorUcitIdno)"
    					: "(v.UCITIDNO_DC_ADMINISTRACE IS NULL OR v.UCITIDNO_DC_PODPIS IS NULL)")
    			);
    	}
    	
    	// If the template lacks the marker, nothing is added and the coordinator modes have no
    	// effect.
    	sql = sql.replaceAll("--KOORDCONDITIONS", podminkyProKoordinatory);
    	
    	
    	// volba sloupcu pro razeni
    	String razeni1 = PrijezdyStudentaDAOImpl.platneRazeni(vyjezdSearchBean.getRazeni1());
    	// Each sort key is passed through PrijezdyStudentaDAOImpl.platneRazeni before it reaches
    	// the SQL.
    	String razeni2 = PrijezdyStudentaDAOImpl.platneRazeni(vyjezdSearchBean.getRazeni2());
    	String razeni3 = PrijezdyStudentaDAOImpl.platneRazeni(vyjezdSearchBean.getRazeni3());
    	// Without a first key there is no ORDER BY at all, even if the second or third is set;
    	// with keys X, empty and Z the result is ORDER BY X, Z.
    	sql = sql.replace("--RAZENIVYSLEDKU", HelperFunctions.isEmpty(razeni1) ? "" : "" +
    			"  ORDER BY " +
    			razeni1 + 
    			(!HelperFunctions.isEmptySearch(razeni2) ? ", " +  razeni2 : "") + 
    			(!HelperFunctions.isEmptySearch(razeni3) ? ", " +  razeni3 : "")
			);
    	
    	// Every named parameter is read from the search bean's properties through a
    	// FnCsToUpperSqlParameterSource wrapper.
    	return getNamedParameterJdbcTemplate().query(sql,
                new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(vyjezdSearchBean)),
                vyjezdStudentaMapper);
	}
	
	/**
	 * Runs a count query for the personal number and reports whether it is above zero.
	 */
	@Override
	public boolean isMaStudentNejakyAktualniVyjezd(String osCislo) {
		Map m =  new HashMap(2);
		m.put("osCislo", osCislo);
		Integer pocetVyjezdu = getNamedParameterJdbcTemplate().queryForObject(
				SQL_MA_STUDENT_AKTUALNI_VYJEZD,
                m,
                Integer.class);
		// A null count is read as false.
		return pocetVyjezdu != null && pocetVyjezdu.intValue() > 0;
	}

	/**
	 * Stateless shared mapper for chosen courses; it reads each column by name, so every column
	 * used here must be present in the select list.
	 */
	public static final RowMapper<VybranyPredmet> vybranyPredmetMapper = new RowMapper<VybranyPredmet>() {

		@Override
		public VybranyPredmet mapRow(ResultSet resultSet, int rowNum) throws SQLException {
			VybranyPredmet bean = new VybranyPredmet();
			bean.setCzNazevPredmetu(resultSet.getString("cz_nazev_predmetu"));
			bean.setDatum(resultSet.getTimestamp("datum"));
			// getLong returns 0 for SQL NULL, so the getObject check keeps a NULL as null; for
			// example a NULL hodin_vyuky maps to null rather than 0.
			bean.setHodinVyuky(resultSet.getObject("hodin_vyuky") == null ? null : resultSet.getLong("hodin_vyuky"));
			bean.setJazykZk(resultSet.getString("jazyk_zk"));
			bean.setJinyNazevPredmetu(resultSet.getString("jiny_nazev_predmetu"));
			// Key and credit columns are read without a null check, so NULL comes through as 0 or
			// 0.0.
			bean.setJznwIdno(resultSet.getLong("jznwidno"));
			bean.setKlasifikaceCizi(resultSet.getString("klasifikace_cizi"));
			bean.setKlasifikaceECTS(resultSet.getString("klasifikace_ects"));
			bean.setKredityCizi(resultSet.getDouble("kredity_cizi"));
			bean.setKredityNase(resultSet.getDouble("poc_kred"));
			bean.setPoznamka(resultSet.getString("poznamka"));
			bean.setPuvodUznPredm(resultSet.getString("puvod_uzn_predm"));
			bean.setSemestr(resultSet.getString("semestr"));
			bean.setStvyIdno(resultSet.getLong("stvyidno"));
			bean.setTypZkousky(resultSet.getString("typ_zkousky"));
			bean.setZkratkaPredm(resultSet.getString("zkratka_predm"));
			bean.setZadaniPredmetu(resultSet.getString("zadani_predmetu"));
			bean.setHodnidnoZkZp(resultSet.getObject("hodnidno_zkzp") == null ? null : resultSet.getLong("hodnidno_zkzp"));
			bean.setPokusCislo(resultSet.getObject("pokus_cislo") == null ? null : resultSet.getInt("pokus_cislo"));
			// Any positive value counts as transferred; 0 or NULL gives false.
			bean.setJizPreveden(resultSet.getInt("jiz_preveden") > 0);
			bean.setDuvodZmeny(resultSet.getString("duvod_zmeny"));
			bean.setAbsolvovano(resultSet.getString("absolvovano"));
			bean.setPodepsano(resultSet.getString("podepsano"));
			bean.setZadaniPredmetuDuvodZmeny(resultSet.getString("ZADANI_PREDMETU_DUVOD_ZMENY"));
			bean.setZadaniPredmetuVysvetleni(resultSet.getString("ZADANI_PREDMETU_VYSVETLENI"));
			bean.setVirtualniMobilita(resultSet.getString("VIRTUALNI_MOBILITA"));
			bean.setVirtualniMobilitaPopis(resultSet.getString("VIRTUALNI_MOBILITA_POPIS"));
			bean.setVysvetleniNeuznaniKreditu(resultSet.getString("VYSVETLENI_NEUZNANI_KREDITU"));
			bean.setPocetKredituZaNasePredmetyProNahrazeni(resultSet.getDouble("poc_kred_za_dom_predm"));
			bean.setPredmetSplnen(resultSet.getString("predmet_splnen"));
			// The column is optional: a query that does not select it makes getString throw, the
			// error is ignored, and the text stays unset.
			try { bean.setHodnoceniText(resultSet.getString("hodnoceni_text")); }
			catch(SQLException x) {}
			
			return bean;
		}

    };
	
	/**
	 * Untyped mapper that leaves the column reading to VyjezdVirtualniUsek.loadFromResultSet.
	 */
	@SuppressWarnings("unchecked")
	public static final RowMapper virtualniCastVyjezduMapper = new RowMapper() {

		@Override
		public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
			VyjezdVirtualniUsek vyjezdVirtualniUsek = new VyjezdVirtualniUsek();
			vyjezdVirtualniUsek.loadFromResultSet(resultSet);
			return vyjezdVirtualniUsek;
		}

    };
	
	/**
	 * Maps the foreign-school course search; it holds no per-row state and is shared.
	 */
	@SuppressWarnings("unchecked")
	public static final RowMapper predmetSkolyMapper = new RowMapper() {

		@Override
		public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
			PredmetCiziSkoly bean = new PredmetCiziSkoly();
			bean.setCzNazevPredmetu(resultSet.getString("cz_nazev_predmetu"));
			// Unlike the chosen-course mapper, this reads hours without a null check, so NULL
			// becomes 0.
			bean.setHodinVyuky(resultSet.getLong("hodin_vyuky"));
			bean.setJazykZk(resultSet.getString("jazyk_zk"));
			bean.setJinyNazevPredmetu(resultSet.getString("jiny_nazev_predmetu"));
			bean.setKredityCizi(resultSet.getDouble("kredity_cizi"));
			bean.setPuvodUznPredm(resultSet.getString("puvod_uzn_predm"));
			bean.setSemestr(resultSet.getString("semestr"));
			bean.setTypZkousky(resultSet.getString("typ_zkousky"));
			bean.setZkratkaPredm(resultSet.getString("zkratka_predm"));

			return bean;
		}

    };
	
	/**
	 * One shared instance for all stay searches; each row is loaded by
	 * VyjezdStudenta.loadFromResultSet.
	 */
	static final VyjezdStudentaMapper vyjezdStudentaMapper = new VyjezdStudentaMapper();
	
	static class VyjezdStudentaMapper implements RowMapper<VyjezdStudenta> {

		@Override
		public VyjezdStudenta mapRow(ResultSet resultSet, int rowNum) throws SQLException {
			return new VyjezdStudenta().loadFromResultSet(resultSet);
		}
		
	};

	/**
	 * One shared instance, used by both single lookups and lists of home courses.
	 */
	static final NasNahrazujiciPredmetMapper nasNahrazujiciPredmetMapper = new NasNahrazujiciPredmetMapper();
	
	static class NasNahrazujiciPredmetMapper implements RowMapper<NasNahrazujiciPredmet> {

		@Override
		public NasNahrazujiciPredmet mapRow(ResultSet resultSet, int rowNum) throws SQLException {
			NasNahrazujiciPredmet bean = new NasNahrazujiciPredmet();
			mapIt(bean, resultSet, rowNum);
			return bean;
		}

		/**
		 * Kept apart from mapRow so that a subclass can fill an existing bean and add its own
		 * columns; the credit columns map NULL to 0.0.
		 */
		protected void mapIt(NasNahrazujiciPredmet bean, ResultSet resultSet, int rowNum) throws SQLException {
			bean.setJznwIdno(resultSet.getLong("jznwidno"));
			bean.setPracZkr(resultSet.getString("prac_zkr"));
			bean.setZkrPredm(resultSet.getString("zkr_predm"));
			bean.setPoznamka(resultSet.getString("poznamka"));
			bean.setPocKreditu(resultSet.getDouble("poc_kred"));
			bean.setPocKredituDleSylabu(resultSet.getDouble("kredity_dle_sylabu"));
			bean.setPodepsano(resultSet.getString("podepsano"));
			bean.setZadaniPredmetu(resultSet.getString("ZADANI_PREDMETU"));
			bean.setZadaniPredmetuDuvodZmeny(resultSet.getString("ZADANI_PREDMETU_DUVOD_ZMENY"));
			bean.setZadaniPredmetuVysvetleni(resultSet.getString("ZADANI_PREDMETU_VYSVETLENI"));
			bean.setZkratkaCizihoPredmetu(resultSet.getString("zkratka_ciziho_predmetu"));
		}
		
	};
	
	/**
	 * Shared mapper for the funding-source queries.
	 */
	static final VyjezdZdrojMapper vyjezdZdrojMapper = new VyjezdZdrojMapper();
	
	static class VyjezdZdrojMapper implements RowMapper<VyjezdZdroj> {

		@Override
		public VyjezdZdroj mapRow(ResultSet rs, int rowNum) throws SQLException {
			VyjezdZdroj tmp = new VyjezdZdroj();
			tmp.setStvyidno(rs.getLong("STVYIDNO"));
			tmp.setMozdidno(rs.getLong("MOZDIDNO"));
			// The null check keeps a missing maximum amount as null instead of 0.0.
			tmp.setCastkaMax(rs.getObject("CASTKA_MAX") == null ? null : rs.getDouble("CASTKA_MAX"));
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));
			// Both period bounds stay null when the database value is NULL, so an open period
			// stays distinguishable from a set date.
			tmp.setZdrojObdobiOd(rs.getObject("zdroj_obdobi_od") == null ? null : rs.getDate("zdroj_obdobi_od"));
			tmp.setZdrojObdobiDo(rs.getObject("zdroj_obdobi_do") == null ? null : rs.getDate("zdroj_obdobi_do"));
			return tmp;
		}
		
	}
	
}
