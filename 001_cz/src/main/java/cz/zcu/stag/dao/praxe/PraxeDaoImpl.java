/*
 * Reads and writes the records behind praxe bases, places, occurrences, participants,
 * approbations, subjects, supervisors, file types, positions, terms and shifts, using Spring JDBC
 * templates inherited from ProxyNamedParameterJdbcDaoSupport. Every statement comes from a public
 * static SQL string on the class, read at call time, so each must be assigned before the method
 * that uses it runs. Many templates carry optional sections that
 * SQLConditionalQueryUtils.parseConditionalQuery switches on or off from a positional boolean
 * array built from a search bean or from arguments. Search beans and entity beans are bound as
 * named parameters by property name, so template parameter names must match bean getters. Writes
 * either return a row count, return null on success and an error message on failure, or let the
 * DataAccessException propagate, depending on the method.
 */
package cz.zcu.stag.dao.praxe;

import cz.zcu.javabeans.souborystudentu.TypSouboruBean;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.osoby.OsobaUdajeGeneric;
import cz.zcu.stag.dao.praxe.beans.Aprobace;
import cz.zcu.stag.dao.praxe.beans.AprobaceUcitele;
import cz.zcu.stag.dao.praxe.beans.HodnotitelPozice;
import cz.zcu.stag.dao.praxe.beans.MetodikAprobace;
import cz.zcu.stag.dao.praxe.beans.PoziceUPraxe;
import cz.zcu.stag.dao.praxe.beans.PoziceVMiste;
import cz.zcu.stag.dao.praxe.beans.PraxeAprobace;
import cz.zcu.stag.dao.praxe.beans.PraxeKonani;
import cz.zcu.stag.dao.praxe.beans.PraxeMisto;
import cz.zcu.stag.dao.praxe.beans.PraxePredmet;
import cz.zcu.stag.dao.praxe.beans.PraxePredmetStudenta;
import cz.zcu.stag.dao.praxe.beans.PraxeSpravce;
import cz.zcu.stag.dao.praxe.beans.PraxeStudent;
import cz.zcu.stag.dao.praxe.beans.PraxeTypSouboru;
import cz.zcu.stag.dao.praxe.beans.PraxeUcastnik;
import cz.zcu.stag.dao.praxe.beans.PraxeUvadejiciUcitel;
import cz.zcu.stag.dao.praxe.beans.PraxeZaklad;
import cz.zcu.stag.dao.praxe.beans.SmenaPraxe;
import cz.zcu.stag.dao.praxe.beans.SmenaTerminuPozice;
import cz.zcu.stag.dao.praxe.beans.SouhlasMetodikaAprobace;
import cz.zcu.stag.dao.praxe.beans.TerminUPozice;
import cz.zcu.stag.dao.praxe.beans.UcastnikNaTerminu;
import cz.zcu.stag.dao.praxe.beans.UcastnikSmeny;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSourceUtils;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.transaction.annotation.Transactional;

/*
 *  Třída PraxeDaoImpl
 *  
 *  Implementace přístupu k praxím z databáze, bean pro Spring.
 *
 */
public class PraxeDaoImpl extends ProxyNamedParameterJdbcDaoSupport implements PraxeDao {

	/**
	 * Shared static logger. Query failures are logged through it, and deletions of participants
	 * are written at info level as an audit trail.
	 */
	private static final Logger logger = Logger.getLogger(PraxeDaoImpl.class);
	
