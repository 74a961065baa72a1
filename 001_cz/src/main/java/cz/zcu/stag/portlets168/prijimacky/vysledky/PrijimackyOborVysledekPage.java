/*
 * Prepares the request attributes for the page with an applicant's result in the selected field of
 * study: basic info, the field's details, payments, ranking, graph switches, subjects and
 * optionally dates. The field comes from the selected item in the session bean. The faculty
 * parameters PR_WEB_PORADI and PR_GRAF_PORADI decide which ranking and graphs are offered.
 * Rendering also records the applicant in the session's graph permission map, which
 * GrafRenderPage.doView checks before drawing, so this view has to render before graph requests
 * for that applicant produce an image.
 */
package cz.zcu.stag.portlets168.prijimacky.vysledky;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.AbstractPage;
import cz.zcu.stag.dao.prijimacky.PrijimackyDAO;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.platbystudenta.PlatbyStudentaDAO;
import cz.zcu.stag.platbystudenta.ZavazekStudenta;
import cz.zcu.stag.portlets168.platby.PlatbyViewBean;
import cz.zcu.stag.portlets168.prijimacky.manager.PRZakladniInfoBean;
import cz.zcu.stag.portlets168.prijimacky.manager.PrijimackyManager;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;

public class PrijimackyOborVysledekPage extends AbstractPage<SessionBeanWithPrijimacky, WebFormsViewBean<SessionBeanWithPrijimacky>> {
	private static final Logger logger = Logger.getLogger(PrijimackyOborVysledekPage.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	private ParametryStaguManager parametryStaguManager;
	private PrijimackyManager prijimackyManager;
	private PrijimackyDAO prijimackyDAO;
	private PlatbyStudentaDAO platbyStudentaDAO;

	public void doView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, SessionBeanWithPrijimacky sessionBean2, WebFormsViewBean<SessionBeanWithPrijimacky> viewBean) {
		viewBean = null;
		PrijimackyStudentSessionBean sessionBean = sessionBean2.getPrijimackyStudentSessionBean();
		// Set before the selection check, so the JSP gets basic info even when no field is
		// selected.
		PRZakladniInfoBean zakladniInfo = prijimackyManager.getZakladniInfo(request.getLocale().getLanguage());
		request.setAttribute("zakladniInfo", zakladniInfo);
		// -1 is the session bean's initial value and means no field is chosen yet; then only
		// zakladniInfo reaches the JSP.
		if (sessionBean.getSelectedItem() == -1)
			return;
		
		// zjisti detailni informace o oboru, o vysledku
		Map vybranyObor = prijimackyManager.getPrijimackyDAO().selectOborInfo(sessionBean.getSelectedItem());

		if (vybranyObor == null) {
			logger.error("O vybranem oboru nelze zjistit informace: " + sessionBean.getSelectedItem());
			return;
		}
		
		// idno uchazece
		Long uchazec = null;
		Long osobIdno = null;
		// If the applicant id does not parse, the osoba line is never reached, so both ids stay
		// null. The page still renders, but ranking is skipped and graph permission is not
		// granted.
		try {
			uchazec = Long.valueOf(vybranyObor.get("uchazec").toString());
			osobIdno = Long.valueOf(vybranyObor.get("osoba").toString());
		} catch (NumberFormatException e) {
			logger.error("Spatny uchazec_idno nebo osobidno!", e);
		}
		
		request.setAttribute("vybranyObor", vybranyObor);
		
		// PR_WEB_PORADI - zda a jak se na webu uvadi poradi uchazecu
		String pr_web_poradi = parametryStaguManager.selectTextovyParametrKat("PR_WEB_PORADI", (String) vybranyObor.get("fakulta_SP"));

		// Platby uchazece
		String oborPoradi = null;
    	// Obligations are looked up by the person id, not the applicant id.
    	List<ZavazekStudenta> zavazkyUchazece = platbyStudentaDAO.selectZavazkyUchazece(osobIdno, request.getLocale().getLanguage());
    	if (zavazkyUchazece != null && !zavazkyUchazece.isEmpty()) {
    		// naplni stejnou strukturu, jaka je na platbach
    		PlatbyViewBean platbyViewBean = new PlatbyViewBean(null,null,null,null,null);
    		// PlatbyViewBean nese zavazky z rwdao, prevezmou se vlastnosti nactenych zavazku uchazece
    		List<cz.zcu.stag.rwdao.platbystudenta.ZavazekStudenta> zavazky = new ArrayList<>(zavazkyUchazece.size());
    		for (ZavazekStudenta zavazekUchazece : zavazkyUchazece) {
    			cz.zcu.stag.rwdao.platbystudenta.ZavazekStudenta zavazek = new cz.zcu.stag.rwdao.platbystudenta.ZavazekStudenta();
    			// Copies the properties with matching names and compatible types from the loaded
    			// object into the rwdao type that PlatbyViewBean holds.
    			BeanUtils.copyProperties(zavazekUchazece, zavazek);
    			zavazky.add(zavazek);
    		}
    		platbyViewBean.setZavazkyList(zavazky);
    		platbyViewBean.setPohledavkyList(new ArrayList<>(0)); // prazdny seznam pohledavek
    		request.setAttribute("platbyViewBean", platbyViewBean);
    		// Set only when the applicant has at least one obligation; otherwise neither this flag
    		// nor platbyViewBean is present.
    		request.setAttribute("platby_pro_uchazece", true);
    	}

    	// PR_GRAF_PORADI
    	String prGrafPoradi = parametryStaguManager.selectTextovyParametrKat("PR_GRAF_PORADI", (String) vybranyObor.get("fakulta_SP"));
    	// Letters match case-insensitively anywhere in the value: "pc" enables both graphs, "C"
    	// only the overall one, and a null parameter disables both.
    	boolean zobrazitGrafCelkovy = prGrafPoradi != null && prGrafPoradi.toUpperCase().contains("C");
    	boolean zobrazitGrafPredmety = prGrafPoradi != null && prGrafPoradi.toUpperCase().contains("P");
    	request.setAttribute("zobrazitGrafCelkovy", zobrazitGrafCelkovy);
    	request.setAttribute("zobrazitGrafPredmety", zobrazitGrafPredmety);
		// A null PR_WEB_PORADI is not equal to NIC, so it falls through to the vyhovel ranking
		// below.
		if (uchazec != null && !"NIC".equalsIgnoreCase(pr_web_poradi)) {
			if ("BODY".equalsIgnoreCase(pr_web_poradi)) {
				oborPoradi = prijimackyManager.getPrijimackyDAO().selectPoradi(uchazec);
			} else {
				// vyhovel/vyhovela
				oborPoradi = prijimackyManager.getPrijimackyDAO().selectPoradiVyhovel(uchazec);
			}
			// Grants the permission that GrafRenderPage checks; within this page it is granted
			// only when a ranking is shown.
			sessionBean.getSmimZobrazitGraf().put(uchazec, "1");
		}
		// Stays null when the ranking is hidden or the applicant id is unknown.
		request.setAttribute("obor_poradi", oborPoradi);
		request.setAttribute("predmety", prijimackyManager.getPrijimackyDAO().selectPredmetyUchazece(uchazec, request.getLocale().getLanguage()));
		// Dates are listed only when web_termin is exactly "A", compared case-sensitively.
		if ("A".equals(vybranyObor.get("web_termin"))) {
			request.setAttribute("terminy", prijimackyManager.getPrijimackyDAO().selectTerminy(uchazec));
		}
	}

	public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, SessionBeanWithPrijimacky prijimackyBean) throws GenericException {
		return null;
	}

	/** Settery */
	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}

	public void setPrijimackyManager(PrijimackyManager prijimackyManager) {
		this.prijimackyManager = prijimackyManager;
	}

	public void setPrijimackyDAO(PrijimackyDAO prijimackyDAO) {
		this.prijimackyDAO = prijimackyDAO;
	}
	
	public void setPlatbyStudentaDAO(PlatbyStudentaDAO platbyStudentaDAO) {
		this.platbyStudentaDAO = platbyStudentaDAO;
	}
}
