/*
 * Render page that shows the contents of a spis in the PisemnostiTabulka JSP. doView builds a
 * NahlizeniDoSpisuFiltr from the spis_ request parameters and forces the student's own osCislo for
 * a student role. A one-time filtrPodeIdno session value can then narrow the filter to a single
 * podaci denik entry and its subject. processDoView publishes the filter, the content loaded by
 * SpisovkaManager for the current role, and the odvolaniPodeIdno value to request attributes for
 * the JSP. The odvolaniPodeIdno parameter is carried across renders through an application-scope
 * session attribute.
 */
package cz.zcu.stag.commons.pisemnosti;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.AbstractPage;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.dao.spisovka.NahlizeniDoSpisuFiltr;
import cz.zcu.stag.dao.spisovka.ObsahSpisu;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ess.SpisovkaManager;
import cz.zcu.stag.services.dao.ess.PodaciDenikDAO;
import cz.zcu.stag.services.types.ess.stag.PodaciDenikItem;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.IOException;
import java.io.Serializable;

import org.springframework.beans.factory.annotation.Autowired;

public class PisemnostiPage extends AbstractPage<Serializable, Object>  {

	@Autowired private SpisovkaManager spisovkaManager;
	@Autowired private StagUserManager stagUserManager;
	@Autowired private PodaciDenikDAO podaciDenikDAO;

	private static final Logger logger = Logger.getLogger(PisemnostiPage.class);

	public void doView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
			Serializable sessionBean, Object viewBean) throws IOException, GenericException {

		StagUser stagUser = stagUserManager.getStagUser(request);
		StagUserRole actualRole = stagUser.getActualRole();

		//nastaveni vychozi podminky pro ziskani spisu a spisovych pisemnosti (nacpu tam spis studenta dle URL parametru)
		NahlizeniDoSpisuFiltr filtr = new NahlizeniDoSpisuFiltr();
		filtr.loadFromRequestParams(request, "spis_");
		
		//naplneni OS cislem studenta v zavislosti na predane roli
		if (actualRole instanceof StagUserStudentRole) {
			// A student always sees their own spis, whatever osCislo was in the parameters.
			filtr.setOsCislo(((StagUserStudentRole)actualRole).getOsCislo());		
		}

		//naplneno vzdy, pokud byl v URL podan konkretni podeIdno zaznamu, ktery se ma v aplikaci zobrazit
		String podeIdnoCleanUrl = (String) request.getSession().getAttributeAppScope("filtrPodeIdno");
		if (!HelperFunctions.isEmpty(podeIdnoCleanUrl)) {
			// Removed before parsing, so a value that cannot be parsed is still dropped and is not
			// retried on the next render.
			request.getSession().removeAttributeAppScope("filtrPodeIdno");  //hodnota se pouzije jen jednou, proto se atribut ze session hned odstrani
			Long podeIdno = null;
			try {
				// A value that is not a number leaves podeIdno null and the filter unchanged.
				podeIdno = Long.parseLong(podeIdnoCleanUrl);
			} catch (Exception e) {
			}
			if (podeIdno != null) {
				PodaciDenikItem podaciDenikItem = podaciDenikDAO.selectPodaciDenikItemByPodeIdno(podeIdno);
				if (podaciDenikItem != null) {
					// The entry's subject wins: its osCislo replaces the one set above, even for a
					// student role. If the entry has neither osCislo nor uchazecIdno, podeIdno is
					// cleared again and the rest of the filter stays as it was.
					filtr.setPodeIdno(podeIdno);
					if (podaciDenikItem.getOsCislo() != null) {
						filtr.setOsCislo(podaciDenikItem.getOsCislo());
					} else if (podaciDenikItem.getUchazecIdno() != null) {
						filtr.setUchazecIdno(podaciDenikItem.getUchazecIdno());
					} else {
						filtr.setPodeIdno(null);
					}
				}
			}
		}

		// Runs before the include so the filter and content attributes are ready for the JSP.
		processDoView(context, request, response, filtr);
		context.getRequestDispatcher("/jsp/stagcommons/pisemnosti/PisemnostiTabulka.jsp").include(request, response);
	}
	
	
	/**
	 * Nacte obsah spisu podle filtru a ulozi ho do atributu requestu
	 */
	public void processDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
			NahlizeniDoSpisuFiltr filtr) {

		StagUser stagUser = stagUserManager.getStagUser(request);
		StagUserRole actualRole = stagUser.getActualRole();
		
		// callback parameter
		if (request.getParameter("odvolaniPodeIdno") != null) {
			// A request parameter overwrites the stored value, and the stored value stays in the
			// session for later renders.
			request.getSession().setAttributeAppScope("odvolaniPodeIdno",
					request.getParameter("odvolaniPodeIdno"));
		}

		// callback attribute
		if (request.getSession().getAttributeAppScope(
				"odvolaniPodeIdno") instanceof String) {
			// Copied to the request on every render as long as the session still holds a String.
			String odvolaniPodeIdno = (String) request.getSession()
					.getAttributeAppScope("odvolaniPodeIdno");
			request.setAttribute("odvolaniPodeIdno", odvolaniPodeIdno);
		}

		request.setAttribute("filtr", filtr);

		try {
			//force reload
			if (request.getParameter("forceReload") != null) {
				// On forceReload the content is loaded once only to check smiUzivatelZnovunacist.
				// A reload is scheduled only when that flag allows it, and the content is then
				// loaded again below.
				ObsahSpisu obsahSpisu = spisovkaManager.getObsahSpisuProNahlizeni(filtr, actualRole);
				if (obsahSpisu != null && obsahSpisu.getSpisNacitaniInfo() != null && obsahSpisu.getSpisNacitaniInfo().getSpisObsahSpisu() != null &&
						obsahSpisu.getSpisNacitaniInfo().getSpisObsahSpisu().smiUzivatelZnovunacist()) {
					spisovkaManager.naplanujZnovunacteniSpisu(filtr.getSubjektSpisu(), true);
				}
			}
			
            ObsahSpisu obsahSpisu;
			obsahSpisu = spisovkaManager.getObsahSpisuProNahlizeni(filtr, actualRole);
			request.setAttribute("filtr", filtr);
			request.setAttribute("obsahSpisu", obsahSpisu);
			
		} catch (Exception e) {
			// On an error nothing is shown to the user, and the JSP is still included without an
			// obsahSpisu attribute.
			logger.error("Chyba pri zjistovani pisemnosti ve spisu (" + filtr + ")", e);
			return;
		}

		return;
	}


	public GenericDestination doAction(GenericContext context, GenericActionRequest request,
			GenericActionResponse response, Serializable sessionBean) throws GenericException {
		return null;
	}

}
