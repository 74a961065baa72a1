/*
 * Implements SpisovkaDAO over Spring JDBC templates and an ESB message channel. Journal inserts go
 * through a stored-procedure wrapper that is chosen on each call from the current user's role, and
 * the two possible wrappers are created lazily and then reused. Reads and writes of the cached
 * spis content run static SQL strings bound to the subject's klic, while file content is fetched
 * synchronously from ESS as XML and unmarshalled. The SQL strings are public static fields that
 * get no value in this class, so they must be assigned before any query method runs.
 */
package cz.zcu.stag.dao.spisovka;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.dao.esb.EsbDAO;
import cz.zcu.stag.services.types.ess.stag.internal.EssDbCommand;
import cz.zcu.stag.services.types.ess.stag.internal.EssDbResponse;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;
import cz.zcu.util.xml.JAXBUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

/**
 * Vychozi implementace pristupu k datum spisove sluzby ({@link SpisovkaDAO}).
 *
 */
public class SpisovkaDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements SpisovkaDAO {

	/** Uzivatelske role, pro ktere se do podaciho deniku vklada pres proxy spojeni */
	public static final Set<String> UZIVATELSKE_ROLE_PRIMO_DO_ESS = Set.of(
			"SR",
			"SP",
			"PR",
			"ZR",
			"FA",
			"EP",
			"EI",
			"KA",
			"AD"
	);

	/** Logger */
	private static final Logger logger = Logger.getLogger(SpisovkaDAOImpl.class);
	/** priznak aktivniho debug loggeru */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Passed as the reply timeout when getObsahSouboru sends its synchronous request to ESS.
	 */
	private static final int NAHLIZENI_DO_SPISU_TIMEOUT_SECONDS = 30;


	/** SQL dotaz pro ukončení spisu studenta */
	public static String SQL_UKONCI_SPIS;

	/** SQL dotaz pro znovupreneseni existujici pisemnosti */
	public static String SQL_ZNOVUPRENEST_PISEMNOST;

	/** SQL dotaz pro vytahnuti spisu z cache */
	public static String SQL_SELECT_SPIS_OBSAH_SPISU;
	/** SQL dotaz pro vytahnuti informaci o naciteni spisu z cache */
	public static String SQL_SELECT_NACITANI_INFO;

	/**
	 * Run by vynutNacteniObsahuSpisu with the single named parameter :klic.
	 */
	public static String SQL_VYNUT_NACTENI_OBSAHU_SPISU;

	/** SQL dotaz pro ulozeni spisu do cache */
	public static String SQL_ULOZ_SPIS_OBSAH_SPISU;
	/** SQL dotaz pro nastaveni casu zmeny spisu do cache */
	public static String SQL_NASTAV_SPIS_OBSAH_SPISU_LAST_CHANGE;

	/**
	 * Takes the list parameter :idSouboru and must return the columns dokument_id and kdy, which
	 * selectDataPoslednichStazeni reads.
	 */
	public static String SQL_SELECT_NAPOSLEDY_STAZENO;
	/**
	 * Bound to the named parameters idSoubor, osCislo, uchazecIdno (as text), ipAdresa and
	 * podeIdno.
	 */
	public static String SQL_INSERT_NAPOSLEDY_STAZENO;


	/** SQL dotaz k nastavení datumu doručení pokud je dosud null. */
	public static String SQL_UPDATE_DATUM_DORUCENI_IF_NULL;

	/** SQL dotaz pro výpis spisů k načtení. */
	public static String SQL_SELECT_SPISY_PRO_NACTENI;

	/**
	 * Used when the subject has an osCislo. The next query is used otherwise, and both receive the
	 * parameters osCislo and uchazecIdno.
	 */
	public static String SQL_SELECT_FAKULTA_STUDENTA;
	public static String SQL_SELECT_FAKULTA_UCHAZECE;

	/**
	 * Receives osobIdno and uchazecIdno, and any returned row makes isExistujeRizeniNeboWWW return
	 * true.
	 */
	public static String SQL_SELECT_EXISTUJE_RIZENI;

	/** Komunikacni rozhrani pro volani externich webovych sluzeb */
	@Autowired
	private EsbDAO esbDAO;

	/**
	 * Instance tridy {@link cz.zcu.stag.dao.spisovka.VlozDoDenikuStoredProcedure} nad vychozim JDBC spojenim.
	 */
	private VlozDoDenikuStoredProcedure vlozDoDenikuStoredProcedure = null;

