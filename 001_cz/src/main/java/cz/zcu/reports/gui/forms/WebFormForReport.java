/*
 * Drives the web form used to run a report query, from filling in its fields to submitting the
 * job. Initialization fills in fields from the available templates, the ESS flag, the user's
 * role-based override settings, the response locale and the fast-download choice remembered in the
 * session. Before each use that is not a submit, it recomputes which fields are forced invisible
 * and applies override defaults to them. On submit it builds an execution job, checks the signer
 * and document type, runs the job and stores it in the session bean, then picks the result or
 * execution page. The fast-download flag stored in the session during submit is read back the next
 * time the form is initialized.
 */
package cz.zcu.reports.gui.forms;

import cz.zcu.genericdao.beans.query.QueryUserOverrideParameterSettings;
import cz.zcu.genericdao.beans.query.QueryUserOverrideSettings;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryParameterDefinition;
import cz.zcu.genericdao.logic.managers.QueryParameterSource;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.GenericPagePortletDestination;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.util.database.StagDBSelectedInfo;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.validation.FormFieldDefinition;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class WebFormForReport extends WebFormForReportAbstract {


    /**
     * Logger
     */
    private static final Logger logger = Logger.getLogger(WebFormForReport.class);

    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    public WebFormForReport(QueryDefinition queryDefinition) {
        super(queryDefinition);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void doInitializeForm(WebFormData formData, WebFormsViewBean<Serializable> viewBean) {
        super.doInitializeForm(formData, viewBean);

        // Templates are looked up for the Czech locale. When none exist, the output type is forced
        // to plain data.
        List<? extends KeyValueLocalized> sablonyNaVyber = getSablonyNaVyber(CiselnikyConstants.LOCALE_CZ);
        if (sablonyNaVyber == null || sablonyNaVyber.isEmpty()) {
            formData.getFields().putString("setting_typVystupu", String.valueOf(GenericDAOConstants.TYP_VYSTUPU_DATA));
        }

        if (queryDefinition.isEssQuery()) {
            // Zero is a placeholder here; doPerformForm treats zero as no document type selected.
            formData.getFields().putInt("setting_tydoIdno", 0);
        }

        // A query with a "customTemplate" result column gets the literal string "null" as its
        // template. Otherwise the first available template is preselected.
        if (queryDefinition.getResultColumns().containsKey("customTemplate")) {
            formData.getFields().putString("setting_template", "null");
        } else if (sablonyNaVyber != null && !sablonyNaVyber.isEmpty()) {
            formData.getFields().putString("setting_template", sablonyNaVyber.get(0).getKey());
        }

        QueryUserOverrideSettings overridedSettings = reportsManager.getOverridedSettings(queryDefinition.getName(),
            StagUserManagerReference.getStagUserRoleFromThreadLocal());
        // The source gets no request values, so each parameter value comes from the role's
        // override settings and the query definition alone.
        QueryParameterSource queryParameterSource = new QueryParameterSource(Collections.emptyMap(), overridedSettings, queryDefinition);

        for (QueryParameterDefinition parameterDefinition : queryDefinition.getParametersList()) {
            Object value = queryParameterSource.getValue(parameterDefinition.getName(), false);
            putValueToForm(formData, parameterDefinition, value);
        }

        FormFieldDefinition fieldLang = webFormDefinition.findFieldByName("p_lang");
        if (fieldLang != null) {
            // The language is filled in only when the field exists and is still empty. Any locale
            // language other than cs or sk gives "en", e.g. "de" gives "en" and "sk" gives "cs". A
            // null locale gives "cs".
            if (HelperFunctions.isEmptySearch(formData.getFields().stringValue("p_lang"))) {
                Locale locale = viewBean.getResponse().getLocale();
                formData.getFields().putString("p_lang", (locale != null
                        && ! "cs".equalsIgnoreCase(locale.getLanguage())
                        && ! "sk".equalsIgnoreCase(locale.getLanguage())) ? "en" : "cs");
            }
        }

        QuerySessionBean querySessionBean = QuerySessionBean.getFromSession(viewBean.getRequest());
        // Restores the fast-download choice stored in the session by the last successful submit.
        formData.getFields().putBoolean("setting_fastDownload", querySessionBean.isFastDownload());
    }

    private void putValueToForm(WebFormData formData, QueryParameterDefinition parameterDefinition, Object value) {
        FormFieldDefinition fieldByName = webFormDefinition.findFieldByName(parameterDefinition.getName());
        // Null values and parameters with no matching form field are skipped. Joda LocalDate is
        // converted to java.util.Date so it is stored like a plain Date.
        if (value != null && fieldByName != null) {
            if (value instanceof LocalDate) {
                formData.getFields().putDate(parameterDefinition.getName(), ((LocalDate) value).toDate(), fieldByName);
            } else if (value instanceof Date) {
                formData.getFields().putDate(parameterDefinition.getName(), (Date) value, fieldByName);
            } else if (value instanceof DateTime) {
                formData.getFields().putDateTime(parameterDefinition.getName(), (DateTime) value);
            } else {
                formData.getFields().put(parameterDefinition.getName(), value);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doBeforeUse(WebFormData formData, Serializable sessionBean, GenericRequest request) {
        // On a submit request, nothing is recomputed, so the values the user sent are not
        // overwritten.
        if (WebForm.isFormPerformRequest(request, formData)) return;

        QueryUserOverrideSettings overridedSettings = reportsManager.getOverridedSettings(queryDefinition.getName(),
            StagUserManagerReference.getStagUserRoleFromThreadLocal());
        QueryParameterSource queryParameterSource = new QueryParameterSource(Collections.emptyMap(), overridedSettings, queryDefinition);

        // Cleared first so that invisibility flags from an earlier use do not carry over.
        formData.getForceInvisibleFields().clear();

        for (QueryParameterDefinition parameterDefinition : queryDefinition.getParametersList()) {
            // Parameters hidden in the query definition are always invisible. For visible ones,
            // the override settings decide.
            if (!parameterDefinition.isVisible()) {
                formData.getForceInvisibleFields().set(parameterDefinition.getName(), true);
            } else {
                boolean invisibleVeFormulari = queryParameterSource.isInvisibleVeFormulari(parameterDefinition);
                formData.getForceInvisibleFields().set(parameterDefinition.getName(), invisibleVeFormulari);

                // A field the user cannot see gets its value filled in here, since it cannot be
                // entered in the form.
                if (invisibleVeFormulari) {
                    Object value = queryParameterSource.getValue(parameterDefinition.getName(), false);
                    putValueToForm(formData, parameterDefinition, value);
                }
            }
        }

        if (overridedSettings != null) {
            for (FormFieldDefinition field : webFormDefinition.getFieldList()) {
                // Only "setting_" fields are passed through the overrides, and
                // setting_fastDownload stays under the user's control.
                if (StringUtils.startsWith(field.getName(), "setting_") && !"setting_fastDownload".equals(field.getName())) {
                    alterFormFieldOverride(formData, field.getName(), overridedSettings);
                }
            }
        }

    }

    private void alterFormFieldOverride(WebFormData formData, String fieldName, QueryUserOverrideSettings overridedSettings) {
        if (overridedSettings == null) return;
        // The override entry is looked up by the form field name.
        QueryUserOverrideParameterSettings overrideSettings = overridedSettings.getValues().get(fieldName);

        boolean isInvisible = false;
        boolean nastavenaNejakaHodnota = false;
        if (overrideSettings != null && overrideSettings.getDefaultValue() != null) {
            Object value = overrideSettings.getDefaultValue().getValue(queryDefinition);
            // An empty string default counts as no value.
            if ("".equals(value)) value = null;

            if (value != null) {
                formData.getFields().put(fieldName, value);
                nastavenaNejakaHodnota = true;
            }
        }

        // The field stays visible only when an override entry exists and either allows changes or
        // sets no value. A field with no entry, or with a fixed, non-editable value, becomes
        // invisible.
        if (overrideSettings != null && (overrideSettings.isLzeMenit() || !nastavenaNejakaHodnota)) {
            // hodnotu lze menit nebo neni prednastavena, pole zustava viditelne
        } else {
            isInvisible = true;
        }

        formData.getForceInvisibleFields().set(fieldName, isInvisible);
    }

    /**
     * {@inheritDoc}
     */
    public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<Serializable> performInput) {
        Map<String, Object> reportParams = getReportParams(formData);

        // Component display is read from the request and also forces the fast-download path.
        boolean zobrazeniKomponenta = "true".equals(performInput.getRequest().getParameter("pp_alw_zobrazKomponenta"));

        String resultJobId = null;
        QueryExecutionJob queryExecutionJob = null;
        boolean fastDownload = zobrazeniKomponenta;
        try {
           queryExecutionJob = reportExecutor.createExecutionJobFromFormField(queryDefinition, formData, reportParams, performInput.getRequest());

           if (queryExecutionJob.isFastDownload()) {
               fastDownload = true;
           }

           // Signing with any mode other than "Z" needs a signing teacher id. Without one, the
           // field is marked, an error message is added and null is returned.
           if (queryExecutionJob.getReportQueryInput() != null
               && queryExecutionJob.getReportQueryInput().getSignUseUserSign() != null
               && !"Z".equals(queryExecutionJob.getReportQueryInput().getSignUseUserSign())
               && queryExecutionJob.getReportQueryInput().getSignUserUcitIdno() == null) {

               formData.getErrorMessages().put("setting_elp_ucitidno", "XXXXX");
               ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba("Není zadán podepisující!"));
               return null;
           }

            Long tydoIdno = formData.getFields().longValue("setting_tydoIdno");
            // The zero placed by doInitializeForm is turned back into null, so an ESS transfer
            // requires a real document type.
            if (tydoIdno != null && tydoIdno == 0) {
                tydoIdno = null;
            }
           if (formData.getFields().booleanValue("setting_ess") && tydoIdno == null) {
               formData.getErrorMessages().put("setting_tydoIdno", "XXXXX");
               ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba("Není zadán typ dokumentu, který se bude přenášet do spisové služby (a nebo není u šablony tohoto reportu uveden daný typ dokumentu jako podporovaný)!"));
               return null;
           }

           // The database selection is taken from an application-scope session attribute.
           queryExecutionJob.setStagDBSelectedInfo((StagDBSelectedInfo) performInput.getRequest().getSession(true).getAttributeAppScope("qcdeim_sess_ke_"));

           reportExecutor.executeQueryJob(queryExecutionJob, true);
           // The confirmation message is skipped in component display, and its wording depends on
           // fast download.
           if (!zobrazeniKomponenta) {
               ZpravyBean.pridejZpravu(performInput.getRequest(), new Informace(ResourceInfo.getValueLocalizedString(fastDownload ? "common.query.job.pridan.fastdownload" : "common.query.job.pridan")));
           }

           // The job is registered in the session bean, and the returned id is later passed to the
           // results page for fast download.
           resultJobId = QuerySessionBean.getFromSession(performInput.getRequest()).putNewCallResult(queryExecutionJob);
           
            QuerySessionBean querySessionBean = QuerySessionBean.getFromSession(performInput.getRequest());
            // Remembered so that the next doInitializeForm preselects the same choice.
            querySessionBean.setFastDownload(fastDownload);
        } catch (Exception e) {
            // Any failure while building or running the job is logged and reported to the user
            // with the exception message, and the user is sent to the validation-failed
            // destination.
            logger.errorNoMessage("Chyba pri volani reportu '" + queryDefinition.getName() + "'", new Object[]{e});

            ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(performInput.getRequest().getResourceInfo().getString("common.Chyba") + ": " + e.getMessage()));

            return doValidationFailed(formData, performInput);
        }


        // Fast download goes to the results page, and otherwise the execution page is shown. The
        // job id is attached only when fast download produced one.
        GenericPagePortletDestination destination = new GenericPagePortletDestination(fastDownload ? "queryResultsPage" : "queryExecutionPage");
        destination.setRenderParameter("pp_portlet", "queryPagesPortlet");
        destination.setRenderParameter("pp_alw_zobrazKomponenta", String.valueOf(zobrazeniKomponenta));
        
        if (fastDownload && !HelperFunctions.isEmpty(resultJobId)) {
            destination.setRenderParameter("fastDownloadJobId", resultJobId);
        }
        return destination;
    }

    /**
     * {@inheritDoc}
     */
    public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput<Serializable> performInput) {
        // A failed validation always returns to the execution page, keeping the component display
        // flag from the request.
        GenericPagePortletDestination destination = new GenericPagePortletDestination("queryExecutionPage");
        destination.setRenderParameter("pp_portlet", "queryPagesPortlet");

        boolean zobrazeniKomponenta = "true".equals(performInput.getRequest().getParameter("pp_alw_zobrazKomponenta"));
        destination.setRenderParameter("pp_alw_zobrazKomponenta", String.valueOf(zobrazeniKomponenta));

        return destination;
    }
}
