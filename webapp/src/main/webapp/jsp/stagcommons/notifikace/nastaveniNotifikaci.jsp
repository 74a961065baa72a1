<%-- The notification settings of the user's actual role (page nastaveniNotifikaci of NotifikacePortlet, also the
     dialog of the tag NotifikaceSettings for one type, singleTypNotifikace): the language of the notifications
     (NotifikaceUserSettingsForm, jazyk from the form's own choice of JAZYK) and the delivery of each type
     (NotifikaceUserTypSettingsForm, the form instance = the type of NOTIFIKACE_TYP; NOTIFIKACE_DORUCENI) --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<portlet:actionURL var="ulozitUrl" escapeXml="false"/>
<%
	cz.zcu.validation.WebFormsViewBean formsViewBean = (cz.zcu.validation.WebFormsViewBean) request.getAttribute("viewBean");
	cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew ciselniky = cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNewImpl.getInstance();
	cz.zcu.validation.WebFormData nastaveni = formsViewBean.getFormData("NotifikaceUserSettingsForm", null);
	pageContext.setAttribute("nastaveni", nastaveni);
	pageContext.setAttribute("jazyky", nastaveni == null ? null : formsViewBean.getSelectFieldItems(nastaveni, "jazyk"));
	// a refused language: the stored one, as the form reads it
	cz.zcu.validation.WebFormData jazyk = nastaveni;
	if (nastaveni != null && nastaveni.getErrorMessages().containsKey("jazyk")) {
		jazyk = new cz.zcu.validation.WebFormData("NotifikaceUserSettingsForm", null);
		formsViewBean.getWebFormDefinitionList().findByName("NotifikaceUserSettingsForm").getWebForm().doInitializeForm(jazyk, formsViewBean);
	}
	pageContext.setAttribute("jazyk", jazyk == null ? null : jazyk.getFields().stringValue("jazyk"));
	String jedenTyp = pageRequest.getParameter("singleTypNotifikace");
	java.util.List<Object[]> typy = new java.util.ArrayList<Object[]>();
	for (cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized typ : ciselniky.getAllItemsNaturalSort("NOTIFIKACE_TYP", pageLocale)) {
		if (jedenTyp == null || jedenTyp.equals(typ.getKey())) {
			typy.add(new Object[] { typ.getKey(), typ.getValueLang(pageLocale), formsViewBean.getFormData("NotifikaceUserTypSettingsForm", typ.getKey()) });
		}
	}
	pageContext.setAttribute("typy", typy);
	pageContext.setAttribute("doruceni", ciselniky.getAllItemsNaturalSort("NOTIFIKACE_DORUCENI", pageLocale));
	pageContext.setAttribute("jedenTyp", jedenTyp);
	pageContext.setAttribute("loc", pageLocale);
	cz.zcu.wrappers.GenericURL zpetUrl = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.RENDER, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
	zpetUrl.setPage("vypisNotifikaci");
	pageContext.setAttribute("zpetUrl", zpetUrl.toString());
	// in the dialog of one type (tag NotifikaceSettings) its form is sent by AJAX into the dialog, whose answer
	// (closeDialogPage) closes it
	java.util.Map<String, String> odeslatVDialogu = new java.util.HashMap<String, String>();
	for (Object[] t : jedenTyp == null ? java.util.Collections.<Object[]>emptyList() : typy) {
		odeslatVDialogu.put((String) t[0], pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.AJAX, true, "dialog", "notifikaceTyp_" + t[0]).toString());
	}
	pageContext.setAttribute("odeslatVDialogu", odeslatVDialogu);
%>
<div class="stagNotifikace">
<h3>${ri.getString('notifikace.nastaveni.notifikaci')}</h3>
<c:if test="${nastaveni != null && jedenTyp == null}">
<c:forEach var="chyba" items="${nastaveni.errorMessages.values()}"><div class="zprava-chyba">${fn:escapeXml(chyba)}</div></c:forEach>
<form method="post" action="${ulozitUrl}" id="notifikaceUserSettingsForm">
	<input type="hidden" name="pp_webFormName" value="NotifikaceUserSettingsForm"/>
	<label>${ri.getString('notifikace.jazyk')} <select name="jazyk">
	<option value=""></option>
	<c:forEach var="j" items="${jazyky}">
		<option value="${fn:escapeXml(j.key)}" ${j.key == jazyk ? 'selected' : ''}>${fn:escapeXml(j.getValueLang(loc))}</option>
	</c:forEach>
	</select></label>
	<input type="submit" value="${ri.getString('notifikace.ulozit')}"/>
</form>
</c:if>
<table class="dataTable" id="notifikaceTypy">
	<tr><th>${ri.getString('notifikace.typ')}</th><th>${ri.getString('notifikace.doruceni')}</th></tr>
	<c:forEach var="t" items="${typy}">
	<tr><td>${fn:escapeXml(t[1])}</td><td>
		<c:forEach var="chyba" items="${t[2].errorMessages.values()}"><div class="zprava-chyba">${fn:escapeXml(chyba)}</div></c:forEach>
		<form method="post" action="${ulozitUrl}" id="notifikaceTyp_${fn:escapeXml(t[0])}"<c:if test="${jedenTyp != null}"> onsubmit="${odeslatVDialogu[t[0]]} return false;"</c:if>>
			<input type="hidden" name="pp_webFormName" value="NotifikaceUserTypSettingsForm"/>
			<input type="hidden" name="pp_webFormInstanceID" value="${fn:escapeXml(t[0])}"/>
			<c:if test="${jedenTyp != null}"><input type="hidden" name="singleTypShowSettings" value="true"/></c:if>
			<select name="doruceni">
			<option value=""></option>
			<c:forEach var="d" items="${doruceni}">
				<option value="${fn:escapeXml(d.key)}" ${d.key == t[2].fields.stringValue('doruceni') ? 'selected' : ''}>${fn:escapeXml(d.getValueLang(loc))}</option>
			</c:forEach>
			</select>
			<input type="submit" value="${ri.getString('notifikace.ulozit')}"/>
		</form>
	</td></tr>
	</c:forEach>
</table>
<p><a id="notifikaceZpet" href="${zpetUrl}">${ri.getString('notifikace.nadpis')}</a></p>
</div>