	/**
	 * Instance tridy {@link cz.zcu.stag.dao.spisovka.VlozDoDenikuStoredProcedure} nad proxy JDBC spojenim.
	 */
	private VlozDoDenikuStoredProcedure vlozDoDenikuStoredProcedureProxy = null;

	/**
	 * The role comes from the thread-local of the STAG user manager. When the manager or the role
	 * is missing, the default connection is used. For example, role "SR" with forceStagPortal
	 * false gets the proxy wrapper, while the same role with forceStagPortal true gets the default
	 * one.
	 */
	public VlozDoDenikuStoredProcedure getVlozDoDenikuSP(boolean forceStagPortal) {

		/*
		 * Uzivatel s roli z UZIVATELSKE_ROLE_PRIMO_DO_ESS vola proceduru pres proxy spojeni,
		 * pokud neni vynuceno vychozi spojeni.
		 */
		StagUserRole stagUserRole = null;
		StagUserManagerInterface stagUserManager = StagUserManagerReference.getStagUserManagerInterface();
		if (stagUserManager != null) {
			stagUserRole = stagUserManager.getFromThreadLocal();
		}

		if ( (!forceStagPortal) && (stagUserRole != null && UZIVATELSKE_ROLE_PRIMO_DO_ESS.contains(stagUserRole.getIdRole())) ) {
			if (this.vlozDoDenikuStoredProcedureProxy == null) {
				// Created only on first use and reused by every later call that qualifies for the
				// proxy connection.
				this.vlozDoDenikuStoredProcedureProxy = new VlozDoDenikuStoredProcedure(getProxyJdbcTemplate());
			}
			return this.vlozDoDenikuStoredProcedureProxy;
		}

		//v ostatnich pripadech pouzij vychozi spojeni
		if (this.vlozDoDenikuStoredProcedure == null) {
			this.vlozDoDenikuStoredProcedure = new VlozDoDenikuStoredProcedure(getJdbcTemplate());
		}
		return this.vlozDoDenikuStoredProcedure;
	}

	@Override
	public PodaciDenikResult vlozDoPodacihoDeniku(long tydoIdno, String osCislo, Long uchazecIdnoPRRW, Long uchazecIdnoPRRI) {
		// The shorter overloads never force the default connection and pass null for every
		// argument they do not take.
		return vlozDoPodacihoDeniku(false,tydoIdno, osCislo, uchazecIdnoPRRW, uchazecIdnoPRRI, null, null, null, null, null, null, null);
	}

	@Override
	public PodaciDenikResult vlozDoPodacihoDeniku(long tydoIdno, String osCislo, Long uchazecIdnoPRRW, Long uchazecIdnoPRRI,
												  String zpusobOdeslani, String zpusobOdeslaniCizina, Integer kolikPrilohPujdeDoEss) {
		return vlozDoPodacihoDeniku(false,tydoIdno, osCislo, uchazecIdnoPRRW, uchazecIdnoPRRI,
				zpusobOdeslani, zpusobOdeslaniCizina, kolikPrilohPujdeDoEss, null, null, null, null);
	}

	@Override
	public PodaciDenikResult vlozDoPodacihoDeniku(boolean forcePrioritniReferentka, long tydoIdno, String osCislo, Long uchazecIdnoPRRW, Long uchazecIdnoPRRI,
												  String zpusobOdeslani, String zpusobOdeslaniCizina, Integer kolikPrilohPujdeDoEss, String vec, Long dokladIdno,
												  Long podeIdnoPredchozi, Long podeIdnoSouvisejici) {

		// Logs all arguments at info level before the procedure runs, so a failing insert can be
		// traced from the log.
		logger.info("Vkladam zaznam do spisove sluzby, tydoIdno = " + tydoIdno + ", osCislo = " + osCislo +
				", uchazecIdnoPRRW = " + uchazecIdnoPRRW + ", uchazecIdnoPRRI = " + uchazecIdnoPRRI +
				", zpusobOdeslani=" + zpusobOdeslani + ", zpusobOdeslaniCizina=" + zpusobOdeslaniCizina + ", kolikPrilohPujdeDoEss=" + kolikPrilohPujdeDoEss +
				", vec='" + vec + "', dokladIdno=" + dokladIdno + ", podeIdnoPredchozi=" + podeIdnoPredchozi + ", podeIdnoSouvisejici=" + podeIdnoSouvisejici);
		// Which connection runs the procedure depends on the calling thread's user unless
		// forcePrioritniReferentka is set.
		PodaciDenikResult result = getVlozDoDenikuSP(forcePrioritniReferentka).execute(tydoIdno, osCislo, uchazecIdnoPRRW, uchazecIdnoPRRI,
				zpusobOdeslani, zpusobOdeslaniCizina, kolikPrilohPujdeDoEss, vec, dokladIdno, podeIdnoPredchozi, podeIdnoSouvisejici);
		logger.info("Z procedury PR_SPIS_PODACI_DENIK_BAZAL se vratilo: " + result);

		return result;

	}

