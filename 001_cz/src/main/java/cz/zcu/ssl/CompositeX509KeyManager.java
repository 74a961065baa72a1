/*
 * Routes each key-manager query through delegates kept in the order given. The alias-choosing and
 * key or chain lookups return the first non-null answer, while the two alias-listing methods join
 * every delegate's aliases into one array. The delegate list is copied once in the constructor, so
 * later changes to the caller's list have no effect here. getPrivateKey and getCertificateChain
 * each search again from the first delegate, so an alias chosen by a later delegate resolves
 * against an earlier delegate if that one also knows the alias.
 */
package cz.zcu.ssl;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.X509KeyManager;

/**
 * KeyManager skladajici vice X509KeyManageru - dotazy se postupne predavaji managerum v danem poradi a pouzije se
 * prvni nalezena odpoved. Prazdne (null) managery se preskakuji.
 */
public class CompositeX509KeyManager implements X509KeyManager {

	private final List<X509KeyManager> keyManagers;

	public CompositeX509KeyManager(List<X509KeyManager> keyManagers) {
		// Only non-null entries are copied into a fresh list, so the loops below never call a null
		// delegate; a null argument leaves the list empty, and every query then returns null.
		this.keyManagers = new ArrayList<>();
		if (keyManagers != null) {
			for (X509KeyManager keyManager : keyManagers) {
				if (keyManager != null) {
					this.keyManagers.add(keyManager);
				}
			}
		}
	}

	@Override
	public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
		for (X509KeyManager keyManager : keyManagers) {
			String alias = keyManager.chooseClientAlias(keyType, issuers, socket);
			if (alias != null) {
				return alias;
			}
		}
		return null;
	}

	@Override
	public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
		for (X509KeyManager keyManager : keyManagers) {
			String alias = keyManager.chooseServerAlias(keyType, issuers, socket);
			if (alias != null) {
				return alias;
			}
		}
		return null;
	}

	@Override
	public PrivateKey getPrivateKey(String alias) {
		for (X509KeyManager keyManager : keyManagers) {
			PrivateKey privateKey = keyManager.getPrivateKey(alias);
			if (privateKey != null) {
				return privateKey;
			}
		}
		return null;
	}

	@Override
	public X509Certificate[] getCertificateChain(String alias) {
		for (X509KeyManager keyManager : keyManagers) {
			X509Certificate[] chain = keyManager.getCertificateChain(alias);
			// A zero-length chain counts as no answer and the search goes on, e.g. delegates
			// returning [] and then [cert] yield [cert].
			if (chain != null && chain.length > 0) {
				return chain;
			}
		}
		return null;
	}

	@Override
	public String[] getClientAliases(String keyType, Principal[] issuers) {
		List<String> result = new ArrayList<>();
		for (X509KeyManager keyManager : keyManagers) {
			String[] aliases = keyManager.getClientAliases(keyType, issuers);
			if (aliases != null) {
				for (String alias : aliases) {
					result.add(alias);
				}
			}
		}
		// Aliases from different delegates are kept even when they repeat; if nothing was found
		// the result is null rather than an empty array.
		return result.isEmpty() ? null : result.toArray(new String[0]);
	}

	@Override
	public String[] getServerAliases(String keyType, Principal[] issuers) {
		List<String> result = new ArrayList<>();
		for (X509KeyManager keyManager : keyManagers) {
			String[] aliases = keyManager.getServerAliases(keyType, issuers);
			if (aliases != null) {
				for (String alias : aliases) {
					result.add(alias);
				}
			}
		}
		return result.isEmpty() ? null : result.toArray(new String[0]);
	}
}
