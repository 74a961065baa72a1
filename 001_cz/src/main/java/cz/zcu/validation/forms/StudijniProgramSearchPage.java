/*
 * Renders the study-programme search page and keeps the form data for studijniProgramSearchForm in
 * the session. A request with pp_raise empties the form and prefills faculty and programme code
 * from request parameters. createURL builds exactly such a request, opening the page in a dialog.
 * When the form data is marked submitted, the faculty, year and programme code go to
 * prohlizeniDAO.selectProgramyFakulty together with fixed arguments. The rows go to the JSP as
 * nalezeneProgramy.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.stag.dao.prohlizeni.ProhlizeniDAO;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormDataList;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericURL;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class StudijniProgramSearchPage extends PageJSP<Serializable, WebFormsViewBean<Serializable>> {

    private StudijniProgramSearchForm studijniProgramSearchForm;

    private CiselnikyManagerNew ciselnikyManagerNew;
    private ProhlizeniDAO prohlizeniDAO;

    @Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, WebFormsViewBean<Serializable> viewBean) {

        WebFormDataList formDataList = WebFormDataList.loadFromSession( request );
        // Session-held form data means a previous search's values persist until a pp_raise request
        // clears them.
        WebFormData formData = formDataList.getFormData(studijniProgramSearchForm, null, true);

        if (request.getParameter("pp_raise") != null) {
            //jinak se muze stat, ze predvyplneny formular, ktery se pak odeslal, bude formData oznacen odeslanym
            formData.setFormSubmitted(false);
            formData.clear(studijniProgramSearchForm.getWebFormDefinition());
            // StringUtils.isBlank treats null, empty and whitespace-only values alike, so any such
            // parameter leaves the field empty.
            if (!StringUtils.isBlank(request.getParameter("fakulta"))) {
                formData.getFields().putString("fakulta", request.getParameter("fakulta"));
            }
            if (!StringUtils.isBlank(request.getParameter("kodProgramu"))) {
                formData.getFields().putString("kodProgramu", request.getParameter("kodProgramu"));
            }
        }

        if (formData != null && formData.wasFormSubmitted()) {
            // A blank faculty or programme code is sent as "%", while a blank year is sent as
            // null; for example, filling only fakulta gives (fakulta, "A", null, "%", ...).
            String fakulta = "%";
            String kodProgramu = "%";
            String rok = null;
            if (!StringUtils.isBlank(formData.getFields().stringValue("fakulta"))) {
                fakulta = formData.getFields().stringValue("fakulta");
            }
            if (!StringUtils.isBlank(formData.getFields().stringValue("rok"))) {
                rok = formData.getFields().stringValue("rok");
            }
            if (!StringUtils.isBlank(formData.getFields().stringValue("kodProgramu"))) {
                kodProgramu = formData.getFields().stringValue("kodProgramu");
            }
            // Besides the form values, the call passes a fixed "A", four "%" arguments and the
            // request language.
            List<Map<String, Object>> nalezeneProgramy = prohlizeniDAO.selectProgramyFakulty(fakulta, "A", rok, kodProgramu, "%", "%", "%", "%", request.getLocale().getLanguage());
            request.setAttribute("nalezeneProgramy", nalezeneProgramy);
        }
    }

    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException {
        return null;
    }

    public void setStudijniProgramSearchForm(StudijniProgramSearchForm studijniProgramSearchForm) {
        this.studijniProgramSearchForm = studijniProgramSearchForm;
    }

    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

    public void setProhlizeniDAO(ProhlizeniDAO prohlizeniDAO) {
        this.prohlizeniDAO = prohlizeniDAO;
    }

    /**
     * The URL is an AJAX render URL for this page in stagCommonPagesPortlet, shown as a 700 by 400
     * dialog.
     */
    public static GenericURL createURL(GenericRenderResponse response) {
        GenericURL url = response.createURL(GenericURL.URLType.RENDER, GenericURL.URLCallType.AJAX, true, "dialog");
        url.setParameter("pp_portlet", "stagCommonPagesPortlet");
        url.setParameter("pp_page", "studijniProgramSearchPage");
        url.setParameter("pp_dialog_width", "700");
        url.setParameter("pp_dialog_height", "400");
        // pp_raise makes myDoView reset the form on opening; parameters a caller adds, such as
        // fakulta or kodProgramu, then prefill it.
        url.setParameter("pp_raise", "1");
        return url;
    }
}
