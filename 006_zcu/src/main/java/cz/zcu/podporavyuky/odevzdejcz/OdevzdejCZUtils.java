/*
 * Connects the application to the Odevzdej.CZ service: it builds and parses the download links
 * that point back to our submissions, sends requests, and turns the XML with validation results
 * into OdevzdejCZPodobnyDokument objects. Credentials and the web-service base URL are read from
 * ParametryStaguManager on each call, so both setters must be called before use. Each request
 * carries a Basic Authorization header. Old-style URLs are rewritten to the basic-auth prefix and
 * also get a session cookie from a form login, which is kept in an instance field. Parsed URLs are
 * mapped back to local submissions through SPOdevzdanePraceDAO.
 */
package cz.zcu.podporavyuky.odevzdejcz;

import cz.zcu.muni.MuniDownloadResult;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.UrlUTF8Encoder;
import cz.zcu.stag.dao.podporavyuky.sp.OdevzdanaPrace;
import cz.zcu.stag.dao.podporavyuky.sp.OdevzdanaPraceFull;
import cz.zcu.stag.dao.podporavyuky.sp.OdevzdanePraceFilter;
import cz.zcu.stag.dao.podporavyuky.sp.SPOdevzdanePraceDAO;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.util.xml.EmptyXMLEntityResolver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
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
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.LocatorImpl;

public class OdevzdejCZUtils {

	private static final Logger logger = Logger.getLogger(OdevzdejCZUtils.class);
	/**
	 * Captured once when the class loads, so later changes to the logger level do not turn XML
	 * error logging on or off.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private ParametryStaguManager parametryStaguManager;
	private SPOdevzdanePraceDAO spOdevzdanePraceDAO;

	/**
	 * Overwritten by each form login; it is null when the login response carried no Set-Cookie
	 * header.
	 */
	private String odevzdejCZAuthCookie = null;

	
	public OdevzdejCZUtils() {
	}
	
	/**
	 * Builds the link that getNasePraceIdnoZURLSouboru later parses: base W and id 42 give W +
	 * WEB_SERVICE_FOR_SP_DOWNLOAD + "?praceIdno=42". The result is null when STAG_WS_URL is empty.
	 */
	public String getURLOdevzdanehoSouboru(long praceIdno) {
		String wsUrl = parametryStaguManager.selectTextovyParametrUniv("STAG_WS_URL");
		if (HelperFunctions.isEmpty(wsUrl))
			return null;
		else
			return new StringBuffer().append(wsUrl).append(OdevzdejCZConstants.WEB_SERVICE_FOR_SP_DOWNLOAD).append("?praceIdno=").append(praceIdno).toString();
	}

	private String getOdevzdejCZUserName() {
		return parametryStaguManager.selectTextovyParametrUniv(OdevzdejCZConstants.STAG_PARAM_ODEVZDEJ_UZIVATEL);
	}

	private String getOdevzdejCZPassword() {
		return parametryStaguManager.selectTextovyParametrUniv(OdevzdejCZConstants.STAG_PARAM_ODEVZDEJ_HESLO);
	}

	public String getOdevzdejCZSkolaID() {
		return parametryStaguManager.selectTextovyParametrUniv(OdevzdejCZConstants.STAG_PARAM_ODEVZDEJ_ID_SKOLY);
	}

	/**
	 * Hex MD5 of "rokVarianty/semestr-pracZkr/zkrPredm". For example, values R, S, P and Z hash
	 * the string "R/S-P/Z", so equal inputs always give the same 32-character id.
	 */
	public String getOdevzdavarnaIDForPredmet(String pracZkr, String zkrPredm, String rokVarianty, String semestr) {
		return DigestUtils.md5Hex(new StringBuffer().append(rokVarianty).append("/").append(semestr).append("-").append(pracZkr).append("/").append(zkrPredm).toString());
	}
	
	/**
	 * These wrappers return just the response stream and pass null through when there is no
	 * result.
	 */
	public InputStream downloadOdevzdejCZURL(boolean isPost, InputStream is, String targetURL) throws IOException {
		MuniDownloadResult downloadResult = downloadOdevzdejCZURL2(isPost, is, targetURL, null);
		return downloadResult == null ? null : downloadResult.getInputStream();
	}

	public InputStream downloadOdevzdejCZURL(boolean isPost, InputStream is, String targetURL, String contentType) throws IOException {
		MuniDownloadResult downloadResult = downloadOdevzdejCZURL2(isPost, is, targetURL, contentType);
		return downloadResult == null ? null : downloadResult.getInputStream();
	}
	
