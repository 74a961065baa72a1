/*
 * Renders the student search page from form data held in the session for studentSearchForm. A
 * request carrying pp_raise resets the form. When that request also has an osCislo parameter, the
 * page looks that student up and prefills the form with the number. Once the form data is marked
 * submitted, its fields fill a StudentiSearchBean and studentDAO runs the search. The list goes to
 * the JSP as nalezeniStudenti, with ciselnikyManagerNew also set as a request attribute.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.dao.student.StudentiSearchBean;
import cz.zcu.stag.logic.managers.users.StagUserManager;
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
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.List;

/**
 * Stranka hledani studentu
 */
public class StudentSearchPage extends PageJSP<Serializable, WebFormsViewBean<Serializable>> {
    
    public static final int MAX_RESULTS = 300;
    
    private CiselnikyManagerNew ciselnikyManagerNew;
    private StudentDAO studentDAO;
    private StudentSearchForm studentSearchForm;

    @Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, WebFormsViewBean<Serializable> viewBean) {

        request.setAttribute("ciselnikyManagerNew", ciselnikyManagerNew);

        WebFormDataList formDataList = WebFormDataList.loadFromSession( request );
        // Session storage keeps field values and the submitted flag across renders until a
        // pp_raise request clears them.
        WebFormData formData = formDataList.getFormData(studentSearchForm, null, true);
        
        request.getLocale().getLanguage();
        StagUserManager.getInstance().getStagUser(request);
        
        if (request.getParameter("pp_raise") != null) {
            //jinak se muze stat, ze predvyplneny formular, ktery se pak odeslal, bude formData oznacen odeslanym
            formData.setFormSubmitted(false);
            // Clearing after resetting the flag leaves an empty, unsubmitted form, so the search
            // block below runs only on a later submit.
            formData.clear(studentSearchForm.getWebFormDefinition());
            if (!HelperFunctions.isEmpty(request.getParameter("osCislo"))) {
                //vraceni nalezeneho studenta
                StudentiSearchBean studentiSearchBean = new StudentiSearchBean();
                studentiSearchBean.setOsCislo((request.getParameter("osCislo")));
                // This lookup uses only the personal number, and the resulting list is shown
                // directly without marking the form submitted.
                List nalezeniStudenti = studentDAO.selectSearchStudenti(studentiSearchBean);
                // The number is put into the form only when the DAO returns a list, even an empty
                // one.
                if (nalezeniStudenti != null) {
                    formData.getFields().putString("osCislo", studentiSearchBean.getOsCislo());
                    request.setAttribute("nalezeniStudenti", nalezeniStudenti);
                }
            }
        }
        
        if (formData != null && formData.wasFormSubmitted()) {
            // A fresh bean on each render means fields left empty stay unset on it.
            StudentiSearchBean studentiSearchBean = new StudentiSearchBean();
            if (!HelperFunctions.isEmpty(formData.getFields().stringValue("fakulta"))) {
                studentiSearchBean.setFakulta(formData.getFields().stringValue("fakulta"));
            }
            // jmeno and prijmeni are copied whenever they are not null, so an empty string is
            // passed on; the other fields are skipped when empty.
            if (formData.getFields().stringValue("jmeno") != null) {
                studentiSearchBean.setJmeno(formData.getFields().stringValue("jmeno"));
            }
            if (formData.getFields().stringValue("prijmeni") != null) {
                studentiSearchBean.setPrijmeni(formData.getFields().stringValue("prijmeni"));
            }
            if (!HelperFunctions.isEmpty(formData.getFields().stringValue("osCislo"))) {
                studentiSearchBean.setOsCislo(formData.getFields().stringValue("osCislo"));
            }
            if (!HelperFunctions.isEmpty(formData.getFields().stringValue("typ"))) {
                studentiSearchBean.setTyp(formData.getFields().stringValue("typ"));
            }
            if (!HelperFunctions.isEmpty(formData.getFields().stringValue("forma"))) {
                studentiSearchBean.setForma(formData.getFields().stringValue("forma"));
            }
            if (!HelperFunctions.isEmpty(formData.getFields().stringValue("stav"))) {
                studentiSearchBean.setStav(formData.getFields().stringValue("stav"));
            }
            // The two branches never both set nalezeniStudenti in one render, since the pp_raise
            // branch clears the submitted flag.
            List nalezeniStudenti = studentDAO.selectSearchStudenti(studentiSearchBean);
            request.setAttribute("nalezeniStudenti", nalezeniStudenti);
        }
        
    }

    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException {
        return null;
    }

    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

    public void setStudentDAO(StudentDAO studentDAO) {
        // myDoView dereferences studentDAO without a check, so it must be set before rendering.
        this.studentDAO = studentDAO;
    }

    public void setStudentSearchForm(StudentSearchForm studentSearchForm) {
        this.studentSearchForm = studentSearchForm;
    }

}
