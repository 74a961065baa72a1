/*
 * Subject clean URL with the ID ucitelodevzdavanipraci. Its createCleanUrl builds the same
 * katedra, zkratka, rok and optional oscislo URL as the base class; restore is inherited.
 */
package cz.zcu.servlets;

import cz.zcu.javabeans.PredmetRequestBean;
import cz.zcu.portlets.UrlUTF8Encoder;

import java.util.Map;

public class SPUcitelCleanUrl extends PredmetStateCleanUrl {
	@Override
	public String getCleanUrlID() {
		return "ucitelodevzdavanipraci";
	}
	
	@Override
	public String createCleanUrl(Object bean, Map params) {
		PredmetRequestBean predmetRequestBean = (PredmetRequestBean) bean;
		String[] values = new String[] { UrlUTF8Encoder.encode(predmetRequestBean.getPracZkr()),
				UrlUTF8Encoder.encode(predmetRequestBean.getZkrPredm()), predmetRequestBean.getRok() };

		// Passing this makes the URL carry this class's ID; a null osCislo leaves the URL without
		// oscislo.
		String url = CleanUrlSettings.createCleanURL(this, PARAM_NAMES, values);
		if (predmetRequestBean.getOsCislo() != null) {
			url = CleanUrlSettings.addUrlParameter(url, "oscislo", predmetRequestBean.getOsCislo());
		}

		return url;
	}

}