	@Override
	public void znovuprenestExistujiciPisemnost(String cisloPisemnosti, Long podeIdno) {
		// The positional parameters are bound in this order: cisloPisemnosti, then podeIdno.
		getJdbcTemplate().update(SQL_ZNOVUPRENEST_PISEMNOST, cisloPisemnosti, podeIdno);
	}

	@Override
	public void uzavriSpisStudenta(String osCislo, String typUkonceni) {
		// Binds osCislo first and typUkonceni second.
		getJdbcTemplate().update(SQL_UKONCI_SPIS, osCislo, typUkonceni);
	}

	@Override
	public SpisObsahSpisu selectSpisObsahSpisu(SubjektSpisu subjektSpisu) {
		return selectSpisObsahSpisu(subjektSpisu, false);
	}

	@Override
	public SpisObsahSpisu selectSpisObsahSpisu(SubjektSpisu subjektSpisu, boolean onlyMetadata) {
		// A null subject returns null without touching the database.
		if (subjektSpisu == null) {
			return null;
		}
		// The flag given to the conditional-query parser is true only when full content is
		// requested, not just metadata.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SPIS_OBSAH_SPISU, !onlyMetadata);
		// singleResult returns null when no row matches and throws when more than one row comes
		// back. Map.of throws NullPointerException if getKlic returns null.
		return DataAccessUtils.singleResult(
				getNamedParameterJdbcTemplate().query(
						sql,
						Map.of("klic", subjektSpisu.getKlic()),
						new BeanPropertyRowMapper<>(SpisObsahSpisu.class)
				)
		);
	}

	@Override
	public SpisNacitaniInfo selectSpisNacitaniInfo(SubjektSpisu subjektSpisu) {
		if (subjektSpisu == null) {
			return null;
		}
		String sql = SQL_SELECT_NACITANI_INFO;
		return DataAccessUtils.singleResult(
				getNamedParameterJdbcTemplate().query(
						sql,
						Map.of("klic", subjektSpisu.getKlic()),
						new BeanPropertyRowMapper<>(SpisNacitaniInfo.class)
				)
		);
	}

	@Override
	public void vynutNacteniObsahuSpisu(SubjektSpisu subjektSpisu) {
		if (subjektSpisu == null) {
			return;
		}
		// A null subject is skipped silently instead of raising an error.
		getNamedParameterJdbcTemplate().update(
				SQL_VYNUT_NACTENI_OBSAHU_SPISU,
				Map.of("klic", subjektSpisu.getKlic())
		);
	}

	@Override
	public void nastavSpisObsahSpisuLastProbableChange(SubjektSpisu subjektSpisu) {
		if (subjektSpisu == null) {
			return;
		}
		getNamedParameterJdbcTemplate().update(
				SQL_NASTAV_SPIS_OBSAH_SPISU_LAST_CHANGE,
				Map.of("klic", subjektSpisu.getKlic())
		);
	}


	@Override
	public void ulozSpisObsahSpisu(SpisObsahSpisu spisObsahSpisu) {
		// Named parameters in the SQL are filled from the bean properties of the same name on
		// spisObsahSpisu.
		getNamedParameterJdbcTemplate().update(
				SQL_ULOZ_SPIS_OBSAH_SPISU,
				new BeanPropertySqlParameterSource(spisObsahSpisu)
		);
	}

	@Override
	public List<SubjektSpisu> selectSpisyProNacteni() {

		// Each row's klic column becomes a SubjektSpisu through forKlic.
		return getJdbcTemplate().query(SQL_SELECT_SPISY_PRO_NACTENI, (rs, rowNum) -> SubjektSpisu.forKlic(rs.getString("klic")));
	}

