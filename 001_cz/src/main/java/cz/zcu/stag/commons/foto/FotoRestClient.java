/*
 * Fetches a student's photo from an external HTTP service that answers in JSON. getFoto fills the
 * configured URL template, sends the token as a request header, and deserializes the body into
 * FotoResponse to take the card's photo bytes. Server errors, 404, an empty body, I/O failures and
 * a missing photo all end in an empty array, not null. Most of these failures are also written to
 * the ESB log under "FOTO". The three setters must run before getFoto, because it reads
 * externalUrl and the token name directly.
 */
package cz.zcu.stag.commons.foto;

import cz.zcu.logging.Logger;
import cz.zcu.stag.dao.esb.EsbDAO;
import cz.zcu.stag.dao.esb.EsbLogItem;
import cz.zcu.stag.dao.foto.FotoSearchBean;
import cz.zcu.util.json.JsonObjectMapperProvider;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

public class FotoRestClient {
	private static final Logger logger = Logger.getLogger(FotoRestClient.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Milliseconds. The value is used both as the socket read timeout and as the wait for a pooled
	 * connection, so each limit is 1.5 s.
	 */
	public static final int TIMEOUT = 1500;

	private String externalUrl;
	private String externalTokenName;
	private String externalTokenValue;

	private final JsonObjectMapperProvider jsonObjectMapperProvider;
	private EsbDAO esbDAO;
	
	public FotoRestClient(JsonObjectMapperProvider jsonObjectMapperProvider, EsbDAO esbDAO) {
		this.jsonObjectMapperProvider = jsonObjectMapperProvider;
		this.esbDAO = esbDAO;
	}

	public byte[] getFoto(FotoSearchBean searchBean) {
		logger.info("Foto - Nacteni fotografie z externiho API.", searchBean);
		
		HttpClientParams params = new HttpClientParams();
		params.setSoTimeout(TIMEOUT);
		params.setConnectionManagerTimeout(TIMEOUT);
		
		// A new client is built on every call, so no connection state is shared between requests.
		HttpClient client = new HttpClient(params);
		
		// Each placeholder is filled with a string replace. The personal number fills both {value}
		// and {os_cislo}; for example, ".../{value-type}/{value}" with "A12" becomes
		// ".../OS_CISLO_STUDENT/A12".
		String url = externalUrl.replace("{value-type}", "OS_CISLO_STUDENT")
				.replace("{value}", searchBean.getOsCislo())
				.replace("{size}", "PHOTO_512")
				.replace("{os_cislo}", searchBean.getOsCislo());
		
		GetMethod get = new GetMethod(url);
		get.addRequestHeader(externalTokenName, externalTokenValue);
		try {
			int status = client.executeMethod(get);
			// status/100 == 5 matches every status from 500 to 599. Any other non-404 status, such
			// as 401, goes on to the body-parsing branch.
			if (status / 100 == 5 || status == 404) {
				logger.error("Foto - Externi sluzba vratila chybovy kod: " + status);
				
				esbDAO.insertEsbLogItem(new EsbLogItem("FOTO", "ERROR", 
					"Externí služba vrátila chybový kód:" + status));
			} else {
				InputStream inputStream = get.getResponseBodyAsStream();
				if (inputStream == null) {
					logger.errorNoMessage("Foto - Externi sluzba nevratila zadna data: ", "Status: " + status);
					
					esbDAO.insertEsbLogItem(new EsbLogItem("FOTO", "ERROR", 
						"Externí služba nevrátila žádná data.",
						"Status: " + status));
				} else {
					String json = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
					FotoResponse fotoResponse = jsonObjectMapperProvider.deserializeData(json, FotoResponse.class);
					
					// If either the card or its photo is null, the response code and message are
					// logged and the method falls through to the empty array.
					if (fotoResponse.getCard() != null && fotoResponse.getCard().getFoto() != null) {
						return fotoResponse.getCard().getFoto();
					}
					
					logger.info("Foto - Pro uvedena data fotografie neexistuje: " + fotoResponse.getCode() + " - " + fotoResponse.getMessage());
				}
			}
		} catch (IOException e) {
			logger.errorNoMessage(e, "Foto - Nastala chyba pri komunikaci s externi sluzbou.");
			// Read timeouts are logged but kept out of the ESB log. Every other I/O failure is
			// recorded there with its message.
			if (!StringUtils.contains(e.getMessage(), "Read timed out")) {
				esbDAO.insertEsbLogItem(new EsbLogItem("FOTO", "ERROR", 
						"Nastala chyba při komunikaci s externí službou.",
						e.getMessage()));
			}
		} finally {
			// Runs on every path, including the early return of the photo, so the connection is
			// always released.
			get.releaseConnection();
		}
		// The result is empty rather than null, so callers must check the length.
		return new byte[0];
	}

	public void setExternalUrl(String externalUrl) {
		this.externalUrl = externalUrl;
	}
	
	public void setExternalTokenName(String externalTokenName) {
		this.externalTokenName = externalTokenName;
	}
	
	public void setExternalTokenValue(String externalTokenValue) {
		this.externalTokenValue = externalTokenValue;
	}
	
}
