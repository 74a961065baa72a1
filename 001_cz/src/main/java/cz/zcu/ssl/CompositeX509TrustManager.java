/*
 * Accepts a chain as soon as one delegate's check returns without throwing, trying delegates in
 * the order given and stopping at the first success. When every delegate fails, the exception from
 * the last one tried is rethrown; the generic exception appears only when the list is empty.
 * getAcceptedIssuers joins the issuers of all delegates and returns an empty array when there are
 * none.
 */
package cz.zcu.ssl;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.X509TrustManager;

/**
 * TrustManager skladajici vice X509TrustManageru - certifikat je duveryhodny, pokud mu duveruje alespon jeden z nich.
 * Prazdne (null) managery se preskakuji.
 */
public class CompositeX509TrustManager implements X509TrustManager {

	private final List<X509TrustManager> trustManagers;

	public CompositeX509TrustManager(List<X509TrustManager> trustManagers) {
		// Null entries are dropped here, so a list holding only nulls behaves like an empty one:
		// both checks then throw the generic exception.
		this.trustManagers = new ArrayList<>();
		if (trustManagers != null) {
			for (X509TrustManager trustManager : trustManagers) {
				if (trustManager != null) {
					this.trustManagers.add(trustManager);
				}
			}
		}
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		CertificateException last = null;
		for (X509TrustManager trustManager : trustManagers) {
			try {
				trustManager.checkClientTrusted(chain, authType);
				return;
			} catch (CertificateException e) {
				// Only CertificateException is caught; any other exception from a delegate leaves
				// the method at once, and the remaining delegates are not tried.
				last = e;
			}
		}
		throw last != null ? last : new CertificateException("Zadny TrustManager neduveruje certifikatu");
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		CertificateException last = null;
		for (X509TrustManager trustManager : trustManagers) {
			try {
				trustManager.checkServerTrusted(chain, authType);
				return;
			} catch (CertificateException e) {
				last = e;
			}
		}
		throw last != null ? last : new CertificateException("Zadny TrustManager neduveruje certifikatu");
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		List<X509Certificate> result = new ArrayList<>();
		for (X509TrustManager trustManager : trustManagers) {
			X509Certificate[] issuers = trustManager.getAcceptedIssuers();
			if (issuers != null) {
				for (X509Certificate issuer : issuers) {
					result.add(issuer);
				}
			}
		}
		return result.toArray(new X509Certificate[0]);
	}
}
