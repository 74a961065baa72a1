package cz.zcu.logging.impl.processors;

import cz.zcu.logging.LogItem;
import cz.zcu.logging.LogItemProcessor;
import cz.zcu.logging.LogLevel;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.Zprava;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.util.common.SilentException;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.resources.ValueLocalized;
import cz.zcu.util.spring.context.FaultTolerantServletContextLoaderListener;
import cz.zcu.wrappers.GenericRequest;

import java.sql.SQLTimeoutException;
import java.sql.SQLTransientConnectionException;

import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.springframework.dao.NonTransientDataAccessResourceException;
import org.springframework.dao.QueryTimeoutException;

/**
 * Procesor událostí, který z nich dle úrovně a obsahu vytváří chybové a informační hlášky
 * pro uživatele a ukládá je do requestu, případně do atributů události.
 */
public class LogItemToRequestZpravyProcessor implements LogItemProcessor
{

    /**
     * Hlavní metoda, která vyhodnocuje LogItem, tedy zachycenou událost v aplikaci.
     */
    @Override
    public LogItem processLogItem(LogItem logItem)
    {
        // Default is to store the message in the current request and not in the item's attributes.
        return processLogItem(logItem, true, false);
    }

    /**
     * The attributes flag is used only when saveZpravaToRequest is false, because request storage
     * takes precedence.
     */
    public LogItem processLogItem(LogItem logItem, boolean saveZpravaToRequest, boolean saveZpravaToLogAttributes)
    {
        // nechceme zobrazovat uživateli hlášku, pokud je uveden atribut "no_user_message", může být nastaven při zalogování
        if (logItem.getAttributes().containsKey("no_user_message"))
        {
            // No message is created at all, not even a hidden one.
            return logItem;
        }

        // Starts true. It is cleared by a temporary database outage, an ignored exception class or
        // stack-trace substring, or an error logged without a throwable.
        boolean zobrazitHlaseniOChybach = true;

        ValueLocalized userMessage = logItem.getUserMessage();

        Zprava zprava = null;                                       // cílové hlášení typu Zprava
        LogLevel logLevel = logItem.getLogLevel();                  // dle úrovně zalogování události poznáme typ hlášení
        Throwable eventThrowable = logItem.getEventThrowable();

        // hlášku vytváříme jen při zadané uživatelské zprávě nebo při chybě s výjimkou
        if (userMessage != null || (eventThrowable != null && (logLevel == LogLevel.ERROR || logLevel == LogLevel.FATAL)))
        {
            // USER_ERROR and INFO reach the branches below only with a non-null userMessage,
            // because the condition above accepts a throwable alone only for ERROR and FATAL.
            if (logLevel == LogLevel.ERROR || logLevel == LogLevel.FATAL)
            {
                // pokud máme zadaný ValueLocalized text, který chceme uživateli zobrazit, tak nepoužijeme ten z event Throwable...

                if (userMessage == null || HelperFunctions.isEmpty(userMessage.getValueCs()))
                {
                    // A supplied user message with an empty Czech text is treated as missing and
                    // replaced here, but only when there is a throwable.
                    if (eventThrowable != null)
                    {
                        // Any database exception gets the generic database message. When the
                        // problem is not permanent, it becomes the "database not started" message
                        // and error reporting is turned off.
                        if (FaultTolerantServletContextLoaderListener.containsAnyDatabaseException(logItem.getEventThrowable()))
                        {
                            userMessage = ResourceInfo.getValueLocalizedString("common.Aplikace.DB.chyba");
                            if (!FaultTolerantServletContextLoaderListener.containsPermanentDatabaseProblemException(eventThrowable))
                            {
                                userMessage = ResourceInfo.getValueLocalizedString("common.Aplikace.Nenabehla.Databaze");
                                zobrazitHlaseniOChybach = false;
                            }
                        } else
                        {
                            // zprávu výjimky zkrátíme na nejvýše 250 znaků
                            String exceptionMessage = HelperFunctions.omezDelkuStringu(eventThrowable.getMessage(), 250);
                            if (exceptionMessage != null)
                            {
                                // některé informace k chybě v hlášeních radši nedáváme pro uživatele (příliš velká závislost na technických podrobnostech)...
                                boolean jeOk = true;
                                // Any denied substring blanks the whole detail. For example, a
                                // message containing "ORA-" yields the generic application error
                                // with an empty detail.
                                for (String deniedSubstring : DENIED_MESSAGE_SUBSTRINGS)
                                {
                                    if (exceptionMessage.contains(deniedSubstring))
                                    {
                                        jeOk = false;
                                        break;
                                    }
                                }
                                if (!jeOk)
                                {
                                    exceptionMessage = "";
                                }
                            }
                            // oznamme hlášku, že v aplikaci došlo k chybě
                            userMessage = ResourceInfo.getValueLocalizedFormattedString("common.Chyba.Aplikace", exceptionMessage);
                        }
                    }
                }

                // u ignorovaných výjimek a textů v zásobníku volání nezobrazit hlášení o chybách
                if (eventThrowable != null)
                {
                    // The full stack trace includes "Caused by" sections, so the substring check
                    // also finds wrapped exceptions such as a nested ClientAbortException.
                    String message = extractStackTrace(eventThrowable);
                    for (Class ignoredExceptionClass : IGNORED_EXCEPTION_CLASSES)
                    {
                        // indexOfType walks the whole cause chain and also matches subclasses of
                        // the listed classes.
                        if (ExceptionUtils.indexOfType(eventThrowable, ignoredExceptionClass) != -1)
                        {
                            zobrazitHlaseniOChybach = false;
                            break;
                        }
                    }
                    // The substring scan is skipped once reporting is already off.
                    if (message != null && zobrazitHlaseniOChybach)
                    {
                        for (String ignoredString : IGNORED_SUBSTRINGS)
                        {
                            if (message.contains(ignoredString))
                            {
                                zobrazitHlaseniOChybach = false;
                                break;
                            }
                        }
                    }
                } else
                {
                    // pokud systém logoval chybu bez Throwable, tak nezobrazit hlášení o chybách...
                    zobrazitHlaseniOChybach = false;
                }

                // The throwable is kept on the message even when reporting is switched off.
                Chyba chyba = new Chyba(eventThrowable, userMessage);
                chyba.setZobrazitHlaseniOChybach(zobrazitHlaseniOChybach);
                zprava = chyba;
                if (!zobrazitHlaseniOChybach)
                {
                    // Set only when reporting is off; a missing attribute means reporting stays
                    // on.
                    logItem.getAttributes().put("zobrazitHlaseniOChybach", false);
                }
            } else if (logLevel == LogLevel.USER_ERROR)
            {
                // A user error is the user's own mistake, so reporting is always off.
                Chyba chyba = new Chyba(userMessage);
                chyba.setZobrazitHlaseniOChybach(false);    // nezobrazit hlášení o chybách, hláška samotná "chyba" je uživatelská...
                zprava = chyba;
            } else if (logLevel == LogLevel.INFO)
            {
                zprava = new Informace(userMessage);
            }

            // Any other level leaves zprava null, and nothing is stored.
            if (zprava != null)
            {
                // v fazi zalogovani jsme pridali atribut, ze text je bezpecny z hlediska HTML, ke zprave tuto informaci prenesme
                if (logItem.getAttributes().containsKey("msg_html_safe"))
                {
                    zprava.setTextHTMLSafe(true);
                }

                if (saveZpravaToRequest)
                {
                    // The lookup order is GenericRequest, PortletRequest, HttpServletRequest, and
                    // only the first one found receives the message. If none is present, the
                    // message is dropped, and it is not put into the attributes either.
                    if (logItem.getAttributes().get(GenericRequest.class.getName()) != null)
                    {
                        GenericRequest genericRequest = (GenericRequest) logItem.getAttributes().get(GenericRequest.class.getName());
                        ZpravyBean.pridejZpravu(genericRequest, zprava);

                    } else if (logItem.getAttributes().get(PortletRequest.class.getName()) != null)
                    {
                        PortletRequest portletRequest = (PortletRequest) logItem.getAttributes().get(PortletRequest.class.getName());
                        ZpravyBean.pridejZpravu(portletRequest, zprava);

                    } else if (logItem.getAttributes().get(HttpServletRequest.class.getName()) != null)
                    {
                        HttpServletRequest httpServletRequest = (HttpServletRequest) logItem.getAttributes().get(HttpServletRequest.class.getName());
                        ZpravyBean.pridejZpravu(httpServletRequest, zprava);
                    }
                } else if (saveZpravaToLogAttributes)
                {
                    // Stored under the Zprava class name so that a later consumer can retrieve it.
                    logItem.getAttributes().put(Zprava.class.getName(), zprava);
                }
            }
        }

        return logItem;
    }

