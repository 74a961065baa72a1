/*
 * Sends one file belonging to a Pisemnost to the browser during rendering. The subject (osCislo or
 * uchazecIdno) and the idPisemnost and idSoubor parameters come from the request. SpisovkaManager
 * looks the Pisemnost up for the current role, and the file id must appear among its files before
 * SpisovkaDAO returns the Base64 content, which is then decoded and sent inline. After a
 * successful send, and only for a student or EM role that has not been switched, it records the
 * first download and the delivery date. Each failure ends in PagesUtils.generateApplicationError,
 * and doAction does nothing.
 */
package cz.zcu.stag.commons.pisemnosti;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.AbstractPage;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.dao.eprihlaska.PrihlaskaDAO;
import cz.zcu.stag.dao.spisovka.Pisemnost;
import cz.zcu.stag.dao.spisovka.PisemnostSoubor;
import cz.zcu.stag.dao.spisovka.PisemnostSouborObsah;
import cz.zcu.stag.dao.spisovka.SpisovkaDAO;
import cz.zcu.stag.dao.spisovka.SubjektSpisu;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ess.SpisovkaManager;
import cz.zcu.stag.services.dao.ess.PodaciDenikDAO;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.identity.IdentityUtils;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.PagesUtils;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;

public class PisemnostiDownloadSouborPage extends AbstractPage<Serializable, Object> {

	@Autowired private SpisovkaDAO spisovkaDAO;
	@Autowired private SpisovkaManager spisovkaManager;
	@Autowired private PodaciDenikDAO podaciDenikDAO;
	@Autowired private PrihlaskaDAO prihlaskaDAO;

	private static final Logger logger = Logger.getLogger(PisemnostiDownloadSouborPage.class);
	
