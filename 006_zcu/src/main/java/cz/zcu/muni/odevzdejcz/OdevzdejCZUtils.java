/*
 * Sends HTTPS requests to a remote plagiarism-check service and parses the XML results it returns.
 * Settings are read from an injected parameter manager on every call: the web-service base URL,
 * the account name, the password and the school id. An injected DAO maps matched documents back to
 * locally stored theses. Every request goes through downloadOdevzdejCZURL2, which runs the HTTP
 * exchange on a helper thread and waits a bounded time. For cookie-protected targets that exchange
 * first logs in and keeps the session cookie in an instance field. Both setters must be called
 * before any other method.
 */
package cz.zcu.muni.odevzdejcz;

import cz.zcu.muni.MuniDownloadResult;
import cz.zcu.muni.MuniPlagiatInfo;
import cz.zcu.muni.MuniSouborInfo;
import cz.zcu.muni.MuniXMLConstants;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.UrlUTF8Encoder;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.beans.sp.OdevzdanaPrace;
import cz.zcu.stag.beans.sp.SPOdevzdanePraceFiltrBean;
import cz.zcu.stag.dao.podporavyuky.sp.prace.SPOdevzdanePraceDAO;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.util.resources.ResourceInfo;

import cz.zcu.util.xml.EmptyXMLEntityResolver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.io.SAXContentHandler;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.LocatorImpl;

public class OdevzdejCZUtils {
	
	private static final Logger logger = Logger.getLogger(OdevzdejCZUtils.class);
	/**
	 * Read once when the class loads; the logXmlError methods check this cached flag instead of
	 * asking the logger each time.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * 300000 ms is 5 minutes. It bounds both the wait for the helper thread and, where supported,
	 * the socket connect timeout.
	 */
	public static final int CONNECT_TIMEOUT = 300000; // v milisekundach, nastaveno 5 minut
	
	private ParametryStaguManager parametryStaguManager;
	private SPOdevzdanePraceDAO spOdevzdanePraceDAO;
	
	/**
	 * Holds the "name=value" part of the last login's Set-Cookie header. It stays null until a
	 * login returns a cookie, and each later login replaces it, possibly with null.
	 */
	private String odevzdejCZAuthCookie = null;

	/**
	 * The integration counts as enabled whenever the school-id parameter is non-empty according to
	 * HelperFunctions.isEmpty.
	 */
	public boolean isOdevzdejCZ() {
		return ! HelperFunctions.isEmpty(getOdevzdejCZSkolaID());
	}
	
	/**
	 * Builds the URL at which the remote service can download a thesis file. It is the base
	 * parameter, then the fixed REST path, then the id; for example, id 42 ends in
	 * "?praceIdno=42". It returns null when the base parameter is empty.
	 * getNasePraceIdnoZURLSouboru depends on this exact layout to recognise the URL again.
	 */
	public String getURLOdevzdanehoSouboru(long praceIdno) {
		String wsUrl = parametryStaguManager.selectTextovyParametrUniv("STAG_WS_URL");
		if(HelperFunctions.isEmpty(wsUrl)) {
			return null;
		}
		
		return
			wsUrl + 
			"/services" +
			"/rest/podporaVyuky/downloadPraceContentForOdevzdejCZ" +
			"?praceIdno=" + praceIdno;
	}
	
	private String getOdevzdejCZUserName() {
		return parametryStaguManager.selectTextovyParametrUniv("ODEVZDEJ_UZIVATEL");
	}
	
	private String getOdevzdejCZPassword() {
		return parametryStaguManager.selectTextovyParametrUniv("ODEVZDEJ_HESLO");
	}
	
	public String getOdevzdejCZSkolaID() {
		return parametryStaguManager.selectTextovyParametrUniv("ODEVZDEJ_ID_SKOLY");
	}
	
