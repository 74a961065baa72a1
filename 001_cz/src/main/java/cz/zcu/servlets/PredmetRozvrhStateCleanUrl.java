/*
 * Builds a subject clean URL under its own four parameter names, including a semester. On restore,
 * it rebuilds the pracZkr, zkrPredm and year into the same session subject state that
 * PredmetStateCleanUrl uses.
 */
package cz.zcu.servlets;

import cz.zcu.javabeans.PredmetRequestBean;
import cz.zcu.portlets.UrlUTF8Encoder;

import javax.servlet.http.HttpServletRequest;

public class PredmetRozvrhStateCleanUrl extends PredmetStateCleanUrl {

	/**
	 * Order matters because restoreCleanUrlState reads by index: 0 and 1 are the two encoded
	 * abbreviations, 2 the year and 3 the semester.
	 */
	private static String[] ROZVRH_PARAMS = new String[] {"predmetZkrPrac", "predmetZkrPred", "predmetRok", "predmetSemestr"};
	
	/**
	 * Builds its URL with a fresh instance instead of this; rok and semestr are passed unencoded.
	 */
	public String createCleanUrl(String pracZkr, String zkrPredm, String rok, String semestr) {
		String[] values = new String[] {
				UrlUTF8Encoder.encode(pracZkr),
				UrlUTF8Encoder.encode(zkrPredm),
				rok,
				semestr
				};
				
		return CleanUrlSettings.createCleanURL(new PredmetRozvrhStateCleanUrl(), ROZVRH_PARAMS, values);
	}
	
	/**
	 * Reads the names of createCleanUrl. PredmetRequestBean has no semester, so the semester is not kept.
	 */
	@Override
	public void restoreCleanUrlState(HttpServletRequest httpRequest) {
		// Index 1 goes first to the bean constructor and index 0 second, matching the
		// zkratka-before-katedra order used in PredmetStateCleanUrl.
		PredmetRequestBean requestBean = new PredmetRequestBean(UrlUTF8Encoder.decode(httpRequest.getParameter(ROZVRH_PARAMS[1])),
				UrlUTF8Encoder.decode(httpRequest.getParameter(ROZVRH_PARAMS[0])), httpRequest.getParameter(ROZVRH_PARAMS[2]));
		httpRequest.getSession().setAttribute(CleanUrlSettings.SESSION_STATE_ID, requestBean);
	}

	@Override
	public String getCleanUrlID() {
		return "prohlizeni-predmet-rozvrh";
	}

}