	public void doView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
			Serializable sessionBean, Object viewBean) throws IOException, GenericException {

		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		StagUserRole actualRole = stagUser.getActualRole();
	
		// trimToNull turns a blank osCislo into null. If neither subject identifier is present the
		// method returns and writes nothing.
		String osCislo = StringUtils.trimToNull(request.getParameter("osCislo"));
		Long uchazecIdno = CommonUtils.paramToLong(request, "uchazecIdno");
		if (osCislo == null && uchazecIdno == null) {
			return;
		}
		SubjektSpisu subjektSpisu = new SubjektSpisu(osCislo, uchazecIdno);
		
		String idPisemnost = request.getParameter("idPisemnost");
		String idSoubor = request.getParameter("idSoubor");
		// These asserts run only after a subject is known, and they throw IllegalArgumentException
		// when an id is missing.
		Assert.notNull(idPisemnost, "idPisemnost is null");
		Assert.notNull(idSoubor, "idSoubor is null");
		String ipAdresa = null;
		// A portlet request carries the client address in the client_ip attribute, while a servlet
		// request takes it from the remote address.
		if (request.isPortletRequest()) {
			//ip adresa klienta je v atributu prefixovanem 'client_'
			ipAdresa = (String)request.getAttribute("client_ip");
		} else {
			//je to servletContainer request
			ipAdresa = request.getServletRequest().getRemoteAddr();
		}

		// The lookup depends on the current role, so a Pisemnost that role may not see comes back
		// as null and is reported as not found.
		Pisemnost nalezenaPisemnost = spisovkaManager.getPisemnostZeSpisu(subjektSpisu, actualRole, idPisemnost, null);
		PisemnostSoubor nalezenySoubor = null;
		// A file counts only if its idSoubor is in the Pisemnost's own list, so content is never
		// fetched for an id outside the looked-up Pisemnost.
		if (nalezenaPisemnost != null && nalezenaPisemnost.getSoubory() != null) {
			for (PisemnostSoubor soubor : nalezenaPisemnost.getSoubory()) {
				if (idSoubor.equals(soubor.getIdSoubor())) {
					nalezenySoubor = soubor;
					break;
				}
			}
		}
		if (nalezenySoubor == null) {
			String msg = "Došlo k chybě při stahování souboru. Soubor nebyl ve spisu nalezen.";
			PagesUtils.generateApplicationError(request, response, msg, true);
			return;
		}
		
		PisemnostSouborObsah obsahSouboru = null; 
		try {
			// Any exception from the content fetch is logged and shown to the user with its
			// message, and nothing is sent.
			obsahSouboru = spisovkaDAO.getObsahSouboru(osCislo, uchazecIdno, idPisemnost, idSoubor);
		} catch (Exception e) {
			String msg = "Chyba pri ziskavani souboru ze spisove sluzby";
			logger.errorNoMessage(msg, e);
			PagesUtils.generateApplicationError(request, response, msg + ": " + e.getMessage(), true);
			return;
		}
		
		// Missing content gets a generic message. When the service returned an error text, that
		// text replaces the message and is also logged with both ids.
		if (obsahSouboru == null || HelperFunctions.isEmpty(obsahSouboru.getContentBase64())) {
			String msg = "Chyba pri ziskavani souboru ze spisove sluzby - navracen prazdny soubor";
			if (obsahSouboru != null && !HelperFunctions.isEmpty(obsahSouboru.getErrorMessage())) {
				msg = obsahSouboru.getErrorMessage();
				logger.errorNoMessage("Chyba pri stahovani souboru ze spisove sluzby. Id pisemnosti = '" + idPisemnost + "', Id souboru = '" + idSoubor + "', chyba: " + msg);
			}
			PagesUtils.generateApplicationError(request, response, msg, true);
			return;
		}
		
		String obsahBase64 = obsahSouboru.getContentBase64();
		if (HelperFunctions.isEmpty(obsahBase64)) {
			return;
		}
		
		//dekodovani BASE64 kodovani souboru
		byte[] dekodovano = Base64.decodeBase64(obsahBase64);

		//pokud nemame nazev souboru, tak pouzijeme ten z pisemnosti
		try {
			// Picks the file name in order: the one on the fetched content, then the name on the
			// Pisemnost file, then soubor.pdf. The size passed to sendFile comes from the content
			// object, not from the decoded array.
			String fileName = obsahSouboru.getFileName();
			if (HelperFunctions.isEmpty(fileName)) {
				fileName = nalezenySoubor.getNazev();
			}
			if (HelperFunctions.isEmpty(fileName)) {
				fileName = "soubor.pdf";
			}
			
			//publikace souboru
			HelperFunctions.sendFile(response, new ByteArrayInputStream(dekodovano), obsahSouboru.getSize(), fileName, "inline");

			//zaloguju a zapamatuju si datum a cas, kdy student soubor stahnul
			//pouze pokud nebyla prepnuta role ani uzivatel a jde o studenta nebo roli EM
			boolean nastavovatCasy = (actualRole != null && !actualRole.isPrepnutaRole() && !IdentityUtils.isRemoteUserChanged(request) &&
					(actualRole.isStudent() || "EM".equals(actualRole.getIdRole())));
			// The condition above excludes switched roles and changed remote users, so staff
			// viewing on a student's behalf do not set these times.
			if (nastavovatCasy) {
				logger.info((!HelperFunctions.isEmpty(osCislo) ? "Student " + osCislo : "Uchazec " + uchazecIdno) + " stahuje soubor z nahledu spisu ID souboru='" + idSoubor + "', podeIdno=" + 
				(nalezenaPisemnost.getPodaciDenikItem() == null ? "null" : nalezenaPisemnost.getPodaciDenikItem().getPodeIdno()));
				// This call is outside the inner try, so an exception from it, other than
				// IOException, is thrown out of doView after the file was already sent.
				spisovkaDAO.nastavCasPoprveStazeno(idSoubor, osCislo, uchazecIdno, ipAdresa, nalezenaPisemnost.getPodaciDenikItem() == null ? null : nalezenaPisemnost.getPodaciDenikItem().getPodeIdno());
				// The found file object also gets the current time at its first download, besides the
				// stored record.
				if (nalezenySoubor.getPoprveStazeno() == null) {
					// Only the in-memory object is touched, and only when it had no time yet, so
					// an earlier first-download time is kept.
					nalezenySoubor.setPoprveStazeno(new DateTime());
				}

				//nastaveni kdy student daný záznam ve spisu viděl, tedy případně i došlý a tedy pro nás doručený do naší IS
				if (nalezenaPisemnost.getPodaciDenikItem() != null) {
					// A failure while setting the delivery date is only logged, and the download
					// is still counted as done.
					try {
						spisovkaDAO.updateDatumDoruceniPisemnostiIfNull(nalezenaPisemnost.getPodaciDenikItem().getPodeIdno(), new Date());
					} catch (Exception e) {
						logger.errorNoMessage("Chyba pri nastavovani data doruceni pisemnosti podeIdno=" + nalezenaPisemnost.getPodaciDenikItem().getPodeIdno(), e);
					}
				}
			}
		
		} catch (IOException e) {
			String msg = "Došlo k chybě při stahování souboru.";
			logger.error(msg, e);
			PagesUtils.generateApplicationError(request, response, msg + ": " + e.getMessage(), true);
			return;
		}
	}

	/**
	 * Downloading happens entirely in doView, so there is no action phase and no destination to
	 * return.
	 */
	public GenericDestination doAction(GenericContext context, GenericActionRequest request,
			GenericActionResponse response, Serializable sessionBean) throws GenericException {
		return null;
	}

}
