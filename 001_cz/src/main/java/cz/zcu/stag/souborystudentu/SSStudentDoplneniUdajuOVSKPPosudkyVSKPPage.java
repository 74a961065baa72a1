/*
 * Shows the files of one qualification work, which sou_adipidno picks, of one of two file types:
 * TYP_SOUBORU_VSKP_POSUDEK_VEDOUCIHO or TYP_SOUBORU_VSKP_POSUDEK_OPONENTA, chosen by sou_aplikace.
 * myDoView loads the work info through StudentDAO and derives the file type. It then computes the
 * current user's rights for that type under the department read from the info and loads the file
 * metadata for the same type, putting everything on the request for the JSP. doAction only sets
 * the content type, the encoding and a portalLocale attribute.
 */
package cz.zcu.stag.souborystudentu;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.student.StudentDAO;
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

public class SSStudentDoplneniUdajuOVSKPPosudkyVSKPPage extends PageJSP<SouboryStudentuSessionBean, WebFormsViewBean<SouboryStudentuSessionBean>> {
	private static final Logger logger = Logger.getLogger(SSStudentDoplneniUdajuOVSKPPosudkyVSKPPage.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	private SouboryStudentuDAO souboryStudentuDAO;
	private SouboryStudentuManager souboryStudentuManager;
	private StudentDAO studentDAO;
	
	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, SouboryStudentuSessionBean sessionBean, WebFormsViewBean<SouboryStudentuSessionBean> viewBean) {
		// When the id is missing, blank or whitespace, nothing is put on the request.
		String adipidno = request.getParameter("sou_adipidno");
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		if (HelperFunctions.isEmptyTrim(adipidno)) {
		} else {
			// The id is handed over as the raw String, without parsing.
			Map info = studentDAO.selectKvalifPraceInfo(adipidno, request.getLocale().getLanguage());
			request.setAttribute("info", info);
			String aplikace = request.getParameter("sou_aplikace");
			// -1 never survives, because both branches below overwrite it.
			long typSouboru = -1;
			// Only this exact sou_aplikace value selects the first type; any other value,
			// including a missing one, falls to the second. Putting the constant first keeps
			// equals from throwing on null.
			if ("STUDENT_DOPLNENI_UDAJU_O_VSKP_VSKP_POSUDKY_VEDOUCIHO_K_VSKP".equals(aplikace)) {
				typSouboru = SouboryStudentuManager.TYP_SOUBORU_VSKP_POSUDEK_VEDOUCIHO;
			} else {
				typSouboru = SouboryStudentuManager.TYP_SOUBORU_VSKP_POSUDEK_OPONENTA;
			}
			// The department is read from info under "prac_zkr"; rights depend on the chosen type,
			// so the two aplikace values can yield different rights for the same work.
			PravaAOmezeniBean pravaAOmezeniBean = souboryStudentuManager.getPravaUzivateleNaSoubor(stagUser, (String) info.get("prac_zkr"), typSouboru, null);
			request.setAttribute("pravaAOmezeniBean", pravaAOmezeniBean);
			// Concatenating with "" turns the long type into its decimal string, so the listed
			// files are of the same type the rights were computed for.
			List<MetadataBean> souboryMetadata = souboryStudentuDAO.selectSouboryMetadata(""+typSouboru, adipidno, null, null, null, null, null, null, null, null, null, null, null, null);
			request.setAttribute("souboryMetadata", souboryMetadata);
			request.setAttribute("stagUser", stagUser);
		}
	}
	
	@Override
	public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, SouboryStudentuSessionBean sessionBean) throws GenericException {
		response.setContentType("text/html");
		response.setCharacterEncoding("UTF-8");
		// An explicit portalLocale parameter wins over the request locale's language code.
		String portalLocale = request.getParameter("portalLocale")!=null ? request.getParameter("portalLocale") : request.getLocale().getLanguage();
		request.setAttribute("portalLocale", portalLocale);
		String action = request.getParameter("sou_action");
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		// Returns null and sets no render parameters, so this method does not carry sou_adipidno
		// or sou_aplikace into the next render.
		return null;
	}

	public void setSouboryStudentuDAO(SouboryStudentuDAO souboryStudentuDAO) {
		this.souboryStudentuDAO = souboryStudentuDAO;
	}

	public void setSouboryStudentuManager(SouboryStudentuManager souboryStudentuManager) {
		this.souboryStudentuManager = souboryStudentuManager;
	}
	
	public void setStudentDAO (StudentDAO studentDAO) {
		this.studentDAO = studentDAO;
	}

}
