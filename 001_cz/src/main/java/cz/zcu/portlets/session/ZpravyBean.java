package cz.zcu.portlets.session;

import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;

/**
 * Tento session bean slouzi jako kontejner pro aplikacni zpravy.
 * 
 * **/

public class ZpravyBean implements Serializable {

	private static final long serialVersionUID = -6230507521075416735L;
	
	/**
	 * Klic pod kterym se prava ukladaji do session
	 */
	public static final String ZPRAVY_BEAN_SESSION_KEY = "zpravyBean";
	
	/**
	 * Aplikacni zpravy
	 */
	private ArrayList<Zprava> zpravy = new ArrayList<Zprava>();

	/**
	 * Vraci vsechny zpravy
	 * @return seznam zprav
	 */
	public List<Zprava> getZpravy() {
		return zpravy;
	}

	/**
	 * Prida zpravu na zacatek seznamu, pokud v nem jeste neni.
	 * @param zprava zprava k uchovani
	 **/
	public void pridejZpravu(Zprava zprava) {
		if (zprava != null) {
			if (!obsahujeZpravu(zprava)) {
				zpravy.add(0, zprava);
			}
		}
	}

	/**
	 * Indicator ze je existuje chyba v datech.
	 * @return zda je v containeru chyba
	 */
	public boolean hasChyby() {
		for (Zprava zprava : zpravy) {
			if (zprava.getTyp() == Zprava.TYP_ZPRAVY_CHYBA) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Indicator ze v datech existuje zprava
	 * @return zda je v beanu informativni hlaska.
	 */
	public boolean hasInfo() {
		for (Zprava zprava : zpravy) {
			if (zprava.getTyp() == Zprava.TYP_ZPRAVY_INFO) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Zda je v beanu uz zprava se stejnym ceskym i anglickym textem.
	 * @return zda je v beanu zprava.
	 */
	private boolean obsahujeZpravu(Zprava zprava) {
		for (Zprava z : zpravy) {
			if (StringUtils.equals(z.getMessage().getValueCs(), zprava.getMessage().getValueCs()) && StringUtils.equals(z.getMessage().getValueEn(), zprava.getMessage().getValueEn())) {
				
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Vraci instanci beanu, kterou si nejprve najde v session a pokud ji tam nema, pripadne ji vytvori. 
	 * @param session session, v ktere se hleda Bean 
	 * @param createIfNotExist zda se ma vytvorit, pokud  v session jeste neni
	 * @return navraci instanci ZpravyBean
	 */
	public static ZpravyBean getZpravyBean(HttpSession session, boolean createIfNotExist) {
		ZpravyBean z = (session==null) ? null : (ZpravyBean) session.getAttribute(ZPRAVY_BEAN_SESSION_KEY);
		if (z==null && createIfNotExist) {
			z = new ZpravyBean();
			if (session != null) {
				session.setAttribute(ZPRAVY_BEAN_SESSION_KEY, z);
			}
		}
		return z;
	}

	// verze pro PortletSession
	/**
	 * Vraci instanci beanu, kterou si nejprve najde v session a pokud ji tam nema, pripadne ji vytvori. 
	 * @param session session, v ktere se hleda Bean 
	 * @param createIfNotExist zda se ma vytvorit, pokud  v session jeste neni
	 * @return navraci instanci ZpravyBean
	 */
	public static ZpravyBean getZpravyBean(PortletSession session, boolean createIfNotExist) {
		ZpravyBean z = (session==null) ? null : (ZpravyBean) session.getAttribute(ZPRAVY_BEAN_SESSION_KEY);
		if (z==null && createIfNotExist) {
			z = new ZpravyBean();
			if (session != null) {
				session.setAttribute(ZPRAVY_BEAN_SESSION_KEY, z);
			}
		}
		return z;
	}

	// verze pro GenericSession
	/**
	 * Vraci instanci beanu, kterou si nejprve najde v session a pokud ji tam nema, pripadne ji vytvori. 
	 * @param session session, v ktere se hleda Bean 
	 * @param createIfNotExist zda se ma vytvorit, pokud  v session jeste neni
	 * @return navraci instanci ZpravyBean
	 */
	public static ZpravyBean getZpravyBean(GenericSession session, boolean createIfNotExist) {
		ZpravyBean z = (session==null) ? null : (ZpravyBean) session.getAttribute(ZPRAVY_BEAN_SESSION_KEY);
		if (z==null && createIfNotExist) {
			z = new ZpravyBean();
			if (session != null) {
				session.setAttribute(ZPRAVY_BEAN_SESSION_KEY, z);
			}
		}
		return z;
	}

	/**
	 * Na zacatku zajisti vytvoreni beanu v pripade ze v session jeste neexistuje.
	 * @param session session, v ktere se hleda Bean 
	 * @return navraci instanci ZpravyBean
	 */
	public static ZpravyBean getZpravyBean(PortletSession session) {
		return getZpravyBean(session, true);
	}
	
	/**
	 * Vrati instanci beanu z portletove session
	 */
	public static ZpravyBean getZpravyBean(PortletRequest request) {
		return getZpravyBean(request.getPortletSession(true), true);
	}
	/**
	 * Vrati instanci beanu z HTTP session
	 */
	public static ZpravyBean getZpravyBean(HttpSession session) {
		return getZpravyBean(session, true);
	}

	/**
	 * Vrati instanci beanu ze session requestu
	 */
	public static ZpravyBean getZpravyBean(HttpServletRequest request) {
		if (request == null) {
			return null; 
		}
		return getZpravyBean(request.getSession(true), true);
	}
	
	/**
	 * Pridava zpravu do session, pokud neni prazdna session nebo zprva
	 * @param session session, ke ktere se ma hleda 
	 * @param zprava pridavana zprava
	 */
	public static void pridejZpravu(HttpSession session, Zprava zprava) {
		if (session == null || zprava == null) {
			return;
		}
		getZpravyBean(session, true).pridejZpravu(zprava);
	}

	/**
	 * Pridava zpravu do session requestu, pokud neni prazdny request nebo zprava
	 * @param request request, ve kterem se hleda session
	 * @param zprava pridavana zprava
	 */
	public static void pridejZpravu(HttpServletRequest request, Zprava zprava) {
		if (request == null || zprava == null) {
			return;
		}
		HttpSession session = request.getSession(true);
		getZpravyBean(session, true).pridejZpravu(zprava);
	}

	/**
	 * Pridava zpravu do portletove session, pokud neni prazdna session nebo zprava
	 * @param session session, ke ktere se ma hledat 
	 * @param zprava pridavana zprava
	 */
	public static void pridejZpravu(PortletSession session, Zprava zprava) {
		if (session == null || zprava == null) {
			return;
		}
		getZpravyBean(session, true).pridejZpravu(zprava);
	}

	/**
	 * Prida zpravu do portletove session requestu
	 * @param request request, ze ktereho se hleda session
	 * @param zprava pridavana zprava
	 */
	public static void pridejZpravu(PortletRequest request, Zprava zprava) {
		if (request == null || zprava == null) {
			return;
		}
		getZpravyBean(request).pridejZpravu(zprava);
	}

	/**
	 * Prida zpravu do session requestu
	 * @param request request, ze ktereho se hleda session
	 * @param zprava pridavana zprava
	 */
	public static void pridejZpravu(GenericRequest request, Zprava zprava) {
		if (request == null || zprava == null) {
			return;
		}
		getZpravyBean(request.getSession(true), true).pridejZpravu(zprava);
	}

	/**
	 * Prida zpravu do session
	 * @param session session, ke ktere se ma hledat 
	 * @param zprava pridavana zprava
	 */
	public static void pridejZpravu(GenericSession session, Zprava zprava) {
		if (session == null || zprava == null) {
			return;
		}
		getZpravyBean(session, true).pridejZpravu(zprava);
	}

	/**
	 * Textova reprodukce beanu
	 */
	@Override
	public String toString() {
		return "ZpravyBean{" +
				"zpravy=" + zpravy +
				'}';
	}

}
