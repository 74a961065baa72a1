<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.*,cz.zcu.reports.beans.QueryExecutionJob,cz.zcu.util.resources.ResourceInfo"
%><%@ taglib uri="http://stag.zcu.cz/tags/cz.zcu.portletpages.taglib" prefix="pp"
%><%--
  Page queryPreviewPage of queryPagesPortlet (QueryPreviewPage): the output of a job that waits for the
  user's confirmation (queryExecutionJob), to look at and to confirm (userACKGiven=true) or cancel (false).
--%><%
	Locale qrLocale = request.getLocale();
	ResourceInfo qrTexty = ResourceInfo.getResourceInfo(qrLocale);
	QueryExecutionJob job = (QueryExecutionJob) request.getAttribute("queryExecutionJob");
	String jobId = request.getParameter("jobId");
%><div class="qrNahled">
<h2><%= org.apache.commons.text.StringEscapeUtils.escapeHtml4(job.getJobName(qrTexty)) %></h2>
<p><a id="qrNahledSoubor" href="<pp:link callType="RESOURCE" portletName="queryPagesPortlet" page="queryResultsPage"><pp:param name="downloadSingle" value="1"/><pp:param name="downloadForShowInPreview" value="1"/><pp:param name="jobGlobalId" value="<%= job.getJobIdentifier() %>"/></pp:link>"><%= org.apache.commons.text.StringEscapeUtils.escapeHtml4(job.getFileNameForQueryOutput()) %></a></p>
<p><a id="qrNahledPotvrdit" href="<pp:link callType="RESOURCE" portletName="queryPagesPortlet" page="queryPreviewPage"><pp:param name="jobId" value="<%= jobId %>"/><pp:param name="userACKGiven" value="true"/></pp:link>"><%= qrTexty.getString("reports.nahled.potvrdit") %></a>
| <a id="qrNahledZrusit" href="<pp:link callType="RESOURCE" portletName="queryPagesPortlet" page="queryPreviewPage"><pp:param name="jobId" value="<%= jobId %>"/><pp:param name="userACKGiven" value="false"/></pp:link>"><%= qrTexty.getString("reports.nahled.zrusit") %></a></p>
</div>
