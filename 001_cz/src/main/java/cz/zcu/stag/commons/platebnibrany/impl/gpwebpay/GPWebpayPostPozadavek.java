/*
 * Adds the action URL and field map of an HTML form to GPWebpayPozadavek; toString prints only
 * these two, not the inherited request fields.
 */
package cz.zcu.stag.commons.platebnibrany.impl.gpwebpay;

import java.util.Map;

public class GPWebpayPostPozadavek extends GPWebpayPozadavek {
    public  String formAction;
    /**
     * Raw Map, so its keys and values are untyped and callers must cast them.
     */
    public Map formFields;

    public Map getFormFields() {
        return formFields;
    }

    public void setFormFields(Map formFields) {
        this.formFields = formFields;
    }

    public String getFormAction() {
        return formAction;
    }

    public void setFormAction(String formAction) {
        this.formAction = formAction;
    }

    @Override
    public String toString() {
        return "GPWebpayPostPozadavek{" +
                "formAction='" + formAction + '\'' +
                ", formFields=" + formFields +
                '}';
    }


}
