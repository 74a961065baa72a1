<%-- pracovisteSearchPage (stagCommonPagesPortlet): the form PracovisteSearchForm; the results in "foundItems" --%>
<% pageContext.setAttribute("pageName", "pracovisteSearchPage"); pageContext.setAttribute("formName", "PracovisteSearchForm"); %>
<%@ include file="/jsp/validation/forms/searchForm.jspf" %>
<h3>${ri.getString('forms.pracovisteSearchPage')}</h3>
<form method="post" action="${formActionUrl}" id="PracovisteSearchForm">
	<input type="hidden" name="pp_webFormName" value="PracovisteSearchForm"/>
	<label>${ri.getString('forms.pracZkr')} <input type="text" name="pracZkr" value="${fn:escapeXml(f.stringValue('pracZkr'))}"/></label>
	<label>${ri.getString('forms.typPrac')} <input type="text" name="typPrac" value="${fn:escapeXml(f.stringValue('typPrac'))}"/></label>
	<label>${ri.getString('forms.nadPracZkr')} <input type="text" name="nadPracZkr" value="${fn:escapeXml(f.stringValue('nadPracZkr'))}"/></label>
	<input type="submit" value="${ri.getString('forms.Hledat')}"/>
</form>
<c:if test="${not empty foundItems}">
<table class="dataTable" id="foundItems">
	<tr><th>${ri.getString('forms.pracZkr')}</th><th>${ri.getString('forms.nazev')}</th><th>${ri.getString('forms.typPrac')}</th></tr>
	<c:forEach var="r" items="${foundItems}">
	<tr><td>${r.key}</td><td>${r.valueCs}</td><td>${r.getAttribute('TYP_PRAC')}</td></tr>
	</c:forEach>
</table>
</c:if>
<c:if test="${empty foundItems}"><p class="zprava-info">${ri.getString('forms.Nic.nenalezeno')}</p></c:if>
