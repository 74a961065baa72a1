/*
 * Reuses the JAAS password login under the method name "kerberos" and adds JVM-wide Kerberos
 * settings at startup. afterPropertiesSet first runs the JAAS setup, then sets the krb5 debug
 * flag. If a Kerberos config path names an existing file, it copies that file to a temp file and
 * points java.security.krb5.conf at the copy.
 */
package cz.zcu.stag.auth.methods;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class KerberosAuthManager extends JaasAuthManager {

    private static final Logger logger = Logger.getLogger(KerberosAuthManager.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();


    private boolean kerberosDebug = false;
    private String kerberosConfPath = null;

    @Override
    public void afterPropertiesSet() throws Exception {
        // Running the parent first sets up the JAAS config copy and the trust store before any
        // Kerberos property.
        super.afterPropertiesSet();
        // Set on every start, so the flag is explicitly "false" unless kerberosDebug is true.
        System.setProperty("sun.security.krb5.debug", kerberosDebug ? "true" : "false");
        if (!HelperFunctions.isEmpty(kerberosConfPath)) {
            // A missing or non-file path is only logged, and the krb5 config property is then left
            // unset by this method.
            if (!new File(kerberosConfPath).isFile()) {
                logger.error("Neexistuje soubor zadany jako Kerberos config: " + kerberosConfPath);
            } else {
                FileOutputStream fos = null;
                try {
                    // Reuses the inherited tempConfigFile field, so a later destroy deletes this
                    // Kerberos copy.
                    tempConfigFile = File.createTempFile("cnf", "conf");
                    fos = new FileOutputStream(tempConfigFile);
                    FileUtils.copyFile(new File(kerberosConfPath), fos);
                    fos.close();
                    System.setProperty("java.security.krb5.conf", tempConfigFile.getAbsolutePath());
                    tempConfigFile.deleteOnExit();
                } catch (Exception e) {
                    logger.error("Chyba pri kopirovani konfiguracniho souboru", e);
                } finally {
                    IOUtils.closeQuietly(fos);
                }
            }
        }
    }

    @Override
    public String getAuthMethodName() {
        return "kerberos";
    }

    public void setKerberosDebug(boolean kerberosDebug) {
        this.kerberosDebug = kerberosDebug;
    }

    public void setKerberosConfPath(String kerberosConfPath) {
        this.kerberosConfPath = kerberosConfPath;
    }
}
