/*
 * Defines how the student search form behaves: it offers no select-list items for any field. Both
 * a completed submit and a failed validation return the studentSearchPage destination, where the
 * search runs on render.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.CommonPagesPortlet;
import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.ValidatorQuery;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.List;

/**
 * Formu hledani studentu
 */
public class StudentSearchForm  extends WebForm {

    private CommonPagesPortlet stagCommonPagesPortlet;
    private CiselnikyManagerNew ciselnikyManagerNew;
    
    @Override
    public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, ValidatorQuery validatorQuery, Serializable sessionBean) {
        // Returning null for every field means this form supplies no select options.
        return null;
    }

    public GenericDestination doPerformForm(WebFormData formData, FormPerformInput formPerformInput) {
        // Delegating keeps the two outcomes identical, so changing the target page in
        // doValidationFailed changes both.
        return doValidationFailed(formData, formPerformInput);
    }

    public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput formPerformInput) {
        // stagCommonPagesPortlet must be set before this runs.
        return new GenericPageDestination( stagCommonPagesPortlet.getPage("studentSearchPage") );
    }
    
    public void setStagCommonPagesPortlet(CommonPagesPortlet stagCommonPagesPortlet) {
        this.stagCommonPagesPortlet = stagCommonPagesPortlet;
    }

    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }
    
}
