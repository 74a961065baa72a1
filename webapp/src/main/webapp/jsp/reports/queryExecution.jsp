<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.*,cz.zcu.genericdao.beans.query.definition.QueryDefinition,cz.zcu.genericdao.logic.managers.QueryRepository,cz.zcu.genericdao.utils.GenericDAOUtils,cz.zcu.util.resources.ResourceInfo,cz.zcu.validation.*,cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized"
%><%@ taglib uri="http://stag.zcu.cz/tags/cz.zcu.portletpages.taglib" prefix="pp"
%><%--
  Page queryExecutionPage of queryPagesPortlet (QueryExecutionPage): the form of the chosen report
  (queryForm_<query>, WebFormDefinitionForReports: output type, template, output format, the query's
  parameters), sent as an action of the portlet to WebFormForReport, which starts the job; below the
  jobs of the session with their files.
--%><%
	Locale qrLocale = request.getLocale();
	ResourceInfo qrTexty = ResourceInfo.getResourceInfo(qrLocale);
	String queryName = (String) request.getAttribute("queryName");
	QueryRepository queryRepository = (QueryRepository) request.getAttribute("queryRepository");
	QueryDefinition query = queryRepository.getQueryDefinition(queryName);
	WebFormsViewBean<?> viewBean = (WebFormsViewBean<?>) request.getAttribute("viewBean");
	String formName = GenericDAOUtils.getFormNameForQueryName(queryName, false);
	WebFormDefinitionList definitions = (WebFormDefinitionList) request.getAttribute("webFormDefinitionList");
	WebFormDefinition definition = query == null ? null : definitions.findByName(formName);
	WebFormData formData = definition == null ? null : viewBean.getFormData(formName, null);
	// the form redrawn with the values sent (qrZobrazFormular, QueryExecutionPage's qr_paramMap): the fields that
	// depend on the output type follow its choice; it is sent so by AJAX into #qrSpusteni
	if (formData != null && request.getAttribute("qr_paramMap") != null) {
		formData.loadFromRequest(viewBean.getRequest(), definition);
	}
	boolean qrObal = !"#qrSpusteni".equals(request.getParameter("pp_destElement"));
%><% if (qrObal) { %><div id="qrSpusteni"><% } %><div class="qrSpusteni">
<h2><%= qrTexty.getString("reports.spusteni.nadpis") %></h2>
<%@ include file="navigace.jspf" %>
<% if (query == null || formData == null) { %><p id="qrNeznamyVystup"><%= qrTexty.getString("reports.spusteni.neznamy") %>: <%= org.apache.commons.text.StringEscapeUtils.escapeHtml4(String.valueOf(queryName)) %></p>
<% } else { %><h3 id="qrNazevVystupu"><%= org.apache.commons.text.StringEscapeUtils.escapeHtml4(query.getCaptionLang(qrLocale)) %></h3>
<% if (query.getCommentLang(qrLocale) != null) { %><p><%= org.apache.commons.text.StringEscapeUtils.escapeHtml4(query.getCommentLang(qrLocale)) %></p><% } %>
<%
	String qrFormName = formName;
	WebFormDefinition qrDefinition = definition;
	WebFormData qrFormData = formData;
	String qrInstanceID = null;
	WebFormsViewBean<?> qrViewBean = viewBean;
	String qrFormPage = "queryExecutionPage";
%><%@ include file="formular.jspf" %>
<script type="text/javascript">jQuery('#setting_typVystupu').on('change', function () { <pp:link portletName="queryPagesPortlet" page="queryExecutionPage" callType="AJAX" destinationElement="#qrSpusteni" formToSend="qrFormular" generateJavaScriptCode="true"><pp:param name="<%= cz.zcu.reports.gui.forms.QueryExecutionPage.PARAM_ZOBRAZENI_FORMULARE %>" value="true"/></pp:link> });</script>
<% } %>
<%@ include file="jobList.jspf" %>
</div><% if (qrObal) { %></div><% } %>
