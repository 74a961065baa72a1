/*
 * Dialog variant of the consent list page. Instead of looking up the current student, it lists
 * consents for a type and id kept in the session bean. Those values are refreshed from request
 * parameters when present, and the list goes to the inherited setRequestAttributes.
 */
package cz.zcu.stag.portlets168.gdpr.souhlasy.pages;

import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasyData;
import cz.zcu.stag.beans.gdpr.souhlasy.GDPRSouhlasySearchBean;
import cz.zcu.stag.manager.gdpr.souhlasy.GDPRSouhlasyManager;
import cz.zcu.stag.portlets168.gdpr.souhlasy.GDPRSouhlasySessionBean;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericRequest;

import java.util.List;

/**
 * 
 * Strana zobrazující aktuální dialog s GDPR souhlasy
 * 
 */
public class GDPRSouhlasyDialogPage extends GDPRSouhlasyPage {
	
	/**
	 * Konstruktor
	 */
	public GDPRSouhlasyDialogPage(GDPRSouhlasyManager gdprSouhlasyManager){
		super(gdprSouhlasyManager);
	}

	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request,
			GenericRenderResponse response, GDPRSouhlasySessionBean sessionBean,
			WebFormsViewBean<GDPRSouhlasySessionBean> viewBean) {
		
		List<GDPRSouhlasyData> gdprSouhlasy = getGDPRSouhlasy(request, sessionBean);
		setRequestAttributes(request, gdprSouhlasy);
	}
	
	/**
	 * Načte seznam GDPR souhlasů z databáze 
	 * 
	 * @param request
	 * @param sessionBean Session bean stránky
	 * @return Načtený seznam GDPR souhlasů
	 */
	private List<GDPRSouhlasyData> getGDPRSouhlasy(GenericRequest request, GDPRSouhlasySessionBean sessionBean){
		String typ;
		String id;
		// pokud jsou předány parametry nastaví se nebo aktualizují v session beanu
		String paramTyp = request.getParameter("typ");
		String paramId = request.getParameter("id");
		// A parameter overwrites the stored value only when it is present and different. A missing
		// parameter keeps the previous value, so later renders of the dialog without parameters
		// reuse the last typ and id, such as those put on the URL by ZobrazeniTag.
		if(paramTyp != null && !paramTyp.equals(sessionBean.getTyp())){
			sessionBean.setTyp(paramTyp);
		}
		if(paramId != null && !paramId.equals(sessionBean.getId())){
			sessionBean.setId(paramId);
		}
		
		// Values are read back from the bean after the update, so they are null only if no request
		// in this session ever supplied them.
		typ = sessionBean.getTyp();
		id = sessionBean.getId();
		
		// The language code of the request locale, e.g. "en", is combined with id and typ in the
		// search bean.
		String language = request.getLocale().getLanguage();
		
		GDPRSouhlasySearchBean searchBean = new GDPRSouhlasySearchBean(language, id, typ);
		return gdprSouhlasyManager.getSeznamGDPRSouhlasu(searchBean);
	}
	
	
}
