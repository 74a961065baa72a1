<%-- The notifications of the user's actual role (VypisNotifikaciPage: notifikace, notifikaceSearchBean) --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<% pageContext.setAttribute("loc", pageLocale); %>
<div class="stagNotifikace">
<h3>${ri.getString('notifikace.nadpis')}</h3>
<p id="notifikaceFiltr">${notifikaceSearchBean.jenNeprectene ? ri.getString('notifikace.jen.neprectene') : ri.getString('notifikace.vsechny')}</p>
<c:choose>
<c:when test="${empty notifikace}">
	<p id="notifikaceZadne">${ri.getString('notifikace.zadne')}</p>
</c:when>
<c:otherwise>
<table class="dataTable" id="notifikace">
	<tr><th>${ri.getString('notifikace.datum')}</th><th>${ri.getString('notifikace.predmet')}</th><th>${ri.getString('notifikace.zprava')}</th></tr>
	<c:forEach var="n" items="${notifikace}">
	<tr class="${n.jeNeprectena ? 'neprectena' : 'prectena'}"><td>${n.dateOfInsertWebStr}</td><td>${fn:escapeXml(n.getPredmetLang(loc))}</td><td>${fn:escapeXml(n.getZpravaLang(loc))}</td></tr>
	</c:forEach>
</table>
</c:otherwise>
</c:choose>
</div>
