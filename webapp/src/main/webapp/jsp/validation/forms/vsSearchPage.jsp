<%-- vsSearchPage (stagCommonPagesPortlet): the form VSSearchForm; the results in "nalezeneSkoly" --%>
<% pageContext.setAttribute("pageName", "vsSearchPage"); pageContext.setAttribute("formName", "VSSearchForm"); %>
<%@ include file="/jsp/validation/forms/searchForm.jspf" %>
<h3>${ri.getString('forms.vsSearchPage')}</h3>
<form method="post" action="${formActionUrl}" id="VSSearchForm">
	<input type="hidden" name="pp_webFormName" value="VSSearchForm"/>
	<label>${ri.getString('forms.nazev')} <input type="text" name="nazev" value="${fn:escapeXml(f.stringValue('nazev'))}"/></label>
	<label>${ri.getString('forms.mesto')} <input type="text" name="mesto" value="${fn:escapeXml(f.stringValue('mesto'))}"/></label>
	<label>${ri.getString('forms.zkratkaSkoly')} <input type="text" name="zkratkaSkoly" value="${fn:escapeXml(f.stringValue('zkratkaSkoly'))}"/></label>
	<label>${ri.getString('forms.skolaStatIdno')} <input type="text" name="skolaStatIdno" value="${fn:escapeXml(f.stringValue('skolaStatIdno'))}"/></label>
	<input type="submit" value="${ri.getString('forms.Hledat')}"/>
</form>
<c:if test="${not empty nalezeneSkoly}">
<table class="dataTable" id="nalezeneSkoly">
	<tr><th>${ri.getString('forms.skolaIdno')}</th><th>${ri.getString('forms.nazev')}</th><th>${ri.getString('forms.mesto')}</th></tr>
	<c:forEach var="r" items="${nalezeneSkoly}">
	<tr><td>${r.key}</td><td>${r.valueCs}</td><td>${r.getAttribute('MESTO_SKOLY')}</td></tr>
	</c:forEach>
</table>
</c:if>
<c:if test="${empty nalezeneSkoly}"><p class="zprava-info">${ri.getString('forms.Nic.nenalezeno')}</p></c:if>
