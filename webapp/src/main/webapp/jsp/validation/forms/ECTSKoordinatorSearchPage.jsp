<%-- ECTSKoordinatorSearchPage (stagCommonPagesPortlet): the form ECTSKoordinatorSearchForm; the results in "nalezeniKoordinatori" --%>
<% pageContext.setAttribute("pageName", "ECTSKoordinatorSearchPage"); pageContext.setAttribute("formName", "ECTSKoordinatorSearchForm"); %>
<%@ include file="/jsp/validation/forms/searchForm.jspf" %>
<h3>${ri.getString('forms.ECTSKoordinatorSearchPage')}</h3>
<form method="post" action="${formActionUrl}" id="ECTSKoordinatorSearchForm">
	<input type="hidden" name="pp_webFormName" value="ECTSKoordinatorSearchForm"/>
	<label>${ri.getString('forms.id_katedra')} <input type="text" name="id_katedra" value="${fn:escapeXml(f.stringValue('id_katedra'))}"/></label>
	<label>${ri.getString('forms.prijmeni')} <input type="text" name="prijmeni" value="${fn:escapeXml(f.stringValue('prijmeni'))}"/></label>
	<label>${ri.getString('forms.jmeno')} <input type="text" name="jmeno" value="${fn:escapeXml(f.stringValue('jmeno'))}"/></label>
	<input type="submit" value="${ri.getString('forms.Hledat')}"/>
</form>
<c:if test="${not empty nalezeniKoordinatori}">
<table class="dataTable" id="nalezeniKoordinatori">
	<tr><th>${ri.getString('forms.ucitIdno')}</th><th>${ri.getString('forms.jmeno')}</th><th>${ri.getString('forms.id_katedra')}</th></tr>
	<c:forEach var="r" items="${nalezeniKoordinatori}">
	<tr><td>${r.key}</td><td>${r.valueCs}</td><td>${r.getAttribute('ID_KATEDRA')}</td></tr>
	</c:forEach>
</table>
</c:if>
<c:if test="${empty nalezeniKoordinatori}"><p class="zprava-info">${ri.getString('forms.Nic.nenalezeno')}</p></c:if>
