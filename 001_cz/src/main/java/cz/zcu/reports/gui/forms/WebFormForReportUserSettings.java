/*
 * Admin form for a saved per-user override of one query's parameter settings. doInitializeForm
 * fills the form from a stored settings record, or from field defaults when there is none.
 * doPerformForm builds a new record from the submitted fields and then inserts or updates it. The
 * instance ID holds the record id; a "DUPL" prefix saves a copy as a new record, and an empty id
 * or -1 means a new record. Each parameter uses up to three fields: its own field, "quos_vz_" +
 * name for an expression input, and "quos_um_zm_" + name for the may-change flag.
 */
package cz.zcu.reports.gui.forms;

import cz.zcu.genericdao.beans.query.QueryUserOverrideParameterSettings;
import cz.zcu.genericdao.beans.query.QueryUserOverrideSettings;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.expression.QueryParameterValue;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.GenericPagePortletDestination;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.validation.FormFieldDefinition;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.Assert;

public class WebFormForReportUserSettings extends WebFormForReportAbstract {
  private static final Logger logger = Logger.getLogger(WebFormForReportUserSettings.class);
  private static final boolean isDebugEnabled = logger.isDebugEnabled();

  /**
   * Allow/deny choice list, filled once by the static block below in the order "0" (not allowed),
   * then "1" (allowed).
   */
  public static List<KeyValueLocalized> CIS_QUERY_UMOZNIT_ZMENU;
  public static final CommonKeyValueLocalized QUZ_NEUMOZNIT    = new CommonKeyValueLocalized("0", "Neumožnit", "Not allowed");
  public static final CommonKeyValueLocalized QUZ_UMOZNIT      = new CommonKeyValueLocalized("1", "Umožnit", "Allowed");

  static {
    CIS_QUERY_UMOZNIT_ZMENU = new ArrayList<>(4);
    CIS_QUERY_UMOZNIT_ZMENU.add(QUZ_NEUMOZNIT);
    CIS_QUERY_UMOZNIT_ZMENU.add(QUZ_UMOZNIT);
  }

  public WebFormForReportUserSettings(QueryDefinition queryDefinition) {
    super(queryDefinition);
    this.versionForUserSettings = true;
  }

  @Override
  public void doInitializeForm(WebFormData formData, WebFormsViewBean<Serializable> viewBean) {
    super.doInitializeForm(formData, viewBean);

    // nacist údaje o nastavení
    String quosIdnoStr = formData.getInstanceID();
    // The "DUPL" prefix is stripped so the remaining digits still load the record being copied;
    // e.g. "DUPL42" loads record 42. Text that is not a number makes Long.valueOf throw
    // NumberFormatException.
    if (quosIdnoStr.startsWith("DUPL")) quosIdnoStr = StringUtils.substring(quosIdnoStr, 4);
    Long quosIdno = HelperFunctions.isEmpty(quosIdnoStr) ? null : Long.valueOf(quosIdnoStr);
    // Both null and -1 mean there is no stored record, so nothing is looked up and the form gets
    // its defaults.
    QueryUserOverrideSettings quos = quosIdno==null || quosIdno.longValue() == -1L ? null: reportsManager.getQueryUserOverrideSettings(quosIdno.longValue());
    if (quos == null) {
      // není zadané nic s veličin, nastavit defaultní hodnoty filtrů
      formData.loadFieldDefaults(webFormDefinition);
    } else {
      // bylo zadané nastavení uživatele
      formData.getFields().putString("quos_name", quos.getName());
      formData.getFields().putString("quos_userIdRole", quos.getUserIdRole());
      formData.getFields().putString("quos_userFakulta", quos.getUserFakulta());

      // načíst editovaná výchozí nastavení uživatele
      for (Map.Entry<String, QueryUserOverrideParameterSettings> entry : quos.getValues().entrySet()) {
        // číst pouze definovaná nastavení uživatele
        if (!StringUtils.startsWith(entry.getKey(), "setting_") && webFormDefinition.getFieldList().findByName(entry.getKey()) == null) continue;
        // vygenerovat příslušné pole hodnoty
        QueryUserOverrideParameterSettings pSett = entry.getValue();

        // vlastní hodnota parametru
        if (pSett.getDefaultValue() != null) {
          // When the form has an expression input for this parameter and the value was stored as
          // an expression, the value goes into that input instead. For example, key "rok" saved as
          // an expression fills "quos_vz_rok" rather than "rok".
          FormFieldDefinition vzorecField = webFormDefinition.getFieldList().findByName("quos_vz_" + entry.getKey());
          boolean zadatDoVzorceInputu = vzorecField != null && pSett.isZadanoVzorcem();
          formData.getFields().put((zadatDoVzorceInputu ? "quos_vz_" : "") + entry.getKey(), pSett.getDefaultValue().getExpressionStr());
        }
        // příznak, zda uživatel parametr může měnit
        formData.getFields().putBoolean("quos_um_zm_" + entry.getKey(), pSett.isLzeMenit());
      } // for
    } // else
  } // doInitializeForm

  @Override
  public void doBeforeUse(WebFormData formData, Serializable sessionBean, GenericRequest request) {

  }

