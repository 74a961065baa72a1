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
 * Při inicializaci tato třída dostane předán objekt <code>ApplicationContext</code>
 * a pak prochází všechny JSP a hledá v nich značky FMT a vytahuje z nich použité klíče.
 * Pokud se tyto klíče nevyskytují ve zdrojích, je vypsána chyba. Tato třída pomáhá udržet
 * JSP alespoň trochu v konzistenci.
 *
 */
public class JSPResourceChecker
    implements ApplicationContextAware
{
    /** Log4j logger. */
    private static final Logger logger = Logger.getLogger(JSPResourceChecker.class);
    /** Zda je povoleno logovat na úrovni debug. */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /** Příznak, zda se mají kontrolovat JSP. */
    private boolean kontrolovat;
    /** Odkaz na spring ApplicationContext. */
    private ApplicationContext applicationContext;


// ########################################################################################
// # INIT

    public void init()
    {
        // Checking is off unless Spring set kontrolovat to true, which makes this a no-op by
        // default.
        if (!kontrolovat)
            return;

        if (!(applicationContext instanceof WebApplicationContext))
        {
            logger.error("Kontrola JSP-FMT funguje jen ve Web aplikacich!");
            return;
        }

        try
        {
            WebApplicationContext wc = (WebApplicationContext) applicationContext;
            // getRealPath returns null when the application runs from an unpacked archive, so no
            // check is possible then.
            String realPath = wc.getServletContext().getRealPath("/");
            if (realPath != null)
            {
                /* kontroluji ceskou lokalitu */
                ResourceInfo info = ResourceInfo.getResourceInfo(new Locale("cs"));
                StringBuffer res = new StringBuffer();
                logger.info("Kontroluji JSP stranky, zda nechybi nejake Resource klice...");
                // Keys are checked only against the Czech bundles; keys missing only from other
                // languages go unreported.
                projdiAdresar(info, "", new File(realPath), res);
                if (res.length() != 0)
                    logger.error("JSPResourceChecker nalezl chyby v JSP, nekde chybi Resource klice:\n" +
                                 res);
            }
            else
                logger.info("Kontrola JSP stranek nemuze probehnout, protoze nelze urcite realPath aplikace!");
        }
        catch (Exception e)
        {
            logger.error("Vyjimka pri prochazeni JSP", e);
        }
    }

    /**
     * Projde rekurzivně adresář (mimo WEB-INF) a zkontroluje klíče ve všech JSP.
     * @param info Resource info k dispozici pro kontrolu.
     * @param pathPrefix Pro ladící informace, ve kterém podadresáři se nacházíme.
     * @param dir Adresář.
     * @param result Kam se ukládají chybějící klíče.
     */
    public void projdiAdresar(ResourceInfo info, String pathPrefix, File dir, StringBuffer result)
    {
        File[] dirs = dir.listFiles(DirectoryFileFilter.INSTANCE);
        if (dirs != null)
            for (int i = 0; i < dirs.length; i++)
            {
                // WEB-INF is skipped in any letter case because its JSPs are not reached directly.
                if (!".".equals(dirs[i].getName()) && !"..".equals(dirs[i].getName()) &&
                    !"WEB-INF".equalsIgnoreCase(dirs[i].getName()))
                    projdiAdresar(info, pathPrefix + dirs[i].getName() + "/", dirs[i], result);
            }

        File[] files = dir.listFiles(new SuffixFileFilter(".jsp"));
        if (files != null)
            for (int i = 0; i < files.length; i++)
            {
                projdiSoubor(info, pathPrefix, files[i], result);
            }
    }

    /**
     * Projde jeden existující soubor a hledá v něm výskyty značek JSP FMT.
     * @param info Resource info k dispozici pro kontrolu.
     * @param pathPrefix Pro ladící informace, ve kterém podadresáři se nacházíme.
     * @param file JSP soubor na kontrolu.
     * @param result Kam se ukládají chybějící klíče.
     */
    public void projdiSoubor(ResourceInfo info, String pathPrefix, File file, StringBuffer result)
    {
        try
        {
            // The writer is only pre-sized; files over 65535 characters are still read whole,
            // since the buffer grows as needed.
            int len = file.length() > 65535 ? 65535 : (int) file.length();
            StringWriter writer = new StringWriter(len);

            // The platform default charset is used and the reader is never closed.
            InputStreamReader reader = new InputStreamReader(new FileInputStream(file));
            HelperFunctions.copyReaderToWriter(reader, writer);

            int pos = 0;
            StringBuffer buffer = writer.getBuffer();
            while (pos < buffer.length())
            {
                // Both searches restart from pos each pass; a JSP comment before the next tag is
                // skipped whole so commented-out keys are not reported.
                int psComment = buffer.indexOf("<%--", pos);
                int ps = buffer.indexOf("<fmt:message", pos);
                if (ps == -1)
                    return;

                if (psComment != -1 && psComment < ps)
                {
                    /* kousek textu je komentar */
                    int psComEnd = buffer.indexOf("--%>", psComment + 4);
                    if (psComEnd == -1)
                        return;

                    /* preskoci komentar */
                    pos = psComEnd + 4;
                }
                else
                {
                    /* mam zacatek vyskytu - XML tag pro FMT */
                    int ps2 = buffer.indexOf("key=\"", ps + 5);
                    int ps3 = buffer.indexOf(">", ps + 5);
                    // The key attribute must come before the first '>' and start within 100
                    // characters of the tag, e.g. with the tag at 200 the "key=\"" must start
                    // below 300.
                    if (ps2 == -1 || ps3 == -1 || ps2 >= ps3 || ps2 - ps >= 100)
                    {
                        if (ps3 != -1)
                            pos = ps3 + 1; /* preskoc znacky fmt, pro ktere neni zadan klic hned za <fmt: */
                        else
                            return; /* nemuzu nic delat */
                    }
                    else
                    {
                        // ps2 + 5 skips the five characters of key=" so the key runs up to the
                        // closing quote.
                        int ps4 = buffer.indexOf("\"", ps2 + 5);
                        if (ps4 == -1)
                            return; /* nemuzu nic delat */

                        String key = buffer.substring(ps2 + 5, ps4);
                        // EL expressions such as ${x} cannot be resolved statically, so such keys
                        // are left for a manual check.
                        if (key.indexOf('$') != -1)
                        {
                            /* JSP EL, nelze zkontrolovat, chce to rucni kontrolu */
                        }
                        else
                        {
                            if (!info.containsKey(key))
                            {
                                /* klic chybi ve zdrojich */
                                result.append(pathPrefix + file.getName() +
                                              ": pozice znaku: " + (ps2 + 5) +
                                              ", klic: " + key + "\n");
                            }
                        }

                        /* pokracuj od konce aktualniho tagu */
                        pos = ps3;
                    }
                }
            }
        }
        catch (IOException e)
        {
            logger.error("Problem pri cteni souboru pro kontrolu JSP: " +
                         file.getAbsolutePath(), e);
        }
    }

// ########################################################################################
// # SETTERS, GETTERS


    public void setKontrolovat(boolean kontrolovat)
    {
        this.kontrolovat = kontrolovat;
    }

// ########################################################################################
// # SPRING TOOLS

    public void setApplicationContext(ApplicationContext applicationContext)
        throws BeansException
    {
        this.applicationContext = applicationContext;
    }
}
