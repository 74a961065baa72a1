package cz.zcu.util.webservices;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * SSLSocketFactory, ktera duveruje vsem certifikatum serveru (nekontroluje je).
 *
 * POZOR: jen pro vyvojove stroje (napr. pripojeni k testovacim serverum s certifikatem podepsanym sebou samym),
 * nikdy pro produkci.
 */
public class TrustingAllSSLSocketFactory {

	private static SSLSocketFactory trustingAllSSLSocketFactory;

	private TrustingAllSSLSocketFactory() {
	}

	/**
	 * @return sdilena SSLSocketFactory duverujici vsem certifikatum
	 * @throws IllegalStateException SSL kontext nelze vytvorit
	 */
	public static synchronized SSLSocketFactory getTrustingAllSSLSocketFactory() {
		if (trustingAllSSLSocketFactory == null) {
			TrustManager[] trustAll = new TrustManager[]{new X509TrustManager() {
				@Override
				public void checkClientTrusted(X509Certificate[] chain, String authType) {
				}

				@Override
				public void checkServerTrusted(X509Certificate[] chain, String authType) {
				}

				@Override
				public X509Certificate[] getAcceptedIssuers() {
					return new X509Certificate[0];
				}
			}};
			try {
				SSLContext sslContext = SSLContext.getInstance("TLS");
				sslContext.init(null, trustAll, new SecureRandom());
				trustingAllSSLSocketFactory = sslContext.getSocketFactory();
			} catch (GeneralSecurityException e) {
				throw new IllegalStateException("Nelze vytvorit SSL kontext: " + e.getMessage(), e);
			}
		}
		return trustingAllSSLSocketFactory;
	}
}
