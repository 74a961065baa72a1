<%-- ucitelSearchPage (stagCommonPagesPortlet): the form UcitelSearchForm; the results in "nalezeniUcitele" --%>
<% pageContext.setAttribute("pageName", "ucitelSearchPage"); pageContext.setAttribute("formName", "UcitelSearchForm"); %>
<%@ include file="/jsp/validation/forms/searchForm.jspf" %>
<h3>${ri.getString('forms.ucitelSearchPage')}</h3>
<form method="post" action="${formActionUrl}" id="UcitelSearchForm">
	<input type="hidden" name="pp_webFormName" value="UcitelSearchForm"/>
	<label>${ri.getString('forms.prac_zkr')} <input type="text" name="prac_zkr" value="${fn:escapeXml(f.stringValue('prac_zkr'))}"/></label>
	<label>${ri.getString('forms.prijmeni')} <input type="text" name="prijmeni" value="${fn:escapeXml(f.stringValue('prijmeni'))}"/></label>
	<label>${ri.getString('forms.jmeno')} <input type="text" name="jmeno" value="${fn:escapeXml(f.stringValue('jmeno'))}"/></label>
	<input type="submit" value="${ri.getString('forms.Hledat')}"/>
</form>
<c:if test="${not empty nalezeniUcitele}">
<table class="dataTable" id="nalezeniUcitele">
	<tr><th>${ri.getString('forms.ucitIdno')}</th><th>${ri.getString('forms.jmeno')}</th><th>${ri.getString('forms.prac_zkr')}</th></tr>
	<c:forEach var="r" items="${nalezeniUcitele}">
	<tr><td>${r.key}</td><td>${r.valueCs}</td><td>${r.getAttribute('PRAC_ZKR')}</td></tr>
	</c:forEach>
</table>
</c:if>
<c:if test="${empty nalezeniUcitele}"><p class="zprava-info">${ri.getString('forms.Nic.nenalezeno')}</p></c:if>
