/*
 * Connects the study agenda with the Odevzdej.CZ plagiarism service. It reads the school ID and
 * account credentials from university parameters, downloads from or posts to service URLs, and
 * parses the returned XML into a MuniPlagiatInfo tree. Every request goes through
 * downloadOdevzdejCZURL2, which adds basic auth for any service URL. For the older /auth/ area it
 * first logs in and attaches the session cookie kept in a field. While parsing, links that point
 * back to the local download web service are turned into submission IDs and loaded through the
 * DAO, so both setters must be called before use.
 */
package cz.zcu.muni.odevzdejcz;

import cz.zcu.muni.MuniDownloadResult;
import cz.zcu.muni.MuniPlagiatInfo;
import cz.zcu.muni.MuniPodobnyDokument;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

public class OdevzdejCZUtils {

	private static final Logger logger = Logger.getLogger(OdevzdejCZUtils.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * A connect gives up after 20 s, while a read may block for up to 15 × 60000 ms = 900000 ms,
	 * i.e. 15 minutes.
	 */
	public static final int CONNECT_TIMEOUT = 20000; //ms
	public static final int READ_TIMEOUT = 15 * 60000; //ms
	
	private ParametryStaguManager parametryStaguManager;
	private SPOdevzdanePraceDAO spOdevzdanePraceDAO;
	
	/**
	 * Session cookie from the latest login, reduced to its name=value part. Every login replaces
	 * it, and it becomes null when the login response carries no Set-Cookie.
	 */
	private String odevzdejCZAuthCookie = null; 
	
	/**
	 * Only the school ID parameter decides whether the service counts as configured; the
	 * credentials are not checked here.
	 */
	public boolean isOdevzdejCZ() {
		return !HelperFunctions.isEmpty(this.getOdevzdejCZSkolaID());
	}
	
	/**
	 * Returns null when STAG_WS_URL is empty. Otherwise a base "W" and idno 42 give
	 * "W/services/rest2/podporaVyuky/downloadPraceContentForOdevzdejCZ?praceIdno=42", the exact
	 * shape getNasePraceIdnoZURLSouboru parses back.
	 */
	public String getURLOdevzdanehoSouboru(long praceIdno) {
		String wsUrl = parametryStaguManager.selectTextovyParametrUniv("STAG_WS_URL");
		if (HelperFunctions.isEmpty(wsUrl)) {
			return null;
		}
		
		return wsUrl + "/services" + OdevzdejCZConstants.WEB_SERVICE_FOR_SP_DOWNLOAD + "?praceIdno=" + praceIdno;
	}
	
	public String getOdevzdejCZUserName() {
		return parametryStaguManager.selectTextovyParametrUniv(OdevzdejCZConstants.STAG_PARAM_ODEVZDEJ_UZIVATEL);
	}
	
	public String getOdevzdejCZPassword() {
		return parametryStaguManager.selectTextovyParametrUniv(OdevzdejCZConstants.STAG_PARAM_ODEVZDEJ_HESLO);
	}
	
	public String getOdevzdejCZSkolaID() {
		return parametryStaguManager.selectTextovyParametrUniv(OdevzdejCZConstants.STAG_PARAM_ODEVZDEJ_ID_SKOLY);
	}

	/**
	 * Builds "rokVarianty/semestr-pracZkr/zkrPredm" and returns its MD5 as 32 hex characters, so
	 * equal inputs always give the same ID. For example, pracZkr P, zkrPredm Z, year R and
	 * semester S hash the string "R/S-P/Z".
	 */
	public String getOdevzdavarnaIDForPredmet(String pracZkr, String zkrPredm, String rokVarianty, String semestr) {
		return DigestUtils.md5Hex(rokVarianty + "/" + semestr + "-" + pracZkr + "/" + zkrPredm);
	}
	
	/**
	 * Keeps only the body stream of downloadOdevzdejCZURL2; content type, length and disposition
	 * are dropped.
	 */
	public InputStream downloadOdevzdejCZURL(boolean isPost, InputStream is, String targetURL) throws IOException {
		MuniDownloadResult downloadResult = downloadOdevzdejCZURL2(isPost,is,targetURL, null);
		return (downloadResult == null) ? null : downloadResult.getInputStream();
	}
	
	public InputStream downloadOdevzdejCZURL(boolean isPost, InputStream is, String targetURL, 
			String contentType) throws IOException {
		MuniDownloadResult downloadResult = downloadOdevzdejCZURL2(isPost, is, targetURL, contentType);
		return (downloadResult == null) ? null : downloadResult.getInputStream();
	}


	public MuniDownloadResult downloadOdevzdejCZURL2(boolean isPost, InputStream is, String targetURL) throws IOException {
		return downloadOdevzdejCZURL2(isPost, is, targetURL, null);
	}
	
	/**
	 * Adds credentials chosen by URL prefix and, for POST, sends is as the body. It returns the
	 * body with its headers only on HTTP 200. A 401 and every other code end in an IOException,
	 * the latter carrying the error body.
	 */
	public MuniDownloadResult downloadOdevzdejCZURL2(boolean isPost, InputStream is, String targetURL, 
			String contentType) throws IOException {
		URL url = new URL(targetURL);

		HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
		httpConnection.setRequestMethod(isPost ? "POST" : "GET");
		httpConnection.setInstanceFollowRedirects(true);
		httpConnection.setUseCaches(false);
		// Output is enabled even for GET, but a body is written only when isPost is set and is is
		// non-null.
		httpConnection.setDoOutput(true);
		httpConnection.setDoInput(true);
		httpConnection.setConnectTimeout(CONNECT_TIMEOUT);
		httpConnection.setReadTimeout(READ_TIMEOUT);
		if (contentType != null) {
			httpConnection.addRequestProperty("Content-Type", contentType);
		}
		
		// The login runs again on every call for an old /auth/ URL, so the cookie field always
		// holds the result of the latest login.
		if (targetURL.startsWith(OdevzdejCZConstants.OLD_URL_START)) {
			this.authenticateToOdevzdejCZ();
			if (odevzdejCZAuthCookie == null) {
				throw new IOException("Nepodařilo se přihlásit k systému Odevzdej.CZ");
			}
			httpConnection.addRequestProperty("Cookie", odevzdejCZAuthCookie);
		}
		
		// Every service URL gets basic auth, including old /auth/ ones that already carry the
		// cookie. auth.getBytes() uses the platform default charset.
		if (targetURL.startsWith(OdevzdejCZConstants.ODEVZDEJ_URL_START)) {
			String auth = getOdevzdejCZUserName() + ":" + getOdevzdejCZPassword();
			byte[] arr = Base64.encodeBase64(auth.getBytes());
			String authEncoded = new String(arr);
			
			httpConnection.setRequestProperty("Authorization", "Basic " + authEncoded);
		}
		
		// Only a timeout while connecting becomes the localized message; other IOExceptions pass
		// through unchanged.
		try {
			httpConnection.connect();
		} catch (SocketTimeoutException te) {
			throw new IOException("Vypršel čas připojení k systému Odevzdej.CZ");
		}

		if (isPost && is != null) {
			OutputStream outputStream = httpConnection.getOutputStream();
			HelperFunctions.copyStreamToStream(is, outputStream);
		}

		// getResponseCode() completes the request, so the body must be fully written before this
		// call.
		int responseCode = httpConnection.getResponseCode();
		if (responseCode == 200) {
			// The connection is left open so the caller can read the body from the returned
			// stream. getContentLengthLong gives -1 when the server sends no length.
			return new MuniDownloadResult(
				httpConnection.getInputStream(), 
				httpConnection.getContentType(), 
				httpConnection.getContentEncoding(),
				httpConnection.getContentLengthLong(),
				httpConnection.getHeaderField("Content-Disposition"));
		} else if (responseCode == 401) {
			throw new IOException("System Odevzdej.CZ odpovedel chybou 401! " +
					"Pravdepodobne jsou spatne prihlasovaci udaje k neosobnimu uctu!");
		} else {
			// Reading the error body is best effort: a missing error stream or a read failure
			// leaves it empty, and the HTTP code is still reported.
			String bodyStr = "";
			try {
				// telo chybove odpovedi
				InputStream inputStream = httpConnection.getErrorStream();
				if (inputStream != null) {
					ByteArrayOutputStream bos = new ByteArrayOutputStream(4 * 1024);
					HelperFunctions.copyStreamToStream(inputStream, bos);
					bodyStr = bos.toString();
				}
			} catch (IOException ex) {
			}
			throw new IOException("System Odevzdej.CZ odpovedel neocekavanou chybou. "
					+ "HTTP code: " + responseCode + ", body: \n" + bodyStr);
		}
	}
	
	/**
	 * Posts the login form and stores the cookie from the response. Redirects are not followed, so
	 * the Set-Cookie of the login response itself is the one read.
	 */
	private void authenticateToOdevzdejCZ() throws IOException {
		URL url = new URL(OdevzdejCZConstants.LOGIN_URL);
		HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
		httpConnection.setConnectTimeout(CONNECT_TIMEOUT);
		httpConnection.setReadTimeout(READ_TIMEOUT);
		httpConnection.setRequestMethod("POST");
		httpConnection.setInstanceFollowRedirects(false);
		httpConnection.setUseCaches(false);
		httpConnection.setDoOutput(true);
		httpConnection.setDoInput(true);
		
		// destination is an already-encoded "/auth/". Both credentials are URL-encoded as UTF-8,
		// so characters such as & or = in a password stay inside their field.
		String postData = "destination=%2Fauth%2F&credential_0="
				+ UrlUTF8Encoder.encode(this.getOdevzdejCZUserName())
				+ "&credential_1=" + UrlUTF8Encoder.encode(this.getOdevzdejCZPassword());
		
		try {
			httpConnection.connect();
			OutputStreamWriter writer = new OutputStreamWriter(httpConnection.getOutputStream(),
					StandardCharsets.UTF_8);
			writer.write(postData);
			writer.flush();
			
			// The status itself is ignored; the call only forces the response so its headers can
			// be read. The caller judges the login only by whether a cookie came back.
			httpConnection.getResponseCode();
			
			odevzdejCZAuthCookie = httpConnection.getHeaderField("Set-Cookie");
			// Keeps the text before the first ';'. For example, "sid=abc; Path=/" becomes
			// "sid=abc", dropping attributes that do not belong in a Cookie request header.
			if (odevzdejCZAuthCookie != null && odevzdejCZAuthCookie.indexOf(';') != -1) {
				odevzdejCZAuthCookie = odevzdejCZAuthCookie.substring(0, odevzdejCZAuthCookie.indexOf(';'));
			}
		} catch (SocketTimeoutException te) {
			throw new IOException("Vypršel čas připojení k systému Odevzdej.CZ");
		} finally {
			// The connection is released on both success and failure of the login request.
			try {
				httpConnection.disconnect();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Parsuje prijatou odpoved a vytvari cileny objekt s XML.
	 * @param prace pouze pro info do loggeru
	 * @return null pokud chybi korenovy element
	 */
	public MuniPlagiatInfo getPodobneDokumentyFromXML(OdevzdanaPrace prace, Reader reader) {
		Document document = null;
		MuniPlagiatInfo result = new MuniPlagiatInfo();
		try {
			document = MuniXMLConstants.getSAXReader().read(reader);
			if (document.getRootElement() == null) {
				logXmlError(prace, "Chybi ROOT element");
				return null;
			}
			
			// The top-level info text is copied only when non-empty; otherwise the result keeps
			// its default.
			String elInfoRootText = document.getRootElement().elementText(MuniXMLConstants.EL_PLG_INFO);
			if (!HelperFunctions.isEmpty(elInfoRootText)) { 
				result.setInfoText(elInfoRootText);
			}
			
			List elRecords = document.getRootElement().elements(MuniXMLConstants.EL_PLG_RECORD);
			// Having no records is not treated as a failure: the result comes back with only the
			// info text and no file list set.
			if (elRecords == null || elRecords.size() == 0) {
				logXmlError(prace, "Neobsahuje zadny element <plg:record>!");
				return result;
			}
			
			result.setSoubory(new ArrayList<MuniSouborInfo>(elRecords.size()));
			
			for (int recordIndex = 0; recordIndex < elRecords.size(); recordIndex++) {
				Element elRecord = (Element) elRecords.get(recordIndex);
				MuniSouborInfo souborInfo = new MuniSouborInfo();
				
				souborInfo.setNazevSouboru(elRecord.elementText(MuniXMLConstants.EL_PTS_FILENAME));
				souborInfo.setDocHash(elRecord.elementText(MuniXMLConstants.EL_PLG_DOC_HASH));
				
				result.getSoubory().add(souborInfo);
				
				// A similar link containing "/auth/dplag/" sets the redirect flag. The first link
				// of type pdf becomes the PDF report URL and ends the scan, so links after it are
				// never checked for the marker.
				for (Iterator it2 =elRecord.elementIterator(MuniXMLConstants.EL_PLG_SIMILAR); it2.hasNext();) {
					Element el = (Element) it2.next();
					String text = el.getText();
					if (text != null && text.contains("/auth/dplag/")) { //specificka cast muni
						souborInfo.setCanRedirectToMuni(true);
					}
					if ("pdf".equals(el.attributeValue(MuniXMLConstants.EL_PLG_TYPE))) {
						souborInfo.setUrlPdfPlagiatInfo(text);
						break;
					}
				}
				
				// Status info comes from the record itself or, if absent there, from inside the
				// similar-documents element.
				Element similarDocumentsEl = elRecord.element(MuniXMLConstants.EL_PLG_SIMILAR_DOCUMENTS);
				Element plgInfoEl = elRecord.element(MuniXMLConstants.EL_PLG_INFO);
				if (plgInfoEl == null && similarDocumentsEl != null) {
					plgInfoEl = similarDocumentsEl.element(MuniXMLConstants.EL_PLG_INFO);
				}
				if (plgInfoEl != null) {
					String status  = plgInfoEl.attributeValue(MuniXMLConstants.EL_PLG_STATUS);
					// Statuses 5 and 6 leave the file's info text unset. Status 3 then overwrites
					// the text with itself plus a localized note from the resource bundle.
					if (!"5".equals(status) && !"6".equals(status)) { //nezobrazujeme plagiat info pro statusy 5, 6
						souborInfo.setInfoText(plgInfoEl.getText());
					}
					if ("3".equals(status)) {
						souborInfo.setInfoText(plgInfoEl.getText() + 
							ResourceInfo.getResourceInfo(CiselnikyConstants.LOCALE_CZ).
								getString("prace.plagiaty.neni.text.format.info"));
					}
				}
				
				if (similarDocumentsEl != null) {
					List plagiatyEl = similarDocumentsEl.elements(MuniXMLConstants.EL_PLG_PLAGIAT);
					// The list is set even with no plagiat elements, so a present
					// similar-documents element always yields a non-null, possibly empty list.
					List<MuniPodobnyDokument> podobneDokumenty = new ArrayList<MuniPodobnyDokument>((plagiatyEl == null) ? 0 : plagiatyEl.size()); 
					souborInfo.setPodobneDokumenty(podobneDokumenty);
					
					if (plagiatyEl != null) {
						for (Iterator it = plagiatyEl.iterator(); it.hasNext();) {
							Element plagiatEl = (Element) it.next();
							OdevzdejCZPodobnyDokument podobnyDokument = new OdevzdejCZPodobnyDokument();
							podobneDokumenty.add(podobnyDokument);
							
							Element elInfo = plagiatEl.element(MuniXMLConstants.EL_PLG_INFO);
							if (elInfo != null) {
								podobnyDokument.setInfo(elInfo.getText());
							}
							
							// Each similar document takes the hash of its enclosing record, not a
							// hash of its own.
							podobnyDokument.setDocHash(elRecord.elementText(MuniXMLConstants.EL_PLG_DOC_HASH));
							
							// A URL of the local download service means the match is another
							// submission in this system, and its full record is loaded by ID.
							String url = plagiatEl.elementText(MuniXMLConstants.EL_PTS_URL);
							if (url != null) {
								Long nasePraceIdno = this.getNasePraceIdnoZURLSouboru(url);
								if (nasePraceIdno != null) {
									SPOdevzdanePraceFiltrBean filtrPrac = new SPOdevzdanePraceFiltrBean();
									podobnyDokument.setNasePrace(spOdevzdanePraceDAO.selectByIdFull(nasePraceIdno, null));
								}
							}
							
							// The source reads "title (publisher)", or just the title when no
							// publisher is given. Without a title the source stays unset.
							if (plagiatEl.elementText(MuniXMLConstants.EL_DC_TITLE) != null) {
								podobnyDokument.setZdroj(plagiatEl.elementText(MuniXMLConstants.EL_DC_TITLE) +
									((plagiatEl.elementText(MuniXMLConstants.EL_DC_PUBLISHER) == null) ? "" : 
										(" (" + plagiatEl.elementText(MuniXMLConstants.EL_DC_PUBLISHER) + ")")));
							}
							
							Element creatorEl = plagiatEl.element(MuniXMLConstants.EL_PTS_CREATOR);
							if (creatorEl != null) {
								podobnyDokument.setJmenoAutora(creatorEl.elementText(MuniXMLConstants.EL_PTS_FORENAME));
								podobnyDokument.setPrijmeniAutora(creatorEl.elementText(MuniXMLConstants.EL_PTS_SURNAME));
							}
							
							podobnyDokument.setNazevSouboru(plagiatEl.elementText(MuniXMLConstants.EL_PTS_FILENAME));
							
							podobnyDokument.setInserted(plagiatEl.elementText(MuniXMLConstants.EL_PLG_INSERTED));
							podobnyDokument.setIdentifier(plagiatEl.elementText(MuniXMLConstants.EL_DC_IDENTIFIER));
							podobnyDokument.setScore(plagiatEl.elementText(MuniXMLConstants.EL_PLG_SCORE));
							
							// The first similar link of type html gives the info URL; below, the
							// first similarities link of type pdf gives the similarities report.
							for (Iterator it2 = plagiatEl.elementIterator(MuniXMLConstants.EL_PLG_SIMILAR); it2.hasNext();) {
								Element el = (Element) it2.next();
								if ("html".equals(el.attributeValue(MuniXMLConstants.EL_PLG_TYPE))) {
									podobnyDokument.setUrlInfoOSouboru(el.getText());
									break;
								}
							}
							for (Iterator it2 = plagiatEl.elementIterator(MuniXMLConstants.EL_PLG_SIMILARITIES); it2.hasNext();) {
								Element el = (Element) it2.next();
								if ("pdf".equals(el.attributeValue(MuniXMLConstants.EL_PLG_TYPE))) {
									podobnyDokument.setSimilarities(el.getText());
									break;
								}
							}
						}
					}
				}
			}
			
		} catch (DocumentException e) {
			// Only read() can throw here, so an unparseable document returns an empty result
			// rather than null. null is kept for a missing root.
			logXmlError(prace, e);
			return result;
		}
		return result;
	}

	/**
	 * Inverse of getURLOdevzdanehoSouboru: the full prefix followed by "42" gives 42. A different
	 * prefix, nothing after it, or a non-numeric tail gives null. Unlike the builder, this method
	 * rejects only a null STAG_WS_URL, not an empty one.
	 */
	private Long getNasePraceIdnoZURLSouboru(String url) {
		String wsUrl = parametryStaguManager.selectTextovyParametrUniv("STAG_WS_URL");
		if (wsUrl == null) {
			return null;
		}
		String start = wsUrl + "/services" + OdevzdejCZConstants.WEB_SERVICE_FOR_SP_DOWNLOAD + "?praceIdno=";
		if (url != null && url.startsWith(start) && url.length() != start.length()) {
			try {
				return Long.valueOf(url.substring(start.length()));
			} catch (NumberFormatException e) {
				return null;
			}
		} else {
			return null;
		}
		
	}

	/**
	 * Parse problems are logged only at debug level, and the debug flag is read once when the
	 * class loads.
	 */
	private void logXmlError(OdevzdanaPrace prace, String error) {
		if (isDebugEnabled) {
			logger.debug("Chyba pri parsovani XML s vysledky validace prace (praceIdno=" + prace.getPraceIdno() + "): " + error);
		}
	}
	private void logXmlError(OdevzdanaPrace prace, Exception cause) {
		if (isDebugEnabled) {
			logger.debug("Chyba pri parsovani XML s vysledky validace prace (praceIdno=" + prace.getPraceIdno() + "): " + cause.getMessage(), cause);
		}
	}

	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}

	public void setSpOdevzdanePraceDAO(SPOdevzdanePraceDAO spOdevzdanePraceDAO) {
		this.spOdevzdanePraceDAO = spOdevzdanePraceDAO;
	}
	
}
