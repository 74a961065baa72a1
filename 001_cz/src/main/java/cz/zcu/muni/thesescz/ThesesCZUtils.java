package cz.zcu.muni.thesescz;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.muni.MuniDownloadResult;
import cz.zcu.muni.MuniPlagiatInfo;
import cz.zcu.muni.MuniPodobnyDokument;
import cz.zcu.muni.MuniSouborInfo;
import cz.zcu.muni.MuniXMLConstants;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.rwdao.kvalifprace.KvalifikacniPrace;
import cz.zcu.stag.rwdao.kvalifprace.KvalifikacniPraceDAO;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.util.resources.ResourceInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * Pomocne funkce pro integraci s portalem Theses.CZ.
 */
public class ThesesCZUtils {
	/**
	 * Logger
	 */
	private static final Logger logger = Logger.getLogger(ThesesCZUtils.class);
	/**
	 * This is read once when the class loads, so raising the log level to debug later does not
	 * enable the messages in logXmlError.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * Values are in milliseconds: 20 000 ms to connect and 15 * 60 * 1000 = 900 000 ms for
	 * reading.
	 */
	static public final int CONNECT_TIMEOUT = 20000; //=20s
	static public final int READ_TIMEOUT = 15 * 60 * 1000; //=15 minut
	
	private ParametryStaguManager parametryStaguManager;

	private KvalifikacniPraceDAO kvalifikacniPraceDAO;	
	private SouboryStudentuDAO souboryStudentuDAO;

	//pripadne prepsani prihlasovacich udaju k Theses.CZ
	private String thesesUserNameOverride = null;
	private String thesesPasswordOverride = null;
	
	/**
	 * Only the user name decides; an empty password still counts as enabled.
	 */
	public boolean isThesesCZEnabled() {
		//je integrace s Theses.CZ zapnuta? (podle toho, zda je nastaveno uzivatelske jmeno)
		return !HelperFunctions.isEmpty(getThesesCZUserName());		
	}
	public String getThesesCZUserName() {
		// A non-null override wins even when empty, which switches the integration off. Null falls
		// back to the university parameter.
		return (thesesUserNameOverride != null) ? thesesUserNameOverride : parametryStaguManager.selectTextovyParametrUniv(ThesesCZConstants.STAG_PARAM_THESES_UZIVATEL);
	}	
	public String getThesesCZPassword() {
		return (thesesPasswordOverride != null) ? thesesPasswordOverride : parametryStaguManager.selectTextovyParametrUniv(ThesesCZConstants.STAG_PARAM_THESES_HESLO);
	}
	public void nastavThesesUserNameOverride(String thesesUserNameOverride) {
		this.thesesUserNameOverride = thesesUserNameOverride;
	}
	public void nastavThesesPasswordOverride(String thesesPasswordOverride) {
		this.thesesPasswordOverride = thesesPasswordOverride;
	}
 
	/**
	 * Stahne data pro danou URL z Theses.CZ.
	 * @param isPost - true pokud se ma jednat o POST nebo false pokud o GET
	 * @param is - data odesilana v tele POST pozadavku (muze byt null)
	 * @param targetURL - Theses URL
	 * @return obsah odpovedi
	 * @throws IOException
	 */
	public InputStream downloadThesesCZURL(boolean isPost, InputStream is, String targetURL) throws IOException {
		MuniDownloadResult downloadResult = downloadThesesCZURL2(isPost, is, targetURL, null);
		return (downloadResult == null) ? null : downloadResult.getInputStream();
	}

	/**
	 * Stahne data pro danou URL z Theses.CZ.
	 * @param isPost - true pokud se ma jednat o POST nebo false pokud o GET
	 * @param is - data odesilana v tele POST pozadavku (muze byt null)
	 * @param targetURL - Theses URL
	 * @param contentType - hodnota hlavicky Content-Type (muze byt null)
	 * @return obsah odpovedi
	 * @throws IOException
	 */	
	public InputStream downloadThesesCZURL(boolean isPost, InputStream is, String targetURL, String contentType) throws IOException {
		MuniDownloadResult downloadResult = downloadThesesCZURL2(isPost, is, targetURL, contentType);
		return (downloadResult == null) ? null : downloadResult.getInputStream();
	}

