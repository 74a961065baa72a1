<%-- The waiting queue of an exam term (FrontaCekateluPage: term, studentiVeFronteCekatelu, jizZapsanVeFronteCekatelu, ...);
     a student in the queue may leave it (the page's action) --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%
	cz.zcu.wrappers.GenericURL actionUrl = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
		actionUrl.setPage("frontaCekatelu");
	pageContext.setAttribute("actionUrl", actionUrl.toString());
%>
<c:if test="${not empty term}">
<h3>${term.fk_prac_zkr}/${term.fk_zkr_predm} ${term.nazev_predmetu}</h3>
<p>${ri.getString('fronta.cekatelu.Termin')}: ${term.datum_text} ${term.cas_od} - ${term.cas_do}, ${term.zkr_budovy} ${term.cislo_mist},
	${term.ucitel} (${term.obsazeno}/${term.limit})</p>
</c:if>
<p>${ri.getString('fronta.cekatelu.Pocet.studentu')}: <span id="pocetVeFronte">${pocetStudentuVeFronteCekatelu}</span></p>
<c:if test="${StudentSmiVidetJineStudenty or not stagUser.actualStudent}">
<table class="dataTable" id="frontaCekatelu">
	<tr><th>${ri.getString('fronta.cekatelu.Poradi')}</th><th>${ri.getString('fronta.cekatelu.Student')}</th><th>${ri.getString('fronta.cekatelu.Zapsan')}</th></tr>
	<c:forEach var="st" items="${studentiVeFronteCekatelu}">
	<tr><td>${st.poradi}</td><td>${st.prijmeni} ${st.jmeno} (${st.os_cislo})</td><td>${st.datum_zapisu_text}</td></tr>
	</c:forEach>
</table>
</c:if>
<c:if test="${jizZapsanVJineFronteCekatelu == 'A'}"><p class="zprava-info">${ri.getString('fronta.cekatelu.Zapsan.v.jine.fronte')}</p></c:if>
<c:if test="${zapsanNaJinemTerminu == 'A'}"><p class="zprava-info">${ri.getString('fronta.cekatelu.Zapsan.na.jinem.terminu')}</p></c:if>
<c:if test="${jizZapsanVeFronteCekatelu == 'A'}">
<form method="post" action="<%= pageContext.findAttribute("actionUrl") %>" id="zrusitRegistraciForm">
	<input type="hidden" name="termidno" value="${termidno}"/>
	<input type="hidden" name="znamkaSemestr" value="${znamkaSemestr}"/>
	<input type="hidden" name="stplidno" value="${stplidno}"/>
	<input type="submit" value="${ri.getString('fronta.cekatelu.Zrusit.registraci')}"/>
</form>
</c:if>