  public GenericDestination doPerformForm(final WebFormData formData, final FormPerformInput<Serializable> performInput) {
    StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
    StagUserRole stagUserRole = stagUserManagerInterface == null ? null : stagUserManagerInterface.getFromThreadLocal();
    // Only administrators may save. Otherwise Assert.isTrue throws IllegalArgumentException before
    // any form data is read.
    Assert.isTrue(stagUserRole != null && stagUserRole.isAdministrator(), "Pristup pouze pro administratory!");

    QuerySessionBean sessionBean = QuerySessionBean.getFromSession(performInput.getRequest());
    String quosIdnoStr = formData.getInstanceID();
    boolean duplikujeme = false;
    // The copy flag later forces an insert even though an id was parsed.
    if (quosIdnoStr.startsWith("DUPL")) {
      quosIdnoStr = StringUtils.substring(quosIdnoStr, 4);
      duplikujeme = true;
    }
    Long quosIdno = HelperFunctions.isEmpty(quosIdnoStr) ? null : Long.valueOf(quosIdnoStr);

    QueryUserOverrideSettings quos = new QueryUserOverrideSettings();
    quos.setQueryName(queryDefinition.getName());
    quos.setQuosIdno(quosIdno);
    String quosName = formData.getFields().stringValue("quos_name");
    quos.setName(quosName);
    quos.setUserIdRole(formData.getFields().stringValue("quos_userIdRole"));
    quos.setUserFakulta(formData.getFields().stringValue("quos_userFakulta"));

    // povinný název nastavení
    if (HelperFunctions.isEmpty(quosName)) {
      // The name is required. Returning null here ends the save before anything is stored.
      formData.getErrorMessages().put("quos_name", "XXXXX");
      return null;
    }

    // mapa hodnot parametrů
    Map<String, Object> reportParams = getReportParams(formData);

    // zpracovat zadané widgety
    for (FormFieldDefinition field : webFormDefinition.getFieldList()) {
      String fieldName = field.getName();
      boolean zadanoVzorcem = false;

      // vzít hodnotu nastavení
      Object value = StringUtils.startsWith(fieldName, "setting_") ? formData.getFields().stringValue(fieldName) : reportParams.get(fieldName);
      // A checkbox value of "0" means unchecked and counts as no value.
      if (field.getInputType() == FormFieldDefinition.INPUT_CHECKBOX && "0".equals(value)) value = null;

      // pokud je vyplněn vzorec na zadání, vzít jej
      String vzorecValue = formData.getFields().stringValue("quos_vz_" + fieldName);
      // A non-empty expression replaces the plain value and marks the parameter as entered by
      // expression.
      if (!HelperFunctions.isEmpty(vzorecValue)) {
        value = vzorecValue;
        zadanoVzorcem = true;
      }
      // Only String values are kept. Any other type becomes null, so such a parameter is saved
      // only when its may-change flag is on.
      String stringValue = value instanceof String ? StringUtils.trimToNull((String) value) : null;
      // The literal text "null" is treated as an empty value.
      if ("null".equals(stringValue)) stringValue = null;
      boolean lzeMenit = formData.getFields().booleanValue("quos_um_zm_" + fieldName);
      // A parameter is stored only if it has a value or the user may change it. For example, an
      // empty value with the flag off is skipped.
      if (stringValue == null && !lzeMenit) continue;

      QueryUserOverrideParameterSettings overrideParameterSettings = new QueryUserOverrideParameterSettings();
      quos.getValues().put(fieldName, overrideParameterSettings);
      overrideParameterSettings.setLzeMenit(lzeMenit);
      overrideParameterSettings.setZadanoVzorcem(zadanoVzorcem);
      // When only the flag is set, the entry is saved without a default value.
      if (stringValue != null) overrideParameterSettings.setDefaultValue(new QueryParameterValue(stringValue));
    } // for

    try {
      // uložit výstup
      if (duplikujeme || quosIdno == null || quosIdno.longValue() == -1L) {
        // Nový nebo duplikovaný výstup
        quos.setQuosIdno(null);
        // The id is cleared first so that copies and new records are inserted. The id read from
        // quos afterwards is what gets remembered in the session.
        reportsManager.insertQueryUserOverrideSettings(quos);
        ZpravyBean.pridejZpravu(performInput.getRequest(), new Informace("Nastavení uživatele bylo úspěšně " +(duplikujeme ? "duplikováno" : "přidáno")));
        // přidaný výstup si uložit do session
        sessionBean.setQuosEditovanyId(String.valueOf(quos.getQuosIdno()));
      } else {
        // Editovaný výstup
        QueryUserOverrideSettings quosById = quosIdno == null ? null : reportsManager.getQueryUserOverrideSettings(quosIdno.longValue());
        // An update needs an existing record. A missing record throws here, and the catch
        // below logs it and returns null.
        Assert.isTrue(quosById != null, "Nastaveni nelze ukladat!");
        // The update writes the record built from the form under the id taken from the instance
        // ID. Parameters skipped above are therefore not part of it.
        reportsManager.updateQueryUserOverrideSettings(quos);
        ZpravyBean.pridejZpravu(performInput.getRequest(), new Informace("Nastavení uživatele bylo úspěšně upraveno."));
      }
    }
    catch (Exception e) {
      // A message containing "QUOS_UK" is shown as a duplicate-settings form error. Any other
      // exception is only logged. Both cases return null.
      if ((e.getMessage() != null) && (e.getMessage().contains("QUOS_UK"))) {
        formData.getErrorMessages().put("FORM_ERRORS", "Nastavení musí být jednoznačné, nějaké takové již existuje.");
      } else {
        logger.error("Chyba pri ukladani nastaveni", e);
      }
      return null;
    }

    // The success path reuses doValidationFailed only to build the destination back to the
    // listing.
    return this.doValidationFailed(formData, performInput);
  } // doPerformForm

  public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput<Serializable> performInput) {
    // Zpět na výpis výstupů
    GenericPagePortletDestination destination = new GenericPagePortletDestination("quosPage");
    destination.setRenderParameter("pp_portlet", "queryPagesPortlet");
    return destination;
  }
}
