package cz.zcu.servlets;

import cz.zcu.portlets.UrlUTF8Encoder;

public class PredmetRozvrhStateCleanUrl extends PredmetStateCleanUrl {

	/**
	 * Names pair by index with the values built in createCleanUrl.
	 */
	private static String[] ROZVRH_PARAMS = new String[] {"predmetZkrPrac", "predmetZkrPred", "predmetRok", "predmetSemestr"};
	
	public String createCleanUrl(String pracZkr, String zkrPredm, String rok, String semestr) {
		// Department and subject codes are URL-encoded. Year and semester go in as given.
		String[] values = new String[] {
				UrlUTF8Encoder.encode(pracZkr),
				UrlUTF8Encoder.encode(zkrPredm),
				rok,
				semestr
				};
				
		return CleanUrlSettings.createCleanURL(new PredmetRozvrhStateCleanUrl(), ROZVRH_PARAMS, values);
	}
	
	@Override
	public String getCleanUrlID() {
		return "prohlizeni-predmet-rozvrh";
	}

}
