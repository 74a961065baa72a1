<%-- predmetSearchPage (stagCommonPagesPortlet): the form PredmetSearchForm; the results in "predmety" --%>
<% pageContext.setAttribute("pageName", "predmetSearchPage"); pageContext.setAttribute("formName", "PredmetSearchForm"); %>
<%@ include file="/jsp/validation/forms/searchForm.jspf" %>
<h3>${ri.getString('forms.predmetSearchPage')}</h3>
<form method="post" action="${formActionUrl}" id="PredmetSearchForm">
	<input type="hidden" name="pp_webFormName" value="PredmetSearchForm"/>
	<label>${ri.getString('forms.pracZkr')} <input type="text" name="pracZkr" value="${fn:escapeXml(f.stringValue('pracZkr'))}"/></label>
	<label>${ri.getString('forms.rokVarianty')} <input type="text" name="rokVarianty" value="${fn:escapeXml(f.stringValue('rokVarianty'))}"/></label>
	<input type="submit" value="${ri.getString('forms.Hledat')}"/>
</form>
<c:if test="${not empty predmety}">
<table class="dataTable" id="predmety">
	<tr><th>${ri.getString('forms.zkratka')}</th><th>${ri.getString('forms.nazev')}</th></tr>
	<c:forEach var="r" items="${predmety}">
	<tr><td>${r.key}</td><td>${r.valueCs}</td></tr>
	</c:forEach>
</table>
</c:if>
<c:if test="${empty predmety}"><p class="zprava-info">${ri.getString('forms.Nic.nenalezeno')}</p></c:if>
