/*
 * Scans the web application's JSP files for fmt:message keys that have no entry in the Czech
 * resources and logs all misses in one error. Spring sets the context and the kontrolovat flag,
 * then init runs the scan. projdiAdresar walks the directory tree depth-first and hands each .jsp
 * file to projdiSoubor. projdiSoubor appends every unknown key to the shared StringBuilder.
 */
package cz.zcu.util.resources;

import cz.zcu.portlets.HelperFunctions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Locale;

import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.web.context.WebApplicationContext;

/**
 * Kontrola, zda nechybi pro nejake klice Resource definice
 */
public class JSPResourceChecker implements ApplicationContextAware {
    
    private final static Logger logger = Logger.getLogger(JSPResourceChecker.class);
    /**
     * Read once at class load, so later changes to the log level do not affect it.
     */
    private final static boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Defaults to false, and then init does nothing.
     */
    private boolean kontrolovat;
    private ApplicationContext applicationContext;

    public JSPResourceChecker() {
    }
    
    /**
     * Needs setApplicationContext and setKontrolovat first. Any exception during the scan is
     * logged here and not rethrown, so startup goes on.
     */
    public void init() {
        if (!kontrolovat) return;
        if (!(applicationContext instanceof WebApplicationContext)) {
            logger.error("Kontrola JSP-FMT funguje jen ve Web aplikacich!");
            return;
        }
        try {
            WebApplicationContext wc = (WebApplicationContext)applicationContext;
            // getRealPath returns null when the application is not unpacked on disk, and then no
            // check can run.
            String realPath = wc.getServletContext().getRealPath("/");
            if (realPath != null) {
                // Keys are checked only against the Czech resources, so a key present only in
                // another language still counts as found.
                ResourceInfo info = ResourceInfo.getResourceInfo(new Locale("cs"));
                StringBuilder res = new StringBuilder();
                logger.info("Kontroluji JSP stranky, zda nechybi nejake Resource klice...");
                projdiAdresar(info, "", new File(realPath), res);
                if (res.length()!=0) {
                    logger.error("JSPResourceChecker nalezl chyby v JSP, nekde chybi Resource klice:\n"+res);
                }
            } else
                logger.info("Kontrola JSP stranek nemuze probehnout, protoze nelze urcite realPath aplikace!");
        } catch (Exception e) {
            logger.error("Vyjimka pri prochazeni JSP", e);
        }
    }

    public void projdiAdresar(ResourceInfo info, String pathPrefix, File dir, StringBuilder result) {
        // Subdirectories are handled before the files of the current directory, so misses are
        // reported in that order.
        File[] dirs = dir.listFiles((java.io.FileFilter) DirectoryFileFilter.INSTANCE);
        if (dirs != null) {
            for (int i=0; i<dirs.length; ++i) {
                if (".".equals(dirs[i].getName()))
                    continue;
                if ("..".equals(dirs[i].getName()))
                    continue;
                // WEB-INF is skipped at every depth, not only at the root.
                if ("WEB-INF".equalsIgnoreCase(dirs[i].getName()))
                    continue;
                projdiAdresar(info, pathPrefix+dirs[i].getName()+"/", dirs[i], result);
            }
        }
        File[] files = dir.listFiles((java.io.FileFilter) new SuffixFileFilter(".jsp"));
        if (files != null) {
            for (int i=0; i<files.length; ++i) {
                projdiSoubor(info, pathPrefix, files[i], result);   
            }
        }   
    }
    
    public void projdiSoubor(ResourceInfo info, String pathPrefix, File file, StringBuilder result) {
        try {
            // The file length only sets the initial buffer capacity, capped at 65535. Larger files
            // are still read in full.
            int len = file.length()>65535 ? 65535 : (int)file.length();
            StringWriter writer = new StringWriter(len);
            InputStreamReader reader = new InputStreamReader(new FileInputStream(file));
            HelperFunctions.copyReaderToWriter(reader, writer);
            int pos = 0;
            int ps, ps2, ps3;
            StringBuffer buffer = writer.getBuffer();
            while (pos < buffer.length()) {
                // Each pass finds the next JSP comment and the next fmt:message tag. A comment
                // that starts first is jumped over whole, so tags inside it are ignored.
                int psComment = buffer.indexOf("<%--", pos);
                ps = buffer.indexOf("<fmt:message", pos);
                if (ps == -1) {
                    return;                    
                } else if (psComment != -1 && psComment < ps) {
                    int psComEnd = buffer.indexOf("--%>", psComment+4);
                    if (psComEnd == -1) {
                        return;
                    }
                    pos = psComEnd + 4;
                } else {
                    // The key attribute counts only if it starts before the tag's first '>' and
                    // less than 100 characters after the tag start. For <fmt:message key="a.b"/>
                    // at offset 0, ps2 is 13 and the key starts at 18.
                    ps2 = buffer.indexOf("key=\"", ps+5);
                    ps3 = buffer.indexOf(">", ps+5);
                    if (ps2 == -1 || ps3 == -1 || ps2>=ps3 || ps2-ps>=100) {
                        // A tag without a usable key is skipped past its '>'. Without any '>'
                        // later in the file, the scan of the file ends.
                        if (ps3 != -1) {
                            pos = ps3+1;
                            continue;
                        }
                        return;
                    }
                    int ps4 = buffer.indexOf("\"", ps2+5);
                    if (ps4 == -1) return;
                    String key = buffer.substring(ps2+5, ps4);
                    // Keys with '$' come from expressions and are skipped. The reported position
                    // is the character offset where the key text starts.
                    if (key.indexOf('$')==-1 && !info.containsKey(key)) { // klice obsahujici $ se nekontroluji
                        result.append(pathPrefix+file.getName()+": pozice znaku: "+(ps2+5)+", klic: "+key+"\n" );
                    }
                    // The scan resumes at the tag's '>', so the next search starts after this tag.
                    pos = ps3;
                }
            }
        } catch (IOException e) {
            logger.error("Problem pri cteni souboru pro kontrolu JSP: "+file.getAbsolutePath(), e);
        }
    }

    public void setKontrolovat(boolean kontrolovat) {
        this.kontrolovat = kontrolovat;
    }

    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }
}
