package cz.zcu.stag.portlets.messaging;

import cz.zcu.wrappers.GenericSession;
import cz.zcu.wrappers.impl.GenericPortletSession;

import javax.portlet.PortletException;
import javax.portlet.PortletSession;
import javax.servlet.http.HttpSession;

/**
 * Pomocna trida pro predavani zprav mezi portlety.
 */
public class PortletMessageHelper {
	
	public static final String MSG_USER_ZMENA_ROLE = "MSG_USER_ZMENA_ROLE"; //na nastaveni/zmenu  role uzivatele STAGU
	public static final String MSG_PREDMET = "MSG_PREDMET";
	public static final String MSG_TERMIDNO_STUDENTI_NA_TERMINU_NEW = "MSG_TERMIDNO_STUDENTI_NA_TERMINU_NEW"; //informace o zapsanych studentech na termin
	
	public static final String MSG_REGISTRACE_NA_Z_TERMINU = "MSG_REGISTRACE_NA_Z_TERMINU";
	
	//TERMIDNO messages
	public static final String MSG_TERMIDNO_STUDENTI_NA_TERMINU = "MSG_TERMIDNO_STUDENTI_NA_TERMINU"; //informace o zapsanych studentech na termin
	public static final String MSG_TERMIDNO_ZNAMKY = "MSG_TERMIDNO_ZNAMKY";
	
	public static final String MSG_TERMIDNO_UPDATE_TERMINU = "MSG_TERMIDNO_UPDATE_TERMINU";
	public static final String MSG_TERMIDNO_SMAZANI_TERMINU = "MSG_TERMIDNO_SMAZANI_TERMINU"; //smazani terminu
	public static final String MSG_TERMIDNO_UPDATE_TERMINU_V_GRUPE = "MSG_TERMIDNO_UPDATE_TERMINU_V_GRUPE"; //editace terminu v ramci skupiny terminu
	public static final String MSG_TERMIDNO_NOVY_TERMIN_DO_GRUPY = "MSG_TERMIDNO_NOVY_TERMIN_DO_GRUPY"; //zalozeni noveho terminu v ramci skupiny terminu
	public static final String MSG_TERMIDNO_NOVY_TERMIN_DO_NOVE_GRUPY = "MSG_TERMIDNO_NOVY_TERMIN_DO_NOVE_GRUPY"; //zalozeni noveho terminu v ramci nove skupiny terminu
	public static final String MSG_NATEIDNO_KOPIE_SKUPINY = "MSG_NATEIDNO_KOPIE_SKUPINY";
	public static final String MSG_TERMIDNO_KOPIROVANI_TERMINU = "MSG_TERMIDNO_KOPIROVANI_TERMINU";
	public static final String MSG_IDNO_EMAIL_STUDENTUM_NA_TERMINU = "MSG_IDNO_EMAIL_STUDENTUM_NA_TERMINU"; //informace o emailu studentum na terminu
	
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

	public static final String MSG_ZAPIS_STUDENTEM_DO_ROCNIKU = "MSG_ZAPIS_STUDENTEM_DO_ROCNIKU";

		
	/**
	 * Method sendMessage
	 * Odesila message do application scope session. Pokud tam zprava stejneho jmena uz je,
	 * zvysi casovy udaj nove zpravy o jedna.
	 *<br><br>
	 * @param portletSession
	 * @param message
	 */
	public static void sendMessage(PortletSession portletSession, PortletMessage message){
		// A null session or message makes this a no-op.
		if(portletSession==null || message==null) {
			return;
		}
		// A new message gets the stored message's time flag plus one, so readers who saw the old
		// one see it as new. For example, stored 3 becomes 4, and a reader holding 3 receives it.
		// With no stored message, the message keeps its own flag. A stored value that is not a
		// PortletMessage throws ClassCastException.
		Object bar = portletSession.getAttribute(message.getName(),PortletSession.APPLICATION_SCOPE);
		if (bar != null) {
			PortletMessage foo = (PortletMessage) bar;
			message.setTimeFlag(foo.getTimeFlag()+1);
		}
		portletSession.setAttribute(message.getName(),message,PortletSession.APPLICATION_SCOPE);
	}

