package cz.zcu.portlets.session;

import cz.zcu.portlets.HelperFunctions;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * <p>Pomocny pro servlety.</p>
 *
 * <p>Umoznuje snadno pridavat zpravy do jednoho souhrnneho soubeanu:</p>
 * <pre class="source">
 * ServletZpravyBean.pridejZpravu(session, new Informace("Dana operace se zdarila"));
 * </pre>
 * <p>V jsp strance se pak kouknu do session a zobrazim zpravy:</p>
 * <pre class="source">
 * &lt;div class="zpravy">
 *	&lt;c:if test="${not empty zpravyBean.zpravy}">
 * &lt;c:forEach items="${zpravyBean.zpravy}" var="zprava">
 * &lt;w:message message="${zprava}"/>
 * &lt;/c:forEach>
 * &lt;/c:if>
 * &lt;/div>
 * </pre>
 *
 */
public class ServletZpravyBean {

	/**
	 * Pod tímto klíčem se v session uloží soubean.
	 */
	public static final String ZPRAVY_BEAN_SESSION_KEY = "zpravyBean";

	private ArrayList zpravy = new ArrayList();

	public ServletZpravyBean() {
		super();
	}
	/**
	 * @return Returns the zpravy.
	 */
	public List getZpravy() {
		return zpravy;
	}
	/**
	 * Pridani nove zpravy.
	 * @param zprava Objekt Zprava, ktery se ulozi do seznamu zprav, pokud jeste neni pridan.
	 */
	public void pridejZpravu(Zprava zprava) {
		// Skips null and any message whose text is already in the list, so the same text is shown
		// only once; the newest is kept first.
		if (zprava != null &&
				!obsahujeZpravu(zprava.getText(HelperFunctions.LOCALE_CS))) {
			zpravy.add(0, zprava);
		}
	}

	public boolean hasChyby(){
		Iterator i = zpravy.iterator();
		while (i.hasNext()) {
			Zprava zprava = (Zprava) i.next();
			if (zprava.getTyp() == Zprava.TYP_ZPRAVY_CHYBA)
				return true;
		}
		return false;
	}

	/**
	 * A null message argument matches nothing, since stored texts are compared with equals.
	 */
	public boolean obsahujeZpravu(String message) {
		Iterator i = zpravy.iterator();
		while (i.hasNext()) {
			Zprava zprava = (Zprava) i.next();
			if (zprava.getText(HelperFunctions.LOCALE_CS)!=null && zprava.getText(HelperFunctions.LOCALE_CS).equals(message)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes only the first message with an equal text, through the iterator so the list is not
	 * changed during iteration.
	 */
	public void vymazZpravu(String message) {
		Iterator i = zpravy.iterator();
		while (i.hasNext()) {
			Zprava zprava = (Zprava) i.next();
			if (zprava.getText(HelperFunctions.LOCALE_CS).equals(message)) {
				i.remove();
				return;
			}
		}
	}

	/**
	 * With createIfNotExist false this can return null; with true a new bean is stored in the
	 * session under ZPRAVY_BEAN_SESSION_KEY.
	 */
	public static ServletZpravyBean getZpravyBean(HttpSession session, boolean createIfNotExist) {
		ServletZpravyBean z = (ServletZpravyBean)session.getAttribute(ZPRAVY_BEAN_SESSION_KEY);
		if (z == null && createIfNotExist) {
			z = new ServletZpravyBean();
			session.setAttribute(ZPRAVY_BEAN_SESSION_KEY, z);
		}
		return z;
	}
	public static ServletZpravyBean getZpravyBean(HttpSession session) {
		return getZpravyBean(session, true);
	}
	public static ServletZpravyBean getZpravyBean(HttpServletRequest request) {
		// Creates the HTTP session if it is missing, so this call never returns null.
		return getZpravyBean(request.getSession(true), true);
	}
	public static void pridejZpravu(HttpSession session, Zprava zprava) {
		getZpravyBean(session, true).pridejZpravu(zprava);
	}
	public static void pridejZpravu(HttpServletRequest request, Zprava zprava) {
		getZpravyBean(request).pridejZpravu(zprava);
	}

}
