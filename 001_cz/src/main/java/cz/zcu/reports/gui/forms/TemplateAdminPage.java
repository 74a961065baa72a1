/*
 * Renders the administrator page for report templates. After an admin check it handles download,
 * edit-selection and delete requests carried as render parameters. It then puts the filtered
 * template list and the template being edited into request attributes and includes the main
 * reports JSP. State between requests lives in QuerySessionBean: the filter set by
 * TemplateSearchForm and the edited template id set here or by TemplateEditForm. doAction does
 * nothing and returns null.
 */
package cz.zcu.reports.gui.forms;

import cz.zcu.genericdao.logic.managers.QueryRepository;
import cz.zcu.portletpages.AbstractPage;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.beans.ReportSablona;
import cz.zcu.reports.logic.managers.ReportSablonyManager;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.util.Assert;

/**
 * admin stranka pro administraci sablon
 */
public class TemplateAdminPage extends AbstractPage<Serializable, Object> {
	
	/** manager k ciselnikum */
	private CiselnikyManagerNew ciselnikyManagerNew;
	
	/** query repository */
	private QueryRepository queryRepository;
	
	/** manager sablon */
	private ReportSablonyManager reportSablonyManager;

	@Override
	public void doView(GenericContext context,
			GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, Object viewBean) throws IOException, GenericException {
		
		// jenom admin
		StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
		StagUserRole stagUserRole = stagUserManagerInterface == null ? null : stagUserManagerInterface.getFromThreadLocal();
		// A missing user manager, missing user or non-administrator makes Assert throw
		// IllegalArgumentException, so nothing below runs.
		Assert.isTrue(stagUserRole != null && stagUserRole.isAdministrator(), "Pristup pouze pro administratory!");

		// The code-list manager is handed to the JSP as a request attribute.
		request.setAttribute("ciselnikyManagerNew", ciselnikyManagerNew);
		
		// vratime obsah sablony
		Integer templateDownloadResaIdno = CommonUtils.paramToInt(request, "templateDownloadResaIdno");
		// A download request is answered with the file alone: the method returns before the edit,
		// delete and list handling and without including the JSP.
		if (templateDownloadResaIdno != null) {
			doDownloadResaFile(request, response, templateDownloadResaIdno);
			return;
		}
		
		QuerySessionBean querySessionBean = QuerySessionBean.getFromSession(request);

		// akce editace sablony
		String editTemplate = request.getParameter("editTemplate");
		if (editTemplate != null) {
			// The id is only stored in the session; the template itself is loaded further down in
			// the same request.
			querySessionBean.setSablonaEditovanaId(editTemplate);
		}

		// akce vymazani sablony
		String deleteTemplate = request.getParameter("deleteTemplate");
		if (deleteTemplate != null) {
			// The parameter must be numeric for Integer.valueOf, and deletion happens only when a
			// template with that id exists, so an unknown id changes nothing.
			Integer resaIdno = Integer.valueOf(deleteTemplate);
			ReportSablona sablonaById = reportSablonyManager.getSablonaById(resaIdno);
			if (sablonaById != null) {
				reportSablonyManager.deleteSablona(resaIdno);
			}			
		}
		
		// vypis reportu
		if (querySessionBean.getSablonaFilter() != null) {
			// Until a search has stored a filter in the session, the "items" attribute is not set
			// at all.
			request.setAttribute("items", reportSablonyManager.getSablonyByFilter(querySessionBean.getSablonaFilter()));
		}
		

		// jednu sablonu k editaci
		if (!HelperFunctions.isEmpty(querySessionBean.getSablonaEditovanaId()) && !querySessionBean.isSablonaEditovanaIdDuplikace()) {
			// This runs only when an edited id is set and it is not marked as a duplicate; for a
			// duplicate the JSP gets no "reportSablona" attribute.
			ReportSablona reportSablona = reportSablonyManager.getSablonaById(Integer.parseInt(querySessionBean.getSablonaEditovanaId()));
			request.setAttribute("reportSablona", reportSablona);
		}
		
		// JSP
		CommonUtils.includeJsp(context, request, response, "/jsp/reports/reportsMain.jsp");
	}

	/** 
	 * stahni sablonu s daneho resaIdno
	 * @param request request
	 * @param response response
	 * @param templateDownloadResaIdno resaIdno
	 * @throws IOException 
	 */
	private void doDownloadResaFile(GenericRenderRequest request, GenericRenderResponse response, int templateDownloadResaIdno) throws IOException {
		ReportSablona reportSablona = reportSablonyManager.getSablonaById(templateDownloadResaIdno);
		// Nothing is written when the template does not exist or holds no file bytes; otherwise
		// the byte array length is sent as the content length and the file is always named
		// sablona.docx with the Word DOCX MIME type.
		if (reportSablona != null && reportSablona.getTemplate() != null) {
			HelperFunctions.sendFile(response, 
					new ByteArrayInputStream(reportSablona.getTemplate()), 
					reportSablona.getTemplate().length, 
					"sablona.docx", 
					"attachment", 
					"application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		}
	}

	@Override
	public GenericDestination doAction(GenericContext context,
			GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException {
		// This page handles no actions, so null is returned.
		return null;
	}
	
	/** setter */
	@Required
	public void setReportSablonyManager(ReportSablonyManager reportSablonyManager) {
		this.reportSablonyManager = reportSablonyManager;
	}

	/** setter */
	@Required
	public void setQueryRepository(QueryRepository queryRepository) {
		this.queryRepository = queryRepository;
	}

	/** setter */
	@Required
	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}	
}
