<%-- GDPR consents of the logged-in student (GDPRSouhlasyPage: seznamGDPRSouhlasu) under the university's text on GDPR
     (gdpr:infoBlok), each with its text (gdpr:info); a consent that its type lets
     the person withdraw, and that is not withdrawn yet, has a button for the page's action (sohlidno) --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%@ taglib prefix="gdpr" uri="http://stag.zcu.cz/tags/cz.zcu.stag.portlets168.gdpr.souhlasy.taglib" %>
<%@ taglib prefix="zcutooltip" uri="http://stag.zcu.cz/tags/cz.zcu.taglib.zcutooltip" %>
<%@ taglib prefix="zfmt" uri="http://stag.zcu.cz/tags/cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.rt.fmt" %>
<zfmt:setBundle basename="cz.zcu.util.resources.nl.Documents"/>
<%
	cz.zcu.wrappers.GenericURL actionUrl = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
	actionUrl.setPage("seznam");
	pageContext.setAttribute("actionUrl", actionUrl.toString());
%>
<div class="gdprSouhlasy">
<h3>${ri.getString('gdpr.souhlasy.Nadpis')}</h3>
<gdpr:infoBlok/>
<c:choose>
<c:when test="${empty seznamGDPRSouhlasu}"><p id="gdprZadneSouhlasy">${ri.getString('gdpr.souhlasy.Zadne.souhlasy')}</p></c:when>
<c:otherwise>
<table class="dataTable" id="gdprSouhlasy">
	<tr><th>${ri.getString('gdpr.souhlasy.Nazev')}</th><th>${ri.getString('gdpr.souhlasy.Udaje')}</th><th>${ri.getString('gdpr.souhlasy.Vyjadreni')}</th><th>${ri.getString('gdpr.souhlasy.Odebrani')}</th><th></th></tr>
	<c:forEach var="s" items="${seznamGDPRSouhlasu}">
	<tr id="souhlas${s.sohlidno}">
		<td>${s.nazev} <gdpr:info souhidno="${s.souhidno}" divText="true"/></td>
		<td><c:forEach var="h" items="${s.hodnoty}">${h}<br/></c:forEach></td>
		<td>${s.datumVyjadreniSouhlasuString}</td>
		<td>${s.datumOdebraniSouhlasuString}</td>
		<td><c:if test="${empty s.datumOdebraniSouhlasu}">
			<form method="post" action="<%= pageContext.findAttribute("actionUrl") %>" id="odebrat${s.sohlidno}">
				<input type="hidden" name="sohlidno" value="${s.sohlidno}"/>
				<input type="submit" value="${ri.getString('gdpr.souhlasy.Odebrat')}"<c:if test="${not s.smiOdebrat}"><zcutooltip:tipMouseover tooltipKey="gdpr.souhlasy.Nelze.odebrat"/></c:if>/>
			</form>
		</c:if></td>
	</tr>
	</c:forEach>
</table>
</c:otherwise>
</c:choose>
</div>
