/*
 * Passes named messages between portlets through the session and lets each reader notice a message
 * only once. A sender stores a PortletMessage under its name in the application scope of a portlet
 * session, or in an HttpSession, and raises its time flag one above the message it replaces. A
 * reader calls getMessage with its own time-flag attribute name. The stored PortletTimeFlag
 * remembers the last flag that reader saw, so the message is returned only when the flag has
 * changed. getMessageClass instead hands a message to the first class that asks for it.
 */
package cz.zcu.stag.portlets.messaging;

import cz.zcu.wrappers.GenericSession;
import cz.zcu.wrappers.impl.GenericPortletSession;

import javax.portlet.PortletException;
import javax.portlet.PortletSession;
import javax.servlet.http.HttpSession;

public class PortletMessageHelper {

    /**
     * Each message name equals its constant's name and serves as the session attribute key under
     * which the message is stored and looked up, so sender and reader must use the same constant.
     */
    public static final String MSG_USER_ZMENA_ROLE = "MSG_USER_ZMENA_ROLE";
    public static final String MSG_PREDMET = "MSG_PREDMET";

    public static final String MSG_TERMIDNO_STUDENTI_NA_TERMINU_NEW = "MSG_TERMIDNO_STUDENTI_NA_TERMINU_NEW";
    public static final String MSG_REGISTRACE_NA_Z_TERMINU = "MSG_REGISTRACE_NA_Z_TERMINU";
    public static final String MSG_TERMIDNO_STUDENTI_NA_TERMINU = "MSG_TERMIDNO_STUDENTI_NA_TERMINU";
    public static final String MSG_TERMIDNO_ZNAMKY = "MSG_TERMIDNO_ZNAMKY";
    public static final String MSG_TERMIDNO_UPDATE_TERMINU = "MSG_TERMIDNO_UPDATE_TERMINU";
    public static final String MSG_TERMIDNO_SMAZANI_TERMINU = "MSG_TERMIDNO_SMAZANI_TERMINU";
    public static final String MSG_TERMIDNO_UPDATE_TERMINU_V_GRUPE = "MSG_TERMIDNO_UPDATE_TERMINU_V_GRUPE";
    public static final String MSG_TERMIDNO_NOVY_TERMIN_DO_GRUPY = "MSG_TERMIDNO_NOVY_TERMIN_DO_GRUPY";
    public static final String MSG_TERMIDNO_NOVY_TERMIN_DO_NOVE_GRUPY = "MSG_TERMIDNO_NOVY_TERMIN_DO_NOVE_GRUPY";
    public static final String MSG_NATEIDNO_KOPIE_SKUPINY = "MSG_NATEIDNO_KOPIE_SKUPINY";
    public static final String MSG_TERMIDNO_KOPIROVANI_TERMINU = "MSG_TERMIDNO_KOPIROVANI_TERMINU";
    public static final String MSG_IDNO_EMAIL_STUDENTUM_NA_TERMINU = "MSG_IDNO_EMAIL_STUDENTUM_NA_TERMINU";
    public static final String MSG_RELOAD_SEZNAM_TERMINU = "MSG_RELOAD_SEZNAM_TERMINU";

    public static final String MSG_UCITEL_PRACOVISTE = "MSG_UCITEL_PRACOVISTE";
    public static final String MSG_KPREDZAPIS_KROUZEK_ROK = "MSG_KPREDZAPIS_KROUZEK_ROK";
    public static final String MSG_KPREDZAPIS_KROUZEK = "MSG_KPREDZAPIS_KROUZEK";
    public static final String MSG_PREDZAPIS_RELOAD_FROM_DB = "MSG_PREDZAPIS_RELOAD_FROM_DB";
    public static final String MSG_KROUZK_PREDZ_RELOAD_FROM_DB = "MSG_KROUZK_PREDZ_RELOAD_FROM_DB";
    public static final String MSG_EVALUACE_RELOAD_FROM_DB = "MSG_EVALUACE_RELOAD_FROM_DB";
    public static final String MSG_UPDATE_OSOBNICH_UDAJU = "MSG_UPDATE_OSOBNICH_UDAJU";
    public static final String MSG_ZNAMKY_PREDMET = "MSG_ZNAMKY_PREDMET";
    public static final String MSG_ZNAMKY_RA = "MSG_ZNAMKY_RA";
    public static final String MSG_ROK_CHANGE = "MSG_ROK_CHANGE";
    public static final String MSG_RELOAD_VSP = "MSG_RELOAD_VSP";

    public static final String MSG_PREDZAPIS_PREDMET = "MSG_PREDZAPIS_PREDMET";
    public static final String MSG_PREDZAPIS_STPLIDNO = "MSG_PREDZAPIS_STPLIDNO";
    public static final String MSG_PREDZAPIS_BLOK = "MSG_PREDZAPIS_BLOK";
    public static final String MSG_FAKULTA_STPRIDNO_OBORIDNO_STPLIDNO_BLOKIDNO = "MSG_FAKULTA_STPRIDNO_OBORIDNO_STPLIDNO_BLOKIDNO";
    public static final String MSG_STUDIJNI_PROGRAM = "MSG_STUDIJNI_PROGRAM";

    public static final String MSG_TERMIDNO_ZMEN_TERMIN_GRUPY = "MSG_TERMIDNO_ZMEN_TERMIN_GRUPY";

    public static final String MSG_UCITEL_ZMENA_ROLE = "MSG_UCITEL_ZMENA_ROLE";

