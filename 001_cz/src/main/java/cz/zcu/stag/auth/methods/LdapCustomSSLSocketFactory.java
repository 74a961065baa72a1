package cz.zcu.stag.auth.methods;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSL socket factory pro LDAP (JNDI) s vlastnim trust storem. JNDI vytvari tovarnu podle jmena tridy
 * (vlastnost java.naming.ldap.factory.socket) volanim {@link #getDefault()}, proto se tovarna
 * sestavena z trust storu nejprve preda metodou {@link #initFor(SSLSocketFactory)}; vsechna spojeni
 * pak deleguje na ni.
 */
public class LdapCustomSSLSocketFactory extends SSLSocketFactory {

	private static volatile SSLSocketFactory delegate;

	private final SSLSocketFactory factory;

	private LdapCustomSSLSocketFactory(SSLSocketFactory factory) {
		this.factory = factory;
	}

	/**
	 * Nastavi tovarnu, na kterou se budou delegovat spojeni.
	 */
	public static void initFor(SSLSocketFactory sslSocketFactory) {
		delegate = sslSocketFactory;
	}

	/**
	 * Volano JNDI; bez nastavene tovarny se pouzije vychozi SSL tovarna Javy.
	 */
	public static SocketFactory getDefault() {
		SSLSocketFactory f = delegate;
		return new LdapCustomSSLSocketFactory(f != null ? f : (SSLSocketFactory) SSLSocketFactory.getDefault());
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return factory.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return factory.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket() throws IOException {
		return factory.createSocket();
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
		return factory.createSocket(s, host, port, autoClose);
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return factory.createSocket(host, port);
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return factory.createSocket(host, port, localHost, localPort);
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return factory.createSocket(host, port);
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return factory.createSocket(address, port, localAddress, localPort);
	}
}