	/**
	 * Stahne data pro danou URL z Theses.CZ.
	 * @param isPost - true pokud se ma jednat o POST nebo false pokud o GET
	 * @param is - data odesilana v tele POST pozadavku (muze byt null)
	 * @param targetURL - Theses URL
	 * @return obsah odpovedi vcetne informaci z hlavicek
	 * @throws IOException
	 */
	public MuniDownloadResult downloadThesesCZURL2(boolean isPost, InputStream is, String targetURL) throws IOException {
		return downloadThesesCZURL2(isPost, is, targetURL, null);
	}
	
	/**
	 * Stahne data pro danou URL z Theses.CZ.
	 * @param isPost - true pokud se ma jednat o POST nebo false pokud o GET
	 * @param is - data odesilana v tele POST pozadavku (muze byt null)
	 * @param targetURL - Theses URL
	 * @param contentType - hodnota hlavicky Content-Type (muze byt null)
	 * @return obsah odpovedi vcetne informaci z hlavicek
	 * @throws IOException
	 */	
	public MuniDownloadResult downloadThesesCZURL2(boolean isPost, InputStream is, String targetURL, String contentType) throws IOException {
		logger.debug("Stahuji Theses.CZ URL #1: " + targetURL);
		
		URL url = new URL(targetURL);
		HttpURLConnection httpConn= (HttpURLConnection) url.openConnection();
		
		httpConn.setConnectTimeout(CONNECT_TIMEOUT);
		httpConn.setReadTimeout(READ_TIMEOUT);
		
		httpConn.setRequestMethod(isPost ? "POST" : "GET");
		httpConn.setInstanceFollowRedirects(true);
		httpConn.setUseCaches(false);
		httpConn.setDoOutput(true);
		httpConn.setDoInput(true);
		
		if (contentType != null) {
			httpConn.addRequestProperty("Content-Type", contentType);					
		}
		
		//uzivatelske udaje:
		String auth = getThesesCZUserName() + ":" + getThesesCZPassword();
		// getBytes and new String use the platform default charset, so non-ASCII credentials are
		// encoded according to it.
		byte[] arr = Base64.encodeBase64(auth.getBytes());
		String authEncoded = new String(arr);		
		httpConn.setRequestProperty("Authorization", "Basic " + authEncoded);

		try {
			httpConn.connect();
		} catch (SocketTimeoutException te) {
			// Only the connect timeout is translated here. A read timeout while waiting for the
			// response surfaces as a plain SocketTimeoutException, which is itself an IOException.
			throw new IOException("Vypršel čas připojení k systému Theses.CZ");
		}

		// The body must be written after connect and before getResponseCode, which completes the
		// request. A GET never opens the output stream even though doOutput is set.
		if (isPost && is != null) {
			OutputStream outputStream = httpConn.getOutputStream();
			HelperFunctions.copyStreamToStream(is, outputStream);
		}
		
		int responseCode = httpConn.getResponseCode();
		// Only 200 counts as success. Other 2xx codes and redirects that were not followed end in
		// the exception at the end.
		if (responseCode == HttpURLConnection.HTTP_OK) {
			if (httpConn.getInputStream() == null) {
				logger.warn("Pozor, httpConncetion.getInputStream() je null i kdyz responseCode == 200. TargetURL: " + targetURL);
			}
			return new MuniDownloadResult(
				httpConn.getInputStream(),
				httpConn.getContentType(),
				httpConn.getContentEncoding(),
				httpConn.getContentLengthLong(),
				httpConn.getHeaderField("Content-Disposition")
			);
		} else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
			throw new IOException("System Theses.CZ odpovedel chybou 401! Pravdepodobne jsou spatne prihlasovaci udaje k neosobnimu uctu! URL: '" + targetURL + "'");
		}

