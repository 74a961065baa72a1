// Stand-in for the key store of the university's SAML service provider and of the identity provider stand-in (no key may be in the project): a key pair and a self-signed certificate made at each start.
package cz.zcu.stubs.saml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.security.auth.x500.X500Principal;

/**
 * A key store in memory with one RSA key pair under the given alias and password and its
 * self-signed certificate (X.509, valid for a year, SHA256withRSA), made anew at each start. The
 * service provider's key manager (WEB-INF/areas/saml.xml) signs its requests with it; the identity
 * provider stand-in signs its assertions with its own. The certificate is written in DER here, so
 * that no particular version of a crypto library is needed.
 */
public final class GeneratedKeyStore {

	/** AlgorithmIdentifier sha256WithRSAEncryption (1.2.840.113549.1.1.11) with NULL parameters */
	private static final byte[] SHA256_WITH_RSA = {0x30, 0x0d, 0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x01, 0x0b, 0x05, 0x00};

	private GeneratedKeyStore() {
	}

	public static KeyStore create(String alias, String password, String commonName) throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair keyPair = generator.generateKeyPair();
		byte[] name = new X500Principal("CN=" + commonName).getEncoded();
		long now = System.currentTimeMillis();
		byte[] tbs = der(0x30,
				der(0xa0, der(0x02, new byte[]{2})),
				der(0x02, BigInteger.valueOf(now).toByteArray()),
				SHA256_WITH_RSA,
				name,
				der(0x30, time(new Date(now - 60_000L)), time(new Date(now + 365L * 24 * 3600 * 1000))),
				name,
				keyPair.getPublic().getEncoded());
		Signature signature = Signature.getInstance("SHA256withRSA");
		signature.initSign(keyPair.getPrivate());
		signature.update(tbs);
		byte[] signed = signature.sign();
		byte[] bits = new byte[signed.length + 1];
		System.arraycopy(signed, 0, bits, 1, signed.length);
		byte[] encoded = der(0x30, tbs, SHA256_WITH_RSA, der(0x03, bits));
		Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
		KeyStore keyStore = KeyStore.getInstance("JKS");
		keyStore.load(null, null);
		keyStore.setKeyEntry(alias, keyPair.getPrivate(), password.toCharArray(), new Certificate[]{certificate});
		return keyStore;
	}

	private static byte[] time(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return der(0x17, format.format(date).getBytes(StandardCharsets.US_ASCII));
	}

	/** a DER element of the tag with the parts as its content */
	private static byte[] der(int tag, byte[]... parts) {
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		for (byte[] part : parts) {
			content.writeBytes(part);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(tag);
		int length = content.size();
		if (length < 0x80) {
			out.write(length);
		} else {
			byte[] bytes = BigInteger.valueOf(length).toByteArray();
			int skip = bytes[0] == 0 ? 1 : 0;
			out.write(0x80 | (bytes.length - skip));
			out.write(bytes, skip, bytes.length - skip);
		}
		out.writeBytes(content.toByteArray());
		return out.toByteArray();
	}
}
