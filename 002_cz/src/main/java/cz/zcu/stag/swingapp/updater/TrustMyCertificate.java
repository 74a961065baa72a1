/*
 * Extends the certificate check of HttpsURLConnection so that a server chain is accepted when
 * either the JVM's default trust store or the certificates bundled at CERTIFICATE_RESOURCE accept
 * it. init loads the bundled certificates through loadCertificates and puts them into an empty key
 * store. It builds one trust manager over that store and one over the default store, and picks the
 * X.509 manager from each with findX509. Both are wrapped in an anonymous manager, which becomes
 * the only trust manager of the new default socket factory. With no resource, nothing is changed.
 */
package cz.zcu.stag.swingapp.updater;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.log4j.Logger;

/**
 * Pridava k duveryhodnym certifikatum JVM certifikat(y) aktualizacniho serveru dodane s aplikaci
 * (soubor {@link #CERTIFICATE_RESOURCE} na classpath). Spojeni HTTPS updateru pak overuji server
 * proti systemovym certifikatum i proti temto certifikatum. Bez souboru zustava vychozi overovani.
 */
public class TrustMyCertificate {

	private static final Logger logger = Logger.getLogger(TrustMyCertificate.class);

	/** Certifikaty (X.509, PEM nebo DER) aktualizacniho serveru na classpath. */
	public static final String CERTIFICATE_RESOURCE = "/cz/zcu/stag/swingapp/updater/update-server.crt";

	/**
	 * Nastavi vychozi SSLSocketFactory pro HttpsURLConnection.
	 */
	public void init() throws Exception {
		// A missing resource yields an empty list, which takes the early return below and keeps
		// the JVM defaults.
		Collection<? extends java.security.cert.Certificate> certificates = loadCertificates();
		if (certificates.isEmpty()) {
			logger.info("Certifikat aktualizacniho serveru neni prilozen, plati vychozi overovani.");
			return;
		}
		KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
		// Loading with a null stream initialises an empty key store; setCertificateEntry would
		// throw KeyStoreException on a store that was never loaded.
		keyStore.load(null, null);
		int i = 0;
		for (java.security.cert.Certificate certificate : certificates) {
			// Aliases are numbered from zero (update-server-0, update-server-1, ...), so several
			// certificates in one file get separate entries instead of overwriting one alias.
			keyStore.setCertificateEntry("update-server-" + (i++), certificate);
		}
		TrustManagerFactory ownFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		ownFactory.init(keyStore);
		TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// Initialising with a null key store makes this factory use the JVM's default trust store.
		defaultFactory.init((KeyStore) null);

		final X509TrustManager own = findX509(ownFactory.getTrustManagers());
		final X509TrustManager system = findX509(defaultFactory.getTrustManagers());
		X509TrustManager combined = new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
				system.checkClientTrusted(chain, authType);
			}

			// The default store is tried first; only when it rejects the chain is the same chain
			// checked against the bundled certificates, and that check's exception is what reaches
			// the caller.
			public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
				try {
					system.checkServerTrusted(chain, authType);
				} catch (CertificateException e) {
					own.checkServerTrusted(chain, authType);
				}
			}

			// Lists the default store's issuers followed by the bundled ones, with duplicates
			// kept.
			public X509Certificate[] getAcceptedIssuers() {
				List<X509Certificate> all = new ArrayList<X509Certificate>();
				for (X509Certificate c : system.getAcceptedIssuers()) {
					all.add(c);
				}
				for (X509Certificate c : own.getAcceptedIssuers()) {
					all.add(c);
				}
				return all.toArray(new X509Certificate[all.size()]);
			}
		};
		SSLContext context = SSLContext.getInstance("TLS");
		// Null key managers and a null random source leave those parts at their defaults; only
		// trust checking is replaced.
		context.init(null, new TrustManager[] { combined }, null);
		// Applies to HttpsURLConnection instances created after this call, so init has to run
		// before the updater opens its connections.
		HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
	}

	private static Collection<? extends java.security.cert.Certificate> loadCertificates() throws Exception {
		InputStream in = TrustMyCertificate.class.getResourceAsStream(CERTIFICATE_RESOURCE);
		if (in == null) {
			return new ArrayList<java.security.cert.Certificate>();
		}
		try {
			// The stream is closed in finally whether parsing succeeds or throws.
			return CertificateFactory.getInstance("X.509").generateCertificates(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Returns the first X509TrustManager in the array; a factory without one makes init fail with
	 * IllegalStateException.
	 */
	private static X509TrustManager findX509(TrustManager[] managers) {
		for (TrustManager manager : managers) {
			if (manager instanceof X509TrustManager) {
				return (X509TrustManager) manager;
			}
		}
		throw new IllegalStateException("No X509TrustManager");
	}
}