	/**
	 * Derives a stable submission-box id as the MD5 hex of "year/semester-department/course". For
	 * example, "2016", "ZS", "KIV", "PT" hash the string "2016/ZS-KIV/PT", so equal inputs always
	 * give the same 32-character id. A null argument becomes the text "null" through
	 * concatenation.
	 */
	public String getOdevzdavarnaIDForPredmet(String pracZkr, String zkrPredm, String rokVarianty, String semestr) {
		return 	DigestUtils.md5Hex(
					rokVarianty + "/" + semestr + "-" +
					pracZkr + "/" + zkrPredm
				);
	}
	
	/**
	 * Same as the four-argument overload with no Content-Type header. It returns only the response
	 * stream, or null when no result object came back.
	 */
	public InputStream downloadOdevzdejCZURL(boolean isPost, InputStream is, String targetURL) throws IOException {
		MuniDownloadResult downloadResult = downloadOdevzdejCZURL2(isPost, is, targetURL, null);
		
		return downloadResult==null?null:downloadResult.getInputStream();
	}
	
	public InputStream downloadOdevzdejCZURL(boolean isPost, InputStream is, String targetURL, String contentType)
			throws IOException {

		MuniDownloadResult downloadResult = downloadOdevzdejCZURL2(isPost, is,
				targetURL, contentType);

		return downloadResult == null ? null : downloadResult.getInputStream();
	}
		
	public MuniDownloadResult downloadOdevzdejCZURL2(boolean isPost, InputStream is, String targetURL) throws IOException {
		return downloadOdevzdejCZURL2(isPost, is, targetURL, null);
	}
	
	/**
	 * Runs one request so that the caller can limit how long it waits. The outcome is left in
	 * result, or in ex for an IOException, and the waiting thread reads it after join. A runtime
	 * exception leaves both fields null.
	 */
	private class ConnectThread extends Thread {
		
		MuniDownloadResult result = null;
		IOException ex=null;
		
		boolean isPost;
		InputStream is;
		String targetURL;
		String contentType;

		private ConnectThread(boolean post, InputStream is, String targetURL, String contentType) {
			isPost = post;
			this.is = is;
			this.targetURL = targetURL;
			this.contentType = contentType;
		}
	
		@Override
		public void run() {
			try {
				result = downloadOdevzdejCZURL2Thread(isPost, is, targetURL, contentType);
			} catch (IOException e) {
				logger.error("Interni logovani, nastala chyba ve volani Odevzdej.CZ", e);
				ex = e;
			}
		}
	}
	
	/**
	 * Waits at most CONNECT_TIMEOUT. If the worker is still running, it is interrupted and a
	 * timeout IOException is thrown. Otherwise the worker's stored IOException is rethrown or its
	 * result is returned. An interrupt of the waiting thread is also turned into an IOException.
	 */
	public MuniDownloadResult downloadOdevzdejCZURL2(boolean isPost, InputStream is, String targetURL, String contentType) throws IOException {
		ConnectThread connectThread = new ConnectThread(isPost, is, targetURL, contentType);
		connectThread.start();
		try {
			connectThread.join(CONNECT_TIMEOUT);
			if(connectThread.isAlive()) {
				connectThread.interrupt();
				throw new IOException("Vypršel čas připojení k systému Odevzdej.CZ");
			}
			if (connectThread.ex != null) {
				throw connectThread.ex;
			}
			
			return connectThread.result;
		} catch (InterruptedException e) {
			throw new IOException("Interrupted...");
		}
	}

