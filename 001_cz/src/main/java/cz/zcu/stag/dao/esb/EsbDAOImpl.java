/*
 * Connects the application to the ESB message exchange in two ways: database calls that run
 * prepared SQL and the VYMENIK packages, and a direct HTTP POST to the ESB connector web service.
 * The health checks send fixed TEST messages by either route and then compare the echo or poll for
 * it. testAsynchro detects arrival by searching the ESB log through selectEsbLogItems.
 * sendMessageSyncDirectHttp needs a base URL from the STAG parameters and the database id from
 * selectDbId, which is cached in the instance after its first query. Error logging writes to the
 * logger and to the ESB log table, and catches failures of the log write itself.
 */
package cz.zcu.stag.dao.esb;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.hk.HkDbResponse;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.services.types.esb.EsbDbResponse;
import cz.zcu.stag.services.types.esb.GenericDbResponse;
import cz.zcu.stag.services.types.esb.WSEsbConnectorRequest;
import cz.zcu.stag.services.types.esb.WSEsbConnectorResponse;
import cz.zcu.stag.services.types.ess.stag.internal.EssDbResponse;
import cz.zcu.stag.services.types.finance.internal.FinanceDbResponse;
import cz.zcu.stag.services.types.moodle.internal.MoodleDbResponse;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;
import cz.zcu.util.xml.JAXBUtils;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.collections4.keyvalue.DefaultMapEntry;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

public class EsbDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements EsbDAO {

	/**
	 * Query texts run by the methods below. They are public, static and not final, and this class
	 * only reads them.
	 */
	public static String SQL_SELECT_ESB_LOG_ITEMS;
	public static String SQL_SELECT_ESB_LOG_ITEM;
	public static String SQL_TEST_SYNCHRO;
	public static String SQL_TEST_ASYNCHRO;
	public static String SQL_SEND_MESSAGE_ASYNC;
	public static String SQL_SELECT_STAV_FRONT;
	public static String SQL_SELECT_ESS_TYPY_PLATNYCH_DOKUMENTU;
	public static String SQL_MOODLE_SYNCHRONIZUJ_KURZY;
	public static String SQL_MOODLE_SYNCHRONIZUJ_KURZ;
	public static String SQL_AKTIVITA_PREDEJ_STUDENTY;
	public static String SQL_MOODLE_TEST_INSTANCE;
	public static String SQL_AKTIVITY_SKUP_VSECH_UCITELU;
	public static String SQL_RUIAN_SYNCHRONIZUJ_CISELNIKY;
	public static String SQL_INSERT_LOG_ITEM;
	public static String SQL_SELECT_DB_ID;
	public static String SQL_PRAVYDIPLOM_PRENES;
	public static String SQL_SELECT_PRACE_NEPROSLY_THESES;
	public static String SQL_UPDATE_PRACE_NEPROSLY_THESES;
	public static String SQL_SELECT_PRACE_NEPROSLY_ODEVZDEJ;
	public static String SQL_UPDATE_PRACE_NEPROSLY_ODEVZDEJ;

	public static String SQL_RUN_PR_RUN_JOB_PLATBY;
	public static String SQL_RUN_PR_NOTIFIKACE_INTERNI_STUD_MAIL;
	public static String SQL_SELECT_SPIS_ZNACKA_PRO_ZCU;
	public static String SQL_UPDATE_EWP_DATA;
	public static String SQL_SELECT_EWP_APIS;
	public static String SQL_TEST_EWP;

	/**
	 * Character cap on the data passed to the logger in logError. The database log item still
	 * receives the full data.
	 */
	private static final int LOGGED_DATA_MAX_LENGTH = 10000;

	/**
	 * Supplies the base URLs used by sendMessageSyncDirectHttp.
	 */
	@Autowired
	private ParametryStaguManager parametryStaguManager;

	/** Cachovane ID databaze, nacita se jen jednou. */
	private String dbIdCached;

	/**
	 * Oblasti in this set are sent to the STAG_CMS_URL parameter and all others to STAG_WS_URL.
	 * For example, "TEST-CMS" goes to the CMS URL and "TEST" goes to the WS URL.
	 */
	public static final Set<String> OBLASTI_CMS = Set.of("TEST-CMS", "CMS", "ISZR");

	/**
	 * Path appended to the chosen base URL for every direct HTTP call.
	 */
	public static final String ESB_WS = "/services/rest2/esb/esbDbConnector";

