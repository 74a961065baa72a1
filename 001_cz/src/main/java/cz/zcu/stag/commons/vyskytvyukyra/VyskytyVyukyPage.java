/*
 * Renders one schedule event chosen by the roakidno request parameter. It loads the event's info
 * map and its occurrence list in the request's language and passes them, together with the
 * codebook manager, to the JSP as request attributes. Actions do nothing.
 */
package cz.zcu.stag.commons.vyskytvyukyra;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.stag.dao.rozvrhova_akce.RozvrhovaAkceDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class VyskytyVyukyPage extends PageJSP<Serializable, WebFormsViewBean<Serializable>>{
	
	private RozvrhovaAkceDAO rozvrhovaAkceDAO;

	private CiselnikyManagerNew ciselnikyManagerNew;
	
	@Override
	protected void myDoView(GenericContext context,
			GenericRenderRequest request, GenericRenderResponse response,
			Serializable sessionBean,
			WebFormsViewBean<Serializable> viewBeanIn) {
		String roakidno = null;
		String lang = request.getLocale().getLanguage();
		StagUserManager.getInstance().getStagUser(request);
		
		// Without the parameter the method returns early, so the JSP gets none of the attributes
		// below.
		if( request.getParameter("roakidno") != null ){
			roakidno = request.getParameter("roakidno");
		}else{
			
			return;
		}

		Map infoRA = rozvrhovaAkceDAO.selectInfo(roakidno, lang);
		List vyskytyRaList = rozvrhovaAkceDAO.selectVyskytyRA(roakidno, lang);	
		request.setAttribute("vyskytyRaList", vyskytyRaList);
		request.setAttribute("infoRA", infoRA);
		
		// Passed along so the JSP can resolve codebook values itself.
		request.setAttribute("ciselnikyManagerNew", ciselnikyManagerNew);
	}
	
	@Override
	public GenericDestination doAction(GenericContext context,
			GenericActionRequest request, GenericActionResponse response,
			Serializable sessionBean) throws GenericException {
		// Returning null leaves the destination to the framework; this page handles no form
		// actions.
		return null;
	}
	
	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}

	public void setRozvrhovaAkceDAO(RozvrhovaAkceDAO rozvrhovaAkceDAO) {
		this.rozvrhovaAkceDAO = rozvrhovaAkceDAO;
	}
}