	public MuniDownloadResult downloadOdevzdejCZURL2(boolean isPost, InputStream is, String targetURL) throws IOException {
		return downloadOdevzdejCZURL2(isPost, is, targetURL, null);
	}

	/**
	 * Sends a GET or POST and returns the response stream with its headers. It throws IOException
	 * on a timeout, a failed cookie login or any status other than 200.
	 */
	public MuniDownloadResult downloadOdevzdejCZURL2(boolean isPost, InputStream is, String targetURL, String contentType) throws IOException {

		String target = targetURL;

		// A doc URL keeps its whole tail after the prefix, while any other old URL keeps only the
		// part after its last slash: OLD_URL_START + "a/b.pl" becomes NEW_URL_START + "b.pl".
		if (target.startsWith(OdevzdejCZConstants.OLD_DOC_URL_START)) {
			target = new StringBuffer(OdevzdejCZConstants.NEW_DOC_URL_START).append(target.substring(OdevzdejCZConstants.OLD_DOC_URL_START.length())).toString();
		} else if (target.startsWith(OdevzdejCZConstants.OLD_URL_START)) {
			target = new StringBuffer(OdevzdejCZConstants.NEW_URL_START).append(target.substring(target.lastIndexOf('/') + 1)).toString();
		}

		URL url = new URL(target);

		HttpsURLConnection httpConnection = (HttpsURLConnection)url.openConnection();
		httpConnection.setRequestMethod(isPost ? "POST" : "GET");
		// Redirects are not followed, so a 3xx answer reaches the status check below and ends in
		// an IOException.
		httpConnection.setInstanceFollowRedirects(false);
		httpConnection.setUseCaches(false);
		httpConnection.setDoOutput(true);
		httpConnection.setDoInput(true);
		
		if (contentType != null)
			httpConnection.addRequestProperty("Content-Type", contentType);
		
		// Tests the original URL and not the rewritten one, so old-style links still get the
		// session cookie on top of Basic auth.
		if (targetURL.startsWith(OdevzdejCZConstants.OLD_URL_START)) {
			authenticateToOdevzdejCZ();
			if (odevzdejCZAuthCookie == null)
				throw new IOException("Nepodařilo se přihlásit k systému Odevzdej.CZ");
			httpConnection.addRequestProperty("Cookie", odevzdejCZAuthCookie);
		}

		// Basic credentials are Base64 of "user:password" in the platform default charset, so user
		// "u" and password "p" give "dTpw".
		String auth = new StringBuffer().append(getOdevzdejCZUserName()).append(":").append(getOdevzdejCZPassword()).toString();
		byte[] arr = Base64.encodeBase64(auth.getBytes());
		String authEncoded = new String(arr);
		httpConnection.setRequestProperty("Authorization", new StringBuffer("Basic ").append(authEncoded).toString());
		
		try {
			// A connect timeout is rethrown as a plain IOException with a fixed message, and the
			// original exception is not attached.
			httpConnection.connect();
		} catch (SocketTimeoutException te) {
			throw new IOException("Vypršel čas připojení k systému Odevzdej.CZ");
		}
		
		// A body is written only for POST with a stream; for GET the stream is ignored.
		if (isPost && is != null) {
			OutputStream outputStream = httpConnection.getOutputStream();
			HelperFunctions.copyStreamToStream(is, outputStream);
		}
		
		int responseCode = httpConnection.getResponseCode();
		if (responseCode == 200) {
			return new MuniDownloadResult(httpConnection.getInputStream(), httpConnection.getContentType(), httpConnection.getContentEncoding(), httpConnection.getContentLength(), httpConnection.getHeaderField("Content-Disposition"));
		} else {
			throw new IOException(new StringBuffer("System Odevzdej.CZ odpovedel neocekavanou chybou. HTTP code: ").append(responseCode).toString());
		}
	}