	/**
	 * Packages checked by testVymenikPackages. Each one is called as VYMENIK.<name>.TEST_PACKAGE
	 * from DUAL.
	 */
	public static final String[] VYMENIK_PACKAGES = { "PG_COMMON", "PG_ESB", "PG_LISTENER", "PG_ESS", "PG_FINANCE", "PG_STAG_FIS", "PG_MOODLE", "PG_OTHER", "PG_EWP",
	"PG_ISZR" };

	private static final Logger logger = Logger.getLogger(EsbDAOImpl.class);
	/**
	 * Read once at class load, so a later change of log level does not affect the debug output in
	 * zavolejPrPosliNotifikaciStudentovi.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Shared context that knows every response type. An error payload can therefore unmarshal to
	 * any of them before it is cast to EsbDbResponse.
	 */
	public static final JAXBContext ESB_JAXB_CONTEXT;

	static {
		try {
			ESB_JAXB_CONTEXT = JAXBContext.newInstance(EssDbResponse.class, MoodleDbResponse.class, GenericDbResponse.class, FinanceDbResponse.class, HkDbResponse.class);
		} catch (JAXBException e) {
			// A JAXB failure here is rethrown unchecked, so the class fails to initialise.
			throw new RuntimeException(e);
		}
	}

	@Override
	public List<Map.Entry<String, String>> testVymenikPackages() {
		List<Map.Entry<String, String>> result = new ArrayList<>(VYMENIK_PACKAGES.length);
		for (String pack : VYMENIK_PACKAGES) {
			final String sql = "SELECT VYMENIK." + pack + ".TEST_PACKAGE FROM DUAL";
			try {
				String txt = getJdbcTemplate().queryForObject(sql, String.class);
				result.add(new DefaultMapEntry(pack, txt));
			} catch (DataAccessException e) {
				result.add(new DefaultMapEntry(pack, e.getMessage()));
				logger.error("Chyba pri testovani baliku VYMENIKu", e);
			}
		}
		return result;
	}

	@Override
	public String testSynchroThroughDb(boolean cmsModul) {
		try {
			String oblast = cmsModul ? "TEST-CMS" : "TEST";
			String sluzba = "TEST";
			final String s = getJdbcTemplate().queryForObject(SQL_TEST_SYNCHRO, String.class, new Object[] { oblast, sluzba });
			return "<TEST>TEST</TEST>".equals(s) ? "OK" : "CHYBA, vratilo se toto: " + s;
		} catch (Exception e) {
			logger.error("Chyba pri testovani SYNCHRO ESB komunikace", e);
			return e.getMessage();
		}
	}

	@Override
	public String testSynchroDirect(boolean cmsModul) {
		try {
			final String oblast = cmsModul ? "TEST-CMS" : "TEST";
			final String sluzba = "TEST";

			final String s = sendMessageSyncDirectHttp(oblast, sluzba, "<TEST>TEST</TEST>", 3, String.class);
			return "<TEST>TEST</TEST>".equals(s) ? "OK" : "CHYBA, vratilo se toto: " + s;
		} catch (Exception e) {
			logger.error("Chyba pri testovani SYNCHRO ESB komunikace", e);
			return e.getMessage();
		}
	}

	@Override
	public String testAsynchro(boolean cmsModul) {
		// The current time makes the payload unique, so the log search below matches only this
		// call's message.
		final String posluTam = "TEST-" + System.currentTimeMillis();
		final String posluTamCeleXML = "<TEST>" + posluTam + "</TEST>";
		try {
			final String oblast = cmsModul ? "TEST-CMS" : "TEST";
			final String sluzba = "TEST";

			// Only a failure to send returns early. After that, arrival is detected by polling the
			// ESB log.
			getJdbcTemplate().update(SQL_TEST_ASYNCHRO, new Object[] { oblast, sluzba, posluTam });
		} catch (DataAccessException e) {
			logger.error("Chyba pri testovani ASYNCHRO ESB komunikace - jiz pri posilani", e);
			return "CHYBA jiz pri odesilani zpravy: " + e.getMessage();
		}

		final EsbLogItemSearchBean searchBean = new EsbLogItemSearchBean();
		searchBean.setAplikace("ESB");
		searchBean.setLevel("INFO");
		// The search matches INFO records from application ESB in the last 5 minutes whose text
		// contains the fixed arrival phrase and whose full data contains this exact XML.
		searchBean.setDatumOd(new DateTime().minusMinutes(5));
		searchBean.setTextLike("Test zprava dorazila");
		searchBean.setFulldataLike(posluTamCeleXML);
		searchBean.setMaxRows(2);

		final int CEKAT_VTERIN = 5;

		// Trace with a 5 s deadline and instant queries: checks run at about 0.25 s, 2.15 s and
		// 4.05 s. Since 4.05 s is still before the deadline, the loop sleeps once more and makes a
		// fourth check at about 5.95 s before it gives up.
		final long maxWaitTo = System.currentTimeMillis() + (CEKAT_VTERIN * 1000);
		boolean prvni = true;
		while (maxWaitTo > System.currentTimeMillis()) {
			try {
				Thread.sleep(prvni ? 250 : 1900); // Prvni cekani je kratke (0,25 s), dalsi po 1,9 s
				prvni = false;
			} catch (InterruptedException e) {
				// Nepodarilo se uspat thread, je to jedno
			}

			try {

				// The first matching record returns "OK". A failed query ends the wait at once and
				// does not retry.
				List<EsbLogItem> esbLogItems = selectEsbLogItems(searchBean);
				if (esbLogItems.size() > 0) {
					return "OK";
				}
			} catch (Exception e) {
				logger.error("Chyba pri cekani na ASYNCHRO zpravu", e);
				return "Chyba pri cekani na odpoved: " + e.getMessage();
			}
		}
		return "Zprava se nevratila do " + CEKAT_VTERIN + " vterin! (muze byt zpusobeno zahlcenim front...)";
	}

