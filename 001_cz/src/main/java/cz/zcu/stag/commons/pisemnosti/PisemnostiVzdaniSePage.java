/*
 * Handles a portlet action in which a student or applicant waives the right to appeal against a
 * document in their file; the page renders nothing itself. doAction passes the
 * "vzdaniPravaNaOdvolani" action to vzdejSePravaNaOdvolani. That method reads the request
 * parameters and keeps the applicant id only if the logged-in person has an application for it. It
 * then checks that the acting role is the person themselves. Only then does it issue a
 * certificate, store the waiver date in the filing register, update the loaded document and
 * schedule the file to reload. Outcomes are reported as session messages together with a
 * destination back to the "pisemnosti" page.
 */
package cz.zcu.stag.commons.pisemnosti;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.AbstractPage;
import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.dao.eprihlaska.PrihlaskaDAO;
import cz.zcu.stag.dao.spisovka.Pisemnost;
import cz.zcu.stag.dao.spisovka.SubjektSpisu;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ess.SpisovkaManager;
import cz.zcu.stag.manager.osvedceni.OsvedceniManager;
import cz.zcu.stag.manager.osvedceni.OsvedceniRequest;
import cz.zcu.stag.services.dao.ess.PodaciDenikDAO;
import cz.zcu.stag.services.manager.ess.PodaciDenikManager;
import cz.zcu.stag.services.types.ess.stag.PodaciDenikItem;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Stránka pro vzdání se práva na odvolání proti písemnosti ve spise
 * studenta/uchazeče. Výsledkem vzdání se je:
 *  - vystavení osvědčení k dané písemnosti,
 *  - zápis data vzdání se práva na odvolání do podacího deníku,
 *  - nastavení data nabytí právní moci písemnosti na aktuální datum,
 *  - naplánování znovunačtení spisu.
 */
public class PisemnostiVzdaniSePage extends AbstractPage<Serializable, Object> {

	@Autowired private SpisovkaManager spisovkaManager;
	@Autowired private PodaciDenikDAO podaciDenikDAO;
	@Autowired private PrihlaskaDAO prihlaskaDAO;
	@Autowired private PodaciDenikManager podaciDenikManager;
	@Autowired private OsvedceniManager osvedceniManager;
	
	private static final Logger logger = Logger.getLogger(PisemnostiVzdaniSePage.class);



	@Override
	public void doView(GenericContext context, GenericRenderRequest request,
			GenericRenderResponse response, Serializable sessionBean,
			Object viewBean) throws IOException, GenericException {
		// stránka nemá vlastní zobrazení, slouží pouze pro zpracování akce
	}