	/**
	 * Posts the form login and stores the first Set-Cookie header in odevzdejCZAuthCookie. Values
	 * are URL-encoded as UTF-8, and the writer uses UTF-8 as well.
	 */
	private void authenticateToOdevzdejCZ() throws IOException {

		URL url = new URL(OdevzdejCZConstants.LOGIN_URL);

		HttpsURLConnection httpConnection = (HttpsURLConnection)url.openConnection();
		
		httpConnection.setRequestMethod("POST");
		httpConnection.setInstanceFollowRedirects(false);
		httpConnection.setUseCaches(false);
		httpConnection.setDoOutput(true);
		httpConnection.setDoInput(true);

		String postData = new StringBuffer("destination=%2Fauth%2F&credential_0=").
										append(UrlUTF8Encoder.encode(getOdevzdejCZUserName())).
										append("&credential_1=").append(UrlUTF8Encoder.encode(getOdevzdejCZPassword())).toString();
		try {
			
			httpConnection.connect();

			OutputStreamWriter writer = new OutputStreamWriter(httpConnection.getOutputStream(), "UTF-8");
			writer.write(postData);
			writer.flush();

			// Reading the status makes the request complete so the headers are available; the code
			// itself is not checked, and a failed login only shows up as a missing cookie.
			httpConnection.getResponseCode();

			// z cookie se ponecha jen cast pred prvnim strednikem
			odevzdejCZAuthCookie = httpConnection.getHeaderField("Set-Cookie");
			// Cookie attributes are dropped, so "sid=abc; path=/" is stored as "sid=abc".
			if (odevzdejCZAuthCookie != null && odevzdejCZAuthCookie.indexOf(';') != -1)
				odevzdejCZAuthCookie = odevzdejCZAuthCookie.substring(0, odevzdejCZAuthCookie.indexOf(';'));

		} catch (SocketTimeoutException te) {
			throw new IOException("Vypršel čas připojení k systému Odevzdej.CZ");
		} finally {
			// The connection is always released, and errors from releasing it are swallowed.
			try { httpConnection.disconnect(); } catch (Exception e) { /*ignore it*/ }
		}
	}
	
	/**
	 * Both overloads log only at debug level and include the submission id.
	 */
	private void logXmlError(OdevzdanaPrace prace, Exception cause) {
		if (isDebugEnabled)
			logger.debug(new StringBuffer("Chyba pri parsovani XML s vysledky validace prace (praceIdno=").append(prace.getPrace_IDNO()).append("): ").append(cause.getMessage()).toString(), cause);
	}
	
	private void logXmlError(OdevzdanaPrace prace, String error) {
		if (isDebugEnabled)
			logger.debug(new StringBuffer("Chyba pri parsovani XML s vysledky validace prace (praceIdno=").append(prace.getPrace_IDNO()).append("): ").append(error).toString());
	}
	
