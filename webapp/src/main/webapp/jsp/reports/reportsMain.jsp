<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.*,cz.zcu.reports.beans.ReportSablona,cz.zcu.util.resources.ResourceInfo"
%><%@ taglib uri="http://stag.zcu.cz/tags/cz.zcu.portletpages.taglib" prefix="pp"
%><%@ taglib uri="http://stag.zcu.cz/tags/cz.zcu.taglib.portlet" prefix="portlet"
%><%--
  The main view of the reports, included by queryResultsPage (QueryResultsPage: the jobs of the session and
  their files, refreshed while a job runs) and templateAdminPage (TemplateAdminPage, administrators: the
  templates found by the template search, items).
--%><%
	Locale qrLocale = request.getLocale();
	ResourceInfo qrTexty = ResourceInfo.getResourceInfo(qrLocale);
	String qrPage = (String) request.getAttribute(cz.zcu.portletpages.PagesConstants.PORTLET_PAGE_NAME);
	List<ReportSablona> sablony = (List<ReportSablona>) request.getAttribute("items");
	Object refreshTimeout = request.getAttribute("refreshTimeout");
	// the jobs' page is #reports_component_main_div, which its script reloads when its state hash changed
	// (refreshQueryState, refreshIfHashChanged); the reload's own answer goes into it without the div
	String qrObnovaId = "#reports_component_main_div";
	boolean qrObal = !"templateAdminPage".equals(qrPage) && !qrObnovaId.equals(request.getParameter("pp_destElement"));
	String qrFastDownload = (String) request.getAttribute("fastDownloadJobId");
	String qrFastShow = (String) request.getAttribute("fastShowJobId");
	String qrHash = String.valueOf(request.getAttribute("actualStateHash"));
%><% if (qrObal) { %><div id="<%= qrObnovaId.substring(1) %>"><% } %><div class="qrHlavni">
<h2><%= qrTexty.getString("templateAdminPage".equals(qrPage) ? "reports.sablony.nadpis" : "reports.vysledky.nadpis") %></h2>
<%@ include file="navigace.jspf" %>
<% if ("templateAdminPage".equals(qrPage)) { %><form id="qrSablonyFiltr" method="post" action="<pp:link type="action" portletName="queryPagesPortlet" page="templateAdminPage"/>">
<input type="hidden" name="<%= cz.zcu.validation.WebForm.PARAM_FORM_NAME %>" value="templateSearchForm"/>
<label for="qrSablonaQuery"><%= qrTexty.getString("reports.sablony.dotaz") %></label> <input type="text" id="qrSablonaQuery" name="queryName" value=""/>
<label for="qrSablonaNastroj"><%= qrTexty.getString("reports.sablony.nastroj") %></label> <select id="qrSablonaNastroj" name="nastroj"><option value=""></option><option value="1">Jasper</option><option value="2">FreeMarker</option><option value="0">TeX</option></select>
<input type="submit" id="qrSablonyHledat" value="<%= qrTexty.getString("reports.hledat") %>"/>
</form>
<% if (sablony != null) { %><table id="qrSablony" class="dataTable">
<tr><th><%= qrTexty.getString("reports.sablony.nazev") %></th><th><%= qrTexty.getString("reports.sablony.popis") %></th><th><%= qrTexty.getString("reports.sablony.dotaz") %></th><th><%= qrTexty.getString("reports.sablony.nastroj") %></th><th><%= qrTexty.getString("reports.sablony.format") %></th><th></th></tr>
<% for (ReportSablona sablona : sablony == null ? Collections.<ReportSablona>emptyList() : sablony) { %><tr>
	<td><%= org.apache.commons.text.StringEscapeUtils.escapeHtml4(sablona.getNazev()) %></td>
	<td><%= sablona.getPopis() == null ? "" : org.apache.commons.text.StringEscapeUtils.escapeHtml4(sablona.getPopis()) %></td>
	<td><%= sablona.getQueryName() == null ? "" : org.apache.commons.text.StringEscapeUtils.escapeHtml4(sablona.getQueryName()) %></td>
	<td><%= sablona.getNastroj() %></td>
	<td><%= sablona.getDefaultOutputFormat() == null ? "" : sablona.getDefaultOutputFormat() %></td>
	<td><a href="<pp:link portletName="queryPagesPortlet" page="templateAdminPage"><pp:param name="deleteTemplate" value="<%= String.valueOf(sablona.getResaIdno()) %>"/></pp:link>"><%= qrTexty.getString("reports.sablony.smazat") %></a></td>
</tr>
<% } %></table>
<% } %><% } else { %><%@ include file="jobList.jspf" %>
<% if (refreshTimeout instanceof Integer && ((Integer) refreshTimeout) > 0) { %><p id="qrObnovit"><a href="<portlet:renderURL/>"><%= qrTexty.getString("reports.vysledky.obnovit") %></a></p><% } %>
<span id="qrStav" data-refresh-url="<pp:link callType="RESOURCE" portletName="queryPagesPortlet" page="queryResultsPage"><pp:param name="refreshIfHashChanged" value="<%= qrHash %>"/><% if (qrFastDownload != null) { %><pp:param name="fastDownloadJobId" value="<%= qrFastDownload %>"/><% } %><% if (qrFastShow != null) { %><pp:param name="fastShowJobId" value="<%= qrFastShow %>"/><% } %></pp:link>"></span>
<script type="text/javascript">
<% if (refreshTimeout instanceof Integer && ((Integer) refreshTimeout) > 0) { %>window.setTimeout(function () { refreshQueryState(); }, <%= refreshTimeout %>);
<% } %><%
	// "Stáhnout hned": the file of the job just started, once it is there (once for the page, whose part is reloaded)
	for (java.util.Map.Entry<String, cz.zcu.reports.beans.QueryExecutionJob> entry : qrJobs) {
		if (entry.getKey().equals(qrFastDownload) && entry.getValue().isFinishedOk() && !entry.getValue().isFinishedEmptyReport()) {
%>if (!window.qrStazeno) { window.qrStazeno = true; window.location.href = '<pp:link callType="RESOURCE" portletName="queryPagesPortlet" page="queryResultsPage"><pp:param name="downloadSingle" value="1"/><pp:param name="jobId" value="<%= entry.getKey() %>"/></pp:link>'; }
<%		}
	} %></script>
<% } %></div><% if (qrObal) { %></div><% } %>
