<%-- Occurrences of one timetable event (VyskytyVyukyPage: infoRA, vyskytyRaList) --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<c:choose>
<c:when test="${empty infoRA}">
	<p class="zprava-info">${ri.getString('vyskyty.vyuky.Akce.nenalezena')}</p>
</c:when>
<c:otherwise>
<h3>${infoRA.prac_zkr}/${infoRA.zkr_predm} ${infoRA.nazev_predmetu} (${infoRA.typakce})</h3>
<p>${ri.getString('vyskyty.vyuky.Ucitele')}:
	<c:forEach var="u" items="${infoRA.vsichni_ucitele}" varStatus="st">${u.ucitel}<c:if test="${!st.last}">, </c:if></c:forEach>
</p>
<p>${infoRA.den} ${infoRA.cas_od} - ${infoRA.cas_do}, ${infoRA.zkr_budovy} ${infoRA.cislo_mist}</p>
<table class="dataTable" id="vyskytyVyuky">
	<tr><th>${ri.getString('vyskyty.vyuky.Datum')}</th><th>${ri.getString('vyskyty.vyuky.Den')}</th><th>${ri.getString('vyskyty.vyuky.Cas')}</th><th>${ri.getString('vyskyty.vyuky.Mistnost')}</th><th>${ri.getString('vyskyty.vyuky.Poznamka')}</th></tr>
	<c:forEach var="v" items="${vyskytyRaList}">
	<tr><td>${v.datum_text}</td><td>${v.den_nazev}</td><td>${v.cas_od} - ${v.cas_do}</td>
		<td>${v.zkr_budovy} ${v.cislo_mist}</td><td>${v.additional_info}</td></tr>
	</c:forEach>
	<c:if test="${empty vyskytyRaList}"><tr><td colspan="5">${ri.getString('vyskyty.vyuky.Zadne.vyskyty')}</td></tr></c:if>
</table>
</c:otherwise>
</c:choose>
