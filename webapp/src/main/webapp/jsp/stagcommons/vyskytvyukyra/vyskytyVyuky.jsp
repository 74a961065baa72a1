<%-- Occurrences of one timetable event (VyskytyVyukyPage: infoRA, vyskytyRaList) with their state and note; in
     VyskytVyukyPortlet each occurrence the user may still change has the form VyskytVyukyForm (instance = CAPRIDNO: state
     of the code list STAV_CASOPROSTORU as the role may choose it, note, substitute teacher), and the chosen occurrences
     are changed at once by VyskytVyukyHromadneForm (instance = ROAKIDNO; the browser joins the chosen CAPRIDNOs into
     vvhCapridno) --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%
	cz.zcu.wrappers.GenericURL actionUrl = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
	actionUrl.setPage((String) request.getAttribute(cz.zcu.portletpages.PagesConstants.PORTLET_PAGE_NAME));
	pageContext.setAttribute("actionUrl", actionUrl.toString());
	pageContext.setAttribute("loc", pageLocale);
	// the forms of the forms portlet (VyskytVyukyPortlet): one a row (null where the form has no field left to change)
	Object viewBeanObj = request.getAttribute("viewBean");
	java.util.List<?> vyskyty = (java.util.List<?>) request.getAttribute("vyskytyRaList");
	java.util.Map<?, ?> infoRA = (java.util.Map<?, ?>) request.getAttribute("infoRA");
	if (viewBeanObj instanceof cz.zcu.validation.WebFormsViewBean && vyskyty != null && infoRA != null) {
		cz.zcu.validation.WebFormsViewBean formsViewBean = (cz.zcu.validation.WebFormsViewBean) viewBeanObj;
		java.util.Map<String, cz.zcu.validation.WebFormData> vvForms = new java.util.HashMap<String, cz.zcu.validation.WebFormData>();
		java.util.List<?> stavy = null;
		for (Object o : vyskyty) {
			String capridno = String.valueOf(((java.util.Map<?, ?>) o).get("capridno"));
			cz.zcu.validation.WebFormData formData = formsViewBean.getFormData("VyskytVyukyForm", capridno);
			if (formData != null && formData.getUnusedFields().isEmpty()) {
				vvForms.put(capridno, formData);
				if (stavy == null) {
					stavy = formsViewBean.getSelectFieldItems(formData, "vvStavCasoprostoru");
				}
			}
		}
		pageContext.setAttribute("vvForms", vvForms);
		pageContext.setAttribute("vvStavy", stavy);
		cz.zcu.validation.WebFormData hromadne = formsViewBean.getFormData("VyskytVyukyHromadneForm", pageRequest.getParameter("roakidno"));
		pageContext.setAttribute("vvhForm", hromadne);
		pageContext.setAttribute("vvhStavy", hromadne == null ? null : formsViewBean.getSelectFieldItems(hromadne, "vvhStavCasoprostoru"));
	}
%>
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
	<tr><c:if test="${vvhForm != null}"><th>${ri.getString('vyskyty.vyuky.Vybrat')}</th></c:if><th>${ri.getString('vyskyty.vyuky.Datum')}</th><th>${ri.getString('vyskyty.vyuky.Den')}</th><th>${ri.getString('vyskyty.vyuky.Cas')}</th><th>${ri.getString('vyskyty.vyuky.Mistnost')}</th><th>${ri.getString('vyskyty.vyuky.Poznamka')}</th><th>${ri.getString('vyskyty.vyuky.Stav')}</th></tr>
	<c:forEach var="v" items="${vyskytyRaList}">
	<c:set var="vvForm" value="${vvForms[v.capridno.toString()]}"/>
	<tr><c:if test="${vvhForm != null}"><td><input type="checkbox" class="vvhVyber" value="${v.capridno}"/></td></c:if><td>${v.datum_text}</td><td>${v.den_nazev}</td><td>${v.cas_od} - ${v.cas_do}</td>
		<td>${v.zkr_budovy} ${v.cislo_mist}</td><td>${v.additional_info}</td>
		<td id="stav_${v.capridno}">${v.stav_nazev}<c:if test="${not empty v.poznamka}"> (${v.poznamka})</c:if><c:if test="${not empty v.zastup}">, ${v.zastup}</c:if>
		<c:if test="${vvForm != null}">
		<c:forEach var="chyba" items="${vvForm.errorMessages.values()}"><div class="zprava-chyba">${chyba}</div></c:forEach>
		<form method="post" action="${actionUrl}" id="vyskytVyukyForm_${v.capridno}">
			<input type="hidden" name="pp_webFormName" value="VyskytVyukyForm"/>
			<input type="hidden" name="pp_webFormInstanceID" value="${vvForm.instanceID}"/>
			<input type="hidden" name="vvCapridno" value="${vvForm.fields.stringValue('vvCapridno')}"/>
			<input type="hidden" name="vvRoakidno" value="${vvForm.fields.stringValue('vvRoakidno')}"/>
			<select name="vvStavCasoprostoru"><option value=""></option>
			<c:forEach var="s" items="${vvStavy}"><option value="${s.key}" ${s.key == vvForm.fields.stringValue('vvStavCasoprostoru') ? 'selected' : ''}>${s.getValueLang(loc)}</option></c:forEach>
			</select>
			<label>${ri.getString('vyskyty.vyuky.Poznamka')} <input type="text" name="vvPoznamka" value="${vvForm.fields.stringValue('vvPoznamka')}"/></label>
			<label>${ri.getString('vyskyty.vyuky.Zastup')} <input type="text" name="vvZastupUcitidno" value="${vvForm.fields.stringValue('vvZastupUcitidno')}"/></label>
			<input type="submit" value="${ri.getString('vyskyty.vyuky.Ulozit')}"/>
		</form>
		</c:if></td></tr>
	</c:forEach>
	<c:if test="${empty vyskytyRaList}"><tr><td colspan="7">${ri.getString('vyskyty.vyuky.Zadne.vyskyty')}</td></tr></c:if>
</table>
<c:if test="${vvhForm != null and not empty vyskytyRaList}">
<c:forEach var="chyba" items="${vvhForm.errorMessages.values()}"><div class="zprava-chyba">${chyba}</div></c:forEach>
<form method="post" action="${actionUrl}" id="vyskytVyukyHromadneForm"
	onsubmit="var v = []; var c = document.querySelectorAll('input.vvhVyber:checked'); for (var i = 0; i &lt; c.length; i++) v.push(c[i].value); this.vvhCapridno.value = v.join(',');">
	<p>${ri.getString('vyskyty.vyuky.Hromadna.zmena')}</p>
	<input type="hidden" name="pp_webFormName" value="VyskytVyukyHromadneForm"/>
	<input type="hidden" name="pp_webFormInstanceID" value="${vvhForm.instanceID}"/>
	<input type="hidden" name="vvhCapridno" value=""/>
	<select name="vvhStavCasoprostoru"><option value=""></option>
	<c:forEach var="s" items="${vvhStavy}"><option value="${s.key}">${s.getValueLang(loc)}</option></c:forEach>
	</select>
	<label>${ri.getString('vyskyty.vyuky.Poznamka')} <input type="text" name="vvhPoznamka" value=""/></label>
	<label>${ri.getString('vyskyty.vyuky.Zastup')} <input type="text" name="vvhZastupUcitidno" value=""/></label>
	<input type="submit" value="${ri.getString('vyskyty.vyuky.Ulozit')}"/>
</form>
</c:if>
</c:otherwise>
</c:choose>
