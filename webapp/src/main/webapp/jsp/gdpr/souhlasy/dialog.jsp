<%-- GDPR consents of an applicant in a dialog (GDPRSouhlasyDialogPage, parameters typ = pru/pruw and id) --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<div class="gdprSouhlasyDialog">
<c:choose>
<c:when test="${empty seznamGDPRSouhlasu}"><p id="gdprZadneSouhlasy">${ri.getString('gdpr.souhlasy.Zadne.souhlasy')}</p></c:when>
<c:otherwise>
<table class="dataTable" id="gdprSouhlasyDialog">
	<tr><th>${ri.getString('gdpr.souhlasy.Nazev')}</th><th>${ri.getString('gdpr.souhlasy.Udaje')}</th><th>${ri.getString('gdpr.souhlasy.Vyjadreni')}</th><th>${ri.getString('gdpr.souhlasy.Odebrani')}</th></tr>
	<c:forEach var="s" items="${seznamGDPRSouhlasu}">
	<tr><td>${s.nazev}</td><td><c:forEach var="h" items="${s.hodnoty}">${h}<br/></c:forEach></td><td>${s.datumVyjadreniSouhlasuString}</td><td>${s.datumOdebraniSouhlasuString}</td></tr>
	</c:forEach>
</table>
</c:otherwise>
</c:choose>
</div>
