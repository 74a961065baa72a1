/*
 * Lists the GDPR consents of the logged-in student and handles withdrawal of one consent.
 * Rendering loads the consents by the user's birth number and language. setRequestAttributes then
 * either picks one consent for pages whose name contains "delete" or publishes the whole list. The
 * action first reloads the user's own consents to check that the posted sohlidno belongs to them,
 * then deletes it through the manager. After that it passes sohlidno to the render phase, clears
 * the session's WebFormDataList and evicts cached personal data according to the consent's table.
 */
package cz.zcu.stag.portlets168.gdpr.souhlasy.pages;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasyData;
import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasySearchBean;
import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasySouhlas;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.eprihlaska.PrihlaskaManager;
import cz.zcu.stag.manager.gdpr.souhlasy.GDPRSouhlasyManager;
import cz.zcu.stag.manager.osobniudaje.OsobniUdajeManager;
import cz.zcu.stag.portlets168.gdpr.souhlasy.GDPRSouhlasySessionBean;
import cz.zcu.validation.WebFormDataList;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 
 * Strana zobrazující seznam GDPR souhlasů 
 * 
 */

public class GDPRSouhlasyPage extends PageJSP<GDPRSouhlasySessionBean, WebFormsViewBean<GDPRSouhlasySessionBean>> {
	private static final Logger logger = Logger.getLogger(GDPRSouhlasyPage.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	@Autowired 
	protected GDPRSouhlasyManager gdprSouhlasyManager;

	@Autowired private OsobniUdajeManager osobniUdajeManager;
	@Autowired private PrihlaskaManager prihlaskaManager;
	
	/**	Konstruktor */
	public GDPRSouhlasyPage(GDPRSouhlasyManager gdprSouhlasyManager){
		this.gdprSouhlasyManager = gdprSouhlasyManager;
	}

	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
			GDPRSouhlasySessionBean sessionBean, WebFormsViewBean<GDPRSouhlasySessionBean> viewBean) {
		List<GDPRSouhlasyData> gdprSouhlasy = getGDPRSouhlasy(request);
		setRequestAttributes(request, gdprSouhlasy);
	}
	
	@SuppressWarnings("java:S2977")
	@Override
	public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response,
			GDPRSouhlasySessionBean sessionBean) throws GenericException {
		String sohlidno = request.getParameter("sohlidno");
		List<GDPRSouhlasyData> vlastniSouhlasy = getGDPRSouhlasy(request);
		// Ownership check. Either a null list (the user is not currently acting as a student) or a
		// list without this sohlidno rejects the request with an error message, and nothing is
		// deleted.
		if(vlastniSouhlasy == null || vlastniSouhlasy.stream().noneMatch(s -> s.getSohlidno().equals(sohlidno))){
			logger.error("GDPR souhlasy - souhlas nepatri aktualnimu uzivateli: ", sohlidno);
			ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getString("gdpr.souhlasy.Chyba.pri.odebirani.souhlasu")));
			return null;
		}
		logger.info("GDPR souhlasy - bude odstranen souhlas: " + sohlidno);
		
		// The manager returns a count. Anything other than exactly one, e.g. 0 when the row no
		// longer exists, adds an error message, but the method still continues to refresh state.
		int odstraneno = gdprSouhlasyManager.smazGDPRSouhlas(sohlidno);
		if(odstraneno != 1){
			logger.error("GDPR souhlasy - nebyl spravne odebran souhlas: ", sohlidno, odstraneno);
			ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getString("gdpr.souhlasy.Chyba.pri.odebirani.souhlasu")));
		}
		
		// Set as a render parameter so that setRequestAttributes on a delete page can read it back
		// with getParameter.
		response.setRenderParameter("sohlidno", sohlidno);
		// Looked up after the deletion. The table name it carries decides which cache to clear,
		// and a null result skips cache clearing entirely.
		GDPRSouhlasySouhlas souhlas = gdprSouhlasyManager.getSouhlas(sohlidno);
		
		// All form data held in the session list is discarded so that later pages read fresh
		// values.
		WebFormDataList dataList = WebFormDataList.loadFromSession(request);
		dataList.removeAllData();
		
		// Je nutné vymazat cache s daty tam kde dochází k načítání dat
		if(souhlas != null){
			// OSOBY and STUDENTI consents evict the student's personal data. PR_UCHAZECI and
			// PR_UCHAZECI_WWW go to smazDataUchazece. Any other table clears nothing.
			switch (souhlas.getTabulka()) {
			case "OSOBY": case "STUDENTI":
				smazDataStudenta(request);
				break;
			case "PR_UCHAZECI": case "PR_UCHAZECI_WWW":
				smazDataUchazece(request, souhlas);
				break;
			default:
				break;
			}
		}
		
		return null;
	}
	
	private void smazDataStudenta(GenericActionRequest request) {
		// Evicts cached personal data for each value returned by selectOsCislaByOsobIdno for the
		// acting student's osobIdno. Nothing happens when the user is not acting as a student or
		// when that id is 0.
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		if(stagUser.isActualStudent()){
			long osobidno = stagUser.getActualStudentRole().getOsobIdno();
				if(osobidno != 0) {
					osobniUdajeManager.getStudentDAO().selectOsCislaByOsobIdno(osobidno).forEach(osobniUdajeManager::removeOsobniUdajeFromCache);
				}
		}
	}
	
	@SuppressWarnings("java:S1172")
	private void smazDataUchazece(GenericActionRequest request, GDPRSouhlasySouhlas souhlas) {
		// TODO: Jak je to s datovými  cache přihlašky?
	}
	
	/**
	 * Načte seznam GDPR souhlasů z databáze 
	 * 
	 * @param request
	 * @return Načtený seznam GDPR souhlasů
	 */
	private List<GDPRSouhlasyData> getGDPRSouhlasy(GenericRequest request){
		// Consents are returned only for a user currently acting as a student, keyed by birth
		// number and request language. Any other user gets null, which doAction treats as owning
		// no consents.
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		
		if(stagUser.isActualStudent()){
			String rodneCislo = stagUser.getRodCislo(); 
			
			String language = request.getLocale().getLanguage();
			
			GDPRSouhlasySearchBean searchBean = new GDPRSouhlasySearchBean(language, rodneCislo);
			return gdprSouhlasyManager.getSeznamGDPRSouhlasu(searchBean);
		}
		return null;
	}
	
	/** Metoda, která nastaví všechny potřebné beany do parametrů requestu 
	 * 
	 * @param request
	 * @param gdprSouhlasy Načtené GDPR souhlasy
	 */
	void setRequestAttributes(GenericRenderRequest request, List<GDPRSouhlasyData> gdprSouhlasy){
		// Page names containing "delete" get the single consent matching the sohlidno parameter,
		// or null when none matches. A miss is logged only if a sohlidno was actually given. Any
		// other page gets the full list under seznamGDPRSouhlasu.
		String pageName = this.getName();
		
		if(pageName.contains("delete")){
			String sohlidno = request.getParameter("sohlidno");
			request.setAttribute("sohlidno", sohlidno);
			GDPRSouhlasyData gdprSouhlas = gdprSouhlasy.stream()
					.filter(s -> s.getSohlidno().equals(sohlidno))
					.findFirst()
					.orElse(null);

			request.setAttribute("gdprSouhlas", gdprSouhlas);
			if(sohlidno != null && gdprSouhlas == null) {
				logger.error("GDPR souhlasy - nastala chyba pri aktualizaci dat k zobrazeni: ", sohlidno);
			}
		}else{
			request.setAttribute("seznamGDPRSouhlasu", gdprSouhlasy);
		}
	}
}
