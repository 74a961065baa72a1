<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.*,cz.zcu.reports.beans.QueryExecutionJobSaved,cz.zcu.util.resources.ResourceInfo,cz.zcu.validation.WebForm"
%><%@ taglib uri="http://stag.zcu.cz/tags/cz.zcu.portletpages.taglib" prefix="pp"
%><%--
  Page queryTestsPage of queryPagesPortlet (QueryTestsPage, administrators): the saved tests found by the
  form queryTestSearchForm (query, output type), each to run or delete.
--%><%
	Locale qrLocale = request.getLocale();
	ResourceInfo qrTexty = ResourceInfo.getResourceInfo(qrLocale);
	List<QueryExecutionJobSaved> items = (List<QueryExecutionJobSaved>) request.getAttribute("items");
%><div class="qrTesty">
<h2><%= qrTexty.getString("reports.testy.nadpis") %></h2>
<%@ include file="navigace.jspf" %>
<form id="qrTestyFiltr" method="post" action="<pp:link type="action" portletName="queryPagesPortlet" page="queryTestsPage"/>">
<input type="hidden" name="<%= WebForm.PARAM_FORM_NAME %>" value="queryTestSearchForm"/>
<label for="qrTestQuery"><%= qrTexty.getString("reports.sablony.dotaz") %></label> <input type="text" id="qrTestQuery" name="queryName" value=""/>
<label for="qrTestTyp"><%= qrTexty.getString("common.query.typ.vystupu") %></label> <select id="qrTestTyp" name="jobType"><option value=""></option><option value="0">DATA</option><option value="1">REPORT</option></select>
<input type="submit" id="qrTestyHledat" value="<%= qrTexty.getString("reports.hledat") %>"/>
</form>
<% if (items != null) { %><table id="qrTestyTabulka" class="dataTable">
<tr><th>ID</th><th><%= qrTexty.getString("reports.sablony.dotaz") %></th><th><%= qrTexty.getString("common.query.typ.vystupu") %></th><th><%= qrTexty.getString("common.query.sablona") %></th><th><%= qrTexty.getString("reports.testy.poznamka") %></th><th></th></tr>
<% for (QueryExecutionJobSaved test : items) { if (test == null) continue; %><tr>
	<td><%= test.getJobIdentifier() %></td>
	<td><%= org.apache.commons.text.StringEscapeUtils.escapeHtml4(String.valueOf(test.getQueryName())) %></td>
	<td><%= test.getJobType() %></td>
	<td><%= test.getReportName() == null ? "" : org.apache.commons.text.StringEscapeUtils.escapeHtml4(test.getReportName()) %></td>
	<td><%= test.getPoznamka() == null ? "" : org.apache.commons.text.StringEscapeUtils.escapeHtml4(test.getPoznamka()) %></td>
	<td><a class="qrTestSpustit" href="<pp:link portletName="queryPagesPortlet" page="queryTestsPage"><pp:param name="run" value="1"/><pp:param name="jobId" value="<%= String.valueOf(test.getJobIdentifier()) %>"/></pp:link>"><%= qrTexty.getString("reports.testy.spustit") %></a>
	| <a class="qrTestSmazat" href="<pp:link portletName="queryPagesPortlet" page="queryTestsPage"><pp:param name="delete" value="1"/><pp:param name="jobId" value="<%= String.valueOf(test.getJobIdentifier()) %>"/></pp:link>"><%= qrTexty.getString("reports.sablony.smazat") %></a></td>
</tr>
<% } %></table>
<% } %><%@ include file="jobList.jspf" %>
</div>
