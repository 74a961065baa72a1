<%-- The link to the user's calendar (KalendarOdkazPage: remoteUser, calendarUrl) --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%
	cz.zcu.wrappers.GenericURL renewUrl = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
		renewUrl.setPage("kalendarOdkaz");
	renewUrl.setParameter("renew", "1");
	pageContext.setAttribute("renewUrl", renewUrl.toString());
%>
<div class="kalendar-odkaz">
	<p>${ri.getString('kalendar.odkaz.popis')}</p>
	<p><a id="calendarUrl" href="${calendarUrl}">${calendarUrl}</a></p>
	<p><a id="renewLink" href="<%= pageContext.findAttribute("renewUrl") %>">${ri.getString('kalendar.odkaz.obnovit')}</a></p>
</div>
