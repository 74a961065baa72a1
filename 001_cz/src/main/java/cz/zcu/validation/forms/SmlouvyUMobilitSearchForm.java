/*
 * Supplies choice lists for the mobility-contract search form and sends every form outcome back to
 * the contract search page. getSelectFieldItems answers by field name. It builds the validity-year
 * list from the current academic year held by stagCommonDataManager. Both doPerformForm and
 * doValidationFailed return the same page destination, so the search itself runs when that page
 * renders.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.CommonPagesPortlet;
import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.commons.StagPortlet168Utils;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.ValidatorQuery;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Formu hledani smluv o mobilitach vstupnim i vystupni
 */
public class SmlouvyUMobilitSearchForm extends WebForm {

    private CommonPagesPortlet stagCommonPagesPortlet;
    private StagCommonDataManager stagCommonDataManager;
    
    @Override
    public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, ValidatorQuery validatorQuery, Serializable sessionBean) {
        // Contract states come ready-made from the utility class, and any field other than the two
        // named here gets null.
        if ("stavSmlouvy".equals(validatorQuery.getField().getName())) {
            return StagPortlet168Utils.getStavySmlouvy();
        } else if ("rokPlatnosti".equals(validatorQuery.getField().getName())) {
            String aktualniAkadRok = stagCommonDataManager.getObdobi().getAkademRok();
            // parseInt throws NumberFormatException if the academic year is not purely numeric.
            int aktualniAkadRokInt = Integer.parseInt(aktualniAkadRok);
            List<KeyValueLocalized> roky = new ArrayList<KeyValueLocalized>(15);
            // i runs from 5 down to -7, giving 13 years, newest first: for an academic year N the
            // list starts with key N+5 labelled "N+5/N+6" and ends with key N-7 labelled
            // "N-7/N-6".
            for (int i=5; i>-8; i--) {
                roky.add(new CommonKeyValueLocalized(""+(aktualniAkadRokInt+i),(aktualniAkadRokInt+i)+"/"+(aktualniAkadRokInt+i+1), (aktualniAkadRokInt+i)+"/"+(aktualniAkadRokInt+i+1), true));
            }
            return roky;
        }
        return null;
    }

    
    public GenericDestination doPerformForm(WebFormData formData, FormPerformInput formPerformInput) {
        return doValidationFailed(formData, formPerformInput);
    }

    public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput formPerformInput) {
        return new GenericPageDestination( stagCommonPagesPortlet.getPage("smlouvyUMobilitSearchPage") );
    }

    public void setStagCommonPagesPortlet(CommonPagesPortlet stagCommonPagesPortlet) {
        this.stagCommonPagesPortlet = stagCommonPagesPortlet;
    }

    public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager) {
        this.stagCommonDataManager = stagCommonDataManager;
    }
    
}