	/**
	 * Performs the HTTP exchange itself and is called from ConnectThread. It returns a result only
	 * for status 200; every other outcome is an IOException.
	 */
	public MuniDownloadResult downloadOdevzdejCZURL2Thread(boolean isPost, InputStream is, String targetURL, String contentType) throws IOException {
		String target = targetURL;
		
		// Adresy /auth/... se prevadi na odpovidajici adresy /auth-basic/...
		if(target.startsWith("https://odevzdej.cz/auth/doc/")) {
			// 29 is the length of the matched doc prefix, so the whole remaining path is kept
			// under the basic-auth prefix. Other auth targets keep only the text after the last
			// slash, so ".../auth/a/b" becomes the basic-auth prefix plus "b".
			target = "https://odevzdej.cz/auth-basic/doc/"+target.substring(29);
		} else if (target.startsWith("https://odevzdej.cz/auth/")) {
			target = "https://odevzdej.cz/auth-basic/"+target.substring(target.lastIndexOf('/')+1);
		}
		
		URL url = new URL(target);

		// The cast requires an https URL; any other scheme fails here with ClassCastException.
		HttpsURLConnection httpConnection = (HttpsURLConnection) url.openConnection();

		httpConnection.setRequestMethod(isPost?"POST":"GET");
		httpConnection.setInstanceFollowRedirects(true);
		httpConnection.setUseCaches(false);
		httpConnection.setDoOutput(true);
		httpConnection.setDoInput(true);

		// Nastav timeout pripojeni, pokud to prostredi podporuje
		try {
			// setConnectTimeout is looked up reflectively, and any lookup or call failure is
			// ignored. In that case the request goes ahead without a connect timeout.
			Method method = HttpsURLConnection.class.getMethod("setConnectTimeout", int.class);
			method.invoke(httpConnection, new Integer(CONNECT_TIMEOUT));
		} catch (NoSuchMethodException e1) {
			// Ignorovat
		} catch (InvocationTargetException e) { 
			// Ignorovat
		} catch (IllegalAccessException e) {
			// Ignorovat
		}

		if(contentType != null) {
			httpConnection.addRequestProperty("Content-Type", contentType);
		}

		// The test uses the original targetURL, not the rewritten target. A cookie login therefore
		// happens before every request to these paths even though they are sent to the basic-auth
		// address, which refreshes the cookie each time.
		if(targetURL.startsWith("https://odevzdej.cz/auth/")) {
			// Nastav cookies pro autentifikaci
			authenticateToOdevzdejCZ();
			if(odevzdejCZAuthCookie == null) {
				throw new IOException("Nepodařilo se přihlásit k systému Odevzdej.CZ");
			}
			
			httpConnection.addRequestProperty("Cookie", odevzdejCZAuthCookie);
		}
		
		// Nastav autentifikacni hlavicku
	    String auth = getOdevzdejCZUserName() + ":" + getOdevzdejCZPassword();
	    // Basic authentication sends "user:password" in Base64. getBytes() uses the platform
	    // default charset, so non-ASCII credentials depend on that setting.
	    byte[] arr = Base64.encodeBase64(auth.getBytes());
	    String authEncoded = new String(arr);
		httpConnection.setRequestProperty("Authorization", "Basic " + authEncoded);
		
		try {
			// A connect timeout is rethrown as an IOException with the same message used for the
			// thread timeout.
			httpConnection.connect();
		} catch (SocketTimeoutException te) {
			throw new IOException("Vypršel čas připojení k systému Odevzdej.CZ");
		}

		// A body is written only for POST with a non-null stream. It is copied after connect and
		// before the response code is read, because reading the code completes the request.
		if (isPost && is != null) {
			OutputStream outputStream=httpConnection.getOutputStream();
			HelperFunctions.copyStreamToStream(is, outputStream);
		}

		// On 200 the result wraps the live response stream and headers, and the caller must read
		// the stream. A 401 is reported as a credentials error. For any other status the body is
		// added to the message when it can be read. For error statuses getInputStream normally
		// throws, in which case the body text stays empty.
		int responseCode = httpConnection.getResponseCode();
		if (responseCode == 200) {

			return new MuniDownloadResult(httpConnection.getInputStream(),
					httpConnection.getContentType(),
					httpConnection.getContentEncoding(),
					httpConnection.getContentLength(),
					httpConnection.getHeaderField("Content-Disposition"));

		} else if (responseCode == 401) {
			throw new IOException("System Odevzdej.CZ odpovedel chybou 401! "
					+ "Pravdepodobne jsou spatne prihlasovaci udaje k neosobnimu uctu!");
		} else {

			String bodyStr = "";

			try {
				InputStream inputStream = httpConnection.getInputStream();
				if (inputStream != null) {
					ByteArrayOutputStream bos = new ByteArrayOutputStream(4096);
					HelperFunctions.copyStreamToStream(inputStream, bos);
					bodyStr = bos.toString();
				}
			} catch(IOException ignored) {
				// telo odpovedi neni k dispozici
			}

			throw new IOException(
					"System Odevzdej.CZ odpovedel neocekavanou chybou. HTTP code: "
							+ responseCode + ", body: \n" + bodyStr);
		}

	}
	
