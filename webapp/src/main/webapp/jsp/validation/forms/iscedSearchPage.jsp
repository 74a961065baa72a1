<%-- iscedSearchPage (stagCommonPagesPortlet): no form; the results in "nalezeneKody" --%>
<% pageContext.setAttribute("pageName", "iscedSearchPage"); pageContext.setAttribute("formName", null); %>
<%@ include file="/jsp/validation/forms/searchForm.jspf" %>
<h3>${ri.getString('forms.iscedSearchPage')}</h3>
<c:if test="${not empty nalezeneKody}">
<table class="dataTable" id="nalezeneKody">
	<tr><th>${ri.getString('forms.kod')}</th><th>${ri.getString('forms.nazev')}</th></tr>
	<c:forEach var="r" items="${nalezeneKody}">
	<tr><td>${r.key}</td><td>${r.valueCs}</td></tr>
	</c:forEach>
</table>
</c:if>
<c:if test="${empty nalezeneKody}"><p class="zprava-info">${ri.getString('forms.Nic.nenalezeno')}</p></c:if>