	/**
	 * Returns null when the root, record or similar-documents element is missing, when the info
	 * text equals the fixed "none" marker, or when parsing fails. Otherwise it returns one entry
	 * per plagiat element, which may be an empty list.
	 */
	public List getPodobneDokumentyFromXML(OdevzdanaPrace prace, Reader reader) {
		Document document = null;
		try {
			DocumentFactory documentFactory = new DocumentFactory();
			SAXReader rdr = new SAXReader(documentFactory, false);
			SAXContentHandler saxContentHandler = new SAXContentHandler();
			saxContentHandler.setDocumentLocator(new LocatorImpl());
			XMLReader xmlReader = rdr.getXMLReader();
			xmlReader.setContentHandler(saxContentHandler);
			
			// externi entity se nenacitaji, aby do vstupniho xml neproslo nic navic
			rdr.setEntityResolver(EmptyXMLEntityResolver.getInstance());
			document = rdr.read(reader);
			
			if (document.getRootElement() == null) {
				logXmlError(prace, "Chybi ROOT element");
				return null;
			}

			Element elRecord = document.getRootElement().element(OdevzdejCZXMLConstants.EL_PLG_RECORD);
			if (elRecord == null) {
				logXmlError(prace, "Neobsahuje element <plg:record>!");
				return null;
			}

			Element similarDocumentsEl = elRecord.element(OdevzdejCZXMLConstants.EL_PLG_SIMILAR_DOCUMENTS);
			if (similarDocumentsEl == null) {
				return null;
			}
			
			String plgInfoStr = similarDocumentsEl.elementText(OdevzdejCZXMLConstants.EL_PLG_INFO);
			if ("Žádné podobné.".equals(plgInfoStr))
				return null;
			
			List plagiatyEl = similarDocumentsEl.elements(OdevzdejCZXMLConstants.EL_PLG_PLAGIAT);
			List podobneDokumenty = new ArrayList(plagiatyEl == null ? 0 : plagiatyEl.size());
			if (plagiatyEl != null) {
				Iterator it = plagiatyEl.iterator();
				while (it.hasNext()) {
					Element plagiatEl = (Element)it.next();
					OdevzdejCZPodobnyDokument podobnyDokument = new OdevzdejCZPodobnyDokument();
					// The entry is added before its fields are filled, so a plagiat element with
					// no known children still yields an entry with null fields.
					podobneDokumenty.add(podobnyDokument);

					Element elInfo = plagiatEl.element(OdevzdejCZXMLConstants.EL_PLG_INFO);
					if (elInfo != null)
						podobnyDokument.setInfo(elInfo.getText());
					
					String url = plagiatEl.elementText(OdevzdejCZXMLConstants.EL_PTS_URL);
					if (url != null) {
						// Only URLs that point to our own download service resolve to an id; for
						// other URLs nasePrace stays null.
						Long nasePraceIdno = getNasePraceIdnoZURLSouboru(url);
						if (nasePraceIdno != null) {
							OdevzdanePraceFilter filter = new OdevzdanePraceFilter();
							filter.setPrace_IDNO(nasePraceIdno);
							List l = spOdevzdanePraceDAO.najdiOdevzdanePrace(filter);
							// Zero or several matches leave nasePrace unset.
							if (l != null && l.size() == 1)
								podobnyDokument.setNasePrace((OdevzdanaPraceFull)l.get(0));
						}
					}

					Element elInfoDC = plagiatEl.element(OdevzdejCZXMLConstants.EL_DC_TITLE);
					// Publisher is appended as " (publisher)" only when present, so title T and
					// publisher P give "T (P)", and a missing publisher gives just "T".
					if (elInfoDC != null)
						podobnyDokument.setZdroj(new StringBuffer(plagiatEl.elementText(OdevzdejCZXMLConstants.EL_DC_TITLE)).
								append(plagiatEl.elementText(OdevzdejCZXMLConstants.EL_DC_PUBLISHER) == null ? "" : new StringBuffer(" (").
										append(plagiatEl.elementText(OdevzdejCZXMLConstants.EL_DC_PUBLISHER)).append(")").toString()).toString());

					Element elInfoPTS = plagiatEl.element(OdevzdejCZXMLConstants.EL_PTS_CREATOR);
					if (elInfoPTS != null) {
						podobnyDokument.setJmenoAutora(elInfoPTS.elementText(OdevzdejCZXMLConstants.EL_PTS_FORENAME));
						podobnyDokument.setPrijmeniAutora(elInfoPTS.elementText(OdevzdejCZXMLConstants.EL_PTS_SURNAME));
					}
					podobnyDokument.setNazevSouboru(plagiatEl.elementText(OdevzdejCZXMLConstants.EL_PTS_FILENAME));
					podobnyDokument.setInserted(plagiatEl.elementText(OdevzdejCZXMLConstants.EL_PLG_INSERTED));
					podobnyDokument.setIdentifier(plagiatEl.elementText(OdevzdejCZXMLConstants.EL_DC_IDENTIFIER));
					podobnyDokument.setScore(plagiatEl.elementText(OdevzdejCZXMLConstants.EL_PLG_SCORE));
					// Only the first similarities element typed "pdf" is taken; the others are
					// skipped.
					Iterator it2 = plagiatEl.elementIterator(OdevzdejCZXMLConstants.EL_PLG_SIMILARITIES);
					while (it2.hasNext()) {
						Element el = (Element)it2.next();
						if ("pdf".equals(el.attributeValue(OdevzdejCZXMLConstants.EL_PLG_TYPE))) {
							podobnyDokument.setSimilarities(el.getText());
							break;
						}
					}
				}
			}
			
			return podobneDokumenty;
		} catch (DocumentException e) {
			logXmlError(prace, e);
		} catch (SAXException e) {
			logXmlError(prace, e);
		}
		
		return null;
	}

	/**
	 * Inverse of getURLOdevzdanehoSouboru. With prefix start = W + path + "?praceIdno=", start +
	 * "42" gives 42, while start alone, another prefix or start + "42&x" gives null. A null base
	 * URL also gives null.
	 */
	private Long getNasePraceIdnoZURLSouboru(String url) {
		String wsUrl = parametryStaguManager.selectTextovyParametrUniv("STAG_WS_URL");
		if (wsUrl == null)
			return null;
		
		String start = new StringBuffer(wsUrl).append(OdevzdejCZConstants.WEB_SERVICE_FOR_SP_DOWNLOAD).append("?praceIdno=").toString();
		if (url == null || !url.startsWith(start) || url.length() == start.length())
			return null;
		
		try {
			return Long.valueOf(url.substring(start.length()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}

	public void setSpOdevzdanePraceDAO(SPOdevzdanePraceDAO spOdevzdanePraceDAO) {
		this.spOdevzdanePraceDAO = spOdevzdanePraceDAO;
	}
	
}