    /**
     * Výjimky, při jejichž výskytu se nezobrazuje hlášení o chybách.
     */
    public static final Class[] IGNORED_EXCEPTION_CLASSES =
            {
                    SilentException.class,
                    NonTransientDataAccessResourceException.class,
                    QueryTimeoutException.class,
                    SQLTransientConnectionException.class,
                    SQLTimeoutException.class,
            };

    /**
     * Matched against the whole stack trace text, not just the exception message.
     */
    public static final String[] IGNORED_SUBSTRINGS =
            {
                    "ORA-28000",                // účet je zablokován
                    "ORA-01013",                // zrušen uživatelem
                    "ORA-01000",                // příliš mnoho otevřených kurzorů
                    "zatížená. Opakujte svůj požadavek",
                    "org.apache.catalina.connector.ClientAbortException",       // klient přerušil spojení
                    "org.apache.coyote.CloseNowException",
                    "org.apache.coyote.http2.Http2Exception",
                    "MultipartRequestParseException",
            };

    /**
     * Matched only against the exception message; a match blanks the detail shown to the user.
     */
    public static final String[] DENIED_MESSAGE_SUBSTRINGS =
            {
                    "ORA-",
            };

    /**
     * Returns "" for null, so callers never receive null.
     */
    private String extractStackTrace(Throwable eventThrowable)
    {
        return eventThrowable == null ? "" : ExceptionUtils.getStackTrace(eventThrowable);
    }

}
