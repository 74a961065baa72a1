<%-- Self-enrolment into the next year (ZapisStudentemDoRocnikuPage: studentVRoce, samozapisPovolen, samozapisOd/Do,
     kontrolyStudiaList, hlasky ...); the action enrols, its form is offered within the period samozapisOd - samozapisDo --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%@ taglib prefix="zfmt" uri="http://stag.zcu.cz/tags/cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.rt.fmt" %>
<%
	cz.zcu.wrappers.GenericURL actionUrl = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
		actionUrl.setPage("zapisStudentemDoRocniku");
	pageContext.setAttribute("actionUrl", actionUrl.toString());
	pageContext.setAttribute("ted", new java.util.Date());
%>
<h3>${ri.getString('samozapis.studenta.do.rocniku.Nadpis')} ${rokPredzapisu}</h3>
<c:choose>
<c:when test="${not samozapisPovolen}"><p class="zprava-info" id="nepovolen">${ri.getString('samozapis.studenta.do.rocniku.Nepovolen')}</p></c:when>
<c:otherwise>
	<p>${ri.getString('samozapis.studenta.do.rocniku.Obdobi')}: <zfmt:timeZone value="Europe/Prague"><fmt:formatDate value="${samozapisOd}" pattern="dd.MM.yyyy"/> - <fmt:formatDate value="${samozapisDo}" pattern="dd.MM.yyyy"/></zfmt:timeZone></p>
	<c:if test="${not empty studentVRoce}">
	<p id="studentVRoce">${ri.getString('samozapis.studenta.do.rocniku.Rocnik')}: ${studentVRoce.rocnik},
		${ri.getString('samozapis.studenta.do.rocniku.Zapsan')}: ${studentVRoce.zapsan == 'A' ? studentVRoce.datum_zapisu_text : '-'}</p>
	</c:if>
	<c:if test="${not empty kontrolyStudiaList}">
	<p class="zprava-chyba">${hlaskaPriNesplnenychKontrolachStudia}</p>
	<ul id="kontrolyStudia"><c:forEach var="k" items="${kontrolyStudiaList}"><li>${k.popis}</li></c:forEach></ul>
	</c:if>
	<c:if test="${not empty hlaskaPodZLAaZLB}"><p>${hlaskaPodZLAaZLB}</p></c:if>
	<c:if test="${studentVRoce.zapsan != 'A' and samozapisOd le ted and ted le samozapisDo}">
	<form method="post" action="<%= pageContext.findAttribute("actionUrl") %>" id="zapisForm">
		<input type="submit" value="${ri.getString('samozapis.studenta.do.rocniku.Zapsat')}"/>
	</form>
	</c:if>
</c:otherwise>
</c:choose>