	/**
	 * Stateless mapper shared by selectPredmetyVsechPraxi and selectPredmety. It reads five
	 * columns by label and passes them to the PraxePredmet constructor in this order, so both
	 * queries must select pxpridno, prac_zkr, zkr_predm, nazev_predmetu and rok_varianty under
	 * exactly those names.
	 */
	private static final RowMapper<PraxePredmet> PRAXE_PREDMET_MAPPER = new RowMapper<PraxePredmet>() {
		@Override
		public PraxePredmet mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new PraxePredmet(rs.getLong("pxpridno"), rs.getString("prac_zkr"), 
					rs.getString("zkr_predm"), rs.getString("nazev_predmetu"), 
					rs.getString("rok_varianty"));
		}
	};
	
    /**
     * The SQL templates are mutable statics with no value of their own, so they stay null until
     * assigned. Each method reads its field at the moment it is called, which means a template
     * swapped at runtime takes effect on the next call.
     */
    public static String SQL_PRAXE_KONANI_SELECT;
    public static String SQL_PRAXE_KONANI_INSERT;
    public static String SQL_PRAXE_KONANI_UPDATE;
    public static String SQL_PRAXE_KONANI_DELETE;

    public static String SQL_PRAXE_MISTA_SELECT;
    public static String SQL_PRAXE_MISTO_INSERT;
    public static String SQL_PRAXE_MISTO_UPDATE;
    public static String SQL_PRAXE_MISTO_DELETE;
    public static String SQL_PRAXE_NAVRH_ZAMITNUTI;

    /**
     * The only template given an initial value. It holds an empty string rather than null until it
     * is assigned.
     */
    public static String SQL_PRAXE_UCASTNICI_SELECT = "";
    public static String SQL_PRAXE_UCASTNIK_INSERT;
    public static String SQL_PRAXE_UCASTNIK_UPDATE;
    public static String SQL_PRAXE_UCASTNIK_DELETE;
    /**
     * Bound through a Map.of with the names pxpuidno and poznamkaUcastnika in
     * updatePoznamkaUcastnika.
     */
    public static String SQL_PRAXE_UCASTNIK_POZNAMKA_UPDATE;

    public static String SQL_PRAXE_ZAKLAD_SELECT;
    public static String SQL_PRAXE_ZAKLAD_INSERT;
    public static String SQL_PRAXE_ZAKLAD_UPDATE;
    public static String SQL_PRAXE_ZAKLAD_DELETE;

    public static String SQL_MISTO_APROBACE_SELECT;
    public static String SQL_MISTO_APROBACE_INSERT;
    public static String SQL_MISTO_APROBACE_UPDATE;
    public static String SQL_MISTO_APROBACE_DELETE;

    public static String SQL_PRAXE_PREDMETY_VSECHNY_SELECT;
    public static String SQL_PRAXE_PREDMETY_SELECT;
    public static String SQL_PRAXE_PREDMETY_STUDENTA_SELECT;
    public static String SQL_PRAXE_PREDMETY_INSERT;
    public static String SQL_PRAXE_PREDMET_DELETE;
    /**
     * Run with a PraxeUcastnik bean as the parameter source, so its named parameters must be
     * PraxeUcastnik properties.
     */
    public static String SQL_OSCISLA_STUDENTU_PREDMETU_SELECT;
    
    /**
     * Needs the named parameters praxeOd and praxeDo, plus pxpmidna as a list that Spring's
     * named-parameter template expands into one placeholder per element.
     */
    public static String SQL_PRAXE_DATA_KONANI_UPDATE;
    
    public static String SQL_PRAXE_UCITELE_SELECT;
    public static String SQL_PRAXE_UCITEL_INSERT;
    public static String SQL_PRAXE_UCITEL_UPDATE;
    public static String SQL_PRAXE_UCITEL_DELETE;
    
    /**
     * Both spravce templates take two conditional sections, in the order praxe id then place id,
     * followed by two positional parameters: the chosen id and the username.
     */
    public static String SQL_PRAXE_SPRAVCE_INSERT;
    public static String SQL_PRAXE_SPRAVCE_DELETE;
    public static String SQL_PRAXE_SPRAVCI_SELECT;
    
    public static String SQL_PRAXE_TYP_SOUBORU_INSERT;
    public static String SQL_PRAXE_TYPY_SOUBORU_SELECT;
    public static String SQL_PRAXE_TYP_SOUBORU_DELETE;
    
    public static String SQL_PRAXE_METODICI_APROBACE_SELECT;
    public static String SQL_PRAXE_METODIK_APROBACE_INSERT;
    public static String SQL_PRAXE_METODIK_APROBACE_DELETE;
    
    public static String SQL_APROBACE_STUDENTA_SELECT;
    public static String SQL_APROBACE_UCITELE_SELECT;
    
    public static String SQL_PRAXE_PREDMETY_UCITELE_SELECT;
    
    public static String SQL_PRAXE_SOUHLASY_METODIKU_SELECT;
    public static String SQL_PRAXE_SOUHLAS_METODIKA_INSERT;
    public static String SQL_PRAXE_SOUHLAS_METODIKA_DELETE; 
    
    /**
     * Bound by name with pxpuidno, pxphidno and hodnoceniSlovni in updateHodnoceni.
     */
    public static String SQL_HODNOCENI_UCASTNIKA_UPDATE;
    public static String SQL_HODNOCENI_UCASTNIKA_NA_TERMINU_UPDATE;
    public static String SQL_HODNOCENI_UCASTNIKA_TERMINU_DELETE;
    
    public static String SQL_STUDENTI_KANDIDATI_PRO_PRAXI_SELECT;
    
    public static String SQL_PRAXE_UCASTNICI_UPDATE_MISTO_PRAXE;
    
    /**
     * Run through queryForObject with Long.class, so it must return exactly one row with one
     * numeric column.
     */
    public static String SQL_MAX_PXMIIDNO_SELECT;
    
    public static String SQL_POZICE_V_ORGANIZACI_SELECT;
    public static String SQL_POZICE_V_ORGANIZACI_INSERT;
    public static String SQL_POZICE_V_ORGANIZACI_UPDATE;
    public static String SQL_POZICE_V_ORGANIZACI_DELETE;
    public static String SQL_TERMINY_U_POZICE_SELECT;
    public static String SQL_TERMIN_U_POZICE_INSERT;
    public static String SQL_TERMIN_U_POZICE_UPDATE;
    public static String SQL_TERMIN_U_POZICE_DELETE;
    public static String SQL_HODNOTITEL_POZICE_SELECT;
    public static String SQL_HODNOTITEL_POZICE_INSERT;
    public static String SQL_HODNOTITEL_POZICE_UPDATE;
    public static String SQL_HODNOTITEL_POZICE_DELETE;
    public static String SQL_POZICE_U_PRAXE_SELECT;
    public static String SQL_POZICE_U_PRAXE_INSERT;
    public static String SQL_POZICE_U_PRAXE_UPDATE;
    public static String SQL_POZICE_U_PRAXE_DELETE;
    public static String SQL_UCASTNIK_NA_TERMINU_PRAXE_SELECT;
    public static String SQL_UCASTNIK_NA_TERMINU_PRAXE_INSERT;
    public static String SQL_UCASTNIK_NA_TERMINU_PRAXE_UPDATE;
    public static String SQL_UCASTNIK_NA_TERMINU_PRAXE_DELETE;
    public static String SQL_TERMINY_U_POZICE_NA_PRAXI_SELECT;
    public static String SQL_TERMIN_U_POZICE_NA_PRAXI_INSERT;
    public static String SQL_TERMIN_U_POZICE_NA_PRAXI_UPDATE;
    public static String SQL_TERMIN_U_POZICE_NA_PRAXI_DELETE;
    /**
     * Shift templates for a place's terms. The insert must let the database generate
     * PX_MISTO_SMENY_IDNO, because insertSmenaTerminuPozice reads that key back.
     */
    public static String SQL_SMENA_MISTA_SELECT;	
    public static String SQL_SMENA_MISTA_DELETE;	
    public static String SQL_SMENA_MISTA_INSERT;	
    public static String SQL_SMENA_MISTA_UPDATE;	
    public static String SQL_SMENA_PRAXE_SELECT;	
    public static String SQL_SMENA_PRAXE_UPDATE;	
    public static String SQL_SMENA_PRAXE_DELETE;	
    public static String SQL_SMENA_PRAXE_INSERT;	
    public static String SQL_UCASTNIK_SMENY_SELECT;
    public static String SQL_UCASTNIK_SMENY_INSERT;
    public static String SQL_UCASTNIK_SMENY_DELETE;
    public static String SQL_PRAXE_UCASTNICI_KANDIDATI_SMENY_SELECT;
    public static String SQL_SELECT_APROBACE_FAKULTY;

    /**
     * Oracle error code for a child record that blocks a delete. Error messages are searched for
     * it as a plain substring.
     */
    private static final String PODRIZENY_ZAZNAM_KOD = "ORA-02292";
    /**
     * Oracle error code for a unique constraint violation. insertPraxeUcastnik, insertTypSouboru
     * and insertMetodikAprobace look for it to replace the driver message with a readable one.
     */
    private static final String UNIKATNI_CONSTR_KOD = "ORA-00001";
    
    /**
     * Ověření platného parametru pro vyhledání (ani hodnota ani oddělovač "%" nebylo zadáno). 
     * @param value		hodnota parametru
     * @return ano / ne
     */
    private boolean isSpecified(String value) {
    	// A value counts as a filter only if it still has content once every "%" is removed. For
    	// example, null, "" and "%%" give false, while "A%" gives true, so a pure wildcard
    	// switches the section off instead of matching everything.
    	return !HelperFunctions.isEmpty(value) && !HelperFunctions.isEmpty(value.replaceAll("%", ""));
    }

    private boolean isSpecified(Long value) {
    	// -1 is the sentinel for "no filter", but 0 still counts as specified. The comparison
    	// unboxes the Long, so it compares numbers, not references.
    	return value != null && value != -1;
    }
    
    /**
     * Vyhledání praxí podle zadaného filtru.
     * 
     * @param searchBean filtr pro praxe
     * @return seznam nalezených praxí
     */
    @Override
	public List<PraxeZaklad> selectPraxe(PraxeSearchBean searchBean) {
		
		// Twelve positional flags, each switching one optional section of the template on or off.
		// Their order must match the template's sections. pxpridno is tested only for null, so an
		// id of -1 still turns its section on, while pxmiidno goes through isSpecified and -1
		// turns it off.
		String sql = SQLConditionalQueryUtils
				.parseConditionalQuery(SQL_PRAXE_ZAKLAD_SELECT, new boolean[]{
						searchBean.getPxpridno() != null,
						isSpecified(searchBean.getNazevPraxe()),  
						isSpecified(searchBean.getTypPraxe()),
						isSpecified(searchBean.getSpravce()),
						isSpecified(searchBean.getOsCislo()),
						isSpecified(searchBean.getRokPlatnosti()),
						isSpecified(searchBean.getSemestr()),
						isSpecified(searchBean.getPredmetZkr()),
						isSpecified(searchBean.getPracoviste()),
						isSpecified(searchBean.getFakulta()),
						isSpecified(searchBean.getPlatnost()),
						isSpecified(searchBean.getPxmiidno())});

		// BeanPropertySqlParameterSource exposes every getter of the search bean as a named
		// parameter, so the template's names must match PraxeSearchBean properties.
		return getNamedParameterJdbcTemplate().query(sql,
				new BeanPropertySqlParameterSource(searchBean),
				(rs, i) -> {
					// The row's own id is set first, and the remaining columns are filled by the
					// bean from the same row.
					PraxeZaklad praxeZaklad = new PraxeZaklad(rs.getLong("pxpridno"));
					praxeZaklad.loadFromResultSet(rs);
					// zjisti zda jsem spravce z vysledku dotazu ci neni uveden filtr prav
					if (isSpecified(searchBean.getSpravce())) {
						// The jsem_spravce column is read only when a spravce filter was given.
						// Otherwise the setter is never called and the bean keeps its default. Any
						// value other than "A", including null, gives false.
						praxeZaklad.setJsemSpravce("A".equals(rs.getString("jsem_spravce")));
					}
					// zjisti zda jsem prihlasen na tuto praxi a testuje se neni uveden ucastnik/student
					if (isSpecified(searchBean.getOsCislo())) {
						// Same rule as above for prihlasen: it is read only when osCislo is
						// filtered, and only "A" means true.
						praxeZaklad.setPrihlasen("A".equals(rs.getString("prihlasen")));
					}
					return praxeZaklad;
				});
	}
	
	/**
	 * Vyhledání základu praxe (bez vazby na akutální konání v semestru) s daným id
	 * 
	 * @param pxpridno filtr na pxpridno
	 * @param lang jazyk textů v aplikaci
	 * @return objekt nalezeného základu praxe
	 */
    @Override
    public PraxeZaklad getPraxeById(Long pxpridno, String lang) {
    	// A fresh search bean carries only the id and the language. Every other filter is null, so
    	// isSpecified is false for all of them and only the id section is active.
    	PraxeSearchBean searchBean = new PraxeSearchBean();
    	searchBean.setPxpridno(pxpridno);
    	searchBean.setLang(lang);
    	List<PraxeZaklad> result = selectPraxe(searchBean);
		// Zero or several matches are both treated as failure. The case is logged together with
		// the search bean, and null is returned, so callers must check for null.
		if (result.size() != 1) {
			logger.error("getPraxeById", "pro praxi s pxpridno " + pxpridno + " bylo nalezeno " + result.size() + " zaznamu.\n" + searchBean);
			return null;
		} else {
			return result.get(0);
		}
    }

    /**
     * Uložení základních dat o praxi.
     * 
     * @param praxeZaklad ukládaný základ praxe
     * @return chybová zpráva
     */
	@Override
	public String insertPraxeZaklad(PraxeZaklad praxeZaklad) {
		// Overwrites the caller's bean, so every newly inserted base is stored as valid ("A")
		// whatever the bean held before.
		praxeZaklad.setPlatnost("A");

		GeneratedKeyHolder keyHolder = new GeneratedKeyHolder();
		// Asks the driver to return the PXPRIDNO column as the generated key.
		getProxyNamedParameterJdbcTemplate().update(SQL_PRAXE_ZAKLAD_INSERT, new BeanPropertySqlParameterSource(praxeZaklad), keyHolder, new String[] {"PXPRIDNO"});

		// The generated id is written back into the caller's bean so it can be used straight after
		// the insert. If no key comes back, the bean keeps whatever id it had.
		if (keyHolder.getKey() != null) {
			praxeZaklad.setPxpridno(keyHolder.getKey().longValue());
		}
		// Always returns null. Database failures are not turned into messages here; the
		// DataAccessException reaches the caller.
		return null;
	}

	/**
	 * Uloží úpravy základních dat o praxi.
	 * 
	 * @param praxeZaklad upravovaný základ praxe
	 * @return chybová zpráva
	 */
	@Override
	public String updatePraxeZaklad(PraxeZaklad praxeZaklad) {
		// The row count is discarded, so an update that matches no row still returns null.
		getProxyNamedParameterJdbcTemplate().update(SQL_PRAXE_ZAKLAD_UPDATE, new BeanPropertySqlParameterSource(praxeZaklad));
		return null;
	}
	
	/**
	 * Smaže záznam o praxi.
	 * 
	 * @param pxpridno id mazaného záznamu
	 * @return chybová zpráva
	 */
	@Override
	public String deletePraxeZaklad(Long pxpridno) {
		// The delete template takes one positional parameter, bound from the Object array. Errors
		// propagate to the caller.
		getProxyJdbcTemplate().update(SQL_PRAXE_ZAKLAD_DELETE, new Object[] {pxpridno});
		return null;
	}

	/**
	 * Vyhledání míst konání praxí podle zadaného filtru.
	 * 
	 * @param searchBean filtr pro místa praxe
	 * @param navrhy zda se mají vyhledávat navrhy <code>true</code> nebo schválená místa <code>false</code>
	 * @return seznam nalezených míst praxí
	 */
	@Override
	public List<PraxeMisto> selectPraxeMista(PraxeSearchBean searchBean, boolean navrhy) {
		// Eleven flags, with navrhy first. The last three compare the same stavSchvalovaniNavrhu
		// value, so at most one of them is true. For example, "Z" turns on only the tenth, while
		// null or any other value turns on none.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRAXE_MISTA_SELECT,
				new boolean[] { 
						navrhy, 
						searchBean.getPxmiidno() != null, 
						isSpecified(searchBean.getNazevMista()), 
						searchBean.getObecidno() != null, 
						isSpecified(searchBean.getAprobace()), 
						isSpecified(searchBean.getOsCislo()), 
						searchBean.getPxpridno() != null,
						isSpecified(searchBean.getSpravce()),
						"N".equals(searchBean.getStavSchvalovaniNavrhu()),
						"Z".equals(searchBean.getStavSchvalovaniNavrhu()),
						"S".equals(searchBean.getStavSchvalovaniNavrhu())
				});

		// The same navrhy flag is passed on to the row mapping, so the place is read the way the
		// chosen table variant requires.
		return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), (rs, i) -> {
			PraxeMisto praxeMisto = new PraxeMisto(rs.getLong("pxmiidno"));
			praxeMisto.loadFromResultSet(rs, navrhy, false);
			
			// zjisti zda jsem spravce z vysledku dotazu ci neni uveden filtr prav
			if (isSpecified(searchBean.getSpravce())) {
				praxeMisto.setJsemSpravce("A".equals(rs.getString("jsem_spravce")));
			}
			// The owner column is read on every row, unlike jsem_spravce, so every variant of the
			// template must select it.
			praxeMisto.setOwner(rs.getString("owner"));
			return praxeMisto;
		});
	}
	
	/**
	 * Vyhledání místa konaní praxe (bez provázaných praxí v daném období) s daným id
	 * 
	 * @param pxmiidno filtr na pxmiidno
	 * @param lang jazyk textů v aplikaci
	 * @return objekt nalezeného místa praxe
	 */
    @Override
    public PraxeMisto getPraxeMistoById(Long pxmiidno, String lang, boolean navrh) {
    	// navrh decides whether the lookup runs against proposed places (true) or approved ones
    	// (false).
    	PraxeSearchBean searchBean = new PraxeSearchBean();
    	searchBean.setPxmiidno(pxmiidno);
    	searchBean.setLang(lang);
    	List<PraxeMisto> result = selectPraxeMista(searchBean, navrh);
		if (result.size() != 1) {
			logger.error("getPraxeMistoById", "pro misto s pxmiidno " + pxmiidno + " bylo nalezeno " + result.size() + " zaznamu");
			return null;
		} else {
			return result.get(0);
		}
    }

	/**
     * Uložení údajů o novém/schváleném místě konání praxe.
     * 
     * @param praxeMisto ukládané místo praxe
     * @param navrh zda se jedná o navrhované místo <code>true</code> nebo schválené <code>false</code> 
     * @return počet ovlivněných záznamů
     */
	@Override
	public int insertPraxeMisto(PraxeMisto praxeMisto, boolean navrh) {
		// The single flag switches the insert between the proposal variant and the approved-place
		// variant.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRAXE_MISTO_INSERT, new boolean[] {navrh});
		
		// A missing or non-positive id is replaced by the next value of the sequence before the
		// insert, and written into the bean so the caller learns it. A positive id is kept, which
		// is what lets copyPraxeMistoNavrh reuse the proposal's id.
		if (praxeMisto.getPxmiidno() == null || praxeMisto.getPxmiidno() <= 0) {
			// urcit id predgenerovanim ze sekvence
			praxeMisto.setPxmiidno(getJdbcTemplate().queryForObject("select install2.SEQ_PXMI.nextval from dual", Long.class));
		}
		
		// Returns the affected row count rather than a message; exceptions propagate.
		return getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(praxeMisto));
	}

	/**
	 * Uloží úpravy údajů o místě konání praxe.
	 * 
	 * @param praxeMisto upravované místo praxe
	 * @param navrh zda se jedná o navrhované místo <code>true</code> nebo schválené <code>false</code> 
	 * @return počet ovlivněných záznamů
	 */
	@Override
	public int updatePraxeMisto(PraxeMisto praxeMisto, boolean navrh) {
		// The same navrh flag selects which table variant of the update runs.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRAXE_MISTO_UPDATE, new boolean[] {navrh});		
		return getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(praxeMisto));
	}
	
	/**
	 * Smaže záznam o projednávaném/schváleném místu konání praxe.
	 * 
	 * @param pxmiidno identifikátor mazaného místa Praxe
	 * @param navrh zda se jedná o navrhované místo <code>true</code> nebo schválené <code>false</code>
	 * @return chybová zpráva
	 */
	@Override
	public String deletePraxeMisto (Long pxmiidno, boolean navrh) {		
		// The flag selects the proposal or approved-place variant of the delete.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRAXE_MISTO_DELETE, new boolean[] {navrh});		
		
		try {
			// One positional parameter, the place id.
			getProxyJdbcTemplate().update(sql, new Object[] {pxmiidno});
			return null;
		} catch (DataAccessException e) {
			// A delete blocked by child records comes back as a readable message, not as an
			// exception.
			return zpracujChybovouZpravu(e);
		}		
	}
	
	/**
	 * Načte seznam konání praxí pro dané filtrování.
	 * 
	 * @param searchBean filtr pro konání praxe
	 * @return seznam konání praxe
	 */
	@Override
	public List<PraxeKonani> selectPraxeKonani(PraxeSearchBean searchBean) {
		// Six flags. pxpmidno is tested only for null, while pxpridno and pxmiidno go through
		// isSpecified, so -1 disables their sections.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRAXE_KONANI_SELECT, new boolean[] {
				searchBean.getPxpmidno() != null,
				isSpecified(searchBean.getPxpridno()),
				isSpecified(searchBean.getTypPraxe()),
				isSpecified(searchBean.getPxmiidno()),
				searchBean.getObecidno() != null,
				isSpecified(searchBean.getAprobace())
		});
		return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean),
				(rs, i) -> {
					// The query must return non-null praxe_od and praxe_do, because toLocalDate is
					// called directly on the result of getDate.
					PraxeKonani praxeKonani = new PraxeKonani(rs.getLong("pxpmidno"));
					praxeKonani.setPxpridno(rs.getLong("pxpridno"));
					praxeKonani.setPxmiidno(rs.getLong("pxmiidno"));
					praxeKonani.setPraxeOd(rs.getDate("praxe_od").toLocalDate());
					praxeKonani.setPraxeDo(rs.getDate("praxe_do").toLocalDate());
					// The same row also fills the nested PraxeZaklad and PraxeMisto, so the
					// template has to select their columns as well. The first false passed to
					// PraxeMisto has the same meaning as navrhy=false in selectPraxeMista.
					PraxeZaklad praxeZaklad = new PraxeZaklad(rs.getLong("pxpridno"));
					praxeZaklad.loadFromResultSet(rs);
					praxeKonani.setPraxeZaklad(praxeZaklad);
					PraxeMisto praxeMisto = new PraxeMisto(rs.getLong("pxmiidno"));
					praxeMisto.loadFromResultSet(rs, false, false);
					praxeKonani.setPraxeMisto(praxeMisto);
					return praxeKonani;
				});
	}
	
	/**
	 * Vyhledání konání aprxe (včetně konkrétních dat konání praxe) s daným id
	 * 
	 * @param pxpmidno filtr na pxpmidno
	 * @param lang jazyk textů v aplikaci
	 * @return objekt nalezeného konání praxe
	 */
    @Override
    public PraxeKonani getKonaniPraxeById(Long pxpmidno, String lang) {
    	// Only pxpmidno and the language are set, so the lookup relies on the first flag alone.
    	PraxeSearchBean searchBean = new PraxeSearchBean();
    	searchBean.setPxpmidno(pxpmidno);
    	searchBean.setLang(lang);
    	List<PraxeKonani> result = selectPraxeKonani(searchBean);
		// Zero or several rows are logged and give null.
		if (result.size() != 1) {
			logger.error("getPraxeKonaniById", "pro praxi s pxpmidno " + pxpmidno + " bylo nalezeno " + result.size() + " zaznamu");
			return null;
		} else {
			return result.get(0);
		}
    }

    /**
     * Zapíše konání daného základu praxe na dané místo a uloží údaje o datu konání akce
     * 
     * @param praxeKonani ukládané konání praxe
     * @return chybová zpráva
     */
	@Override
	public String insertPraxeKonani(PraxeKonani praxeKonani) {
		// PXPMIDNO is requested as the generated key and copied back into the bean when present.
		KeyHolder kh = new GeneratedKeyHolder();
		getProxyNamedParameterJdbcTemplate().update(SQL_PRAXE_KONANI_INSERT, new BeanPropertySqlParameterSource(praxeKonani), kh, new String[] {"PXPMIDNO"});
		if (kh.getKey() != null) {
			praxeKonani.setPxpmidno(kh.getKey().longValue());
		}
		return null;
	}

	/**
	 * Uloží údaje o konání praxe.
	 * 
	 * @param praxeKonani údaje o konání praxe
	 * @return chybová zpráva
	 */
	@Override
	public String updatePraxeKonani(PraxeKonani praxeKonani) {
		// The row count is ignored; failures propagate.
		getProxyNamedParameterJdbcTemplate().update(SQL_PRAXE_KONANI_UPDATE, new BeanPropertySqlParameterSource(praxeKonani));
		return null;
	}
	
	/**
	 * Odstraní konání praxe.
	 * 
	 * @param pxpmidno id odstraňovaného konání praxe
	 * @return chybová zpráva
	 */
	@Override
	public String deletePraxeKonani(Long pxpmidno) {
		// One positional parameter. Returns null; failures propagate.
		getProxyJdbcTemplate().update(SQL_PRAXE_KONANI_DELETE, new Object[] {pxpmidno});
		return null;
	}

	/**
	 * Vyhledání účastníků praxe podle zadaného filtru.
	 * 
	 * @param searchBean filtr pro účastníky
	 * @return seznam nalezených účastníků
	 */
	@Override
	public List<PraxeUcastnik> selectPraxeUcastnici(PraxeSearchBean searchBean) {
		// A one-element soubory list is read as a mode, not a filter. ["A"] sets souborLibovolny
		// and ["N"] sets souborZadny.
		boolean souborLibovolny = searchBean.getSoubory() != null
				&& searchBean.getSoubory().size() == 1
				&& "A".equals(searchBean.getSoubory().get(0));
		boolean souborZadny = searchBean.getSoubory() != null
				&& searchBean.getSoubory().size() == 1
				&& "N".equals(searchBean.getSoubory().get(0));
		
		// Nineteen positional flags. At most one of the three soubory flags can be true. For
		// example, ["A","B"] sets only the list flag, ["A"] only souborLibovolny, and an empty
		// list none of them. ucitidno must be positive to count as a filter.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRAXE_UCASTNICI_SELECT, new boolean[] {
				searchBean.getPxpmidno() != null,
				isSpecified(searchBean.getOsCislo()),
				searchBean.getPxpridno() != null,
				isSpecified(searchBean.getPredmetZkr()),
				isSpecified(searchBean.getAprobace()),
				searchBean.getPxmiidno() != null,
				searchBean.getPxpuidno() != null, 
				searchBean.getAprobaceList() != null && searchBean.getAprobaceList().size() > 0, 
				isSpecified(searchBean.getPrijmeni()), 
				searchBean.getPxpuidnaList() != null && searchBean.getPxpuidnaList().size() > 0,
				searchBean.getPxmpidno() != null,
				searchBean.getPxmtidno() != null,
				!souborZadny && !souborLibovolny && 
				searchBean.getSoubory() != null && searchBean.getSoubory().size() > 0,
				souborLibovolny,
				souborZadny,
				searchBean.getUcitidno() != null && searchBean.getUcitidno() > 0,
				isSpecified(searchBean.getSemestr()),
				isSpecified(searchBean.getPxMistoSmenyIdno()),
				isSpecified(searchBean.getPxSmenaIdno())
		});
		
		// Rows are mapped by PraxeUcastnik.mapRow, which selectKandidatyNaSmenu also uses, so both
		// queries must return the columns it reads.
		return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), 
				(rs,i) -> PraxeUcastnik.mapRow(rs, i));
	}
	
	/**
	 * Vyhledání účastníka (s předepsaným id)
	 * 
	 * @param pxpuidno filtr na pxpuidno
	 * @param lang jazyk textů v aplikaci
	 * @return objekt nalezeného účastníka
	 */
    @Override
    public PraxeUcastnik getUcastnikById(Long pxpuidno, String lang) {
    	// Only the participant id and the language are set, so only the pxpuidno section is
    	// active.
    	PraxeSearchBean searchBean = new PraxeSearchBean();
    	searchBean.setPxpuidno(pxpuidno);
    	searchBean.setLang(lang);
    	List<PraxeUcastnik> result = selectPraxeUcastnici(searchBean);
		// Zero or several matches are logged and give null.
		if (result.size() != 1) {
			logger.error("getUcastnikById", "pro ucastnika s pxpuidno " + pxpuidno + " bylo nalezeno " + result.size() + " zaznamu");
			return null;
		} else {
			return result.get(0);
		}
    }
	
	/**
	 * Přidání studenta do účastníků praxe.
	 * 
	 * @param praxeUcastnik student přidávaný na praxi
	 * @return chybová zpráva
	 * 
	 */	
	@Override
	public String insertPraxeUcastnik(PraxeUcastnik praxeUcastnik) {
		try {
			getProxyNamedParameterJdbcTemplate()
					.update(SQL_PRAXE_UCASTNIK_INSERT, new BeanPropertySqlParameterSource(praxeUcastnik));
			return null;
		} catch (DataAccessException e) {
			String errorMsg = e.getMessage();
			if (!HelperFunctions.isEmpty(errorMsg)) {
				// A unique constraint violation is reported as the participant already being
				// registered on another praxe for the same subject occurrence. The message is
				// built from the bean's osCislo, pracoviste, predmetZkr and rokVarianty.
				if (errorMsg.contains(UNIKATNI_CONSTR_KOD))
					return "Účastník " + 
							praxeUcastnik.getOsCislo() + " je pro předmět " + 
							praxeUcastnik.getPracoviste() + "/" + praxeUcastnik.getPredmetZkr() + 
							" " + praxeUcastnik.getRokVarianty() + " již přihlášen na jiné praxi.";
				else return zpracujChybovouZpravu(e);
			} else {
				// An empty message is returned as it is, without the constraint check.
				return errorMsg;
			}
		}
	}

	/**
	 * Hromadné pridání studentu do účastníků praxe.
	 * 
	 * @param ucastnici přidávaní studenti na praxi
	 * @return chybová zpráva
	 */
	@Override
	public String insertPraxeUcastnici(List<PraxeUcastnik> ucastnici) {
		// Each participant is wrapped in its own bean parameter source, giving one batch entry per
		// list element in the same order.
		SqlParameterSource[] ucastniciArray = ucastnici.stream()
				.map(BeanPropertySqlParameterSource::new).toArray(BeanPropertySqlParameterSource[]::new);
		try {
			// The batch runs through the proxy template. Any Exception, not only
			// DataAccessException, is turned into a message.
			getProxyNamedParameterJdbcTemplate().batchUpdate(SQL_PRAXE_UCASTNIK_INSERT, ucastniciArray);
			return null;
		} catch (Exception e) {
			return zpracujChybovouZpravu(e);
		}
	}

	/**
	 * Modifikuje účastníka daného místa a praxe.
	 * 
	 * @param praxeUcastnik modifikovaný účastník
	 * @return chybová zpráva
	 */
	@Override
	public String updatePraxeUcastnik(PraxeUcastnik praxeUcastnik) {
		try {
			// All three optional sections of the shared update template are switched on, so a
			// single update writes every group of columns.
			getProxyNamedParameterJdbcTemplate().update(SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRAXE_UCASTNIK_UPDATE, new boolean[] {true, true, true}),
					new BeanPropertySqlParameterSource(praxeUcastnik)
			);
			return null;
		} catch (DataAccessException e) {
			return zpracujChybovouZpravu(e);
		}
	}

	/**
	 * Hromadná aktualizace účastníků.
	 * 
	 * @param ucastnici seznam účastníků k editaci
	 * @param nastavitDatum zda aktualizovat datum konání praxe <code>true</code> či <code>false</code>
	 * @param nastavitMisto zda aktualizovat místo konání praxe <code>true</code> či <code>false</code>
	 * @return chybová zpráva
	 */
	@Override
	public String updatePraxeUcastniciDatumMisto(List<PraxeUcastnik> ucastnici, 
			boolean nastavitDatum, boolean nastavitMisto) {
		SqlParameterSource[] ucastniciArray = ucastnici.stream()
				.map(BeanPropertySqlParameterSource::new).toArray(BeanPropertySqlParameterSource[]::new);
		try {
			// The first section is switched off for bulk updates, while the date and place
			// sections follow the caller. For example, (list, true, false) updates only the dates.
			String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRAXE_UCASTNIK_UPDATE, 
					new boolean[] {
						false,
						nastavitDatum,
						nastavitMisto
					}
			);
			// Unlike the single update, the batch runs on the plain named-parameter template.
			getNamedParameterJdbcTemplate().batchUpdate(sql, ucastniciArray);
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return zpracujChybovouZpravu(e);
		}
	}

	/**
     * Odstranění daného účastníka z praxe.
     * 
     * @param pxpuidno id účastníka pro odstranění
     * @return chybová zpráva
     */
	@Override
	public String deletePraxeUcastnik(Long pxpuidno) {
		// Failures propagate. The info log records the id only after the delete has succeeded.
		getProxyJdbcTemplate().update(SQL_PRAXE_UCASTNIK_DELETE, new Object[] {pxpuidno});
		logger.info("Praxe - smazan ucastnik" ,"pxpuidno=" + pxpuidno);
		return null;
	}
	
	/**
	 * Načte aprobace daného místa praxe. 
	 * 
	 * @param pxmiidno id požadovaného místa praxe
	 * @return seznam aprobací definovaných pro dané místo praxe
	 */
	@Override
	public List<PraxeAprobace> selectAprobace(long pxmiidno) {
		try {
			// pxmiidno is passed as a varargs positional parameter to the plain JdbcTemplate.
			return getJdbcTemplate().query(SQL_MISTO_APROBACE_SELECT, (rs, i) -> new PraxeAprobace(
					rs.getLong("pxmiidno"), rs.getString("aprobace"), rs.getString("aprobaceSlovy"), rs.getInt("pocet_mist")), pxmiidno);
		} catch (DataAccessException e) {
			// Failures are logged and give an empty list, so callers cannot tell an error from a
			// place with no approbations.
			logger.error(e);
			return Collections.emptyList();
		}
	}

	/**
	 * Zapíše aprobaci a partnerské místo praxe.
	 * 
	 * @param aprobace ukládaná aprobace
	 * @return chybová zpráva
	 */
	@Override
	public String insertAprobace(PraxeAprobace aprobace) {
		// Returns null; errors propagate.
		getProxyNamedParameterJdbcTemplate().update(SQL_MISTO_APROBACE_INSERT, new BeanPropertySqlParameterSource(aprobace));
		return null;
	}
	
	/**
	 * Uloží údaje o aprobaci místa praxe.
	 * 
	 * @param aprobace ukládaná aprobace
	 * @return chybová zpráva
	 */
	@Override
	public String updateAprobace(PraxeAprobace aprobace) {
		// Returns null; errors propagate.
		getProxyNamedParameterJdbcTemplate().update(SQL_MISTO_APROBACE_UPDATE, new BeanPropertySqlParameterSource(aprobace));
		return null;
	}

	/**
	 * Odstraní aprobaci z praxe.
	 * 
	 * @param aprobace mazaný objekt aprobace
	 * @return chybová zpráva
	 */
	@Override
	public String deleteAprobace(PraxeAprobace aprobace) {
		try {
			// The bean is bound by property name, so the delete template must use PraxeAprobace
			// property names.
			getProxyNamedParameterJdbcTemplate().update(SQL_MISTO_APROBACE_DELETE, new BeanPropertySqlParameterSource(aprobace));
			return null;
		} catch (DataAccessException e) {
			// The driver message is returned unchanged, without the child-record translation.
			return e.getMessage();
		}
	}
	
	/**
	 * Načte všechny předměty vyskytující se v připsané praxi.
	 * 
	 * @param pracoviste filtr na pracoviště předmětu
	 * @param rok filtr na rok varianty
	 * @param language jazyk pro aplikaci z důvodu vypsání názvu předmětu v daném jazyce
	 * @return seznam výskytu předmětů u všech praxí
	 */
	@Override
    public List<PraxePredmet> selectPredmetyVsechPraxi(String pracoviste, String rok, String language) {
        // A null pracoviste or rok becomes "%", the same value isSpecified treats as no filter.
        // For example, (null, "2020", "cs") binds pracZkr="%".
        return getNamedParameterJdbcTemplate().query(SQL_PRAXE_PREDMETY_VSECHNY_SELECT, 
        		new MapSqlParameterSource("lang", language)
        			.addValue("pracZkr", StringUtils.defaultString(pracoviste, "%"))
        			.addValue("rokVar", StringUtils.defaultString(rok, "%")), 
        		PRAXE_PREDMET_MAPPER);
    }

	/**
	 * Načte všechny předměty vyskytující se v jednom typu výskytu praxe.
	 * 
	 * @param searchBean filtr pro předměty
	 * @return seznam výskytů předmětů u dané praxe
	 */
	@Override
    public List<PraxePredmet> selectPredmety(PraxeSearchBean searchBean) {
		// The search bean's properties are bound directly, and no optional sections are used.
		return getNamedParameterJdbcTemplate().query(SQL_PRAXE_PREDMETY_SELECT, 
				new BeanPropertySqlParameterSource(searchBean), PRAXE_PREDMET_MAPPER);
	}
	
	/**
	 * Vyhledání výskytů předmětů k praxi daného studenta.
	 * 
	 * @param searchBean filtr pro hledanéhp studenta
	 * @return seznam výskytů předmětů studenta
	 */
	@Override
	public List<PraxePredmetStudenta> selectPredmetyStudenta(PraxeSearchBean searchBean) {
		// Maps seven columns into PraxePredmetStudenta in constructor order, adding rok_platnosti
		// and semestr to the subject columns.
		return getNamedParameterJdbcTemplate().query(SQL_PRAXE_PREDMETY_STUDENTA_SELECT, 
				new BeanPropertySqlParameterSource(searchBean), 
				(rs,i) -> new PraxePredmetStudenta(
						rs.getLong("pxpridno"), rs.getString("prac_zkr"), rs.getString("zkr_predm"),
		        		rs.getString("nazev_predmetu"), rs.getString("rok_varianty"), 
		        		rs.getString("rok_platnosti"), rs.getString("semestr")));
	}

	/**
	 * Připíše předmět k danému druhu praxe.
	 * 
	 * @param predmet ukládaný předmět
	 * @return chybová zpráva
	 */
	@Override
	public String insertPredmet(PraxePredmet predmet) {
		// Returns null; errors propagate.
		getProxyNamedParameterJdbcTemplate().update(SQL_PRAXE_PREDMETY_INSERT, new BeanPropertySqlParameterSource(predmet));
		return null;
	}
	
	/**
	 * Načte všechna osobní čísla studentů, kteří mají daný předmět vypsaný.
	 * 
	 * @param ucastnikSearchBean filtr pro předmět
	 * @return seznam studentů, kteří mají daný předmět vypsaný.
	 */
	@Override
	public List<PraxeUcastnik> selectOsCislaStudentuPredmetu(PraxeUcastnik ucastnikSearchBean) {
		try{
			// The bean serves only as the parameter source. Each returned participant has just
			// os_cislo, jmeno and prijmeni filled in.
			return getNamedParameterJdbcTemplate().query(SQL_OSCISLA_STUDENTU_PREDMETU_SELECT, 
					new BeanPropertySqlParameterSource(ucastnikSearchBean),
					(rs, i) -> {
						PraxeUcastnik ucastnik = new PraxeUcastnik();
						ucastnik.setOsCislo(rs.getString("os_cislo"));
						ucastnik.setJmeno(rs.getString("jmeno"));
						ucastnik.setPrijmeni(rs.getString("prijmeni"));
						return ucastnik;
					});
		} catch (DataAccessException e) {
			// Failures are logged and give an empty list.
			logger.error(e);
			return Collections.emptyList();
		}
	}

	/**
	 * Odstraní předmět z daného druhu praxe.
	 * 
	 * @param predmet mazaný předmět praxe
	 * @return chybová zpráva
	 */
	@Override
	public String deletePraxePredmet(PraxePredmet predmet) {
		try {
			// The bean is bound by property name.
			getProxyNamedParameterJdbcTemplate().update(SQL_PRAXE_PREDMET_DELETE, new BeanPropertySqlParameterSource(predmet));
			return null;
		} catch (DataAccessException e) {
			// The raw driver message is returned.
			return e.getMessage();
		}
	}
	
	/**
	 * Zkopírování navrženého místa praxe mezi schválená místa.
	 * 
	 * @param pxmiidno id navrženého místa praxe
	 * @return vždy null
	 */
    @Override
	public String copyPraxeMistoNavrh(final Long pxmiidno) {
	    // načti data navrhu
	    PraxeSearchBean searchBean = new PraxeSearchBean();
	    searchBean.setPxmiidno(pxmiidno);
	    // Reads the proposal variant of the place. If nothing is found, get(0) throws
	    // IndexOutOfBoundsException. No language is set on the search bean.
	    PraxeMisto praxeMisto = selectPraxeMista(searchBean, true).get(0);
	    // zkopíruj záznam do tabulek se schválenými místy
	    praxeMisto.setPxmiidno(praxeMisto.getPxmiidno());
	    // The proposal's public note becomes the internal note of the approved record.
	    praxeMisto.setPoznamkaInterni(praxeMisto.getPoznamka());
	    // For a Czech address, the foreign address fields are cleared. For any other country, and
	    // also when statidno is null, the organisation address id is cleared instead, so only one
	    // kind of address reaches the approved record.
	    if(praxeMisto.getStatidno() != null && praxeMisto.getStatidno().longValue() == OsobaUdajeGeneric.STAT_CR) {
		praxeMisto.setObecCizi(null);
		praxeMisto.setUliceCisloCizi(null);
		praxeMisto.setPscCizi(null);
	    } else {
		praxeMisto.setAdMiIdnoOrganizace(null);
	    }
	    // Inserted as an approved place. Because the id is already positive, insertPraxeMisto
	    // keeps it, so the approved record carries the same id as the proposal.
	    insertPraxeMisto(praxeMisto, false);
	    // Always null. Errors from the select or the insert propagate.
	    return null;
    }

    /**
     * Zamítnutí daného navrhu.
     * 
     * @param pxmiidno id navrhovaného místa konaní praxe
     * @return chybová zpráva
     */
    @Override
    public String zamitnoutNavrh(final Long pxmiidno) {
	try {
	    // One positional parameter, the proposal id.
	    getProxyJdbcTemplate().update(SQL_PRAXE_NAVRH_ZAMITNUTI, new Object[] { pxmiidno });
	    return null;
	} catch (final DataAccessException e) {
	    // Returns the raw driver message.
	    return e.getMessage();
	}
    }

    /**
     * Zadání data, kdy probíhala praxe.
     * 
     * @param praxeOd praxe probíhala/bude probíhat od data
     * @param praxeDo praxe probíhala/bude probíhat do data
     * @param pxpmidna id konání praxe
     * @return chybová zpráva
     */
    @Override
    public String setDataKonaniPraxi(final LocalDate praxeOd, final LocalDate praxeDo, final List<Long> pxpmidna) {
		// The same dates are applied to every occurrence whose id is in pxpmidna. Spring expands
		// the list into an IN-style placeholder list.
		final MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("praxeOd", praxeOd);
		parameters.addValue("praxeDo", praxeDo);
		parameters.addValue("pxpmidna", pxpmidna);
		// getResultMessage gives null on success or the logged error message.
		return getResultMessage(parameters, SQL_PRAXE_DATA_KONANI_UPDATE);
    }

    /**
     * Vyhledání daného uvadějícího učitele.
     * 
     * @param pxmiidno id navrhovaného místa konaní praxe
     * @param pxpmidno id konání praxe
     * @return seznam nalezených uvadějících učitelů
     */
    @Override
    public List<PraxeUvadejiciUcitel> selectUvadejiciUcitele(final Long pxmiidno, final Long pxpmidno) {
    	
		// The only flag is true when no place id was given, so the template's optional section is
		// meant for the place-less case. Both ids are bound whatever the flag is.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRAXE_UCITELE_SELECT, new boolean[] {
				pxmiidno == null
		});		
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("pxmiidno", pxmiidno);
		parameters.addValue("pxpmidno", pxpmidno);
		
		// Each row is mapped into a teacher with id, place, name, contacts and validity.
		return getNamedParameterJdbcTemplate().query(sql, parameters, (rs, i) -> {
			PraxeUvadejiciUcitel ucitel = new PraxeUvadejiciUcitel();
			ucitel.setPxmuidno(rs.getLong("pxmuidno"));
			ucitel.setPxmiidno(rs.getLong("pxmiidno"));
			ucitel.setJmeno(rs.getString("jmeno"));
			ucitel.setKontaktniEmail(rs.getString("kontaktni_email"));
			ucitel.setKontaktniTelefon(rs.getString("kontaktni_telefon"));
			ucitel.setPlatnost(rs.getString("platnost"));
			return ucitel;
		});
    }

    /**
     * Uložení uvadějícího učitele.
     * 
     * @param ucitel ukládaný uvadějící učitel
     * @return chybová zpráva
     */
    @Override
    public String insertUvadejiciUcitel(final PraxeUvadejiciUcitel ucitel) {
		try {
			KeyHolder kh = new GeneratedKeyHolder();
			// PXMUIDNO is requested as the generated key and, when returned, written back into the
			// teacher bean.
			getProxyNamedParameterJdbcTemplate().update(SQL_PRAXE_UCITEL_INSERT, new BeanPropertySqlParameterSource(ucitel), kh, new String[] {"PXMUIDNO"});
			if (kh.getKey() != null) {
				ucitel.setPxmuidno(kh.getKey().longValue());
			}
			return null;
		} catch (DataAccessException e) {
			// Errors are logged and their message is returned.
			logger.error(e);
			return e.getMessage();
		}
    }

    /**
     * Úprava údajů o uvadějícím učiteli.
     * 
     * @param ucitel upravovaný uvadějící učitel
     * @return chybová zpráva
     */
    @Override
    public String updateUvadejiciUcitel(final PraxeUvadejiciUcitel ucitel) {
		try {
			// Errors are logged and their message is returned.
			getProxyNamedParameterJdbcTemplate().update(SQL_PRAXE_UCITEL_UPDATE, new BeanPropertySqlParameterSource(ucitel));
			return null;
		} catch (DataAccessException e) {
			logger.error(e);
			return e.getMessage();
		}
    }

    /**
     * Odstraní uvadějícího učitele z databáze.
     * 
     * @param pxmuidno id mazaného uvadějícího učitele
     * @return chybová zpráva
     */
    @Override
    public String deleteUvadejiciUcitel(final Long pxmuidno) {
	try {
	    // One positional parameter. Errors return the raw message without logging.
	    getProxyJdbcTemplate().update(SQL_PRAXE_UCITEL_DELETE, new Object[] { pxmuidno });
	    return null;
	} catch (DataAccessException e) {
	    return e.getMessage();
	}
    }

    /**
     * Přidání správce dané praxe/misto praxe.
     * 
     * @param pxpridno id konkrétní praxe
     * @param pxmiidno id konkrétního místa
     * @param spravce username správce
     * @return chybová zpráva
     */
    @Override
    public String insertSpravce(final Long pxpridno, final Long pxmiidno, final String spravce) {
	// The two flags tell the template whether the supervisor belongs to a praxe or to a place.
	final String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRAXE_SPRAVCE_INSERT,
			new boolean[] {
				pxpridno != null, pxmiidno != null
			});
	// Only one id is bound. The praxe id wins when it is present, so (5, 7, "user") binds 5 while
	// both flags are true.
	return modifySpravce(pxpridno != null ? pxpridno : pxmiidno, spravce, sql);
    }

	/**
	 * Odstranění správce dané praxe/místa konaní praxe. 
	 * 
	 * @param pxpridno id konkrétní praxe
	 * @param pxmiidno id konkrétního místa konaní praxe
	 * @param spravce username správce
	 * @return chybová zpráva
	 */
    @Override
    public String deleteSpravce(final Long pxpridno, final Long pxmiidno, final String spravce) {
		// The same flag pair as in insertSpravce selects the praxe or place variant.
		final String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRAXE_SPRAVCE_DELETE,
		    new boolean[] {
		        pxpridno != null, pxmiidno != null
		    });
		// Binds the praxe id when present, otherwise the place id, then the username. Errors
		// propagate.
		getProxyJdbcTemplate().update(sql,
		    new Object[] {
		        pxpridno != null ? pxpridno : pxmiidno, spravce
		    });
		
		return null;
    }

    // ulozeni spravce daneho zaznamu
    private String modifySpravce(final Long pxpridno, final String spravce, final String sql) {
	// The parameter name says pxpridno, but it receives whichever id insertSpravce chose. It is
	// bound positionally before the username.
	getProxyJdbcTemplate().update(sql, new Object[] { pxpridno, spravce });
	return null;
    }

	/**
	 * Vyhledání správců k danému typu praxe/místu konaní praxe.
	 * 
	 * @param pxpridno id konkrétní praxe
	 * @param pxmiidno id konkrétního místa konaní praxe
	 * @return seznam správců dané praxe/místa konaní praxe
	 */
    @Override
    public List<PraxeSpravce> selectSpravci(final Long pxpridno, final Long pxmiidno) {

		// Two flags, one per id, in the order praxe then place.
		final String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRAXE_SPRAVCI_SELECT,
						new boolean[] {
							pxpridno != null,
							pxmiidno != null
						});
		PraxeSearchBean searchBean = new PraxeSearchBean();
		searchBean.setPxpridno(pxpridno);
		searchBean.setPxmiidno(pxmiidno);
	
		return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), (rs,i) -> {
				PraxeSpravce spravce = new PraxeSpravce();
				// Both ids are copied from the arguments, not from the row, so a null argument
				// stays null on every result.
				spravce.setPxpridno(pxpridno);
				spravce.setPxmiidno(pxmiidno);
				spravce.setUsername(rs.getString("username"));
				spravce.setUcitidno(rs.getLong("ucitidno"));
				spravce.setJmeno(rs.getString("jmeno"));
				spravce.setPrijmeni(rs.getString("prijmeni"));
				spravce.setFakulta(rs.getString("fakulta"));
				spravce.setKatedra(rs.getString("katedra"));
				return spravce;
		});
    }

	/**
	 * Zapsání požadavku na odevzdání zadaného druhu příloh k dané praxi.
	 * 
	 * @param praxeTypSouboru ukládaný druh výstupu
	 * @return chybová zpráva
	 */
	@Override
	public String insertTypSouboru(PraxeTypSouboru praxeTypSouboru) {
		try {
			// The bean's properties are bound by name.
			getProxyNamedParameterJdbcTemplate().update(SQL_PRAXE_TYP_SOUBORU_INSERT, new BeanPropertySqlParameterSource(praxeTypSouboru));
			return null;
		} catch (DataAccessException e) {
			String errorMsg = e.getMessage();
			// A duplicate file type for the praxe gives a fixed message, and any other failure
			// gives the raw message.
			if (!HelperFunctions.isEmpty(errorMsg) && errorMsg.contains(UNIKATNI_CONSTR_KOD))
				return "Tento typ souboru již je definován.";
			else
				return errorMsg;
		}
	}
	
	/**
	 * Vyhledání typu výstupu s daným id.
	 * 
	 * @param tysoidno id hledaného druhu výstupů
	 * @param lang jazyk aplikace
	 * @return hledaný mapovaný typ výstupu
	 */
	@Override
	public PraxeTypSouboru getTypSouboru(final Long tysoidno,final String lang) {
		// Looks up by file type id only. An empty result makes get(0) throw
		// IndexOutOfBoundsException.
		return selectTypySouboru(tysoidno, null, null, null, null, lang).get(0);
	}

	/**
	 * Vyhledání typů výstupu pro danou praxi.
	 * 
	 * @param pxpridno id hledané praxe
	 * @param pxpuidno id účastníka
	 * @param lang jazyk aplikace
	 * @return hledaný mapovaný typ výstupu
	 */
	@Override
    public List<PraxeTypSouboru> selectTypySouboru(final Long pxpridno, final Long pxpuidno, final String lang) {	
		// Delegates with only the praxe and participant filters set.
		return selectTypySouboru(null, pxpridno, pxpuidno, null, null, lang);
    }
    
	/**
	 * Vyhledání typů výstupu pro daný výskyt předmětu.
	 * 
	 * @param pracZkr zkratka pracoviště předmětu
	 * @param zkrPredm zkratka předmětu
	 * @param lang jazyk aplikace 
	 * @return hledaný mapovaný typ výstupu
	 */
	@Override
    public List<PraxeTypSouboru> selectTypySouboru(final String pracZkr, final String zkrPredm, final String lang) {
    	// Delegates with only the subject pair set. The subject section is enabled only if both
    	// parts are non-null.
    	return selectTypySouboru(null, null, null, pracZkr, zkrPredm, lang);
    }
    
	/**
	 * Shared mapper for every selectTypySouboru call. Besides its own columns it needs those read
	 * by TypSouboruBean.loadFromResultSet from the same row.
	 */
	private static RowMapper<PraxeTypSouboru> PRAXE_TYP_SOUBORU_MAPPER = new RowMapper<PraxeTypSouboru>() {

		@Override
        public PraxeTypSouboru mapRow(ResultSet rs, int rowNum) throws SQLException {
			PraxeTypSouboru bean = new PraxeTypSouboru();
			bean.setPxpridno(rs.getLong("pxpridno"));
		    bean.setTysoidno(rs.getLong("tysoidno"));
		    bean.setPocetSouboruOd(rs.getInt("pocet_souboru_od"));
		    bean.setPocetSouboruDo(rs.getInt("pocet_souboru_do"));
		    bean.setOznacovatUSouboruAprobaci(rs.getString("oznacovat_u_souboru_aprobaci"));
		    bean.setSouboryOblasti(rs.getString("soubory_oblasti"));
		    bean.setSouboryOblastiSlovy(rs.getString("soubory_oblasti_slovy"));
		    bean.setTypSouboruSlovy(rs.getString("typ_souboru_slovy"));
		    // The column is first read as a string because getInt returns 0 for SQL NULL. The int
		    // is set only when a value exists, so a missing value keeps the bean's default instead
		    // of becoming 0.
		    String souboryOdevzdatPoUkonceni = rs.getString("soubory_odevzdat_po_ukonceni");
		    if (!HelperFunctions.isEmpty(souboryOdevzdatPoUkonceni)) {
		    	bean.setSouboryOdevzdatPoUkonceni(rs.getInt("soubory_odevzdat_po_ukonceni"));
		    }
		    // Both dates are null-checked before conversion, so a missing deadline or term leaves
		    // the field unset.
		    final Date deadlineOdevzdani = rs.getDate("deadline_odevzdani");
		    if (deadlineOdevzdani != null) {
		    	bean.setDeadlineOdevzdani(rs.getDate("deadline_odevzdani").toLocalDate());
		    }
			final Date terminOdevzdani = rs.getDate("termin_odevzdani");
			if (terminOdevzdani != null) {
				bean.setTerminOdevzdani(rs.getDate("termin_odevzdani").toLocalDate());
			}
		    // Only "A" means true.
		    bean.setUpravitPoSchvaleni("A".equals(rs.getString("upravit_po_schvaleni")));
		    TypSouboruBean typSouboruBean = new TypSouboruBean();
		    typSouboruBean.loadFromResultSet(rs);
		    bean.setTypSouboruBean(typSouboruBean);
		    return bean;
		}
	};

	/**
	 * Template for selectPoziceHodnotitele, bound with ucitidno. It must also select pxphidno.
	 */
	public static String SQL_POZICE_HODNOTITELE_SELECT;

	/**
	 * Vyhledání výstupů daného druhu.
	 * 
	 * @param tysoidno id výstupu
	 * @param pxpridno id praxe
	 * @param pxpuidno id účastníka
	 * @param pracZkr zkratka pracoviště předmětu
	 * @param zkrPredm zkratka předmětu
	 * @param lang jazyk aplikace
	 * @return hledaný mapovaný druh výstupů
	 */
	@Override
	public List<PraxeTypSouboru> selectTypySouboru(final Long tysoidno, final Long pxpridno, final Long pxpuidno,
			final String pracZkr, final String zkrPredm, final String lang) {
		// Four flags, in the order praxe, participant, subject pair, file type. The subject flag
		// needs both parts. For example, pracZkr="KIV" with zkrPredm=null leaves that section off.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRAXE_TYPY_SOUBORU_SELECT,
				new boolean[]{
					pxpridno != null, 
					pxpuidno != null, 
					pracZkr != null && zkrPredm != null, 
					tysoidno != null
				});

		// All six values are bound whatever the flags are, so any enabled section can refer to its
		// own name.
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("pxpridno", pxpridno);
		parameters.addValue("pxpuidno", pxpuidno);
		parameters.addValue("pracZkr", pracZkr);
		parameters.addValue("zkrPredm", zkrPredm);
		parameters.addValue("lang", lang);
		parameters.addValue("tysoidno", tysoidno);
	
		return getNamedParameterJdbcTemplate().query(sql, parameters, PRAXE_TYP_SOUBORU_MAPPER);
	}

	/**
	 * Odstranění zadaného typu výstupních příloh z dané praxe.
	 * 
	 * @param tysoidno id druhu výstupních příloh
	 * @param pxpridno id praxe, ze které budou vypuštěny výstupní přílohy daného druhu
	 * @return chybová zpráva
	 */
	@Override
	public String deleteTypSouboru(final Long tysoidno, final Long pxpridno) {		
	    // Both ids are bound by name for the delete.
	    final MapSqlParameterSource parameters = new MapSqlParameterSource();
	    parameters.addValue("pxpridno", pxpridno);
	    parameters.addValue("tysoidno", tysoidno);
	    // Errors are logged and returned as the message.
	    return getResultMessage(parameters, SQL_PRAXE_TYP_SOUBORU_DELETE);
	}
	
	@Override
	public String insertMetodikAprobace(MetodikAprobace metodik) {
		// Overwrites the caller's bean, so every new methodist is stored as valid.
		metodik.setPlatnost("A");
		try {
			getProxyNamedParameterJdbcTemplate().update(SQL_PRAXE_METODIK_APROBACE_INSERT, new BeanPropertySqlParameterSource(metodik));
			return null;
		} catch (DataAccessException e) {
			String errorMsg = e.getMessage();
			// A duplicate methodist gives a fixed message, and any other failure gives the raw
			// message.
			if (!HelperFunctions.isEmpty(errorMsg) && errorMsg.contains(UNIKATNI_CONSTR_KOD))
				return "Tento učitel již je jako metodik aprobace uveden.";
			else 
				return errorMsg;
		}
	}

	@Override
	public String deleteMetodikAprobace(Long pxamidno) {
		final MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("pxamidno", pxamidno);
		// Errors are logged and returned as the message.
		return getResultMessage(parameters, SQL_PRAXE_METODIK_APROBACE_DELETE);
	}

	@Override
	public List<MetodikAprobace> selectMetodikyAprobace(String aprobace, String fakulta) {
		// The only flag enables the approbation filter when a real value is given. fakulta is
		// always bound.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRAXE_METODICI_APROBACE_SELECT, 
				new boolean[] {
						isSpecified(aprobace)
				});
		MapSqlParameterSource parameters = new MapSqlParameterSource("fakulta", fakulta);
		parameters.addValue("aprobaceZkratka", aprobace);
		
		// Each row becomes a MetodikAprobace with id, teacher, approbation, its text, name and
		// validity.
		return getNamedParameterJdbcTemplate().query(sql, parameters, (rs, i) -> {
			MetodikAprobace bean = new MetodikAprobace();
			bean.setPxamidno(rs.getLong("pxamidno"));
			bean.setUcitidno(rs.getLong("ucitidno"));
			bean.setAprobace(rs.getString("aprobace"));
			bean.setAprobaceSlovy(rs.getString("aprobaceSlovy"));
			bean.setJmenoPrijmeni(rs.getString("jmenoPrijmeni"));
			bean.setPlatnost(rs.getString("platnost"));
			return bean;
		});		
	}
	
	@Override
	public List<Aprobace> selectAprobaceStudenta(String osCislo, String lang) {
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("osCislo", osCislo);
		parameters.addValue("lang", lang);
		try {
			// Maps the approbation code and text of the given student. Errors are logged and give
			// an empty list.
			return getNamedParameterJdbcTemplate().query(SQL_APROBACE_STUDENTA_SELECT, 
					parameters , (rs, i) -> new Aprobace(rs.getString("aprobaceZkratka"), rs.getString("aprobaceSlovy")));
		} catch (DataAccessException e) {
			logger.error(e);
			return Collections.emptyList();
		}
	}
	
	@Override
	public List<SouhlasMetodikaAprobace> selectSouhlasyMetodiku(Long pxpuidno, String lang, String aprobace) {
		
		// The approbation section is on only when isSpecified accepts the value. All three
		// parameters are bound regardless.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRAXE_SOUHLASY_METODIKU_SELECT, new boolean[] {isSpecified(aprobace)});
		
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("pxpuidno", pxpuidno);
		parameters.addValue("lang", lang);
		parameters.addValue("aprobace", aprobace);
		
		try {
			// date_of_insert must be non-null, because it is converted directly. Errors are logged
			// and give an empty list.
			return getNamedParameterJdbcTemplate()
					.query(sql, parameters , 
							(rs, i) -> new SouhlasMetodikaAprobace(rs.getLong("pxamidno"), rs.getString("aprobace"), 
									rs.getString("aprobace_slovne"), rs.getString("hodnoceni_slovni"), 
									rs.getString("jmenoPrijmeni"), rs.getDate("date_of_insert").toLocalDate()));
		} catch (DataAccessException e) {
			logger.error(e);
			return Collections.emptyList();
		}
}
	
	@Override
	public int insertSouhlasMetodika(final Long pxamidno, final Long pxpuidno, final String hodnoceniSlovni) {
		final MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("pxamidno", pxamidno);
		parameters.addValue("pxpuidno", pxpuidno);
		parameters.addValue("hodnoceniSlovni", hodnoceniSlovni);
		// Returns the row count. It runs on the plain named-parameter template and lets errors
		// propagate.
		return getNamedParameterJdbcTemplate().update(SQL_PRAXE_SOUHLAS_METODIKA_INSERT, parameters);
	}

	@Override
	public int deleteSouhlasMetodika(final Long pxamidno, final Long pxpuidno) {
		final MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("pxamidno", pxamidno);
		parameters.addValue("pxpuidno", pxpuidno);
		// Returns the number of consents removed for the methodist and participant pair. Errors
		// propagate.
		return getNamedParameterJdbcTemplate().update(SQL_PRAXE_SOUHLAS_METODIKA_DELETE, parameters);
	}


	/**
	 * Shared runner for deleteTypSouboru, setDataKonaniPraxi and deleteMetodikAprobace. Despite
	 * the second parameter's name, it executes whatever statement it is given, returning null on
	 * success or the logged error message.
	 */
	private String getResultMessage(final MapSqlParameterSource parameters, final String sqlPraxeSouhlasMetodikaInsert) {
		try {
	        getNamedParameterJdbcTemplate().update(sqlPraxeSouhlasMetodikaInsert, parameters);
	        return null;
		} catch (DataAccessException e) {
		    logger.error(e);
		    return e.getMessage();
		}
	    }
	
	@Override
	public List<AprobaceUcitele> selectAprobaceUcitele(Long ucitidno, String lang) {
		final MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("ucitidno", ucitidno);
		parameters.addValue("lang", lang);

		// Each row pairs the methodist link id with an Aprobace built from code and text. Errors
		// propagate.
		return getNamedParameterJdbcTemplate().query(SQL_APROBACE_UCITELE_SELECT, parameters,
				(rs, i) -> new AprobaceUcitele(rs.getLong("pxamidno"), new Aprobace(rs.getString("aprobace"), rs.getString("aprobaceSlovy"))));	
	}
	
	
	@Override
	public List<PraxePredmet> selectPredmetyUcitele(Long ucitidno, String lang) {
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("ucitidno", ucitidno);
		parameters.addValue("lang", lang);
		
		try {
			// Uses the four-argument PraxePredmet constructor, with no praxe id and rok_varianty
			// before nazev_predmetu. Errors are logged and give an empty list.
			return getNamedParameterJdbcTemplate().query(SQL_PRAXE_PREDMETY_UCITELE_SELECT, 
					parameters , (rs, i) -> new PraxePredmet(rs.getString("prac_zkr"), rs.getString("zkr_predm"), 
							rs.getString("rok_varianty"), rs.getString("nazev_predmetu")));
		} catch (DataAccessException e) {
			logger.error(e);
			return Collections.emptyList();
		}
	}

	/**
	 * Uložení slovního hodnocení účastníka praxe.
	 */
	@Override
	public int updateHodnoceni(final Long pxpuidno, final Long pxphidno, final String hodnoceni) {
		final MapSqlParameterSource parameters = new MapSqlParameterSource();
	    parameters.addValue("pxpuidno", pxpuidno);
	    parameters.addValue("pxphidno", pxphidno);
	    parameters.addValue("hodnoceniSlovni", hodnoceni);
		// Returns the number of rows updated. It runs through the proxy template, and errors
		// propagate.
		return getProxyNamedParameterJdbcTemplate().update(SQL_HODNOCENI_UCASTNIKA_UPDATE, parameters);
	}
	
	@Override
	public int updateHodnoceniUcastnikaTerminu(final UcastnikNaTerminu ucastnikNaTerminu) {
	    // The term participant bean is bound by property name. Returns the row count.
	    return getNamedParameterJdbcTemplate().update(SQL_HODNOCENI_UCASTNIKA_NA_TERMINU_UPDATE, new BeanPropertySqlParameterSource(ucastnikNaTerminu));
	}

	/**
	 * Načtení studentů, kteří splňují parametry praxe
	 * @param searchBean parametry praxe (SQL_STUDENTI_KANDIDATI_PRO_PRAXI_SELECT)
	 * @return seznam studentů
	 */
	@Override
	public List<PraxeStudent> selectKandidatyNaPraxi(PraxeSearchBean searchBean) {
		// Four flags: subject, a non-empty approbation list, osCislo and surname. They must stay
		// in the template's section order.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_STUDENTI_KANDIDATI_PRO_PRAXI_SELECT,
				new boolean[] {
				    isSpecified(searchBean.getPredmetZkr()),
					searchBean.getAprobaceList() != null && searchBean.getAprobaceList().size() > 0,
				    isSpecified(searchBean.getOsCislo()),
				    isSpecified(searchBean.getPrijmeni())
		});
		try {
			// PraxeStudent builds itself from the row. Errors are logged and give an empty list.
			return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), (rs, i) -> new PraxeStudent(rs));
		} catch (DataAccessException e) {
			logger.error(e);
			return Collections.emptyList();
		}
	}

	@Override
	public String priradMistoPraxeUcastnikum(List<Long> pxpuidna, Long pxpmidno, Long pxmuidnoUvadejiciUcitel) {
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		// Spring expands the participant id list, so one statement assigns the same occurrence and
		// introducing teacher to all of them.
		parameters.addValue("pxpuidna", pxpuidna);
		parameters.addValue("pxpmidno", pxpmidno);
		parameters.addValue("pxmuidnoUvadejiciUcitel", pxmuidnoUvadejiciUcitel);
		try {
			getProxyNamedParameterJdbcTemplate().update(SQL_PRAXE_UCASTNICI_UPDATE_MISTO_PRAXE, parameters);
			return null;
		} catch (DataAccessException e) {
			// Errors are logged and their message is returned.
			logger.error(e);
			return e.getMessage();
		}
	}

	@Override
	public Long selectMaxPxmiidno() {
		// queryForObject throws if the template does not yield exactly one row.
		return getJdbcTemplate().queryForObject(SQL_MAX_PXMIIDNO_SELECT, Long.class);
	}

	/**
	 * Vyhledání pozic v organizaci k zadaným parametrům
	 */
	@Override
	public List<PoziceVMiste> selectPoziceProOrganizaci(PraxeSearchBean searchBean) {
	    // No optional sections; the search bean is bound as it is.
	    return getNamedParameterJdbcTemplate().query(SQL_POZICE_V_ORGANIZACI_SELECT, 
		    new BeanPropertySqlParameterSource(searchBean),
		    (rs, i) -> {
		    PoziceVMiste pozice = new PoziceVMiste();
		    pozice.loadFromResultSet(rs);
		    return pozice;
		});
	}

	/**
	 * Runs inside a transaction from the transaction manager qualified "STAG". Spring applies this
	 * only when the method is called through its proxy.
	 */
	@Override
	@Transactional("STAG")
	public int insertPoziceVOrganizaci(PoziceVMiste pozice) {
	    KeyHolder kh = new GeneratedKeyHolder();
		int update = getNamedParameterJdbcTemplate()
			.update(SQL_POZICE_V_ORGANIZACI_INSERT, new BeanPropertySqlParameterSource(pozice), kh, new String[] {"PXMPIDNO"});
		// The new id is written into the caller's bean, and the row count is returned.
		pozice.setPxmpidno(kh.getKey().longValue());
		return update;
	}

	@Override
	@Transactional("STAG")
	public String updatePoziceVOrganizaci(PoziceVMiste pozice) {
		// Returns null; errors propagate.
		getProxyNamedParameterJdbcTemplate()
			.update(SQL_POZICE_V_ORGANIZACI_UPDATE, new BeanPropertySqlParameterSource(pozice));
		return null;
	}
	
	@Override
	public int deletePoziceVOrganizaci(Long pxmpidno) {
		// Map.of rejects null values, so a null pxmpidno throws NullPointerException before any
		// SQL runs.
		return getProxyNamedParameterJdbcTemplate().update(
				SQL_POZICE_V_ORGANIZACI_DELETE, Map.of("pxmpidno", pxmpidno));
	}

	@Override
	public List<TerminUPozice> selectTerminyUPozice(PraxeSearchBean searchBean) {
	    try {
			// Three flags, each on only for a positive id, in the order position, term, place.
			String sql = SQLConditionalQueryUtils.parseConditionalQuery(
					SQL_TERMINY_U_POZICE_SELECT,
					new boolean[] { 
							searchBean.getPxmpidno() != null && searchBean.getPxmpidno() > 0,
							searchBean.getPxmtidno() != null && searchBean.getPxmtidno() > 0,
							searchBean.getPxmiidno() != null && searchBean.getPxmiidno() > 0});
		return getNamedParameterJdbcTemplate().query(sql, 
		    new BeanPropertySqlParameterSource(searchBean),
		    (rs, i) -> {
			TerminUPozice termin = new TerminUPozice();
			termin.loadFromResultSet(rs);
			return termin;
		    });
	    } catch (DataAccessException e) {
		// Errors are logged and give an empty list.
		logger.error(e);
		return Collections.emptyList();
	    }
	}

	@Override
	@Transactional("STAG")
	public int insertTerminUPozice(TerminUPozice pozice) {
	    // No key is requested; the row count is returned.
	    int update = getNamedParameterJdbcTemplate()
		    .update(SQL_TERMIN_U_POZICE_INSERT, new BeanPropertySqlParameterSource(pozice));
	    return update;
	}

	@Override
	@Transactional("STAG")
	public String updateTerminUPozice(TerminUPozice termin) {
		// Returns null; errors propagate.
		getNamedParameterJdbcTemplate()
			.update(SQL_TERMIN_U_POZICE_UPDATE, new BeanPropertySqlParameterSource(termin));
		return null;
	}
	
	@Override
	public String deleteTerminUPozice(Long pxmtidno) {
		// One positional parameter passed as varargs.
		getJdbcTemplate().update(SQL_TERMIN_U_POZICE_DELETE, pxmtidno);
		return null;
	}
	
	@Override
	public List<TerminUPozice> selectTerminyUPraxe(PraxeSearchBean searchBean, boolean hledatObsazenost) {
	    // Twelve flags. The name filters are off only when empty or exactly "%", which is stricter
	    // than isSpecified: "%%" switches the position-name section on. hledatObsazenost is the
	    // second flag.
	    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_TERMINY_U_POZICE_NA_PRAXI_SELECT, 
		    new boolean[] { 
				searchBean.getPxpmidno() != null,
				hledatObsazenost,
				searchBean.getPxpridno() != null,
				searchBean.getPxmpidno() != null,
				!HelperFunctions.isEmpty(searchBean.getNazevPozice()) && !"%".equals(searchBean.getNazevPozice()),
				searchBean.getDatumOd() != null,
				searchBean.getDatumDo() != null,
				searchBean.isJenVolne(),
				searchBean.isPrihlasen(),
				!HelperFunctions.isEmpty(searchBean.getNazevTerminu()) && !"%".equals(searchBean.getNazevTerminu()),
				searchBean.getNazevPoziceList() != null && !searchBean.getNazevPoziceList().isEmpty(),
				searchBean.getPxmtidno() != null && searchBean.getPxmtidno() > 0
	    });
	    
	    try {
		List<TerminUPozice> terminUPozices = getNamedParameterJdbcTemplate().query(sql, 
			new BeanPropertySqlParameterSource(searchBean), (rs, i) -> {
			TerminUPozice termin = new TerminUPozice();
			// Uses the praxe-specific loader, not the one in selectTerminyUPozice, so this
			// template returns the praxe columns.
			termin.loadFromResultSetUPraxe(rs);
			return termin;
		});
		return terminUPozices;
	    } catch (DataAccessException e) {
		// Errors are logged and give an empty list.
		logger.error(e);
		return Collections.emptyList();
	    }
	}

	@Override
	public String insertTerminUPraxe(TerminUPozice pozice) {
	    try {
		// Errors return the raw driver message.
		getNamedParameterJdbcTemplate()
			.update(SQL_TERMIN_U_POZICE_NA_PRAXI_INSERT, new BeanPropertySqlParameterSource(pozice));
		return null;
	    } catch (DataAccessException e) {
		String errorMsg = e.getMessage();
		return errorMsg;
	    }
	}

	@Override
	public String updateTerminUPraxe(TerminUPozice pozice) {
	    try {
		// Errors return the raw driver message.
		getNamedParameterJdbcTemplate()
			.update(SQL_TERMIN_U_POZICE_NA_PRAXI_UPDATE, new BeanPropertySqlParameterSource(pozice));
		return null;
	    } catch (DataAccessException e) {
		String errorMsg = e.getMessage();
		return errorMsg;
	    }
	}

	@Override
	public String deleteTerminUPraxe(Long pxmtidno, Long pxpmidno) {
	    try {
		// A term is removed from one occurrence by the pair of ids, with both bound by name.
		getNamedParameterJdbcTemplate()
			.update(SQL_TERMIN_U_POZICE_NA_PRAXI_DELETE,
				new MapSqlParameterSource("pxmtidno", pxmtidno).addValue("pxpmidno", pxpmidno));
		return null;
	    } catch (DataAccessException e) {
		String errorMsg = e.getMessage();
		return errorMsg;
	    }
	}

	/**
	 * Zpracování návratové hodnoty z DAO.
	 * 
	 * @param e vyhozená chyba
	 * @return chybová zpráva 
	 */
	private String zpracujChybovouZpravu(Exception e) {
		// Logs every error first. A message containing the child-record code is replaced by a
		// fixed readable text; any other message is returned unchanged.
		logger.error(e);
		String errorMsg = e.getMessage(); 
        if (errorMsg.contains(PODRIZENY_ZAZNAM_KOD)) return "Nelze odstranit, byly nalezeny podřízené záznamy";
		if (errorMsg.contains("20002")) {
		}
		return errorMsg;
	}

	@Override
	public List<HodnotitelPozice> selectHodnotitelPozice(PraxeSearchBean searchBean) {
	    // The search bean is bound as it is, and each row is loaded by HodnotitelPozice itself.
	    return getNamedParameterJdbcTemplate().query(SQL_HODNOTITEL_POZICE_SELECT, 
		new BeanPropertySqlParameterSource(searchBean),
		(rs, i) -> {
		    HodnotitelPozice hodnotitelPozice = new HodnotitelPozice();
		    hodnotitelPozice.loadFromResultSet(rs);
		    return hodnotitelPozice;
		});
	}

	@Override
	public String insertHodnotitelPozice(HodnotitelPozice hodnotitelPozice) {
		// Returns null; errors propagate.
		getProxyNamedParameterJdbcTemplate()
			.update(SQL_HODNOTITEL_POZICE_INSERT, new BeanPropertySqlParameterSource(hodnotitelPozice));
		return null;
	}

	@Override
	public String updateHodnotitelPozice(HodnotitelPozice hodnotitelPozice) {
		// Returns null; errors propagate.
		getProxyNamedParameterJdbcTemplate()
			.update(SQL_HODNOTITEL_POZICE_UPDATE, new BeanPropertySqlParameterSource(hodnotitelPozice));
		return null;
	}

	@Override
	public String deleteHodnotitelPozice(Long pxphidno) {
		// Returns null; errors propagate.
		getProxyNamedParameterJdbcTemplate()
			.update(SQL_HODNOTITEL_POZICE_DELETE, new MapSqlParameterSource("pxphidno", pxphidno));
		return null;
	}

	@Override
	public List<PoziceUPraxe> selectPoziceUPraxe(PraxeSearchBean searchBean) {
	    // Three flags, each requiring a positive id, in the order praxe, occurrence, position.
	    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_POZICE_U_PRAXE_SELECT, 
		    new boolean[] {
			searchBean.getPxpridno() != null && searchBean.getPxpridno() > 0,
			searchBean.getPxpmidno() != null && searchBean.getPxpmidno() > 0,
			searchBean.getPxmpidno() != null && searchBean.getPxmpidno() > 0
		    });
	    return getNamedParameterJdbcTemplate().query(sql, 
		    new BeanPropertySqlParameterSource(searchBean), (rs, i) -> {
		    PoziceUPraxe poziceUPraxe = new PoziceUPraxe();
		    poziceUPraxe.loadFromResultSet(rs);
		    return poziceUPraxe;
		});
	}

	@Override
	public String insertPoziceUPraxe(PoziceUPraxe poziceUPraxe) {
	    try {
		// Errors return the raw driver message.
		getProxyNamedParameterJdbcTemplate()
			.update(SQL_POZICE_U_PRAXE_INSERT, new BeanPropertySqlParameterSource(poziceUPraxe));
		return null;
	    } catch (DataAccessException e) {
		return e.getMessage();
	    }
	}

	@Override
	public String updatePoziceUPraxe(PoziceUPraxe poziceUPraxe) {
	    try {
		// Errors return the raw driver message.
		getProxyNamedParameterJdbcTemplate()
			.update(SQL_POZICE_U_PRAXE_UPDATE, new BeanPropertySqlParameterSource(poziceUPraxe));
		return null;
	    } catch (DataAccessException e) {
		return e.getMessage();
	    }
	}

	@Override
	public String deletePoziceUPraxe(Long pxmpidno, Long pxpmidno) {
		// Returns null; errors propagate.
		getProxyNamedParameterJdbcTemplate()
			.update(SQL_POZICE_U_PRAXE_DELETE,
				new MapSqlParameterSource("pxmpidno", pxmpidno).addValue("pxpmidno", pxpmidno));
		return null;
	}

	@Override
	public String hromadnyInsertPoziceUPraxe(List<PoziceUPraxe> seznamPozic) {
	    // Each position becomes one batch entry. Unlike the update and delete batches there is no
	    // catch, so errors propagate.
	    SqlParameterSource[] polePozic = seznamPozic.stream()
		    .map(BeanPropertySqlParameterSource::new).toArray(BeanPropertySqlParameterSource[]::new);
	    getNamedParameterJdbcTemplate().batchUpdate(SQL_POZICE_U_PRAXE_INSERT, polePozic);
	    return null;
	}

	@Override
	public String hromadnyUpdatePoziceUPraxe(List<PoziceUPraxe> seznamPozic) {
	    SqlParameterSource[] polePozic = seznamPozic.stream()
		    .map(BeanPropertySqlParameterSource::new).toArray(BeanPropertySqlParameterSource[]::new);
	    try {
		// Any exception is printed, then turned into a message by zpracujChybovouZpravu.
		getNamedParameterJdbcTemplate().batchUpdate(SQL_POZICE_U_PRAXE_UPDATE, polePozic);
		return null;
	    } catch (Exception e) {
		e.printStackTrace();
		return zpracujChybovouZpravu(e);
	    }
	}

	@Override
	public String hromadnyDeletePoziceUPraxe(List<PoziceUPraxe> seznamPozic) {
	    SqlParameterSource[] polePozic = seznamPozic.stream()
		    .map(BeanPropertySqlParameterSource::new).toArray(BeanPropertySqlParameterSource[]::new);
	    try {
		// The delete template is shared with deletePoziceUPraxe, so its named parameters must also
		// be PoziceUPraxe properties.
		getNamedParameterJdbcTemplate().batchUpdate(SQL_POZICE_U_PRAXE_DELETE, polePozic);
		return null;
	    } catch (Exception e) {
		e.printStackTrace();
		return zpracujChybovouZpravu(e);
	    }
	}

	@Override
	public String hromadnyInsertTerminuUPraxe(List<TerminUPozice> terminy) {
	    // Logs the whole list before the batch runs.
	    logger.info("hromadnyInsertTerminuUPraxe",terminy);
	    SqlParameterSource[] poleTerminu = terminy.stream()
		    .map(BeanPropertySqlParameterSource::new).toArray(BeanPropertySqlParameterSource[]::new);
	    // Errors propagate from all three term batches.
	    getNamedParameterJdbcTemplate().batchUpdate(SQL_TERMIN_U_POZICE_NA_PRAXI_INSERT, poleTerminu);
	    return null;
	}

	@Override
	public String hromadnyDeleteTerminuUPraxe(List<TerminUPozice> terminy) {
	    SqlParameterSource[] poleTerminu = terminy.stream()
		    .map(BeanPropertySqlParameterSource::new).toArray(BeanPropertySqlParameterSource[]::new);
	    // The delete statement is shared with deleteTerminUPraxe, so each bean must expose
	    // pxmtidno and pxpmidno.
	    getNamedParameterJdbcTemplate().batchUpdate(SQL_TERMIN_U_POZICE_NA_PRAXI_DELETE, poleTerminu);
	    return null;
	}

	@Override
	public String hromadnyUpdateTerminuUPraxe(List<TerminUPozice> terminy) {
	    SqlParameterSource[] poleTerminu = terminy.stream()
		    .map(BeanPropertySqlParameterSource::new).toArray(BeanPropertySqlParameterSource[]::new);
	    // Runs the same update as updateTerminUPraxe once per term.
	    getNamedParameterJdbcTemplate().batchUpdate(SQL_TERMIN_U_POZICE_NA_PRAXI_UPDATE, poleTerminu);
	    return null;
	}

	@Override
	public List<UcastnikNaTerminu> selectTerminyUcastnika(Long pxpuidno, Long pxmpidno, Long pxmtidno) {
	    // The flag order is position, participant, term, which differs from the parameter order.
	    // Keep it aligned with the template's sections, not with the signature.
	    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UCASTNIK_NA_TERMINU_PRAXE_SELECT, 
		    new boolean[] {
			pxmpidno != null,
			pxpuidno != null,
			pxmtidno != null
	    });
	    // All three ids are bound even when their sections are off.
	    MapSqlParameterSource params = new MapSqlParameterSource();
	    params.addValue("pxpuidno", pxpuidno);
	    params.addValue("pxmpidno", pxmpidno);
	    params.addValue("pxmtidno", pxmtidno);
	    try {
		return getNamedParameterJdbcTemplate().query(sql, params, (rs, i) -> {
		    UcastnikNaTerminu ucastnikNaTerminu = new UcastnikNaTerminu();
		    ucastnikNaTerminu.loadFromResultSet(rs);
		    return ucastnikNaTerminu;});
	    } catch (DataAccessException e) {
		// Errors are logged and give an empty list.
		logger.error(e);
		return Collections.emptyList();
	    }
	}
	
	@Override
	public List<UcastnikNaTerminu> selectTerminyUcastnika(Long pxpuidno, Long pxmpidno) {
	    // Delegates without a term filter.
	    return selectTerminyUcastnika(pxpuidno, pxmpidno, null);
	}

	@Override
	public String hromadnyInsertUcastnikaNaTerminech(List<UcastnikNaTerminu> ucastniciNaTerminu) {
	    SqlParameterSource[] pole = ucastniciNaTerminu.stream()
		    .map(BeanPropertySqlParameterSource::new).toArray(BeanPropertySqlParameterSource[]::new);
	    try {
		// Any exception is printed, then turned into a message.
		getNamedParameterJdbcTemplate().batchUpdate(SQL_UCASTNIK_NA_TERMINU_PRAXE_INSERT, pole);
		return null;
	    } catch (Exception e) {
		e.printStackTrace();
		return zpracujChybovouZpravu(e);
	    }
	}

	@Override
	public String hromadnyDeleteUcastnikaNaTerminech(List<UcastnikNaTerminu> ucastniciNaTerminu) {
	    SqlParameterSource[] pole = ucastniciNaTerminu.stream()
		    .map(BeanPropertySqlParameterSource::new).toArray(BeanPropertySqlParameterSource[]::new);
	    // No catch here; errors propagate.
	    getNamedParameterJdbcTemplate().batchUpdate(SQL_UCASTNIK_NA_TERMINU_PRAXE_DELETE, pole);
	    return null;
	}

	@Override
	public String updateUcastnikaNaTerminu(List<UcastnikNaTerminu> ucastniciNaTerminu) {
	    SqlParameterSource[] pole = ucastniciNaTerminu.stream()
		    .map(BeanPropertySqlParameterSource::new).toArray(BeanPropertySqlParameterSource[]::new);
	    try {
		// Any exception is printed, then turned into a message.
		getNamedParameterJdbcTemplate().batchUpdate(SQL_UCASTNIK_NA_TERMINU_PRAXE_UPDATE, pole);
		return null;
	    } catch (Exception e) {
		e.printStackTrace();
		return zpracujChybovouZpravu(e);
	    }
	}
	
	@Override
	public List<PoziceVMiste> selectPoziceHodnotitele(Long ucitidno) {
		MapSqlParameterSource params = new MapSqlParameterSource();
		params.addValue("ucitidno", ucitidno);

		try {
			// Besides the fields loadFromResultSet fills, each position gets the evaluator link id
			// pxphidno from the row.
			return getNamedParameterJdbcTemplate().query(SQL_POZICE_HODNOTITELE_SELECT, params, (rs, i) -> {
				PoziceVMiste pozice = new PoziceVMiste();
				pozice.loadFromResultSet(rs);
				pozice.setPxphidno(rs.getLong("pxphidno"));
				return pozice;
			});
		} catch (DataAccessException e) {
			// Errors are logged and give an empty list.
			logger.error(e);
			return Collections.emptyList();
		}
	}

	@Override
	public String hromadnyDeleteUcastnikuNaPraxi(List<PraxeUcastnik> ucastnici) {
		
		// Each participant bean becomes one batch entry for the shared delete statement.
		SqlParameterSource[] pole = ucastnici.stream()
			    .map(BeanPropertySqlParameterSource::new).toArray(BeanPropertySqlParameterSource[]::new);
	    try {
			getNamedParameterJdbcTemplate().batchUpdate(SQL_PRAXE_UCASTNIK_DELETE, pole);
			// Only after the batch succeeds is an audit line written, with entries like
			// "[osCislo=X,pxpridno=1]" joined by ";".
			logger.info("Praxe - smazani ucastnici ", 
				    ucastnici.stream()
				    	.map(ucastnik -> "[osCislo=" + ucastnik.getOsCislo() + ",pxpridno=" + ucastnik.getPxpridno() + "]")
				    	.collect(Collectors.joining(";"))
				    );
			return null;
	    } catch (Exception e) {
			e.printStackTrace();
			// Any exception is printed, then turned into a message.
			return zpracujChybovouZpravu(e);
	    }
	}

	@Override
	public List<UcastnikNaTerminu> selectUcastniciTerminu(final long pxmtidno) {
		// Delegates with only the term filter, returning every participant registered on that
		// term.
		return selectTerminyUcastnika(null, null, pxmtidno);
	}
	
	@Override
	public List<SmenaTerminuPozice> selectSmenyTerminuUPozice(PraxeSmenySearchBean searchBean) {
		// Nine flags. The type and name filters use isSpecified, the lists must be non-empty, and
		// the ids must be positive.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SMENA_MISTA_SELECT,
				new boolean[] { 
						searchBean.getPxmiidno() != null && searchBean.getPxmiidno() > 0,
						searchBean.getPxmtidno() != null && searchBean.getPxmtidno() > 0,
						isSpecified(searchBean.getSmenaTypSmeny()),
						isSpecified(searchBean.getSmenaNazevCz()),
						searchBean.getSmenaDatumOd() != null,
						searchBean.getSmenaDatumDo() != null,
						searchBean.getTerminNazevList() != null && !searchBean.getTerminNazevList().isEmpty(),
						searchBean.getPoziceNazevList() != null && !searchBean.getPoziceNazevList().isEmpty(),
						searchBean.getPxpmidno() != null && searchBean.getPxpmidno() > 0
					});

		// The method reference fits RowMapper, so SmenaTerminuPozice.mapRow decides which columns
		// the template must return.
		return getNamedParameterJdbcTemplate().query(sql,
				new BeanPropertySqlParameterSource(searchBean),
				SmenaTerminuPozice::mapRow);
	}
	
	@Override
	public int deleteSmenaTerminuPozice(final long pxMistoSmenyIdno) {
		// Returns the number of deleted rows. It uses one positional parameter through the proxy
		// template.
		return getProxyJdbcTemplate().update(SQL_SMENA_MISTA_DELETE, pxMistoSmenyIdno);
	}

	@Override
	public int insertSmenaTerminuPozice(SmenaTerminuPozice smenaTerminu) {
		final KeyHolder keyHolder = new GeneratedKeyHolder();
		// PX_MISTO_SMENY_IDNO is requested as the generated key.
		getProxyNamedParameterJdbcTemplate().update(SQL_SMENA_MISTA_INSERT,
				new BeanPropertySqlParameterSource(smenaTerminu), keyHolder, new String[] {"PX_MISTO_SMENY_IDNO"});
		// The key is written into the bean and returned as an int, so the result is the new id,
		// not a row count.
		smenaTerminu.setPxMistoSmenyIdno(keyHolder.getKey().longValue());
		return keyHolder.getKey().intValue();
	}

	@Override
	public int updateSmenaTerminuPozice(SmenaTerminuPozice smenaTerminu) {
		// Returns the row count.
		return getProxyNamedParameterJdbcTemplate().update(SQL_SMENA_MISTA_UPDATE, new BeanPropertySqlParameterSource(smenaTerminu));
	}

	@Override
	public void insertSmenaTerminuPoziceHromadne(List<SmenaTerminuPozice> smeny) {
		// createBatch wraps each shift as a bean parameter source, and no keys are collected.
		getProxyNamedParameterJdbcTemplate().batchUpdate(SQL_SMENA_MISTA_INSERT, SqlParameterSourceUtils.createBatch(smeny));
	}

	@Override
	public List<SmenaPraxe> selectSmenyUPraxe(PraxeSmenySearchBean searchBean, boolean hledatObsazenost) {
		// Ten flags in the same leading order as selectSmenyTerminuUPozice, ending with the
		// participant and the shift-id list.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SMENA_PRAXE_SELECT,
				new boolean[] { 
						searchBean.getPxmiidno() != null && searchBean.getPxmiidno() > 0,
						searchBean.getPxmtidno() != null && searchBean.getPxmtidno() > 0,
						isSpecified(searchBean.getSmenaTypSmeny()),
						isSpecified(searchBean.getSmenaNazevCz()),
						searchBean.getSmenaDatumOd() != null,
						searchBean.getSmenaDatumDo() != null,
						searchBean.getTerminNazevList() != null && !searchBean.getTerminNazevList().isEmpty(),
						searchBean.getPoziceNazevList() != null && !searchBean.getPoziceNazevList().isEmpty(),
						searchBean.getPxpuidno() != null && searchBean.getPxpuidno() > 0,
						searchBean.getMistoSmenyIdnoList() != null && !searchBean.getMistoSmenyIdnoList().isEmpty()
					});

		// SmenaPraxe.mapRow maps each row.
		return getNamedParameterJdbcTemplate().query(sql,
				new BeanPropertySqlParameterSource(searchBean),
				SmenaPraxe::mapRow);
	}

	@Override
	@Transactional("STAG")
	public void hromadnyUpdateSmenPraxe(List<SmenaPraxe> updateSmeny) {
		System.out.println(getProxyNamedParameterJdbcTemplate());
		
		// The whole batch runs in one "STAG" transaction, so a runtime failure rolls back every
		// entry.
		getProxyNamedParameterJdbcTemplate().batchUpdate(SQL_SMENA_PRAXE_UPDATE, SqlParameterSourceUtils.createBatch(updateSmeny));
	}

	@Override
	@Transactional("STAG")
	public void insertSmenyPraxeHromadne(List<SmenaPraxe> insertSmeny) {
		// One transaction for the whole insert batch.
		getProxyNamedParameterJdbcTemplate().batchUpdate(SQL_SMENA_PRAXE_INSERT, SqlParameterSourceUtils.createBatch(insertSmeny));
	}

	@Override
	@Transactional("STAG")
	public void hromadnyDeleteSmenPraxe(List<SmenaPraxe> deleteSmeny) {
		// One transaction for the whole delete batch.
		getProxyNamedParameterJdbcTemplate().batchUpdate(SQL_SMENA_PRAXE_DELETE, SqlParameterSourceUtils.createBatch(deleteSmeny));
	}

	@Override
	@Transactional("STAG")
	public void insertUcastniciSmeny(List<UcastnikSmeny> ucastniciNaSmenach) {
		// Each UcastnikSmeny is bound by its properties inside one transaction.
		getProxyNamedParameterJdbcTemplate().batchUpdate(SQL_UCASTNIK_SMENY_INSERT, SqlParameterSourceUtils.createBatch(ucastniciNaSmenach));
	}

	@Override
	@Transactional("STAG")
	public void deleteUcastniciSmeny(List<UcastnikSmeny> ucastniciSmenyKeZruseni) {
		// Shares its delete statement with deleteUcastnikSmeny, so UcastnikSmeny must expose
		// pxpuidno and pxMistoSmenyIdno.
		getProxyNamedParameterJdbcTemplate().batchUpdate(SQL_UCASTNIK_SMENY_DELETE, SqlParameterSourceUtils.createBatch(ucastniciSmenyKeZruseni));
	}

	@Override
	public List<? extends KeyValueLocalized> selectAprobaceFakulty(String actualFakultaId) {
		    // Maps key, valueCS and valueEn into a localized key-value pair for the given faculty.
		    return getNamedParameterJdbcTemplate().query(SQL_SELECT_APROBACE_FAKULTY, new MapSqlParameterSource("fakulta", actualFakultaId),
				    (rs, rowNum) -> new CommonKeyValueLocalized(rs.getString("key"), rs.getString("valueCS"), rs.getString("valueEn")));
	}
	
	@Override
	public void updatePoznamkaUcastnika(Long pxpuidno, String poznamkaUcastnika) {	
		// Map.of throws NullPointerException for a null id or note, so a note cannot be cleared to
		// null here.
		getProxyNamedParameterJdbcTemplate().update(SQL_PRAXE_UCASTNIK_POZNAMKA_UPDATE, Map.of("pxpuidno", pxpuidno, "poznamkaUcastnika", poznamkaUcastnika));	
	}
	
	@Override
	public int deleteHodnoceniUcastnikaTerminu(final long pxpuidno, final long pxmtidno) {
	    final MapSqlParameterSource parameters = new MapSqlParameterSource();
	    parameters.addValue("pxpuidno", pxpuidno);
	    parameters.addValue("pxmtidno", pxmtidno);
	    // Returns the number of evaluations removed for the participant and term.
	    return getProxyNamedParameterJdbcTemplate().update(SQL_HODNOCENI_UCASTNIKA_TERMINU_DELETE, parameters);
	}

	@Override
	public List<PraxeUcastnik> selectKandidatyNaSmenu(final PraxeSearchBean searchBean) {
		// One flag: the praxe filter is on only when a praxe id is given.
		final String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_PRAXE_UCASTNICI_KANDIDATI_SMENY_SELECT, new boolean[] {
				searchBean.getPxpridno() != null
		});
		return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), PraxeUcastnik::mapRow);
	}

	@Override
	public void deleteUcastnikSmeny(long pxpuidno, long pxMistoSmenyIdno) {
		// Removes one participant from one shift, binding both ids by name.
		getProxyNamedParameterJdbcTemplate().update(SQL_UCASTNIK_SMENY_DELETE, new MapSqlParameterSource("pxpuidno", pxpuidno).addValue("pxMistoSmenyIdno", pxMistoSmenyIdno));
	}

	@Override
	public List<UcastnikSmeny> selectSmenyUcastnika(final Long pxpuidno) {
		// Lists the participant's shifts, mapped by UcastnikSmeny.mapRow.
		return getNamedParameterJdbcTemplate().query(SQL_UCASTNIK_SMENY_SELECT, new MapSqlParameterSource("pxpuidno", pxpuidno), UcastnikSmeny::mapRow);
	}
}
