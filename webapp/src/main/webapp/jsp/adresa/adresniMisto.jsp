<%-- Address place (AdresniMistoPage): the address named by the identifier in the portlet session and the form
     AdresniMistoForm (instance = the identifier) storing the state and the address place (Czech address) or the
     fields of a foreign address; the form refuses the roles that may not change addresses --%>
<%@ include file="/jsp/stagcommons/commonsHeader.jspf" %>
<%
	String identifikator = (String) pageRequest.getSession().getAttribute("identifikator");
	cz.zcu.validation.WebFormsViewBean<?> viewBean = (cz.zcu.validation.WebFormsViewBean<?>) request.getAttribute("viewBean");
	if (identifikator != null && viewBean != null) {
		pageContext.setAttribute("identifikator", identifikator);
		try {
			cz.zcu.validation.WebFormData formData = viewBean.getFormData("AdresniMistoForm", identifikator);
			pageContext.setAttribute("pole", formData.getFields());
			pageContext.setAttribute("chybyFormu", formData.getErrorMessages().values());
		} catch (RuntimeException e) {
			pageContext.setAttribute("chyba", e.getMessage());
		}
	}
	cz.zcu.wrappers.GenericURL actionUrl = pageResponse.createURL(cz.zcu.wrappers.GenericURL.URLType.ACTION, cz.zcu.wrappers.GenericURL.URLCallType.DEFAULT);
	actionUrl.setPage("adresa");
	pageContext.setAttribute("actionUrl", actionUrl.toString());
%>
<div class="adresniMisto">
<h3>${ri.getString('adresnimisto.Nadpis')}</h3>
<c:choose>
<c:when test="${not empty chyba}"><div class="zprava-chyba" id="adresniMistoChyba">${fn:escapeXml(chyba)}</div></c:when>
<c:when test="${empty pole}"><p id="adresniMistoZadna">${ri.getString('adresnimisto.Adresa.nenalezena')}</p></c:when>
<c:otherwise>
<p id="adresaInfo">${fn:escapeXml(pole.get('adresaInfo'))}</p>
<table class="dataTable" id="adresa">
	<tr><th>${ri.getString('adresnimisto.Stat')}</th><td>${fn:escapeXml(pole.get('statTxt'))}</td></tr>
	<tr><th>${ri.getString('adresnimisto.Obec')}</th><td>${fn:escapeXml(pole.get('obecTxt'))}</td></tr>
	<tr><th>${ri.getString('adresnimisto.Cast.obce')}</th><td>${fn:escapeXml(pole.get('castObceTxt'))}</td></tr>
	<tr><th>${ri.getString('adresnimisto.Ulice')}</th><td>${fn:escapeXml(pole.get('uliceTxt'))}</td></tr>
	<tr><th>${ri.getString('adresnimisto.PSC')}</th><td>${fn:escapeXml(pole.get('pscTxt'))}</td></tr>
</table>
<c:forEach var="chybaPole" items="${chybyFormu}"><div class="zprava-chyba">${fn:escapeXml(chybaPole)}</div></c:forEach>
<form method="post" action="<%= pageContext.findAttribute("actionUrl") %>" id="adresniMistoForm">
	<input type="hidden" name="pp_webFormName" value="AdresniMistoForm"/>
	<input type="hidden" name="pp_webFormInstanceID" value="${fn:escapeXml(identifikator)}"/>
	<label>${ri.getString('adresnimisto.Stat.idno')} <input type="text" name="statIdno" value="${pole.get('statIdno')}"/></label>
	<label>${ri.getString('adresnimisto.Adresni.misto')} <input type="text" name="admiIdno" value="${pole.get('admiIdno')}"/></label>
	<fieldset><legend>${ri.getString('adresnimisto.Cizi.adresa')}</legend>
	<c:forEach var="f" items="${['okresCizi', 'obecCizi', 'pscCizi', 'postaCizi', 'uliceCizi', 'cisloUliceCizi']}">
		<label>${ri.getString('adresnimisto.'.concat(f))} <input type="text" name="${f}" value="${fn:escapeXml(pole.get(f))}"/></label>
	</c:forEach>
	</fieldset>
	<input type="submit" value="${ri.getString('adresnimisto.Ulozit')}"/>
</form>
</c:otherwise>
</c:choose>
</div>