	/**
	 * Metoda se prihlasi k systemu Odevzdej.CZ a zapamatuje si prihlasovaci cookie.
	 * 
	 * @throws IOException
	 */
	private void authenticateToOdevzdejCZ() throws IOException {
		// Called from downloadOdevzdejCZURL2Thread before each cookie-protected request. It posts
		// the login form and stores the cookie from the response.
		URL url  = new URL("https://odevzdej.cz/system/login_form.pl");

		HttpsURLConnection httpConnection = (HttpsURLConnection) url.openConnection();

		httpConnection.setRequestMethod("POST"); // POST
		// Redirects are off so that the Set-Cookie header comes from the login response itself and
		// not from a redirect target.
		httpConnection.setInstanceFollowRedirects(false);
		httpConnection.setUseCaches(false);
		httpConnection.setDoOutput(true);
		httpConnection.setDoInput(true);

		// Form-encoded body with a fixed destination; the name and password are URL-encoded as
		// UTF-8.
		String postData = 
				"destination=%2Fauth%2F"+
				"&credential_0="+UrlUTF8Encoder.encode(getOdevzdejCZUserName())+
				"&credential_1="+UrlUTF8Encoder.encode(getOdevzdejCZPassword());

		try {
			httpConnection.connect();

			OutputStreamWriter writer = new OutputStreamWriter(httpConnection.getOutputStream(), "UTF-8");
			writer.write(postData);
			writer.flush();

			// The status is read only to force the request to complete and is never checked.
			// Success is judged by whether a cookie came back.
			httpConnection.getResponseCode();
			
			odevzdejCZAuthCookie = httpConnection.getHeaderField("Set-Cookie");
			// Cuts cookie attributes after the first ';', so "sid=abc; Path=/" becomes "sid=abc".
			if(odevzdejCZAuthCookie != null && odevzdejCZAuthCookie.indexOf(';') != -1) {
				odevzdejCZAuthCookie = odevzdejCZAuthCookie.substring(0, odevzdejCZAuthCookie.indexOf(';'));
			}

		} catch (SocketTimeoutException te) {
			throw new IOException("Vypršel čas připojení k systému Odevzdej.CZ");
		} finally {
			try {
				// Errors from disconnect are swallowed so they cannot hide the login outcome or a
				// timeout exception.
				httpConnection.disconnect();
			} catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * Parse problems are logged only at debug level and never reach the caller.
	 */
	private void logXmlError(OdevzdanaPrace prace, String error) {
		if(isDebugEnabled) {
			logger.debug("Chyba pri parsovani XML s vysledky validace prace (praceIdno="+prace.getPraceIdno()+"): "+error);
		}
	}

	private void logXmlError(OdevzdanaPrace prace, Exception cause) {
		if(isDebugEnabled) {
			logger.debug("Chyba pri parsovani XML s vysledky validace prace (praceIdno="+prace.getPraceIdno()+"): "+cause.getMessage(), cause);
		}
	}

	/**
	 * Parsuj vysledky plagiatorske kontroly
	 */
	public MuniPlagiatInfo getPodobneDokumentyFromXML(OdevzdanaPrace prace, Reader reader) {
		
		// Returns null only when the root element is missing. If there are no records, the result
		// holds just the root info text. On a parse error it returns whatever was filled in before
		// the error, or an empty object, and never null.
		Document document  = null;
		MuniPlagiatInfo result = new MuniPlagiatInfo();
		
		try {

			DocumentFactory documentFactory = new DocumentFactory();
			// false makes the reader non-validating, so no DTD validation is done.
			SAXReader rdr = new SAXReader(documentFactory, false);

	        SAXContentHandler saxContentHandler = new SAXContentHandler();
	        saxContentHandler.setDocumentLocator(new LocatorImpl());
	        rdr.getXMLReader().setContentHandler(saxContentHandler);

			// Neparsuj externi entity v DTD, kvuli hackovani
			rdr.setEntityResolver(EmptyXMLEntityResolver.getInstance());

			document = rdr.read(reader);
			if(document.getRootElement() == null) {
				logXmlError(prace, "Chybi ROOT element");
				return null;
			}

			// The root-level info text is copied only when it is non-empty.
			String elInfoRootText = document.getRootElement().elementText(MuniXMLConstants.EL_PLG_INFO);
			if(!HelperFunctions.isEmpty(elInfoRootText)) {
				result.setInfoText(elInfoRootText);
			}
			
			List elRecords = document.getRootElement().elements(MuniXMLConstants.EL_PLG_RECORD);
			if(elRecords == null || elRecords.size() == 0) {
				logXmlError(prace, "Neobsahuje zadny element <plg:record>!");

				return result;
			}
			
			// One MuniSouborInfo is created per record, in document order, and added before its
			// details are filled in.
			result.setSoubory(new ArrayList<MuniSouborInfo>(elRecords.size()));
			
			for(int recordIndex = 0; recordIndex < elRecords.size(); recordIndex++) {
				
				Element elRecord = (Element) elRecords.get(recordIndex);
				
				// Kazdy zaznam se vztahuje k jednomu souboru
				MuniSouborInfo souborInfo = new MuniSouborInfo();
				// e.g. <pts:filename>ahoj.pdf</pts:filename>
				souborInfo.setNazevSouboru(elRecord.elementText(MuniXMLConstants.EL_PTS_FILENAME));
				result.getSoubory().add(souborInfo);
				
				// e.g. <plg:similar type="pdf">...</plg:similar>
				for(Iterator similarIt = elRecord.elementIterator(MuniXMLConstants.EL_PLG_SIMILAR); similarIt.hasNext(); ) {
					Element similarEl = (Element)similarIt.next();
					// Only the first similar element with type "pdf" is used; later matches are
					// ignored because of the break.
					if("pdf".equals(similarEl.attributeValue(MuniXMLConstants.EL_PLG_TYPE))) {
						souborInfo.setUrlPdfPlagiatInfo(similarEl.getText());
						break;
					}
				}
				
				Element similarDocumentsEl = elRecord.element(MuniXMLConstants.EL_PLG_SIMILAR_DOCUMENTS);
				
				Element plgInfoEl = elRecord.element(MuniXMLConstants.EL_PLG_INFO);
				// The info element is looked for directly under the record first, and only then
				// inside similar-documents.
				if(plgInfoEl == null && similarDocumentsEl != null) {
					// element plg:info muze byt zanoren do plg:similar-documents
					plgInfoEl = similarDocumentsEl.element(MuniXMLConstants.EL_PLG_INFO);
				}
				if(plgInfoEl != null) {
					String status = plgInfoEl.attributeValue(MuniXMLConstants.EL_PLG_STATUS);
					// Text with status 5 or 6 is not shown. For status 3 the next statement
					// overwrites the text with the same text plus a localized Czech note.
					if(!"5".equals(status) && !"6".equals(status) /* takove zpravy neukazuj */) {
						souborInfo.setInfoText(plgInfoEl.getText());
					}
					if("3".equals(status)) {
						// pripsat text na konec
						souborInfo.setInfoText(plgInfoEl.getText() +
								ResourceInfo.getResourceInfo(CiselnikyConstants.LOCALE_CZ).getString("prace.plagiaty.neni.text.format.info")
							);
					}
				}
				
				if(similarDocumentsEl != null) {
				
					List plagiatyEl = similarDocumentsEl.elements(MuniXMLConstants.EL_PLG_PLAGIAT); // e.g. 	<plg:plagiat>
					// The list is attached to the file even when it stays empty, so callers can
					// tell "section present, nothing found" apart from a missing section.
					List<OdevzdejCZPodobnyDokument> podobneDokumenty =
							new ArrayList<OdevzdejCZPodobnyDokument>(plagiatyEl==null?0:plagiatyEl.size());
					souborInfo.setPodobneDokumenty(podobneDokumenty);
					
					if(plagiatyEl != null) {
						
						for(Iterator plagiatIt = plagiatyEl.iterator(); plagiatIt.hasNext(); ) {
							Element plagiatEl = (Element)plagiatIt.next();
							
							// One entry per plagiat element. The source is set only when a title
							// exists: "T (P)" with publisher P, or just "T" without one. The other
							// fields copy element texts, which stay null when absent.
							OdevzdejCZPodobnyDokument podobnyDokument = new OdevzdejCZPodobnyDokument();
							podobneDokumenty.add(podobnyDokument);
							
							// 	<plg:info status="..."/>
							Element elInfo = plagiatEl.element(MuniXMLConstants.EL_PLG_INFO);
							if(elInfo != null) {
								podobnyDokument.setInfo(elInfo.getText());
							}
										
							// 	<pts:url>.../services/rest/podporaVyuky/downloadPraceContentForOdevzdejCZ?praceIdno=...</pts:url>
							String url = plagiatEl.elementText(MuniXMLConstants.EL_PTS_URL);
							if(url != null) {
								// Only URLs built by getURLOdevzdanehoSouboru give an id. That id
								// is loaded through the DAO as the local thesis; any other URL
								// leaves nasePrace unset.
								Long nasePraceIdno = getNasePraceIdnoZURLSouboru(url);
								if(nasePraceIdno != null) {
									
									SPOdevzdanePraceFiltrBean filtr = new SPOdevzdanePraceFiltrBean();
									
									podobnyDokument.setNasePrace(spOdevzdanePraceDAO.selectByIdFull(nasePraceIdno, null));
								}
							}
							// 	<dc:title>Practica II</dc:title> --- zdroj
							if(plagiatEl.elementText(MuniXMLConstants.EL_DC_TITLE) != null) {
								// 	<dc:publisher>Jasime inc.</dc:publisher>
								podobnyDokument.setZdroj(
										plagiatEl.elementText(MuniXMLConstants.EL_DC_TITLE)+
										 (plagiatEl.elementText(MuniXMLConstants.EL_DC_PUBLISHER) == null ? "" : " ("+plagiatEl.elementText(MuniXMLConstants.EL_DC_PUBLISHER)+")"));
							}
							// 	<pts:creator>
							//	   <pts:author>
							//	     <pts:surname>...</pts:surname>
							//	     <pts:forename>...</pts:forename> 
							//	   </pts:author>
							//	 </pts:creator>
							Element creatorEl = plagiatEl.element(MuniXMLConstants.EL_PTS_CREATOR);
							if(creatorEl != null) {
								// Names are read from the creator element itself; a nested author
								// wrapper, as in the sample above, would leave both names null.
								podobnyDokument.setJmenoAutora(creatorEl.elementText(MuniXMLConstants.EL_PTS_FORENAME));
								podobnyDokument.setPrijmeniAutora(creatorEl.elementText(MuniXMLConstants.EL_PTS_SURNAME));
							}
							//  <pts:filename>...</pts:filename>
							podobnyDokument.setNazevSouboru(plagiatEl.elementText(MuniXMLConstants.EL_PTS_FILENAME));
							//  <plg:inserted_date val="2016-03-22">2016-03-22</plg:inserted_date>
							podobnyDokument.setInserted(plagiatEl.elementText(MuniXMLConstants.EL_PLG_INSERTED));
							//  <dc:identifier>H0kh7J9P</dc:identifier>
							podobnyDokument.setIdentifier(plagiatEl.elementText(MuniXMLConstants.EL_DC_IDENTIFIER));
							//  <plg:score>27.76</plg:score>
							podobnyDokument.setScore(plagiatEl.elementText(MuniXMLConstants.EL_PLG_SCORE));
							// 	<plg:similar type="html">...</plg:similar>  
							for(Iterator htmlSimilarIt = plagiatEl.elementIterator(MuniXMLConstants.EL_PLG_SIMILAR); htmlSimilarIt.hasNext(); ) {
								Element htmlSimilarEl = (Element)htmlSimilarIt.next();
								// The first similar element with type "html" becomes the info URL.
								if("html".equals(htmlSimilarEl.attributeValue(MuniXMLConstants.EL_PLG_TYPE))) {
									podobnyDokument.setUrlInfoOSouboru(htmlSimilarEl.getText());
									break;
								}
							}
							// 	<plg:similarities type="pdf">...</plg:similarities>
							for(Iterator similaritiesIt = plagiatEl.elementIterator(MuniXMLConstants.EL_PLG_SIMILARITIES); similaritiesIt.hasNext(); ) {
								Element similaritiesEl = (Element)similaritiesIt.next();
								// The first similarities element with type "pdf" is stored; others
								// are skipped.
								if("pdf".equals(similaritiesEl.attributeValue(MuniXMLConstants.EL_PLG_TYPE))) {
									podobnyDokument.setSimilarities(similaritiesEl.getText());
									break;
								}
							}
	
						}
					}
				}
			}
			
			return result;
			
		} catch (DocumentException e) {
			// Both kinds of parse failure are logged and then fall through to return the partly
			// filled result.
			logXmlError(prace, e);
		} catch (SAXException e) {
			logXmlError(prace, e);
		}

		return result;
	}

	/**
	 * Vrat idno nasi prace, pokud je url adresou pro stazeni jejiho souboru.
	 */
	private Long getNasePraceIdnoZURLSouboru(String url)  {
		// Only a null parameter stops here; an empty base still yields a prefix beginning with
		// "/services".
		String wsUrl = parametryStaguManager.selectTextovyParametrUniv("STAG_WS_URL");
		if(wsUrl == null) {
			return null;
		}
		
		String start = 
				wsUrl + 
				"/services" +
				"/rest/podporaVyuky/downloadPraceContentForOdevzdejCZ" +
				"?praceIdno=";
		
		// The URL must start with the exact prefix and have at least one character after it. The
		// prefix plus "123" gives 123, while the prefix plus "12a" fails to parse and gives null.
		if(url!=null && url.startsWith(start) && url.length() != start.length()) {
			
			try {
				return Long.valueOf(url.substring(start.length()));
			} catch (NumberFormatException e) {
				return null;
			}
		}

		return null;
	}

	
	/**
	 * Required before any method that reads configuration, which is nearly all of them.
	 */
	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}

	/**
	 * Required before getPodobneDokumentyFromXML meets a URL that points to a local thesis.
	 */
	public void setSpOdevzdanePraceDAO(SPOdevzdanePraceDAO spOdevzdanePraceDAO) {
		this.spOdevzdanePraceDAO = spOdevzdanePraceDAO;
	}

}
