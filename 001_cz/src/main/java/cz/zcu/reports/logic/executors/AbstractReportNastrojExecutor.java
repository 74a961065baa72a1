/*
 * Builds, for report-tool executors, the map of named parameters handed to the report engine.
 * prepareReportParameters combines the template parameters, signing flags and info text, the
 * locale and its resource bundle, the report caption, the logged-in user's names and the row
 * count. It reads thread-bound state, the current QueryExecutionJob and the StagUserRole, so it
 * must run on the thread that processes the job. Both setters must be called before it is used.
 */
package cz.zcu.reports.logic.executors;

import cz.zcu.genericdao.utils.GenericDAOResourceInfoProvider;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.reports.dao.ReportsManager;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.ReportExecutorSpecification;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.util.resources.ResourceBundleInfoAdapter;
import cz.zcu.util.text.TextUtils;

import java.util.Locale;
import java.util.Map;

import org.springframework.util.LinkedCaseInsensitiveMap;

/**
 * Spolecny zaklad executoru nastroju reportingu, pripravuje parametry reportu.
 */
public abstract class AbstractReportNastrojExecutor implements ReportNastrojExecutor
{
  private static final Logger logger = Logger.getLogger(AbstractReportNastrojExecutor.class);
  private static final boolean isDebugEnabled = logger.isDebugEnabled();

  /**
   * Called on every prepareReportParameters call, so it must be set beforehand.
   */
  private GenericDAOResourceInfoProvider genericDAOResourceInfoProvider;
  /**
   * Used only when the input asks for some signing.
   */
  private ReportsManager reportsManager;


  /**
   * Pripravi mapu jmen-hodnot pro predani report-enginu jako parametry reportu.
   *
   * @param processingContext jiz vygenerovane a zpracovane data
   * @param executorSpecification reportExecutorSpecification
   * @return mapa parametru reportu
   */
  protected Map<String, Object> prepareReportParameters(ProcessingContext processingContext, ReportExecutorSpecification executorSpecification)
  {
    // Keys match regardless of case and keep insertion order, so "reportName" and "REPORTNAME"
    // address the same entry.
    Map<String, Object> reportParams = new LinkedCaseInsensitiveMap<>();
    Locale reportLocale = executorSpecification.getLocale();
    // A missing locale falls back to TextUtils.LOCALE_CZ, and every locale-dependent value below
    // uses the resolved one.
    if (reportLocale == null) reportLocale = TextUtils.LOCALE_CZ;

    reportParams.put("template_params", GenericDAOUtils.parseSablonaParametersAsMap(executorSpecification.getReportSablona().getParametry()));
    // el_podpis is always present as true or false; el_podpis_info is added only when it is true.
    boolean someSigning = processingContext.getReportQueryInput().isSomeSigning();
    reportParams.put("el_podpis", someSigning);
    if (someSigning) {
      // Infotext podpisu nebo pecete podle parametru isSignUseUserSign
      reportParams.put("el_podpis_info", processingContext.getReportQueryInput().isSignUseUserSign() ?
          reportsManager.getElPodpisInfoText(reportLocale) : reportsManager.getElPecetInfoText(reportLocale));
    }
    reportParams.put("REPORT_LOCALE", reportLocale);
    // The same locale is stored a second time under the key "java.util.Locale".
    reportParams.put(Locale.class.getName(), reportLocale); // Locale i pod standardnim klicem
    reportParams.put("locale_language", reportLocale.getLanguage());
    String reportParamsHtml = null;
    // Any exception while fetching the job parameters leaves report_params_html null instead of
    // failing the report.
    try {
      reportParamsHtml = QueryExecutionJob.getActualQueryExecutionJob().getJobParameters(reportLocale);
    } catch (Exception e) {
      reportParamsHtml = null;
    }
    reportParams.put("report_params_html", reportParamsHtml);
    ResourceBundleInfoAdapter resourceBundle = this.genericDAOResourceInfoProvider.getResourceInfo(reportLocale).getResourceBundleAdapter();
    reportParams.put("REPORT_RESOURCE_BUNDLE", resourceBundle);
    reportParams.put("reportName", executorSpecification.getDataQueryDefinition().getCaptionLang(reportLocale));
    String stagUserName = null;
    // Without a thread-bound role, stagUserName stays null. Without a user on the role, the six
    // name parameters are not put at all, not even as null.
    StagUserRole sur = StagUserManagerReference.getStagUserRoleFromThreadLocal();
    if (sur != null) {
      stagUserName = sur.getStagUserName();
      if (sur.getStagUser() != null) {
        StagUser su = sur.getStagUser();
        reportParams.put("stagUserJmeno", su.getJmeno());
        reportParams.put("stagUserPrijmeni", su.getPrijmeni());
        reportParams.put("stagUserTitulPred", su.getTitulPred());
        reportParams.put("stagUserTitulZa", su.getTitulZa());
        reportParams.put("stagUserJmenoPrijmeniTituly", su.getJmenoPrijmeniTituly());
        reportParams.put("stagUserPrijmeniJmenoTituly", su.getPrijmeniJmenoTituly());
      }
    }
    reportParams.put("stagUserName", stagUserName);
    // A missing query result counts as 0 records.
    reportParams.put("totalRecordsCount", processingContext.getQueryResult() == null ? 0 : processingContext.getQueryResult().size());
    return reportParams;
  }

  public void setGenericDAOResourceInfoProvider(GenericDAOResourceInfoProvider genericDAOResourceInfoProvider)
  {
    this.genericDAOResourceInfoProvider = genericDAOResourceInfoProvider;
  }

  public void setReportsManager(ReportsManager reportsManager)
  {
    this.reportsManager = reportsManager;
  }
}
