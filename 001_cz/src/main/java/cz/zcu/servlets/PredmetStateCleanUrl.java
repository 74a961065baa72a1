/*
 * Base for clean URLs that carry a chosen subject as katedra, zkratka and rok, plus an optional
 * oscislo. createCleanUrl turns a PredmetRequestBean into such a URL. restoreCleanUrlState
 * rebuilds the bean and stores it in the session under CleanUrlSettings.SESSION_STATE_ID, so both
 * sides must agree on PARAM_NAMES.
 */
package cz.zcu.servlets;

import cz.zcu.javabeans.PredmetRequestBean;
import cz.zcu.portlets.UrlUTF8Encoder;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * Pomocná třída pro ukládání stavu zvoleného předmětu.
 */
public abstract class PredmetStateCleanUrl implements CleanUrl {

	protected static final String[] PARAM_NAMES = new String[] { "katedra", "zkratka", "rok" };

	public String createCleanUrl(Object bean, Map params) {
		// bean must be a PredmetRequestBean, or the cast throws ClassCastException.
		PredmetRequestBean predmetRequestBean = (PredmetRequestBean) bean;
		String[] values = new String[] { UrlUTF8Encoder.encode(predmetRequestBean.getPracZkr()),
				UrlUTF8Encoder.encode(predmetRequestBean.getZkrPredm()), predmetRequestBean.getRok() };
		
		String url = CleanUrlSettings.createCleanURL(this, PARAM_NAMES, values);
		// oscislo is appended to the finished URL only when the bean has one set.
		if (predmetRequestBean.getOsCislo() != null) {
			url = CleanUrlSettings.addUrlParameter(url, "oscislo", predmetRequestBean.getOsCislo());
		}
		
		return url;
	}

	@Override
	public void restoreCleanUrlState(HttpServletRequest httpRequest) {
		String katedra = httpRequest.getParameter("katedra");
		String zkratka = httpRequest.getParameter("zkratka");
		String rok = httpRequest.getParameter("rok");

		String osCislo = httpRequest.getParameter("oscislo");

		// The constructor takes zkratka before katedra, the reverse of the URL order.
		PredmetRequestBean requestBean = new PredmetRequestBean(UrlUTF8Encoder.decode(zkratka), UrlUTF8Encoder.decode(katedra), rok);
		// A blank oscislo, e.g. only spaces, is not set on the bean.
		if (!StringUtils.isBlank(osCislo)) {
			requestBean.setOsCislo(osCislo);
		}

		httpRequest.getSession().setAttribute(CleanUrlSettings.SESSION_STATE_ID, requestBean);
	}

}
