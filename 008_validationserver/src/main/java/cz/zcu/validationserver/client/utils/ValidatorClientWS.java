package cz.zcu.validationserver.client.utils;

import cz.zcu.validationserver.CustomParameterConstants;
import cz.zcu.validationserver.ValidationInput;
import cz.zcu.validationserver.ValidationResult;
import cz.zcu.validationserver.ValidationResultImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.codec.binary.Base64;

/**
 * The Class ValidatorClientWS. This class contains some simple methods helpful
 * to call a validator on a given URL. The call is made as an HTTP POST
 * (HttpUrlConnection used).
 */
public class ValidatorClientWS {

	/** Textual names of predefined results. */
	public static final String[] VR_TEXT = new String[] { // 
	"Rezervovano",//
			"Rezervovano",//
			"OK",//
			"Chyba serveru",//
			"Chyba kompilace",//
			"Chyba pri behu",//
			"Spatne vysledky",//
			"Vyprseni casu (timeout)",//
			"Spatna validacni domena",// 
			"Spatny vstup serveru", //
			"Chyba pri validaci", //
			"Pouziti nepovolene funkce/tridy" //
	};
	
	/** Size of buffer used in "copy" operations. */
	private static final int VELIKOST_BUFFERU_COPY = 65536;

	/**
	 * Call validator (URL, data, validation domain), create hashmap of call
	 * parameters, sent all this using POST and return the call reply. 
	 * @param serverWSAddress the server address for WS connection
	 * @param validationInput the validation input
	 * @param printDetails the print details
	 * @return the validation result
	 */
	public static ValidationResult validateAndPrintInfo(URL serverWSAddress, ValidationInput validationInput, boolean printDetails) {
		try {
			ValidationResult res = validate(serverWSAddress, validationInput);
			if(res == null) {
				return null;
			} else {
				System.out.println("Vysledek validace: " + VR_TEXT[res.getValidationResult()]);
				if((res.getCustomResultMap() != null) && res.getCustomResultMap().containsKey("result_url")) {
					System.out.println("URL s informacemi: " + res.getCustomResultMap().get("result_url"));					
				}
				if(printDetails) {
					if((res.getCustomResultMap() != null) && res.getCustomResultMap().containsKey(CustomParameterConstants.OUT_RESULT_TEXT)) {
						System.out.println("Detailni informace: " + res.getCustomResultMap().get(CustomParameterConstants.OUT_RESULT_TEXT));						
					}
					if(res.getCustomResultMap() != null) {
						System.out.print("CustomMap s informacemi: ");
						for(Iterator it = res.getCustomResultMap().entrySet().iterator(); it.hasNext(); ) {
							Map.Entry e = (Map.Entry) it.next();
							if(!e.getKey().equals(CustomParameterConstants.OUT_RESULT_URL) && !e.getKey().equals(CustomParameterConstants.OUT_RESULT_TEXT)) {
								System.out.print(e.getKey() + "=" + e.getValue() + ", ");
							}
						}						
						System.out.println();
					}
				}
				return res;
			}
		} catch (Exception e1) {
			System.out.println("CHYBA: " + e1.getMessage());
			e1.printStackTrace();
			return null;
		}
	}

	/**
	 * Call the validation using an HTTP POST request.
	 *
	 * @param serverWSAddress the server address for WS connection
	 * @param validationInput the validation input
	 * @return the validation result
	 * @throws Exception the exception
	 */
	public static ValidationResult validate(URL serverWSAddress, ValidationInput validationInput) throws Exception {
		HashMap<String, String> postParameters = new HashMap<String, String>(8);
		postParameters.put("action", "validate");
		postParameters.put("input_file_name", validationInput.getInputFileName());
		postParameters.put("input_file_contents", Base64.encodeBase64String(validationInput.getInputFileContents()));
		postParameters.put("domain", validationInput.getValidationDomain());
		postParameters.put("author", validationInput.getAuthor());
		if(validationInput.getLocale() != null) {
			postParameters.put("locale", validationInput.getLocale().toString());			
		}
		Map<String, String> customParameterMap = validationInput.getCustomParameterMap();
		if (customParameterMap != null) {
			for (String param : customParameterMap.keySet()) {
				if(!postParameters.containsKey(param)) { //we don't alow overwriting
					postParameters.put(param, customParameterMap.get(param));
				}
			}
		}
		Map<String, String> resMap = callValidatorService(serverWSAddress, postParameters);
		if (resMap != null) { 
			int validationResult = ValidationResult.VR_RESERVED_0;
			try {
				validationResult = Integer.valueOf(resMap.get("validation_result"));
			} catch (NumberFormatException e) {
				// Server did not return a valid validation_result
				validationResult = ValidationResult.VR_SERVER_ERROR;
			}
			resMap.remove("validation_result");
			return new ValidationResultImpl(validationResult, resMap);
		} else {
			resMap = new HashMap<String, String>();
			resMap.put("result_text", "Nelze se pripojit k validacnimu serveru");
			return new ValidationResultImpl(ValidationResult.VR_SERVER_ERROR, resMap);
		}
	}