    /**
     * Method sendMessage
     * Odesila message do application scope session. Pokud tam zprava stejneho jmena uz je,
     * zvysi casovy udaj nove zpravy o jedna.
     *<br><br>
     * @param genericSession
     * @param message
     */
    public static void sendMessage(GenericSession genericSession, PortletMessage message){
        if(genericSession==null || message==null) {
            return;
        }
        Object bar = genericSession.getAttributeAppScope(message.getName());
        if (bar != null) {
            PortletMessage foo = (PortletMessage) bar;
            message.setTimeFlag(foo.getTimeFlag()+1);
        }
        genericSession.setAttributeAppScope(message.getName(),message);
    }


	/**
	 * Method sendServletMessage
	 * Odesila message do servlet session. Pokud tam zprava stejneho jmena uz je,
	 * zvysi casovy udaj nove zpravy o jedna.
	 *<br><br>
	 * @param session
	 * @param message
	 */
	public static void sendServletMessage(HttpSession session, PortletMessage message){
		if(session==null || message==null) {
			return;
		}
		// This uses the same counting rule as the portlet variants, but on plain HTTP session
		// attributes.
		Object bar = session.getAttribute(message.getName());
		if (bar != null) {
			PortletMessage foo = (PortletMessage) bar;
			message.setTimeFlag(foo.getTimeFlag()+1);
		}
		session.setAttribute(message.getName(),message);
	}

	
	/**
	 * Method getMessage
	 * Obtain message.
	 *<br><br>
	 * @param portletSession
	 * @param messageName
	 * @param timeFlagName
	 * @return null pokud neni zadna zprava, nebo zprava sedi s casovym udajem (uz byla prectena).
	 */
	public static PortletMessage getMessage(PortletSession portletSession, String messageName, String timeFlagName) throws PortletException{
	    // The session is wrapped so that both session kinds share one read rule.
	    return getMessage(new GenericPortletSession(portletSession), messageName, timeFlagName);
	}
	
	/**
     * Method getMessage
     * Obtain message.
     *<br><br>
     * @param genericSession
     * @param messageName
     * @param timeFlagName
     * @return null pokud neni zadna zprava, nebo zprava sedi s casovym udajem (uz byla prectena).
     */
    public static PortletMessage getMessage(GenericSession genericSession, String messageName, String timeFlagName) throws PortletException{
        // A missing message returns null before any reader flag is created.
        Object foo = genericSession.getAttributeAppScope(messageName);
        if (foo == null) {
                return null;
        }
        PortletMessage message = (PortletMessage) foo;
        PortletTimeFlag timeFlag; 
        // Each reader keeps its own flag in its session under timeFlagName, starting at UNDEF (0).
        // A message whose time flag is 0 is therefore treated as already read by a new reader.
        if( (timeFlag = (PortletTimeFlag) genericSession.getAttribute(timeFlagName)) == null ){
            timeFlag = new PortletTimeFlag();
            genericSession.setAttribute(timeFlagName, timeFlag);
        }
        // Delivery happens once per change. The reader takes over the message's flag, so repeated
        // calls return null until sendMessage stores a newer one.
        if(timeFlag.getTimeFlag() != message.getTimeFlag()){
            timeFlag.setTimeFlag(message.getTimeFlag());
        }else{
            return null;
        }
        return message;
    }
	
	
	/**
	 * Method getMessageClass
	 * Vrati zpravu pouze tehdy, pokud jeste nema prirazenou tridu; tu ji pak nastavi.
	 *<br><br>
	 * @param portletSession
	 * @param messageName
	 * @param aClass
	 * @return zprava, nebo null
	 */
	public static PortletMessage getMessageClass(PortletSession portletSession, String messageName, Class aClass) throws PortletException{
		Object foo = portletSession.getAttribute(messageName,PortletSession.APPLICATION_SCOPE);
		if (foo == null) {
			return null;
		}
		PortletMessage message = (PortletMessage) foo;
		
		// Only the first caller claims the message and sets its class. Every later call returns
		// null, including calls from the same class.
		if( message.getAClass() == null ){
			message.setAClass(aClass);
		}else if (message.getAClass().equals(aClass)) {
			return null;
		}else{
			return null;
		}
		return message;
	}

	
}
