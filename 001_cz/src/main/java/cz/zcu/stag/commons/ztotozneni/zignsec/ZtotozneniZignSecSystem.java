/*
 * Links identity-check records to an external scanning service over REST and turns its JSON result
 * into person data, image attachments and a final state. inicializujZtotozneniOsoby opens a remote
 * session whose webhook points at the servlet path and whose relay state is the record's secret.
 * The webhook later reaches performZignSecResult through ZignSecResultServlet, which checks
 * session id and relay state, fetches the result again from the service and saves it.
 * aktualizujZtotozneniOsoby pulls the same result on demand, and both paths share
 * saveZignSecResultToZtotozneniOsoby. The REST clients are built lazily from baseUrl, authKey and
 * serviceCallTimeout, so these setters must run before first use.
 */
package cz.zcu.stag.commons.ztotozneni.zignsec;

import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;
import com.zignsec.v3.scan.api.ScanningApi;
import com.zignsec.v3.scan.api.ScanningSessionsApi;
import com.zignsec.v3.scan.model.ZignSecScanningApplicationDtoWebFlowSessionCreatedDto;
import com.zignsec.v3.scan.model.ZignSecScanningWebApiModelsScanningSessionParameters;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.ztotozneni.AbstractZtotozneniSystem;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniAttachement;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniData;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniIdentifikatorOsoby;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniOsoby;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniSledovaneUdajeOsoby;
import cz.zcu.util.text.JSONUtils;
import cz.zcu.util.text.TimeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.servlet.ServletRegistration;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.Response;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.cxf.configuration.security.AuthorizationPolicy;
import org.apache.cxf.ext.logging.LoggingInInterceptor;
import org.apache.cxf.ext.logging.LoggingOutInterceptor;
import org.apache.cxf.ext.logging.slf4j.Slf4jEventSender;
import org.apache.cxf.jaxrs.client.Client;
import org.apache.cxf.jaxrs.client.ClientConfiguration;
import org.apache.cxf.jaxrs.client.JAXRSClientFactory;
import org.apache.cxf.jaxrs.client.WebClient;
import org.apache.cxf.message.Message;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transport.http.auth.HttpAuthSupplier;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.slf4j.event.Level;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.web.context.WebApplicationContext;