	@Override
	public Map<String, Integer> getStavFront() {
		final String stavFront = getJdbcTemplate().queryForObject(SQL_SELECT_STAV_FRONT, String.class);
		if (HelperFunctions.isEmpty(stavFront)) {
			return Collections.EMPTY_MAP;
		}

		StringTokenizer tok = new StringTokenizer(stavFront, ";");
		Map<String, Integer> result = new HashMap<>(8);
		while (tok.hasMoreElements()) {
			String s = tok.nextToken();
			try {
				StringTokenizer tok2 = new StringTokenizer(s, ":");
				String fronta = tok2.nextToken();
				// Only the second token is read, so "A:3:9" stores A=3.
				Integer pocet = Integer.valueOf(tok2.nextToken());
				result.put(fronta, pocet);
			} catch (NumberFormatException e) {
				// Zaznam s neciselnym poctem se preskakuje
			}
		}
		return result;
	}

	@Override
	public String getStavWS(boolean cmsModul) {
		String s = sendMessageSyncDirectHttp((cmsModul ? "TEST-CMS" : "TEST"), "STATUS", "<status/>", 5, String.class);
		if (s != null) {
			final String START = "<status><![CDATA[\n";
			final String END = "\n]]></status>";
			if (s.startsWith(START)) {
				s = s.substring(START.length());
			}
			if (s.endsWith(END)) {
				s = s.substring(0, s.length() - END.length());
			}
		}
		return s;
	}

	@Override
	public String getStavExternichSystemu(boolean cmsModul) {
		String s = sendMessageSyncDirectHttp((cmsModul ? "TEST-CMS" : "TEST"), "STATUS_EXTERNICH", "<status/>", 60, String.class);
		if (s != null) {
			final String START = "<status><![CDATA[\n";
			final String END = "\n]]></status>";
			if (s.startsWith(START)) {
				s = s.substring(START.length());
			}
			if (s.endsWith(END)) {
				s = s.substring(0, s.length() - END.length());
			}
		}
		return s;
	}

