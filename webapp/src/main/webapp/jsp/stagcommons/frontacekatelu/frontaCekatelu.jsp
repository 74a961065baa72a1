<%-- The waiting queue of an exam term (FrontaCekateluPage: term, studentiVeFronteCekatelu, jizZapsanVeFronteCekatelu, ...);
     a student in the queue may leave it (the page's action); in FrontaCekateluPortlet a student not in the queue joins it
     with the form FrontaCekateluForm (instance osCislo_termidno_znamkaSemestr_stplidno, the validity of his registration) --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%
	cz.zcu.wrappers.GenericURL actionUrl = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
		actionUrl.setPage((String) request.getAttribute(cz.zcu.portletpages.PagesConstants.PORTLET_PAGE_NAME));
	pageContext.setAttribute("actionUrl", actionUrl.toString());
	// the form of the forms portlet (FrontaCekateluPortlet), for a student not in the queue
	Object formsViewBean = request.getAttribute("viewBean");
	cz.zcu.stag.beans.users.StagUser fcUser = (cz.zcu.stag.beans.users.StagUser) request.getAttribute("stagUser");
	String fcStplidno = (String) request.getAttribute("stplidno");
	if (formsViewBean instanceof cz.zcu.validation.WebFormsViewBean && fcUser != null && fcUser.isActualStudent()
			&& !"A".equals(request.getAttribute("jizZapsanVeFronteCekatelu")) && fcStplidno != null && fcStplidno.length() > 0) {
		pageContext.setAttribute("fcForm", ((cz.zcu.validation.WebFormsViewBean) formsViewBean).getFormData("FrontaCekateluForm",
				fcUser.getActualOsCislo() + "_" + request.getAttribute("termidno") + "_" + request.getAttribute("znamkaSemestr") + "_" + fcStplidno));
	}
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
<c:if test="${fcForm != null}">
<c:forEach var="chyba" items="${fcForm.errorMessages.values()}"><div class="zprava-chyba">${chyba}</div></c:forEach>
<form method="post" action="<%= pageContext.findAttribute("actionUrl") %>" id="frontaCekateluForm">
	<input type="hidden" name="pp_webFormName" value="FrontaCekateluForm"/>
	<input type="hidden" name="pp_webFormInstanceID" value="${fcForm.instanceID}"/>
	<input type="hidden" name="fcTermidno" value="${fcForm.fields.stringValue('fcTermidno')}"/>
	<input type="hidden" name="fcSemestrZnamka" value="${fcForm.fields.stringValue('fcSemestrZnamka')}"/>
	<input type="hidden" name="fcStplidno" value="${fcForm.fields.stringValue('fcStplidno')}"/>
	<label>${ri.getString('fronta.cekatelu.Platnost.do')} <input type="text" name="fcDatumPlatnostiDo" value="${fcForm.fields.stringValue('fcDatumPlatnostiDo')}"/></label>
	<input type="text" name="fcCasPlatnostiDo" value="${fcForm.fields.stringValue('fcCasPlatnostiDo')}"/>
	<input type="submit" value="${ri.getString('fronta.cekatelu.Zapsat.do.fronty')}"/>
</form>
</c:if>
