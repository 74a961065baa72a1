/*
 * Checks HTTP(S) reachability of web service endpoints. With a URL argument, it fetches that one
 * URL and prints its body. Without one, it probes each entry of URL_TO_TEST in parallel on a
 * thread pool and prints one OK or ERROR report per URL. Each probe goes through testURL, which
 * opens a GET connection with short timeouts. For HTTPS, testURL installs the socket factory of
 * the context from ZCUX509SSLContextProvider, so the check uses that context rather than the JVM
 * default.
 */
package cz.zcu.util.webservices;

import cz.zcu.ssl.ZCUX509SSLContextProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class SSLConnectTest {

	/**
	 * Endpoints probed when no argument is given; each entry becomes one task submitted in main.
	 */
	public static final String[] URL_TO_TEST = 	{
			
			//Servisy aplikace Theses
			"https://odevzdej.cz/system/login_form.pl",
			"https://theses.cz/auth/",

			//URL webových služeb pro systém STAG
			"https://wservice.univ-a.example/ws",
			"https://wstag.univ-b.example",
			"https://stag-ws.univ-b.example/ws",
			"https://wstag-test.univ-b.example",
			"https://stag-ws.univ-c.example/ws",
			"https://smp.univ-c.example",
			"https://stag-demo.univ-c.example/ws",
			"https://stagservices.univ-d.example/ws",
			"https://stag-ws.univ-e.example/ws",
			"https://stag-ws.univ-f.example/ws",
			"https://ws.univ-g.example/ws",
			"https://stag.univ-h.example/ws",
			"https://stag-demo.univ-h.example/ws",
			"https://stagws.univ-h.example/ws",
			"https://stag-ws.univ-i.example/ws",
			"https://portal.univ-i.example/",
			"https://portal-demo.univ-i.example/",
			"https://stagweb.univ-j.example/ws",

			//webové služby portálu
			"https://is-stag.univ-c.example/",

			"https://ginis.univ-b.example/gordic/ginis/ws/gin01stag/gin.svc",
			"https://ginis-test.univ-b.example/gordic/ginis/ws/gin01stag/gin.svc",

			"https://eregws.ksrzis.cz/Registr/NRZP2/",
			"https://sims-dev.msmt.cz/",			
	};
	
	
	
	public static void main(String[] args) throws Exception {

		System.out.println( "java version: " + System.getProperty( "java.version" ) );
		System.out.println( "java.specification.version: " + System.getProperty( "java.specification.version" ) );
		System.out.println( "java.vm.version: " + System.getProperty( "java.vm.version" ) );
	    System.out.println( "java.runtime.version: " + System.getProperty( "java.runtime.version" ) );		
		
		// With 32 core threads, all 25 listed URLs can be probed at the same time rather than one
		// after another.
		ThreadPoolExecutor tpe = new ScheduledThreadPoolExecutor(32);
		
		
		// Any non-null first argument selects single-URL mode, which runs on the main thread and
		// prints the response body instead of the status code.
		if (args.length != 0 && args[0] != null)
		{
			URL url  = new URL(args[0]);
			System.out.println(testURL(url, true));
		}
		else
		{
			for (String s : URL_TO_TEST)
			{
				// testUrlWithCatch turns every failure into printed output, so one bad URL does
				// not stop the other tasks.
				tpe.execute(() -> testUrlWithCatch(s));
			}
			
			tpe.shutdown();			
			
			// After shutdown no new tasks are accepted but queued ones still run; main waits at
			// most 60 seconds for them.
			tpe.awaitTermination(60, TimeUnit.SECONDS);
		}
	
		
	}
	
	private static void testUrlWithCatch(String s)
	{
		try
		{
			URL url  = new URL(s);
			String msg = testURL(url, false);
			// In batch mode testURL returns the status in parentheses, so a 200 response prints OK
			// (200).
			System.out.print("Testuji '"+s+"': OK "+(msg != null ? msg : "")+"\n");
		}
		catch (Exception e)
		{
			String msg = ExceptionUtils.getStackTrace(e);
			// The header and the stack trace are built into one string and written with a single
			// print call, so reports from parallel tasks do not split one URL's output.
			msg = "Testuji '"+s+"': ERROR: "+e.getMessage()+"\n"+msg+"\n"; 
			System.out.print(msg);
		}		
	}

	public static String testURL(URL url, boolean doOutput) throws IOException, NoSuchAlgorithmException, KeyManagementException {

		// The cast assumes an http or https URL; another scheme fails here with
		// ClassCastException.
		HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();

		httpConnection.setRequestMethod("GET");		
		httpConnection.setInstanceFollowRedirects(true);			
		httpConnection.setUseCaches(false);
		httpConnection.setDoInput(true);


		// Connection setup may take 3 seconds and each read 20 seconds before a
		// SocketTimeoutException.
		httpConnection.setConnectTimeout(3000);
		httpConnection.setReadTimeout(20000);
		
		
		// Only HTTPS connections get the custom socket factory; plain http uses the default.
		if (httpConnection instanceof HttpsURLConnection)
		{
			HttpsURLConnection httpsURLConnection = (HttpsURLConnection)httpConnection;
			SSLContext sslContext = ZCUX509SSLContextProvider.getZCUSSLContext();
			httpsURLConnection.setSSLSocketFactory(sslContext.getSocketFactory());				
		}
		
		try
		{
			httpConnection.connect();
		}
		catch (SocketTimeoutException te)
		{
			// Only a timeout during connect is rewrapped; a read timeout in getResponseCode
			// propagates as SocketTimeoutException.
			throw new IOException("Vypršel čas připojení");
		}		


        // An HTTP error status is returned here as a number, not thrown, so batch mode reports a
        // 404 as OK (404).
        int responseCode = httpConnection.getResponseCode();
		
		if (!doOutput)
		{
			return "("+responseCode+") ";
		}
		
		ByteArrayOutputStream os = null;
			
		if (doOutput)
		{
			os = new ByteArrayOutputStream();
			// In output mode an error status makes getInputStream throw IOException, so a body is
			// printed only for successful responses.
			copyStreamToStream(httpConnection.getInputStream(), os);
			// The body is decoded as UTF-8 whatever charset the server declares.
			String msg = "Vystup: "+os.toString(StandardCharsets.UTF_8);
			return msg;
		}
		else
		{
			return null;
		}
	}

	
	
	/**
	 * Kopíruj obsah InputStreamu {@link InputStream} do OutputStreamu {@link OutputStream}
	 * 
	 * @return počet zkopírovaných bytů
	 */
	public static long copyStreamToStream(InputStream is, OutputStream os) throws IOException
	{
		// Copies in 1024-byte chunks until read returns -1 and sums the bytes written. For
		// example, 2500 bytes take reads of 1024, 1024 and 452 and return 2500. Neither stream is
		// closed here.
		long pocet= 0;		
		byte[] bufer = new byte[1024];
		int pocetNactenych; 
		while ((pocetNactenych =is.read(bufer, 0, bufer.length)) != -1)  // Čte buffer
		{
			os.write(bufer, 0, pocetNactenych);
			pocet+=pocetNactenych;
		}
		
		return pocet;
	}	
		
	
}
