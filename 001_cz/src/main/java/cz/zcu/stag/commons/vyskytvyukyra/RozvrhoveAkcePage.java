/*
 * Renders a list for the JSP from request parameters. When prac_zkr is present, it passes
 * prac_zkr, zkr_predm and rok to RozvrhovaAkceDAO.selectRAPredmetuUcitele, together with the
 * current user's teacher id, active role and request language, and stores the rows as request
 * attribute raList. Without prac_zkr no query runs and raList is not set. doAction returns null,
 * and the DAO comes in by setter and must be set before a render that carries prac_zkr.
 */
package cz.zcu.stag.commons.vyskytvyukyra;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.stag.beans.users.StagUser;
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

public class RozvrhoveAkcePage extends PageJSP<Serializable, WebFormsViewBean<Serializable>>  {

	private RozvrhovaAkceDAO rozvrhovaAkceDAO;
	private CiselnikyManagerNew ciselnikyManagerNew;
	
	@Override
	protected void myDoView(GenericContext context, 
			GenericRenderRequest request, 
			GenericRenderResponse response,
			Serializable sessionBean, 
			WebFormsViewBean<Serializable> viewBean) {

		String pracZkr = null;
		String zkrPredm = null;
		String rok = null;

		// Only the language code of the request locale goes to the DAO; a Czech locale, for
		// example, passes "cs".
		String lang = request.getLocale().getLanguage();
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request); 
		
		// Only prac_zkr is checked here, so zkr_predm and rok are read as they come and may be
		// null.
		if(request.getParameter("prac_zkr") != null){
			pracZkr = request.getParameter("prac_zkr");
			zkrPredm = request.getParameter("zkr_predm");
			rok = request.getParameter("rok");
			
			// The teacher id is turned into text by concatenating its int value to an empty
			// string, so 1234 is sent as "1234".
			List raList = rozvrhovaAkceDAO.selectRAPredmetuUcitele(pracZkr, zkrPredm, rok,""+stagUser.getActualUcitIdno().intValue(),stagUser.getActualIdRole(),true,lang);
			request.setAttribute("raList", raList);
		}
	}

	public GenericDestination doAction(GenericContext context,
			GenericActionRequest request, GenericActionResponse response,
			Serializable sessionBean) throws GenericException {
		
		return null;
	}
	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}
	
	public void setRozvrhovaAkceDAO(RozvrhovaAkceDAO rozvrhovaAkceDAO) {
		this.rozvrhovaAkceDAO = rozvrhovaAkceDAO;
	}	
}
