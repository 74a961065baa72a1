/*
 * Prepares the view of files of type TYP_SOUBORU_VSKP_EL_PODOBA_PRILOHY for one record named by
 * sou_adipidno. The render phase loads the record's info map and exposes it to the JSP. It then
 * asks SouboryStudentuManager for the current user's rights on this file type, judged against the
 * record's zadavajici_katedra, and lists the record's file metadata, all as request attributes.
 * The action phase sets the response content type and encoding, stores a portalLocale attribute
 * and returns null.
 */
package cz.zcu.stag.souborystudentu;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.prohlizeni.ProhlizeniDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuManager;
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

public class SSProhlizeniElPodobaVSKPPrilohyPage extends PageJSP<SouboryStudentuSessionBean, WebFormsViewBean<SouboryStudentuSessionBean>> {

	private static final Logger logger = Logger.getLogger(SSProhlizeniElPodobaVSKPPrilohyPage.class);

	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private SouboryStudentuDAO souboryStudentuDAO;

	private SouboryStudentuManager souboryStudentuManager;
	
	private ProhlizeniDAO prohlizeniDAO;
	
	/**
	 * With a missing or blank sou_adipidno no attribute is set, so the JSP must cope with absent
	 * info, pravaAOmezeniBean, souboryMetadata and stagUser.
	 */
	@Override
	protected void myDoView(final GenericContext context, final GenericRenderRequest request, final GenericRenderResponse response, final SouboryStudentuSessionBean sessionBean,
			final WebFormsViewBean<SouboryStudentuSessionBean> viewBean) {
		
		
		final String adipidno = request.getParameter("sou_adipidno");		
		final StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		
		if (!HelperFunctions.isEmptyTrim(adipidno)) {
			
			// A non-blank sou_adipidno must parse as a long; the whole info map goes to the JSP in
			// addition to feeding the rights check.
			final Map info = prohlizeniDAO.selectKvalifikacniPraceInfo(Long.valueOf(adipidno), request.getLocale().getLanguage());
			request.setAttribute("info", info);
			
			// The department value is cast to String from the raw map, and the last argument is
			// passed as null.
			PravaAOmezeniBean pravaAOmezeniBean = souboryStudentuManager.getPravaUzivateleNaSoubor(stagUser, (String) info.get("zadavajici_katedra"), SouboryStudentuManager.TYP_SOUBORU_VSKP_EL_PODOBA_PRILOHY, null);
			request.setAttribute("pravaAOmezeniBean", pravaAOmezeniBean);
			
			// The file type is given as the literal string "17", and every filter after adipidno
			// is null.
			final List<MetadataBean> souboryMetadata = souboryStudentuDAO.selectSouboryMetadata("17", adipidno, null, null, null, null, null, null, null, null, null, null, null, null);
			request.setAttribute("souboryMetadata", souboryMetadata);
			// The user is exposed alongside the rights bean so the JSP can read both.
			request.setAttribute("stagUser", stagUser);
			
		}
		
		
		
	}

	@Override
	public GenericDestination doAction(final GenericContext context, final GenericActionRequest request, final GenericActionResponse response, final SouboryStudentuSessionBean sessionBean) throws GenericException {

		response.setContentType("text/html");
		response.setCharacterEncoding("UTF-8");

		// A portalLocale parameter wins over the request locale; for example, portalLocale=en
		// yields "en", while an absent parameter with a Czech locale yields "cs".
		final String portalLocale = (request.getParameter("portalLocale") != null) ? request.getParameter("portalLocale") : request.getLocale().getLanguage();
		request.setAttribute("portalLocale", portalLocale);

		final String sou_action = request.getParameter("sou_action"); // akce

		final StagUser stagUser = StagUserManager.getInstance().getStagUser(request);

		
		return null;
	}

	public void setSouboryStudentuDAO(final SouboryStudentuDAO souboryStudentuDAO) {
		this.souboryStudentuDAO = souboryStudentuDAO;
	}

	public void setSouboryStudentuManager(final SouboryStudentuManager souboryStudentuManager) {
		this.souboryStudentuManager = souboryStudentuManager;
	}

	public void setProhlizeniDAO(final ProhlizeniDAO prohlizeniDAO) {
		this.prohlizeniDAO = prohlizeniDAO;
	}
	
		

}
