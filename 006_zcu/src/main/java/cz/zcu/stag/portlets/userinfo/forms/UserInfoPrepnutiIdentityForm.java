/*
 * Lets a user acting in an administrative role switch their identity to that of a student.
 * maSpravnouRoliProPrepinani gates both the autocomplete and the submit. getSelectFieldItems asks
 * StagUserDAO for matching students as the user types. doPerformForm takes the osCislo from the
 * submitted text, confirms through ReferentkaDAO that the current identity manages that student,
 * and then has StagUserManager switch identity. The four collaborators are injected through the
 * setters.
 */
package cz.zcu.stag.portlets.userinfo.forms;

import cz.zcu.portletpages.GenericPagePortletDestination;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.users.StagUserDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.portlets.userinfo.UserInfoPortlet;
import cz.zcu.stag.referentka.ReferentkaDAO;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.ValidatorQuery;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.wrappers.destination.GenericDestination;

import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

public class UserInfoPrepnutiIdentityForm extends WebForm<Object> {
    private static final Logger logger = org.apache.log4j.Logger.getLogger(UserInfoPrepnutiIdentityForm.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private static final String OSCISLO_FIELD = "osCislo";

    private UserInfoPortlet userInfoPortlet;
    private StagUserManager stagUserManager;
    private StagUserDAO stagUserDAO;
    private ReferentkaDAO referentkaDAO;

    /**
     * True when any of five actual-role flags is set. The user must not be null, because it is
     * dereferenced directly.
     */
    public static boolean maSpravnouRoliProPrepinani(StagUser stagUser) {
        return (stagUser.isActualStudijniReferentka() || stagUser.isActualSpecReferentka() ||
                stagUser.isActualFakulta() || stagUser.isActualAdministrator() || stagUser.isActualProrektor());
    }

    @Override
    public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, ValidatorQuery validatorQuery, Object sessionBean) {
        if (OSCISLO_FIELD.equals(validatorQuery.getField().getName())) {
            StagUser stagUser = this.stagUserManager.getStagUser(validatorQuery.getGenericRequest());
            if (maSpravnouRoliProPrepinani(stagUser)) {
                // Only study referents and faculty roles pass their faculty id as a filter. The
                // other permitted roles pass null.
                String fakulta = (stagUser.isActualStudijniReferentka() || stagUser.isActualFakulta()) ?
                        stagUser.getActualFakultaId() : null;
                // The search gets the typed text, the faculty filter, the acting user name, and
                // the result count requested by the validator.
                List<? extends KeyValueLocalized> resultList = this.stagUserDAO.selectStudentiKPrepnuti(validatorQuery.getInputText(), fakulta, stagUser.getActualStagUserName(), validatorQuery.getResultsCount());
                return resultList;
            } else {
                // An unauthorized user gets an empty list, unlike other fields, which get null.
                return Collections.emptyList();
            }
        }
        return null;
    }

    @Override
    public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<Object> performInput) {
        StagUser stagUser = this.stagUserManager.getStagUser(performInput.getRequest());
        // Repeats the role check on submit. Without it, the switch could be posted directly
        // without going through the autocomplete.
        if (!maSpravnouRoliProPrepinani(stagUser)) {
            return null;
        }

        // Reads the displayed text of the field rather than its key, so the osCislo has to be
        // parsed out of it.
        String osCislo = formData.getFields().stringValue(OSCISLO_FIELD + "_textvalue");
        if (!HelperFunctions.isEmpty(osCislo)) {
            // osCislo je na zacatku retezce, oddelene mezerou
            int i = osCislo.indexOf(' ');
            if (i == -1) {
                i = osCislo.length();
            }
            osCislo = osCislo.substring(0, i)
                    .toUpperCase();

            // kontrola, zda aktualni identita uzivatele spravuje studenta s timto osCislem
            boolean spravuje = this.referentkaDAO.spravujeStudenta(osCislo, stagUser.getActualStagUserName(), stagUser.getActualIdRole());
            if (!spravuje) {
                // The refusal is reported as a session message, and null means no redirect.
                ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(performInput.getResourceInfo().getString("student.info.referentka.nelze.prepnout")));
                return null;
            }

            this.stagUserManager.prepniIdentitu(performInput.getRequest(), osCislo);
            return doValidationFailed(formData, performInput);
        } else {
            // An empty text value does nothing and returns no destination.
            return null;
        }
    }

    @Override
    public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput<Object> userInfoSessionBeanFormPerformInput) {
        return new GenericPagePortletDestination(this.userInfoPortlet.getPage("main"));
    }

    public void setUserInfoPortlet(UserInfoPortlet userInfoPortlet) {
        this.userInfoPortlet = userInfoPortlet;
    }

    public void setStagUserManager(StagUserManager stagUserManager) {
        this.stagUserManager = stagUserManager;
    }

    public void setStagUserDAO(StagUserDAO stagUserDAO) {
        this.stagUserDAO = stagUserDAO;
    }

    public void setReferentkaDAO(ReferentkaDAO referentkaDAO) {
        this.referentkaDAO = referentkaDAO;
    }
}
