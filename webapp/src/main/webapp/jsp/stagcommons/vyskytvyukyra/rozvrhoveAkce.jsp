<%-- The timetable events of a subject that the user teaches (RozvrhoveAkcePage: raList); each links to its occurrences --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<table class="dataTable" id="rozvrhoveAkce">
	<tr><th>${ri.getString('vyskyty.vyuky.Predmet')}</th><th>${ri.getString('vyskyty.vyuky.Typ')}</th><th>${ri.getString('vyskyty.vyuky.Den')}</th>
		<th>${ri.getString('vyskyty.vyuky.Cas')}</th><th>${ri.getString('vyskyty.vyuky.Mistnost')}</th><th>${ri.getString('vyskyty.vyuky.Pocet.vyskytu')}</th></tr>
	<c:forEach var="ra" items="${raList}">
	<%
		java.util.Map ra = (java.util.Map) pageContext.getAttribute("ra");
		cz.zcu.wrappers.GenericURL url = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
		url.setPage("vyskytyVyuky");
		url.setParameter("roakidno", String.valueOf(ra.get("roakidno")));
		pageContext.setAttribute("vyskytyUrl", url.toString());
	%>
	<tr><td>${ra.prac_zkr}/${ra.zkr_predm} ${ra.nazev_predmetu}</td><td>${ra.typakce}</td><td>${ra.den}</td>
		<td>${ra.cas_od} - ${ra.cas_do}</td><td>${ra.zkr_budovy} ${ra.cislo_mist}</td>
		<td><a href="<%= pageContext.findAttribute("vyskytyUrl") %>">${ra.pocet_vyskytu}</a></td></tr>
	</c:forEach>
	<c:if test="${empty raList}"><tr><td colspan="6">${ri.getString('vyskyty.vyuky.Zadne.akce')}</td></tr></c:if>
</table>
