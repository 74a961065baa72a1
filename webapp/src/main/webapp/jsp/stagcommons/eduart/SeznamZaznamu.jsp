<%-- The EduArt recordings of a subject or teacher (EduArtConnectorPage, action seznamPrezentaci: presentations,
     each with its name, the time it was recorded and a temporary address) --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<table class="dataTable" id="eduArtZaznamy">
	<tr><th>${ri.getString('eduart.Zaznam')}</th><th>${ri.getString('eduart.Nahrano')}</th></tr>
	<c:forEach var="p" items="${presentations}">
	<tr><td><a href="${p.url}" target="_blank">${p.name}</a></td><td>${p.recorded}</td></tr>
	</c:forEach>
	<c:if test="${empty presentations}"><tr><td colspan="2">${ri.getString('eduart.Zadne.zaznamy')}</td></tr></c:if>
</table>
