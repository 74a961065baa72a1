/*
 * Shows the files of one student, chosen by the sou_oscislo parameter and filtered by file type
 * code "26", and lets a teacher or administrator store a verbal rating on one of them. myDoView
 * loads the metadata and exposes it for the JSP together with the current user, the student number
 * and sou_seqVal. doAction handles the "hodnoceni" action and reports success or failure through
 * ZpravyBean messages. After any action it copies sou_oscislo and sou_seqVal to render parameters,
 * so the following render shows the same list.
 */
package cz.zcu.stag.souborystudentu;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.ServletUtils;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuKontrolyManager;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class SSSouboryStudentaVyrocniZpravaVkladanihodnoceniPage  extends PageJSP<SouboryStudentuSessionBean, WebFormsViewBean<SouboryStudentuSessionBean>>{
	private SouboryStudentuDAO souboryStudentuDAO;

	@Autowired
	private SouboryStudentuKontrolyManager souboryStudentuKontrolyManager;

	private static final Logger logger = Logger.getLogger(SSSouboryStudentaVyrocniZpravaVkladanihodnoceniPage.class);

	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, SouboryStudentuSessionBean sessionBean, WebFormsViewBean<SouboryStudentuSessionBean> viewBean) {
		
	      	
		String language = request.getLocale().getLanguage();  
		String osCislo = request.getParameter("sou_oscislo");
		request.setAttribute("request_use_modal_messages", 1);
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		
		// The student number is the fifth filter, the file type code is the first, and every other
		// filter is null; a missing sou_oscislo passes null here.
		List<MetadataBean> souboryMetadata = souboryStudentuDAO.selectSouboryMetadata("26", null, null, null, osCislo, null, null, null, null, null, null, null, null, null);
		request.setAttribute("souboryMetadata", souboryMetadata);
		request.setAttribute("stagUser", stagUser);
		request.setAttribute("sou_oscislo", osCislo);
		// sou_seqVal is only passed through, from request parameter to attribute, so the view can
		// send it back with later actions.
		String sou_seqVal = request.getParameter("sou_seqVal"); 
		request.setAttribute("sou_seqVal", sou_seqVal);
		
	}
	
	@Override
	public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, SouboryStudentuSessionBean sessionBean) throws GenericException {
		ResourceInfo info = ResourceInfo.getResourceInfo(request.getLocale());
		String action = request.getParameter("sou_action");
		// Any other or missing action skips straight to copying the render parameters.
		if("hodnoceni".equals(action)) {
			String soubidno = request.getParameter("sou_soubidno");
			String hodnoceni = request.getParameter("hodnoceni");
			StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
			// Long.valueOf throws on a missing or non-numeric sou_soubidno; that exception, and
			// any failure in the access check or the update, lands in the catch below.
			try {			 
				// only a teacher or an administrator who may reach the file rates it
				boolean result = (stagUser.isActualVyucujici() || stagUser.isActualAdministrator())
						&& souboryStudentuKontrolyManager.provedKontroluPristupuUzivateleKSouboru(stagUser, Long.valueOf(soubidno), null).isAllowed()
						&& souboryStudentuDAO.updateSouborSlovniHodnoceni(Long.valueOf(soubidno), hodnoceni);
				// Because && short-circuits, the access check runs only for a teacher or
				// administrator, and the update runs only when access is allowed. A refused user
				// therefore gets the same failure message as a failed update.
				if(result) {
					// Success and failure messages are queued on the session.
					ZpravyBean.pridejZpravu(request.getSession(), new Informace(info.getString("soubory.Slovni.hodnoceni.souboru.se.podarilo.uspesne.ulozit")));
				}
				else {
					ZpravyBean.pridejZpravu(request.getSession(), new Chyba(info.getString("soubory.Slovni.hodnoceni.souboru.se.nepodarilo.ulozit")));
				}
				
			} catch (Exception e) {
				// On an exception the message goes through the request rather than the session,
				// gets a trailing period, and the exception is logged with the no_user_message
				// flag.
				ZpravyBean.pridejZpravu(request, new Chyba(info.getString("soubory.Pri.ukladani.slovniho.hodnoceni.doslo.k.chybe") + "."));
				logger.error("updateSlovniHodnoceni", new Object[]{e, ServletUtils.getLogItemAttributes("no_user_message", true)});
			}
		}
       
        // Both parameters are copied after every action, including a failed or unknown one, so the
        // next render queries the same student.
        response.setRenderParameter("sou_oscislo", request.getParameter("sou_oscislo"));
        response.setRenderParameter("sou_seqVal", request.getParameter("sou_seqVal"));
		return null;
	}
	
	/**
	 * Must be called before any render or rating, since both use this DAO.
	 */
	public void setSouboryStudentuDAO(SouboryStudentuDAO souboryStudentuDAO) {
		this.souboryStudentuDAO = souboryStudentuDAO;
	}
	
}
