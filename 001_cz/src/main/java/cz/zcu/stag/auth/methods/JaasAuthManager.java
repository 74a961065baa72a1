/*
 * Authenticates a username and password through a named JAAS login context, returning an
 * ORION-type user on success and null on any LoginException. Spring calls afterPropertiesSet after
 * the setters have run. It copies the configured JAAS file to a temp file, points the JVM-wide
 * login-config property at that copy, trims the context name, and can install a TLS socket factory
 * built from a custom trust store for LDAP connections. The manager counts as enabled only while a
 * config path is set, and destroy deletes the temp copy.
 */
package cz.zcu.stag.auth.methods;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.AppUserImpl;
import cz.zcu.stag.auth.AppUserMembership;
import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.stag.auth.LoginResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.util.List;

import javax.naming.CommunicationException;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Required;

public class JaasAuthManager extends AbstractAuthManager implements InitializingBean {

    private static final Logger logger = Logger.getLogger(JaasAuthManager.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * afterPropertiesSet reads the config path, and getAppUserByPassword looks up the context name
     * in that config.
     */
    private String jaasAuthLoginConfigPath = null;
    private String jaasContextName = null;
    /**
     * Protected so the Kerberos subclass can write to it; destroy deletes only the file this field
     * references last.
     */
    protected File tempConfigFile;

    @Override
    public boolean isEnabled() {
        return !HelperFunctions.isEmpty(jaasAuthLoginConfigPath);
    }

    @Override
    public String getAuthMethodName() {
        return "jaas";
    }

    @Override
    public boolean isPasswordAuth() {
        return true;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // A missing or non-file path is only logged, so startup continues without setting the
        // login-config property.
        if (!HelperFunctions.isEmpty(jaasAuthLoginConfigPath)) {
            if (!new File(jaasAuthLoginConfigPath).isFile()) {
                logger.error("Neexistuje soubor zadany jako jaasAuthConfig: " + jaasAuthLoginConfigPath);
            } else {
                FileOutputStream fos = null;
                try {
                    // Setting the system property affects the whole JVM, and deleteOnExit removes
                    // the copy at shutdown if destroy has not already removed it.
                    tempConfigFile = File.createTempFile("cnf", "conf");
                    fos = new FileOutputStream(tempConfigFile);
                    FileUtils.copyFile(new File(jaasAuthLoginConfigPath), fos);
                    fos.close();
                    System.setProperty("java.security.auth.login.config", tempConfigFile.getAbsolutePath());
                    tempConfigFile.deleteOnExit();
                } catch (Exception e) {
                    logger.error("Chyba pri kopirovani konfiguracniho souboru", e);
                } finally {
                    IOUtils.closeQuietly(fos);
                }
            }
        }
        // Trimming before the emptiness check makes a whitespace-only name count as undefined.
        if (jaasContextName != null) {
            jaasContextName = jaasContextName.trim();
        }
        if (HelperFunctions.isEmpty(jaasContextName)) {
            logger.error("Neni definovano JAAS context name!");
        }
        initCustomSSLSocketFactory();
        logger.info("Konfigurace JaasAuthManager: " + toString());
    }

    private void initCustomSSLSocketFactory() {
        // Runs only when the trust store file exists, a password is set and no factory was built
        // before, so after a success, further calls do nothing.
        if (customSSLTrustStoreFile != null && customSSLTrustStoreFile.isFile() && !HelperFunctions.isEmpty(customSSLTrustStorePassword) && customSSLSocketFactory == null) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(customSSLTrustStoreFile);
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(fis, customSSLTrustStorePassword.toCharArray());

                // The loaded store becomes the only source of trust managers for this TLS context.
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);

                SSLContext ctx = SSLContext.getInstance("TLS");
                ctx.init(null, tmf.getTrustManagers(), null);
                customSSLSocketFactory = ctx.getSocketFactory();
                LdapCustomSSLSocketFactory.initFor(customSSLSocketFactory);
                // The property makes JNDI's LDAP provider create sockets through the named class,
                // and initFor hands that class this factory first.
                System.setProperty("java.naming.ldap.factory.socket", LdapCustomSSLSocketFactory.class.getName());
            } catch (Exception e) {
                // The failure is logged and not rethrown, so startup continues.
                logger.error("Chyba pri nacitani trust store '" + customSSLTrustStoreFile + "', pouzite bude vychozi z Javy", e);
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Deletes the temp config copy and clears the field, so a second call does nothing.
     */
    public void destroy() {
        if (tempConfigFile != null) {
            try {
                FileUtils.deleteQuietly(tempConfigFile);
            } catch (Exception ignored) {
            }
            tempConfigFile = null;
        }
    }

    @Override
    public AppUser getAppUserByPassword(String username, String password, LoginResult loginResult) {
        try {
            // The handler passes the given credentials to the login modules that the context entry
            // lists, and login throws a LoginException on rejection.
            LoginContext lc = new LoginContext(jaasContextName, new SampleCallbackHandler(username, password));
            lc.login();
            // The returned user carries the plain password as well as the username.
            return new AppUserImpl(getAuthMethodName(), getAppUserStagType(), username, password);
        } catch (LoginException le) {
            // Sorts failures for logging only: a CommunicationException cause is logged as an
            // error, a CLIENT_NOT_FOUND message is logged without its stack trace, and anything
            // else is logged with it. Each branch returns null, and exceptions other than
            // LoginException propagate.
            if (le != null && le.getCause() instanceof CommunicationException) {
                logger.error("Chyba pri komunikaci s JAAS poskytovatelem", le);
            } else if (le.getMessage() != null && le.getMessage().contains("CLIENT_NOT_FOUND")) {
                logger.info("Uzivatel '" + username + "' nebyl prihlasen pres metodu '" + getAuthMethodName() + "' - odpoved systemu: " + le.getMessage());
            } else {
                logger.info("Uzivatel '" + username + "' nebyl prihlasen pres metodu '" + getAuthMethodName() + "'", le);
            }
            return null;
        }
    }

    @Override
    public List<AppUserMembership> getAppUserMemberships(AppUser appUser) {
        return null;
    }

    @Override
    public AppUserStagType getAppUserStagType() {
        return AppUserStagType.ORION;
    }

    /**
     * Answers NameCallback and PasswordCallback from the captured credentials, and skips other
     * callback types rather than rejecting them with UnsupportedCallbackException.
     */
    private class SampleCallbackHandler implements CallbackHandler {

        private String userName;
        private String password;

        private SampleCallbackHandler(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }

        @Override
        public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
            for (int i = 0; i < callbacks.length; i++) {
                Callback cb = callbacks[i];

                if (cb instanceof NameCallback nameCallback) {
                    // predani uzivatelskeho jmena
                    nameCallback.setName(userName);

                } else if (cb instanceof PasswordCallback passwordCallback) {
                    // predani hesla
                    passwordCallback.setPassword(password.toCharArray());
                }
            }
        }
    }

    @Required
    public void setJaasAuthLoginConfigPath(String jaasAuthLoginConfigPath) {
        this.jaasAuthLoginConfigPath = jaasAuthLoginConfigPath;
    }

    @Required
    public void setJaasContextName(String jaasContextName) {
        this.jaasContextName = jaasContextName;
    }

    @Override
    public String toString() {
        return "JaasAuthManager{" +
                "jaasAuthLoginConfigPath='" + jaasAuthLoginConfigPath + '\'' +
                ", jaasContextName='" + jaasContextName + '\'' +
                '}';
    }

    /**
     * initCustomSSLSocketFactory uses these trust store settings only if both are set, and it
     * keeps the built factory so that it is created once.
     */
    private String customSSLTrustStorePassword;
    private File customSSLTrustStoreFile;
    private SSLSocketFactory customSSLSocketFactory;
    public void setCustomSSLTrustStorePassword(String customSSLTrustStorePassword) {
        this.customSSLTrustStorePassword = customSSLTrustStorePassword;
    }

    public void setCustomSSLTrustStoreFile(File customSSLTrustStoreFile) {
        this.customSSLTrustStoreFile = customSSLTrustStoreFile;
    }


}