    public static final String MSG_OSOBNI_CISLO = "MSG_OSOBNI_CISLO";
    
    /**
     * Ulozi zpravu do aplikacni session; casovy priznak zvysi oproti predchozi zprave.
     * @param portletSession Portlet session
     * @param message Message
     */
    public static void sendMessage(PortletSession portletSession, PortletMessage message){
        // A null session or a null message is ignored silently, so nothing is stored and no flag
        // changes.
        if(portletSession==null || message==null){
            return;
        }
        // The replaced message supplies the counter: if it carries flag 4, the new message gets 5
        // before overwriting it, so readers that saw 4 will see a change. With no previous message
        // the new one keeps whatever flag it was built with. An attribute of another type under
        // this name makes the cast throw ClassCastException.
        PortletMessage oldMessage = (PortletMessage)portletSession.getAttribute(message.getName(), PortletSession.APPLICATION_SCOPE);
        if(oldMessage!=null){
            message.setTimeFlag(oldMessage.getTimeFlag()+1);
        }
        portletSession.setAttribute(message.getName(), message, PortletSession.APPLICATION_SCOPE);
    }

    /**
     * Ulozi zpravu do aplikacni session; casovy priznak zvysi oproti predchozi zprave.
     * @param portletSession Portlet session
     * @param message Message
     */
    public static void sendMessage(GenericSession portletSession, PortletMessage message){
        if(portletSession==null || message==null){
            return;
        }
        // Follows the same increment rule as the PortletSession variant, but goes through the
        // GenericSession application-scope accessors.
        PortletMessage oldMessage = (PortletMessage)portletSession.getAttributeAppScope(message.getName());
        if(oldMessage!=null){
            message.setTimeFlag(oldMessage.getTimeFlag()+1);
        }
        portletSession.setAttributeAppScope(message.getName(), message);
    }

    /**
     * Ulozi zpravu do HTTP session; casovy priznak zvysi oproti predchozi zprave.
     * @param portletSession HTTP session
     * @param message Message
     */
    public static void sendServletMessage(HttpSession portletSession, PortletMessage message){
        if(portletSession==null || message==null){
            return;
        }
        // Applies the same increment rule to plain HttpSession attributes, for senders that only
        // have a servlet session.
        PortletMessage oldMessage = (PortletMessage)portletSession.getAttribute(message.getName());
        if(oldMessage!=null){
            message.setTimeFlag(oldMessage.getTimeFlag()+1);
        }
        portletSession.setAttribute(message.getName(), message);
    }

    /**
     * Zkontroluje zda se zaslala zprava. Je-li zaslana, vrati danou zpravu, jinak vrati null.
     * @param portletSession Portlet session
     * @param messageName Jmeno zpravy
     */
    public static PortletMessage getMessage(PortletSession portletSession, String messageName, String timeFlagName) throws PortletException{
        // Wraps the raw session in GenericPortletSession and applies the time-flag check of the
        // GenericSession variant.
        return getMessage(new GenericPortletSession(portletSession), messageName, timeFlagName);
    }

    /**
     * Zkontroluje zda se zaslala zprava. Je-li zaslana, vrati danou zpravu, jinak vrati null.
     * @param portletSession Portlet session
     * @param messageName Jmeno zpravy
     */
    public static PortletMessage getMessage(GenericSession portletSession, String messageName, String timeFlagName) throws PortletException{
        // The session must not be null here, because unlike sendMessage there is no guard; only
        // the message itself is read from application scope.
        Object o = portletSession.getAttributeAppScope(messageName);
        if(o == null){
            return null;
        }
        
        PortletMessage message = (PortletMessage) o;
        PortletTimeFlag timeFlag;
        // The reader's own marker is kept under timeFlagName through getAttribute rather than the
        // application-scope accessor. A new marker starts at UNDEF (0) and is stored at once, so
        // it persists between calls.
        if((timeFlag=(PortletTimeFlag)portletSession.getAttribute(timeFlagName)) == null){
            timeFlag = new PortletTimeFlag();
            portletSession.setAttribute(timeFlagName, timeFlag);
        }
        // Trace: the marker is 0 and the message flag is 2, so the message is returned and the
        // marker becomes 2. The next call sees 2 == 2 and returns null until a sender stores flag
        // 3. A message whose flag is 0 is never returned to a fresh reader.
        if(timeFlag.getTimeFlag()!=message.getTimeFlag()){
            timeFlag.setTimeFlag(message.getTimeFlag());
        }else{
            message = null;
        }
        return message;
    }

    /**
     * Vrati zpravu jen pokud jeste nebyla prirazena zadne tride (a priradi ji dane tride), jinak vrati null.
     * @param portletSession Portlet session
     * @param messageName Jmeno zpravy
     * @param cl Trida, ktere se zprava priradi
     */
    public static PortletMessage getMessageClass(PortletSession portletSession, String messageName, Class cl) throws PortletException{
        // The message is looked up in application scope; if none is stored, the result is null.
        PortletMessage message = (PortletMessage) portletSession.getAttribute(messageName, PortletSession.APPLICATION_SCOPE);
        if(message == null){
            return null;
        }
        // The first caller claims the message by stamping its class on it and gets it back. Every
        // later call returns null, whether it passes the same class or another.
        if(message.getAClass()==null){
            message.setAClass(cl);
        }else if(message.getAClass().equals(cl)){
            message = null;
        }else{
            message = null;
        }
        return message;
    }
}
