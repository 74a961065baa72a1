<%-- vicePredmetuSearchPage (stagCommonPagesPortlet): the form VicePredmetuSearchForm; the results in "predmety" --%>
<% pageContext.setAttribute("pageName", "vicePredmetuSearchPage"); pageContext.setAttribute("formName", "VicePredmetuSearchForm"); %>
<%@ include file="/jsp/validation/forms/searchForm.jspf" %>
<h3>${ri.getString('forms.vicePredmetuSearchPage')}</h3>
<form method="post" action="${formActionUrl}" id="VicePredmetuSearchForm">
	<input type="hidden" name="pp_webFormName" value="VicePredmetuSearchForm"/>
	<label>${ri.getString('forms.pracZkr')} <input type="text" name="pracZkr" value="${fn:escapeXml(f.stringValue('pracZkr'))}"/></label>
	<label>${ri.getString('forms.predmZkr')} <input type="text" name="predmZkr" value="${fn:escapeXml(f.stringValue('predmZkr'))}"/></label>
	<label>${ri.getString('forms.rokVarianty')} <input type="text" name="rokVarianty" value="${fn:escapeXml(f.stringValue('rokVarianty'))}"/></label>
	<input type="submit" value="${ri.getString('forms.Hledat')}"/>
</form>
<c:if test="${not empty predmety}">
<table class="dataTable" id="predmety">
	<tr><th>${ri.getString('forms.pracZkr')}</th><th>${ri.getString('forms.zkratka')}</th><th>${ri.getString('forms.nazev')}</th><th>${ri.getString('forms.rokVarianty')}</th></tr>
	<c:forEach var="r" items="${predmety}">
	<tr><td>${r.pracZkr}</td><td>${r.zkrPredm}</td><td>${r.nazevPredmetu}</td><td>${r.rokVarianty}</td></tr>
	</c:forEach>
</table>
</c:if>
<c:if test="${empty predmety}"><p class="zprava-info">${ri.getString('forms.Nic.nenalezeno')}</p></c:if>
