<%-- Occurrences of one timetable event (VyskytyVyukyPage: infoRA, vyskytyRaList) --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<c:choose>
<c:when test="${empty infoRA}">
	<p class="zprava-info">${ri.getString('vyskyty.vyuky.Akce.nenalezena')}</p>
</c:when>
<c:otherwise>
<h3><c:out value="${infoRA.prac_zkr}/${infoRA.zkr_predm}"/> <c:out value="${infoRA.nazev_predmetu}"/> (<c:out value="${infoRA.typakce}"/>)</h3>
<p>${ri.getString('vyskyty.vyuky.Ucitele')}:
	<c:forEach var="u" items="${infoRA.vsichni_ucitele}" varStatus="st"><c:out value="${u.ucitel}"/><c:if test="${!st.last}">, </c:if></c:forEach>
</p>
<p><c:out value="${infoRA.den} ${infoRA.cas_od} - ${infoRA.cas_do}, ${infoRA.zkr_budovy} ${infoRA.cislo_mist}"/></p>
<table class="dataTable" id="vyskytyVyuky">
	<tr><th>${ri.getString('vyskyty.vyuky.Datum')}</th><th>${ri.getString('vyskyty.vyuky.Den')}</th><th>${ri.getString('vyskyty.vyuky.Cas')}</th><th>${ri.getString('vyskyty.vyuky.Mistnost')}</th><th>${ri.getString('vyskyty.vyuky.Poznamka')}</th></tr>
	<c:forEach var="v" items="${vyskytyRaList}">
	<tr><td><c:out value="${v.datum_text}"/></td><td><c:out value="${v.den_nazev}"/></td><td><c:out value="${v.cas_od} - ${v.cas_do}"/></td>
		<td><c:out value="${v.zkr_budovy} ${v.cislo_mist}"/></td><td><c:out value="${v.additional_info}"/></td></tr>
	</c:forEach>
	<c:if test="${empty vyskytyRaList}"><tr><td colspan="5">${ri.getString('vyskyty.vyuky.Zadne.vyskyty')}</td></tr></c:if>
</table>
</c:otherwise>
</c:choose>