	@Override
	public String selectFakultaSubjektuSpisu(SubjektSpisu subjektSpisu) {
		if (subjektSpisu == null) {
			return null;
		}
		Map<String, Object> params = new HashMap<>();
		params.put("osCislo", subjektSpisu.getOsCislo());
		params.put("uchazecIdno", subjektSpisu.getUchazecIdno());

		// A subject without osCislo is treated as an applicant and looked up by uchazecIdno.
		String sql = (subjektSpisu.getOsCislo() != null ? SQL_SELECT_FAKULTA_STUDENTA : SQL_SELECT_FAKULTA_UCHAZECE);

		List<String> res = getNamedParameterJdbcTemplate().queryForList(sql, params, String.class);
		// Only the first row is used, and an empty result yields null.
		return (res.isEmpty() ? null : res.get(0));
	}

	@Override
	public boolean isExistujeRizeniNeboWWW(long osobIdno, long uchazecIdno) {
		Map<String, Object> params = new HashMap<>();
		params.put("osobIdno", osobIdno);
		params.put("uchazecIdno", uchazecIdno);
		List<String> res = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_EXISTUJE_RIZENI, params, String.class);
		return !res.isEmpty();
	}

	@Override
	public PisemnostSouborObsah getObsahSouboru(String osCislo, Long uchazecIdno, String idPisemnosti, String idSouboru) {
		// Set input params
		EssDbCommand command = new EssDbCommand();
		command.setNazevSpisu(osCislo);
		command.setCisloPisemnosti(uchazecIdno == null ? null : String.valueOf(uchazecIdno));
		command.setIdentifikator(idPisemnosti);
		command.setSpisSkartacniZnak(idSouboru);

		// Get response
		String xml = JAXBUtils.jaxbObjectToXmlString(command);
		// Sends the GetPisemnostSoubor operation to the ESS service over direct HTTP and blocks
		// for up to 30 seconds.
		EssDbResponse essDbResponse = esbDAO.sendMessageSyncDirectHttp("ESS", "GetPisemnostSoubor", xml, NAHLIZENI_DO_SPISU_TIMEOUT_SECONDS, EssDbResponse.class);

		// Return response
		if(essDbResponse != null && essDbResponse.getOdpovedSpisovky() != null) {
			try {
				// A failure to parse the reply is logged and turned into null, so callers get null
				// both for no reply and for an unreadable one.
				return JAXBUtils.xmlStringToJaxbObject(essDbResponse.getOdpovedSpisovky(), PisemnostSouborObsah.class);
			} catch (Exception e) {
				logger.errorNoMessage("Convert of XML to list of 'pisemnostSouborObsah'", e);
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	public void nastavCasPoprveStazeno(String idSoubor, String osCislo, Long uchazecIdno, String ipAdresa, Long podeIdno) {
		Map<String, Object> params = new HashMap<>();
		params.put("idSoubor", idSoubor);
		params.put("osCislo", osCislo);
		// The applicant id is bound as text, and a null id stays null.
		params.put("uchazecIdno", uchazecIdno == null ? null : uchazecIdno.toString());
		params.put("ipAdresa", ipAdresa);
		params.put("podeIdno", podeIdno);
		getNamedParameterJdbcTemplate().update(SQL_INSERT_NAPOSLEDY_STAZENO, params);
	}

	@Override
	public Map<String, DateTime> selectDataPoslednichStazeni(List<String> idSouboru) {

		// A null or empty list returns an empty, immutable map without running the query.
		if (idSouboru == null || idSouboru.isEmpty()){
			return Collections.emptyMap();
		}
		return getNamedParameterJdbcTemplate().query(
				SQL_SELECT_NAPOSLEDY_STAZENO,
				Map.of("idSouboru", idSouboru),
				new ResultSetExtractor<Map<String, DateTime>>() {
					@Override
					public Map<String, DateTime> extractData(ResultSet rs) throws SQLException, DataAccessException {
						// Rows with a null kdy are left out, and when a dokument_id appears more
						// than once the last row read wins.
						Map<String, DateTime> res = new HashMap<>(idSouboru.size());
						while (rs.next()) {
							Date datumPoprveStazeno = rs.getTimestamp("kdy");
							if (datumPoprveStazeno != null) {
								res.put(rs.getString("dokument_id"),
										new DateTime(datumPoprveStazeno));
							}
						}
						return res;
					}
				}
		);
	}

	@Override
	public void updateDatumDoruceniPisemnostiIfNull(long podeIdno, Date datumDoruceni) {
		// datumDoruceni must not be null, because Map.of rejects null values with a
		// NullPointerException.
		getNamedParameterJdbcTemplate().update(
				SQL_UPDATE_DATUM_DORUCENI_IF_NULL,
				Map.of(
						"podeIdno", podeIdno,
						"datumDoruceni", datumDoruceni
				)
		);
	}


}