	/**
	 * Returns null when podeIdno is missing, or when neither an os. číslo nor a permitted
	 * applicant remains. Otherwise it returns a "pisemnosti" destination with spis_set and the
	 * subject parameters, so the list reopens on the same file.
	 */
	public GenericDestination vzdejSePravaNaOdvolani(GenericRequest request) {
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		String osCislo = stagUser.getActualOsCislo();
		Long podeIdno = CommonUtils.paramToLong(request, "podeIdno");

		Long uchazecIdno = CommonUtils.paramToLong(request, "uchazecIdno");
		if(podeIdno == null) { return null; }

		/*
		 * Uchazeče lze použít jen tehdy, pokud k němu má přihlášená osoba přihlášku.
		 */
		if(uchazecIdno != null && (
					stagUser.getActualEmailAccountRole() == null ||
					!prihlaskaDAO.isMaOsobaPrihlasku(stagUser.getActualEmailAccountRole().getPrOsobIdno(), uchazecIdno))) {
			// The applicant is dropped rather than the request rejected. For example, a request
			// with an osCislo and someone else's uchazecIdno still goes on, using the student file
			// alone.
			uchazecIdno = null;
		}

		GenericDestination genericDestination = new GenericPageDestination("pisemnosti");
		// These parameters are set before the role check, so a rejected request still returns to
		// the same file, where the error message is shown.
		genericDestination.setRenderParameter("spis_set", "true");

		if(uchazecIdno != null) {
			genericDestination.setRenderParameter("spis_uchazecIdno", String.valueOf(uchazecIdno));
		}
		if(osCislo != null) {
			genericDestination.setRenderParameter("spis_osCislo", osCislo);
		}

		//spisovka vyžaduje buďto uchazeče, nebo os.číslo
		if(HelperFunctions.isEmpty(osCislo) && uchazecIdno == null) {
			return null;
		}

		// akci může provést pouze sám student nebo uchazeč, nikoliv role přepnutá na něj
		StagUserRole actualRole = stagUser.getActualRole();
		// Example: an "EM" role that was not switched into passes. A student role reached by
		// switching from a higher role fails, because isPrepnutaRole is true.
		boolean muze = actualRole != null && !actualRole.isPrepnutaRole() && 
						(actualRole.isStudent() || "EM".equals(actualRole.getIdRole()));
		if(!muze) {
			ZpravyBean.pridejZpravu(request, new Chyba("Tuto operaci nemůže provést vyšší role přepnutá na uchazeče/studenta. Tu může provést pouze student/uchazeč sám."));
			return genericDestination;
		}

		// If the document is not found in the subject's file for this role, every write is skipped
		// and the destination is returned without any message.
		Pisemnost pisemnost = spisovkaManager.getPisemnostZeSpisu(new SubjektSpisu(osCislo, uchazecIdno), actualRole, null, podeIdno);
		if(pisemnost != null) {
			// Ownership is checked again on the register item itself; finding the document in the
			// file is not taken as enough.
			PodaciDenikItem pode = podaciDenikManager.getPoDeItemIfOwner(podeIdno, stagUser);
			if(pode == null) {
				ZpravyBean.pridejZpravu(request, new Chyba(ResourceInfo.getValueLocalizedString("platby.vzdat.se.prava.na.odvolani.chyba")));
				return genericDestination;
			}

			// vydat osvědčení k danému úkonu
			OsvedceniRequest osvedceniRequest = OsvedceniRequest.builder()
					.osCislo(pode.getOsCislo())
					.uchazecIdnoI(pode.getUchazecIdnoPrri())
					.uchazecIdnoW(pode.getUchazecIdnoPrrw())
					.vec(ResourceInfo.getResourceInfoCZ().getString("odv.vzdani.se.prava.na.odvolani.proti") + " " + pode.getVec())
					.podeIdnoPredchUkonu(podeIdno)
					.build();

			// A failed certificate is only logged. The waiver date is still stored and the success
			// message is still shown.
			if(!osvedceniManager.createOsvedceni(osvedceniRequest)) {
					logger.error("vzdejSePravaNaOdvolani: Chyba, selhalo vydání osvědčení.");
			}

			// vyplním datum vzdání se práva na odvolání
			podaciDenikDAO.updatePodaciDenikItemVzdaniSePravaNaOdvolani(podeIdno, new Date());
			// The register row was written just above. The setters from here on change only the
			// loaded object; clearing the four Lze flags stops it offering waiver or appeal steps
			// until the scheduled reload replaces it.
			pisemnost.setDatumVzdaniSePravaNaOdvolani(new DateTime());

			// datum nabytí právní moci nastavím na dnešek
			pisemnost.setDatumNabytiPravniMoci(new DateTime());
			pisemnost.setLzeVzdatSePravaNaOdvolani(false);
			pisemnost.setLzeZahajitOdvolani(false);
			pisemnost.setLzeUpravitOdvolani(false);
			pisemnost.setLzeZpetvzetiOdvolani(false);

			// naplánovat znovunačtení spisu
			spisovkaManager.naplanujZnovunacteniSpisu(new SubjektSpisu(osCislo, uchazecIdno), false);

			ZpravyBean.pridejZpravu(request, new Informace(ResourceInfo.getValueLocalizedString("platby.vzdat.se.prava.na.odvolani.ok")));
			
		}

		return genericDestination;
	}

	@Override
	public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response,
			Serializable sessionBean)
			throws GenericException {
		String action = request.getParameter("action");
		GenericDestination genericDestination = null;
		if("vzdaniPravaNaOdvolani".equals(action)) {
			genericDestination = vzdejSePravaNaOdvolani(request);
		}

		// A missing or unknown action, or a null from the handler, leads to the plain "pisemnosti"
		// page with no file parameters.
		return genericDestination != null ? genericDestination : new GenericPageDestination("pisemnosti");
	}
}
