/*
 * Builds one TLS context that accepts both the JVM's usual certificates and those in a JKS
 * truststore bundled on the classpath, and hands the same instance to every caller. The first call
 * to getZCUSSLContext builds the context under a lock. internalGetZCUSSLContext loads the bundled
 * store, asks getKeyManager and getTrustManager for one X509 manager from the store and one from
 * the JVM defaults, and wraps each pair in a composite manager. If any step throws, it logs the
 * error and falls back to the platform default context.
 */
package cz.zcu.ssl;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.io.IOUtils;
import org.springframework.core.io.ClassPathResource;

public class ZCUX509SSLContextProvider {

    /**
     * Resolved by Spring's ClassPathResource, so the path is relative to the classpath root and
     * not to the file system.
     */
    public static final String ZCU_TRUSTSTORE_CLASSPATH = "config/ssl/zcu-truststore.jks";
    /**
     * The same array is used to check the store's integrity on load and to recover keys in the key
     * manager factory.
     */
    public static final char[] ZCU_TRUSTSTORE_PASS = "changeit".toCharArray();

    /**
     * Null until the first successful build. It is written only while LOCK is held, and is shared
     * by all callers.
     */
    private static SSLContext sslContext = null;
    private static final Object LOCK = new Object();

    /**
     * The lock makes sure only one thread runs the build. If the build returns null, the field
     * stays null and the next call tries again.
     */
    public static SSLContext getZCUSSLContext() {
        synchronized (LOCK) {
            if (sslContext == null) {
                sslContext = internalGetZCUSSLContext();
            }
        }
        return sslContext;
    }

    private static SSLContext internalGetZCUSSLContext() {
        SSLContext sslContext = null;
        try {
            // The context stays uninitialised until the init call at the end of the try block.
            sslContext = SSLContext.getInstance("TLS");
            /*
             * Initializing java key store for SSL context
             */
            InputStream inputStream = null;
            KeyStore keyStore = null;
            try {
                ClassPathResource classPathResource = new ClassPathResource(ZCU_TRUSTSTORE_CLASSPATH);
                inputStream = classPathResource.getInputStream();
                keyStore = KeyStore.getInstance("jks");
                // A missing resource, a bad password or a corrupt store throws here, which sends
                // control to the fallback in the outer catch.
                keyStore.load(inputStream, ZCU_TRUSTSTORE_PASS);
            } finally {
                // Runs even when opening or loading fails. closeQuietly ignores a null stream and
                // suppresses errors on close.
                IOUtils.closeQuietly(inputStream);
            }

            // The JVM-side managers use the platform's default algorithms, while the bundled store
            // is read with SunX509.
            String defaultKeyAlgorithm = KeyManagerFactory.getDefaultAlgorithm();
            String defaultTrustAlgorithm = TrustManagerFactory.getDefaultAlgorithm();

            /**
             * vytahneme KeyManagery a TrustManagery pro ZCU truststore
             */
            X509KeyManager customKeyManager = getKeyManager("SunX509", keyStore, ZCU_TRUSTSTORE_PASS);
            X509KeyManager jvmKeyManager = getKeyManager(defaultKeyAlgorithm, null, null);
            X509TrustManager customTrustManager = getTrustManager("SunX509", keyStore);
            X509TrustManager jvmTrustManager = getTrustManager(defaultTrustAlgorithm, null);

            /**
             * zkombinujeme managery z customniho truststoru a JVM
             * truststore
             */
            ArrayList<X509KeyManager> keyManagers = new ArrayList<>(2);
            // Each list holds the JVM manager first, then the bundled one, and this is the order
            // passed to the composite.
            keyManagers.add(jvmKeyManager);
            keyManagers.add(customKeyManager);
            CompositeX509KeyManager compositeX509KeyManager = new CompositeX509KeyManager(keyManagers);

            ArrayList<X509TrustManager> trustManagers = new ArrayList<>(2);
            trustManagers.add(jvmTrustManager);
            trustManagers.add(customTrustManager);
            CompositeX509TrustManager compositeX509TrustManager = new CompositeX509TrustManager(trustManagers);

            // a z nich super-XtrustManager to dame na SSL
            sslContext.init(new KeyManager[] { compositeX509KeyManager }, new TrustManager[] { compositeX509TrustManager }, new SecureRandom());

            // Reached only after every step above has succeeded.
            System.out.println("ZCUSSLContext successfully initialized.");
        } catch (Exception e) {
            // The caller gets a context either way, so this log line is the only sign that the
            // bundled certificates are not in use.
            System.err.println("Error while initializing ZCU SSL Context. Returning default SSLContext");
            e.printStackTrace();
            try {
                // If this also fails, the method returns null.
                sslContext = SSLContext.getDefault();
            } catch (NoSuchAlgorithmException e1) {
            }
        }
        return sslContext;
    }

    /**
     * Returns the first X509KeyManager the factory produces, or null when it produces none.
     */
    private static X509KeyManager getKeyManager(String algorithm, KeyStore keystore, char[] password) throws NoSuchAlgorithmException, UnrecoverableKeyException, KeyStoreException {
        KeyManagerFactory factory = KeyManagerFactory.getInstance(algorithm);
        factory.init(keystore, password); /*
         * keystore can be null for default
         * JVM
         */
        if (factory.getKeyManagers() != null) {
            for (KeyManager keyManager : factory.getKeyManagers()) {
                if (keyManager instanceof X509KeyManager) {
                    return (X509KeyManager) keyManager;
                }
            }
        }
        return null;
    }

    /**
     * Same search as getKeyManager, but over the trust managers.
     */
    private static X509TrustManager getTrustManager(String algorithm, KeyStore keystore) throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(algorithm);
        factory.init(keystore); /*
         * keystore can be null for default JVM
         */
        if (factory.getTrustManagers() != null) {
            for (TrustManager keyManager : factory.getTrustManagers()) {
                if (keyManager instanceof X509TrustManager) {
                    return (X509TrustManager) keyManager;
                }
            }
        }
        return null;
    }
}
