<%-- oborSearchPage (stagCommonPagesPortlet): the form OborSearchForm; the results in "nalezeneObory" --%>
<% pageContext.setAttribute("pageName", "oborSearchPage"); pageContext.setAttribute("formName", "OborSearchForm"); %>
<%@ include file="/jsp/validation/forms/searchForm.jspf" %>
<h3>${ri.getString('forms.oborSearchPage')}</h3>
<form method="post" action="${formActionUrl}" id="OborSearchForm">
	<input type="hidden" name="pp_webFormName" value="OborSearchForm"/>
	<label>${ri.getString('forms.fakulta')} <input type="text" name="fakulta" value="${fn:escapeXml(f.stringValue('fakulta'))}"/></label>
	<label>${ri.getString('forms.rok')} <input type="text" name="rok" value="${fn:escapeXml(f.stringValue('rok'))}"/></label>
	<label>${ri.getString('forms.forma')} <input type="text" name="forma" value="${fn:escapeXml(f.stringValue('forma'))}"/></label>
	<label>${ri.getString('forms.typ')} <input type="text" name="typ" value="${fn:escapeXml(f.stringValue('typ'))}"/></label>
	<label>${ri.getString('forms.cislo')} <input type="text" name="cislo" value="${fn:escapeXml(f.stringValue('cislo'))}"/></label>
	<input type="submit" value="${ri.getString('forms.Hledat')}"/>
</form>
<c:if test="${not empty nalezeneObory}">
<table class="dataTable" id="nalezeneObory">
	<tr><th>${ri.getString('forms.cislo')}</th><th>${ri.getString('forms.nazev')}</th><th>${ri.getString('forms.fakulta')}</th></tr>
	<c:forEach var="r" items="${nalezeneObory}">
	<tr><td>${r.cislo_oboru}</td><td>${r.nazev}</td><td>${r.fakulta}</td></tr>
	</c:forEach>
</table>
</c:if>
<c:if test="${empty nalezeneObory}"><p class="zprava-info">${ri.getString('forms.Nic.nenalezeno')}</p></c:if>