		String bodyStr = "";
		try {
			// For 4xx and 5xx codes HttpURLConnection throws here instead of returning the stream.
			// bodyStr then stays empty and the cause goes only to the log, but the exception below
			// is still thrown.
			InputStream inputStream = httpConn.getInputStream();
			if (inputStream != null) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream(4096);
				HelperFunctions.copyStreamToStream(inputStream, bos);
				// Decoded with the platform default charset.
				bodyStr = bos.toString();
			} else {
				logger.warn("httpConnection.getInputStream() je NULL! ResponseCode: " + responseCode);
			}
		} catch (IOException e) {
			logger.error("Chyba pri stahovani souboru z Theses.CZ. URL: '" + targetURL + "'", e);
		}
		
		throw new IOException("System Theses.CZ odpovedel neocekavanou chybou. HTTP code: " + responseCode + ", URL: '" + targetURL + "', body: \n" + bodyStr);
	}
	
	private void logXmlError(KvalifikacniPrace prace, String error) {
		if (isDebugEnabled)
			logger.debug("Chyba pri parsovani XML s vysledky validace prace (adipIdno=" + prace.getAdipIdno() + "): " + error);
	}
	
	private void logXmlError(KvalifikacniPrace prace, Exception cause) {
		if (isDebugEnabled)
			logger.debug("Chyba pri parsovani XML s vysledky validace prace (adipIdno=" + prace.getAdipIdno() + "): " + cause.getMessage(), cause);
	}

	
	/**
	 * Z XML s plagiaty ze vsech souboru prace do interni reprezentace.
	 * @param prace - kontrolovana prace
	 * @param reader - XML s vysledky
	 * @return nactene informace, pri chybejicim ROOT elementu null
	 */
	public MuniPlagiatInfo getPodobneDokumentyFromXML(KvalifikacniPrace prace, Reader reader) {
		// Returns null only when the root element is missing. A parse error is logged at debug
		// level and an empty result is returned.
		Document document = null;
		MuniPlagiatInfo result = new MuniPlagiatInfo();

		try {			
			document = MuniXMLConstants.getSAXReader().read(reader);

			Element rootElement = document.getRootElement();
			if (rootElement == null) {
				logXmlError(prace, "Chybi ROOT element");
				return null;
			}

			//Pokud ma rootElement info text, tak se tu nastavi
			String elInfoRootText = rootElement.elementText(MuniXMLConstants.EL_PLG_INFO);
			if (!HelperFunctions.isEmpty(elInfoRootText)) {
				result.setInfoText(elInfoRootText);
			}
			
			//---> Projdu podobne dokumenty pro kazdy soubor ---
			List elRecords = rootElement.elements(MuniXMLConstants.EL_PLG_RECORD);
			// Without records the result keeps only the root info text, and setSoubory is never
			// called.
			if (elRecords == null || elRecords.size() == 0) {
				logXmlError(prace, "Neobsahuje zadny element <plg:record>!");
				return result;
			}

			result.setSoubory(new ArrayList(elRecords.size()));
			for (int recordIndex = 0; recordIndex < elRecords.size(); recordIndex++) {
				Element elRecord = (Element) elRecords.get(recordIndex);
				String recordSenderId = elRecord.elementText(MuniXMLConstants.EL_PTS_SENDER_ID);
				String recordThesisId = elRecord.elementText(MuniXMLConstants.EL_PTS_THESIS_ID);
				//Vytahnout info o souboru a odkaz na PDF
				MuniSouborInfo souborInfo = new MuniSouborInfo();
				souborInfo.setNazevSouboru(elRecord.elementText(MuniXMLConstants.EL_PTS_FILENAME));
				
				souborInfo.setDocHash(elRecord.elementText(MuniXMLConstants.EL_PLG_DOC_HASH));
				result.getSoubory().add(souborInfo);
								
				Iterator similarIterator = elRecord.elementIterator(MuniXMLConstants.EL_PLG_SIMILAR);
				// The loop stops at the first pdf element, so a dplag link in a later similar
				// element does not set canRedirectToMuni.
				while (similarIterator.hasNext()) {
					Element el = (Element) similarIterator.next();
					
					String text = el.getText();
					if (text != null && text.contains("/auth/dplag/")) {
						souborInfo.setCanRedirectToMuni(true);
					}
					if ("pdf".equals(el.attributeValue(MuniXMLConstants.EL_PLG_TYPE))) {
						souborInfo.setUrlPdfPlagiatInfo(text);
						break;
					}
				}				
				
				//Nastavit informacni zpravu
				Element similarDocumentsEl = elRecord.element(MuniXMLConstants.EL_PLG_SIMILAR_DOCUMENTS);
				
				Element plgInfoEl = elRecord.element(MuniXMLConstants.EL_PLG_INFO);
				if (plgInfoEl == null && similarDocumentsEl != null) {
					plgInfoEl = similarDocumentsEl.element(MuniXMLConstants.EL_PLG_INFO);
				}
				if (plgInfoEl != null) {
					String status = plgInfoEl.attributeValue(MuniXMLConstants.EL_PLG_STATUS);
					// Status 5 and 6 leave the file without an info text.
					if (!"5".equals(status) && !"6".equals(status)) {
						souborInfo.setInfoText(plgInfoEl.getText());
					}
					// Status 3 also passes the check above. This replaces that text with the same
					// text followed by the resource message.
					if ("3".equals(status)) {
						//pridam doplnujici informaci z resources
						souborInfo.setInfoText(plgInfoEl.getText() + ResourceInfo.getResourceInfo(CiselnikyConstants.LOCALE_CZ).getString("prace.plagiaty.neni.text.format.info"));
					}
				}

				//Nastavit seznam nalezu podobnych praci
				if (similarDocumentsEl != null) {
					List plagiatyEl = similarDocumentsEl.elements(MuniXMLConstants.EL_PLG_PLAGIAT);
					// The list is set even when no plagiat elements exist, so a file with similar
					// documents always gets a list, possibly empty.
					List<MuniPodobnyDokument> podobneDokumenty = new ArrayList<MuniPodobnyDokument>((plagiatyEl == null) ? 0 : plagiatyEl.size());
					souborInfo.setPodobneDokumenty(podobneDokumenty);

					if (plagiatyEl != null) {
						for (Iterator it = plagiatyEl.iterator(); it.hasNext(); ) {
							Element plagiatEl = (Element) it.next();
							String otherSenderId = plagiatEl.elementText(MuniXMLConstants.EL_PTS_SENDER_ID);
							String otherThesisId = plagiatEl.elementText(MuniXMLConstants.EL_PTS_THESIS_ID);							
							// The checked work is skipped only when both sender and thesis ids are
							// present and equal to the record's. Otherwise it is listed as a
							// match.
							if (recordThesisId != null && recordThesisId.equals(otherThesisId) && recordSenderId != null && recordSenderId.equals(otherSenderId)) {
								continue; //tohle je ta prace, ktera se kontroluje - tu preskocim
							}
							
							ThesesCZPodobnyDokument podobnyDokument = new ThesesCZPodobnyDokument();
							// The document is added before its fields are filled, and the same
							// object is then completed in place.
							podobneDokumenty.add(podobnyDokument);
							
							//Info
							Element elInfo = plagiatEl.element(MuniXMLConstants.EL_PLG_INFO);
							if (elInfo != null) podobnyDokument.setInfo(elInfo.getText());

							// The hash comes from the enclosing record, not from the match, so
							// every document found for one file carries that file's hash.
							podobnyDokument.setDocHash(elRecord.elementText(MuniXMLConstants.EL_PLG_DOC_HASH));

							//Nase prace, na kterou upozornil
							String url = plagiatEl.elementText(MuniXMLConstants.EL_PTS_URL);
							if (url != null) {
								//V URL se skryva identifikator nasi prace (soubIdno nebo adipIdno).
								Long nasePraceIdno = getNaseAdipIdnoZURLSouboru(url);
								if (nasePraceIdno != null) {
									KvalifikacniPrace nasePrace = kvalifikacniPraceDAO.selectByAdipIdno(nasePraceIdno);
									if (nasePrace != null)
										podobnyDokument.setNasePrace(nasePrace);
								}
							}
							
							//Zdroj
							if (!HelperFunctions.isEmpty(plagiatEl.elementText(MuniXMLConstants.EL_DC_TITLE)))
								podobnyDokument.setZdroj(plagiatEl.elementText(MuniXMLConstants.EL_DC_TITLE) + (plagiatEl.elementText(MuniXMLConstants.EL_DC_PUBLISHER) == null ? "" : " (" + plagiatEl.elementText(MuniXMLConstants.EL_DC_PUBLISHER) +")"));
							Element creatorEl = plagiatEl.element(MuniXMLConstants.EL_PTS_CREATOR);
							if (creatorEl != null) {
								podobnyDokument.setJmenoAutora(creatorEl.elementText(MuniXMLConstants.EL_PTS_FORENAME));
								podobnyDokument.setPrijmeniAutora(creatorEl.elementText(MuniXMLConstants.EL_PTS_SURNAME));
							}
							podobnyDokument.setNazevSouboru(plagiatEl.elementText(MuniXMLConstants.EL_PTS_FILENAME));
														
							podobnyDokument.setAgenda(plagiatEl.elementText(MuniXMLConstants.EL_PLG_AGENDA));
							podobnyDokument.setInserted(plagiatEl.elementText(MuniXMLConstants.EL_PLG_INSERTED));
							podobnyDokument.setIdentifier(plagiatEl.elementText(MuniXMLConstants.EL_DC_IDENTIFIER));
							podobnyDokument.setScore(plagiatEl.elementText(MuniXMLConstants.EL_PLG_SCORE));
							
							//SIMILAR URL OTHER FILE HTML
							Iterator plagiatSimilarIterator = plagiatEl.elementIterator(MuniXMLConstants.EL_PLG_SIMILAR);
							while (plagiatSimilarIterator.hasNext()) {
								Element el = (Element) plagiatSimilarIterator.next();
								// Only the first element of type html is kept. The same applies to
								// the first pdf similarities element below.
								if ("html".equals(el.attributeValue(MuniXMLConstants.EL_PLG_TYPE))) {
									podobnyDokument.setUrlInfoOSouboru(el.getText());
									break;
								}
							}

							//SIMILARITIES FILE PDF
							Iterator plagiatSimilaritiesIterator = plagiatEl.elementIterator(MuniXMLConstants.EL_PLG_SIMILARITIES);
							while (plagiatSimilaritiesIterator.hasNext()) {
								Element el = (Element) plagiatSimilaritiesIterator.next();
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
			logXmlError(prace, e);
		}
		
		return result;
	}
	
	/**
	 * Pokud jde o URL souboru z nasi sluzby, vrati adipIdno prislusne prace, jinak null.
	 * @param url - URL souboru
	 * @return adipIdno nasi prace nebo null
	 */
	private Long getNaseAdipIdnoZURLSouboru(String url) {
		String wsUrl = parametryStaguManager.selectTextovyParametrUniv("STAG_WS_URL");
		if (wsUrl == null) return null;

		// Example: with STAG_WS_URL W,
		// W/services/rest2/soubory/getSouborContentForThesesCZ?soubIdno=123 gives soubIdno 123,
		// which is then mapped to its work.
		// W/services/rest2/kvalifikacniprace/downloadPraceContentForThesesCZ?adipIdno=45 gives 45
		// directly.
		String start = wsUrl + "/services" + ThesesCZConstants.WEB_SERVICE_FOR_SOUBOR_DOWNLOAD + "?soubIdno=";
		String startOld = wsUrl + "/services" + ThesesCZConstants.WEB_SERVICE_FOR_SOUBOR_DOWNLOAD_OLD + "?adipIdno=";
		
		if (url == null) return null;
		
		try {
			// Everything after the prefix must parse as a Long. Any extra query parameter makes
			// parsing fail, and the method returns null.
			if (url.startsWith(start) && url.length() > start.length()) {
				Long soubIdno = Long.valueOf(url.substring(start.length()));

				//Prevede soubIdno na adipIdno prace, ke ktere soubor patri.
				MetadataBean metadataBean = (souboryStudentuDAO == null) ? null : souboryStudentuDAO.selectMetadataSouboru(soubIdno.longValue());
				// Without a SouboryStudentuDAO or file metadata, new-format URLs yield null.
				return (metadataBean == null) ? null : metadataBean.getAdipidno();		
			}
			if (url.startsWith(startOld) && url.length() > startOld.length()) {
				return Long.valueOf(url.substring(startOld.length()));				
			}
			return null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}
	public void setKvalifikacniPraceDAO(KvalifikacniPraceDAO kvalifikacniPraceDAO) {
		this.kvalifikacniPraceDAO = kvalifikacniPraceDAO;
	}
	public void setSouboryStudentuDAO(SouboryStudentuDAO souboryStudentuDAO) {
		this.souboryStudentuDAO = souboryStudentuDAO;
	}
}
