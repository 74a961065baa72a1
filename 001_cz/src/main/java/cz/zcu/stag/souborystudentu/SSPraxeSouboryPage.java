/*
 * Serves the page that lists and handles files of one PraxeUcastnik record, named by the
 * sou_pxpuidno request parameter. The render phase works out the current user's roles. For a
 * student it also marks whether that user owns the record, and exposes the parent PraxeZaklad's
 * questionnaire id with whether that questionnaire is open now. It also passes PraxeManager's map
 * of file types to the JSP. The action phase handles the delete and hodnoceni values of sou_action
 * and stores result messages in the session through ZpravyBean. On every path it returns
 * sou_pxpuidno as a render parameter, so the following render finds the same record.
 */
package cz.zcu.stag.souborystudentu;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.Zprava;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.evaluace.EvaluaceDAO;
import cz.zcu.stag.dao.praxe.PraxeDao;
import cz.zcu.stag.dao.praxe.beans.PraxeTypSouboru;
import cz.zcu.stag.dao.praxe.beans.PraxeUcastnik;
import cz.zcu.stag.dao.praxe.beans.PraxeZaklad;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.portlets168.praxe.PraxeManager;
import cz.zcu.stag.portlets168.praxe.PraxeNotifikaceManager;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuKontrolyManager;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class SSPraxeSouboryPage extends PageJSP<SouboryStudentuSessionBean, WebFormsViewBean<SouboryStudentuSessionBean>> {

	/**
	 * The DAOs and managers arrive through the setters at the end of the class and must all be set
	 * before the first request is served.
	 */
	private PraxeManager praxeManager;
	private PraxeDao praxeDao;
	private SouboryStudentuDAO souboryStudentuDAO;
	private EvaluaceDAO evaluaceDAO;
	private PraxeNotifikaceManager praxeNotifikaceManager;
	private SouboryStudentuKontrolyManager souboryStudentuKontrolyManager;

	/**
	 * Set by Spring field injection rather than a setter; doAction hands file deletion to this
	 * page.
	 */
	@Autowired
	private UploadSouboruBasicPage uploadSouboruBasicPage;

	private static final Logger logger = Logger.getLogger(SSPraxeSouboryPage.class);

	/**
	 * Request attributes are this method's whole output. vlastnik, dotaidno and otevrenyDotaznik
	 * can appear only for a user whose current role is student. ucitel, spravce_praxe,
	 * sou_pxpuidno, sou_seqVal and mapaTypuSouboru are set for every user.
	 */
	@Override
	protected void myDoView(final GenericContext context, final GenericRenderRequest request,
			final GenericRenderResponse response, final SouboryStudentuSessionBean sessionBean,
			final WebFormsViewBean<SouboryStudentuSessionBean> viewBean) {

		final String lang = request.getLocale().getLanguage(); // jazyk, kterym je požadovaná stránka
																// vrácena
		final Long pxpuidno = Long.valueOf(request.getParameter("sou_pxpuidno"));
		request.setAttribute("request_use_modal_messages", 1);

		final StagUser stagUser = StagUserManager.getInstance().getStagUser(request);

		// The null check on the current role runs before isActualStudent, so a user with no
		// current role skips the record look-ups entirely.
		if (stagUser.getActualRole() != null && stagUser.isActualStudent()) {
			// načteme účastníka
			final PraxeUcastnik ucastnik = praxeDao.getUcastnikById(pxpuidno, lang);
			if (ucastnik != null) {
				// vlastnik is set only when the record's personal number equals the user's current
				// one; otherwise it is absent rather than false.
				if (ucastnik.getOsCislo().equals(stagUser.getActualOsCislo())) {
					request.setAttribute("vlastnik", true);
				}
				// The parent record is looked up by the participant's pxpridno, in the same
				// language as the participant.
				final PraxeZaklad praxeZaklad = praxeDao.getPraxeById(ucastnik.getPxpridno(), lang);
				final Long dotaidno = praxeZaklad.getDotaidno();

				// Without a questionnaire id neither dotaidno nor otevrenyDotaznik is set.
				if (dotaidno != null) {
					request.setAttribute("dotaidno", dotaidno);
					request.setAttribute("otevrenyDotaznik", evaluaceDAO.selectIsDotaznikOtevrenyTed(dotaidno));
				}
			}
		}
		request.setAttribute("ucitel", stagUser.isActualVyucujici());
		// This is the same role test, minus the teacher part, that doAction uses to allow
		// hodnoceni.
		request.setAttribute("spravce_praxe", stagUser.isActualAdministrator() || stagUser.isHasRole("PX"));

		// The map is keyed by String and built from the user, the record id and the language, so
		// different users may get different file types.
		final Map<String, List<PraxeTypSouboru>> mapaTypuSouboru = praxeManager.getTypySouboruDleOblasti(stagUser, pxpuidno, lang);

		request.setAttribute("sou_pxpuidno", pxpuidno);
		// sou_seqVal is passed through unchanged and may be null.
		final String sou_seqVal = request.getParameter("sou_seqVal");
		request.setAttribute("sou_seqVal", sou_seqVal);

		request.setAttribute("mapaTypuSouboru", mapaTypuSouboru);

	}

	/**
	 * A missing or unknown sou_action skips both branches and only sets the render parameters at
	 * the end.
	 */
	@Override
	public GenericDestination doAction(final GenericContext context, final GenericActionRequest request,
			final GenericActionResponse response, final SouboryStudentuSessionBean sessionBean) throws GenericException {
		final String action = request.getParameter("sou_action"); // akce
		final StagUser stagUser = StagUserManager.getInstance().getStagUser(request);

		if ("delete".equals(action)) { // smazat soubor
			final String soubidno = request.getParameter("sou_soubidno");

			// kontrola stavu
			final Zprava povolenoMazaniSouboru = souboryStudentuKontrolyManager.povolenaUpravaSouboru(request, soubidno, stagUser);
			if (povolenoMazaniSouboru != null) {
				ZpravyBean.pridejZpravu(request.getSession(), povolenoMazaniSouboru);
				response.setRenderParameter("sou_pxpuidno", request.getParameter("sou_pxpuidno")); // render URL
																					// parametry
				return null;
			}

			// The log entry is written before the deletion, so it appears even if smazSoubor then
			// fails.
			logger.info("Uzivatel " + stagUser + " maze soubor " + soubidno);

			uploadSouboruBasicPage.smazSoubor(request, soubidno);
		} else if ("hodnoceni".equals(action) && !(stagUser.isActualVyucujici() || stagUser.isActualAdministrator() || stagUser.isHasRole("PX"))) {
			ZpravyBean.pridejZpravu(request.getSession(), new Chyba("Nemáte oprávnění k hodnocení souborů."));
		} else if ("hodnoceni".equals(action)) { // uložení slovního hodnocení a známky

			final String soubidno = request.getParameter("sou_soubidno");
			final String hodnoceni = request.getParameter("hodnoceni");
			final String schvalenoReq = request.getParameter("schvaleno");
			// containsOnly tests every character, so "A", "N" and "AN" are kept, while "X", "AX"
			// and an empty or missing value all become null.
			final String schvaleno = (StringUtils.isNotEmpty(schvalenoReq) && StringUtils.containsOnly(schvalenoReq, new char[] { 'A', 'N' })) ? schvalenoReq : null; // povolene jsou jen hodnoty A a N, jinak null

			// sou_soubidno must parse as a long here; the DAO reports success as a boolean rather
			// than by exception.
			final boolean result = souboryStudentuDAO.updateSouborSlovniHodnoceni(Long.valueOf(soubidno), hodnoceni, schvaleno);

			if (result) {
				ZpravyBean.pridejZpravu(request.getSession(), new Informace("Uloženo."));
				// The notification is sent only after a successful save and receives the same
				// hodnoceni and filtered schvaleno values that were stored.
				praxeNotifikaceManager.notifikujHodnoceniSouboru(request, Long.valueOf(request.getParameter("sou_pxpuidno")), soubidno, hodnoceni, schvaleno);
			} else {
				ZpravyBean.pridejZpravu(request.getSession(), new Chyba("Došlo k chybě při ukládání."));
			}
		}

		// Both ids are carried into the render phase so that myDoView reloads the same record and
		// sequence value.
		response.setRenderParameter("sou_pxpuidno", request.getParameter("sou_pxpuidno")); // render URL parametry
		response.setRenderParameter("sou_seqVal", request.getParameter("sou_seqVal")); // render URL parametry

		return null;
	}

	public void setPraxeManager(final PraxeManager praxeManager) {
		this.praxeManager = praxeManager;
	}

	public void setSouboryStudentuDAO(final SouboryStudentuDAO souboryStudentuDAO) {
		this.souboryStudentuDAO = souboryStudentuDAO;
	}

	public void setPraxeDao(final PraxeDao praxeDao) {
		this.praxeDao = praxeDao;
	}

	public void setEvaluaceDAO(final EvaluaceDAO evaluaceDAO) {
		this.evaluaceDAO = evaluaceDAO;
	}

	public void setPraxeNotifikaceManager(final PraxeNotifikaceManager praxeNotifikaceManager) {
		this.praxeNotifikaceManager = praxeNotifikaceManager;
	}

	public void setSouboryStudentuKontrolyManager(final SouboryStudentuKontrolyManager souboryStudentuKontrolyManager) {
		this.souboryStudentuKontrolyManager = souboryStudentuKontrolyManager;
	}

}
