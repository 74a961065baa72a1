/*
 * Builds clean URLs whose parameters pick e-mail recipients, and copies those parameters into the
 * HTTP session when such a URL is opened. Each static factory builds two arrays, one of parameter
 * names and one of values, matched by index. It hands both arrays, with a fresh MailerCleanUrl, to
 * CleanUrlSettings.createCleanURL. The first pair always sets type to one of the MAILER_TARGET_
 * values, and the later pairs carry what that target needs. restoreCleanUrlState reads the same
 * names back, so a name added to a factory must also be copied there to reach the session.
 */
package cz.zcu.servlets;

import cz.zcu.portlets.UrlUTF8Encoder;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class MailerCleanUrl implements CleanUrl {

	private static final Logger logger = Logger.getLogger(MailerCleanUrl.class);

	private static boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Serves as both URL parameter name and session key for the target; the MAILER_TARGET_
	 * constants below are the values it takes.
	 */
	public static final String MAILER_TARGET = "type";
	public static final String MAILER_TARGET_ROAKCE = "roakce";
	public static final String MAILER_TARGET_TERMIN = "termin";
	public static final String MAILER_TARGET_KOMISE = "komise";
	public static final String MAILER_TARGET_SK_STUDENTU = "skupinystudentu";
	public static final String MAILER_TARGET_SPBLOK = "SPblok";
	public static final String MAILER_TARGET_SPTEMA = "SPtema";
	public static final String MAILER_TARGET_PREDMET = "predmet";
	public static final String MAILER_TARGET_EDITORI = "Editori";

	/**
	 * Parameter names for the identifiers each target needs; restoreCleanUrlState stores each
	 * value in the session under the same name it arrived with.
	 */
	public static final String MAILER_KKDYIDNO = "kkdyidno";
	public static final String MAILER_ROAKIDNO = "roakidno";
	public static final String MAILER_TERMIDNO = "termidno";
	public static final String MAILER_SKUPIDNO = "skupidno";
	public static final String MAILER_BLOKIDNO = "blokidno";
	public static final String MAILER_TEMAIDNO = "temaidno";
	public static final String MAILER_PRAC_ZKR = "pracZkr";
	public static final String MAILER_ZKR_PREDM = "zkrPredm";
	public static final String MAILER_ROK_VARIANTY = "rokVar";


	/**
	 * A further target value, used by the hromadny e-mail factories, where recipients are listed
	 * in the URL itself instead of being chosen by an identifier.
	 */
	public static final String MAILER_TARGET_PRIJEMCI_RUCNE = "prijRucne";
	public static final String MAILER_PRIJEMCI = "prijemci";
	public static final String MAILER_PREDMET_MAILU = "subject";
	public static final String MAILER_TELO_MAILU = "body";

	/**
	 * The name and value arrays must keep the same length and order, since they are paired by
	 * index; here type=predmet is followed by the three keys pracZkr, zkrPredm and rokVar.
	 */
	public static String createCleanUrlPredmet(String pracZkr, String zkrPredm, String rokVar) {
		return CleanUrlSettings.createCleanURL(new MailerCleanUrl(),
				new String[]{MAILER_TARGET, MAILER_PRAC_ZKR, MAILER_ZKR_PREDM,
						MAILER_ROK_VARIANTY},
				new String[]{MAILER_TARGET_PREDMET, pracZkr, zkrPredm, rokVar});
	}

	/**
	 * Same as the three-argument form with subject and body appended; these two values are passed
	 * without UrlUTF8Encoder, unlike the recipients in createCleanUrlHromadnyEmail.
	 */
	public static String createCleanUrlPredmet(String pracZkr, String zkrPredm, String rokVar, String subject, String mailBody) {
		return CleanUrlSettings.createCleanURL(new MailerCleanUrl(),
				new String[]{MAILER_TARGET, MAILER_PRAC_ZKR, MAILER_ZKR_PREDM,
						MAILER_ROK_VARIANTY, MAILER_PREDMET_MAILU, MAILER_TELO_MAILU},
				new String[]{MAILER_TARGET_PREDMET, pracZkr, zkrPredm, rokVar, subject, mailBody});
	}

	public static String createCleanUrlRozvrhAkce(String roakidno) {
		return CleanUrlSettings.createCleanURL(new MailerCleanUrl(),
				new String[]{MAILER_TARGET, MAILER_ROAKIDNO},
				new String[]{MAILER_TARGET_ROAKCE, roakidno});
	}

	public static String createCleanUrlRozvrhAkce(String roakidno, String subject, String mailBody) {
		return CleanUrlSettings.createCleanURL(new MailerCleanUrl(),
				new String[]{MAILER_TARGET, MAILER_ROAKIDNO, MAILER_PREDMET_MAILU, MAILER_TELO_MAILU},
				new String[]{MAILER_TARGET_ROAKCE, roakidno, subject, mailBody});
	}

	public static String createCleanUrlSkupinyStudentu(String skupidno) {
		return CleanUrlSettings.createCleanURL(new MailerCleanUrl(),
				new String[]{MAILER_TARGET, MAILER_SKUPIDNO},
				new String[]{MAILER_TARGET_SK_STUDENTU, skupidno});
	}

	public static String createCleanUrlTermin(String termidno) {
		return CleanUrlSettings.createCleanURL(new MailerCleanUrl(),
				new String[]{MAILER_TARGET, MAILER_TERMIDNO},
				new String[]{MAILER_TARGET_TERMIN, termidno});
	}

	public static String createCleanUrlTermin(String termidno, String subject, String mailBody) {
		return CleanUrlSettings.createCleanURL(new MailerCleanUrl(),
				new String[]{MAILER_TARGET, MAILER_TERMIDNO, MAILER_PREDMET_MAILU, MAILER_TELO_MAILU},
				new String[]{MAILER_TARGET_TERMIN, termidno, subject, mailBody});
	}

	/**
	 * Several term identifiers travel as one termidno value joined by commas, e.g. {"12","15"}
	 * gives termidno=12,15; restoreCleanUrlState stores that string without splitting it. A null
	 * array yields a null value from StringUtils.join.
	 */
	public static String createCleanUrlTermin(String[] termidna) {
		return CleanUrlSettings.createCleanURL(new MailerCleanUrl(),
				new String[]{MAILER_TARGET, MAILER_TERMIDNO},
				new String[]{MAILER_TARGET_TERMIN, StringUtils.join(termidna, ',')});
	}

	public static String createCleanUrlTermin(String[] termidna, String subject, String mailBody) {
		return CleanUrlSettings.createCleanURL(new MailerCleanUrl(),
				new String[]{MAILER_TARGET, MAILER_TERMIDNO, MAILER_PREDMET_MAILU, MAILER_TELO_MAILU},
				new String[]{MAILER_TARGET_TERMIN, StringUtils.join(termidna, ','), subject, mailBody});
	}

	public static String createCleanUrlSPBlok(String blokidno) {
		return CleanUrlSettings.createCleanURL(new MailerCleanUrl(),
				new String[]{MAILER_TARGET, MAILER_BLOKIDNO},
				new String[]{MAILER_TARGET_SPBLOK, blokidno});
	}

	public static String createCleanUrlSPTema(String temaidno) {
		return CleanUrlSettings.createCleanURL(new MailerCleanUrl(),
				new String[]{MAILER_TARGET, MAILER_TEMAIDNO},
				new String[]{MAILER_TARGET_SPTEMA, temaidno});
	}

	public static String createCleanUrlEditoriCw(String pracZkr, String zkrPredm) {
		return CleanUrlSettings.createCleanURL(new MailerCleanUrl(),
				new String[]{MAILER_TARGET, MAILER_PRAC_ZKR, MAILER_ZKR_PREDM},
				new String[]{MAILER_TARGET_EDITORI, pracZkr, zkrPredm});
	}

	public static String createCleanUrlStatnicovaKomise(String kkdyidno) {
		return CleanUrlSettings.createCleanURL(new MailerCleanUrl(),
				new String[]{MAILER_TARGET, MAILER_KKDYIDNO},
				new String[]{MAILER_TARGET_KOMISE, kkdyidno});
	}

	public static String createCleanUrlStatnicovaKomise(String kkdyidno, String subject, String mailBody) {
		return CleanUrlSettings.createCleanURL(new MailerCleanUrl(),
				new String[]{MAILER_TARGET, MAILER_KKDYIDNO, MAILER_PREDMET_MAILU, MAILER_TELO_MAILU},
				new String[]{MAILER_TARGET_KOMISE, kkdyidno, subject, mailBody});
	}

	/**
	 * Recipients are joined with commas and the result is UTF-8 URL encoded, e.g. ["a","b"]
	 * becomes a,b before encoding. An empty list gives an empty value, and a null list makes
	 * String.join throw NullPointerException.
	 */
	public static String createCleanUrlHromadnyEmail(List<String> prijemci, String subject, String mailBody) {
		return CleanUrlSettings.createCleanURL(new MailerCleanUrl(),
				new String[]{MAILER_TARGET, MAILER_PRIJEMCI, MAILER_PREDMET_MAILU, MAILER_TELO_MAILU},
				new String[]{MAILER_TARGET_PRIJEMCI_RUCNE, UrlUTF8Encoder.encode(String.join(",", prijemci)), subject, mailBody});


	}

	/**
	 * Only type=prijRucne is set, so the URL carries no recipients, subject or body.
	 */
	public static String createCleanUrlHromadnyEmailForForm() {
		return CleanUrlSettings.createCleanURL(new MailerCleanUrl(),
				new String[]{MAILER_TARGET},
				new String[]{MAILER_TARGET_PRIJEMCI_RUCNE});
	}

	/**
	 * Every target of this class shares one ID; the target is told apart only by the type
	 * parameter.
	 */
	@Override
	public String getCleanUrlID() {
		return "hromadnyemail";
	}

	@Override
	public void restoreCleanUrlState(HttpServletRequest httpRequest) {
		// Copied even when missing: setAttribute with null removes the attribute, so a target from
		// an earlier URL does not survive a URL without type.
		httpRequest.getSession().setAttribute(MAILER_TARGET, httpRequest.getParameter(MAILER_TARGET));

		// Each remaining key is copied only when present, so a value left by an earlier URL stays
		// in the session when the new URL omits it; e.g. opening type=termin after type=roakce
		// keeps the old roakidno.
		if (httpRequest.getParameter(MAILER_ROAKIDNO) != null) {
			httpRequest.getSession().setAttribute(MAILER_ROAKIDNO, httpRequest.getParameter(MAILER_ROAKIDNO));
		}
		if (httpRequest.getParameter(MAILER_SKUPIDNO) != null) {
			httpRequest.getSession().setAttribute(MAILER_SKUPIDNO, httpRequest.getParameter(MAILER_SKUPIDNO));
		}
		if (httpRequest.getParameter(MAILER_TERMIDNO) != null) {
			httpRequest.getSession().setAttribute(MAILER_TERMIDNO, httpRequest.getParameter(MAILER_TERMIDNO));
		}
		if (httpRequest.getParameter(MAILER_BLOKIDNO) != null) {
			httpRequest.getSession().setAttribute(MAILER_BLOKIDNO, httpRequest.getParameter(MAILER_BLOKIDNO));
		}
		if (httpRequest.getParameter(MAILER_TEMAIDNO) != null) {
			httpRequest.getSession().setAttribute(MAILER_TEMAIDNO, httpRequest.getParameter(MAILER_TEMAIDNO));
		}
		if (httpRequest.getParameter(MAILER_PRAC_ZKR) != null) {
			httpRequest.getSession().setAttribute(MAILER_PRAC_ZKR, httpRequest.getParameter(MAILER_PRAC_ZKR));
		}
		if (httpRequest.getParameter(MAILER_ZKR_PREDM) != null) {
			httpRequest.getSession().setAttribute(MAILER_ZKR_PREDM, httpRequest.getParameter(MAILER_ZKR_PREDM));
		}
		if (httpRequest.getParameter(MAILER_ROK_VARIANTY) != null) {
			httpRequest.getSession().setAttribute(MAILER_ROK_VARIANTY, httpRequest.getParameter(MAILER_ROK_VARIANTY));
		}
		if (httpRequest.getParameter(MAILER_TELO_MAILU) != null) {
			httpRequest.getSession().setAttribute(MAILER_TELO_MAILU, httpRequest.getParameter(MAILER_TELO_MAILU));
		}
		if (httpRequest.getParameter(MAILER_PREDMET_MAILU) != null) {
			httpRequest.getSession().setAttribute(MAILER_PREDMET_MAILU, httpRequest.getParameter(MAILER_PREDMET_MAILU));
		}
		if (httpRequest.getParameter(MAILER_KKDYIDNO) != null) {
			httpRequest.getSession().setAttribute(MAILER_KKDYIDNO, httpRequest.getParameter(MAILER_KKDYIDNO));
		}
		if (httpRequest.getParameter(MAILER_PRIJEMCI) != null) {
			httpRequest.getSession().setAttribute(MAILER_PRIJEMCI, httpRequest.getParameter(MAILER_PRIJEMCI));
		}
	}

}