public class ZtotozneniZignSecSystem extends AbstractZtotozneniSystem implements InitializingBean, ApplicationContextAware
{
	private static final Logger logger = Logger.getLogger(ZtotozneniZignSecSystem.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * Vycet hodnot polozky total_result, jak dopadlo ztotozneni.
	 */
	public static enum TotalResultEnum {
   	/**
   	 * Each constant's string equals its name. The STAVY_* sets below hold these strings, so
   	 * total_result from the JSON is matched against them by exact, case-sensitive text.
   	 */
   	CREATED("CREATED"),
   	READY_TO_START("READY_TO_START"),
   	ANALYSING("ANALYSING"),
   	ACCEPTED("ACCEPTED"),
   	DECLINED("DECLINED"),
   	TIMEOUT("TIMEOUT"),
   	OPERATOR_REQUIRED("OPERATOR_REQUIRED"),
   	FAILED("FAILED"),
   	CANCELLED("CANCELLED");

		private String value;

		private TotalResultEnum(String value) {
			this.value = value; 
		}

		/**
		 * Vrati retezcovou hodnotu prirazenou k polozce vyctu.
		 * @return retezcova hodnota
		 */
		public String toString() {
			return String.valueOf(this.value);
		}
	};

	/**
	 * Stavy, kdy bylo ztotozneni akceptovano.
	 */
	public static final Set<String> STAVY_AKCEPTOVANO = Set.of(
			TotalResultEnum.ACCEPTED.value
			);
	
	/**
	 * Stavy, kdy bylo ztotozneni ukonceno negativne.
	 */
	public static final Set<String> STAVY_ZAMITNUTO = Set.of(
			TotalResultEnum.DECLINED.value,
			TotalResultEnum.FAILED.value,
			TotalResultEnum.TIMEOUT.value,
			TotalResultEnum.CANCELLED.value
			);
	
	/**
	 * Stavy, kdy je ztotozneni jiz ukonceno.
	 */
	public static final Set<String> STAVY_JIZ_UKONCENO = Set.of(
			TotalResultEnum.ACCEPTED.value,
			TotalResultEnum.DECLINED.value,
			TotalResultEnum.OPERATOR_REQUIRED.value,
			TotalResultEnum.FAILED.value,
			TotalResultEnum.CANCELLED.value
			
			);


	/** Vlastni JSON provider pro REST klienty ZignSec. */
	private static final JacksonJsonProvider JSON_PROVIDER = new JacksonJsonProvider();
	
   /** URL, na kterou ZignSec.com zasila vysledek ztotozneni ve formatu JSON. */
	public static final String ZIGN_SEC_RESULT_SERVLET_PATH = "/ZignSecResult";
	/**
	 * Passed whole to addMapping in afterPropertiesSet, so every path listed here is routed to the
	 * result servlet.
	 */
	public static final String[] ZIGNSEC_SERVLET_URLS = new String[] {ZIGN_SEC_RESULT_SERVLET_PATH};
	/** Jednoznacny nazev servletu v ramci aplikacniho kontextu. */
	public static final String ZIGNSEC_SERVLET_NAME = "zignSecServlet"; 

	
	/** Webovy aplikacni kontext Springu, ve kterem aplikace bezi. */
	private WebApplicationContext webApplicationContext;
	/** Zakladni URL sluzeb ZignSec. */
	private String baseUrl;
	/** Retezec, ktery se vklada do HTTP hlavicky Authorization. */
	private String authKey;

	/** Klient REST volani sluzby ZignSec. */
	private ScanningApi scanningApi;
	/** Klient REST volani sluzby ZignSec pro nacteni vysledku ztotozneni. */
	private ScanningSessionsApi scanningSessionsApi;
	
	/** Timeout v milisekundach (0=infinity) pro HTTP dotaz na sluzbu ZignSec */
	private int serviceCallTimeout = 30 * 1000;
	
	
	@Override
	public String getNazev()
	{
		// Used as the system key when performZignSecResult looks up the record by external session
		// id, so records created by this system are found under this name.
		return "zignsec";
	}

	@Override
	public boolean isSupported()
	{
		// Both values must be non-empty. afterPropertiesSet checks this before registering the
		// servlet, and both feed every REST and image call.
		return !HelperFunctions.isEmpty(this.baseUrl) && !HelperFunctions.isEmpty(this.authKey);
	}

	@Override
	public boolean isStavUpdateSupported()
	{
		return true;
	}


	@Override
	public ZtotozneniOsoby inicializujZtotozneniOsoby(ZtotozneniIdentifikatorOsoby identifikatorOsoby, String returnUrl)
	{
		// Passed as a null version argument to createScanningSession.
		String cFormatVersion = null;
		
		// Parametry pro pozadavek.
		ZignSecScanningWebApiModelsScanningSessionParameters body = new ZignSecScanningWebApiModelsScanningSessionParameters();
		// The record's secret travels as relay state and returns in the webhook's
		// request_parameters.relay_state, where performZignSecResult compares it before accepting
		// the callback.
		body.setRelayState(identifikatorOsoby.getZtotozneniSecret());
		// URL webhooku se odvodi z URL servletu CleanUrl.
		String cleanURLParam = super.parametryStaguManager.getCleanUrl();
		// Every "/CleanUrl" in the configured URL is replaced by the servlet path, for example
		// ".../app/CleanUrl" becomes ".../app/ZignSecResult". If the text is not present, the URL
		// is used unchanged.
		String zignSecWebHook = StringUtils.replace(cleanURLParam, "/CleanUrl", ZIGN_SEC_RESULT_SERVLET_PATH);
		body.setWebhook(zignSecWebHook);
		body.setTarget(returnUrl);
		// The suffix starts with "&", so returnUrl is expected to already carry a query string.
		body.setTargetError(returnUrl + "&ztotozneniError=1");

		logger.info("Inicializuji ZignSec ztotozneni, parametry: " + body);

		// Pozadavek na ztotozneni
		ZignSecScanningApplicationDtoWebFlowSessionCreatedDto response = this.getScanningApi().createScanningSession(cFormatVersion, body);
		
		// Naplnim zaznam o ztotozneni.
		ZtotozneniOsoby ztotozneniOsoby = new ZtotozneniOsoby();
		// The new record holds only the redirect URL and the remote session id. Its state and
		// result data are filled in later by saveZignSecResultToZtotozneniOsoby.
		ztotozneniOsoby.setExternalUrl(response.getRedirectUrl());
		// Stored as text, and later parsed back with UUID.fromString in aktualizujZtotozneniOsoby
		// and performZignSecResult.
		ztotozneniOsoby.setExternalSessionId(response.getId().toString());
		
		return ztotozneniOsoby;
	}

	@Override
	public ZtotozneniOsoby aktualizujZtotozneniOsoby(ZtotozneniOsoby ztotozneniOsoby, ZtotozneniIdentifikatorOsoby identifikatorOsoby)
	{
		// UUID.fromString throws IllegalArgumentException if the stored id is not in UUID form.
		UUID scanningSessionId = UUID.fromString(ztotozneniOsoby.getExternalSessionId());
		
		String version = null;
		
		Response analysisResult = this.getScanningSessionsApi().getAnalysisResult(scanningSessionId, version);
		// On any other status the record is returned unchanged, with no data or state update.
		if(analysisResult.getStatus() == 200) {
			// Mam vysledek
			String jsonData = analysisResult.readEntity(String.class);
			saveZignSecResultToZtotozneniOsoby(jsonData, ztotozneniOsoby);
		
		}

		return ztotozneniOsoby;
	}
	
	/**
	 * Z JSON odpovedi systemu ZignSec ulozi informace do zaznamu o ztotozneni.
	 * @param jsonResult JSON s vysledkem ztotozneni
	 * @param ztotozneniOsoby zaznam v lokalni databazi o tomto ztotozneni
	 */
	private void saveZignSecResultToZtotozneniOsoby(String jsonResult, ZtotozneniOsoby ztotozneniOsoby) {

		if(jsonResult == null) {
			logger.info("Divne, ZignSec vratil NULL!");
			// Returns before any data object is attached, so the record is left exactly as it was.
			return;
		}

		// Vnitrni objekt pro data ze ZignSec
		ZtotozneniData ztotozneniData = new ZtotozneniData();
		// The data object is attached before parsing, so if the JSON is unreadable the record ends
		// up with an empty data object and an unchanged state.
		ztotozneniOsoby.setZtotozneniData(ztotozneniData);
		
		Map<String, Object> rootMap;
		try {
			// Jackson reads JSON objects into Maps and arrays into Lists by default. The casts
			// below rely on that shape and on string values for names, dates and URLs.
			rootMap = JSONUtils.JSON_OBJECT_MAPPER.readValue(jsonResult, Map.class);
		}catch (Exception e) {
			logger.error("Nelze prevest ZignSec result na JSON objekt:\n" + jsonResult, e);
			return;
		}
		
		// Sledovane udaje o osobe
		ZtotozneniSledovaneUdajeOsoby sledovaneUdaje = new ZtotozneniSledovaneUdajeOsoby();
		ztotozneniData.setSledovaneUdaje(sledovaneUdaje);
		// Sekce analysis_summary obsahuje udaje o uzivateli.
		Map<String, Object> analysisSummaryMap = (Map<String, Object>) rootMap.get("analysis_summary");
		if(analysisSummaryMap != null) {
			sledovaneUdaje.setJmeno((String) analysisSummaryMap.get("first_name_english"));
			sledovaneUdaje.setPrijmeni( (String) analysisSummaryMap.get("last_name_english"));
			

			Map<String, Object> idDocumentSummaryMap = (Map<String, Object>) analysisSummaryMap.get("id_document_summary");
			if(idDocumentSummaryMap != null) {
				// Chybejici jmeno a prijmeni se doplni z udaju dokladu.
				if(HelperFunctions.isEmpty(sledovaneUdaje.getJmeno())) {
					sledovaneUdaje.setJmeno( (String) idDocumentSummaryMap.get("first_name_english"));
				}
				if(HelperFunctions.isEmpty(sledovaneUdaje.getPrijmeni())) {
					sledovaneUdaje.setPrijmeni( (String) idDocumentSummaryMap.get("last_name_english"));
				}

				// Misto a datum narozeni z poli dokladu.
				Map<String, Object> fieldsMap = (Map<String, Object>) idDocumentSummaryMap.get("fields");
				if(fieldsMap != null) {
					sledovaneUdaje.setMistoNarozeni((String)fieldsMap.get("Place_of_Birth"));
					String date_of_birth = (String)fieldsMap.get("Date_of_Birth");
					if(!HelperFunctions.isEmpty(date_of_birth)) {
						
						try {
							// A birth date that fails to parse is dropped silently, leaving the
							// field unset while the rest of the result is still stored.
							sledovaneUdaje.setDatumNarozeni(TimeUtils.DF_ROK_MESICE_DEN_PLNY_POMLCKY.parseLocalDate(date_of_birth).toDate());
						}catch (Exception e) {
						} 
					}
				}
			}
		}
		
		
		// Obrazkove prilohy dokumentu.
		List<Map<String, Object>> documentsList = (List<Map<String, Object>>) rootMap.get("documents");
		if(documentsList == null) {
			// A missing documents array is treated as empty, so no download is attempted and no
			// attachments are set.
			documentsList = new ArrayList<>();
		}
		List<ZtotozneniAttachement> attachements = new ArrayList<>(documentsList.size());
		for(Map<String, Object> document : documentsList ) {
			String image_url =  (String)document.get("image_url");
			if(HelperFunctions.isEmpty(image_url)) {
				continue;
			}
			// The attachment name falls back from document_page_type to file_name to the id. For
			// example, a document with neither of the first two and id 7 is named "document ID=7".
			String name = (String)document.get("document_page_type");
			if(HelperFunctions.isEmpty(name)) {
				name = (String)document.get("file_name");
				if(HelperFunctions.isEmpty(name)) {
					name = "document ID=" + document.get("id");
				}
			}
			String content_type = (String)document.get("content_type");
			// Each image is downloaded synchronously in the loop with the same key and timeout. A
			// document without image_url or with a failed download is skipped, not reported.
			byte[] imageFromZignSec = getImageFromZignSec(image_url);
			// Pri chybe stahovani je vracen null.
			if(imageFromZignSec != null) {
				attachements.add(new ZtotozneniAttachement(name, content_type, imageFromZignSec));
			}
		}
		if(!attachements.isEmpty()) {
			// The attachment list is set only when at least one image arrived. Otherwise the data
			// object keeps whatever default it has.
			ztotozneniData.setAttachements(attachements);
		}

		
		// Celkovy vysledek ztotozneni.
		String totalResult = (String) rootMap.get("total_result");
		
		// The order of checks decides overlaps. DECLINED, FAILED and CANCELLED are also in
		// STAVY_JIZ_UKONCENO, but they match the second branch first and get "Z". Only
		// OPERATOR_REQUIRED reaches the "N" branch. CREATED, READY_TO_START, ANALYSING and other
		// unlisted non-null values change neither state nor date.
		if(STAVY_AKCEPTOVANO.contains(totalResult)) {
			ztotozneniOsoby.setStavZtotozneni("A");
			// The result date is the local time of processing, not a time taken from the JSON.
			ztotozneniOsoby.setDatumZtotozneni(new Date());

			// Porovnani vracenych udaju s nasimi.
			ztotozneniManager.porovnejVraceneUdajeSNasimi(ztotozneniOsoby);
			
		} else if(STAVY_ZAMITNUTO.contains(totalResult)) {
			ztotozneniOsoby.setStavZtotozneni("Z");
			ztotozneniOsoby.setPoznamkaZtotozneni("Ztotožnění odmítl přímo externí systém ZignSec.");
			ztotozneniOsoby.setDatumZtotozneni(new Date());

		}else if(STAVY_JIZ_UKONCENO.contains(totalResult)) {
			// Neakceptovano
			ztotozneniOsoby.setStavZtotozneni("N");
			ztotozneniOsoby.setDatumZtotozneni(new Date());
		}
		
		// Ulozim jeste kopii vsech dat, ktera system vratil.
		ztotozneniData.setExternalSystemResult(new ZtotozneniAttachement("result.json", "application/json", jsonResult.getBytes(StandardCharsets.UTF_8)));

	}

	/**
	 * Podle vstupniho URL nacte obrazek.
	 * @param url URL obrazku
	 * @return obrazek jako pole bytu, pri chybe null
	 */
	private byte[] getImageFromZignSec(String url)
	{
		// A new HttpClient is created for each download, and serviceCallTimeout is read on every
		// call. Unlike the REST clients, a later setter change applies here immediately.
		HttpClientParams httpClientparams = new HttpClientParams();
		httpClientparams.setSoTimeout(this.serviceCallTimeout);
		httpClientparams.setConnectionManagerTimeout(this.serviceCallTimeout);
		HttpClient httpClient = new HttpClient(httpClientparams);

		GetMethod method = new GetMethod(url);
		// The raw key goes into the Authorization header, the same value KeyAuthSupplier supplies
		// to the REST clients.
		method.addRequestHeader("Authorization", this.authKey);

		InputStream inputStream = null;

		try {
			// Provedeni GET pozadavku
			int statusCode = httpClient.executeMethod(method);
			// Any status other than 200 is logged with the URL and yields null, which the caller
			// treats as a skipped attachment.
			if (statusCode != HttpServletResponse.SC_OK) {
				logger.error("Nastala chyba pri komunikaci se ZignSec pri stahovani URL: '" + url + "'. Sluzba vratila HTTP kod: " + statusCode);
				return null;
			}
			// Ziskani dat jako Stream
			inputStream = method.getResponseBodyAsStream();
			if (inputStream == null) {
				return null;
			}
			return IOUtils.toByteArray(inputStream);

		} catch (Exception e) {
			logger.error("Nastala chyba pri komunikaci se ZignSec pri stahovani URL: " + url, e);
			return null;

		} finally {
			// Runs on every exit path, including the early returns, so the stream is closed and
			// the connection released.
			IOUtils.closeQuietly(inputStream);
			method.releaseConnection();
		}

	}


	/**
	 * Vrati (pri prvnim volani vytvori) REST klienta ScanningApi.
	 * @return klient ScanningApi
	 */
	private ScanningApi getScanningApi()
	{
		// The client is created and configured once, on first use. baseUrl, authKey and
		// serviceCallTimeout are read only at that moment, so later setter calls do not reach an
		// existing client.
		if (this.scanningApi == null) {
			synchronized(this) {
				List<Object> providers = new ArrayList<>();
				providers.add(JSON_PROVIDER);
				this.scanningApi = JAXRSClientFactory.create(this.baseUrl, ScanningApi.class, providers);
				
				this.configureZignSecApi(this.scanningApi);
			}
		}
		return this.scanningApi;
	}

	private ScanningSessionsApi getScanningSessionsApi()
	{
		// Same lazy pattern as getScanningApi, with a separate client that has its own
		// configuration and interceptors.
		if (this.scanningSessionsApi == null) {
			synchronized(this) {
				List<Object> providers = new ArrayList<>();
				providers.add(JSON_PROVIDER);
				this.scanningSessionsApi = JAXRSClientFactory.create(this.baseUrl, ScanningSessionsApi.class, providers);
				
				this.configureZignSecApi(this.scanningSessionsApi);
			}
		}
		return this.scanningSessionsApi;
	}
	
	/**
	 * Nastavi autorizaci, timeouty a logovani REST klienta ZignSec.
	 * @param api REST klient
	 */
	private void configureZignSecApi(Object api)
	{
		// Get the underlying CXF Client to configure the timeout.
		Client client = WebClient.client(api);
		ClientConfiguration config = WebClient.getConfig(client);
		HTTPConduit http = config.getHttpConduit();
		
		// Every request gets the fixed key in the Authorization header, through KeyAuthSupplier.
		http.setAuthSupplier(new KeyAuthSupplier(this.authKey));

		// Easy timeout configuration
		HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
		// Both timeouts are in milliseconds and come from serviceCallTimeout. Per the field's
		// comment, 0 means no limit, and the default is 30000.
		httpClientPolicy.setConnectionTimeout(this.serviceCallTimeout);
		httpClientPolicy.setReceiveTimeout(this.serviceCallTimeout);
		// With chunking off, request bodies are sent with a known length instead of chunked
		// transfer encoding.
		httpClientPolicy.setAllowChunking(false);
		http.setClient(httpClientPolicy);

		Slf4jEventSender eventSender = new Slf4jEventSender();
		eventSender.setLoggingLevel(Level.INFO);
		
		// Both interceptors share one SLF4J sender at INFO level. A limit of -1 plus binary
		// logging means whole messages, including Authorization headers and binary bodies, go to
		// the log.
		LoggingInInterceptor loggingInInterceptor = new LoggingInInterceptor(eventSender);
		loggingInInterceptor.setLimit(-1);  // -1 = bez omezeni delky logovane zpravy
		loggingInInterceptor.setLogBinary(true);
		LoggingOutInterceptor loggingOutInterceptor = new LoggingOutInterceptor(eventSender);
		loggingOutInterceptor.setLimit(-1);  // -1 = bez omezeni delky logovane zpravy
		loggingOutInterceptor.setLogBinary(true);

		// Logovani prichozi i odchozi komunikace.
		config.getInInterceptors().add(loggingInInterceptor);
		config.getOutInterceptors().add(loggingOutInterceptor);
		// The same instances are added to the fault chains, so error responses and failed requests
		// are logged too.
		config.getInFaultInterceptors().add(loggingInInterceptor);
		config.getOutFaultInterceptors().add(loggingOutInterceptor);

		
	}
	
	/**
	 * Vlastni autentizace, do hlavicky Authorization vklada pevny klic.
	 */
	private static class KeyAuthSupplier implements HttpAuthSupplier
	{
		/**
		 * The complete header value, used verbatim without any scheme prefix.
		 */
		private String authKey;
		
		public KeyAuthSupplier(String authKey) {
			this.authKey = authKey;
		}
		
		/**
		 * Cache requestu neni potreba.
		 */
		@Override
		public boolean requiresRequestCaching()
		{
			// Returning false tells CXF it need not keep a copy of the request for resending after
			// an authentication challenge.
			return false;
		}

		/**
		 * Ignores the policy, URL, message and any challenge header, and returns the key for every
		 * request.
		 */
		@Override
		public String getAuthorization(AuthorizationPolicy authPolicy, URI url, Message message,
				String fullHeader) 
		{
			// Vzdy vrat nastaveny autorizacni klic.
			return authKey;
		}
		
	}
	
	/**
	 * Sem jsou posilany JSON vysledky ze systemu ZignSec.
	 * 
	 * @param req
	 * @param resp
	 * @throws IOException
	 */
	public void performZignSecResult(HttpServletRequest req, HttpServletResponse resp) throws IOException
	{

		// startsWith lets values with parameters such as "application/json; charset=UTF-8" pass. A
		// missing Content-Type fails the check and gets 415.
		String contentType = req.getContentType();
		if(!StringUtils.startsWith(contentType, "application/json")) {
			logger.error("Divne, ZignSec poslal request s content typem: " + contentType + ", nezpracovavam!");
			resp.setStatus(HttpServletResponse.SC_UNSUPPORTED_MEDIA_TYPE);
			return;
		}
		
		// Nacteni tela requestu
		byte[] bytes = IOUtils.toByteArray(req.getInputStream());
		String zignSecResultStr = new String(bytes, StandardCharsets.UTF_8);

		Map<String, Object> rootMap;
		try {
			rootMap = JSONUtils.JSON_OBJECT_MAPPER.readValue(zignSecResultStr, Map.class);
		}catch (Exception e) {
			logger.error("Nelze prevest ZignSec result na JSON objekt:\n" + zignSecResultStr, e);
			// Unparseable JSON gets 500 and the body is logged. No record is touched.
			resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return;
		}

		
		String sessionId = (String) rootMap.get("session_id");

		if (HelperFunctions.isEmpty(zignSecResultStr) || HelperFunctions.isEmpty(sessionId)) {
			logger.error("ZignSec poslal JSON, ktery svym sessionID neodpovida zadnemu probihajicimu ztotozneni:\n" + zignSecResultStr);
			// A missing or empty session_id is answered with 403 before any database lookup.
			resp.setStatus(HttpServletResponse.SC_FORBIDDEN);
			return;
		} 
		
		// Relay state musi odpovidat tajemstvi ulozenemu u ztotozneni.
		Map<String, Object> requestParametersMap = (Map<String, Object>) rootMap.get("request_parameters");
		// Without a request_parameters object, relayState is null.
		String relayState = requestParametersMap == null ? null : (String) requestParametersMap.get("relay_state");

		// Najdu databazovy zaznam tohoto ztotozneni.
		ZtotozneniOsoby ztotozneniOsoby = ztotozneniDAO.selectZtotozneniOsobyByExternalId(getNazev(), sessionId);
		if (ztotozneniOsoby == null) {
			logger.error("ZignSec poslal JSON, ktery svym sessionID neodpovida zadnemu probihajicimu ztotozneni (2):\n" + zignSecResultStr);
			resp.setStatus(HttpServletResponse.SC_FORBIDDEN);
			return;

		}else if(!StringUtils.equals(relayState, ztotozneniOsoby.getIdentifikatorOsoby().getZtotozneniSecret())) {
			logger.error("ZignSec poslal JSON, ktery svym sessionID neodpovida zadnemu probihajicimu ztotozneni (3):\n" + zignSecResultStr);
			resp.setStatus(HttpServletResponse.SC_FORBIDDEN);
			return;
		}

		logger.info("ZignSec poslal JSON s vysledkem ztotozneni:\n" + zignSecResultStr);
		
		// Vysledek nactu primo ze sluzby ZignSec a navesim jej na zaznam o ztotozneni...
		UUID scanningSessionId = UUID.fromString(ztotozneniOsoby.getExternalSessionId());
		String version = null;
		Response analysisResult = this.getScanningSessionsApi().getAnalysisResult(scanningSessionId, version);
		// If this fetch does not return 200, the record is still saved unchanged and the callback
		// still gets 200.
		if(analysisResult.getStatus() == 200) {
			this.saveZignSecResultToZtotozneniOsoby(analysisResult.readEntity(String.class), ztotozneniOsoby);
		}
		// ...a ulozim jej.
		this.ztotozneniManager.updateZtotozneniOsoby(ztotozneniOsoby, false);
		
		logger.info("ZignSec vysledek uspesne ulozen, sessionId=" + sessionId);
		
		resp.setStatus(HttpServletResponse.SC_OK);
	}
	
	
	@Override
	public void afterPropertiesSet() throws Exception
	{
		// Spring calls setApplicationContext before afterPropertiesSet. Outside a web context, or
		// without a servlet context, nothing is registered.
		if(this.webApplicationContext == null || this.webApplicationContext.getServletContext() == null) {
			return;
		}

		if(this.isSupported()) {
			// Registrace servletu pro prijem vysledku.
			logger.info("Napojeni na system ZignSec.com je nakonfigurovano, pripravuji jej...");
			// The container creates the servlet, and its init finds this bean by the name
			// "ztotozneniZignSecSystem". The callback path therefore works only if this bean is
			// registered under that name.
			ServletRegistration.Dynamic servletRegistration = this.webApplicationContext.getServletContext().addServlet(ZIGNSEC_SERVLET_NAME, ZignSecResultServlet.class);
			servletRegistration.addMapping(ZIGNSEC_SERVLET_URLS);
		}		
	}

	
	//
	// Settery.
	//

	public void setBaseUrl(String baseUrl)
	{
		// Read once, when each REST client is first created.
		this.baseUrl = baseUrl;
	}

	public void setAuthKey(String authKey)
	{
		// Used both by the REST clients' auth supplier and by every image download.
		this.authKey = authKey;
	}
	
	public void setServiceCallTimeout(int serviceCallTimeout)
	{
		// Milliseconds. Image downloads read it on each call, while the REST clients read it only
		// when they are first created.
		this.serviceCallTimeout = serviceCallTimeout;
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException
	{
		// A non-web context is stored as null, which makes afterPropertiesSet skip servlet
		// registration.
		this.webApplicationContext = applicationContext instanceof WebApplicationContext ? (WebApplicationContext) applicationContext : null;
	}
   
}
