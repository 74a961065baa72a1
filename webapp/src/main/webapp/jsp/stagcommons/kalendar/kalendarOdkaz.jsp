<%-- The link to the user's calendar (KalendarOdkazPage: remoteUser, calendarUrl) --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%
	cz.zcu.wrappers.GenericURL renewUrl = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT, "kalendarOdkaz");
	renewUrl.setParameter("renew", "1");
	pageContext.setAttribute("renewUrl", renewUrl.toString());
%>
<div class="kalendar-odkaz">
	<p>${ri.getString('kalendar.odkaz.popis')}</p>
	<p><a id="calendarUrl" href="<c:out value='${calendarUrl}'/>"><c:out value="${calendarUrl}"/></a></p>
	<p><a id="renewLink" href="<c:out value='${renewUrl}'/>">${ri.getString('kalendar.odkaz.obnovit')}</a></p>
</div>
