<%-- studentSearchPage (stagCommonPagesPortlet): the form StudentSearchForm; the results in "nalezeniStudenti" --%>
<% pageContext.setAttribute("pageName", "studentSearchPage"); pageContext.setAttribute("formName", "StudentSearchForm"); %>
<%@ include file="/jsp/validation/forms/searchForm.jspf" %>
<h3>${ri.getString('forms.studentSearchPage')}</h3>
<form method="post" action="${formActionUrl}" id="StudentSearchForm">
	<input type="hidden" name="pp_webFormName" value="StudentSearchForm"/>
	<label>${ri.getString('forms.fakulta')} <input type="text" name="fakulta" value="${fn:escapeXml(f.stringValue('fakulta'))}"/></label>
	<label>${ri.getString('forms.prijmeni')} <input type="text" name="prijmeni" value="${fn:escapeXml(f.stringValue('prijmeni'))}"/></label>
	<label>${ri.getString('forms.jmeno')} <input type="text" name="jmeno" value="${fn:escapeXml(f.stringValue('jmeno'))}"/></label>
	<label>${ri.getString('forms.osCislo')} <input type="text" name="osCislo" value="${fn:escapeXml(f.stringValue('osCislo'))}"/></label>
	<label>${ri.getString('forms.typ')} <input type="text" name="typ" value="${fn:escapeXml(f.stringValue('typ'))}"/></label>
	<label>${ri.getString('forms.forma')} <input type="text" name="forma" value="${fn:escapeXml(f.stringValue('forma'))}"/></label>
	<label>${ri.getString('forms.stav')} <input type="text" name="stav" value="${fn:escapeXml(f.stringValue('stav'))}"/></label>
	<input type="submit" value="${ri.getString('forms.Hledat')}"/>
</form>
<c:if test="${not empty nalezeniStudenti}">
<table class="dataTable" id="nalezeniStudenti">
	<tr><th>${ri.getString('forms.osCislo')}</th><th>${ri.getString('forms.prijmeni')}</th><th>${ri.getString('forms.jmeno')}</th><th>${ri.getString('forms.fakulta')}</th><th>${ri.getString('forms.stav')}</th></tr>
	<c:forEach var="r" items="${nalezeniStudenti}">
	<tr><td>${r.os_cislo}</td><td>${r.prijmeni}</td><td>${r.jmeno}</td><td>${r.fakulta_sp}</td><td>${r.stav}</td></tr>
	</c:forEach>
</table>
</c:if>
<c:if test="${empty nalezeniStudenti}"><p class="zprava-info">${ri.getString('forms.Nic.nenalezeno')}</p></c:if>
