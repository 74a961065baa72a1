package cz.zcu.reports.gui.taglib;

import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.portletpages.taglib.LinkTag;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.resources.ResourceInfo;

import javax.servlet.jsp.JspException;

import org.apache.log4j.Logger;
import org.springframework.util.Assert;

/**
 * Tag s odkazem na konkrétní výstup.
 **/
public class QueryLinkTag extends LinkTag {
  private static final Logger logger = Logger.getLogger(QueryLinkTag.class);
  private static final boolean isDebug = logger.isDebugEnabled();

  private static final long serialVersionUID = 6747289885376272763L; // Konstanta pro serializaci

  // Vlastnosti tagu (read/write)
  private String action;              // String: exec, form (default exec)
  private String queryName;           // String: název výstupu
  private String jobType;             // String: report, data (default report)
  private String reportOutputFormat;  // String: název výstupního formátu
  private String dataConvertorName;   // String: název konvertoru dat

  /**
   * Vymaže vlastnosti tagu.
   */
  @Override
  protected void clearAll() {
    super.clearAll();

    queryName = null;
    action = null;
    jobType = null;
  }

  /**
   * Výpočet hodnot a spouštění jobu nebo zobrazení stránky s formulářem.
   */
  @Override
  public int doEndTag() throws JspException {
    // Ověřit povinné parametry
    Assert.notNull(queryName, "QueryName must be specified as QueryLinkTag tag parameter");
    // Defaults are written into the fields before validation. Any other value fails the assertions
    // with IllegalArgumentException.
    if (HelperFunctions.isEmpty(action)) action = "exec";
    if (HelperFunctions.isEmpty(jobType)) jobType = "report";
    Assert.isTrue("exec".equals(action) || "form".equals(action), "Parameter 'action' must be either 'exec' or 'form'");
    Assert.isTrue("report".equals(jobType) || "data".equals(jobType), "Parameter 'jobType' must be either 'report' or 'data'");

    boolean isExecute = "exec".equals(action);
    boolean isReport = "report".equals(jobType);

    // Always targets queryPagesPortlet, regardless of any portletName already set.
    this.portletName = "queryPagesPortlet";

    this.params.put("setting_queryName", queryName);
    // The output type is passed as the string form of the report or data constant.
    this.params.put("setting_typVystupu", String.valueOf(isReport ? GenericDAOConstants.TYP_VYSTUPU_REPORT : GenericDAOConstants.TYP_VYSTUPU_DATA));
    // Format and convertor names are passed even when null.
    this.params.put("setting_outputFormat", reportOutputFormat);
    this.params.put("setting_convertorName", dataConvertorName);

    if (isExecute) {
      // Spustit výstup a stáhnout výsledek jako resource
      this.params.put("setting_executeAndDownload", "1");
      // "exec" runs the query as a resource call on queryResultsPage and downloads the result.
      callType = "RESOURCE";
      page = "queryResultsPage";
    } else {
      // Zobrazit formulář pro zadání parametrů přes ajax
      callType = "ajax";

      // Defaultně otevírat formulář v modálním okně
      if (HelperFunctions.isEmpty(destinationElement) || "dialog".equals(destinationElement)) {
        destinationElement = "dialog";
        // putIfAbsent keeps a title or size already supplied by nested param tags.
        this.params.putIfAbsent("pp_dialog_title", ResourceInfo.getResourceInfo(pageContext.getResponse().getLocale()).getString("common.vytvorit.dokument"));
        this.params.putIfAbsent("pp_dialog_width", "auto");
        this.params.putIfAbsent("pp_dialog_height", "auto");
      }

      page = "queryExecutionPage";
      // Unlike the dialog settings, these are always overwritten.
      this.params.put("selectedQueryName", queryName);
      this.params.put("pp_alw_zobrazKomponenta", "true");
      this.params.put("qrZobrazFormular", "true");
      this.params.put("queryMainRootShow", "true");
    }

    // volat obecnou metodu
    return super.doEndTag();
  } // doEndTag

  // Gettery a settery

  /**
   * @return the queryName
   */
  public String getQueryName() {
    return queryName;
  }

  /**
   * @param queryName the queryName to set
   */
  public void setQueryName(String queryName) {
    this.queryName = queryName;
  }

  /**
   * @return the jobType
   */
  public String getJobType() {
    return this.jobType;
  }

  /**
   * @param jobType the jobType to set
   */
  public void setJobType(String jobType) {
    this.jobType = jobType;
  }

  /**
   * @return the action
   */
  public String getAction() {
    return action;
  }

  /**
   * @param action the action to set
   */
  public void setAction(String action) {
    this.action = action;
  }

  /**
   * @param reportOutputFormat the reportOutputFormat to set
   */
  public void setReportOutputFormat(String reportOutputFormat) {
    this.reportOutputFormat = reportOutputFormat;
  }

  /**
   * @param dataConvertorName the dataConvertorName to set
   */
  public void setDataConvertorName(String dataConvertorName) {
    this.dataConvertorName = dataConvertorName;
  }

}
