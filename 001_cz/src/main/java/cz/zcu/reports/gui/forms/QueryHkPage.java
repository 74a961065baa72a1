/*
 * Renders the page that links a teacher to an external bulk-correspondence or signing module, and
 * the signingAppPage flag chooses which one. myDoView asks ReportsManager whether that module is
 * switched on. If it is, getExternalSessionInfo finds the current teacher id and reuses the
 * HKExternalSessionInfo cached in the session while it is still fresh and belongs to the same
 * teacher. Otherwise it asks ReportsManager for a new interface URL and caches that in the
 * session. The result reaches the JSP as the externalSessionInfo request attribute.
 */
package cz.zcu.reports.gui.forms;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.reports.beans.HKExternalSessionInfo;
import cz.zcu.reports.dao.ReportsManager;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserUcitelRole;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;

import org.springframework.beans.factory.annotation.Required;

/**
 * Zobrazi stranku modulu hromadne korespondence / podepisovani.
 * 
 */
public class QueryHkPage extends PageJSP<Serializable, Object> {

	private static final Logger logger = Logger.getLogger(QueryHkPage.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private ReportsManager reportsManager;
	private boolean signingAppPage;
	/**
	 * Freshness window in seconds for cached session info. If it is never set it stays 0, so
	 * cached info is reused only when its last use falls within the current millisecond.
	 */
	private int sessionInfoTimeToLive;

	public static final String SESSION_KEY_HK_EXTERNAL_INFO = "sphkextinfo";
	public static final String SESSION_KEY_SIGNING_EXTERNAL_INFO = "spsigningextinfo";

	public boolean isEnabled() {
		// The same flag that picks the session key also picks which module's on/off switch is
		// checked.
		return reportsManager.isHromadnaKorespondenceZapnuta(signingAppPage);
	}

	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, Object viewBean) {

		// When the module is off nothing is set, so the view gets no externalSessionInfo
		// attribute.
		if (!isEnabled()) {
			logger.info("Modul HK neni zapnuty (signingAppPage=" + signingAppPage + ")");
			return;
		}

		// info o session na hromadnou korespondenci
		HKExternalSessionInfo externalSessionInfo = getExternalSessionInfo(request);

		// This may be null when no teacher id could be found or the URL lookup threw.
		request.setAttribute("externalSessionInfo", externalSessionInfo);
	}

	private HKExternalSessionInfo getExternalSessionInfo(GenericRequest request) {
		// Separate keys keep the signing page's cached URL apart from the correspondence page's,
		// so one session can hold both.
		String sessionKey = signingAppPage ? SESSION_KEY_SIGNING_EXTERNAL_INFO : SESSION_KEY_HK_EXTERNAL_INFO;
		Long ucitIdno = null;
		// ziskat aktualniho uzivatele
		StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
		StagUser stagUser = stagUserManagerInterface == null ? null : stagUserManagerInterface.getStagUser(request);
		if (stagUser != null && stagUser.getActualUcitIdno() != null) {
			ucitIdno = stagUser.getActualUcitIdno();
		}

		// Fallback for when the session user has no actual teacher id: the role bound to the
		// current thread is used, but only a teacher role supplies an id.
		if (ucitIdno == null) {
			StagUserRole stagUserRole = stagUserManagerInterface == null ? null : stagUserManagerInterface.getFromThreadLocal();
			if (stagUserRole instanceof StagUserUcitelRole) {
				ucitIdno = ((StagUserUcitelRole) stagUserRole).getUcitIdno();
			}
		}

		if (ucitIdno == null) {
			logger.info("Uzivatel je NULL, nelze zjistovat URL na externi system HK");
			return null;
		}

		// zjistit zda mame v session tokeny, nebo nutno volat na externi modul
		HKExternalSessionInfo externalSessionInfo = (HKExternalSessionInfo) request.getSession().getAttributeBothScopes(sessionKey, sessionKey);

		if (externalSessionInfo != null) {
			// Reuse needs both conditions: an age within the TTL and the same teacher. Example: a
			// TTL of 600 gives 600000 ms, so info last used 300000 ms ago for the same ucitIdno is
			// kept and its lastUsed is refreshed, which makes the window slide with each view.
			// Info stored for another teacher is dropped. The 1000L factor keeps the product in
			// long arithmetic.
			if (System.currentTimeMillis() - externalSessionInfo.getLastUsed() <= sessionInfoTimeToLive * 1000L && externalSessionInfo.getUcitIdno() == ucitIdno.longValue()) {
				externalSessionInfo.setLastUsed(System.currentTimeMillis());
			} else {
				externalSessionInfo = null;
			}
		}

		if (externalSessionInfo == null) {
			String url = null;

			try {
				logger.info("Zjistuji URL na modul hromadne korespondence/podepisovani pro ucitIdno=" + ucitIdno + ", signingAppPage=" + signingAppPage);
				url = reportsManager.getHromadnaKorespondenceUserInterfaceURL(ucitIdno, signingAppPage);
			} catch (Exception e) {
				logger.error("Chyba pri zjišťování odkazu do externího systámu hromadná korespondence / podepisovani", e);
				// Nothing is cached on failure, so the next render asks ReportsManager again.
				return null;
			}

			externalSessionInfo = new HKExternalSessionInfo(ucitIdno, url);
			// This overwrites any stale or foreign entry stored under the same key.
			request.getSession().setAttributeBothScopes(sessionKey, sessionKey, externalSessionInfo);
		}

		return externalSessionInfo;
	}

	@Override
	public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException {
		return null;
	}

	@Required
	public void setReportsManager(ReportsManager reportsManager) {
		this.reportsManager = reportsManager;
	}

	@Required
	public void setSigningAppPage(boolean signingAppPage) {
		this.signingAppPage = signingAppPage;
	}

	public void setSessionInfoTimeToLive(int sessionInfoTimeToLive) {
		this.sessionInfoTimeToLive = sessionInfoTimeToLive;
	}
}
