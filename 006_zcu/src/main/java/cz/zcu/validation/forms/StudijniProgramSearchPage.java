/*
 * Renders a search dialog for study programmes, using form data kept in the session through
 * WebFormDataList. The static createURL builds the AJAX dialog link with pp_raise set. When
 * myDoView sees pp_raise, it resets the form and pre-fills the faculty and programme code from the
 * request. On any later render of a submitted form, it queries prohlizeniDAO and puts the rows in
 * the request attribute "nalezeneProgramy" for the JSP. Nothing is searched while the form is
 * unsubmitted.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.stag.dao.prohlizeni.ProhlizeniDAO;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormDataList;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.destination.GenericDestination;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericURL;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class StudijniProgramSearchPage extends PageJSP<Object, WebFormsViewBean<Object>>
{
	/**
	 * Supplies both the form definition used by clear and the key under which this page's form
	 * data is looked up in the session list.
	 */
	private StudijniProgramSearchForm studijniProgramSearchForm;
    private CiselnikyManagerNew ciselnikyManagerNew;
	private ProhlizeniDAO prohlizeniDAO;
	
	@Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
			Object sessionBean, WebFormsViewBean<Object> viewBean)
	{
		WebFormDataList formDataList = WebFormDataList.loadFromSession(request);
		WebFormData formData = formDataList.getFormData(studijniProgramSearchForm, null, true, sessionBean, request.getResourceInfo());

		// pp_raise comes from createURL, so this branch runs when the dialog is opened. It leaves
		// the form unsubmitted, so the first render shows only the pre-filled fields and runs no
		// search. Blank request values are skipped and stay empty after clear.
		if (request.getParameter("pp_raise") != null)
		{
			formData.setFormSubmitted(false);
			formData.clear(studijniProgramSearchForm.getWebFormDefinition(), sessionBean, request.getResourceInfo());
			
			if (!StringUtils.isBlank(request.getParameter("fakulta")))
				formData.getFields().putString("fakulta", request.getParameter("fakulta"));
			if (!StringUtils.isBlank(request.getParameter("kodProgramu")))
				formData.getFields().putString("kodProgramu", request.getParameter("kodProgramu"));
		}
		
        if (formData != null && formData.wasFormSubmitted())
        {
        	// Blank fakulta or kodProgramu fields fall back to "%", while a blank rok stays null.
        	// For example, a form with only fakulta filled sends that faculty, a rok of null and
        	// "%" for the programme code.
        	String fakulta = "%";
        	String kodProgramu = "%";
        	String rok = null;
        	
    		if (!StringUtils.isBlank(formData.getFields().stringValue("fakulta")))
    			fakulta = formData.getFields().stringValue("fakulta");
    		if (!StringUtils.isBlank(formData.getFields().stringValue("rok")))
    			rok = formData.getFields().stringValue("rok");
    		if (!StringUtils.isBlank(formData.getFields().stringValue("kodProgramu")))
    			kodProgramu = formData.getFields().stringValue("kodProgramu");
    		
    		// Besides the form values, the DAO receives the fixed "A", further "%" arguments, a
    		// null, and the two-letter language of the request locale (for example "cs").
    		List<Map<String,Object>> nalezeneProgramy = prohlizeniDAO.selectProgramyFakulty(fakulta, "A", rok, kodProgramu, "%", "%", null, "%", request.getLocale().getLanguage());
    		request.setAttribute("nalezeneProgramy", nalezeneProgramy);
        }
	}

	@Override
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response,
			Object sessionBean) throws GenericException
	{
		return null;
	}
    
    public void setStudijniProgramSearchForm(StudijniProgramSearchForm studijniProgramSearchForm)
	{
		this.studijniProgramSearchForm = studijniProgramSearchForm;
	}

    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew)
	{
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}

	public void setProhlizeniDAO(ProhlizeniDAO prohlizeniDAO)
	{
		this.prohlizeniDAO = prohlizeniDAO;
	}

	/**
	 * The dialog is opened in "dialog" mode at 700 by 400. It routes to stagCommonPagesPortlet's
	 * studijniProgramSearchPage, with pp_raise=1 so the form is reset on open. Callers may add
	 * fakulta and kodProgramu parameters to pre-fill it.
	 */
	public static GenericURL createURL(GenericRenderResponse response)
	{
		GenericURL url = response.createURL(GenericURL.URLType.RENDER, GenericURL.URLCallType.AJAX, true, "dialog");
		url.setParameter("pp_portlet", "stagCommonPagesPortlet");
		url.setParameter("pp_page", "studijniProgramSearchPage");
		url.setParameter("pp_dialog_width", "700");
		url.setParameter("pp_dialog_height", "400");
		url.setParameter("pp_raise", "1");
		return url;
	}
}