	/**
	 * Reload domain.
	 *
	 * @param serverWSAddress the server ws address
	 * @param name the name
	 * @param password the password
	 * @return true, if successful
	 * @throws Exception the exception
	 */
	public static boolean reloadDomain(URL serverWSAddress, String name, String password) throws Exception {
		HashMap<String, String> postParameters = new HashMap<String, String>(8);
		postParameters.put("action", "reload_domain");
		postParameters.put("name", name);
		postParameters.put("password", password);
		Map<String, String> resMap = callValidatorService(serverWSAddress, postParameters);
		return (resMap != null) && "true".equals(resMap.get("result"));
	}


	
	/**
	 * Call the validator service (send data by POST to given URL, and use
	 * received DATA as validator's response.
	 * 
	 * @param targetURL
	 *            the target url
	 * @param postParameters
	 *            the post parameters
	 * @return string string map (mostly PHP-like dictionary of validator
	 *         response), 
	 * @throws java.io.IOException
	 *             Signals that an I/O exception has occurred.
	 */
	private static Map<String, String> callValidatorService(URL targetURL, Map<String, String> postParameters) throws java.io.IOException {

		URLConnection urlConnection = targetURL.openConnection();
		HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;

		httpConnection.setConnectTimeout(10 * 60 * 1000); // 10 minutes no
															// connection? -
															// O.K.
		httpConnection.setRequestMethod("POST");
		httpConnection.setInstanceFollowRedirects(true);
		httpConnection.setUseCaches(false);
		httpConnection.setDoOutput(true);
		httpConnection.setDoInput(true);

		try {
			httpConnection.connect();
		} catch (SocketTimeoutException te) {
			throw new IOException("Vypršel čas připojení k validátoru");
		} // zebrat zde vyjimku a predat k osetreni
		writeParametersToStream(postParameters, httpConnection.getOutputStream());
		int responseCode = httpConnection.getResponseCode();
		if (responseCode == HttpURLConnection.HTTP_OK) {
			return parseInputStreamPostData(httpConnection.getInputStream());
		} else {
			return null;
		}

	} // end callValidatorService

	/**
	 * Parses the key=value pairs, separated by '&', of the response sent by
	 * validator.
	 * 
	 * @param is
	 *            the is
	 * @return the hash map
	 */
	public static Map<String, String> parseInputStreamPostData(InputStream is) {
		if (is == null) {
			return null;
		}
		StringWriter sw = null;
		try {
			InputStreamReader reader = new InputStreamReader(is, "UTF-8");
			sw = new StringWriter(8192);
			ValidatorClientWS.copyReaderToWriter(reader, sw);
		} catch (IOException e) {
			return null;
		}
		String res = sw.toString();
		StringTokenizer tok = new StringTokenizer(res, "&");
		Map<String, String> resultMap = new HashMap<String, String>(4);
		while (tok.hasMoreTokens()) {
			String s = tok.nextToken();
			if (s == null) {
				continue;
			}
			String[] split = s.split("=");
			if ((split != null) && (split.length == 2)) {
				resultMap.put(UrlUTF8Encoder.unescape(split[0]),
						UrlUTF8Encoder.unescape(split[1]));
			}
		}
		return resultMap;
	}

	/**
	 * Write parameters to stream.
	 *
	 * @param postParameters the post parameters
	 * @param os the os
	 */
	public static void writeParametersToStream(Map<String, String> postParameters, OutputStream os)
	{
			try {
				OutputStreamWriter osw = new OutputStreamWriter(os, "UTF-8");
				boolean first = true;
				if (postParameters != null) {
					for (String param : postParameters.keySet()) {
						String value = postParameters.get(param);
						if(value == null) {
							continue;
						}
						if(!first) {
							osw.write("&");
						}
						first = false;
						osw.write(UrlUTF8Encoder.encode(param));
						osw.write("=");
						osw.write(UrlUTF8Encoder.encode(value));
					}
					osw.flush();
				} // end if
			} catch (IOException e) {
				// write errors are ignored
			}
	}

	/**
	 * Copy reader to writer.
	 *
	 * @param reader the reader
	 * @param writer the writer
	 * @return the long
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public static long copyReaderToWriter(Reader reader, Writer writer) throws IOException {
		long pocet = 0;

		char[] buffer = new char[VELIKOST_BUFFERU_COPY];

		int count;
		while ((count = reader.read(buffer, 0, VELIKOST_BUFFERU_COPY)) != -1) {
			writer.write(buffer, 0, count);
			pocet+=count;
		}
		return pocet;
	}	
	
}
