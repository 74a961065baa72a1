<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.*,cz.zcu.util.resources.ResourceInfo"
%><%@ taglib uri="http://stag.zcu.cz/tags/cz.zcu.portletpages.taglib" prefix="pp"
%><%--
  Page queryHkPage of queryPagesPortlet (QueryHkPage): the hand-over to the mass-correspondence application
  (its address from the database for the teacher, externalSessionInfo of the session), a link to its address.
--%><%
	Locale qrLocale = request.getLocale();
	ResourceInfo qrTexty = ResourceInfo.getResourceInfo(qrLocale);
	cz.zcu.reports.beans.HKExternalSessionInfo info = (cz.zcu.reports.beans.HKExternalSessionInfo) request.getAttribute("externalSessionInfo");
%><div class="qrHk">
<h2><%= qrTexty.getString("reports.hk.nadpis") %></h2>
<%@ include file="navigace.jspf" %>
<% if (info == null) { %><p id="qrHkNedostupna"><%= qrTexty.getString("reports.hk.nedostupna") %></p><% } else { %><p id="qrHkInfo"><a id="qrHkOdkaz" href="<%= org.apache.commons.text.StringEscapeUtils.escapeHtml4(info.getUrl()) %>"><%= org.apache.commons.text.StringEscapeUtils.escapeHtml4(info.getUrl()) %></a></p><% } %>
</div>