	@Override
	public <E> E sendMessageSyncDirectHttp(String oblast, String sluzba, String content, Integer timeoutSeconds, Class<E> expectedClass) {

		// A missing or empty URL parameter fails before any request is built.
		String baseUrl = parametryStaguManager.selectTextovyParametrUniv(OBLASTI_CMS.contains(oblast) ? "STAG_CMS_URL" : "STAG_WS_URL");
		if (HelperFunctions.isEmpty(baseUrl)) {
			throw new IllegalStateException("Neni definovano URL pro oblast " + oblast);
		}

		// On the first call this queries the database. Later calls reuse the cached id.
		String dbId = selectDbId();
		logger.info("Volam webovou sluzbu modulu ESB url='" + baseUrl + "', oblast='" + oblast + "', sluzba='" + sluzba + "', timeout ms='" + timeoutSeconds + "'. Data:\n" + content);

		WSEsbConnectorRequest dataRequest = new WSEsbConnectorRequest();
		dataRequest.setOblast(oblast);
		dataRequest.setSluzba(sluzba);
		dataRequest.setXml(content);
		// The X field carries a fixed prefix followed by the database id.
		dataRequest.setX("ESB_CONNECTOR_SECRET_PLACEHOLDER:" + dbId);
		String data = JAXBUtils.jaxbObjectToXmlString(dataRequest);

		HttpResponse<String> resp = null;
		try {
			// A null timeout means 180 s. A new HttpClient is created per call. URI syntax, I/O
			// and interruption errors are all wrapped unchecked.
			HttpRequest request = HttpRequest.newBuilder()
					.uri(new URI(baseUrl + ESB_WS))
					.timeout(Duration.ofSeconds(timeoutSeconds == null ? 180L : timeoutSeconds))
					.POST(HttpRequest.BodyPublishers.ofString(data, StandardCharsets.UTF_8))
					.header("Content-Type", "text/xml;charset=UTF-8")
					.header("Accept", "text/xml")
					.build();
			HttpResponse.BodyHandler<String> responseBodyHandler = HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8);
			resp = HttpClient.newHttpClient().send(request, responseBodyHandler);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		final int statusCode = resp.statusCode();
		String responseBody = resp.body();
		// Any status other than 200 is logged and thrown, with the response body included in the
		// message.
		if (statusCode != 200) {
			final String msg = "Chyba pri komunikaci s externim modulem. HTTP kod: " + statusCode + (responseBody == null ? "" : ", odpoved: " + responseBody);
			logger.error(msg);
			throw new RuntimeException(msg);
		}

		WSEsbConnectorResponse connectorResponse = null;
		try {
			// If the body cannot be parsed, the same message as for a bad status is thrown, and
			// the parse cause is only logged.
			connectorResponse = JAXBUtils.xmlStringToJaxbObject(responseBody, WSEsbConnectorResponse.class);
		} catch (Exception e) {
			final String msg = "Chyba pri komunikaci s externim modulem. HTTP kod: " + statusCode + (responseBody == null ? "" : ", odpoved: " + responseBody);
			logger.error(msg, e);
			throw new RuntimeException(msg);
		}

		// A non-empty error field is unmarshalled with the shared context. Its error text is used,
		// or the raw error string if that text is null. The thrown exception carries only that
		// text, and the message is logged at info level.
		if (!HelperFunctions.isEmpty(connectorResponse.getError())) {
			String errorText = null;
			EsbDbResponse esbDbResponse = null;

			try {
				Unmarshaller unmarshal = ESB_JAXB_CONTEXT.createUnmarshaller();
				esbDbResponse = (EsbDbResponse) unmarshal.unmarshal(new StringReader(connectorResponse.getError()));
				errorText = esbDbResponse.getErrorText();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}

			if (errorText == null) {
				errorText = connectorResponse.getError();
			}

			final String msg = "Chyba pri komunikaci s externim modulem. HTTP kod: " + statusCode + (responseBody == null ? "" : ", errorText: " + errorText);
			logger.info(msg);
			throw new RuntimeException(errorText);
		}

		// For String the connector XML is returned raw, with no parsing.
		if (String.class == expectedClass) {
			return (E) connectorResponse.getXml();
		}

		try {
			// Any other class is unmarshalled from the connector XML. A parse failure is wrapped
			// unchecked.
			return JAXBUtils.xmlStringToJaxbObject(connectorResponse.getXml(), expectedClass);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void sendMessageAsync(String oblast, String sluzba, String xml) {
		getJdbcTemplate().update(SQL_SEND_MESSAGE_ASYNC, new Object[] { oblast, sluzba, xml });
	}

	@Override
	public List<EsbLogItem> selectEsbLogItems(EsbLogItemSearchBean searchBean) {
		return getNamedParameterJdbcTemplate().query(getSearchSql(searchBean), new BeanPropertySqlParameterSource(searchBean), esbLogWithoutFullDataItemMapper);
	}

	@Override
	public void selectEsbLogItems(EsbLogItemSearchBean searchBean, ResultSetExtractor<Object> extractor) {
		getNamedParameterJdbcTemplate().query(getSearchSql(searchBean), new BeanPropertySqlParameterSource(searchBean), extractor);
	}

	private String getSearchSql(EsbLogItemSearchBean searchBean) {
		// The flags are positional and must stay in step with the query text. The value "-EWP"
		// turns off the application filter and turns on the ninth flag instead.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(
				SQL_SELECT_ESB_LOG_ITEMS,
				new boolean[] {
						!HelperFunctions.isEmptySearch(searchBean.getAplikace()) && !"-EWP".equals(searchBean.getAplikace()),
						!HelperFunctions.isEmptySearch(searchBean.getLevel()),
						(searchBean.getDatumOdDate() != null),
						(searchBean.getDatumDoDate() != null),
						!HelperFunctions.isEmptySearch(searchBean.getTextLike()),
						!HelperFunctions.isEmptySearch(searchBean.getFulldataLike()),
						!HelperFunctions.isEmptySearch(searchBean.getCategory1()),
						!HelperFunctions.isEmptySearch(searchBean.getCategory2()),
						"-EWP".equals(searchBean.getAplikace()),
						searchBean.getSmer() != null,
						searchBean.getTyp() != null,
						searchBean.getMaxRows() != null
				}

				);
		return sql;
	}

	@Override
	public EsbLogItem selectEsbLogItemById(long id) {
		try {
			return getJdbcTemplate().queryForObject(SQL_SELECT_ESB_LOG_ITEM, esbLogWithFullDataItemMapper, new Object[] { id });
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	/**
	 * Full-data mapper, used for single-item detail.
	 */
	public static RowMapper<EsbLogItem> esbLogWithFullDataItemMapper = (rs, rowNum) -> {
		return new EsbLogItem().loadFromResultSet(rs, true, true);
	};

	/**
	 * Mapper that leaves out the full data, used for searches.
	 */
	public static RowMapper<EsbLogItem> esbLogWithoutFullDataItemMapper = (rs, rowNum) -> {
		return new EsbLogItem().loadFromResultSet(rs, true, false);
	};

	@Override
	public void insertEsbLogItem(EsbLogItem item) {
		if (item == null) {
			return;
		}
		try {
			// Text of 4000 characters or more is cut to 3999. This changes the caller's item in
			// place.
			if (item.getText() != null && item.getText().length() >= 4000) {
				item.setText(item.getText().substring(0, 4000 - 1));
			}
			// A failed insert is only logged, so callers such as logError do not fail.
			getNamedParameterJdbcTemplate().update(SQL_INSERT_LOG_ITEM, new BeanPropertySqlParameterSource(item));
		} catch (DataAccessException e) {
			// Zapis do DB selhal, logujeme aspon do loggeru
			logger.error("Chyba pri vkladani polozky do logu ESB: " + item, e);
		}
	}

	@Override
	public List<Map<String, Object>> selectEssTypyPlatnychDokumentu() {
		return getJdbcTemplate().queryForList(SQL_SELECT_ESS_TYPY_PLATNYCH_DOKUMENTU);
	}

	@Override
	public void moodleSynchronizujKurzy(boolean pouzePrijimaciRizeni) {
		getJdbcTemplate().update(SQL_MOODLE_SYNCHRONIZUJ_KURZY, new Object[] { pouzePrijimaciRizeni ? "A" : "N" });
	}

	@Override
	public void moodleSynchronizujKurz(long elakIdno) {
		getJdbcTemplate().update(SQL_MOODLE_SYNCHRONIZUJ_KURZ, new Object[] { elakIdno });
	}

	@Override
	public String moodleTestInstance(long elsyIdno) {
		return getJdbcTemplate().queryForObject(SQL_MOODLE_TEST_INSTANCE, String.class, new Object[] { elsyIdno });
	}

	@Override
	public void aktivityVytvorSkupinuVsechUcitelu(String rokVarianty) {
		getJdbcTemplate().update(SQL_AKTIVITY_SKUP_VSECH_UCITELU, new Object[] { rokVarianty });
	}

	@Override
	public void ruianSynchronizujCiselniky() {
		getJdbcTemplate().update(SQL_RUIAN_SYNCHRONIZUJ_CISELNIKY);
	}

	@Override
	public void zavolejDBProceduru(String procedura) {
		// The procedure text must carry its own call and semicolon. For example, "PKG.PROC;"
		// becomes "begin PKG.PROC; end;".
		final String sql = "begin " + procedura + " end;";
		getJdbcTemplate().update(sql);
	}

	@Override
	public List<Map<String, Object>> selectPraceCoNeproslyTheses() {
		return getJdbcTemplate().queryForList(SQL_SELECT_PRACE_NEPROSLY_THESES);
	}

	@Override
	public void posliZnovuPraceCoNeproslyTheses() {
		getJdbcTemplate().update(SQL_UPDATE_PRACE_NEPROSLY_THESES);
	}

	@Override
	public List<Map<String, Object>> selectPraceCoNeproslyOdevzdej() {
		return getJdbcTemplate().queryForList(SQL_SELECT_PRACE_NEPROSLY_ODEVZDEJ);
	}

	@Override
	public void posliZnovuPraceCoNeproslyOdevzdej() {
		getJdbcTemplate().update(SQL_UPDATE_PRACE_NEPROSLY_ODEVZDEJ);
	}

	@Override
	public void spustPrRunJobPlatby() {
		// This call alone goes through the proxy JDBC template.
		getProxyJdbcTemplate().update(SQL_RUN_PR_RUN_JOB_PLATBY);
	}

	@Override
	public void zavolejPrPosliNotifikaciStudentovi(String osCislo, String subject, String zprava) {
		if (isDebugEnabled) {
			logger.debug("Volana procedura PR_NOTIFIKACE_INT_STUD_MAIL s parametry: '" + osCislo + "', '" + subject + "', '" + zprava + "'");
		}
		getJdbcTemplate().update(SQL_RUN_PR_NOTIFIKACE_INTERNI_STUD_MAIL, osCislo, subject, zprava);
	}

	@Override
	public String selectSpisovaZnackaProZCU(String osCislo, Long uchazecIdno) {
		if (osCislo != null) {
			uchazecIdno = null;
		}
		Map<String, Object> map = new HashMap<>(4);
		map.put("osCislo", osCislo);
		map.put("uchazecIdno", uchazecIdno);
		List<Map<String, Object>> list = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_SPIS_ZNACKA_PRO_ZCU, map);
		return list.size() == 0 ? null : (String) list.get(0).get("popisek");
	}

	@Override
	public void pravyDiplomPrenesDiplom(String osCislo, String sluzba) {
		getJdbcTemplate().update(SQL_PRAVYDIPLOM_PRENES, osCislo, sluzba);
	}

	@Override
	public String selectDbId() {
		if (dbIdCached != null) {
			return dbIdCached;
		}

		dbIdCached = getJdbcTemplate().queryForObject(SQL_SELECT_DB_ID, String.class);
		return dbIdCached;
	}

	@Override
	public void logErrorOblastMoodle(Logger logger, String text) {
		logError(logger, text, null, "MO", null);
	}

	@Override
	public void logErrorOblastMoodle(Logger logger, String text, Throwable e) {
		logError(logger, text, null, "MO", e);
	}

	@Override
	public void logError(Logger logger, String text, String aplikace, Throwable e) {
		logError(logger, text, null, aplikace, e);
	}

	@Override
	public void logError(Logger logger, String text, String data, String aplikace, Throwable e) {
		try {

		StringBuilder fullData = new StringBuilder();
		logger.error(text, HelperFunctions.omezDelkuStringu(data, LOGGED_DATA_MAX_LENGTH), e);
		if (data != null) {
			fullData.append(data).append("\n");
		}
		if (e != null) {
			StringWriter sw = new StringWriter(1024);
			e.printStackTrace(new PrintWriter(sw));
			fullData.append(sw);
		}
		// Stored at level "ERROR". An insert failure is already absorbed inside insertEsbLogItem.
		insertEsbLogItem(new EsbLogItem(aplikace, "ERROR", text, fullData.toString()));
	} catch (Exception e1) {
		logger.error("Chyba pri logovani", e1);
	}
	}

	@Override
	public void aktivitaPredejZnovuStudenty(Long elakIdno) {
		getJdbcTemplate().update(SQL_AKTIVITA_PREDEJ_STUDENTY, elakIdno);
	}

	@Override
	public void updateEwpData(String api, String heiId, String id) {
		Map<String, Object> map = new HashMap<>(3);
		map.put("api", api);
		map.put("heiId", heiId);
		map.put("id", id);
		getNamedParameterJdbcTemplate().update(SQL_UPDATE_EWP_DATA, map);
	}

	@Override
	public String testEwp() {
		return getJdbcTemplate().queryForObject(SQL_TEST_EWP, String.class);
	}

	@Override
	public String getEwpApis() {
		try {
			String xmlResult = getJdbcTemplate().queryForObject(SQL_SELECT_EWP_APIS, String.class);
			if (xmlResult == null) {
				return null;
			}
			JAXBContext jaxbContext = JAXBUtils.getJAXBContext(GenericDbResponse.class);
			Unmarshaller unmarshal = jaxbContext.createUnmarshaller();
			GenericDbResponse genericDbResponse = (GenericDbResponse) unmarshal.unmarshal(new StringReader(xmlResult));
			return genericDbResponse.getContent();
		} catch (JAXBException e) {
			e.printStackTrace();
			return null;
		}
	}
}
