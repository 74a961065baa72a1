<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.*,cz.zcu.util.resources.ResourceInfo"
%><%@ taglib uri="http://stag.zcu.cz/tags/cz.zcu.portletpages.taglib" prefix="pp"
%><%--
  The answer of queryPreviewPage to the user's confirmation or cancellation: the message and the way back to
  the jobs.
--%><%
	Locale qrLocale = request.getLocale();
	ResourceInfo qrTexty = ResourceInfo.getResourceInfo(qrLocale);
%><div class="qrNahledNavrat">
<jsp:include page="/jsp/html/ZobrazitZpravy.jsp"/>
<p><a id="qrNahledZpet" href="<pp:link portletName="queryPagesPortlet" page="queryResultsPage"/>"><%= qrTexty.getString("reports.nav.vysledky") %></a></p>
</div>
